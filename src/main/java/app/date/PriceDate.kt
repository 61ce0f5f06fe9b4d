package app.date

/** A day of the support-price history (month 1-12). */
data class PriceDate(val year: Int, val month: Int, val day: Int)
