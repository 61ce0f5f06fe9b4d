package extensions

import java.time.LocalDateTime

/** The day the support-price changes shown now belong to: before 10 o'clock, the day before. */
fun adjustDateTime(now: LocalDateTime): LocalDateTime = if (now.hour < 10) now.minusDays(1) else now
