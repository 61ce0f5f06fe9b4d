package chulgong

// Bodies (ApiResponse.data) of MobileServiceApi answers; each names the path(s) it answers.

/** _app/ChulGongHistory/modeChulGongEntireList, _app/ChulGongHistory/modeChulGongListSelectData */
class ChulGongListResponse(val items: List<ChulGongItem> = emptyList())

/**
 * One change of a device's prices on a day: its factory price (chulgo) or a carrier's support
 * (gongsi) before and after, in won.
 */
class ChulGongItem(
    val date: String = "",
    val telecom: String = "",
    val modelName: String = "",
    val kind: String = "",
    val before: Int = 0,
    val after: Int = 0,
)

/** _app/ChulGongHistory/modeChulGongDtls: a device's spec at a carrier and its history on a day. */
class ChulGongDetailResponse(
    val spec: app.pririvo.CompareSpec? = null,
    val history: app.midano.MidaNoDetail? = null,
)

/** _app/ChulGongHistory/modeChulGongEntireList_part */
class ChulGongPartResponse
