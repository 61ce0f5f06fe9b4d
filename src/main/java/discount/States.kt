package discount

/** Whether a carrier has a card banner, and its text. */
data class BannerState(val isEmpty: Boolean = false, val banner: String? = null) : banner.BannerResult {
    // isEmpty is set true when the carrier's banner status arrived (fetchTkCardStatus), so it is the shown flag.
    override fun isVisible() = isEmpty
    override fun getMessage() = banner
}

/** The card purchase banner loaded for a carrier: its index, image, link and title. */
data class DiscountState(
    val bannerIdx: String = "",
    val imageUrl: String = "",
    val linkUrl: String = "",
    val title: String = ""
)
