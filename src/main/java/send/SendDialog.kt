/*
 * Builds a text message from one consultation and passes it to the system share chooser.
 */
package send

import android.content.Intent
import app.plan.ItemData
import dialog.PlainDialog

/** Sends a consultation (mobile or cable) to another app: its title, carriers and code as text. */
class SendDialog : PlainDialog() {
    enum class Mode { MODE_MOBILE, MODE_CABLE }

    private var mode = Mode.MODE_MOBILE
    private var item: ItemData? = null

    override fun buildContent() {
        // With no item set, the dialog closes and builds nothing.
        val item = item ?: return dismiss()
        text(if (mode == Mode.MODE_MOBILE) "무선상담 보내기" else "유선상담 보내기", true)
        // Null parts are dropped, so a consultation without a sub-carrier gives three lines
        // instead of four.
        val body = listOfNotNull(item.title, item.telecom?.label, item.subTelecom?.label, item.code).joinToString("\n")
        text(body)
        button("보내기") {
            startActivity(Intent.createChooser(Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, body), null))
            dismiss()
        }
        button("닫기") { dismiss() }
    }

    companion object {
        fun newInstance(mode: Mode, item: ItemData) = SendDialog().also {
            it.mode = mode
            it.item = item
        }
    }
}
