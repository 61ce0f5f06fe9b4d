package app.plan;

/**
 * The form group a consultation form is printed in: adult, youth, or youth on a device change;
 * for carriers that group their forms by how the customer joins, new line, number portability or
 * device change (named as the JoinType constants).
 */
public enum FormConfig {
    ADULT("성인"),
    YOUTH("청소년"),
    YOUTH_CHANGE("청소년 기변"),
    NEW("신규"),
    MNP("번호이동"),
    CHANGE("기기변경");

    private final String label;

    FormConfig(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

    /** The group a label from the server names, or null for an unknown label. */
    public static FormConfig fromLabel(String label) {
        for (FormConfig config : values()) {
            if (config.label.equals(label)) return config;
        }
        return null;
    }
}
