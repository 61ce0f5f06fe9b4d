package preview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import app.util.LabelStrings
import com.bumptech.glide.Glide

/**
 * A preview of the app for visitors who have no account yet: its screens as pictures from the
 * preview files ("/app_preview"). From the main screen (inApp) it closes only by its button.
 */
class PreviewDialog : DialogFragment() {
    companion object {
        fun newInstance(inApp: Boolean) = PreviewDialog().apply {
            arguments = bundleOf("inApp" to inApp)
            isCancelable = !inApp
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val pad = (16 * resources.displayMetrics.density).toInt()
        val layout = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(pad, pad, pad, pad)
        }
        layout.addView(TextView(context).apply {
            textSize = 18f
            text = "앱 미리보기"
        })
        val page = ImageView(context).apply { adjustViewBounds = true }
        layout.addView(page)
        Glide.with(this).load(LabelStrings.getAltPrefix(context) + "/app_preview").into(page)
        layout.addView(Button(context).apply {
            text = "닫기"
            setOnClickListener { dismiss() }
        })
        return ScrollView(context).apply { addView(layout) }
    }
}
