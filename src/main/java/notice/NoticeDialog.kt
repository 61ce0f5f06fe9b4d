package notice

import androidx.core.os.bundleOf
import app.consulting.ApiResult
import app.consulting.NoticeListRequest
import app.notice.NoticeItem
import dialog.PlainDialog

/** The important notices of the mobile screen (or of every screen), loaded from the notice list. */
class NoticeDialog : PlainDialog() {

    override fun buildContent() {
        val mobileOnly = requireArguments().getBoolean("mobile")
        text("공지사항", true)
        object : NoticeListRequest(requireContext()) {
            override fun onResponse(code: Int, result: ApiResult) {
                if (!isAdded) return
                val notices = result.list.orEmpty().filterIsInstance<NoticeItem>().filter { !mobileOnly || it.isForMobile }
                if (notices.isEmpty()) text("등록된 공지사항이 없습니다.")
                notices.forEach { text(it.title, true); text(it.text) }
            }
        }.execute(true, false)
        button("닫기") { dismiss() }
    }

    companion object {
        fun newInstance(mobile: Boolean) = NoticeDialog().apply { arguments = bundleOf("mobile" to mobile) }

        /** The popup lists already shown while the app runs (the cable screen's product popups). */
        @JvmField
        val HISTORY = ShownHistory()
    }

    /** Remembers the lists shown, by their rows' text. */
    class ShownHistory {
        private val shown = HashSet<List<String>>()

        /** Whether these rows were shown before; from now on they count as shown. */
        fun isShown(items: List<*>?): Boolean = !shown.add(items.orEmpty().map { it.toString() })
    }
}
