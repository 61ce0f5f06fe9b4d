package guide

// Bodies (ApiResponse.data) of MobileServiceApi answers. No caller reads a field of them, so they
// declare none; each names the path(s) it answers.

/** _app/PopupGuide_etc_Guide/modeListEtcGuide_new */
class EtcGuideResponse

/** _app/PopupGuide_appShow/modeAppshow */
class AppShowGuideResponse

/** _app/popupGuide_transmission/modeListTranmissionGuide_new */
class TransmissionGuideResponse

/** _app/PopupGuide_serviceJoin/modeListServiceJoinGuide_new */
class ServiceJoinGuideResponse

/** _app/popupGuide_appUse/modeListAppUseGuide_new */
class AppUseGuideResponse
