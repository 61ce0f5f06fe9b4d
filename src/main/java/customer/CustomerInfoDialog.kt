package customer

import app.plan.ItemData
import dialog.PlainDialog

/** The consultation's customer card: its carriers, title and the code the server keeps it under. */
class CustomerInfoDialog : PlainDialog() {
    private var item: ItemData? = null

    class Builder(private val item: ItemData) {
        fun build() = CustomerInfoDialog().also { it.item = item }
    }

    override fun buildContent() {
        val item = item ?: return dismiss()
        text("고객 정보", true)
        text(listOfNotNull(item.telecom?.label, item.subTelecom?.label).joinToString(" / "))
        item.title?.let { text(it) }
        text(if (item.code.isNullOrEmpty()) "저장되지 않은 상담입니다." else "상담번호 ${item.code}")
        button("닫기") { dismiss() }
    }
}
