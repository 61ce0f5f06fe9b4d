/*
 * Holds one promotion and carries it between Android components as a Parcelable. choices, amounts
 * and types are read side by side, one entry each per choice. selectedType is the only field that
 * can change after construction.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * A promotion offered on a plan: its title, description and footer (HTML with braces for angle
 * brackets), a notice, and its choices, each with an amount (a number as text) and a type
 * (DiscountDetail name, e.g. PERCENT); selectedType is the type of the choice taken.
 */
public class AddonItem implements Parcelable {
    /**
     * Fields start empty, so an item made with the no-argument constructor has no nulls.
     */
    private String title = "";
    private String description = "";
    private String footer = "";
    private String notice = "";
    private List<String> choices = new ArrayList<>();
    private List<String> amounts = new ArrayList<>();
    private List<String> types = new ArrayList<>();
    private String selectedType = "";

    public AddonItem() {
    }

    /**
     * The lists are stored as passed, not copied, so later changes to them show through this item.
     * selectedType stays empty here.
     */
    public AddonItem(String title, String description, String footer, String notice, List<String> choices,
                     List<String> amounts, List<String> types) {
        this.title = title;
        this.description = description;
        this.footer = footer;
        this.notice = notice;
        this.choices = choices;
        this.amounts = amounts;
        this.types = types;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getFooter() {
        return footer;
    }

    public String getNotice() {
        return notice;
    }

    public List<String> getChoices() {
        return choices;
    }

    public List<String> getAmounts() {
        return amounts;
    }

    public List<String> getTypes() {
        return types;
    }

    public String getSelectedType() {
        return selectedType;
    }

    public void setSelectedType(String selectedType) {
        this.selectedType = selectedType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(description);
        dest.writeString(footer);
        dest.writeString(notice);
        dest.writeStringList(choices);
        dest.writeStringList(amounts);
        dest.writeStringList(types);
        dest.writeString(selectedType);
    }

    protected AddonItem(Parcel in) {
        title = in.readString();
        description = in.readString();
        footer = in.readString();
        notice = in.readString();
        // readStringList fills the lists already created by the field initializers, which run
        // before this constructor body.
        in.readStringList(choices);
        in.readStringList(amounts);
        in.readStringList(types);
        selectedType = in.readString();
    }

    /**
     * Used by Parcel and Bundle to rebuild items and arrays of them.
     */
    public static final Creator<AddonItem> CREATOR = new Creator<AddonItem>() {
        @Override
        public AddonItem createFromParcel(Parcel in) {
            return new AddonItem(in);
        }

        @Override
        public AddonItem[] newArray(int size) {
            return new AddonItem[size];
        }
    };
}
