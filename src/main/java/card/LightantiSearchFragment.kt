/*
 * Extends the card amount entry with a chosen after card, whose name and condition fill the lines
 * CardAmountDialog prints above the amount field.
 */
package card

import androidx.core.os.bundleOf
import telecom.Carrier

/** The after card's (후할인카드) discount entry, with the card chosen for it. */
class LightantiSearchFragment : CardAmountDialog() {
    private var selectedCard: CardDetail? = null

    /**
     * A null card clears both lines.
     */
    fun setSelectedCard(card: CardDetail?) {
        selectedCard = card
        otherCardName = card?.cardName
        otherCondition = card?.discountCondition
    }

    override fun title() = "후할인카드"

    companion object {
        fun newInstance(carrier: Carrier?, planType: Carrier?, code: String?) =
            LightantiSearchFragment().apply { arguments = bundleOf("carrier" to carrier, "planType" to planType, "code" to code) }
    }
}
