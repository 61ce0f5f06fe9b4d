package discountcard

// Bodies (ApiResponse.data) of MobileServiceApi answers. No caller reads a field of them, so they
// declare none; each names the path(s) it answers.

/** _app/DiscountCardBookMarker/modeListData */
class DiscountBookMarkListResponse

/** _app/discountCardBookMarker/modeDeleteOrSaveData */
class DiscountBookMarkResponse

/** _app/discountCard/modeDetailData */
class DiscountCardDetailResponse

/** _app/discountCard/modeListDiscountCard */
class DiscountCardListResponse
