package app.plan;

import billing.BillingRule;

/**
 * One charge of the bill preview: its name, code and amount, how it is billed, the period it runs
 * for and the month label it is shown under. A charge may carry a promotion or a special offer by
 * code, and a companion charge billed with it.
 */
public class BillItem {
    private String name;
    private String code;
    private int price;
    private BillingRule.Timing timing = BillingRule.Timing.NONE;
    private ChargePeriod period;
    private String month;
    private CompanionItem companion;
    private String promotionCode;
    private String offerCode;

    /**
     * A month header row: only its month label is set.
     */
    public BillItem() {
    }

    public BillItem(String name, int price, BillingRule.Timing timing) {
        this.name = name;
        this.price = price;
        this.timing = timing;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getPrice() {
        return price;
    }

    public BillingRule.Timing getTiming() {
        return timing;
    }

    public ChargePeriod getPeriod() {
        return period;
    }

    public void setPeriod(ChargePeriod period) {
        this.period = period;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public CompanionItem getCompanion() {
        return companion;
    }

    public void setCompanion(CompanionItem companion) {
        this.companion = companion;
    }

    public String getPromotionCode() {
        return promotionCode;
    }

    public void setPromotionCode(String promotionCode) {
        this.promotionCode = promotionCode;
    }

    public String getOfferCode() {
        return offerCode;
    }

    public void setOfferCode(String offerCode) {
        this.offerCode = offerCode;
    }

    public boolean isPromotion() {
        return promotionCode != null && !promotionCode.isEmpty();
    }

    public boolean isSpecialOffer() {
        return offerCode != null && !offerCode.isEmpty();
    }
}
