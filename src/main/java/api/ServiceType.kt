package api

/** The mobile screen's name for the product area it asks popups for (codes of ProductCategory). */
enum class ServiceType(val code: String) {
    MOBILE(ProductCategory.MOBILE.code),
}
