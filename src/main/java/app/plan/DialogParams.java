package app.plan;

/**
 * One input field of a code/text input dialog: its input type, whether it takes one line, whether
 * it can be edited, its hint, starting text and whether it must be filled.
 */
public class DialogParams {
    private final int inputType;
    private final boolean singleLine;
    private boolean editable = true;
    private String hint = "";
    private String defaultText = "";
    private boolean required;

    public DialogParams(int inputType, boolean singleLine) {
        this.inputType = inputType;
        this.singleLine = singleLine;
    }

    public boolean isSingleLine() {
        return singleLine;
    }

    public int getInputType() {
        return inputType;
    }

    public boolean isEditable() {
        return editable;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public String getHint() {
        return hint;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public String getDefaultText() {
        return defaultText;
    }

    public void setDefaultText(String defaultText) {
        this.defaultText = defaultText;
    }

    public boolean isRequired() {
        return required;
    }

    public void setRequired(boolean required) {
        this.required = required;
    }
}
