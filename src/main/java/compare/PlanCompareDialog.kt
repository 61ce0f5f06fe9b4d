/*
 * Shows the current plan and a candidate plan row with their monthly prices and lets the user
 * apply the row. The Builder collects the model code, plan and row, and build() hands the Builder
 * itself to the new dialog, which reads it in buildContent. On 적용, the listener set with
 * setListener receives the row.
 */
package compare

import app.plan.CartItem
import app.plan.MobilePlan
import app.util.StringUtils
import dialog.PlainDialog

/**
 * The plan (요금제) compared with the plan the device was bought on: the monthly price of each; 적용
 * hands the compared plan's row to the listener.
 */
class PlanCompareDialog : PlainDialog() {
    fun interface Listener {
        fun onCompared(result: CartItem?)
    }

    class Builder {
        internal var modelCode: String? = null
        internal var plan: MobilePlan? = null
        internal var planDetail: CartItem? = null

        fun setModelCode(modelCode: String?) = apply { this.modelCode = modelCode }
        fun setPlan(plan: MobilePlan?) = apply { this.plan = plan }
        fun setPlanDetail(planDetail: CartItem?) = apply { this.planDetail = planDetail }
        fun build() = PlanCompareDialog().also { it.builder = this }
    }

    private var builder: Builder? = null
    private var listener: Listener? = null

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    override fun buildContent() {
        // builder is set only by Builder.build(); a dialog without one has nothing to show and
        // closes.
        val builder = builder ?: return dismiss()
        text("요금제 비교", true)
        builder.plan?.let { text("${it.planName} 월 ${StringUtils.formatNumber(it.planPrice)}원") }
        val detail = builder.planDetail
        if (detail == null) {
            text("비교할 요금제가 없습니다.")
        } else {
            text("${detail.detail} 월 ${StringUtils.formatNumber(detail.remainder)}원")
        }
        button("적용") {
            // detail is null when no row was given, and the listener then receives null.
            listener?.onCompared(detail)
            dismiss()
        }
        button("닫기") { dismiss() }
    }
}
