package common

import java.time.LocalDateTime
import java.time.ZoneId

object DateUtils {
    private val KOREA: ZoneId = ZoneId.of("Asia/Seoul")

    /** The device's local time as the same instant in Korea. */
    @JvmStatic
    fun toKoreanTime(dateTime: LocalDateTime): LocalDateTime =
        dateTime.atZone(ZoneId.systemDefault()).withZoneSameInstant(KOREA).toLocalDateTime()

    /** The date part of a date-time. */
    @JvmStatic
    fun toLocalDate(dateTime: LocalDateTime): java.time.LocalDate = dateTime.toLocalDate()
}
