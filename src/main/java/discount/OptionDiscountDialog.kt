package discount

import app.plan.PlanDetail
import calc.CalcData

/** A calculator that also keeps extra options chosen with the bundle. */
open class OptionDiscountDialog : DiscountDialog() {
    abstract class OptionBuilder(data: CalcData, planDetail: PlanDetail?) : Builder(data, planDetail) {
        fun setExtraOptions(options: java.util.ArrayList<Any?>?) = apply { data.extraOptions = options }
    }
}
