package card

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.form.ScreenCaptureDialog
import telecom.Carrier
import usage.CardCategory
import usage.UsageCounter

/**
 * A partner card's sheet in the print form: the card's name, the discount it gives and its
 * condition. The screen hands it the card it applied (a service card's counter, or the card's
 * detail as the server describes it).
 */
open class CardFragment : ScreenCaptureDialog() {
    protected var lines: List<String> = emptyList()

    fun setCardData(card: UsageCounter?) {
        lines = listOfNotNull(card?.name, card?.text, card?.let { "할인 ${it.amount}원" })
    }

    fun setCardData(card: CardDetail?) {
        lines = listOfNotNull(card?.cardName, card?.cardCompany, card?.benefit, card?.discountCondition, card?.discountPrice)
    }

    protected open fun shownLines(): List<String> = lines

    override fun setLoading(loading: Boolean) {
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val column = LinearLayout(requireContext()).apply { orientation = LinearLayout.VERTICAL }
        val title = arguments?.getString("code").orEmpty()
        (listOf(title) + shownLines()).filter { it.isNotEmpty() }.forEach { line ->
            column.addView(TextView(requireContext()).apply { text = line })
        }
        return column
    }

    companion object {
        fun arguments(carrier: Carrier?, planType: Carrier?, code: String?, type: CardCategory.Type?) = Bundle().apply {
            putSerializable("carrier", carrier)
            putSerializable("planType", planType)
            putString("code", code)
            putSerializable("type", type)
        }
    }
}
