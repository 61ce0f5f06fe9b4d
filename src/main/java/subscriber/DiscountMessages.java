package subscriber;

/**
 * Bundle (결합) kinds, told apart by the words of the bundle's name.
 */
public enum DiscountMessages {
    TYPE_GAMUSA_MOBILE("가족무한사랑", "무무선"),
    TYPE_LGEASY("쉬운", "가족"),
    TYPE_UTOGETHER("투게더"),
    TYPE_PRICESUM("프라이스"),
    TYPE_DUAL("듀얼"),
    TYPE_FRUGAL("알뜰"),
    TYPE_SIMPLE("심플"),
    TYPE_NORMAL();

    private final String[] words;

    DiscountMessages(String... words) {
        this.words = words;
    }

    /**
     * The first kind whose words all appear in the name; TYPE_NORMAL for any other name.
     */
    public static DiscountMessages fromName(String name) {
        for (DiscountMessages type : values()) {
            boolean all = type.words.length > 0 && name != null;
            for (int i = 0; all && i < type.words.length; i++) {
                all = name.contains(type.words[i]);
            }
            if (all) {
                return type;
            }
        }
        return TYPE_NORMAL;
    }

    public static boolean isSimple(String code) {
        return fromName(code) == TYPE_SIMPLE;
    }

    /**
     * Whether the name is one of the bundle kinds (not a plain plan), KT's internet bundle (뭉치면
     * 올레, by the words MobilePlan's bundle discount reads) among them.
     */
    public static boolean isBundlePlan(String name) {
        return name != null && !name.isEmpty() && (fromName(name) != TYPE_NORMAL || name.contains("뭉치면") && name.contains("올레"));
    }

    /**
     * A bundle whose discount is set by the total of the lines' fees (총액).
     */
    public static boolean isTotalBundle(String name) {
        return name != null && (name.contains("총액") || name.contains("합산"));
    }

    /**
     * A bundle with a flat (정액) discount per line.
     */
    public static boolean isFlatBundle(String name) {
        return name != null && name.contains("정액");
    }

    /**
     * A bundle with the home's wired lines (홈).
     */
    public static boolean isHomeBundle(String name) {
        return name != null && name.contains("홈");
    }

    /**
     * A bundle whose discount the lines share (나눔, 공유).
     */
    public static boolean isSharedBundle(String code) {
        return code != null && (code.contains("나눔") || code.contains("공유"));
    }

    /**
     * fromName, under the name the contract forms use.
     */
    public static DiscountMessages bundleType(String name) {
        return fromName(name);
    }

    // The name its callers use for fromName.
    public static DiscountMessages getPlanType(String name) {
        return fromName(name);
    }

    public static DiscountMessages typeOf(String name) {
        return fromName(name);
    }

    public static DiscountMessages findByName(String name) {
        return fromName(name);
    }

    /**
     * The kinds priced in a dialog of their own (total, dual and frugal bundles and the like):
     * every kind but the plain and simple ones.
     */
    public static boolean isSpecial(DiscountMessages type) {
        return type != TYPE_NORMAL && type != TYPE_SIMPLE;
    }

    // ---- The names the discount rows take when a premium bundle loses or gains its premium, and
    // ---- the other word tests of the cable screen.

    private static final String TOTAL_NAME = "총액결합할인";

    private static final String FLAT_NAME = "정액결합할인";

    private static final String PREMIUM_NAME = "프리미엄 가족결합(전원 참여)";

    private static final String SINGLE_NAME = "프리미엄 싱글결합";

    public static String getTotalDiscountName() {
        return TOTAL_NAME;
    }

    public static String getPremiumAllLabel() {
        return TOTAL_NAME;
    }

    public static String getFlatDiscountName() {
        return FLAT_NAME;
    }

    public static String getFlatRateLabel() {
        return FLAT_NAME;
    }

    public static String getPremiumLabel() {
        return PREMIUM_NAME;
    }

    public static String getFixedPlanName() {
        return SINGLE_NAME;
    }

    /** The single-line premium bundle keeps its own name whatever its lines. */
    public static boolean isFixedPlan(String name) {
        return name != null && name.contains("프리미엄") && name.contains("싱글");
    }

    /** A premium bundle's code (or name). */
    public static boolean isPremiumCode(String code) {
        return code != null && (code.contains("프리미엄") || code.toUpperCase().contains("PREMIUM"));
    }

    /** KT's family bundles (가족결합, 총액/합산). */
    public static boolean isKtGroupPlan(String name) {
        return name != null && (name.contains("가족") || isTotalBundle(name));
    }

    /** The TV row of a TV-plus bundle. */
    public static String getTvOptionLabel() {
        return "TV플러스 할인";
    }

    /** Every bundle kind but the plain one has its own discount page. */
    public static boolean isDiscountable(DiscountMessages type) {
        return type != null && type != TYPE_NORMAL;
    }

    public static void log(String planName) {
        android.util.Log.d("DiscountMessages", "bundle " + planName + ": " + fromName(planName));
    }

    /** A description as one row label: trimmed, its line breaks as spaces. */
    public static String formatLabel(String text) {
        return text == null ? "" : text.replace('\n', ' ').trim();
    }

    public static DiscountMessages getType(String name) {
        return fromName(name);
    }

    public static DiscountMessages selectBundle(String name) {
        return fromName(name);
    }

    public static boolean isBlank(String text) {
        return text == null || text.trim().isEmpty();
    }

    /** A discount code that names one of the bundle kinds. */
    public static boolean isKnownCode(String code) {
        return !isBlank(code) && fromName(code) != TYPE_NORMAL;
    }

    /** The row name of a bundle kind's mobile discount, e.g. "투게더 결합할인". */
    public static String getMessage(String key) {
        DiscountMessages type = fromName(key);
        return type == TYPE_NORMAL ? "결합할인" : String.join(" ", type.words) + " 결합할인";
    }
}
