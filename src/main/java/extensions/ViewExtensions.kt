@file:JvmName("ViewExtensions")

package extensions

import android.graphics.BitmapFactory
import android.os.SystemClock
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import java.io.File

/**
 * A click listener that drops a click coming within interval ms of the last one it passed on.
 */
@JvmOverloads
fun View.setOnClick(interval: Long = 500L, action: (View) -> Unit) {
    var last: Long? = null
    setOnClickListener { v ->
        val now = SystemClock.elapsedRealtime()
        if (last == null || now - last!! >= interval) {
            last = now
            action(v)
        }
    }
}

fun View.setOnSafeClickListener(action: (View) -> Unit) = setOnClick(500L, action)

fun View.setOnDebounceClick(action: (View) -> Unit) = setOnClick(500L, action)

fun View.show() {
    visibility = View.VISIBLE
}

fun View.hide() {
    visibility = View.INVISIBLE
}

fun View.gone() {
    visibility = View.GONE
}

fun View.setVisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

fun View.setHidden(hidden: Boolean) = setVisible(!hidden)

fun View.fadeIn() {
    alpha = 0f
    visibility = View.VISIBLE
    animate().alpha(1f).setDuration(200L).start()
}

fun View.setSelectedState(selected: Boolean) {
    isSelected = selected
}

fun View.deselect() = setSelectedState(false)

/** Shows the image file, read afresh each time (a file rewritten under the same name shows anew). */
@Suppress("UNUSED_PARAMETER")
fun ImageView.loadImage(file: File, skipMemoryCache: Boolean) {
    setImageBitmap(BitmapFactory.decodeFile(file.path))
}

/** Sets the view's width and height to the same size in pixels. */
fun View.setSize(size: Int) {
    layoutParams = (layoutParams ?: android.view.ViewGroup.LayoutParams(size, size)).apply {
        width = size
        height = size
    }
}

/** Shows the picture at the address. */
fun ImageView.loadImage(url: String) {
    Glide.with(this).load(url).into(this)
}

fun TextView.setTextColorRes(colorRes: Int) {
    setTextColor(ContextCompat.getColor(context, colorRes))
}

fun View.visible() = show()

fun View.visibleIf(visible: Boolean) = setVisible(visible)

fun View.setGone(gone: Boolean) = setHidden(gone)

fun View.setBackgroundColorRes(colorRes: Int) {
    setBackgroundColor(ContextCompat.getColor(context, colorRes))
}

/*
 * The forms Java callers write for gone(), visible() and show() with their flag left to its
 * default (bit 0 of mask set): gone hides the view and frees its space, visible and show make it
 * seen. A flag passed with the bit clear is used as given. (Kotlin's own $default bridges are
 * synthetic, which javac does not see.)
 */
@JvmName("gone\$default")
fun goneDefault(view: View, gone: Boolean, mask: Int, marker: Any?) = view.setHidden(mask and 1 != 0 || gone)

@JvmName("visible\$default")
fun visibleDefault(view: View, visible: Boolean, mask: Int, marker: Any?) = view.setVisible(mask and 1 != 0 || visible)

@JvmName("show\$default")
fun showDefault(view: View, shown: Boolean, mask: Int, marker: Any?) = view.setVisible(mask and 1 != 0 || shown)

/*
 * The same default forms under the names the consulting-form dialog calls: setVisible and
 * setInvisible with their flag left to its default (true) when bit 0 of mask is set, and the
 * throttled click listener (= setOnClick) with its interval left to its default.
 */
@JvmName("setVisible")
fun setVisibleDefault(view: View, visible: Boolean, mask: Int, marker: Any?) = view.setVisible(mask and 1 != 0 || visible)

@JvmName("setInvisible")
fun setInvisibleDefault(view: View, invisible: Boolean, mask: Int, marker: Any?) {
    view.visibility = if (mask and 1 != 0 || invisible) View.INVISIBLE else View.VISIBLE
}

@JvmName("setThrottledClickListener")
fun setThrottledClickListenerDefault(view: View, interval: Long, action: (View) -> Unit, mask: Int, marker: Any?) =
    view.setOnClick(if (mask and 1 != 0) 500L else interval, action)

/*
 * The print sheets' forms of setVisible and setVisibility with their flag left to its default
 * (bit 0 of mask set): the view is taken out of the layout; a flag passed with the bit clear is
 * used as given. (Kotlin's own $default bridges are synthetic, which javac does not see.)
 */
@JvmName("setVisible\$default")
fun setVisibleOrGoneDefault(view: View, visible: Boolean, mask: Int, marker: Any?) = view.setVisible(mask and 1 == 0 && visible)

@JvmName("setVisibility\$default")
fun setVisibilityOrGoneDefault(view: View, visible: Boolean, mask: Int, marker: Any?) = view.setVisible(mask and 1 == 0 && visible)
