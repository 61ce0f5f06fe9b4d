/*
 * Holds the store dialog's state and sends it one-off effects. onAction turns the dialog's
 * requests into effects or a refresh. refresh fetches the member code and company id, then this
 * and last month's performance and the commission list, and copies them all into the state in one
 * update. The store name and business number come from saved settings at creation and later from
 * updateStoreInfo, and refresh reads both from the current state.
 */
package app.mcare

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.assurant.AssurantRepository
import app.partner.CommissionSummary
import app.partner.PerformanceSummary
import app.util.ConfigUtils
import dagger.hilt.android.EntryPointAccessors
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** The commission/performance dialog: the store, this and last month's performance and the commission summary. */
data class StoreRegistrationState(
    val storeName: String = "",
    val bizNo: String = "",
    val loaded: Boolean = false,
    val selectedTab: String = "PERFORMANCE",
    val performanceSummary: PerformanceSummary? = null,
    val lastPerformanceSummary: PerformanceSummary? = null,
    val commissionSummary: CommissionSummary? = null,
    /** The settlement months (yyyyMM) of the commission summary, and their statuses. */
    val performanceItems: List<String> = emptyList(),
    val commissionItems: List<String> = emptyList(),
)

/**
 * Loads the registered store's M-Care+ sales performance (this month and last) and commissions
 * from the partner API, and opens the sales detail or the settlement.
 */
class StoreRegistrationViewModel(application: Application) : AndroidViewModel(application) {
    private val api = EntryPointAccessors.fromApplication(application, McareApiEntryPoint::class.java).mobileServiceApi()
    private val assurantRepository = AssurantRepository(api)
    private val mcareRepository = McareRepository(api, application)

    /**
     * Effects wait in the buffer until they are collected, and receiveAsFlow hands each one to a
     * single collector. An effect sent while the dialog is not collecting is therefore delivered
     * once collection starts again.
     */
    private val effectChannel = Channel<StoreRegistrationEffect>(Channel.BUFFERED)
    val effects = effectChannel.receiveAsFlow()

    private val mutableState = MutableStateFlow(
        StoreRegistrationState(
            storeName = ConfigUtils.getString(application, "mcare_store_name"),
            bizNo = ConfigUtils.getString(application, "mcare_store_bizno"),
        )
    )
    val stateFlow = mutableState.asStateFlow()

    fun getMIdx(): String = ConfigUtils.getMemberIdx(getApplication())

    fun getStoreName(): String = mutableState.value.storeName

    /**
     * Only changes the state; nothing is reloaded until the next Refresh, which then uses the new
     * business number.
     */
    fun updateStoreInfo(storeName: String, bizNo: String) {
        mutableState.update { it.copy(storeName = storeName, bizNo = bizNo) }
    }

    fun onAction(action: StoreRegistrationAction) {
        when (action) {
            is StoreRegistrationAction.Refresh -> refresh()
            StoreRegistrationAction.McareDetailClick ->
                viewModelScope.launch { effectChannel.send(StoreRegistrationEffect.ShowSalesPerformance) }
            // The settlement opens as empty while performanceItems is empty, that is before any
            // successful refresh or when the commission list had no rows.
            StoreRegistrationAction.ProgressDetailClick -> viewModelScope.launch {
                effectChannel.send(
                    if (mutableState.value.performanceItems.isEmpty()) StoreRegistrationEffect.ShowEmptySettlement
                    else StoreRegistrationEffect.ShowSettlement
                )
            }
        }
    }

    /**
     * Formats the current month, moved by monthOffset, as yyyyMM. Calendar.add rolls the year, so
     * -1 in January gives December of the year before.
     */
    private fun ym(monthOffset: Int): String =
        SimpleDateFormat("yyyyMM", Locale.getDefault()).format(Calendar.getInstance().apply { add(Calendar.MONTH, monthOffset) }.time)

    private fun refresh() {
        val bizNo = mutableState.value.bizNo
        // Without a business number nothing is fetched and no effect is sent, not even the loading
        // dialog.
        if (bizNo.isBlank()) return
        viewModelScope.launch {
            // The fetches below run one after another. Any exception stops the rest, leaves the
            // state as it was and shows a toast, and the finally block dismisses the dialog in
            // both cases.
            effectChannel.send(StoreRegistrationEffect.ShowDialog)
            try {
                val memberCode = mcareRepository.fetchMemberCode().code
                val companyId = mcareRepository.fetchCompanyId()
                val current = assurantRepository.fetchPerformanceSummary(companyId, memberCode, bizNo, ym(0))
                val last = assurantRepository.fetchPerformanceSummary(companyId, memberCode, bizNo, ym(-1))
                val commissions = assurantRepository.fetchCommissionSummary(
                    companyId, memberCode, bizNo, mutableState.value.storeName, 1, 12
                )
                // performanceItems and commissionItems are mapped from the same list, so index i
                // of both belongs to the same commission row.
                mutableState.update {
                    it.copy(
                        loaded = true,
                        performanceSummary = current,
                        lastPerformanceSummary = last,
                        commissionSummary = commissions,
                        performanceItems = commissions.commissions.map { c -> c.settlementYm },
                        commissionItems = commissions.commissions.map { c -> c.invoiceStatus },
                    )
                }
            } catch (e: Exception) {
                effectChannel.send(StoreRegistrationEffect.ShowToast("실적을 불러오지 못했습니다."))
            } finally {
                effectChannel.send(StoreRegistrationEffect.DismissDialog)
            }
        }
    }
}
