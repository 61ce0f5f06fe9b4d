package discount

import app.plan.CartItem
import app.plan.PlanDetail
import app.util.ToastUtil
import benefit.DiscountOption
import calc.CalcData
import dialog.PlainDialog
import subscriber.PlanInfo

/**
 * A bundle discount calculator (결합할인): it shows the bundle's lines and takes this line's
 * monthly discount, then hands the result to the result listener. Each calculator builds it from
 * its own saved data (Builder).
 */
open class DiscountDialog : PlainDialog() {
    /** The calculator's result, null when it was cleared. */
    fun interface OnResultListener {
        fun onResult(result: DiscountOption?)
    }

    /** A discount input's result: its button, amount and flags. */
    fun interface Listener {
        fun onResult(button: String?, amount: Int, discount: Boolean, force: Boolean)
    }

    /** A bundle picked from a discount list, null when none is. */
    fun interface Callback {
        fun onPlanResult(info: PlanInfo?)
    }

    abstract class Builder(internal val data: CalcData, internal val planDetail: PlanDetail?) {
        internal var modelCode: String? = null
        internal var fromDetail = false
        internal var newSubscription = false
        internal var loadingPlans = false

        fun setModelCode(modelCode: String?) = apply { this.modelCode = modelCode }
        fun setFromDetail(fromDetail: Boolean) = apply { this.fromDetail = fromDetail }
        fun setNewSubscription(newSubscription: Boolean) = apply { this.newSubscription = newSubscription }
        fun setLoadingPlans(loadingPlans: Boolean) = apply { this.loadingPlans = loadingPlans }

        protected open fun create(): DiscountDialog = DiscountDialog()

        fun build(): DiscountDialog = create().also { it.builder = this }
    }

    private var builder: Builder? = null
    private var onResultListener: OnResultListener? = null

    fun setOnResultListener(listener: OnResultListener?) {
        onResultListener = listener
    }

    override fun buildContent() {
        val builder = builder ?: return dismiss()
        val data = builder.data
        text(data.calcName, true)
        builder.planDetail?.let { if (!it.defaultName.isNullOrEmpty() && data.lines.none { l -> l.key == it.key }) data.lines.add(0, it) }
        data.lines.forEachIndexed { i, line -> text("회선 ${i + 1}: ${line.defaultName}") }
        val amount = amountField(data.discount, "월 할인금액")
        button("적용") {
            if (!builder.loadingPlans && builder.modelCode.isNullOrEmpty() && builder.fromDetail) {
                ToastUtil.show(requireContext(), "단말기를 선택해주세요!")
                return@button
            }
            data.discount = amountOf(amount)
            val line = CartItem()
            line.label = builder.planDetail?.key ?: ""
            onResultListener?.onResult(DiscountOption(data, data.discount, listOf(line)))
            dismiss()
        }
        button("미적용") {
            onResultListener?.onResult(null)
            dismiss()
        }
    }
}
