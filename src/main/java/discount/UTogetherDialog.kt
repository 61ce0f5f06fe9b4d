/*
 * Supplies UTogetherData to the shared option builder, whose build() makes the calculator dialog.
 */
package discount

import app.plan.PlanDetail
import calc.UTogetherData
import telecom.Carrier

/** The 투게더 bundle calculator. */
class UTogetherDialog : OptionDiscountDialog() {
    class Builder @JvmOverloads constructor(data: UTogetherData, planDetail: PlanDetail? = null) : OptionBuilder(data, planDetail) {
        /**
         * The carrier, which may be null, goes straight into UTogetherData, with the discount set
         * before the builder takes it.
         */
        constructor(carrier: Carrier?, calcName: String, discount: Int, planDetail: PlanDetail?) :
            this(UTogetherData(carrier, calcName).also { it.discount = discount }, planDetail)
    }
}
