package charge;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.plan.BillItem;
import app.plan.ChargePeriod;
import bill.BillLine;
import bill.Promotion;
import telecom.Carrier;

/**
 * Works out the charges of the bill preview: a charge billed by the day is prorated over the
 * month, a promotion bills its monthly price for its months, and amounts are cut to tens (Carrier
 * MMobile bills to the won). Promotions are looked up by code among those known to it.
 */
public final class ChargeCalculator {
    private static final Map<String, Promotion> PROMOTIONS = new HashMap<>();

    private ChargeCalculator() {
    }

    /** The name under which the carrier bills its plan charge on the preview. */
    public static String calculate(Carrier carrier) {
        return carrier == Carrier.KT ? "월정액" : "기본료";
    }

    /** The name of the gift (사은품) row for the carrier. */
    public static String getChargeLabel(Carrier carrier) {
        return Carrier.isMainCarrier(carrier) ? "사은품" : "유심/사은품";
    }

    public static Promotion findPromotion(String code) {
        return code == null ? null : PROMOTIONS.get(code);
    }

    private static int cut(Carrier carrier, long amount) {
        if (carrier == Carrier.MMobile) {
            return (int) amount;
        }
        return (int) (amount / 10 * 10);
    }

    /** The charge for usedDays of a month of daysInMonth days. */
    public static int proratedCharge(BillItem item, Carrier carrier, int daysInMonth, int usedDays) {
        if (daysInMonth <= 0) {
            return 0;
        }
        return cut(carrier, (long) item.getPrice() * usedDays / daysInMonth);
    }

    /**
     * The first month of a promoted charge, prorated like any charge billed by the day; -1 when the
     * charge's promotion is not known, so it cannot be applied.
     */
    public static int firstMonthPromotionCharge(BillItem item, Carrier carrier, int daysInMonth, int usedDays, Calendar today) {
        Promotion promotion = findPromotion(item.getPromotionCode());
        if (promotion == null || daysInMonth <= 0) {
            return -1;
        }
        return cut(carrier, (long) promotion.getMonthlyPrice() * usedDays / daysInMonth);
    }

    private static int monthsFrom(Calendar today, String month) {
        int target = key(month) % 100;
        int current = today.get(Calendar.MONTH) + 1;
        return (target - current + 12) % 12;
    }

    /**
     * The charge of a promoted charge in the given month: the promotion price while it runs (the
     * month is counted from this month), the charge's own price after.
     */
    public static int monthlyPromotionCharge(BillItem item, Carrier carrier, Calendar today, String month) {
        Promotion promotion = findPromotion(item.getPromotionCode());
        if (promotion == null) {
            return item.getPrice();
        }
        return monthsFrom(today, month) < promotion.getMonths() ? promotion.getMonthlyPrice() : item.getPrice();
    }

    /**
     * Like monthlyPromotionCharge, for a charge whose period is bounded: outside its start and end
     * months nothing is billed.
     */
    public static int periodPromotionCharge(BillItem item, Carrier carrier, Calendar today, String month) {
        ChargePeriod period = item.getPeriod();
        int offset = monthsFrom(today, month);
        if (period != null && ((period.getStart() != -1 && offset < period.getStart()) || (period.getEnd() != -1 && offset > period.getEnd()))) {
            return 0;
        }
        return monthlyPromotionCharge(item, carrier, today, month);
    }

    /** The part of the charge a plan discount may take off: the charge's monthly price. */
    public static int discountableAmount(String planCode, BillItem item) {
        Promotion promotion = findPromotion(item.getPromotionCode());
        return promotion != null ? promotion.getMonthlyPrice() : item.getPrice();
    }

    /** The month rows in calendar order, then the monthly row (no month). */
    public static List<BillLine> sortLines(List<BillLine> lines) {
        List<BillLine> sorted = new ArrayList<>(lines);
        Collections.sort(sorted, (a, b) -> {
            if (a.getMonth() == null || b.getMonth() == null) {
                return a.getMonth() == null ? (b.getMonth() == null ? 0 : 1) : -1;
            }
            return Integer.compare(key(a.getMonth()), key(b.getMonth()));
        });
        return sorted;
    }

    private static int key(String month) {
        String digits = month.replaceAll("[^0-9]", "");
        if (digits.isEmpty()) {
            return 0;
        }
        // "25년 3월" sorts as 2503; a month alone sorts by its number.
        return month.contains("년") && digits.length() > 2 ? Integer.parseInt(digits.substring(0, 2)) * 100 + Integer.parseInt(digits.substring(2)) : Integer.parseInt(digits);
    }
}
