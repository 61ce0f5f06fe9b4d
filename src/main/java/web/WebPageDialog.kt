package web

import android.webkit.WebView
import androidx.core.os.bundleOf
import dialog.PlainDialog
import telecom.Carrier

/**
 * A guide page (e.g. "eSIM") of the carrier: its title and the carrier's name. The web view shows only for a
 * "url" argument, which newInstance does not set: no carrier has a guide link in the app.
 */
class WebPageDialog : PlainDialog() {

    override fun buildContent() {
        val args = requireArguments()
        text(args.getString("title"), true)
        val carrier = args.getSerializable("carrier") as Carrier?
        carrier?.let { text(it.name) }
        args.getString("url")?.let { url -> column.addView(WebView(requireContext()).apply { loadUrl(url) }) }
        button("닫기") { dismiss() }
    }

    companion object {
        fun newInstance(title: String, carrier: Carrier?) = WebPageDialog().apply {
            arguments = bundleOf("title" to title, "carrier" to carrier)
        }
    }
}
