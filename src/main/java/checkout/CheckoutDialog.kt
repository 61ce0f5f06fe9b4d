/*
 * Shows a plain alert listing product notices, one per item and separated by blank lines, titled
 * with the region's name or else the carrier's. show packs the items into the fragment arguments
 * so the dialog can rebuild them.
 */
package checkout

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import telecom.Carrier

/** The product popups of a carrier (or its region), shown when a consultation of the type opens. */
class CheckoutDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = requireArguments()
        // A missing list yields an empty message.
        val texts = args.getStringArrayList(ITEMS_KEY).orEmpty()
        // The region wins when both are set; with neither, the title starts with an empty name.
        val carrier = (args.getSerializable(REGION_KEY) ?: args.getSerializable(CARRIER_KEY)) as Carrier?
        return AlertDialog.Builder(requireContext())
            .setTitle((carrier?.name ?: "") + " 상품 안내")
            .setMessage(texts.joinToString("\n\n"))
            .setPositiveButton("확인", null)
            .create()
    }

    companion object {
        private const val ITEMS_KEY = "items"
        private const val CARRIER_KEY = "carrier"
        private const val REGION_KEY = "region"

        fun show(manager: FragmentManager, type: CheckoutType, items: ArrayList<*>, carrier: Carrier?, region: Carrier?) {
            CheckoutDialog().apply {
                arguments = bundleOf(
                    ITEMS_KEY to ArrayList(items.map { it.toString() }),
                    CARRIER_KEY to carrier,
                    REGION_KEY to region,
                )
            }.show(manager, CheckoutDialog::class.java.simpleName)
        }
    }
}
