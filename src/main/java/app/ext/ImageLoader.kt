@file:JvmName("ImageLoader")

package app.ext

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide

/** Shows the picture at the address, with the placeholder until it has loaded. */
fun ImageView.load(url: String?, placeholder: Drawable?) {
    Glide.with(this).load(url).placeholder(placeholder).into(this)
}

/**
 * Java's form of load() with the placeholder left to its default (none) when bit 1 of mask is set
 * (Kotlin's own $default bridge is synthetic, which javac does not see).
 */
@JvmName("load\$default")
fun loadDefault(view: ImageView, url: String?, placeholder: Drawable?, mask: Int, marker: Any?) =
    view.load(url, if (mask and 2 != 0) null else placeholder)
