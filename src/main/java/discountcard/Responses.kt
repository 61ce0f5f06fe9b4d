package discountcard

// Bodies (ApiResponse.data) of MobileServiceApi answers. No caller reads a field of them, so they
// declare none; each names the path(s) it answers.

/** _app/DiscountCardBookMarker/modeListData */
class DiscountBookMarkListResponse

/** _app/discountCardBookMarker/modeDeleteOrSaveData */
class DiscountBookMarkResponse

/** _app/discountCard/modeDetailData: one partner card. */
class DiscountCardDetailResponse(val item: card.CardDetail? = null)

/** _app/discountCard/modeListDiscountCard: the partner cards of a kind for a carrier. */
class DiscountCardListResponse(val items: List<card.CardDetail>? = null)
