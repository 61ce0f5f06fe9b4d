/*
 * Each call builds a new formatter for dot-separated year, month and day.
 */
package format

import java.time.format.DateTimeFormatter

object DateFormats {
    /** 2025.09.12 */
    @JvmStatic
    fun dateFormatter(): DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy.MM.dd")
}
