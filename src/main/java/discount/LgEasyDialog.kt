/*
 * Wraps an LgEasyData and an optional plan detail in the shared option-calculator builder, so
 * bundle extras can be attached.
 */
package discount

import app.plan.PlanDetail
import calc.LgEasyData

/** The 쉬운 가족결합 bundle calculator. */
class LgEasyDialog : OptionDiscountDialog() {
    class Builder @JvmOverloads constructor(data: LgEasyData, planDetail: PlanDetail? = null) : OptionBuilder(data, planDetail) {
        /**
         * Builds the data from the name with a null first argument, then sets the discount before
         * delegating.
         */
        constructor(calcName: String, discount: Int, planDetail: PlanDetail?) :
            this(LgEasyData(null, calcName).also { it.discount = discount }, planDetail)
    }
}
