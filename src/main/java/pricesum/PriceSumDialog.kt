/*
 * The dialog itself adds nothing to OptionDiscountDialog. Its Builder extends OptionBuilder with
 * an optional dcItem, set through a chainable setter.
 */
package pricesum

import app.plan.PlanDetail
import calc.PriceSumData
import discount.OptionDiscountDialog
import telecom.Carrier

/** The 프라이스 bundle calculator; it also keeps the store's discount item (DcMainData). */
class PriceSumDialog : OptionDiscountDialog() {
    class Builder @JvmOverloads constructor(data: PriceSumData, planDetail: PlanDetail? = null) : OptionBuilder(data, planDetail) {
        /**
         * Builds the PriceSumData from the carrier and name and sets its discount before handing
         * it on.
         */
        constructor(carrier: Carrier?, calcName: String, discount: Int, planDetail: PlanDetail?) :
            this(PriceSumData(carrier, calcName).also { it.discount = discount }, planDetail)

        var dcItem: Any? = null
            private set

        fun setDcItem(item: Any?) = apply { dcItem = item }
    }
}
