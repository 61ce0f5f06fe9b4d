package data.card

import app.api2.MobileServiceApi
import card.CardDetail

/** The partner cards (제휴카드) of a carrier and one card's detail, from the app's server. */
class CardRepository(private val api: MobileServiceApi) {
    suspend fun getCards(options: Map<String, String>): CardList =
        CardList(api.listDiscountCards(options).data?.items.orEmpty())

    suspend fun getCardDetail(idx: String): CardDetail =
        api.getDiscountCardDetail(idx).data?.item ?: CardDetail()
}

/** The cards a card lookup answered. */
data class CardList(val cards: List<CardDetail>)
