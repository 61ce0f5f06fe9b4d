package card

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.util.StringUtils
import telecom.Carrier
import usage.AftercardKind
import usage.UsageCounter

/**
 * The partner card's part of the print form: the card applied to the consultation and the
 * monthly discount it gives.
 */
class CardDiscountFragment : Fragment() {
    private var card: UsageCounter? = null

    fun setCard(card: UsageCounter?) {
        this.card = card
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TextView(requireContext()).apply {
            val code = requireArguments().getString(CODE_KEY)
            text = "제휴카드 $code  월 -" + StringUtils.formatNumber(card?.amount ?: 0) + "원"
        }

    companion object {
        private const val CODE_KEY = "code"

        fun newInstance(carrier: Carrier?, region: Carrier?, code: String?, origin: AftercardKind.Origin): CardDiscountFragment =
            CardDiscountFragment().apply {
                arguments = bundleOf("carrier" to carrier, "region" to region, CODE_KEY to code, "origin" to origin)
            }
    }
}
