/*
 * Creates a card sheet whose arguments always name the STORAGECARD kind, along with the given
 * carrier, plan type and code.
 */
package card

import telecom.Carrier
import usage.CardCategory

/** The storage card's (수납카드) sheet. */
class ExtraCard : CardFragment() {
    companion object {
        fun newInstance(carrier: Carrier?, planType: Carrier?, code: String?) =
            ExtraCard().apply { arguments = CardFragment.arguments(carrier, planType, code, CardCategory.Type.STORAGECARD) }
    }
}
