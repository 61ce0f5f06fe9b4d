/*
 * Holds one saved cable consultation for reloading: the constructor fixes the customer, seller,
 * bundle, per-service goods arrays, fees and flags. Setters fill the parts restored afterwards:
 * the IoT fee lines and CCTV terminals with their kinds, the package devices, the cable product,
 * the card, the order type, the tier and two flags. The getters near the end return the same
 * fields under the names other readers use. They also add derived values: the package set for each
 * IoT line and counts of saved and discounted IoT lines. Arrays are neither copied in nor out, so
 * the caller and this object share them.
 */
package app.plan;

import java.util.ArrayList;
import java.util.HashSet;

import subscriber.CableProduct;
import subscriber.PlanInfo;
import subscriber.ProductContract;
import telecom.Carrier;
import usage.UsageCounter;

/**
 * A saved cable consultation: who saved it for whom and when, the sign, the bundle picked, the
 * products of each service (ConsultingData, with the kinds of the phone and workstation lines),
 * the mobile lines, fees, the LG YO flags and the bundle's combination.
 */
public class SavedCableData {

    private final String memberIdx;
    private final String idx;
    private String title;
    private final String savedDate;
    private final Carrier carrier;
    private final Carrier region;
    private final String customerName;
    private final String customerPhone;
    private final String sellerName;
    private final String date;
    private final String memo;
    private final String signPath;
    private final String signUrl;
    private final PlanInfo planInfo;
    private final ConsultingData[] channelGoods;
    private final ConsultingData[] netGoods;
    private final ConsultingData[] tellGoods;
    private final ServiceType2[] tellTypes;
    private final ConsultingData[] workstationGoods;
    private final ServiceType2[] workstationTypes;
    private final ConsultingData[] tvGoods;
    private final ConsultingData[] settopGoods;
    private final ConsultingData[] cctvGoods;
    private final ConsultingData[] iotTerGoods;
    private final ConsultingData[] wifiGoods;
    /**
     * Starts as an empty array, so getIotFeeGoods and the IoT counters work before setProducts is
     * called.
     */
    private ConsultingData[] iotFeeGoods = new ConsultingData[0];
    /**
     * Parallel to iotFeeGoods: setProducts builds both from the same list, so index i of each
     * describes the same line.
     */
    private ServiceType2[] variants = new ServiceType2[0];
    /**
     * Empty until setAddons runs; kept index-aligned with subtypes.
     */
    private ConsultingData[] cctvTerGoods = new ConsultingData[0];
    private ServiceType2[] subtypes = new ServiceType2[0];
    private final String discountCode;
    private final String discountName;
    private final UsageSummary[] savedAddons;
    private final int internetFee;
    private final int tvFee;
    private final int phoneFee;
    private final int totalFee;
    private final boolean internet;
    private final boolean tv;
    private final boolean daepyo;
    private final boolean giga;
    private final int combineType;
    private final String combineName;
    private final String combineOption;
    private int supportAmount;
    /**
     * Starts empty; if it is replaced with null, getLoadedSubPackages and the selection arrays
     * throw NullPointerException.
     */
    private HashSet<SubPackage> iotPackage = new HashSet<>();
    private CableProduct cableProduct;
    private UsageCounter discountCard;
    private String orderType = "";
    private int selectedTier;
    private boolean committed;
    private boolean positive;

