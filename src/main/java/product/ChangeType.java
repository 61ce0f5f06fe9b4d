package product;

/**
 * Kind of device subscription or trade-in program a plan is sold with.
 */
public enum ChangeType {
    TYPE_CHANGE,
    TYPE_RESELL,
    TYPE_POSTPONE,
    TYPE_POSTPONE_SUBSCRIPT,
    TYPE_SUBSCRIPT,
    TYPE_IMMEDIATE_COMPENSATION,
    TYPE_ADVANCE_COMPENSATION,
    TYPE_RENTAL_NONE,
    TYPE_RENTAL_EXEMPTION,
    TYPE_RENTAL_SUBSCRIPT;

    /**
     * The rentals paid by their own monthly fee: plain and with a subscription (not the exemption
     * kind).
     */
    public static boolean isRentalType(ChangeType type) {
        return type == TYPE_RENTAL_NONE || type == TYPE_RENTAL_SUBSCRIPT;
    }

    /**
     * The trade-in programs that compensate the device price at once or in advance.
     */
    public static boolean isCompensationType(ChangeType type) {
        return type == TYPE_IMMEDIATE_COMPENSATION || type == TYPE_ADVANCE_COMPENSATION;
    }

    /**
     * The programs sold on their own installment term, which the consultation may not change.
     */
    public static boolean isInstallmentFixed(ChangeType type) {
        return type == TYPE_RESELL || type == TYPE_SUBSCRIPT || type == TYPE_POSTPONE_SUBSCRIPT;
    }
}
