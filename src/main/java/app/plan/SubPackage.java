/*
 * Holds one item of an IoT package in two groups of fields. The first group is its id, code, name,
 * category, type, unit price and count. The second is the catalogue terms, which are filled one at
 * a time through the setters. Both groups travel in a Parcel: writeToParcel writes the first group
 * field by field and then calls writeTerms, and the Parcel constructor reads them back in that
 * same order before calling readTerms. The Displayable methods getIndex, getServiceType and
 * getPriority return the id, the type and the unit price.
 */
package app.plan;

import android.os.Parcel;
import android.os.Parcelable;

/** A device or service inside an IoT package: its id, name, kind, unit price and count. */
public class SubPackage implements Parcelable, Displayable {
    private String id = "";
    private String packageCode = "";
    private String name = "";
    private String category = "";
    /**
     * The type is private and has no setter, so it is IOT_TER unless a parcel replaces it. It must
     * not be null, because writeToParcel calls name() on it.
     */
    private ServiceType2 type = ServiceType2.IOT_TER;
    private int price;
    /**
     * The count starts at 1, so an item made with the no-argument constructor counts once.
     */
    private int count = 1;

    public SubPackage() {
    }

    public String getId() {
        return id;
    }

    public String getPackageCode() {
        return packageCode;
    }

    public String getName() {
        return name;
    }

    public String getCategory() {
        return category;
    }

    public ServiceType2 getType() {
        return type;
    }

    public int getPrice() {
        return price;
    }

    public int getCount() {
        return count;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(packageCode);
        dest.writeString(name);
        dest.writeString(category);
        // The enum is written by its constant name and read back with valueOf, which throws
        // IllegalArgumentException for a name the enum lacks. Renaming a constant therefore breaks
        // any parcel that still holds the old name.
        dest.writeString(type.name());
        dest.writeInt(price);
        dest.writeInt(count);
        // The contract terms come after the seven base fields, so the reading constructor must
        // also call readTerms last.
        writeTerms(dest);
    }

    /**
     * A Parcel has no field names, so this constructor reads strictly by position. Any change to
     * the order in writeToParcel or writeTerms must be made on this side too.
     */
    protected SubPackage(Parcel in) {
        id = in.readString();
        packageCode = in.readString();
        name = in.readString();
        category = in.readString();
        type = ServiceType2.valueOf(in.readString());
        price = in.readInt();
        count = in.readInt();
        readTerms(in);
    }

    public static final Creator<SubPackage> CREATOR = new Creator<SubPackage>() {
        @Override
        public SubPackage createFromParcel(Parcel in) {
            return new SubPackage(in);
        }

        @Override
        public SubPackage[] newArray(int size) {
            return new SubPackage[size];
        }
    };

    // ---- A package of the saved consultation, filled from its catalogue entry: code, kind,
    // ---- monthly fee, contract terms, tag, fee code and the index it is looked up by.

    private String kind = "";
    private int monthly;
    private int duration;
    private int period;
    private String packageTag = "";
    private String sourceId = "";
    private int fee;
    private String feeCode = "";

    /**
     * Writes the four strings first and then the four ints. For example, kind is the first string
     * and fee the last int, and readTerms reads them back in exactly this order.
     */
    private void writeTerms(Parcel dest) {
        for (String text : new String[]{kind, packageTag, sourceId, feeCode}) {
            dest.writeString(text);
        }
        for (int value : new int[]{monthly, duration, period, fee}) {
            dest.writeInt(value);
        }
    }

    private void readTerms(Parcel in) {
        kind = in.readString();
        packageTag = in.readString();
        sourceId = in.readString();
        feeCode = in.readString();
        monthly = in.readInt();
        duration = in.readInt();
        period = in.readInt();
        fee = in.readInt();
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCode(String code) {
        this.packageCode = code;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setKind(String kind) {
        this.kind = kind;
    }

    public void setMonthly(int monthly) {
        this.monthly = monthly;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setPeriod(int period) {
        this.period = period;
    }

    public void setPackageTag(String packageTag) {
        this.packageTag = packageTag;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public String getSourceId() {
        return sourceId;
    }

    public void setFee(int fee) {
        this.fee = fee;
    }

    public void setFeeCode(String feeCode) {
        this.feeCode = feeCode;
    }

    /** The catalogue index (cd_idx) the package is looked up by: its id. */
    public String getIndex() {
        return id;
    }

    public ServiceType2 getServiceType() {
        return getType();
    }

    /** A package's devices are listed by their price, dearest first. */
    @Override
    public int getPriority() {
        return price;
    }
}
