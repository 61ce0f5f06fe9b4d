package receiptdata;

/**
 * The charges a payment request (수납 요청서) can collect.
 */
public enum FeeType {
    CURRENT_MONTH,
    NON_PAYMENT,
    HALBU,
    PENALTY,
    PRE_PAYMENT
}
