package payment

import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import app.core.monkeysphone.ui.screen.detailmobile.PlanDetailViewModel
import app.plan.BasePlanSummary
import app.util.StringUtils
import dialog.PlainDialog
import telecom.Carrier

/**
 * The storage card's (수납카드) payment: the card product, the plan's monthly price, and the amount
 * to pay with the card (the whole device balance to start with; none while the plan changes).
 * 적용 sends the amount to the screen's view model, which hands it to the screen.
 */
class PaymentDialog : PlainDialog() {
    private var initialValue = 0
    private var planValue = 0
    private var detailType: BasePlanSummary? = null

    fun setInitialValue(value: Int) { initialValue = value }
    fun setPlanValue(value: Int) { planValue = value }
    fun setDetailType(type: BasePlanSummary?) { detailType = type }

    override fun buildContent() {
        text("수납카드", true)
        text(requireArguments().getString("productCode"))
        text("요금제 월 ${StringUtils.formatNumber(planValue)}원")
        val field = amountField(initialValue, "납부 금액")
        val viewModel = ViewModelProvider(requireActivity())[PlanDetailViewModel::class.java]
        button("적용") {
            viewModel.sendPayment(amountOf(field))
            dismiss()
        }
        button("미적용") {
            viewModel.sendPayment(0)
            dismiss()
        }
    }

    companion object {
        fun newInstance(carrier: Carrier?, planType: Carrier?, productCode: String?) = PaymentDialog().apply {
            arguments = bundleOf("carrier" to carrier, "planType" to planType, "productCode" to productCode)
        }
    }
}
