/*
 * Holds how forms are printed: a font family that picks the font file from the app's assets, a
 * size, and a guide type and scope for the guide marks. It also holds the id of the saved
 * settings. It is a Parcelable, so the whole set can travel in a Parcel. It writes the id and then
 * the four enum names in a fixed order, and the Parcel constructor reads them back in that same
 * order.
 */
package app.plan;

/**
 * How forms are printed: font family and size, and which guide marks are drawn where.
 */
public class FontConfig implements android.os.Parcelable {

    public enum FontFamily {
        GOTHIC,
        FREE;

        /** The font file in the app's assets that forms are printed in. */
        public String getAssetPath() {
            // Only GOTHIC gets gothic.ttf; any other family, which today means FREE, falls through
            // to free.ttf.
            return this == GOTHIC ? "fonts/gothic.ttf" : "fonts/free.ttf";
        }
    }

    public enum FontSize {
        SMALL,
        BIG
    }

    public enum GuideType {
        NONE,
        PEN,
        CASH_RECEIPT,
        FORM_PREVIEW,
        GUIDE_DANMAL_ONLY,
        RESERVAT
    }

    public enum GuideScope {
        NONE,
        SIMPLE,
        ALL
    }

    /**
     * These defaults give a new config the Gothic font at big size with no guide marks drawn.
     */
    private FontFamily fontFamily = FontFamily.GOTHIC;
    private FontSize fontSize = FontSize.BIG;
    private GuideType guideType = GuideType.NONE;
    private GuideScope guideScope = GuideScope.NONE;

    public FontFamily getFontFamily() {
        return fontFamily;
    }

    public void setFontFamily(FontFamily fontFamily) {
        this.fontFamily = fontFamily;
    }

    public FontSize getFontSize() {
        return fontSize;
    }

    public void setFontSize(FontSize fontSize) {
        this.fontSize = fontSize;
    }

    public void setGuideType(GuideType guideType) {
        this.guideType = guideType;
    }

    public void setGuideScope(GuideScope guideScope) {
        this.guideScope = guideScope;
    }

    // ---- the saved settings' id (null until saved), the guide getters, and the parcel

    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public GuideType getGuideType() {
        return guideType;
    }

    public GuideScope getGuideScope() {
        return guideScope;
    }

    public FontConfig() {
    }

    protected FontConfig(android.os.Parcel in) {
        // Reads back in the exact order writeToParcel writes. Enum.valueOf throws
        // IllegalArgumentException for a name that is not a constant of the type.
        id = in.readString();
        fontFamily = FontFamily.valueOf(in.readString());
        fontSize = FontSize.valueOf(in.readString());
        guideType = GuideType.valueOf(in.readString());
        guideScope = GuideScope.valueOf(in.readString());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        // The id is null until the settings are saved, and writeString/readString carry that null
        // through. The four enum fields must be non-null here, because name() is called on each.
        dest.writeString(id);
        dest.writeString(fontFamily.name());
        dest.writeString(fontSize.name());
        dest.writeString(guideType.name());
        dest.writeString(guideScope.name());
    }

    /**
     * Android rebuilds a FontConfig through this CREATOR by passing it the Parcel constructor.
     */
    public static final Creator<FontConfig> CREATOR = new Creator<FontConfig>() {
        @Override
        public FontConfig createFromParcel(android.os.Parcel in) {
            return new FontConfig(in);
        }

        @Override
        public FontConfig[] newArray(int size) {
            return new FontConfig[size];
        }
    };
}
