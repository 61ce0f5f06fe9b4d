/*
 * newInstance stores cable, carrier and planType in the arguments, so they survive recreation.
 * buildContent reads the carrier back and shows its name under the title; when the carrier is
 * null, only the title and the close button appear.
 */
package guide

import androidx.core.os.bundleOf
import dialog.PlainDialog
import telecom.Carrier

/** The data transfer guide (데이터 이전 안내) of the consultation's carrier. */
class DataTransferGuideDialog : PlainDialog() {

    override fun buildContent() {
        val carrier = requireArguments().getSerializable("carrier") as Carrier?
        text("데이터 이전 안내", true)
        carrier?.let { text(it.name) }
        button("닫기") { dismiss() }
    }

    companion object {
        @JvmStatic
        fun newInstance(cable: Boolean, carrier: Carrier?, planType: Carrier?) = DataTransferGuideDialog().apply {
            arguments = bundleOf("cable" to cable, "carrier" to carrier, "planType" to planType)
        }
    }
}
