package banner

/** Whether the screen's banner shows, and its text. */
class BannerResult(val isVisible: Boolean, val message: String = "")
