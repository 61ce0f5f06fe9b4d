package app.picker

/** The answer of a date picker: the day picked (month 1-12) and the term chosen with it. */
interface DatePickedListener {
    fun onDatePicked(year: Int, month: Int, day: Int, selectTerm: Int)

    fun onCancel()
}
