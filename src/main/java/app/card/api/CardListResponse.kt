package app.card.api

/**
 * Body of MobileServiceApi's _app/discountCard/modeListSelectDiscountCard and _app/CardList/modeCardList:
 * result "Y" when cards are listed, and the cards; PdfGenerateTask reads each card's type code.
 */
class CardListResponse(val result: String = "", val items: ArrayList<CardItem> = ArrayList())

class CardItem(val type: String? = null, val productCode: String? = null)
