package app.plan;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One input field of the code input dialog: its input type, whether it keeps to one line, its
 * hint, the text it starts with, whether that text may be changed, and whether it is marked as
 * required.
 */
public class DialogParams implements Parcelable {
    private final int inputType;
    private final boolean singleLine;
    private String hint = "";
    private String text = "";
    private boolean editable = true;
    private boolean required;

    public DialogParams(int inputType, boolean singleLine) {
        this.inputType = inputType;
        this.singleLine = singleLine;
    }

    public int getInputType() {
        return inputType;
    }

    public boolean isSingleLine() {
        return singleLine;
    }

    public String getHint() {
        return hint;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public boolean isEditable() {
        return editable;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public boolean isRequired() {
        return required;
    }

    public void setRequired(boolean required) {
        this.required = required;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(inputType);
        dest.writeInt(singleLine ? 1 : 0);
        dest.writeString(hint);
        dest.writeString(text);
        dest.writeInt(editable ? 1 : 0);
        dest.writeInt(required ? 1 : 0);
    }

    protected DialogParams(Parcel in) {
        inputType = in.readInt();
        singleLine = in.readInt() == 1;
        hint = in.readString();
        text = in.readString();
        editable = in.readInt() == 1;
        required = in.readInt() == 1;
    }

    public static final Creator<DialogParams> CREATOR = new Creator<DialogParams>() {
        @Override
        public DialogParams createFromParcel(Parcel in) {
            return new DialogParams(in);
        }

        @Override
        public DialogParams[] newArray(int size) {
            return new DialogParams[size];
        }
    };

    // The cable screen's name for a field that offers to clear what was typed.
    private boolean clearable;

    public void setClearable(boolean clearable) {
        this.clearable = clearable;
    }
}
