package app.util

/** "1234500" gives "1,234,500"; text that is not a number comes back as it is. */
fun String.formatPrice(): String = toLongOrNull()?.let { String.format("%,d", it) } ?: this

/** No price: blank, or zero. */
fun String?.isBlankPrice(): Boolean = isNullOrBlank() || trim().toLongOrNull() == 0L
