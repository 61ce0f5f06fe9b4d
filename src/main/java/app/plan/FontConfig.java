package app.plan;

/**
 * How forms are printed: font family and size, and which guide marks are drawn where.
 */
public class FontConfig {

    public enum FontFamily {
        GOTHIC,
        FREE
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
}
