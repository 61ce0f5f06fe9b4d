package app.plan;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import subscriber.CableProduct;
import subscriber.PlanInfo;

/**
 * The cable cart: the chosen products (each of one service), the IoT devices and lines, the bundle
 * plan chosen for them and the bundle product it is priced with.
 */
public class CableCart implements Parcelable {

    private ArrayList<IotProduct> iotItems = new ArrayList<>();
    private ArrayList<IotProductLine> iotLines = new ArrayList<>();
    private PlanInfo planInfo;
    private CableProduct contractPlan;

    public CableCart() {
    }

    /** Every product of the cart's slots and lists, in service order. */
    public ArrayList<CableItem> getAllItems() {
        ArrayList<CableItem> all = new ArrayList<>();
        for (CableItem[] slots : new CableItem[][]{nets, wifis, tvs, settops, tells, tellWorkstations, cctvs, cctvAffiliates}) {
            for (CableItem item : slots) {
                if (item != null) {
                    all.add(item);
                }
            }
        }
        all.addAll(cctvTerminals);
        all.addAll(cctvExtras);
        return all;
    }

    private boolean has(ServiceType2... types) {
        for (CableItem item : getAllItems()) {
            for (ServiceType2 type : types) {
                if (item.getServiceType() == type) {
                    return true;
                }
            }
        }
        return false;
    }

    public CableItem getNetItem(int index) {
        return item(nets, index);
    }

    public CableItem getWifiItem(int index) {
        return item(wifis, index);
    }

    public CableItem getTvItem(int index) {
        return item(tvs, index);
    }

    public CableItem getSettopItem(int index) {
        return item(settops, index);
    }

    /**
     * Home phones, over their own line or the internet line (NET_TELL), in cart order.
     */
    public CableItem getTellItem(int index) {
        return item(tells, index);
    }

    public CableItem getTellWorkstationItem(int index) {
        return item(tellWorkstations, index);
    }

    public CableItem getCctvItem(int index) {
        return item(cctvs, index);
    }

    public boolean hasNet() {
        return countOf(nets) > 0;
    }

    public boolean hasWifi() {
        return countOf(wifis) > 0;
    }

    public boolean hasTv() {
        return countOf(tvs) > 0;
    }

    public boolean hasSettop() {
        return countOf(settops) > 0;
    }

    public boolean hasTell() {
        return countOf(tells) > 0;
    }

    public boolean hasTellWorkstation() {
        return countOf(tellWorkstations) > 0;
    }

    public boolean hasCpg() {
        return has(ServiceType2.CPG);
    }

    public boolean hasCctv() {
        return countOf(cctvs) > 0;
    }

    public boolean hasCctvTer() {
        return !cctvTerminals.isEmpty();
    }

    public boolean hasCctvAffiliate() {
        return countOf(cctvAffiliates) > 0;
    }

    public boolean hasIot() {
        return !iotItems.isEmpty() || !iotLines.isEmpty();
    }

    /**
     * Whether any product's name contains the text.
     */
    public boolean containsService(String text) {
        for (CableItem item : getAllItems()) {
            if (item.getName().contains(text)) {
                return true;
            }
        }
        return false;
    }

    /**
     * One product in the whole cart.
     */
    public boolean isSingleDevice() {
        return getAllItems().size() + iotItems.size() == 1;
    }

    public ArrayList getIotItems() {
        return iotItems;
    }

    public ArrayList getIotLines() {
        return iotLines;
    }

    /**
     * The index-th IoT line; index must be below the line count.
     */
    public IotProductLine getIotLine(int index) {
        return iotLines.get(index);
    }

    public int getNetCount() {
        return countOf(nets);
    }

    public int getTvCount() {
        return countOf(tvs);
    }

    /**
     * Every product and IoT device in the cart.
     */
    public int getItemCount() {
        return getAllItems().size() + iotItems.size();
    }

    public boolean hasPlanInfo() {
        return planInfo != null;
    }

    public PlanInfo getPlanInfo() {
        return planInfo;
    }

    public CableProduct getContractPlan() {
        return contractPlan;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        writeSlotsTo(dest, flags);
        dest.writeTypedList(iotItems);
        dest.writeTypedList(iotLines);
        dest.writeParcelable(planInfo, flags);
        dest.writeParcelable(contractPlan, flags);
    }

