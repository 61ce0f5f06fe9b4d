/*
 * Holds one plan option's text fields together with the device spec sheet shown for it, and
 * carries both across Android components as a Parcelable. The Parcel constructor reads BasePlan's
 * part through super(in), then this class's own fields in a fixed order, then the spec block
 * through readSpec; writeToParcel writes the same sequence and ends with writeSpec. The copy
 * constructor follows the same split, with copySpec copying the spec block. buildDetailText turns
 * periodStart and periodEnd into the front and rear camera lines that getCamera returns, while
 * getFrontCamera and getRearCamera return the two raw values.
 */
package app.plan;

import android.os.Parcel;
import android.os.Parcelable;

import app.banner.Banner;
import app.util.StringUtils;

import java.util.ArrayList;

/**
 * Parcelable plan option. Its parcel layout follows BasePlan's, and the Parcel constructor must
 * mirror writeToParcel field by field. Many text fields start with a fixed non-empty default
 * rather than null.
 */
public class PlanDetail extends BasePlan implements Parcelable {


    /**
     * After a parcel round trip this is never null: writeToParcel writes NONE for null, and the
     * Parcel constructor falls back to NONE on a bad name. An object built with the no-argument
     * constructor still starts with null here.
     */
    private ServiceType serviceType;
    /**
     * Returned as is by getNameText and getDeviceName. getName never reads it and uses the banner
     * name or the default name instead.
     */
    private String name = "미확인";

    /**
     * Read back through getSourceCode2.
     */
    private String sourceCode;
    private String typeText;

    private String ownerName;

    private String planCode;
    /**
     * periodStart and periodEnd feed buildDetailText, and getFrontCamera and getRearCamera return
     * them directly.
     */
    private String periodStart;
    private String periodEnd;

    private String timeText;
    private String usageText;
    private String subscription;
    private String planType;
    private String noticeText;
    private String extraNote;
    private String cancelText;

    public String getTypeText() {
        return typeText;
    }

    public String getNote() {
        return note;
    }

    /**
     * Stored inverted in the parcel, so true travels as 0.
     */
    private boolean active;

    /**
     * These defaults only matter for objects that were not unparceled. The Parcel constructor
     * overwrites each of them with whatever was written, which can be null.
     */
    private String note = "미확인";
    private int level = 0;
    private String detailText;
    private String tag = "미확인";
    private String memoText = "미확인";
    /**
     * May be null, and may hold null elements. getAddonNames handles both cases.
     */
    PlanAddon[] addons;
    private String summary = "미확인";
    private String grade = "미확인";
    private String status = "미확인";
    /**
     * The parcel order is A, C, B rather than A, B, C, and writeToParcel and the Parcel
     * constructor must keep that same order.
     */
    private String extraA = "";
    private String extraC = "";
    private String extraB = "";

    public String getExtraA() {
        return extraA;
    }

    public void setExtraA(String extraA) {
        this.extraA = extraA;
    }

    public String getTag() {
        return tag;
    }

