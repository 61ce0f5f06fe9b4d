package app.ui

/** A document as a list row shows it; selected when ticked. */
data class DocumentItem(
    val id: String,
    val title: String,
    val category: String,
    val description: String,
    val createdAt: String,
    val fileUrl: String,
    val status: String,
    val selected: Boolean = false,
)

data class DocumentItemList(val items: List<DocumentItem>)

/** A page as a list row shows it; selected when ticked. */
data class PageItem(val id: String, val name: String, val selected: Boolean)

data class PageItemList(val items: List<PageItem>)
