/*
 * Formats money amounts with Korean digit grouping and a trailing 원.
 */
package extensions

import java.text.NumberFormat
import java.util.Locale

/** 12000 gives "12,000원". */
fun formatCurrency(amount: Long): String = NumberFormat.getNumberInstance(Locale.KOREA).format(amount) + "원"

/**
 * Same text as formatCurrency, for callers holding a Long.
 */
fun Long.formatAmount(): String = formatCurrency(this)
