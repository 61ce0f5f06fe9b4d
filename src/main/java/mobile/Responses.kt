package mobile

// Bodies (ApiResponse.data) of MobileServiceApi answers; each names the path(s) it answers.

/** _app/mobile/modeListMobile_trend: the devices of a carrier (or every device), in the order asked for. */
class MobileTrendResponse(val list: List<TrendDevice> = emptyList())

/** A device row: index (md_idx), model code (md_model), spec index (ps_idx), name, kind (md_kind), factory price. */
class TrendDevice(
    @com.google.gson.annotations.SerializedName("md_idx") val index: String = "",
    @com.google.gson.annotations.SerializedName("md_model") val modelCode: String = "",
    @com.google.gson.annotations.SerializedName("ps_idx") val specIndex: String = "",
    @com.google.gson.annotations.SerializedName("md_name") val name: String = "",
    @com.google.gson.annotations.SerializedName("md_kind") val kind: String = "",
    @com.google.gson.annotations.SerializedName("md_price") val price: Int = 0,
)

/** _app/mobile/modeListMobileEvent */
class MobileEventListResponse

/** _app/mobile/modeDetailMobileEvent */
class MobileEventDetailResponse

/** _app/mobile/modeListMobileMaker, _app/phoneSpec/modeListPhoneMaker */
class MakerListResponse

/** _app/bookMarker/modeListBookMarker */
class BookMarkerListResponse

/** _app/bookMarker/modeSaveBookMarker, /_app/bookMarker/modeDeleteBookMarker */
class DeviceType

/** _app/PhoneSpec/modeListMobileSpec */
class MobileSpecListResponse

/** _app/PhoneSeries/modeListPhoneSeries */
class PhoneSeriesResponse
