package app.plan;

/**
 * Whether a discount amount is a fixed price or a percentage.
 */
public enum DiscountDetail {
    PRICE,
    PERCENT
}
