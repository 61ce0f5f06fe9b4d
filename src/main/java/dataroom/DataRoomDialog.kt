/*
 * Shows a carrier's data room page as one scrollable image. create stores the title, the carriers
 * and the mobile flag as fragment arguments, and documentUrl rebuilds the address from them.
 * onCreateView builds a title, the image loaded through Glide, and a close button in code.
 */
package dataroom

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
import telecom.Carrier

/**
 * The data room: a carrier's reference sheet for mobile or cable sales, fetched from the data
 * room files ("/data_room/<mobile|cable>_<carrier key>").
 */
class DataRoomDialog : DialogFragment() {
    companion object {
        /**
         * Use this instead of the constructor: documentUrl and onCreateView call requireArguments,
         * which throws IllegalStateException when no arguments were set.
         */
        fun create(title: String, telecom: Carrier?, subTelecom: Carrier?, isMobile: Boolean) = DataRoomDialog().apply {
            arguments = bundleOf("title" to title, "telecom" to telecom, "subTelecom" to subTelecom, "isMobile" to isMobile)
        }
    }

    fun documentUrl(): String {
        val args = requireArguments()
        val key = Carrier.getCarrierKey(args.getSerializable("telecom") as Carrier?, args.getSerializable("subTelecom") as Carrier?)
        val side = if (args.getBoolean("isMobile")) "mobile" else "cable"
        // Example: isMobile true with carrier key K gives the prefix followed by
        // "/data_room/mobile_K"; false gives "/data_room/cable_K".
        return LabelStrings.getAltPrefix(requireContext()) + "/data_room/${side}_$key"
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        // 16 dp in pixels, e.g. 32 px at density 2.0.
        val pad = (16 * resources.displayMetrics.density).toInt()
        val layout = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(pad, pad, pad, pad)
        }
        val telecom = requireArguments().getSerializable("telecom") as Carrier?
        layout.addView(TextView(context).apply {
            textSize = 18f
            text = "${requireArguments().getString("title")} - ${telecom?.label.orEmpty()}"
        })
        val page = ImageView(context).apply { adjustViewBounds = true }
        layout.addView(page)
        Glide.with(this).load(documentUrl()).into(page)
        layout.addView(Button(context).apply {
            text = "닫기"
            setOnClickListener { dismiss() }
        })
        // ScrollView holds a single child, so everything sits in the vertical layout and a tall
        // page scrolls.
        return ScrollView(context).apply { addView(layout) }
    }
}
