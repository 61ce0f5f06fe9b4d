/*
 * Wraps a GamusaData and an optional plan detail in the shared option-calculator builder, so
 * bundle extras can be attached.
 */
package discount

import app.plan.PlanDetail
import calc.GamusaData

/** The 가족무한사랑 bundle calculator. */
class GamusaDialog : OptionDiscountDialog() {
    class Builder @JvmOverloads constructor(data: GamusaData, planDetail: PlanDetail? = null) : OptionBuilder(data, planDetail) {
        /**
         * Builds the data from the name with a null first argument, then sets the discount before
         * delegating.
         */
        constructor(calcName: String, discount: Int, planDetail: PlanDetail?) :
            this(GamusaData(null, calcName).also { it.discount = discount }, planDetail)
    }
}
