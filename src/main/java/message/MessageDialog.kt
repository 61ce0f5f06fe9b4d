/*
 * Lets the user text a consultation's code to a customer: the dialog shows the phone number from
 * its arguments in an editable field, and sending hands that number and the code to the messaging
 * app through an SMSTO intent.
 */
package message

import android.content.Intent
import android.net.Uri
import androidx.core.os.bundleOf
import dialog.PlainDialog

/** Sends a consultation to a customer as a text message (문자): the number and the consultation's code. */
class MessageDialog : PlainDialog() {

    override fun buildContent() {
        val args = requireArguments()
        text("문자 보내기", true)
        val phone = textField(args.getString("phone"), "휴대폰 번호")
        // A missing code becomes an empty message body.
        val code = args.getString("code").orEmpty()
        button("보내기") {
            // The number is read and trimmed when the button is tapped, so edits made in the field
            // count.
            val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + phone.text.toString().trim()))
            intent.putExtra("sms_body", code)
            startActivity(intent)
            dismiss()
        }
        button("닫기") { dismiss() }
    }

    companion object {
        @JvmStatic
        fun newInstance(type: Int, saved: Boolean, phone: String?, code: String?) = MessageDialog().apply {
            arguments = bundleOf("type" to type, "saved" to saved, "phone" to phone, "code" to code)
        }
    }
}
