package info

/**
 * The price part of a printed consultation: the texts the screen shows, in the order the screen
 * hands them over (device and plan rows, discounts, contract term and its unit, charges, totals).
 */
class PriceInfo(
    val description: String,
    val deviceValue: String,
    val address: String,
    val deviceDetail: String,
    val planDetail: String,
    val planValue: String,
    val contract: String,
    val contractDetail: String,
    val card: String,
    val cardAmount: String,
    val monthlyDetail: String,
    val firstDiscount: String,
    val monthlyPrice: String,
    val secondDiscount: String,
    val contractValue: String,
    val contractUnit: String,
    val charge: String,
    val balance: String,
    val total: String,
    val amount: String,
)