    protected CableCart(Parcel in) {
        readFrom(in);
    }

    private void readFrom(Parcel in) {
        readSlotsFrom(in);
        in.readTypedList(iotItems, IotProduct.CREATOR);
        in.readTypedList(iotLines, IotProductLine.CREATOR);
        planInfo = in.readParcelable(PlanInfo.class.getClassLoader());
        contractPlan = in.readParcelable(CableProduct.class.getClassLoader());
    }

    public static final Creator<CableCart> CREATOR = new Creator<CableCart>() {
        @Override
        public CableCart createFromParcel(Parcel in) {
            return new CableCart(in);
        }

        @Override
        public CableCart[] newArray(int size) {
            return new CableCart[size];
        }
    };

    // ---- The cable screen's cart: products by service slot, their options, the bundle and the
    // ---- discounts chosen for them.

    /** Internet (and Wi-Fi) slots; TV and set-top take 5, phone and its terminal 3. */
    public static final int SLOT_COUNT = 5;

    private CableItem[] nets = new CableItem[SLOT_COUNT];
    private CableItem[] wifis = new CableItem[SLOT_COUNT];
    private CableItem[] netOptions = new CableItem[SLOT_COUNT];
    private CableItem[] tvs = new CableItem[5];
    private CableItem[] settops = new CableItem[5];
    private CableItem[] tvOptions = new CableItem[5];
    private CableItem[] tells = new CableItem[3];
    private CableItem[] tellWorkstations = new CableItem[3];
    private CableItem[] tellOptions = new CableItem[3];
    private CableItem[] cctvs = new CableItem[1];
    private CableItem[] cctvAffiliates = new CableItem[1];
    private ArrayList<CableItem> cctvTerminals = new ArrayList<>();
    private ArrayList<CableItem> cctvExtras = new ArrayList<>();
    private ArrayList<CableItem> iotTerminals = new ArrayList<>();
    private ConnectionMode connectionMode = ConnectionMode.NORMAL;
    private subscriber.ConnectionType connectionType = subscriber.ConnectionType.NONE;
    private int lineCount = 3;
    private usage.UsageCounter cardBenefit;
    private boolean myHomeApplied;
    private boolean promotionApplied;
    private boolean addonSelecting;
    private boolean iptvRentalApplied;
    private boolean positive;
    private boolean allow;
    private boolean primaryOrder;
    private boolean noticeShown;
    private int iotFeeCount;
    private int iotFeeDiscountCount;
    private int iotTerCount;
    private int iotTerDiscountCount;
    private int defaultAmount;
    private String exemptionAmount = "";
    private String cardAmount = "";
    private int cashAmount;
    private String carrierName;
    private String promoName = "";
    private int promoAmount;
    private String tvName = "";
    private int tvAmount;
    private String discountName = "";
    private int discountAmount;
    private String secondDiscountName = "";
    private int secondDiscountAmount;
    private int[] extraDiscounts = new int[4];
    private cart.AddonBundle addonBundle;

    private static CableItem item(CableItem[] slots, int index) {
        return index >= 0 && index < slots.length ? slots[index] : null;
    }

    private static int countOf(CableItem[] slots) {
        int count = 0;
        for (CableItem item : slots) {
            if (item != null && !android.text.TextUtils.isEmpty(item.getCode())) {
                count++;
            }
        }
        return count;
    }

    /** A copy: every slot and list holds a copy of the item, so edits leave this cart as it is. */
    public CableCart(CableCart other) {
        this();
        if (other == null) {
            return;
        }
        Parcel parcel = Parcel.obtain();
        other.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        readFrom(parcel);
        parcel.recycle();
    }

    public CableItem[] getNetItems() {
        return nets;
    }

    public CableItem[] getWifiItems() {
        return wifis;
    }

    public CableItem[] getTvItems() {
        return tvs;
    }

    public CableItem[] getSettopItems() {
        return settops;
    }

    public CableItem[] getTellItems() {
        return tells;
    }

    public CableItem[] getTellWorkstationItems() {
        return tellWorkstations;
    }

    public CableItem[] getCctvItems() {
        return cctvs;
    }

