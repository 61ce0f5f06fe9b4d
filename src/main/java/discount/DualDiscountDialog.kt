package discount

import app.plan.PlanDetail
import calc.DualData
import telecom.Carrier

/** The 듀얼 bundle calculator, across the screen's carrier and a second one. */
class DualDiscountDialog : OptionDiscountDialog() {
    class Builder @JvmOverloads constructor(data: DualData, planDetail: PlanDetail? = null) : OptionBuilder(data, planDetail) {
        constructor(carrier: Carrier?, subCarrier: Carrier?, secondCarrier: Carrier?, calcName: String, discount: Int, planDetail: PlanDetail?) :
            this(DualData(carrier ?: subCarrier, calcName, secondCarrier).also { it.discount = discount }, planDetail)
    }
}
