package notice

/**
 * The daily support-price notice: its texts (important, normal, guide notice and greeting) and
 * picture, or, when replaceYn is not "N", one replacement picture shown instead of all of them.
 */
data class PriceNotice(
    val replaceYn: String = "N",
    val importantNotice: String = "",
    val normalNotice: String = "",
    val guideNotice: String = "",
    val greeting: String = "",
    val imageUrl: String = "",
    val replaceImageUrl: String = "",
)
