package app.model

/**
 * One plan's support for a device on a base date, with the amounts before the change and now, in
 * won as digits ("18" when the server could not confirm it): device-change support (chulgoPrice
 * before, devicePrice now), new-line support (gongsiPrice, gongsiNewPrice) and number-porting
 * support (mnpPrice, mnpNewPrice). gongsiNotice is the day (yyyy-MM-dd) the support was announced.
 */
class YogumChange(
    val baseDate: String = "",
    val planCode: String = "",
    val dalmelinText: String = "",
    val devicePrice: String = "",
    val chulgoPrice: String = "",
    val gongsiNewPrice: String = "",
    val gongsiPrice: String = "",
    val mnpNewPrice: String = "",
    val mnpPrice: String = "",
    val gongsiNotice: String = "",
)
