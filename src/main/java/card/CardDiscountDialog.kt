/*
 * Works in two modes told apart by the "charge" argument. Without it, the dialog is the card
 * amount entry of CardAmountDialog, set up through Args.Builder. With it, which newInstance always
 * sets, it lists the charge and a payment schedule with a single confirm button. Builder records
 * each setter as a deferred action and replays them in order on the dialog it creates.
 */
package card

import androidx.core.os.bundleOf
import app.form.MessageDialogFragment
import model.DistributionPeriodDiffModel
import telecom.Carrier
import usage.CardCategory
import usage.UsageCounter

/**
 * The card discount choice (Args.Builder), or, opened with a payment schedule (newInstance), the
 * card's discount by month: the charge this month and the amount of each later period.
 */
class CardDiscountDialog : CardAmountDialog() {
    private var schedule: List<*>? = null

    /**
     * newInstance stores an empty string when charge is null, so the key is still present and the
     * schedule title is used.
     */
    override fun title() = if (arguments?.getString("charge") != null) "카드 할인 내역" else "카드 할인"

    override fun buildContent() {
        val args = arguments
        if (args?.getString("charge") == null) return super.buildContent()
        text(title(), true)
        if (args.getBoolean("showCharge")) text("당월 청구금액 ${args.getString("charge")}원")
        // Rows of any other type are skipped without a line.
        schedule?.forEach { row ->
            if (row is DistributionPeriodDiffModel) text("${row.period} ${row.price}원")
        }
        button("확인") { dismiss() }
    }

    class Args {
        class Builder {
            /**
             * Actions run in the order they were added, so a later call to the same setter
             * overrides an earlier one.
             */
            private val settings = ArrayList<(CardDiscountDialog) -> Unit>()

            fun setCardOption(option: UsageCounter?) = apply { settings.add { it.setCardOption(option) } }
            fun setPlanCode(code: String?) = apply { settings.add { it.setPlanCode(code) } }
            fun setServices(list: List<*>?) = apply { settings.add { it.setServices(list) } }
            fun setAddonSelected(selected: Boolean) = apply { settings.add { it.setAddonSelected(selected) } }
            fun setOptionNames(names: Array<String>?) = apply { settings.add { it.setOptionNames(names) } }
            fun setOtherCondition(condition: String?) = apply { settings.add { it.otherCondition = condition } }
            /**
             * Appends to whatever otherCondition holds when it runs: setOtherCondition("A") then
             * setOtherDetail("B") gives "A B", while the reverse order leaves "A".
             */
            fun setOtherDetail(detail: String?) = apply { settings.add { if (detail != null) it.otherCondition = listOfNotNull(it.otherCondition, detail).joinToString(" ") } }
            fun setOtherCardName(name: String?) = apply { settings.add { it.otherCardName = name } }
            fun setPriceInfo(modelCode: String?, usim: Int, group: Int, total: Int) = apply { settings.add { it.setPriceInfo(modelCode, usim, group, total) } }
            fun setMaxAmount(amount: Int) = apply { settings.add { it.setMaxAmount(amount) } }
            fun setResellMode(resell: Boolean) = apply { settings.add { it.setResellMode(resell) } }
            fun setFullAmountLabel(label: String?) = apply { settings.add { it.setFullAmountLabel(label) } }
            fun setFullAmount(amount: Int) = apply { settings.add { it.setFullAmount(amount) } }
            fun setNoticeDialog(dialog: MessageDialogFragment?) = apply { settings.add { it.setNoticeDialog(dialog) } }

            fun build(carrier: Carrier?, planType: Carrier?, type: CardCategory.Type?): CardDiscountDialog =
                CardDiscountDialog().also { dialog ->
                    dialog.arguments = bundleOf("carrier" to carrier, "planType" to planType, "type" to type)
                    settings.forEach { it(dialog) }
                }
        }
    }

    companion object {
        fun newInstance(schedule: List<*>?, charge: String?, telecom: Carrier?, planType: Carrier?, showCharge: Boolean,
                        showSchedule: Boolean, courseCode: String?, discountCode: Int) = CardDiscountDialog().apply {
            arguments = bundleOf("charge" to (charge ?: ""), "telecom" to telecom, "planType" to planType, "showCharge" to showCharge,
                "courseCode" to courseCode, "discountCode" to discountCode)
            // The schedule is kept when asked for or when the charge line is hidden; with
            // showCharge true and showSchedule false it is replaced by an empty list, so only the
            // charge line appears.
            this.schedule = if (showSchedule || !showCharge) schedule else emptyList<Any>()
        }
    }
}