    public SavedCableData(String memberIdx, String idx, String title, String savedDate, Carrier carrier, Carrier region,
                          String customerName, String customerPhone, String sellerName, String date, String memo,
                          String signPath, String signUrl, PlanInfo planInfo,
                          ConsultingData[] channelGoods, ConsultingData[] netGoods, ConsultingData[] tellGoods,
                          ServiceType2[] tellTypes, ConsultingData[] workstationGoods, ServiceType2[] workstationTypes,
                          ConsultingData[] tvGoods, ConsultingData[] settopGoods, ConsultingData[] cctvGoods,
                          ConsultingData[] iotTerGoods, ConsultingData[] wifiGoods,
                          String discountCode, String discountName, UsageSummary[] savedAddons,
                          int internetFee, int tvFee, int phoneFee, int totalFee,
                          boolean internet, boolean tv, boolean daepyo, boolean giga,
                          int combineType, String combineName, String combineOption) {
        // Stores every array by reference, so later changes the caller makes to them show through
        // the getters.
        this.memberIdx = memberIdx;
        this.idx = idx;
        this.title = title;
        this.savedDate = savedDate;
        this.carrier = carrier;
        this.region = region;
        this.customerName = customerName;
        this.customerPhone = customerPhone;
        this.sellerName = sellerName;
        this.date = date;
        this.memo = memo;
        this.signPath = signPath;
        this.signUrl = signUrl;
        this.planInfo = planInfo;
        this.channelGoods = channelGoods;
        this.netGoods = netGoods;
        this.tellGoods = tellGoods;
        this.tellTypes = tellTypes;
        this.workstationGoods = workstationGoods;
        this.workstationTypes = workstationTypes;
        this.tvGoods = tvGoods;
        this.settopGoods = settopGoods;
        this.cctvGoods = cctvGoods;
        this.iotTerGoods = iotTerGoods;
        this.wifiGoods = wifiGoods;
        this.discountCode = discountCode;
        this.discountName = discountName;
        this.savedAddons = savedAddons;
        this.internetFee = internetFee;
        this.tvFee = tvFee;
        this.phoneFee = phoneFee;
        this.totalFee = totalFee;
        this.internet = internet;
        this.tv = tv;
        this.daepyo = daepyo;
        this.giga = giga;
        this.combineType = combineType;
        this.combineName = combineName;
        this.combineOption = combineOption;
    }

    /** The IoT lines (with their kinds) beside the goods. */
    public void setProducts(ArrayList products, ArrayList<Integer> prices, ArrayList<String> names) {
        // Each element of products must be a CableItem or null; any other type throws
        // ClassCastException. Only the list is read.
        iotFeeGoods = goodsOf(products);
        variants = typesOf(products);
    }

    /** The CCTV terminals (with their kinds) beside the goods. */
    public void setAddons(ArrayList addons, ArrayList<Integer> prices, ArrayList<String> names) {
        // Same shape as setProducts: the goods and their kinds come from one list, so they stay
        // the same length.
        cctvTerGoods = goodsOf(addons);
        subtypes = typesOf(addons);
    }

    /**
     * A null slot becomes an empty ConsultingData rather than null, so the result has no holes and
     * keeps the list's indexes. For example, [item, null] gives two entries, the second empty.
     */
    private static ConsultingData[] goodsOf(ArrayList items) {
        ConsultingData[] goods = new ConsultingData[items.size()];
        for (int i = 0; i < goods.length; i++) {
            goods[i] = items.get(i) == null ? new ConsultingData() : new ConsultingData((CableItem) items.get(i));
        }
        return goods;
    }

    /**
     * A null slot gives a null kind here, while goodsOf gives an empty entry at the same index, so
     * callers must null-check kinds separately.
     */
    private static ServiceType2[] typesOf(ArrayList items) {
        ServiceType2[] types = new ServiceType2[items.size()];
        for (int i = 0; i < types.length; i++) {
            types[i] = items.get(i) == null ? null : ((CableItem) items.get(i)).getServiceType();
        }
        return types;
    }

    public String getMemberIdx() {
        return memberIdx;
    }

