package api

/** The product area a popup list is asked for, by its code. */
enum class ProductCategory(val code: String) {
    MOBILE("M"),
    CABLE("C"),
}
