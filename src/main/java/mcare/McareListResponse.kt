package mcare

/**
 * Body of MobileServiceApi's _app/McareIns/modeGetMcareList and modeGetMcareListbyIdx: the M-Care+
 * products; MobileDetailActivity compares the first one's code with the selected product.
 */
class McareListResponse(val items: List<McareItem> = emptyList())

class McareItem(val code: String? = null)
