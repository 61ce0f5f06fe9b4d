package benefit

/**
 * The standard installment benefit (표준 할부 약정) of a carrier: plan and device with their prices
 * and its description. updateCount grows with every answer so each one is a new state.
 */
data class BenefitState(
    val planName: String? = null,
    val planPrice: String? = null,
    val deviceName: String? = null,
    val devicePrice: String? = null,
    val description: String? = null,
    val updateCount: Int = 0
)