    public PlanAddon[] getAddons() {
        return addons;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setPeriodEnd(String periodEnd) {
        this.periodEnd = periodEnd;
    }

    public String getPeriodStart() {
        return periodStart;
    }

    public void setCancelText(String cancelText) {
        this.cancelText = cancelText;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getTimeText() {
        return timeText;
    }

    public void setTimeText(String timeText) {
        this.timeText = timeText;
    }

    public String getPeriodEnd() {
        return periodEnd;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setUsageText(String usageText) {
        this.usageText = usageText;
    }

    public void setSubscription(String subscription) {
        this.subscription = subscription;
    }


    /**
     * null is distinct from an empty array and survives parcelling, because the length prefix uses
     * -1 for null.
     */
    private int[] codes = null;

    public int[] getCodes() {
        return codes;
    }

    public String getCancelText() {
        return cancelText;
    }

    public String getNoticeText() {
        return noticeText;
    }

    public String getPlanCode() {
        return planCode;
    }

    public String getSubscription() {
        return subscription;
    }

    public String getUsageText() {
        return usageText;
    }

    public String getPlanType() {
        return planType;
    }

    public void setPlanType(String planType) {
        this.planType = planType;
    }

    public String getExtraNote() {
        return extraNote;
    }

    public void setExtraNote(String extraNote) {
        this.extraNote = extraNote;
    }

    public void setNoticeText(String noticeText) {
        this.noticeText = noticeText;
    }

    public void setPlanCode(String planCode) {
        this.planCode = planCode;
    }

    public void setPeriodStart(String periodStart) {
        this.periodStart = periodStart;
    }

    public void setCodes(int[] codes) {
        this.codes = codes;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }


    public String getSummary() {
        return summary;
    }

    public String getMemoText() {
        return memoText;
    }

    public void setMemoText(String memoText) {
        this.memoText = memoText;
    }

    public String getPeriodLabel() {
        return periodLabel;
    }

    public void setPeriodLabel(String periodLabel) {
        this.periodLabel = periodLabel;
    }

    private String periodText = "";
    private String periodLabel = "";

    public void setPeriodText(String periodText) {
        this.periodText = periodText;
    }

    public String getPeriodText() {
        return periodText;
    }

    // Banner name if present, otherwise the plan's default name
    public String getName() {
        Banner banner = getBanner();
        return banner != null && banner.getName() != null ? banner.getName() : getDefaultName();
    }

    /**
     * Returns the stored name field as is, unlike getName, which prefers the banner name.
     */
    public String getNameText() {
        return name;
    }

    public ServiceType getServiceType() {
        return serviceType;
    }


    public PlanDetail(Parcel in) {
        // Must come first, because BasePlan's fields come before this class's fields in the
        // parcel.
        super(in);

        try {
            // A missing or unknown service type name falls back to NONE.
            this.serviceType = ServiceType.valueOf(in.readString());
        } catch (Exception exception) {
            this.serviceType = ServiceType.NONE;
        }
        // The order from here down to detailText matches writeToParcel entry for entry. Swapping
        // two reads would silently put one field's value into another.
        this.sourceCode = in.readString();
        this.typeText = in.readString();
        this.ownerName = in.readString();
        this.planCode = in.readString();
        this.periodStart = in.readString();
        this.periodEnd = in.readString();
        this.timeText = in.readString();
        this.usageText = in.readString();
        this.subscription = in.readString();
        this.planType = in.readString();

        this.noticeText = in.readString();
        this.extraNote = in.readString();


        // Pairs with writeTypedArray in writeToParcel. Null elements come back as null.
        this.addons = in.createTypedArray(PlanAddon.CREATOR);
        // codes is length-prefixed, with -1 marking a null array. An empty array is written with
        // length 0 and read back as an empty array, not null.
        int codeLen = in.readInt();
        if(codeLen == -1) codes = null;
        else{
            codes = new int[codeLen];
            // readIntArray fills the array allocated with the prefixed length, so that length must
            // match the count written.
            in.readIntArray(codes);
        }

        this.cancelText = in.readString();
        // active uses 0 for true, matching writeToParcel.
        this.active = in.readInt() == 0;
        this.level = in.readInt();
        this.detailText = in.readString();


        // The block from name to extraB matches the writes at the end of writeToParcel, including
        // the A, C, B order of the extras.
        this.name = in.readString();
        this.note = in.readString();
        this.summary = in.readString();
        this.grade = in.readString();
        this.status = in.readString();
        this.tag = in.readString();
        this.memoText = in.readString();
        this.periodText = in.readString();
        this.periodLabel = in.readString();
        this.extraA = in.readString();
        this.extraC = in.readString();
        this.extraB = in.readString();
        // Read last, because writeSpec is written last.
        readSpec(in);
    }

    /**
     * Android uses this to rebuild PlanDetail instances and arrays of them from a parcel.
     */
    public static final Creator<PlanDetail> CREATOR = new Creator<PlanDetail>() {
        @Override
        public PlanDetail createFromParcel(Parcel in) {
            return new PlanDetail(in);
        }

        @Override
        public PlanDetail[] newArray(int size) {
            return new PlanDetail[size];
        }
    };

    /**
     * Returns a raw list with one entry per addon element and an empty list when addons is null.
     * For example, addons [A, null] gives [A's name, the default name].
     */
    public ArrayList getAddonNames() {
        ArrayList list = new ArrayList();
        if (getAddons() == null) {
            return list;
        }
        for (PlanAddon addon : getAddons()) {
            if (addon != null) {
                list.add(addon.getName());
            } else {
                // A missing addon is listed under the device's own name.
                list.add(getDefaultName());
            }
        }
        return list;
    }


    public String getDetailText() {
        return detailText;
    }

    @Override
    public String getId() {
        return getKey();
    }

    public boolean isActive() {
        return active;
    }

    @Override
    public int describeContents() {
        // Delegates to BasePlan, so its flags describe this object as well.
        return super.describeContents();
    }

    public void setExtraB(String extraB) {
        this.extraB = extraB;
    }

    public String getExtraB() {
        return extraB;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getStatus() {
        return status;
    }


    public void setTypeText(String typeText) {
        this.typeText = typeText;
    }

    public int getLevel() {
        return level;
    }

    public void setExtraC(String extraC) {
        this.extraC = extraC;
    }

    public String getExtraC() {
        return extraC;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public void setAddons(PlanAddon[] addons) {
        this.addons = addons;
    }


    public void setServiceType(ServiceType serviceType) {
        this.serviceType = serviceType;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public String getGrade() {
        return grade;
    }

    public void setDetailText(String detailText) {
        this.detailText = detailText;
    }


    public String getSourceCode2() {
        return sourceCode;
    }

    public void setSourceCode(String sourceCode) {
        this.sourceCode = sourceCode;
    }


    /**
     * Fields keep their declared defaults. Several text fields start as "미확인" and the spec texts
     * start as "". kind is NetworkType.NULL, colorOptions and images are empty arrays, and codes
     * and addons are null.
     */
    public PlanDetail() {
        super();
    }

    /**
     * Copies every field, but addons and codes are assigned by reference. Both objects share those
     * arrays, so changing an element through one shows in the other.
     */
    public PlanDetail(PlanDetail item) {
        super(item);
        this.serviceType = item.serviceType;
        this.sourceCode = item.sourceCode;
        this.typeText = item.typeText;
        this.ownerName = item.ownerName;
        this.planCode = item.planCode;
        this.periodStart = item.periodStart;
        this.periodEnd = item.periodEnd;
        this.planType = item.planType;
        this.timeText = item.timeText;
        this.usageText = item.usageText;
        this.subscription = item.subscription;
        this.noticeText = item.noticeText;
        this.extraNote = item.extraNote;
        this.addons = item.addons;
        this.codes = item.codes;
        this.cancelText = item.cancelText;
        this.active = item.active;
        this.level = item.level;
        this.detailText = item.detailText;
        this.name = item.name;
        this.note = item.note;
        this.summary = item.summary;
        this.grade = item.grade;
        this.status = item.status;
        this.tag = item.tag;
        this.memoText = item.memoText;
        this.periodText = item.periodText;
        this.periodLabel = item.periodLabel;
        this.extraA = item.extraA;
        this.extraC = item.extraC;
        this.extraB = item.extraB;
        // copySpec likewise assigns colorOptions and images by reference, so the copy shares them
        // with item.
        copySpec(item);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // BasePlan's fields are written first, matching super(in) in the Parcel constructor.
        super.writeToParcel(dest, flags);
        // A null service type is written as NONE so the reader's valueOf always gets a name.
        dest.writeString((serviceType == null ? ServiceType.NONE : serviceType).name());
        dest.writeString(this.sourceCode);
        dest.writeString(this.typeText);
        dest.writeString(this.ownerName);
        dest.writeString(this.planCode);
        dest.writeString(this.periodStart);
        dest.writeString(this.periodEnd);
        dest.writeString(this.timeText);
        dest.writeString(this.usageText);
        dest.writeString(this.subscription);
        dest.writeString(this.planType);
        dest.writeString(this.noticeText);
        dest.writeString(this.extraNote);
        // Null elements are written as null markers, so the reader can rebuild the same positions.
        dest.writeTypedArray(this.addons, flags);
        // Writing -1 for null lets the reader tell a null array from an empty one.
        if (this.codes == null) {
            dest.writeInt(-1);
        } else {
            dest.writeInt(this.codes.length);
            // writeIntArray also writes its own length, so a non-null array's count appears twice.
            // readIntArray checks that its length matches the array it is given.
            dest.writeIntArray(this.codes);
        }
        dest.writeString(this.cancelText);
        // true is written as 0 to match the Parcel constructor's == 0 test.
        dest.writeInt(this.active ? 0 : 1);
        dest.writeInt(this.level);
        dest.writeString(this.detailText);

        // From here on the order must match the reads from name to extraB in the Parcel
        // constructor.
        dest.writeString(this.name);
        dest.writeString(note);
        dest.writeString(summary);
        dest.writeString(grade);
        dest.writeString(status);
        dest.writeString(tag);
        dest.writeString(memoText);
        dest.writeString(periodText);
        dest.writeString(periodLabel);
        dest.writeString(this.extraA);
        dest.writeString(this.extraC);
        dest.writeString(this.extraB);
        // Must stay last so that readSpec finds the spec arrays right after extraB.
        writeSpec(dest);
    }


    /**
     * Builds the start line first, then the end line, each after a fixed label. A value that is
     * empty or exactly "-" is skipped, and if both are skipped the result is "-". For example,
     * start "A" with end "-" gives only the start label followed by "A".
     */
    public String buildDetailText() {
        String detail = "";

        String start, end;
        start = this.periodStart;
        end = this.periodEnd;


        StringBuilder sb = new StringBuilder();
        // A value counts as present only if StringUtils.isEmpty rejects it and it is not exactly
        // "-".
        if (!StringUtils.isEmpty(start) && !start.equals("-")) {
            sb.append("전면 ");
            sb.append(start);
        }

        // For example, start "X" with end "Y" gives the front label and X, a newline, then the
        // rear label and Y. Start "-" with end "Y" gives only the rear line, with no leading
        // newline.
        if (!StringUtils.isEmpty(end) && !end.equals("-")) {
            // The newline is added only when a start line exists, so the result never begins with
            // a newline.
            if (sb.length() > 0) {
                sb.append("\n");
            }
            sb.append("후면 ");
            sb.append(end);
        }


        // "-" stands in for an empty result, so callers always get a non-empty string.
        detail = sb.length() == 0 ? "-" : sb.toString();


        return detail;

    }

    // ---- the device spec sheet's texts (devicespec.DeviceSpecFragment), as the spec data gives them

    private String sizeText;
    private String releaseDate;
    private String screenSize;
    private String os;
    private String memory;
    private String battery;
    private String warranty;
    private String display;
    private String storage;
    private String sensor;
    private String connectivity;
    private String network;
    private String audio;
    private String simInfo;
    private String dimensions;
    private String displayTitle;
    private String designDetailInfo = "";
    private String specialDetailInfo = "";
    private String cameraDetailInfo = "";
    private String afterServiceDetailInfo = "";
    private final Logo logo = new Logo();

    /** The device's size text; the sheet asks for it in full. */
    public String getSizeText(boolean full) {
        // The full flag does not change the result.
        return sizeText;
    }

    public String getReleaseDate() {
        return releaseDate;
    }

    public String getScreenSize() {
        return screenSize;
    }

    public String getOs() {
        return os;
    }

    public String getMemory() {
        return memory;
    }

    public String getBattery() {
        return battery;
    }

    public String getWarranty() {
        return warranty;
    }

    public String getDisplay() {
        return display;
    }

    public String getStorage() {
        return storage;
    }

    /** The front and rear cameras, as the spec loader keeps them (periodStart, periodEnd). */
    public String getFrontCamera() {
        return getPeriodStart();
    }

    public String getRearCamera() {
        return getPeriodEnd();
    }

    public String getSensor() {
        return sensor;
    }

    public String getConnectivity() {
        return connectivity;
    }

    public String getNetwork() {
        return network;
    }

    public String getAudio() {
        return audio;
    }

    public String getSimInfo() {
        return simInfo;
    }

    public void setSimInfo(String simInfo) {
        this.simInfo = simInfo;
    }

    public String getDimensions() {
        return dimensions;
    }

    public String getDisplayTitle() {
        return displayTitle;
    }

    public String getDesignDetailInfo() {
        return designDetailInfo;
    }

    public String getSpecialDetailInfo() {
        return specialDetailInfo;
    }

    public String getCameraDetailInfo() {
        return cameraDetailInfo;
    }

    public String getAfterServiceDetailInfo() {
        return afterServiceDetailInfo;
    }

    /** The maker's logo for the sheet's header; its url is null when the spec data has none. */
    public Logo getLogo() {
        return logo;
    }

    public static class Logo {
        private String url;

        public String getUrl() {
            return url;
        }
    }


    // The device spec the spec comparison shows (DANMAL_VIEW).
    private String psIdx = "";

    private String modelName = "";

    private String makerName = "";

    private String cpu = "";

    private String waterproof = "";

    private String wireless = "";

    private String amoled = "";

    private String specSummary = "";

    private String specNote = "";

    /**
     * writeSpec calls kind.name(), so kind must not be null when the object is parcelled.
     */
    private NetworkType kind = NetworkType.NULL;

    /**
     * colorOptions and images start as empty arrays because writeSpec and getImageUrls loop over
     * them directly. A null array in either field fails there.
     */
    private ColorOption[] colorOptions = new ColorOption[0];

    private Image[] images = new Image[0];


    /** One colour of the device: its picture, name and colour code (#RRGGBB). */
    public static class ColorOption {
        private final String imageUrl;
        private final String colorName;
        private final String colorCode;

        public ColorOption(String imageUrl, String colorName, String colorCode) {
            this.imageUrl = imageUrl;
            this.colorName = colorName;
            this.colorCode = colorCode;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getColorName() {
            return colorName;
        }

        public String getColorCode() {
            return colorCode;
        }
    }


    /** One picture of the device. */
    public static class Image {
        private final String url;

        public Image(String url) {
            this.url = url;
        }

        public String getUrl() {
            return url;
        }
    }


    private void readSpec(Parcel in) {
        // The first array must hold at least the 16 texts writeSpec puts there, in the same slot
        // order. A shorter array throws ArrayIndexOutOfBoundsException.
        String[] texts = in.createStringArray();
        psIdx = texts[0];
        modelName = texts[1];
        makerName = texts[2];
        releaseDate = texts[3];
        os = texts[4];
        cpu = texts[5];
        display = texts[6];
        memory = texts[7];
        waterproof = texts[8];
        battery = texts[9];
        wireless = texts[10];
        amoled = texts[11];
        specSummary = texts[12];
        specNote = texts[13];
        // The slot holds kind.name() as writeSpec wrote it, and is turned back into a type through
        // NetworkType.fromCode.
        kind = NetworkType.fromCode(texts[14]);
        simInfo = texts[15];
        // Colour options come as a flat list of picture, name and code triples. Integer division
        // drops an incomplete trailing group, so seven strings give two options.
        String[] colors = in.createStringArray();
        colorOptions = new ColorOption[colors.length / 3];
        for (int i = 0; i < colorOptions.length; i++) {
            colorOptions[i] = new ColorOption(colors[3 * i], colors[3 * i + 1], colors[3 * i + 2]);
        }
        // Each picture address becomes one Image, in the order it was written.
        String[] urls = in.createStringArray();
        images = new Image[urls.length];
        for (int i = 0; i < urls.length; i++) {
            images[i] = new Image(urls[i]);
        }
    }


    private void writeSpec(Parcel dest) {
        // The 16-slot text block must keep the same slot order as the indexes in readSpec.
        dest.writeStringArray(new String[]{psIdx, modelName, makerName, releaseDate, os, cpu, display, memory,
                waterproof, battery, wireless, amoled, specSummary, specNote, kind.name(), simInfo});
        // Flattens each option into three consecutive strings, so two options become six strings.
        String[] colors = new String[colorOptions.length * 3];
        for (int i = 0; i < colorOptions.length; i++) {
            colors[3 * i] = colorOptions[i].imageUrl;
            colors[3 * i + 1] = colorOptions[i].colorName;
            colors[3 * i + 2] = colorOptions[i].colorCode;
        }
        dest.writeStringArray(colors);
        // Pictures travel as their address strings, gathered through getImageUrls.
        dest.writeStringArray(getImageUrls().toArray(new String[0]));
    }


    /**
     * Copies exactly the values writeSpec parcels. The other spec sheet texts, such as sizeText or
     * storage, keep their defaults in the copy.
     */
    private void copySpec(PlanDetail item) {
        psIdx = item.psIdx;
        modelName = item.modelName;
        makerName = item.makerName;
        releaseDate = item.releaseDate;
        os = item.os;
        cpu = item.cpu;
        display = item.display;
        memory = item.memory;
        waterproof = item.waterproof;
        battery = item.battery;
        wireless = item.wireless;
        amoled = item.amoled;
        specSummary = item.specSummary;
        specNote = item.specNote;
        kind = item.kind;
        simInfo = item.simInfo;
        colorOptions = item.colorOptions;
        images = item.images;
    }


    /** Sets the spec from a DANMAL_VIEW row (text fields by their keys, colours, pictures). */
    public void setSpec(String psIdx, String modelName, String makerName, String releaseDate, String os, String cpu,
            String display, String memory, String waterproof, String battery, String wireless, String amoled,
            String specSummary, String specNote, NetworkType kind, ColorOption[] colorOptions, Image[] images) {
        // simInfo is not among the parameters, so it keeps its current value and is set only
        // through setSimInfo. The arrays are stored by reference.
        this.psIdx = psIdx;
        this.modelName = modelName;
        this.makerName = makerName;
        this.releaseDate = releaseDate;
        this.os = os;
        this.cpu = cpu;
        this.display = display;
        this.memory = memory;
        this.waterproof = waterproof;
        this.battery = battery;
        this.wireless = wireless;
        this.amoled = amoled;
        this.specSummary = specSummary;
        this.specNote = specNote;
        this.kind = kind;
        this.colorOptions = colorOptions;
        this.images = images;
    }


    public String getPsIdx() {
        return psIdx;
    }


    public String getModelName() {
        return modelName;
    }


    public String getMakerName() {
        return makerName;
    }


    /** The release date, or "-" when unknown and orDash is set. */
    public String getReleaseDate(boolean orDash) {
        // With orDash set, an empty release date gives "-". Without it, the stored value comes
        // back unchanged, even if it is empty.
        return orDash && StringUtils.isEmpty(releaseDate) ? "-" : releaseDate;
    }


    public String getCpu() {
        return cpu;
    }


    /** The front and rear cameras (buildDetailText). */
    public String getCamera() {
        // Builds the text anew on each call from periodStart and periodEnd, so later setter calls
        // show up at once.
        return buildDetailText();
    }


    public String getWaterproof() {
        return waterproof;
    }


    public String getWireless() {
        return wireless;
    }


    public String getAmoled() {
        return amoled;
    }


    public String getSpecSummary() {
        return specSummary;
    }


    public String getSpecNote() {
        return specNote;
    }


    public NetworkType getKind() {
        return kind;
    }


    public ColorOption[] getColorOptions() {
        return colorOptions;
    }


    public Image[] getImages() {
        return images;
    }


    /** The addresses of the device's pictures. */
    public ArrayList<String> getImageUrls() {
        // Builds a fresh list on each call, so changing it does not touch images.
        ArrayList<String> urls = new ArrayList<>();
        for (Image image : images) {
            urls.add(image.url);
        }
        return urls;
    }


    /** A device known by its spec index alone; the spec comparison loads the rest. */
    public PlanDetail(String psIdx) {
        // Every other field keeps the defaults it has under the no-argument constructor.
        super();
        this.psIdx = psIdx;
    }

    // The device's spec sheet as the consultation screen reads it, and the colour picked on it.
    private int colorIndex;

    public String getDeviceName() {
        // Returns the raw name field, like getNameText, and not the banner-aware name from
        // getName.
        return name;
    }

    /**
     * Neither writeToParcel nor the copy constructor carries colorIndex, so it is 0 after
     * unparceling or copying.
     */
    public void setColorIndex(int colorIndex) {
        this.colorIndex = colorIndex;
    }
}
