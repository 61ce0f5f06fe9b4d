package app.midano

import app.model.YogumChange

/**
 * A device's support-price history on a base date: its factory price before (currentPrice) and
 * after (changedPrice) its last change on changeDate, and each plan's support (items).
 */
class MidaNoDetail(
    val changeDate: String = "",
    val currentPrice: String = "",
    val changedPrice: String = "",
    val items: List<YogumChange> = emptyList(),
) {
    val priceList: List<YogumChange>
        get() = items
}
