package card

import telecom.Carrier
import usage.CardCategory

/**
 * A card's sheet; in the resell program (중고폰 가격보장) it also shows the label of the discount
 * the card covers (the first section in full, or the most it may give) and its amount.
 */
class LightCard : CardFragment() {
    private var resellMode = false
    private var discountLabel: String? = null
    private var discountAmount = 0

    fun setResellMode(resell: Boolean) {
        resellMode = resell
    }

    fun setDiscountLabel(label: String?) {
        discountLabel = label
    }

    fun setDiscountAmount(amount: Int) {
        discountAmount = amount
    }

    override fun shownLines(): List<String> =
        if (resellMode && discountLabel != null) lines + discountLabel!! else lines

    companion object {
        fun newInstance(carrier: Carrier?, planType: Carrier?, code: String?, type: CardCategory.Type?) =
            LightCard().apply { arguments = CardFragment.arguments(carrier, planType, code, type) }
    }
}