    public String getIdx() {
        return idx;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /** Saved consultations are listed by kind: this is a cable one. */
    public String getCategory() {
        return "CABLE";
    }

    public String getSavedDate() {
        return savedDate;
    }

    public Carrier getCarrier() {
        return carrier;
    }

    public Carrier getRegion() {
        return region;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getCustomerPhone() {
        return customerPhone;
    }

    public String getSellerName() {
        return sellerName;
    }

    /** The opening date, yyyy-MM-dd. */
    public String getDate() {
        return date;
    }

    public String getMemo() {
        return memo;
    }

    public String getSignPath() {
        return signPath;
    }

    public String getSignUrl() {
        return signUrl;
    }

    /** The bundle saved with the consultation; an empty one when none was chosen. */
    public PlanInfo getPlanInfo() {
        // When none was saved, each call returns a fresh PlanInfo, so changes made to that result
        // are not kept.
        return planInfo == null ? new PlanInfo() : planInfo;
    }

    public ConsultingData[] getChannelGoods() {
        return channelGoods;
    }

    public ConsultingData[] getNetGoods() {
        return netGoods;
    }

    public ConsultingData[] getWifiGoods() {
        return wifiGoods;
    }

    public ConsultingData[] getTvGoods() {
        return tvGoods;
    }

    public ConsultingData[] getSettopGoods() {
        return settopGoods;
    }

    public ConsultingData[] getTellGoods() {
        return tellGoods;
    }

    public ServiceType2[] getTellTypes() {
        return tellTypes;
    }

    public ConsultingData[] getTellWorkstationGoods() {
        return workstationGoods;
    }

    public ServiceType2[] getWorkstationTypes() {
        return workstationTypes;
    }

    public ConsultingData[] getCctvGoods() {
        return cctvGoods;
    }

    public ConsultingData[] getCctvTerGoods() {
        return cctvTerGoods;
    }

    public ServiceType2[] getSubtypes() {
        return subtypes;
    }

    /** CCTV affiliate services are not saved with a consultation: its one slot comes back empty. */
    public ConsultingData[] getCctvAffiliateGoods() {
        // Each call makes a new length-one array whose only element is null.
        return new ConsultingData[1];
    }

    public ConsultingData[] getIotFeeGoods() {
        return iotFeeGoods;
    }

    public ServiceType2[] getVariants() {
        return variants;
    }

    public ConsultingData[] getIotTerGoods() {
        return iotTerGoods;
    }

    public String getDiscountCode() {
        return discountCode;
    }

    public String getDiscountName() {
        return discountName;
    }

    /** The mobile lines as saved (title, description, amount). */
    public UsageSummary[] getSavedAddons() {
        return savedAddons;
    }

    public int getInternetFee() {
        return internetFee;
    }

    public int getTvFee() {
        return tvFee;
    }

    public int getPhoneFee() {
        return phoneFee;
    }

    public int getTotalFee() {
        return totalFee;
    }

    public boolean hasInternet() {
        return internet;
    }

    public boolean hasTv() {
        return tv;
    }

    public boolean hasDaepyo() {
        return daepyo;
    }

    public boolean hasGiga() {
        return giga;
    }

    public int getCombineType() {
        return combineType;
    }

    public String getCombineName() {
        return combineName;
    }

    public String getCombineOption() {
        return combineOption;
    }

    public int getSupportAmount() {
        return supportAmount;
    }

    public void setSupportAmount(int supportAmount) {
        this.supportAmount = supportAmount;
    }

    public HashSet<SubPackage> getIotPackage() {
        return iotPackage;
    }

    public void setIotPackage(HashSet<SubPackage> iotPackage) {
        this.iotPackage = iotPackage;
    }

    public CableProduct getCableProduct() {
        return cableProduct;
    }

    public void setCableProduct(CableProduct cableProduct) {
        this.cableProduct = cableProduct;
    }

    /** The mobile plan's bundle lines saved with the bundle. */
    public ProductContract getProductDetail() {
        // Returns the same object as getCableProduct, seen through its ProductContract type; null
        // until setCableProduct is called.
        return cableProduct;
    }

    public UsageCounter getDiscountCard() {
        return discountCard;
    }

    public void setDiscountCard(UsageCounter discountCard) {
        this.discountCard = discountCard;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public int getSelectedTier() {
        return selectedTier;
    }

    public void setSelectedTier(int selectedTier) {
        this.selectedTier = selectedTier;
    }

    public boolean isCommitted() {
        return committed;
    }

    public void setCommitted(boolean committed) {
        this.committed = committed;
    }

    public boolean isPositive() {
        return positive;
    }

    public void setPositive(boolean positive) {
        this.positive = positive;
    }

    /** The seller text shown beside the customer's, as saved. */
    public String getDiscountPrice() {
        return sellerName;
    }

    // The names the saved-consultation check's helpers (CardInfoLoader, ProductSyncTask,
    // PackageLoader, ProductCallback, RestoreRunnable …) read these by.
    public UsageCounter getCard() {
        return getDiscountCard();
    }

    public PlanInfo getPlan() {
        return getPlanInfo();
    }

    public CableProduct getProducts() {
        return getCableProduct();
    }

    /** The saved internet fee holds Wi-Fi too, and the TV fee the set-top box. */
    public int getNetFee() {
        return getInternetFee();
    }

    public int getWifiFee() {
        return 0;
    }

    public int getSettopFee() {
        return 0;
    }

    public ConsultingData[] getNetData() {
        return getNetGoods();
    }

    public ConsultingData[] getWifiData() {
        return getWifiGoods();
    }

    public ConsultingData[] getTvData() {
        return getTvGoods();
    }

    public ConsultingData[] getSettopData() {
        return getSettopGoods();
    }

    public ConsultingData[] getTellData() {
        return getTellGoods();
    }

    public ConsultingData[] getCpgData() {
        return getTellWorkstationGoods();
    }

    public ConsultingData[] getCctvData() {
        return getCctvGoods();
    }

    public ConsultingData[] getCctvTerData() {
        return getCctvTerGoods();
    }

    public ConsultingData[] getCctvAffiliateData() {
        return getCctvAffiliateGoods();
    }

    public ConsultingData[] getIotFeeData() {
        return getIotFeeGoods();
    }

    public ConsultingData[] getIotTerData() {
        return getIotTerGoods();
    }

    /** The package's devices as saved, in one array. */
    public SubPackage[] getLoadedSubPackages() {
        // The order follows HashSet iteration and is not defined, so callers must not rely on
        // positions.
        return getIotPackage().toArray(new SubPackage[0]);
    }

    public SubPackage[] getPackages() {
        return getLoadedSubPackages();
    }

    /** Per IoT line (fee or terminal), the package devices saved with it. */
    public HashSet[] getIotFeeSelections() {
        return selections(getIotFeeGoods());
    }

    public HashSet[] getIotTerSelections() {
        return selections(getIotTerGoods());
    }

    /**
     * Every slot refers to the same package set instance, not a copy. For example, three IoT fee
     * lines give an array of three references to iotPackage. Adding a device through one slot
     * shows in all of them, while a later setIotPackage does not change arrays already returned. A
     * null goods array gives an empty result.
     */
    private HashSet[] selections(ConsultingData[] goods) {
        HashSet[] sets = new HashSet[goods == null ? 0 : goods.length];
        java.util.Arrays.fill(sets, getIotPackage());
        return sets;
    }

    /**
     * Counts the non-null entries with a non-empty name. With discounted set, an entry must also
     * have a selected discount code that is neither empty nor "0". For example, entries named A
     * (code "P1"), B (code "0"), null, and one with an empty name give 2 without the discount
     * check and 1 with it. A null array counts 0.
     */
    private static int countOf(ConsultingData[] goods, boolean discounted) {
        int count = 0;
        for (int i = 0; goods != null && i < goods.length; i++) {
            ConsultingData data = goods[i];
            if (data != null && !android.text.TextUtils.isEmpty(data.getName())
                    && (!discounted || (!android.text.TextUtils.isEmpty(data.getSelectedDiscountCode()) && !"0".equals(data.getSelectedDiscountCode())))) {
                count++;
            }
        }
        return count;
    }

    /** IoT fee lines saved, and those of them with a promotion discount. */
    public int getLineA() {
        return countOf(getIotFeeGoods(), false);
    }

    public int getLineB() {
        return countOf(getIotFeeGoods(), true);
    }

    /** IoT terminals saved, and those of them with a promotion discount. */
    public int getProductA() {
        return countOf(getIotTerGoods(), false);
    }

    public int getProductB() {
        return countOf(getIotTerGoods(), true);
    }

    /**
     * Same as getLineA: the number of named IoT fee lines, whether or not they are discounted.
     */
    public int getIotFeeCount() {
        return getLineA();
    }

    /**
     * Same as getProductA: the named IoT terminals, counted from the goods passed to the
     * constructor.
     */
    public int getIotTerCount() {
        return getProductA();
    }
}
