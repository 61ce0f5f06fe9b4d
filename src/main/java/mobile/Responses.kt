package mobile

// Bodies (ApiResponse.data) of MobileServiceApi answers. No caller reads a field of them, so they
// declare none; each names the path(s) it answers.

/** _app/mobile/modeListMobile_trend */
class MobileTrendResponse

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
