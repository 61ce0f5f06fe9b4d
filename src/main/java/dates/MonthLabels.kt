package dates

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/** The month monthOffset months from now, as "yyyy년 M월" (0 this month, -1 last month). */
fun format(monthOffset: Long): String {
    val calendar = Calendar.getInstance().apply { add(Calendar.MONTH, monthOffset.toInt()) }
    return SimpleDateFormat("yyyy년 M월", Locale.KOREA).format(calendar.time)
}
