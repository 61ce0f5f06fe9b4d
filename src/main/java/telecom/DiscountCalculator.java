package telecom;

import app.plan.NetworkType;

/**
 * SKT's percent bundle rates.
 */
public abstract class DiscountCalculator {

    /**
     * The rate of an 온가족할인 bundle by its years: 10년 10%, 20년 20%, 30년 미만 30% and 30년 50%;
     * on a reduced plan 0%, 0%, 10% and 30%. Other bundles keep the given rate.
     */
    public static int adjustRate(String description, NetworkType networkType, boolean reduced, int percent) {
        if (description == null || !description.contains("온가족할인")) {
            return percent;
        }
        if (description.contains("10년")) {
            return reduced ? 0 : 10;
        }
        if (description.contains("20년")) {
            return reduced ? 0 : 20;
        }
        if (description.contains("30년")) {
            if (description.contains("미만")) {
                return reduced ? 10 : 30;
            }
            return reduced ? 30 : 50;
        }
        return percent;
    }
}
