package app.data

/** A document of the server's document list. */
data class Document(
    val id: String,
    val title: String,
    val category: String,
    val description: String,
    val createdAt: String,
    val fileUrl: String,
    val status: String,
)

/** The server's document list. */
data class DocumentList(val documents: List<Document>)

/** A page of the server's page list. */
data class Page(val id: String, val name: String)

/** The server's page list. */
data class PageList(val pages: List<Page>)
