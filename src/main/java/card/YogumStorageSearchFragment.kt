package card

import androidx.core.os.bundleOf
import telecom.Carrier
import usage.CardCategory

/** The partner card's discount entry (제휴카드 할인) for a card of the given kind. */
class YogumStorageSearchFragment : CardAmountDialog() {
    override fun title() = "제휴카드 할인"

    companion object {
        fun newInstance(carrier: Carrier?, planType: Carrier?, code: String?, type: CardCategory.Type?) =
            YogumStorageSearchFragment().apply { arguments = bundleOf("carrier" to carrier, "planType" to planType, "code" to code, "type" to type) }
    }
}
