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

    /** Whether the name is one of the bundle kinds (not a plain plan). */
    public static boolean isBundlePlan(String name) {
        return name != null && !name.isEmpty() && fromName(name) != TYPE_NORMAL;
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
}
