package common

/**
 * A date picked on a screen; month is zero-based, as in java.util.Calendar.
 */
data class SelectedDate(val year: Int, val month: Int, val day: Int)
