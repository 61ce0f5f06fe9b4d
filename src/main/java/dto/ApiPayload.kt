package dto

/**
 * Body of MobileServiceApi's _app/mobile/modeDetailData (getMobileDetail, getMobileDetailCall):
 * the device rows asked for by md_idx and tk_idx.
 */
class ApiPayload(val items: List<ApiItem>? = null)

/**
 * One device row of ApiPayload, with the fields its readers use: MobileDetailActivity builds a
 * PlanItem2 from the first row ("Y"/"N" in isHidden and flag, a decimal in countValue), and the
 * compare screen keeps its first month option only when status is "Y".
 */
class ApiItem(
    val code: String? = null,
    val title: String? = null,
    val state: String? = null,
    val count: String? = null,
    val memo: String? = null,
    val kind: String? = null,
    val subtitle: String? = null,
    val secondKind: String? = null,
    val countValue: String? = null,
    val isHidden: String? = null,
    val detail: String? = null,
    val extra: String? = null,
    val type: String? = null,
    val price: String? = null,
    val flag: String? = null,
    val planItems: List<Any?>? = null,
    val status: String? = null,
)
