package discount;

import telecom.ProductFilter;

/**
 * LG's 한방에 YO bundle linked from the cable screen: its name from the wired services it joins, as
 * MobilePlan's bundle discount reads it (한방, YO, 인터넷 and/or TV, and the representative line's
 * and giga internet's extra of 3천원, 4천원 or both 7천원), and the monthly discount that name takes:
 * the README's YO amounts by the line's fee (telecom.ProductFilter, as the cable screen prices the
 * same lines) with the extra, never above the monthly fee.
 */
public final class YoPlanCalculator {
    private YoPlanCalculator() {
    }

    public static String getPlanName(boolean internet, boolean tv, boolean representative, boolean giga) {
        StringBuilder name = new StringBuilder("한방에 YO");
        if (internet) name.append(" 인터넷");
        if (tv) name.append(internet ? "+TV" : " TV");
        if (representative || giga) name.append(representative && giga ? " 7천원" : representative ? " 3천원" : " 4천원");
        return name.toString();
    }

    /** The wired lines beyond the first (twoMoreWirelines) change nothing in the YO amounts. */
    public static int getDiscountAmount(boolean internet, boolean tv, boolean representative, boolean giga,
                                        boolean twoMoreWirelines, int monthlyFee) {
        String type = internet && tv ? ProductFilter.INTERNET_TV : internet ? ProductFilter.INTERNET : tv ? ProductFilter.TV : "";
        int amount = type.isEmpty() ? 0 : ProductFilter.getDiscount(type, false, monthlyFee)
                + (representative && giga ? 7000 : representative ? 3000 : giga ? 4000 : 0);
        return Math.max(0, Math.min(amount, monthlyFee));
    }
}
