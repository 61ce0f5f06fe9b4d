package app.extension

import android.content.res.ColorStateList
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import extensions.gone as goneView
import extensions.hide as hideView
import extensions.observe
import extensions.setOnSafeClickListener as setOnSafeClick
import extensions.setSelectedState
import extensions.setTextColorRes as setTextColorResource
import extensions.show as showView
import java.time.LocalDateTime
import java.time.temporal.ChronoUnit
import kotlinx.coroutines.flow.Flow

// The support-price screens' names for the view helpers of package extensions.

fun View.show() = showView()

fun View.gone() = goneView()

fun View.hide() = hideView()

fun View.invisible() = hideView()

/** Visible when shown is true, else gone. */
fun View.showOrGone(shown: Boolean) = if (shown) showView() else goneView()

fun View.markSelected(selected: Boolean) = setSelectedState(selected)

fun View.setSafeOnClickListener(action: (View) -> Unit) = setOnSafeClick(action)

fun TextView.setTextColorRes(colorRes: Int) = setTextColorResource(colorRes)

/** Tints the notice label's box with the colour. */
fun TextView.setNoticeColor(colorRes: Int) {
    backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(context, colorRes))
}

/** The start of the same day. */
fun LocalDateTime.normalized(): LocalDateTime = truncatedTo(ChronoUnit.DAYS)

/** Shows the picture at the address, fetched at size x size pixels, fading in when crossFade. */
fun ImageView.loadImage(url: String?, size: Int, crossFade: Boolean = false) {
    val request = Glide.with(this).load(url).override(size)
    (if (crossFade) request.transition(DrawableTransitionOptions.withCrossFade()) else request).into(this)
}

fun <T> Fragment.lifecycleCollect(data: Flow<T>, action: (T) -> Unit) = observe(data, action)

fun <T> Fragment.collectSideEffect(data: Flow<T>, action: (T) -> Unit) = observe(data, action)

/** Whether a server value holds something: text not blank, a list not empty. */
object HtmlTextUtils {
    fun isValid(text: String?): Boolean = !text.isNullOrBlank()

    fun isValid(list: Collection<*>?): Boolean = !list.isNullOrEmpty()
}
