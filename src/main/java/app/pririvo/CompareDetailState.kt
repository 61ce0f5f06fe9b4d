package app.pririvo

import app.spec.SupportInfo

/** The device shown on the support-price detail screen, with the colour picked (selectedIndex). */
data class CompareDetailState(val spec: CompareSpec, val selectedIndex: Int)

/** A device's spec: its spec index (ps_idx), its colours and the spec text (null when unknown). */
class CompareSpec(
    val specId: String = "",
    val colors: List<SpecColor> = emptyList(),
    val mobileInfo: SupportInfo? = null,
)

class SpecColor(val imageUrl: String = "", val colorName: String = "", val colorCode: String = "")
