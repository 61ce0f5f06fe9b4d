package sjw.core.monkeysphone;

/** The typeface of the main screen's running notice: the system's, or one shipped in assets. */
public enum FontType {
    NONE(""),
    NGOTHIC("fonts/ngothic.ttf");

    private final String assetPath;

    FontType(String assetPath) {
        this.assetPath = assetPath;
    }

    public String getAssetPath() {
        return assetPath;
    }
}
