package contract;

/**
 * The term of a selective contract (선택약정): its label and the value sent for it.
 */
public enum ContractPeriod {
    MONTHS_12("12개월", "12"),
    MONTHS_24("24개월", "24");

    private final String label;
    private final String value;

    ContractPeriod(String label, String value) {
        this.label = label;
        this.value = value;
    }

    public String getLabel() {
        return label;
    }

    public String getValue() {
        return value;
    }

    @Override
    public String toString() {
        return value;
    }
}
