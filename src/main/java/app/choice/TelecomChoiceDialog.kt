/*
 * Shows a carrier comparison: show stores the consultation type and each list element's toString
 * text in the fragment arguments, and buildContent reads them back as a title, one text row per
 * element and a close button.
 */
package app.choice

import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import dialog.PlainDialog
import telecom.Carrier

/** The comparison list of a consultation (mobile or cable) for the carriers shown: one row each. */
class TelecomChoiceDialog : PlainDialog() {

    override fun buildContent() {
        val args = requireArguments()
        // Anything but CABLE, including a missing type, gets the mobile title.
        text(if (args.getSerializable("type") == TelecomType.CABLE) "유선 비교" else "무선 비교", true)
        val rows = args.getStringArrayList("rows").orEmpty()
        // An empty or absent row list shows this placeholder line instead of rows.
        if (rows.isEmpty()) text("비교할 항목이 없습니다.")
        rows.forEach { text(it) }
        button("닫기") { dismiss() }
    }

    companion object {
        fun show(fragmentManager: FragmentManager, type: TelecomType, list: ArrayList<*>, carrier: Carrier?, secondCarrier: Carrier?) {
            TelecomChoiceDialog().apply {
                arguments = bundleOf("type" to type, "rows" to ArrayList(list.map { it.toString() }),
                    "carrier" to carrier, "secondCarrier" to secondCarrier)
            }.show(fragmentManager, TelecomChoiceDialog::class.java.name)
        }
    }
}
