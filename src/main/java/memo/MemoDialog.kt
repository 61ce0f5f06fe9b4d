/*
 * Shows the notes passed in as a string list: a heading, then each note rendered from HTML, or a
 * placeholder when there are none. A close button follows.
 */
package memo

import android.os.Bundle
import android.text.Html
import dialog.PlainDialog

/** The consultation's notes (유의사항) for the chosen date, one block each (HTML text). */
class MemoDialog : PlainDialog() {

    override fun buildContent() {
        text("유의사항", true)
        val notes = requireArguments().getStringArrayList("notes").orEmpty()
        if (notes.isEmpty()) text("등록된 유의사항이 없습니다.")
        notes.forEach { text(Html.fromHtml(it, Html.FROM_HTML_MODE_COMPACT)) }
        button("닫기") { dismiss() }
    }

    companion object {
        @JvmStatic
        fun newInstance(notes: ArrayList<*>): MemoDialog = MemoDialog().apply {
            // Each element becomes text through toString, so a null element becomes "null".
            arguments = Bundle().apply { putStringArrayList("notes", ArrayList(notes.map { it.toString() })) }
        }
    }
}
