/*
 * Supplies SimpleData to the shared option builder, whose build() makes the calculator dialog.
 */
package discount

import app.plan.PlanDetail
import calc.SimpleData

/** The 심플 bundle calculator. */
class SimpleDiscountDialog : OptionDiscountDialog() {
    class Builder @JvmOverloads constructor(data: SimpleData, planDetail: PlanDetail? = null) : OptionBuilder(data, planDetail) {
        /**
         * Starts SimpleData with no carrier and with the given discount already set.
         */
        constructor(calcName: String, discount: Int, planDetail: PlanDetail?) :
            this(SimpleData(null, calcName).also { it.discount = discount }, planDetail)
    }
}
