package benefit

import app.plan.CartItem
import calc.BaseCalcData

/**
 * A discount calculator's result: the data it saved, the discount it gave this line, and the plan
 * rows of the bundle with the one this screen's line is on (selectedIndex).
 */
open class DiscountOption(
    val calcData: BaseCalcData?,
    val discount: Int,
    private val items: List<CartItem>,
    val selectedIndex: Int = 0,
) {
    fun getItem(index: Int): CartItem = items[index]
}

/** A calculator result handed over with the cable consultation's data. */
class PlanPayload(calcData: BaseCalcData?, discount: Int, items: List<CartItem>, selectedIndex: Int = 0) :
    DiscountOption(calcData, discount, items, selectedIndex)
