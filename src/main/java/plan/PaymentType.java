package plan;

/**
 * How the device price is paid when it is not paid by installments: cash, points, another
 * payment or the storage card; NONE keeps the installments.
 */
public enum PaymentType {
    NONE,
    CASH,
    POINT,
    OTHER,
    STORAGE_CARD
}
