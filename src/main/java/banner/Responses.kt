package banner

// Bodies (ApiResponse.data) of MobileServiceApi answers. No caller reads a field of them, so they
// declare none; each names the path(s) it answers.

/** _app/BannerManagerMobile/modeBannerByIdx: the banner text of a carrier (none when it has no card banner). */
class BannerResponse(val banner: String? = null)

/** _app/BannerManagerMobile/modeBannerImg: the card purchase banner of a carrier. */
class BannerImageResponse(val idx: String = "", val imageUrl: String = "", val linkUrl: String = "", val title: String = "")

/** _app/BannerManagerMobile/modeBannerAddCnt */
class BannerCountResponse
