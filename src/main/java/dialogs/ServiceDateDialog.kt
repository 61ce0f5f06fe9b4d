/*
 * Reads the start date from the arguments, falling back to now, and offers a DatePicker that
 * starts on it and allows no earlier day. 적용 builds a Calendar from the picked day, reports it and
 * then dismisses.
 */
package dialogs

import android.widget.DatePicker
import androidx.core.os.bundleOf
import dialog.PlainDialog
import telecom.Carrier
import java.util.Calendar

/**
 * The date an add-on service (부가서비스) ends or is kept to, picked from the consultation date
 * onward; 적용 hands the date to the listener.
 */
class ServiceDateDialog : PlainDialog() {
    fun interface OnDateSelectedListener {
        fun onDateSelected(date: Calendar)
    }

    private var listener: OnDateSelectedListener? = null

    fun setOnDateSelectedListener(listener: OnDateSelectedListener?) {
        this.listener = listener
    }

    override fun buildContent() {
        val args = requireArguments()
        val from = (args.getSerializable("date") as Calendar?) ?: Calendar.getInstance()
        text("부가서비스 유지 기간", true)
        args.getString("serviceCode")?.let { text(it) }
        val picker = DatePicker(requireContext()).apply {
            minDate = from.timeInMillis
            // Calendar months and DatePicker months are both zero-based, so the month passes
            // through unchanged in both directions.
            updateDate(from.get(Calendar.YEAR), from.get(Calendar.MONTH), from.get(Calendar.DAY_OF_MONTH))
        }
        column.addView(picker)
        button("적용") {
            // set(year, month, day) changes only the date, so the result keeps the current time of
            // day, not the start date's.
            val picked = Calendar.getInstance().apply { set(picker.year, picker.month, picker.dayOfMonth) }
            listener?.onDateSelected(picked)
            dismiss()
        }
    }

    companion object {
        fun newInstance(carrier: Carrier?, planType: Carrier?, date: Calendar?, serviceCode: String?) = ServiceDateDialog().apply {
            arguments = bundleOf("carrier" to carrier, "planType" to planType, "date" to date, "serviceCode" to serviceCode)
        }
    }
}
