package penalty

import app.plan.MobilePlan
import app.util.StringUtils
import dialog.PlainDialog

/**
 * The early-termination estimate (위약금 예상) of the consultation's plan: the device, the plan and
 * its contract months, and the plan's monthly price.
 */
class PenaltyEstimateDialog : PlainDialog() {
    private var plan: MobilePlan? = null

    override fun buildContent() {
        val plan = plan ?: return dismiss()
        text("위약금 예상", true)
        text(plan.deviceName)
        text(plan.planDetailName)
        text("약정 ${plan.contractMonths}개월 · 월 ${StringUtils.formatNumber(plan.getPlanFee(true))}원")
        button("닫기") { dismiss() }
    }

    companion object {
        fun newInstance(plan: MobilePlan) = PenaltyEstimateDialog().also { it.plan = MobilePlan(plan) }
    }
}
