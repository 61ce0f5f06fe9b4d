/*
 * Holds one selectable plan item: kind, code, name, headline, rank, level, tier, group, devices,
 * and two lists the consultation screen calls rates (tags) and benefits (options). It travels
 * between Android components as a Parcelable, so writeToParcel and the Parcel constructor must
 * keep the same field order and types. The copy constructor shares the lists and the array rather
 * than copying them. The alias getters map the screen's names onto these fields.
 */
package app.plan;

import android.os.Parcel;
import android.os.Parcelable;

import app.common.Benefit;
import app.consulting.BohumAction;
import app.rate.PlanRate;

import java.util.ArrayList;
import java.util.List;

public class PlanOption implements Parcelable, Cloneable,Displayable, Labeled {


    /**
     * Strings default to "" and lists to empty ArrayLists, so getters return non-null values until
     * a setter stores null.
     */
    private String kind = "";
    private String code = "";
    private String name = "";
    private String headline = "";
    private String detail = "";
    private int rank = 0;
    private int level = 0;
    private Device[] devices;
    private BohumAction.Tier tier = BohumAction.Tier.NONE;
    private String group = "";
    /**
     * A raw list whose elements getPrice casts to PlanRate.
     */
    private List tags = new ArrayList();
    private boolean selected = false;
    private List options = new ArrayList();
    private boolean marked = false;

    DetailInfo detailInfo;

    public PlanOption() {
    }

    public void setDevices(Device[] devices) {
        this.devices = devices;
    }

    public void setOptions(List optionList)
    {
        this.options = optionList;
    }

    public void setMarked(boolean marked) {
        this.marked = marked;
    }

    public void setDetailInfo(DetailInfo detailInfo) {
        this.detailInfo = detailInfo;

    }

    public PlanOption(String name, int rank, BohumAction.Tier tier)
    {
        this.name = name;
        this.rank = rank;
        this.tier = tier;
    }
    public void setLevel(int level) {
        this.level = level;
    }

    public void setTier(BohumAction.Tier tier) {
        this.tier = tier;
    }

