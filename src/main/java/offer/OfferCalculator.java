package offer;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import app.plan.BillItem;
import telecom.Carrier;

/**
 * Works out the charges of a charge billed under a special offer: the offer's monthly price
 * (never below zero) instead of the charge's own, prorated in the first month. Offers are looked
 * up by code among those known to it.
 */
public final class OfferCalculator {
    private static final Map<String, Offer> OFFERS = new HashMap<>();

    private OfferCalculator() {
    }

    public static Offer findOffer(String code) {
        return code == null ? null : OFFERS.get(code);
    }

    private static int price(BillItem item) {
        Offer offer = findOffer(item.getOfferCode());
        return offer == null ? item.getPrice() : Math.max(0, offer.getMonthlyPrice());
    }

    public static int firstMonthCharge(BillItem item, Carrier carrier, int daysInMonth, int usedDays) {
        if (daysInMonth <= 0) {
            return 0;
        }
        long amount = (long) price(item) * usedDays / daysInMonth;
        return carrier == Carrier.MMobile ? (int) amount : (int) (amount / 10 * 10);
    }

    /** A month billed by the day (from the day of month the period starts). */
    public static int monthCharge(BillItem item, Calendar today, String month, Carrier carrier, int daysInMonth, int dayOfMonth) {
        return firstMonthCharge(item, carrier, daysInMonth, daysInMonth - dayOfMonth + 1);
    }

    public static int laterMonthCharge(BillItem item, Calendar today, String month) {
        return price(item);
    }
}
