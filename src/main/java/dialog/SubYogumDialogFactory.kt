package dialog

import app.plan.MobilePlan
import app.util.StringUtils

/**
 * The detail of a plan's sub plan (부가 요금제 상세): its name and the monthly price it comes to
 * after the discount the screen set on it.
 */
class SubYogumDialogFactory private constructor() {

    fun create(plan: MobilePlan): PlainDialog = SubYogumDialog().also { it.plan = plan }

    class SubYogumDialog : PlainDialog() {
        internal var plan: MobilePlan? = null

        override fun buildContent() {
            val plan = plan ?: return dismiss()
            text(plan.planSubtitle, true)
            text("월 ${StringUtils.formatNumber(plan.monthlyPrice)}원")
            button("닫기") { dismiss() }
        }
    }

    companion object {
        @JvmField
        val FACTORY = SubYogumDialogFactory()
    }
}
