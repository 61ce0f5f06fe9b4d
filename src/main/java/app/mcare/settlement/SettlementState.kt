package app.mcare.settlement

import app.partner.CommissionDetail
import app.partner.CommissionMonths
import app.partner.CommissionSummary

/** The settlement screen: the store, its settlement months and the chosen one, the commission
 *  summary and detail rows of that month, and the account the commission is paid to. */
data class SettlementState(
    val storeName: String = "",
    val bizNo: String = "",
    val commissionMonths: CommissionMonths? = null,
    val selectedMonthIndex: Int = 0,
    val isLoading: Boolean = false,
    val commissionSummary: CommissionSummary? = null,
    val commissionDetail: CommissionDetail? = null,
    val bankName: String = "",
    val bankAccountNo: String = "",
    val bankAccountName: String = "",
)