    public void setTags(List tags) {
        this.tags = tags;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public void setKind(String kind) {

        this.kind = kind;

    }

    public void setHeadline(String subject) {
        this.headline = subject;
    }

    public void setCode(String code) {

        this.code = code;

    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRank(int rank) {

        this.rank = rank;

    }

    public void setDetail(String detail) {

        this.detail = detail;

    }

    @Override
    public String matchName(String name)
    {
        // A case-insensitive containment test that returns this item's full name, or null if there
        // is no match. Example: name "Apple Music" with query "music" returns "Apple Music". A
        // null query would throw.
        if(this.name.toLowerCase().contains(name.toLowerCase()))
        {
            return this.name;
        }

        return null;
    }

    @Override
    public int getLevel() {
        return level;
    }

    @Override
    public String getHeadline() {

        return headline;

    }

    public Device[] getDevices() {
        return devices;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    public List getOptions() {
        return options;
    }

    public  DetailInfo getDetailInfo() {
        return detailInfo;
    }

    public BohumAction.Tier getTier() {
        return tier;
    }

    public List getTags() {
        return tags;
    }

    public String getGroup() {
        return group;
    }

    public String getKind() {

        return kind;

    }


    public String getSubject() {

        return headline;

    }


    public String getCode() {

        return code;

    }


    public String getName() {

        return name;

    }

    public int getRank() {

        return rank;

    }


    public String getDetail() {

        return detail;

    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // Written in the exact order the Parcel constructor reads; each boolean is sent as the int
        // 1 or 0.
        dest.writeString(kind);
        dest.writeString(headline);
        dest.writeString(name);
        dest.writeString(code);
        dest.writeString(detail);
        dest.writeInt(rank);
        dest.writeInt(level);
        dest.writeParcelable(detailInfo, flags);
        dest.writeParcelableArray(devices, flags);
        dest.writeSerializable(tier);
        dest.writeString(group);
        dest.writeList(tags);
        dest.writeInt(selected ? 1 : 0);
        dest.writeList(options);
        dest.writeInt(marked ? 1 : 0);
        dest.writeInt(ratesShown ? 1 : 0);
        dest.writeInt(benefitsShown ? 1 : 0);
    }

    /**
     * Android unparcels through this static CREATOR, which hands each Parcel to the Parcel
     * constructor.
     */
    public static final Creator<PlanOption> CREATOR = new Creator() {
        @Override
        public PlanOption createFromParcel(Parcel in)
        {
            return new PlanOption(in);
        }

        @Override
        public PlanOption[] newArray(int size)
        {
            return new PlanOption[size];
        }
    };

    public PlanOption(PlanOption src) {

        // A null src leaves every field at its default value.
        if(src == null) return;


        kind = src.kind;
        headline = src.headline;
        name = src.name;
        code = src.code;
        detail = src.detail;
        rank = src.rank;
        level = src.level;
        detailInfo = src.detailInfo;
        devices = src.devices;
        tier = src.tier;
        group = src.group;
        // tags, options, devices and detailInfo are shared, so adding to the copy's tags also
        // changes the source's tags.
        tags = src.tags;
        selected = src.selected;
        options = src.options;
        marked = src.marked;
        ratesShown = src.ratesShown;
        benefitsShown = src.benefitsShown;

    }

    public PlanOption(Parcel in) {

        this.kind = in.readString();
        this.headline = in.readString();
        this.name = in.readString();
        this.code = in.readString();
        this.detail = in.readString();
        this.rank = in.readInt();
        this.level = in.readInt();
        this.detailInfo = in.readParcelable(DetailInfo.class.getClassLoader());
        // readParcelableArray returns Parcelable[], so each element is cast to Device. A
        // non-Device element would throw ClassCastException.
        Parcelable tempParcelable[] = in.readParcelableArray(Device.class.getClassLoader());

        if(tempParcelable == null)
        {
            devices = null;
        }
        else
        {
            devices = new Device[tempParcelable.length];

            for(int i = 0; i < tempParcelable.length; i++) {
                devices[i] = (Device) tempParcelable[i];
            }
        }

        tier = (BohumAction.Tier)in.readSerializable();
        group = in.readString();

        // readList appends into the lists that the field initializers already created, loading
        // PlanRate for tags and Benefit for options.
        in.readList(tags, PlanRate.class.getClassLoader());
        selected = in.readInt() == 1;
        in.readList(options, Benefit.class.getClassLoader());
        marked = in.readInt() == 1;
        ratesShown = in.readInt() == 1;
        benefitsShown = in.readInt() == 1;
    }

    /**
     * The item's price: that of its first rate, or 0 without rates.
     */
    public int getPrice() {
        // Only the first rate counts, and it must be a PlanRate. Example: tags [rate of 33000,
        // rate of 55000] gives 33000.
        return tags.isEmpty() ? 0 : ((PlanRate) tags.get(0)).getPrice();
    }

    public boolean hasTags() {
        return tags.size() > 0;
    }

    public boolean hasOptions()
    {
        return !options.isEmpty();
    }

    public void setSelected(boolean b)
    {
        selected = b;
    }

    // The names the consultation screen uses: rates are the tags (PlanRate), benefits the options.

    private boolean ratesShown;
    /**
     * Each flag can force hasRates or hasBenefits to true, but it cannot hide rates or benefits
     * that are already in the lists.
     */
    private boolean benefitsShown;

    public List getRates() {
        return getTags();
    }

    public void setRates(List rates) {
        setTags(rates);
    }

    public boolean hasRates() {
        return ratesShown || hasTags();
    }

    public void setHasRates(boolean shown) {
        ratesShown = shown;
    }

    public List getBenefits() {
        return getOptions();
    }

    public void setBenefits(List benefits) {
        setOptions(benefits);
    }

    public boolean hasBenefits() {
        return benefitsShown || hasOptions();
    }

    public void setHasBenefits(boolean shown) {
        benefitsShown = shown;
    }

    public String getTitle() {
        return getHeadline();
    }

    public void setTitle(String title) {
        setHeadline(title);
    }

    /** A dated option shows its date as its name. */
    public void setDateLabel(String label) {
        setName(label);
    }

    public int getOrder() {
        return getRank();
    }

    public String getServiceCode() {
        return getCode();
    }


    /** The option's amount (a card item's discount), kept as its rank. */
    public int getValue() {
        // Returns the same value as getRank and getOrder.
        return rank;
    }
}
