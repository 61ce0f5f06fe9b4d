/*
 * Shows a DatePicker in an alert dialog built from arguments that newInstance sets: the range
 * limits, the opening day and whether it can be cancelled. The picked day, or the cancel, goes to
 * a listener set by setOnDateSetListener.
 */
package app.calendar

import android.app.Dialog
import android.os.Bundle
import android.widget.DatePicker
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import app.date.PriceDate
import app.picker.DatePickedListener
import java.time.LocalDate
import java.time.ZoneId

/**
 * Picks one day between startDate and endDate (yyyy-MM-dd), opening on priceDate; the listener
 * gets the day (term 0: that day alone). The listener stays with the caller, which dismisses it.
 */
class CalendarDialog : DialogFragment() {
    /**
     * Not in the arguments, so a dialog the system re-creates reports to nobody until the listener
     * is set again.
     */
    private var listener: DatePickedListener? = null

    fun setOnDateSetListener(listener: DatePickedListener) {
        this.listener = listener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = requireArguments()
        val picker = DatePicker(requireContext())
        val zone = ZoneId.systemDefault()
        // Both bounds must parse as ISO dates, and a missing or malformed string throws. Each
        // bound is set to local midnight in epoch milliseconds.
        LocalDate.parse(args.getString(ARG_START)).let { picker.minDate = it.atStartOfDay(zone).toInstant().toEpochMilli() }
        LocalDate.parse(args.getString(ARG_END)).let { picker.maxDate = it.atStartOfDay(zone).toInstant().toEpochMilli() }
        // PriceDate months count from 1 and DatePicker's from 0, so March (3) opens as 2, and the
        // confirm button adds the 1 back.
        picker.updateDate(args.getInt(ARG_YEAR), args.getInt(ARG_MONTH) - 1, args.getInt(ARG_DAY))
        isCancelable = args.getBoolean(ARG_CANCELABLE)
        return AlertDialog.Builder(requireContext())
            .setView(picker)
            .setPositiveButton("확인") { _, _ ->
                listener?.onDatePicked(picker.year, picker.month + 1, picker.dayOfMonth, 0)
            }
            .setNegativeButton("취소") { _, _ -> listener?.onCancel() }
            .create()
    }

    companion object {
        private const val ARG_YEAR = "year"
        private const val ARG_MONTH = "month"
        private const val ARG_DAY = "day"
        private const val ARG_START = "startDate"
        private const val ARG_END = "endDate"
        private const val ARG_CANCELABLE = "cancelable"

        fun newInstance(priceDate: PriceDate, startDate: String, endDate: String, cancelable: Boolean, showTerm: Boolean) =
            CalendarDialog().apply {
                arguments = bundleOf(
                    ARG_YEAR to priceDate.year, ARG_MONTH to priceDate.month, ARG_DAY to priceDate.day,
                    ARG_START to startDate, ARG_END to endDate, ARG_CANCELABLE to cancelable,
                )
            }
    }
}
