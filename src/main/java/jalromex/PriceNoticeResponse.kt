package jalromex

import chulgong.ChulGongListResponse
import notice.PriceNotice

/** What the daily support-price notice shows: the notice and the day's price changes. */
class PriceNoticeResponse(val notice: PriceNotice, val priceInfo: ChulGongListResponse)
