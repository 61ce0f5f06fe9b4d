package app.viewmodel

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * One kept-line period: counted in days (D) or months (M) from the opening date, the numbers typed
 * for each, and the date it ends on.
 */
data class ScheduleState(
    val daily: Boolean = false,
    val day: String = "",
    val month: String = "",
    val openingDate: Calendar? = null
) {
    fun isDaily(): Boolean = daily

    fun dayValue(): String = day

    fun monthValue(): String = month

    /** The end date: the opening date plus the days or months, or "" while no number is typed. */
    fun summary(): String {
        val number = (if (daily) day else month).toIntOrNull() ?: return ""
        val end = (openingDate?.clone() as Calendar?) ?: Calendar.getInstance()
        end.add(if (daily) Calendar.DAY_OF_MONTH else Calendar.MONTH, number)
        return SimpleDateFormat("yyyy년 MM월 dd일까지", Locale.KOREA).format(end.time)
    }
}
