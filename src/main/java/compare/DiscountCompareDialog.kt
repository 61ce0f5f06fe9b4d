/*
 * Builds a chooser between the two discount modes of one plan. newInstance stores its own
 * MobilePlan built from the caller's, and buildContent prices a further MobilePlan per mode. It
 * adds one button per mode, and a tap reports that mode to the listener before closing.
 */
package compare

import app.plan.DiscountMode
import app.plan.MobilePlan
import app.util.StringUtils
import dialog.PlainDialog

/**
 * 공시지원 and 선택약정 side by side for the plan: the monthly price under each; the one tapped goes
 * to the listener.
 */
class DiscountCompareDialog : PlainDialog() {
    fun interface OnModeSelectedListener {
        fun onModeSelected(mode: DiscountMode)
    }

    private var plan: MobilePlan? = null
    private var listener: OnModeSelectedListener? = null

    fun setOnModeSelectedListener(listener: OnModeSelectedListener?) {
        this.listener = listener
    }

    override fun buildContent() {
        // plan is set only by newInstance; a dialog without it has nothing to price and closes.
        val plan = plan ?: return dismiss()
        text("공시지원 / 선택약정 비교", true)
        for ((mode, label) in listOf(DiscountMode.GONGSI to "공시지원", DiscountMode.CHOICE to "선택약정")) {
            // A fresh MobilePlan per mode takes setDiscountMode, so the dialog's stored plan keeps
            // its own mode.
            val copy = MobilePlan(plan)
            copy.setDiscountMode(mode)
            button("$label 월 ${StringUtils.formatNumber(copy.calculateRoundedPrice(true, true, true))}원") {
                listener?.onModeSelected(mode)
                dismiss()
            }
        }
    }

    companion object {
        fun newInstance(plan: MobilePlan) = DiscountCompareDialog().apply { this.plan = MobilePlan(plan) }
    }
}
