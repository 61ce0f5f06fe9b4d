package form

import androidx.core.os.bundleOf
import dialog.PlainDialog
import telecom.Carrier
import java.util.Calendar

/**
 * The plan's data allowance (데이터 제공량) as of the consultation date, and the data amount to
 * count on, in GB; 적용 hands the amount to the listener.
 */
class PlanDialog : PlainDialog() {
    fun interface Listener {
        fun onSelected(amount: Int)
    }

    private var listener: Listener? = null

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    override fun buildContent() {
        val args = requireArguments()
        val date = args.getSerializable("date") as Calendar?
        text("데이터 제공량", true)
        if (date != null) text("${date.get(Calendar.YEAR)}.${date.get(Calendar.MONTH) + 1}.${date.get(Calendar.DAY_OF_MONTH)} 기준")
        text(args.getString("quota"))
        val field = amountField(-1, "GB")
        button("적용") {
            listener?.onSelected(amountOf(field))
            dismiss()
        }
    }

    companion object {
        fun newInstance(carrier: Carrier?, planType: Carrier?, date: Calendar?, quotaInfo: String?) = PlanDialog().apply {
            arguments = bundleOf("carrier" to carrier, "planType" to planType, "date" to date, "quota" to quotaInfo)
        }
    }
}
