/*
 * Builds a text summary from the arguments newInstance sets: the cart, plus one fee array per
 * product group, indexed like that group's items. For each non-null item, the discount is the list
 * fee minus the charged fee, floored at zero. PenaltyLookupDialog.penalty turns it into the
 * payback after 12 and after 24 months of a 36-month contract, and both are added to the totals
 * line.
 */
package expectedpenalty

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import app.plan.CableCart
import app.plan.CableItem
import app.util.StringUtils
import cart.AddonBundle
import penalty.PenaltyLookupDialog
import telecom.Carrier

/**
 * Expected penalty (예상위약금) of the cable consultation: for each chosen internet, Wi-Fi, TV,
 * set-top, phone and phone-terminal line, the monthly discount (its list fee less the fee charged)
 * and what is paid back when the 36-month contract ends after 12 and after 24 months.
 */
class ExpectedPenaltyDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = requireArguments()
        // These `!!` assertions throw if the cart or a fee array is missing; newInstance always
        // stores all of them.
        val cart: CableCart = args.getParcelable(CART_KEY)!!
        // Each triple pairs a label with a group's items and the fees charged for them, matched by
        // index.
        val groups = listOf(
            Triple("인터넷", cart.netItems, args.getIntArray(NET_KEY)!!),
            Triple("WiFi", cart.wifiItems, args.getIntArray(WIFI_KEY)!!),
            Triple("TV", cart.tvItems, args.getIntArray(TV_KEY)!!),
            Triple("셋톱박스", cart.settopItems, args.getIntArray(SETTOP_KEY)!!),
            Triple("전화", cart.tellItems, args.getIntArray(TELL_KEY)!!),
            Triple("전화단말", cart.tellWorkstationItems, args.getIntArray(TELL_WORK_KEY)!!),
        )
        val lines = StringBuilder()
        var total12 = 0
        var total24 = 0
        for ((label, items, fees) in groups) {
            items.forEachIndexed { i, item: CableItem? ->
                if (item == null || i >= fees.size) return@forEachIndexed
                // For example, a list fee of 33000 charged at 27500 gives 5500, while a charged
                // fee above the list fee gives 0, not a negative amount.
                val discount = (item.monthlyFee - fees[i]).coerceAtLeast(0)
                val after12 = PenaltyLookupDialog.penalty(discount, CONTRACT_MONTHS, 12)
                val after24 = PenaltyLookupDialog.penalty(discount, CONTRACT_MONTHS, 24)
                total12 += after12
                total24 += after24
                // Lines are numbered from 1 within their group, for example "TV2" for the second
                // TV.
                lines.append("$label${i + 1} 월 할인 ${won(discount)}\n  12개월 후 ${won(after12)} / 24개월 후 ${won(after24)}\n")
            }
        }
        lines.append("\n합계  12개월 후 ${won(total12)} / 24개월 후 ${won(total24)}")
        return AlertDialog.Builder(requireContext())
            .setTitle("예상위약금")
            .setMessage(lines.toString())
            .setPositiveButton("닫기", null)
            .create()
    }

    private fun won(amount: Int) = StringUtils.formatNumber(amount) + "원"

    companion object {
        private const val CONTRACT_MONTHS = 36
        private const val CARRIER_KEY = "carrier"
        private const val CART_KEY = "cart"
        private const val NET_KEY = "net"
        private const val WIFI_KEY = "wifi"
        private const val TV_KEY = "tv"
        private const val SETTOP_KEY = "settop"
        private const val TELL_KEY = "tell"
        private const val TELL_WORK_KEY = "tellWork"

        /**
         * Everything goes into the arguments so the dialog can rebuild after recreation. Each fee
         * array must line up with the cart's list for the same group.
         */
        fun newInstance(
            carrier: Carrier?, cart: CableCart, netFees: IntArray, wifiFees: IntArray, tvFees: IntArray,
            settopFees: IntArray, tellFees: IntArray, tellWorkFees: IntArray, addons: AddonBundle?,
        ): ExpectedPenaltyDialog = ExpectedPenaltyDialog().apply {
            arguments = bundleOf(
                CARRIER_KEY to carrier, CART_KEY to cart, NET_KEY to netFees, WIFI_KEY to wifiFees,
                TV_KEY to tvFees, SETTOP_KEY to settopFees, TELL_KEY to tellFees, TELL_WORK_KEY to tellWorkFees,
            )
        }
    }
}
