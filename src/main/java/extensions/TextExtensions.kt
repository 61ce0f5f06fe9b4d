package extensions

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import androidx.core.content.ContextCompat
import java.time.LocalDateTime

/** Colours the whole text with a span (which wins over the view's text colour). */
fun TextView.applySpanColor(colorRes: Int) {
    val spannable = SpannableString(text)
    spannable.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, colorRes)), 0, spannable.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    text = spannable
}

/** The first day of this billing month, at midnight. */
fun LocalDateTime.startOfBillingMonth(): LocalDateTime = toLocalDate().withDayOfMonth(1).atStartOfDay()
