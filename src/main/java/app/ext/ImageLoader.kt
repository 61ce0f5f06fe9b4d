@file:JvmName("ImageLoader")

package app.ext

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide

/** Shows the picture at the address, with the placeholder (if any) until it has loaded. */
fun ImageView.load(url: String?, placeholder: Drawable? = null) {
    Glide.with(this).load(url).placeholder(placeholder).into(this)
}
