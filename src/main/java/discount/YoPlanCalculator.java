package discount;

/**
 * The LG YO bundle (U+ 투게더 YO): its name from the wired services it joins, and its monthly
 * discount. Each wired service counts toward the discount (internet 5,500 won, TV 3,300 won, giga
 * internet 2,200 won more), the representative line doubles its share, two or more wired lines
 * add 1,100 won, and the discount never exceeds the monthly fee.
 */
public final class YoPlanCalculator {
    private YoPlanCalculator() {
    }

    public static String getPlanName(boolean internet, boolean tv, boolean representative, boolean giga) {
        StringBuilder name = new StringBuilder("YO");
        if (internet) name.append(giga ? " 기가인터넷" : " 인터넷");
        if (tv) name.append(" TV");
        if (representative) name.append(" (대표)");
        return name.toString();
    }

    public static int getDiscountAmount(boolean internet, boolean tv, boolean representative, boolean giga,
                                        boolean twoMoreWirelines, int monthlyFee) {
        int amount = (internet ? 5500 : 0) + (internet && giga ? 2200 : 0) + (tv ? 3300 : 0);
        if (representative) amount *= 2;
        if (twoMoreWirelines) amount += 1100;
        return Math.max(0, Math.min(amount, monthlyFee));
    }
}
