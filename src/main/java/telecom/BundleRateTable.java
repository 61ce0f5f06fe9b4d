package telecom;

import app.plan.NetworkType;

/**
 * KT's fixed bundle amounts (without VAT) by the plan's base fee: the internet bundle (뭉치면 올레)
 * and the family/friends mobile bundle. Reduced plans get half; phones released after the bundle's
 * 2024 revision get the revised internet-bundle amounts.
 */
public abstract class BundleRateTable {

    public static final int BUNDLE = 0;
    public static final int FAMILY = 1;

    // Lowest base fee of each tier, highest first, and the amounts of the tiers.
    private static final int[] TIERS = {70000, 50000, 30000, 0};
    private static final int[] BUNDLE_AMOUNTS = {10000, 7000, 3500, 0};
    private static final int[] BUNDLE_AMOUNTS_REVISED = {11000, 8000, 4000, 0};
    private static final int[] FAMILY_AMOUNTS = {5000, 4000, 2000, 0};

    public static int calculate(int table, int baseFee, NetworkType networkType, boolean reduced, boolean revised) {
        int[] amounts = table == FAMILY ? FAMILY_AMOUNTS : revised ? BUNDLE_AMOUNTS_REVISED : BUNDLE_AMOUNTS;
        int tier = 0;
        while (baseFee < TIERS[tier]) {
            tier++;
        }
        return reduced ? amounts[tier] / 2 : amounts[tier];
    }
}
