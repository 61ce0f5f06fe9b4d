/*
 * Lists card discount kinds and reports the tapped one's type; the dialog itself stays open.
 */
package discount

import androidx.core.os.bundleOf
import dialog.PlainDialog
import telecom.Carrier
import usage.CardCategory

/**
 * The card discounts the carrier offers (제휴카드, 후할인카드, 수납카드); the one tapped goes to the
 * listener, which opens its entry.
 */
class CardChoiceDialog : PlainDialog() {
    fun interface Listener {
        fun onCardChosen(type: CardCategory.Type)
    }

    private var listener: Listener? = null

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    override fun buildContent() {
        text("카드 할인", true)
        val types = listOf(CardCategory.Type.LIGHTCARD, CardCategory.Type.AFTERCARD, CardCategory.Type.STORAGECARD)
        val labels = listOf("제휴카드", "후할인카드", "수납카드")
        // With withStorage false, only the first two rows show, so 수납카드 cannot be picked.
        // shown.first is 0 in both cases, so a row index maps straight to types, e.g. row 1 gives
        // AFTERCARD.
        val shown = if (requireArguments().getBoolean("withStorage")) types.indices else 0..1
        list(shown.map { labels[it] }) { index ->
            listener?.onCardChosen(types[shown.first + index])
        }
    }

    companion object {
        fun newInstance(carrier: Carrier?, planType: Carrier?, withStorage: Boolean) = CardChoiceDialog().apply {
            arguments = bundleOf("carrier" to carrier, "planType" to planType, "withStorage" to withStorage)
        }
    }
}
