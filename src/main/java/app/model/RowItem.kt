package app.model

/** One carrier's row of the standard-months dialog: its installment months (title) and contract months (value). */
data class RowItem(val title: String, val value: String)
