package banner

/** A carrier's card banner as the detail screen shows it: whether it shows, and its text. */
interface BannerResult {
    fun isVisible(): Boolean
    fun getMessage(): String?
}
