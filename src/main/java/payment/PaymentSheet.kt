package payment

/** What a payment choice hands back: the amount paid by the storage card. */
class PaymentSheet {
    fun interface PaymentCallback {
        fun onPaymentSelected(amount: Int)
    }
}
