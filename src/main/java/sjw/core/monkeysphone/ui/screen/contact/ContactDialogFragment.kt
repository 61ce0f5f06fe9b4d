package sjw.core.monkeysphone.ui.screen.contact

import android.content.Intent
import android.net.Uri
import app.util.ConfigUtils
import dialog.PlainDialog

/** 문의하기: the shop's name and phone number (settings mName, mTelephone), with a button that dials it. */
class ContactDialogFragment : PlainDialog() {

    override fun buildContent() {
        text("문의하기", true)
        val name = ConfigUtils.getConfigValue(requireContext(), "mName")
        val phone = ConfigUtils.getConfigValue(requireContext(), "mTelephone")
        if (!name.isNullOrEmpty()) text(name)
        if (phone.isNullOrEmpty()) {
            text("등록된 연락처가 없습니다.")
        } else {
            text(phone)
            button("전화하기") { startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone"))) }
        }
        button("닫기") { dismiss() }
    }
}
