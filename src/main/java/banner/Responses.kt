package banner

// Bodies (ApiResponse.data) of MobileServiceApi answers. No caller reads a field of them, so they
// declare none; each names the path(s) it answers.

/** _app/BannerManagerMobile/modeBannerByIdx */
class BannerResponse

/** _app/BannerManagerMobile/modeBannerImg */
class BannerImageResponse

/** _app/BannerManagerMobile/modeBannerAddCnt */
class BannerCountResponse
