package receiptdata;

/**
 * How the charges of a payment request are paid.
 */
public enum PayMethod {
    CASH("현금"),
    CARD("카드"),
    SK_GIFT("SK상품권"),
    OK_CASHBACK("OK캐쉬백"),
    POINT("포인트");

    private final String displayName;

    PayMethod(String displayName) {
        this.displayName = displayName;
    }

    public String getDisplayName() {
        return displayName;
    }
}
