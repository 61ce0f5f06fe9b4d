/*
 * Shows a notice dialog with a title, an optional as-of date line, the notices from
 * NoticeListRequest filtered to the category in the arguments, and a close button. newInstance
 * stores the category and date in the arguments, and buildContent reads them back. The notices
 * come in asynchronously and are appended after the dialog is first built.
 */
package notice

import android.os.Bundle
import androidx.core.os.bundleOf
import app.consulting.ApiResult
import app.consulting.NoticeListRequest
import app.notice.NoticeItem
import app.schedule.NoticeCategory
import dialog.PlainDialog
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * The important notices (공지) of a consultation screen as of the consultation date: the notice
 * list, keeping those flagged for the screen's category (mobile or cable).
 */
class StandardNoticeDialog : PlainDialog() {

    override fun buildContent() {
        val args = requireArguments()
        val category = args.getSerializable("category") as NoticeCategory
        text("공지사항", true)
        (args.getSerializable("date") as Calendar?)?.let {
            text(SimpleDateFormat("yyyy.MM.dd", Locale.KOREA).format(it.time) + " 기준")
        }
        val rows = column
        val request = object : NoticeListRequest(requireContext()) {
            override fun onResponse(code: Int, result: ApiResult) {
                // Skips the answer if it arrives once the dialog is no longer attached.
                if (!isAdded) return
                val notices = result.list.orEmpty().filterIsInstance<NoticeItem>()
                    .filter { if (category == NoticeCategory.MOBILE) it.isForMobile else it.isForCable }
                if (notices.isEmpty()) text("등록된 공지사항이 없습니다.")
                notices.forEach { text(it.title, true); text(it.text) }
                // The rows are added after the dialog was laid out, so the column is asked to lay
                // out again.
                rows.requestLayout()
            }
        }
        request.execute(true, false)
        button("닫기") { dismiss() }
    }

    companion object {
        fun newInstance(category: NoticeCategory, config: Any?, date: Calendar?): StandardNoticeDialog =
            StandardNoticeDialog().apply {
                arguments = bundleOf("category" to category, "date" to date)
            }
    }
}
