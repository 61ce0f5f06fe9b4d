package usage;

/** Where a billing-discount card is picked: the card's origin in the card dialogs. */
public final class AftercardKind {

    private AftercardKind() {
    }

    public enum Origin {
        /** Picked on a mobile or cable consultation screen. */
        AFTERCARD_MOB,
        /** Picked in the card list of the main menu. */
        AFTERCARD_LIST
    }
}
