package app.partner

/** A settlement month (yyyyMM) with its label and its settlement status ("open", "closed", …). */
data class CommissionMonth(val ym: String, val label: String, val settlementStatus: String)
