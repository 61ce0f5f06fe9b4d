package card

import telecom.Carrier
import usage.AftercardKind
import usage.UsageCounter

/**
 * The partner card's sheet of the cable print form: the card sheet (CardFragment) of the card
 * benefit applied to the consultation.
 */
class CardDiscountFragment : CardFragment() {

    fun setCard(card: UsageCounter?) = setCardData(card)

    companion object {
        fun newInstance(carrier: Carrier?, region: Carrier?, code: String?, origin: AftercardKind.Origin): CardDiscountFragment =
            CardDiscountFragment().apply {
                arguments = CardFragment.arguments(carrier, region, code, null).apply { putSerializable("origin", origin) }
            }
    }
}
