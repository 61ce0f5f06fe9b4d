package plan;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import com.google.gson.Gson;

import app.plan.DiscountDetail;
import app.plan.DiscountMode;
import app.plan.ItemRate;
import app.plan.MobilePlan;
import product.ProductInfo;
import subscriber.ContractType;
import telecom.Carrier;
import usage.UsageCounter;

/**
 * A saved consultation (견적) of the mobile screen: everything the screen restores from it. It is
 * sent as JSON ("ds_data") when saved and read back from the same JSON when a saved consultation
 * or preset is opened. The code lists are comma-joined, in the order of the screen's rows.
 */
public class SavedEstimate {

    private String productCodes = "";
    private String deviceCodes = "";
    private String priceAmounts = "";
    private String monthlyAmounts = "";
    // The extras, one entry each in the order of the screen's rows: the 결합 first (empty when none),
    // then each 부가서비스. Codes; names (a bundle's is the discount name its rules read); a bundle's
    // PRICE or PERCENT and a service's group; a bundle's amount as chosen and a service's monthly fee.
    private String extraCodes = "";
    private String extraDiscounts = "";
    private String extraSecondDiscounts = "";
    private String extraAmounts = "";
    private UsageCounter primaryUsage = new UsageCounter();
    private UsageCounter secondaryUsage = new UsageCounter();
    private UsageCounter tertiaryUsage = new UsageCounter();
    private ArrayList usageList = new ArrayList();
    private Carrier carrier;
    private Carrier previousCarrier;
    private boolean productApplied;
    private ProductInfo product;
    private boolean gongsi;
    private int discountValue;
    private boolean noUnlimitedData;
    private DiscountMode discountMode;
    private int productDiscountValue;
    private boolean folded;
    private app.plan.JoinType joinType;
    private String subscriberType = "";
    private int installmentMonths;
    private boolean postpaid;
    private ContractType contractType;
    private String welfareType = "";
    private String welfareGrade = "";
    private int storeDiscount;
    private String storeDiscountName = "";
    private String autoDiscounts = "";
    private String tvCategory = "";
    private String tvProductName = "";
    private DiscountDetail tvDiscountDetail;
    private int tvIndex;
    private int firstTvAmount;
    private String firstTvLabel = "";
    private int secondTvAmount;
    private String secondTvLabel = "";
    private int cardDiscount;
    private String cardDiscountName = "";
    private String cardCode = "";
    private int familyDiscount;
    private int vipDiscount;
    private ItemRate[] itemRates;
    private String insuranceCode = "";
    private String agencyCode = "";
    private String memo = "";
    private String imagePath = "";
    private String estimateDate = "";
    private String openDate = "";

    /** The screen's plan as it stands, opening on the given date. */
    public static SavedEstimate of(MobilePlan plan, Calendar openDate) {
        SavedEstimate estimate = new SavedEstimate();
        estimate.carrier = plan.getCarrier();
        // The device by its spec index (its model at the carrier is looked up again) and the plan by its index.
        estimate.deviceCodes = plan.getPlanInfo() == null ? "" : plan.getPlanInfo().getPsIdx();
        estimate.productCodes = plan.getPlanCode() == null ? "" : plan.getPlanCode();
        estimate.product = plan.getSubscriptionInfo();
        // A program is applied in rental mode only: a loaded screen holds an empty one beside it.
        estimate.productApplied = plan.isRentalMode() && plan.getSubscriptionInfo() != null;
        estimate.discountMode = plan.getDiscountMode();
        estimate.gongsi = plan.getDiscountMode() == DiscountMode.GONGSI;
        // The value of the discount mode: the 선택약정 term in months (0 for 무약정), with or without a program.
        estimate.discountValue = plan.getDiscountBase();
        // 선택약정 12개월 with its additional 12 (12+12개월).
        estimate.noUnlimitedData = plan.isNoUnlimitedData();
        estimate.productDiscountValue = estimate.discountValue;
        estimate.joinType = plan.getChangeType();
        estimate.installmentMonths = plan.getInstallmentMonths();
        // The partner card's amount, the after-discount card's and the SMS option, as the screen holds them.
        estimate.primaryUsage = plan.getDataUsage();
        estimate.secondaryUsage = plan.getVoiceUsage();
        estimate.tertiaryUsage = plan.getSmsUsage();
        estimate.welfareType = plan.getWelfareType();
        estimate.welfareGrade = plan.getWelfareGrade();
        estimate.tvProductName = plan.getTvProductName();
        estimate.cardDiscount = plan.getCardDiscount();
        estimate.cardDiscountName = plan.getCardDiscountName();
        estimate.itemRates = plan.getItemRates();
        java.util.List<String[]> extras = new ArrayList<>();
        extras.add(new String[] {plan.getNote(), plan.getMainDiscountText(), plan.getDiscountType() == null ? "" : plan.getDiscountType().name(),
                String.valueOf(plan.getDiscountAmount())});
        for (app.plan.PlanOption service : plan.getSelectedItems()) {
            extras.add(new String[] {service.getCode(), service.getName(), service.getGroup(), String.valueOf(service.getRank())});
        }
        estimate.extraCodes = join(extras, 0);
        estimate.extraDiscounts = join(extras, 1);
        estimate.extraSecondDiscounts = join(extras, 2);
        estimate.extraAmounts = join(extras, 3);
        estimate.memo = plan.getMemo();
        String date = new SimpleDateFormat("yyyy-MM-dd", Locale.KOREA).format(openDate.getTime());
        estimate.estimateDate = date;
        estimate.openDate = date;
        return estimate;
    }

