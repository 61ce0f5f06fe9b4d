/*
 * Packs the caller's device and plan values into the fragment arguments, shows the readable ones
 * as lines under a title, and offers two buttons. Either button dismisses the dialog and then
 * reports to the listener set with setOnSelected: a new CareOption for 가입, null for 미가입.
 */
package dialog

import android.os.Bundle
import app.plan.JoinType
import care.CareOption
import device.Platform
import telecom.Carrier

/**
 * The insurance (care) option picker of the mobile detail screen: shows the device and plan it is
 * for and hands back a care option on "가입", or null on "미가입" (no care option).
 */
open class PriceInputDialog : PlainDialog() {
    fun interface OnSelected {
        fun onSelected(option: CareOption?)
    }

    private var onSelected: OnSelected? = null

    companion object {
        @JvmStatic
        fun create(carrier: Carrier?, planType: Carrier?, phoneOS: Platform?, badge: String?, lgAvailable: Boolean,
                   addonCode: String?, signupType: JoinType?, serviceName: String?, planLabel: String?, planPrice: Int,
                   discountInfo: String?): PriceInputDialog = PriceInputDialog().apply {
            arguments = Bundle().apply {
                putSerializable("carrier", carrier)
                putSerializable("planType", planType)
                putSerializable("phoneOS", phoneOS)
                putString("badge", badge)
                putBoolean("lgAvailable", lgAvailable)
                putString("addonCode", addonCode)
                putSerializable("signupType", signupType)
                putString("serviceName", serviceName)
                putString("planLabel", planLabel)
                putInt("planPrice", planPrice)
                putString("discountInfo", discountInfo)
            }
        }
    }

    fun setOnSelected(listener: OnSelected?) {
        onSelected = listener
    }

    override fun buildContent() {
        val args = requireArguments()
        text("보험 가입", true)
        // listOfNotNull drops absent values and the filter below drops empty strings. phoneType is
        // put only by PriceSummaryDialog.Builder and discountInfo only by create, so each can show
        // only in its own dialog. The price always shows, as 0원 when no planPrice was put.
        val lines = listOfNotNull(
            args.getSerializable("carrier")?.toString(), args.getSerializable("phoneOS")?.toString(),
            args.getSerializable("phoneType")?.toString(), args.getString("serviceName"), args.getString("badge"),
            args.getSerializable("signupType")?.toString(), args.getString("planLabel"),
            "${args.getInt("planPrice")}원", args.getString("discountInfo"))
        lines.filter { it.isNotEmpty() }.forEach { text(it) }
        button("가입") { pick(CareOption()) }
        button("미가입") { pick(null) }
    }

    /**
     * With no listener set, the choice only closes the dialog.
     */
    private fun pick(option: CareOption?) {
        dismiss()
        onSelected?.onSelected(option)
    }
}
