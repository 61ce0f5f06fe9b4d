package discount

/** The result of a discount shown for editing: the amount kept for the item at index. */
class DiscountResultDialog {
    fun interface Listener {
        fun onResult(index: Int, amount: Int)
    }
}