    public CableItem[] getNetOptions() {
        return netOptions;
    }

    public CableItem[] getTvOptions() {
        return tvOptions;
    }

    public CableItem[] getTellOptions() {
        return tellOptions;
    }

    public CableItem getTvOption(int index) {
        return item(tvOptions, index);
    }

    /** The first TV's option, the one the print form shows. */
    public CableItem getTvOption() {
        return getTvOption(0);
    }

    public ArrayList<CableItem> getCctvTerminals() {
        return cctvTerminals;
    }

    public ArrayList<CableItem> getCctvExtras() {
        return cctvExtras;
    }

    public ArrayList<CableItem> getIotTerminals() {
        return iotTerminals;
    }

    public CableItem getCctvTerminal(int index) {
        return index >= 0 && index < cctvTerminals.size() ? cctvTerminals.get(index) : null;
    }

    public CableItem getCctvExtra(int index) {
        return index >= 0 && index < cctvExtras.size() ? cctvExtras.get(index) : null;
    }

    public CableItem getIotTerminal(int index) {
        return index >= 0 && index < iotTerminals.size() ? iotTerminals.get(index) : null;
    }

    public CableItem getCctvAffiliate(int index) {
        return item(cctvAffiliates, index);
    }

    public int getWifiCount() {
        return countOf(wifis);
    }

    public int getSettopCount() {
        return countOf(settops);
    }

    public int getTellCount() {
        return countOf(tells);
    }

    public int getTellWorkstationCount() {
        return countOf(tellWorkstations);
    }

    public int getCctvCount() {
        return countOf(cctvs);
    }

    public int getCctvTerminalCount() {
        return cctvTerminals.size();
    }

    public int getCctvExtraCount() {
        return cctvExtras.size();
    }

    /** Terminals taken in all, each terminal counted by its quantity. */
    public int getCctvTerminalQuantity() {
        int quantity = 0;
        for (CableItem item : cctvTerminals) {
            quantity += item.getQuantity();
        }
        return quantity;
    }

    public boolean hasIotFee() {
        for (IotProductLine line : iotLines) {
            if (line.getServiceType() == ServiceType2.IOT_FEE || line.getServiceType() == ServiceType2.IOT_PACKAGE) {
                return true;
            }
        }
        return false;
    }

    public boolean hasIotTer() {
        return !iotTerminals.isEmpty() || !iotItems.isEmpty();
    }

    public boolean hasIotBase() {
        for (IotProductLine line : iotLines) {
            if (line.getServiceType() == ServiceType2.IOT_PACKAGE) {
                return true;
            }
        }
        return false;
    }

    /** The service of a phone line: TELL, NET_TELL or the workstation type; null when empty. */
    public ServiceType2 getTellType(int index) {
        CableItem item = item(tells, index);
        return item == null ? null : item.getServiceType();
    }

    /** The phone runs over the internet line (internet phone) rather than its own line. */
    public boolean isInternetPhone() {
        CableItem item = item(tells, 0);
        return item != null && item.getServiceType() == ServiceType2.NET_TELL;
    }

