/*
 * Holds one selectable device entry on top of the provider and network fields kept by BasePlan,
 * and passes it between Android components as a Parcelable. An item is built from explicit values,
 * from a Parcel through CREATOR, or empty and then filled with setters. writeToParcel and the
 * Parcel constructor must stay in step: base fields first, then the same ten fields in the same
 * order with the same encodings. Several trailing getters and one setter are aliases over code,
 * kind and title for screens that use other names.
 */
package app.plan;

import android.os.Parcel;
import android.os.Parcelable;

public class PlanItem2 extends BasePlan implements Parcelable, Displayable, Labeled {

    private String code;
    private NetworkType kind;
    private String title;
    private String subtitle;
    private String memo;
    /**
     * Only the two constructors that parse a state name change this default, and both fall back to
     * NONE when the name cannot be parsed.
     */
    private PlanState state = PlanState.NONE;

    private int price;
    private boolean checked = false;
    private boolean hidden;


    /**
     * The item's identity for Displayable and Labeled callers is its code, so two items with the
     * same code report the same id.
     */
    @Override
    public String getId() {
        return code;
    }

    public PlanItem2(String provider) {
        super(provider);
    }

    public PlanItem2(String provider,
                    String providerImsi,
                    String telecom,
                    String telecomImsi,
                    String ssid,
                    NetworkType networkType,
                    String code,
                    NetworkType kind,
                    int price,
                    Boolean hidden,
                    String title,
                    String subtitle,
                    String state,
                    String memo,
                    boolean checked
                    ) {
        super(provider, providerImsi, telecom, telecomImsi, ssid, networkType);

        this.code = code;
        this.kind = kind;
        this.price = price;
        // The Boolean argument is unboxed into the primitive field, so a null hidden throws
        // NullPointerException before title, subtitle, state, memo and checked are set.
        this.hidden = hidden;
        this.title = title;
        this.subtitle = subtitle;
        try {
            // valueOf throws IllegalArgumentException for an unknown name and NullPointerException
            // for null, and both land in NONE, so a bad state string never fails construction.
            this.state = PlanState.valueOf(state);
        } catch (Exception exception) {
            this.state = PlanState.NONE;
        }
        this.memo = memo;
        this.checked = checked;
    }


    public PlanItem2(Parcel in) {
        super(in);
        code = in.readString();
        price = in.readInt();
        title = in.readString();
        subtitle = in.readString();
        kind = (NetworkType) in.readSerializable();
        // writeToParcel stores a checked item as 0, so comparing with 0 restores true; changing
        // the encoding on one side only would invert the flag.
        checked = in.readInt() == 0;
        try {
            state = PlanState.valueOf(in.readString());
        } catch (Exception exception) {
            state = PlanState.NONE;
        }
        memo = in.readString();
        // hidden uses the same inverted encoding as checked: 0 means true.
        hidden = in.readInt() == 0;
        // The field initializer has already set psIdx by the time this body runs, since
        // initializers run right after super(in); this read replaces it with the parceled value.
        psIdx = in.readString();


    }

    /**
     * Android looks up this static field by the name CREATOR to rebuild items, so it must keep
     * that name and stay public.
     */
    public static final Creator<PlanItem2> CREATOR = new Creator<PlanItem2>() {
        @Override
        public PlanItem2 createFromParcel(Parcel in) {
            return new PlanItem2(in);
        }

        @Override
        public PlanItem2[] newArray(int size) {
            return new PlanItem2[size];
        }
    };

    public NetworkType getKind() {
        return kind;
    }

    public boolean isChecked() {
        return checked;
    }

    public boolean isHidden() {
        return hidden;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public void setPrice(int price) {

        this.price = price;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setState(PlanState state) {
        this.state = state;
    }

    public void setKind(NetworkType kind) {
        this.kind = kind;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    public String getMemo() {
        return memo;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public int getPrice() {
        return price;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(code);
        dest.writeInt(price);
        dest.writeString(title);
        dest.writeString(subtitle);
        dest.writeSerializable(kind);
        dest.writeInt(checked ? 0 : 1);
        // A null state is written as NONE so the Parcel constructor always reads a valid constant
        // name.
        dest.writeString((state == null ? PlanState.NONE : state).name());
        dest.writeString(memo);
        dest.writeInt(hidden ? 0 : 1);
        dest.writeString(psIdx);

    }

    public String getCode() {
        return code;
    }

    public String getTitle() {
        return title;
    }

    public PlanState getState() {
        return state;
    }

    public PlanItem2() {
        super();
    }

    // The names the consultation screen uses for the device entry.

    public String getAddonCode() {
        return code;
    }

    public NetworkType getDevice() {
        return kind;
    }

    public String getDeviceName() {
        return title;
    }

    private String imageUrl;

    /** The device's picture; the device list does not send one, so it is null. */
    public String getImageUrl() {
        return imageUrl;
    }

    /**
     * 48-month installments are sold for 5G devices only.
     */
    public boolean isLongTermAllowed() {
        // The 5G test is delegated to NetworkType, so the result changes with kind through
        // setKind.
        return NetworkType.isFiveGType(kind);
    }

    /** The device's spec index (ps_idx). */
    private String psIdx = "";


    public String getPsIdx() {
        return psIdx;
    }


    public void setPsIdx(String psIdx) {
        this.psIdx = psIdx;
    }


    // The names the compare screens use for the model code and name.
    public String getModelCode() {
        // Both compare-screen names go through the code and title accessors, so getModelCode
        // equals getId and setModelName changes what getTitle and getDeviceName return.
        return getCode();
    }


    public void setModelName(String modelName) {
        setTitle(modelName);
    }
}
