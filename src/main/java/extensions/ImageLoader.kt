@file:JvmName("ImageLoader")

package extensions

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/** Shows the picture at the address, with the placeholder drawable until it has loaded. */
fun ImageView.loadUrl(url: String, placeholder: Int?) {
    Glide.with(this).load(url).let { if (placeholder != null) it.placeholder(placeholder) else it }.into(this)
}

/** Shows the drawable resource; null leaves the view empty. */
fun ImageView.loadResId(resId: Int?, placeholder: Int?) {
    if (resId == null) setImageDrawable(null) else Glide.with(this).load(resId).into(this)
}

/** As loadUrl; onLoaded is told when the load has ended, with whether the picture came. */
fun ImageView.loadUrlWithCallback(url: String, placeholder: Int?, onLoaded: (Boolean) -> Unit) {
    Glide.with(this).load(url).let { if (placeholder != null) it.placeholder(placeholder) else it }
        .listener(object : RequestListener<Drawable> {
            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                onLoaded(false)
                return false
            }

            override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                onLoaded(true)
                return false
            }
        }).into(this)
}

/*
 * Java's forms with the placeholder left to its default (none) when bit 1 of mask is set
 * (Kotlin's own $default bridges are synthetic, which javac does not see).
 */
@JvmName("loadUrl\$default")
fun loadUrlDefault(view: ImageView, url: String, placeholder: Int?, mask: Int, marker: Any?) =
    view.loadUrl(url, if (mask and 2 != 0) null else placeholder)

@JvmName("loadResId\$default")
fun loadResIdDefault(view: ImageView, resId: Int?, placeholder: Int?, mask: Int, marker: Any?) =
    view.loadResId(resId, if (mask and 2 != 0) null else placeholder)

@JvmName("loadUrlWithCallback\$default")
fun loadUrlWithCallbackDefault(view: ImageView, url: String, placeholder: Int?, onLoaded: (Boolean) -> Unit, mask: Int, marker: Any?) =
    view.loadUrlWithCallback(url, if (mask and 2 != 0) null else placeholder, onLoaded)
