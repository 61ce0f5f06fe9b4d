package checkout;

/** Which consultation screen the product popups are shown on. */
public enum CheckoutType {
    MOBILE,
    CABLE
}
