package format;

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
