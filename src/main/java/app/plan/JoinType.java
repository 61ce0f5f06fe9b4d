package app.plan;

/**
 * How the customer joins: new line, number portability or device change.
 */
public enum JoinType {
    NONE(""),
    NEW("신규"),
    MNP("번호이동"),
    CHANGE("기기변경");

    private final String label;

    JoinType(String label) {
        this.label = label;
    }

    /**
     * The name printed on forms and titles.
     */
    public String getLabel() {
        return label;
    }

    /**
     * The join types a form can be ticked with for the carrier, NONE first (the form dialog drops
     * it and shows one option per other type).
     */
    public static JoinType[] kindsFor(telecom.Carrier carrier) {
        return values();
    }
}
