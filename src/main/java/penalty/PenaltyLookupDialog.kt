package penalty

import android.app.Dialog
import android.os.Bundle
import android.text.InputType
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.DialogFragment
import app.util.StringUtils

/**
 * Penalty lookup (위약금 조회): from the monthly discount, the contract months and the months used,
 * what is paid back when the contract ends now — the discount received, in proportion to the
 * months left, rounded down to 10 won. A mobile lookup starts from 24 months, a cable one from 36.
 */
class PenaltyLookupDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = requireContext()
        val mobile = requireArguments().getBoolean(MOBILE_KEY)
        fun field(hint: String, text: String = "") = EditText(context).apply {
            this.hint = hint
            inputType = InputType.TYPE_CLASS_NUMBER
            setText(text)
        }
        val discount = field("월 할인금액(원)")
        val contract = field("약정 개월", if (mobile) "24" else "36")
        val used = field("사용 개월")
        val result = TextView(context)
        fun update() {
            result.text = "예상 위약금: " + StringUtils.formatNumber(
                penalty(discount.number(), contract.number(), used.number()).toString()
            ) + "원"
        }
        listOf(discount, contract, used).forEach { it.doAfterTextChanged { update() } }
        update()
        val content = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            val pad = (16 * resources.displayMetrics.density).toInt()
            setPadding(pad, pad, pad, 0)
            listOf(discount, contract, used, result).forEach { addView(it) }
        }
        return AlertDialog.Builder(context)
            .setTitle("위약금 조회")
            .setView(content)
            .setPositiveButton("닫기", null)
            .create()
    }

    private fun EditText.number(): Int = text.toString().toIntOrNull() ?: 0

    companion object {
        private const val MOBILE_KEY = "mobile"

        fun newInstance(mobile: Boolean): PenaltyLookupDialog =
            PenaltyLookupDialog().apply { arguments = bundleOf(MOBILE_KEY to mobile) }

        /** The discount received over used months, for the months left of contract. */
        fun penalty(monthlyDiscount: Int, contract: Int, used: Int): Int {
            if (contract <= 0) return 0
            val elapsed = used.coerceIn(0, contract)
            val received = monthlyDiscount.toLong() * elapsed
            return (received * (contract - elapsed) / contract / 10 * 10).toInt()
        }
    }
}
