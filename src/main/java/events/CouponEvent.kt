package events

/** The coupon list to show: its title and coupon images (empty when there are none). */
class CouponEvent(val title: String, val images: List<String>)

/** A storage card (수납카드) payment amount chosen in its dialog. */
class PaymentEvent(val amount: Int)
