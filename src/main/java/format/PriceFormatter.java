package format;

import app.plan.DiscountMode;
import app.util.StringUtils;
import telecom.Carrier;

/**
 * Carrier-dependent names used in price and subsidy texts.
 */
public abstract class PriceFormatter {

    /**
     * The name of the extra support next to the public subsidy: LG and lines on the LG network
     * call it 유통망지원금, the others 추가지원금.
     */
    public static String getSupportName(Carrier carrier, Carrier subCarrier) {
        boolean lg = carrier == Carrier.LG || (!Carrier.isMainCarrier(carrier) && subCarrier == Carrier.LG);
        return lg ? "유통망지원금" : "추가지원금";
    }

    /**
     * The name of the public subsidy in titles and messages ("…금", "…과" follow it).
     */
    public static String getPriceLabel(Carrier carrier, Object subCarrierOrPlanType) {
        return "공시지원";
    }

    public static String format(Carrier carrier, Carrier subCarrier) {
        return getPriceLabel(carrier, subCarrier);
    }

    public static String getSubsidyName(Carrier carrier, Carrier subCarrier) {
        return getPriceLabel(carrier, subCarrier) + "금";
    }

    public static String formatPrice(Carrier carrier, Carrier subCarrier) {
        return getSubsidyName(carrier, subCarrier);
    }

    public static String formatPriceLabel(Carrier carrier, Carrier subCarrier) {
        return getSubsidyName(carrier, subCarrier) + " 할인";
    }

    /**
     * The short name beside "선택" on the compare tabs.
     */
    public static String formatCarrierLabel(Carrier carrier, Carrier subCarrier) {
        return "공시";
    }

    /**
     * A list filter value as the device list shows it; "전체" (all) stays as it is.
     */
    public static String format(String value, Carrier carrier, Carrier subCarrier) {
        return value;
    }

    /**
     * The difference of two prices, "12,000원 ".
     */
    public static String format(int previous, int current) {
        return StringUtils.formatNumber(Math.abs(previous - current)) + "원 ";
    }

    /**
     * The name of a benefit, or without one the name of the discount mode it rides on.
     */
    public static String formatBenefit(DiscountMode mode, String name) {
        if (!StringUtils.isEmpty(name)) {
            return name;
        }
        return mode == DiscountMode.CHOICE ? "선택약정" : "공시지원";
    }

    /**
     * The name of the carrier's own subsidy: 공통지원금 at the three main carriers, 이통사지원금 on a
     * line of another carrier's network.
     */
    public static String getSupportLabel(Carrier carrier, Carrier subCarrier) {
        return Carrier.isMainCarrier(carrier) ? "공통지원금" : "이통사지원금";
    }

    public static String getExtraSupportLabel(Carrier carrier, Carrier subCarrier) {
        return getSupportName(carrier, subCarrier);
    }
}
