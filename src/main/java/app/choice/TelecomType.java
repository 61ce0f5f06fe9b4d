package app.choice;

/** Which consultation a carrier comparison belongs to. */
public enum TelecomType {
    MOBILE,
    CABLE
}