    public boolean hasServiceType(ServiceType2 type) {
        for (CableItem[] slots : new CableItem[][]{nets, wifis, tvs, settops, tells, tellWorkstations, cctvs}) {
            for (CableItem item : slots) {
                if (item != null && item.getServiceType() == type) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The name of the internet item of a slot, "" for an empty slot. */
    public String getNetItemName(int index, boolean full) {
        CableItem item = item(nets, index);
        if (item == null) {
            return "";
        }
        return full ? item.getFullName(true) : item.getName();
    }

    /** Whether any internet item's name contains one of the words. */
    public boolean netNameContainsAny(String... words) {
        for (CableItem item : nets) {
            if (item == null) {
                continue;
            }
            for (String word : words) {
                if (item.getName().contains(word)) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean containsTvName(String text) {
        for (CableItem item : tvs) {
            if (item != null && item.getName().contains(text)) {
                return true;
            }
        }
        return false;
    }

    /** Whether any chosen product (or option) has the text in its name. */
    public boolean hasOption(String text) {
        if (containsService(text)) {
            return true;
        }
        for (CableItem[] slots : new CableItem[][]{netOptions, tvOptions, tellOptions}) {
            for (CableItem item : slots) {
                if (item != null && item.getName().contains(text)) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean hasNetPlan() {
        return hasNet();
    }

    public boolean hasInternetOption(int index) {
        return item(netOptions, index) != null;
    }

    public boolean hasLinePlan(int index) {
        return item(netOptions, index) != null && !android.text.TextUtils.isEmpty(netOptions[index].getCode());
    }

    public boolean hasMultipleLines() {
        return getNetCount() > 1;
    }

    public boolean hasCctvExtras() {
        return !cctvExtras.isEmpty();
    }

    /** A CCTV extra or a second terminal makes the CCTV rows a group. */
    public boolean hasExtraCctv() {
        return !cctvExtras.isEmpty();
    }

    /** Only set-top boxes are chosen, no internet line (TV alone). */
    public boolean isStandaloneTv() {
        return hasTv() && !hasNet();
    }

    /** Exactly one service kind is chosen. */
    public boolean isSingleServiceOnly() {
        int kinds = 0;
        for (boolean has : new boolean[]{hasNet(), hasTv(), hasTell(), hasCctv(), hasIot()}) {
            if (has) {
                kinds++;
            }
        }
        return kinds == 1;
    }

    /** Nothing beyond internet, Wi-Fi and TV. */
    public boolean hasOnlyBasicItems() {
        return !hasTell() && !hasCctv() && !hasIot() && getSettopCount() == 0;
    }

    public void setNetItem(int index, CableItem item, boolean option) {
        if (option) {
            netOptions[index] = item;
        } else {
            nets[index] = item;
        }
    }

    public void setWifiItem(int index, CableItem item, boolean option) {
        if (!option) {
            wifis[index] = item;
        }
    }

    public void setSettopItem(int index, CableItem item, boolean option) {
        if (option) {
            tvOptions[index] = item;
        } else {
            settops[index] = item;
        }
    }

    public void setTellItem(int index, CableItem item, boolean option) {
        if (option) {
            tellOptions[index] = item;
        } else {
            tells[index] = item;
        }
    }

    public void setNetOption(int index, CableItem item, boolean option) {
        netOptions[index] = item;
    }

    public void setTellOption(int index, CableItem item, boolean option) {
        tellOptions[index] = item;
    }

    /** Sets the TV and the set-top box of a slot together. */
    public void setTv(int index, CableItem tv, CableItem settop) {
        tvs[index] = tv;
        settops[index] = settop;
    }

    public void setTvItem(int index, CableItem tv, CableItem settop) {
        setTv(index, tv, settop);
    }

    public void setTvItems(CableItem[] tvItems, CableItem[] settopItems, boolean options) {
        for (int i = 0; i < tvs.length; i++) {
            tvs[i] = tvItems != null && i < tvItems.length ? tvItems[i] : null;
            settops[i] = settopItems != null && i < settopItems.length ? settopItems[i] : null;
            if (!options) {
                tvOptions[i] = null;
            }
        }
    }

    /** Puts an item into the slot of its own service. */
    public void setItem(int index, CableItem item, boolean option) {
        if (item == null) {
            return;
        }
        switch (item.getServiceType()) {
            case WIFI:
            case WIFI_TV:
                wifis[index] = item;
                break;
            case TV:
                tvs[index] = item;
                break;
            case SETTOP:
                settops[index] = item;
                break;
            case TELL:
            case NET_TELL:
                tells[index] = item;
                break;
            case TELL_WORKSTATION:
            case CPG:
                tellWorkstations[index] = item;
                break;
            case CCTV:
                cctvs[0] = item;
                break;
            case CCTV_TER:
                cctvTerminals.add(item);
                break;
            case CCTV_AFFILIATE:
                cctvAffiliates[0] = item;
                break;
            default:
                setNetItem(index, item, option);
        }
    }

    /** Empties the slots of the array, which must be one of this cart's own. */
    public void clearItems(CableItem[] slots) {
        if (slots != null) {
            java.util.Arrays.fill(slots, null);
        }
    }

    public void clearServices(ArrayList list) {
        if (list != null) {
            list.clear();
        }
    }

    /** Empties every slot of the line, whatever the service. */
    public void clearItem(int index) {
        for (CableItem[] slots : new CableItem[][]{nets, wifis, netOptions, tvs, settops, tvOptions, tells, tellWorkstations, tellOptions}) {
            if (index < slots.length) {
                slots[index] = null;
            }
        }
    }

    public void clearTvOptions() {
        clearItems(tvOptions);
    }

    /** Removes one product from wherever it stands in the cart. */
    public void removeProduct(CableItem product) {
        if (product == null) {
            return;
        }
        for (CableItem[] slots : new CableItem[][]{nets, wifis, netOptions, tvs, settops, tvOptions, tells, tellWorkstations, tellOptions, cctvs, cctvAffiliates}) {
            for (int i = 0; i < slots.length; i++) {
                if (slots[i] == product) {
                    slots[i] = null;
                }
            }
        }
        cctvTerminals.remove(product);
        cctvExtras.remove(product);
        iotTerminals.remove(product);
    }

    /** Hello's Wi-Fi-with-TV product, when one is chosen. */
    public CableItem findWifiTvProduct() {
        for (CableItem item : wifis) {
            if (item != null && item.getServiceType() == ServiceType2.WIFI_TV) {
                return item;
            }
        }
        return null;
    }

    public ConnectionMode getConnectionMode() {
        return connectionMode;
    }

    public void setConnectionMode(ConnectionMode connectionMode) {
        this.connectionMode = connectionMode;
    }

    public boolean isSoho() {
        return connectionMode == ConnectionMode.SOHO;
    }

    public subscriber.ConnectionType getConnectionType() {
        return connectionType;
    }

    public void setConnectionType(subscriber.ConnectionType connectionType) {
        this.connectionType = connectionType;
    }

    /** Lines offered for mobile plans: 5 for LG, 3 for the others. */
    public void setLineCount(int lineCount) {
        this.lineCount = lineCount;
    }

    public int getLineCount() {
        return lineCount;
    }

    public void setPlanInfo(PlanInfo planInfo) {
        this.planInfo = planInfo;
    }

    public void setContractPlan(CableProduct contractPlan) {
        this.contractPlan = contractPlan;
    }

    public usage.UsageCounter getCardBenefit() {
        return cardBenefit;
    }

    public void setCardBenefit(usage.UsageCounter cardBenefit) {
        this.cardBenefit = cardBenefit;
    }

    public void setMyHomeApplied(boolean myHomeApplied) {
        this.myHomeApplied = myHomeApplied;
    }

    public boolean isMyHomeApplied() {
        return myHomeApplied;
    }

    public boolean isPromotionApplied() {
        return promotionApplied;
    }

    public void setPromotionApplied(boolean promotionApplied) {
        this.promotionApplied = promotionApplied;
    }

    public void setAddonSelecting(boolean addonSelecting) {
        this.addonSelecting = addonSelecting;
    }

    public boolean isIptvRentalApplied() {
        return iptvRentalApplied;
    }

    public void setIptvRentalApplied(boolean iptvRentalApplied) {
        this.iptvRentalApplied = iptvRentalApplied;
    }

    public boolean isPositive() {
        return positive;
    }

    public void setPositive(boolean positive) {
        this.positive = positive;
    }

    public void setAllow(boolean allow) {
        this.allow = allow;
    }

    /** Tabs of the TV list: true lists the primary (agency) order. */
    public void setPrimaryOrder(boolean primaryOrder) {
        this.primaryOrder = primaryOrder;
    }

    public boolean isAgencySelected() {
        return primaryOrder;
    }

    public void setNoticeShown(boolean noticeShown) {
        this.noticeShown = noticeShown;
    }

    public void setIotFeeCount(int iotFeeCount) {
        this.iotFeeCount = iotFeeCount;
    }

    public void setIotFeeDiscountCount(int iotFeeDiscountCount) {
        this.iotFeeDiscountCount = iotFeeDiscountCount;
    }

    public void setIotTerCount(int iotTerCount) {
        this.iotTerCount = iotTerCount;
    }

    public void setIotTerDiscountCount(int iotTerDiscountCount) {
        this.iotTerDiscountCount = iotTerDiscountCount;
    }

    /** IoT fee lines are locked while the count entered for them is 0. */
    public boolean isIotFeeLocked() {
        return hasIotFee() && iotFeeCount == 0 && iotFeeDiscountCount == 0;
    }

    public boolean isIotTerLocked() {
        return hasIotTer() && iotTerCount == 0 && iotTerDiscountCount == 0;
    }

    public void setDefaultAmount(int defaultAmount) {
        this.defaultAmount = defaultAmount;
    }

    public void setExemptionAmount(String exemptionAmount) {
        this.exemptionAmount = exemptionAmount;
    }

    public void setCardAmount(String cardAmount) {
        this.cardAmount = cardAmount;
    }

    public void setCashAmount(int cashAmount) {
        this.cashAmount = cashAmount;
    }

    /** The linked mobile plan's carrier name, null when not linked. */
    public void setCarrierName(String carrierName) {
        this.carrierName = carrierName;
    }

    public String getCarrierName() {
        return carrierName;
    }

    /** The bundle promotion and the TV discount written into the price table. */
    public int promoAmount() {
        return promoAmount;
    }

    public String promoName() {
        return promoName;
    }

    public int tvAmount() {
        return tvAmount;
    }

    public String tvName() {
        return tvName;
    }

    public void setPromoAmount(int promoAmount) {
        this.promoAmount = promoAmount;
    }

    public void setPromoName(String promoName) {
        this.promoName = promoName;
    }

    public void setTvAmount(int tvAmount) {
        this.tvAmount = tvAmount;
    }

    public void setTvName(String tvName) {
        this.tvName = tvName;
    }

    public String getDiscountName() {
        return discountName;
    }

    public void setFirstDiscountName(String discountName) {
        this.discountName = discountName;
    }

    public void setFirstDiscountAmount(int discountAmount) {
        this.discountAmount = discountAmount;
    }

    public void setSecondDiscountName(String secondDiscountName) {
        this.secondDiscountName = secondDiscountName;
    }

    public void setSecondDiscountAmount(int secondDiscountAmount) {
        this.secondDiscountAmount = secondDiscountAmount;
    }

    public void clearDiscount() {
        discountName = "";
        discountAmount = 0;
    }

    public void clearExtraDiscount() {
        secondDiscountName = "";
        secondDiscountAmount = 0;
    }

    public void setDiscountA(int amount) {
        extraDiscounts[0] = amount;
    }

    public void setDiscountB(int amount) {
        extraDiscounts[1] = amount;
    }

    public void setDiscountC(int amount) {
        extraDiscounts[2] = amount;
    }

    public void setDiscountD(int amount) {
        extraDiscounts[3] = amount;
    }

    /** A bundle plan of the cart, chosen and priced. */
    public boolean isBundled() {
        return planInfo != null && contractPlan != null;
    }

    /** The bundle's discount is combined into the price table. */
    public boolean isCombined() {
        return isBundled();
    }

    /** The card benefit chosen, or null. */
    public usage.UsageCounter usageCounter() {
        return cardBenefit;
    }

    public usage.UsageCounter getUsageCounter() {
        return cardBenefit;
    }

    /** The wired products have a card discount only with at least one product. */
    public boolean hasDiscount() {
        return cardBenefit != null;
    }

    /** The 1,500 won single rental: a set-top box without an internet line. */
    public boolean hasAddonA() {
        return hasSettop() && !hasNet();
    }

    public boolean hasAddonB() {
        return hasTell();
    }

    public boolean hasAddonC() {
        return getTellWorkstationCount() > 0;
    }

    public boolean hasAddonD() {
        return hasCctv();
    }

    public boolean hasAddonE() {
        return !cctvTerminals.isEmpty();
    }

    public void setAddonBundle(cart.AddonBundle addonBundle) {
        this.addonBundle = addonBundle;
    }

    /** Empties the cart: every product, option, plan and discount. */
    public void reset() {
        for (CableItem[] slots : new CableItem[][]{nets, wifis, netOptions, tvs, settops, tvOptions, tells, tellWorkstations, tellOptions, cctvs, cctvAffiliates}) {
            java.util.Arrays.fill(slots, null);
        }
        cctvTerminals.clear();
        cctvExtras.clear();
        iotTerminals.clear();
        iotItems.clear();
        iotLines.clear();
        planInfo = null;
        contractPlan = null;
        cardBenefit = null;
        connectionType = subscriber.ConnectionType.NONE;
        promoName = "";
        promoAmount = 0;
        tvName = "";
        tvAmount = 0;
        clearDiscount();
        clearExtraDiscount();
        promotionApplied = false;
    }

    private void writeSlots(Parcel dest, CableItem[] slots, int flags) {
        dest.writeInt(slots.length);
        for (CableItem item : slots) {
            dest.writeParcelable(item, flags);
        }
    }

    private CableItem[] readSlots(Parcel in) {
        CableItem[] slots = new CableItem[in.readInt()];
        for (int i = 0; i < slots.length; i++) {
            slots[i] = in.readParcelable(CableItem.class.getClassLoader());
        }
        return slots;
    }

    private void writeSlotsTo(Parcel dest, int flags) {
        for (CableItem[] slots : new CableItem[][]{nets, wifis, netOptions, tvs, settops, tvOptions, tells, tellWorkstations, tellOptions, cctvs, cctvAffiliates}) {
            writeSlots(dest, slots, flags);
        }
        for (ArrayList<CableItem> list : java.util.Arrays.asList(cctvTerminals, cctvExtras, iotTerminals)) {
            writeSlots(dest, list.toArray(new CableItem[0]), flags);
        }
        dest.writeString(connectionMode.name());
        dest.writeString(connectionType.name());
        dest.writeInt(lineCount);
        dest.writeParcelable(cardBenefit, flags);
        dest.writeString(promoName);
        dest.writeInt(promoAmount);
        dest.writeString(tvName);
        dest.writeInt(tvAmount);
        dest.writeString(discountName);
        dest.writeInt(discountAmount);
        dest.writeInt(promotionApplied ? 1 : 0);
    }

    private void readSlotsFrom(Parcel in) {
        nets = readSlots(in);
        wifis = readSlots(in);
        netOptions = readSlots(in);
        tvs = readSlots(in);
        settops = readSlots(in);
        tvOptions = readSlots(in);
        tells = readSlots(in);
        tellWorkstations = readSlots(in);
        tellOptions = readSlots(in);
        cctvs = readSlots(in);
        cctvAffiliates = readSlots(in);
        cctvTerminals = new ArrayList<>(java.util.Arrays.asList(readSlots(in)));
        cctvExtras = new ArrayList<>(java.util.Arrays.asList(readSlots(in)));
        iotTerminals = new ArrayList<>(java.util.Arrays.asList(readSlots(in)));
        connectionMode = ConnectionMode.valueOf(in.readString());
        connectionType = subscriber.ConnectionType.valueOf(in.readString());
        lineCount = in.readInt();
        cardBenefit = in.readParcelable(usage.UsageCounter.class.getClassLoader());
        promoName = in.readString();
        promoAmount = in.readInt();
        tvName = in.readString();
        tvAmount = in.readInt();
        discountName = in.readString();
        discountAmount = in.readInt();
        promotionApplied = in.readInt() == 1;
    }

    /** The IoT product as a plain cable item for the product lists; null for an empty slot. */
    public static CableItem toCableItem(ServiceItem product, int index, boolean withQuantity) {
        if (product == null) {
            return null;
        }
        CableItem item = new CableItem(product);
        if (withQuantity && product.getQuantity() > 1) {
            item.setDisplayName(product.getDisplayName() + " X " + product.getQuantity());
        }
        return item;
    }

    private int combineType;
    private CableItem[] addServices = new CableItem[SLOT_COUNT];
    private CableItem[] channels = new CableItem[SLOT_COUNT];
    private int prevPosition = -1;

    /** The kind of bundle combination chosen (0 = none). */
    public int getCombineType() {
        return combineType;
    }

    /** Per line, the add-on service taken with the bundle. */
    public CableItem[] getAddServices() {
        return addServices;
    }

    /** Per line, the channel chosen for "1+1" kinds of bundle. */
    public CableItem[] getChannels() {
        return channels;
    }

    /** The mobile line the cart was linked from, -1 when not linked. */
    public int getPrevPosition() {
        return prevPosition;
    }

    // The names the cable screen and the cable summary call these by.
    public CableProduct getActiveProduct() {
        return getContractPlan();
    }

    public CableProduct getCombination() {
        return getContractPlan();
    }

    public CableProduct getProduct() {
        return getContractPlan();
    }

    public CableItem[] getSettops() {
        return getSettopItems();
    }

    public CableItem getTv(int index) {
        return getTvItem(index);
    }

    public PlanInfo selectedPlan() {
        return getPlanInfo();
    }

    public String planName(int index, boolean full) {
        return getNetItemName(index, full);
    }

    public CableProduct getPriceProvider() {
        return getContractPlan();
    }

    public CableProduct getCableProduct() {
        return getContractPlan();
    }

    public PlanInfo getBundle() {
        return getPlanInfo();
    }

    public CableItem getInternet(int index) {
        return getNetItem(index);
    }

    public CableItem[] getTvs() {
        return getTvItems();
    }

    public boolean hasInternet() {
        return hasNet();
    }

    public CableItem[] getInternets() {
        return getNetItems();
    }

    public CableItem getInternetItem(int index) {
        return getNetItem(index);
    }

    public CableProduct getPlan() {
        return getContractPlan();
    }

    public PlanInfo getBundleType() {
        return getPlanInfo();
    }

    public CableItem getWifi(int index) {
        return getWifiItem(index);
    }

    public int getInternetCount() {
        return getNetCount();
    }

    public void setInternet(int index, CableItem item, boolean option) {
        setNetItem(index, item, option);
    }

    public PlanInfo getBundlePlan() {
        return getPlanInfo();
    }

    public CableItem getSlotDevice(int index) {
        return getTellItem(index);
    }

    public CableItem[] getWifis() {
        return getWifiItems();
    }

    public boolean hasIptv() {
        return hasTv();
    }

    public CableItem getSettop(int index) {
        return getSettopItem(index);
    }

    public boolean hasCurrentPlan() {
        return hasPlanInfo();
    }

    public CableItem getCableItem(int index) {
        return getNetItem(index);
    }

    public void setSettop(int index, CableItem item, boolean option) {
        setSettopItem(index, item, option);
    }

    public ArrayList<CableItem> getIotTerItems() {
        return getIotTerminals();
    }

    public CableProduct getCableInfo() {
        return getContractPlan();
    }

    public CableItem getCctv(int index) {
        return getCctvItem(index);
    }

    public CableItem getPhoneDevice(int index) {
        return getTellWorkstationItem(index);
    }

    public boolean hasBundle() {
        return hasPlanInfo();
    }

    public String getInternetName(int index, boolean full) {
        return getNetItemName(index, full);
    }

    public ArrayList<CableItem> getItems() {
        return getAllItems();
    }

    public boolean hasPhone() {
        return hasTell();
    }

    public void setCableItem(int index, CableItem item, boolean option) {
        setNetItem(index, item, option);
    }

    public int netCount() {
        return getNetCount();
    }

    public CableItem[] getInternetItems() {
        return getNetItems();
    }

    public CableItem[] getIptvItems() {
        return getTvItems();
    }

    public ArrayList<CableItem> getCctvTerminalItems() {
        return getCctvTerminals();
    }

    public CableItem getTell(int index) {
        return getTellItem(index);
    }

    public int getWorkstationCount() {
        return getTellWorkstationCount();
    }

    public CableItem getNetworkSlot(int index) {
        return getNetItem(index);
    }

    public boolean isUnlimitedLine() {
        return hasCctv();
    }

    // What the mobile consultation takes over from a linked cable cart: its first internet and TV
    // lines and what the bundle takes off each.

    public CableItem getInternetPlan() {
        return getInternet(0);
    }

    public CableItem getTvPlan() {
        return getTvItem(0);
    }

    /** The bundle's monthly discount on the internet line; 0 without a bundle. */
    public int getInternetDiscount() {
        return hasPlanInfo() ? getPlanInfo().getBasePrice() : 0;
    }

    /** The bundle's monthly discount on the TV; 0 unless a price-sum bundle takes the TV in. */
    public int getTvDiscount() {
        return getContractPlan() instanceof subscriber.CablePriceProvider
                ? Math.max(0, ((subscriber.CablePriceProvider) getContractPlan()).getTvDiscount()) : 0;
    }
}
