package calc

import app.plan.PlanDetail
import model.JoinInfo
import telecom.Carrier

/**
 * What each discount calculator saves on the plan: the carrier, the calculator's name, the lines
 * it was worked out for (the plan detail of each line entered), the discount it gave, and its
 * code suffix (BaseCalcData).
 */
open class CalcData(carrier: Carrier?, val calcName: String, codeSuffix: String) : BaseCalcData(carrier, codeSuffix) {
    val lines: ArrayList<PlanDetail> = ArrayList()
    var discount: Int = 0
}

class PriceSumData(carrier: Carrier?, calcName: String, var joinInfo: JoinInfo? = null) : CalcData(carrier, calcName, "P")

class LgEasyData(carrier: Carrier?, calcName: String) : CalcData(carrier, calcName, "E")

class GamusaData(carrier: Carrier?, calcName: String) : CalcData(carrier, calcName, "G")

class SimpleData(carrier: Carrier?, calcName: String) : CalcData(carrier, calcName, "S")

class DualData(carrier: Carrier?, calcName: String, val secondCarrier: Carrier?) : CalcData(carrier, calcName, "D")

class UTogetherData(carrier: Carrier?, calcName: String) : CalcData(carrier, calcName, "U")
