package mcare

/**
 * Body of MobileServiceApi's _app/McareIns/modeGetMcareList and modeGetMcareListbyIdx: the M-Care+
 * products; MobileDetailActivity compares the first one's code with the selected product.
 */
class McareListResponse(val items: List<McareItem> = emptyList())

/** One M-Care+ product: monthly price in won, the platform it covers ("ANDROID" or "IOS"). */
class McareItem(
    val code: String? = null,
    val name: String = "",
    val price: Int = 0,
    val type: String = "",
    val coverage: String = "",
    val platform: String = "",
)
