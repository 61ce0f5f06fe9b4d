package telecom;

/**
 * LG's 한방에 YO bundle amounts (without VAT) for a mobile line bundled with internet and TV, with
 * internet only or with TV only, by the line's fee. Reduced and second lines get half.
 */
public abstract class ProductFilter {

    public static final String INTERNET_TV = "INTERNET_TV";
    public static final String INTERNET = "INTERNET";
    public static final String TV = "TV";

    // Lowest fee of each tier, highest first, and the amounts for internet and TV, internet, TV.
    private static final int[] TIERS = {80000, 60000, 0};
    private static final int[][] AMOUNTS = {{10000, 8000, 5000}, {5000, 4000, 2500}, {5000, 4000, 2500}};

    public static int getDiscount(String type, boolean reduced, int fee) {
        int column = INTERNET_TV.equals(type) ? 0 : INTERNET.equals(type) ? 1 : TV.equals(type) ? 2 : -1;
        if (column < 0) {
            return 0;
        }
        int tier = 0;
        while (fee < TIERS[tier]) {
            tier++;
        }
        return reduced ? AMOUNTS[column][tier] / 2 : AMOUNTS[column][tier];
    }

    // The kinds above under the names the cable screen uses.
    public static final String CODE_BOTH = INTERNET_TV;
    public static final String CODE_A = INTERNET;
    public static final String CODE_B = TV;

    /** A TV-plus code of the unlimited (full incentive) kind: 1000 and up. */
    public static boolean isUnlimit(int code) {
        return code >= 1000;
    }

    /** The 한방에 HOME extra discount is LG's own. */
    public static boolean matchesCarrier(Carrier carrier) {
        return carrier == Carrier.LG;
    }

    /** A TV product with a product code takes part in LG's price-sum discount. */
    public static boolean isDiscountTarget(String productCode) {
        return productCode != null && !productCode.trim().isEmpty();
    }
}
