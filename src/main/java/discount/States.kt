package discount

/** Whether a carrier has a card banner, and its text. */
data class BannerState(val isEmpty: Boolean = true, val banner: String? = null)

/** The card purchase banner loaded for a carrier: its index, image, link and title. */
data class DiscountState(
    val bannerIdx: String = "",
    val imageUrl: String = "",
    val linkUrl: String = "",
    val title: String = ""
)
