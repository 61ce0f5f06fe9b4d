package app.spec

/** A device's spec as the support-price screens show it; modelId is its spec index (ps_idx). */
class SupportInfo(
    val modelId: String = "",
    val modelName: String = "",
    val brand: String = "",
    val releaseDate: String = "",
    val os: String = "",
    val display: String = "",
    val chipset: String = "",
    val storage: String = "",
    val frontCamera: String = "",
    val rearCamera: String = "",
    val battery: String = "",
    val size: String = "",
    val weight: String = "",
    val network: String = "",
    val note: String = "",
    val remark: String = "",
) {
    /** The release date (yyyy-MM-dd) as "yyyy년 M월 d일", or "yyyy년 M월" when withDay is false; "-" when unknown. */
    fun formatReleaseDate(withDay: Boolean): String {
        val parts = releaseDate.split("-").mapNotNull { it.toIntOrNull() }
        return when {
            parts.size < 2 -> "-"
            withDay && parts.size > 2 -> "${parts[0]}년 ${parts[1]}월 ${parts[2]}일"
            else -> "${parts[0]}년 ${parts[1]}월"
        }
    }
}