    private static String join(java.util.List<String[]> rows, int column) {
        java.util.StringJoiner joined = new java.util.StringJoiner(",");
        for (String[] row : rows) {
            joined.add(row[column] == null ? "" : row[column]);
        }
        return joined.toString();
    }

    public static SavedEstimate fromJson(String json) {
        return new Gson().fromJson(json, SavedEstimate.class);
    }

    public String toJson() {
        return new Gson().toJson(this);
    }

    public String getProductCodes() { return productCodes; }
    public String getDeviceCodes() { return deviceCodes; }
    public String getPriceAmounts() { return priceAmounts; }
    public String getMonthlyAmounts() { return monthlyAmounts; }
    public String getExtraCodes() { return extraCodes; }
    public String getExtraDiscounts() { return extraDiscounts; }
    public String getExtraSecondDiscounts() { return extraSecondDiscounts; }
    public String getExtraAmounts() { return extraAmounts; }
    public UsageCounter getPrimaryUsage() { return primaryUsage; }
    public UsageCounter getSecondaryUsage() { return secondaryUsage; }
    public UsageCounter getTertiaryUsage() { return tertiaryUsage; }
    public ArrayList getUsageList() { return usageList; }
    public Carrier getCarrier() { return carrier; }
    public Carrier getPreviousCarrier() { return previousCarrier; }
    public boolean isProductApplied() { return productApplied; }
    public ProductInfo getProduct() { return product; }
    public boolean isGongsi() { return gongsi; }
    public int getDiscountValue() { return discountValue; }
    public boolean isNoUnlimitedData() { return noUnlimitedData; }
    public DiscountMode getDiscountMode() { return discountMode; }
    public int getProductDiscountValue() { return productDiscountValue; }
    public boolean isFolded() { return folded; }
    public app.plan.JoinType getJoinType() { return joinType; }
    public String getSubscriberType() { return subscriberType; }
    public int getInstallmentMonths() { return installmentMonths; }
    public boolean isPostpaid() { return postpaid; }
    public ContractType getContractType() { return contractType; }
    public String getWelfareType() { return welfareType; }
    public String getWelfareGrade() { return welfareGrade; }
    public int getStoreDiscount() { return storeDiscount; }
    public String getStoreDiscountName() { return storeDiscountName; }
    public String getAutoDiscounts() { return autoDiscounts; }
    public String getTvCategory() { return tvCategory; }
    public String getTvProductName() { return tvProductName; }
    public DiscountDetail getTvDiscountDetail() { return tvDiscountDetail; }
    public int getTvIndex() { return tvIndex; }
    public int getFirstTvAmount() { return firstTvAmount; }
    public String getFirstTvLabel() { return firstTvLabel; }
    public int getSecondTvAmount() { return secondTvAmount; }
    public String getSecondTvLabel() { return secondTvLabel; }
    public int getCardDiscount() { return cardDiscount; }
    public String getCardDiscountName() { return cardDiscountName; }
    public String getCardCode() { return cardCode; }
    public int getFamilyDiscount() { return familyDiscount; }
    public int getVipDiscount() { return vipDiscount; }
    public ItemRate[] getItemRates() { return itemRates; }
    public String getInsuranceCode() { return insuranceCode; }
    public String getAgencyCode() { return agencyCode; }
    public String getMemo() { return memo; }
    public String getImagePath() { return imagePath; }
    public String getSignImageUrl() { return imagePath; }
    public String getEstimateDate() { return estimateDate; }
    public String getOpenDate() { return openDate; }
}
