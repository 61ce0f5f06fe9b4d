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

    public ArrayList<IotProduct> getIotItems() {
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
        writeStateTo(dest, flags);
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
        readStateFrom(in);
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
    private CableItem[] tvs = new CableItem[5];
    private CableItem[] settops = new CableItem[5];
    private CableItem[] tells = new CableItem[3];
    private CableItem[] tellWorkstations = new CableItem[3];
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
        return wifis;
    }

    public CableItem[] getTvOptions() {
        return settops;
    }

    public CableItem[] getTellOptions() {
        return tellWorkstations;
    }

    public CableItem getTvOption(int index) {
        return item(settops, index);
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

    /** The index-th IoT terminal; the terminals are IoT devices. */
    public IotProduct getIotTerminal(int index) {
        return index >= 0 && index < iotTerminals.size() ? (IotProduct) iotTerminals.get(index) : null;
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
        for (CableItem[] slots : new CableItem[][]{wifis, settops, tellWorkstations}) {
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
        return item(wifis, index) != null;
    }

    public boolean hasLinePlan(int index) {
        return item(wifis, index) != null && !android.text.TextUtils.isEmpty(wifis[index].getCode());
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
            wifis[index] = item;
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
        settops[index] = item;
    }

    public void setTellItem(int index, CableItem item, boolean option) {
        if (option) {
            tellWorkstations[index] = item;
        } else {
            tells[index] = item;
        }
    }

    public void setNetOption(int index, CableItem item, boolean option) {
        wifis[index] = item;
    }

    public void setTellOption(int index, CableItem item, boolean option) {
        tellWorkstations[index] = item;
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
        for (CableItem[] slots : new CableItem[][]{nets, wifis, tvs, settops, tells, tellWorkstations}) {
            if (index < slots.length) {
                slots[index] = null;
            }
        }
    }

    public void clearTvOptions() {
        clearItems(settops);
    }

    /** Removes one product from wherever it stands in the cart. */
    public void removeProduct(CableItem product) {
        if (product == null) {
            return;
        }
        for (CableItem[] slots : new CableItem[][]{nets, wifis, tvs, settops, tells, tellWorkstations, cctvs, cctvAffiliates}) {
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
    /** The IPTV-alone rental: a set-top without internet, once the rental is accepted (setAllow). */
    public boolean hasAddonA() {
        return allow && hasSettop() && !hasNet();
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
        for (CableItem[] slots : new CableItem[][]{nets, wifis, tvs, settops, tells, tellWorkstations, cctvs, cctvAffiliates,
                addServices, channels, wifiCredits}) {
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
        discountInfo = null;
        primaryBonuses.clear();
        secondaryBonuses.clear();
        java.util.Arrays.fill(extraDiscounts, 0);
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
        for (CableItem[] slots : new CableItem[][]{nets, wifis, tvs, settops, tells, tellWorkstations, cctvs, cctvAffiliates}) {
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
        tvs = readSlots(in);
        settops = readSlots(in);
        tells = readSlots(in);
        tellWorkstations = readSlots(in);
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

    public CableItem[] getIotTerItems() {
        return getIotTerminals().toArray(new CableItem[0]);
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
        setItem(index, item, option);
    }

    public int netCount() {
        return getNetCount();
    }

    public CableItem[] getInternetItems() {
        return getNetItems();
    }

    /** The IPTV set-top boxes, one a TV line. */
    public CableItem[] getIptvItems() {
        return getSettopItems();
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

    // ---- The cable screen's other names for the slots above, and the cart state it keeps besides
    // ---- them: the LG bonus lists, the mobile bundle, fees, install fees and change tracking.

    /** Internet and Wi-Fi lines: up to 5 (also the slot count of their price arrays). */
    public static final int MAX_COUNT = SLOT_COUNT;
    public static final int MAX_LINES = SLOT_COUNT;
    public static final int DEFAULT_SLOT_COUNT = SLOT_COUNT;
    public static final int V = SLOT_COUNT;

    private ArrayList<CableItem> primaryBonuses = new ArrayList<>();
    private ArrayList<CableItem> secondaryBonuses = new ArrayList<>();
    private CableItem[] wifiCredits = new CableItem[SLOT_COUNT];
    private ArrayList<CableItem> itemList = new ArrayList<>();
    private String orderType = "";
    private int selectedTier;
    private boolean committed;
    private int netFee;
    private int wifiFee;
    private int tvFee;
    private int settopFee;
    private String tvBenefit = "";
    /** What the cart held when it was loaded or last saved; null for a new consultation. */
    private CableCart baseCart;

    public CableItem[] getPrimaryItems() {
        return nets;
    }

    public CableItem[] getSecondaryItems() {
        return wifis;
    }

    public CableItem[] getTertiaryItems() {
        return wifis;
    }

    public CableItem[] getGiftItems() {
        return channels;
    }

    public CableItem[] getAddonItems() {
        return addServices;
    }

    public ArrayList<CableItem> getExtraItems() {
        return cctvExtras;
    }

    public CableItem getExtraItem(int index) {
        return getCctvExtra(index);
    }

    public CableItem[] getPrimaryTvItems() {
        return tvs;
    }

    public CableItem[] getPrimaryTvAltItems() {
        return settops;
    }

    public ArrayList<CableItem> getPrimaryBonuses() {
        return primaryBonuses;
    }

    public ArrayList<CableItem> getSecondaryBonuses() {
        return secondaryBonuses;
    }

    public void clearBonuses(ArrayList<CableItem> bonuses) {
        clearServices(bonuses);
    }

    /** Empties a list of this cart (the CCTV terminals, extras, IoT devices). */
    public void clearItems(ArrayList list) {
        clearServices(list);
    }

    private static void copyInto(CableItem[] slots, CableItem[] items) {
        for (int i = 0; i < slots.length; i++) {
            slots[i] = items != null && i < items.length ? items[i] : null;
        }
    }

    /** Puts the items in the internet slots; without keepOptions an emptied slot loses its option. */
    public void setPrimaryItems(CableItem[] items, boolean keepOptions) {
        copyInto(nets, items);
        for (int i = 0; i < nets.length && !keepOptions; i++) {
            if (nets[i] == null) {
                wifis[i] = null;
            }
        }
    }

    public void setSecondaryItems(CableItem[] items, boolean keepOptions) {
        copyInto(wifis, items);
    }

    public void setCctvItems(CableItem[] items, boolean keepOptions) {
        copyInto(cctvs, items);
    }

    public void setAddonItems(CableItem[] items, boolean keepOptions) {
        copyInto(addServices, items);
    }

    public void setIotTerItems(CableItem[] items) {
        iotTerminals.clear();
        for (CableItem item : items) {
            if (item != null) {
                iotTerminals.add(item);
            }
        }
    }

    public void setExtraItems(ArrayList<CableItem> items) {
        cctvExtras = items;
    }

    /** The promotions picked for the products (first and second benefit of the LG list). */
    public void setPrimaryItems(ArrayList items) {
        primaryBonuses = new ArrayList<CableItem>(items);
    }

    public void setSecondaryItems(ArrayList items) {
        secondaryBonuses = new ArrayList<CableItem>(items);
    }

    public ArrayList<CableItem> getPrimaryList() {
        return primaryBonuses;
    }

    public ArrayList<CableItem> getSecondaryList() {
        return secondaryBonuses;
    }

    /** Keeps only the promotions of the list whose product is still in the cart. */
    public void applyItems(ArrayList<CableItem> bonuses) {
        ArrayList<CableItem> all = getAllItems();
        for (int i = bonuses.size() - 1; i >= 0; i--) {
            boolean found = false;
            for (CableItem item : all) {
                found |= bonuses.get(i) != null && item.getCode() != null
                        && item.getCode().equals(bonuses.get(i).getParentId());
            }
            if (!found) {
                bonuses.remove(i);
            }
        }
    }

    public int getPrimaryCount() {
        return primaryBonuses.size();
    }

    public int getSecondaryCount() {
        return secondaryBonuses.size();
    }

    /** The list picked in the discount dialog, with its item at slot 0. */
    public void setItemList(ArrayList list) {
        itemList = list == null ? new ArrayList<CableItem>() : new ArrayList<CableItem>(list);
    }

    public ArrayList<CableItem> getSelectedList() {
        return itemList;
    }

    public void setNet(int index, CableItem item, boolean option) {
        setNetItem(index, item, option);
    }

    public void setWifi(int index, CableItem item, boolean option) {
        if (option) {
            setNetItem(index, null, true);
        }
        setWifiItem(index, item, false);
    }

    public void setTell(int index, CableItem item, boolean option) {
        setTellItem(index, item, option);
    }

    public void setOption(int index, CableItem item, boolean option) {
        setNetOption(index, item, option);
    }

    public void setCpg(int index, CableItem item, boolean option) {
        tellWorkstations[index] = item;
    }

    public void setCctv(int index, CableItem item, boolean option) {
        cctvs[index] = item;
    }

    public void setCctvAffiliate(int index, CableItem item, boolean option) {
        cctvAffiliates[index] = item;
    }

    /** The index-th CCTV terminal; null removes it. */
    public void setCctvTer(int index, CableItem item, boolean option) {
        if (index < cctvTerminals.size()) {
            if (item == null) {
                cctvTerminals.remove(index);
            } else {
                cctvTerminals.set(index, item);
            }
        } else if (item != null) {
            cctvTerminals.add(item);
        }
    }

    public void setTvAndSettop(CableItem[] tvItems, CableItem[] settopItems, boolean options) {
        setTvItems(tvItems, settopItems, options);
    }

    /** Sets a TV line with its option (the TV's set-top) and sorts the TV lines. */
    public void selectTvItem(int index, CableItem item, CableItem option, boolean arrange) {
        tvs[index] = item;
        settops[index] = option;
        if (arrange) {
            arrangeItems(tvs, settops, ServiceType2.TV, true);
        }
    }

    /**
     * Moves the filled lines to the front, keeping each item with its option; byOrder also sorts
     * them by their order.
     */
    public void arrangeItems(CableItem[] items, CableItem[] options, ServiceType2 type, boolean byOrder) {
        ArrayList<CableItem[]> lines = new ArrayList<>();
        for (int i = 0; i < items.length; i++) {
            if (items[i] != null) {
                lines.add(new CableItem[]{items[i], i < options.length ? options[i] : null});
            }
        }
        if (byOrder) {
            java.util.Collections.sort(lines, (a, b) -> Integer.compare(a[0].getOrder(), b[0].getOrder()));
        }
        java.util.Arrays.fill(items, null);
        java.util.Arrays.fill(options, null);
        for (int i = 0; i < lines.size(); i++) {
            items[i] = lines.get(i)[0];
            if (i < options.length) {
                options[i] = lines.get(i)[1];
            }
        }
    }

    /** An option without its product is dropped; the lines are then moved to the front. */
    public void syncItems(CableItem[] items, CableItem[] options, ServiceType2 type) {
        for (int i = 0; i < items.length && i < options.length; i++) {
            if (items[i] == null) {
                options[i] = null;
            }
        }
        arrangeItems(items, options, type, false);
    }

    /** Drops the internet options whose line is empty or a Wi-Fi-with-TV product. */
    public void applyNetOptions(CableItem[] options) {
        for (int i = 0; i < options.length && i < nets.length; i++) {
            if (nets[i] == null || nets[i].getServiceType() == ServiceType2.WIFI_TV) {
                options[i] = null;
            }
        }
    }

    public void clearTvProducts() {
        clearItems(tvs);
        clearItems(settops);
    }

    public void setHasInternet(boolean has) {
        if (!has) {
            clearItems(nets);
            clearItems(wifis);
        }
    }

    public void setHasTv(boolean has) {
        if (!has) {
            clearTvProducts();
            clearTvOptions();
        }
    }

    /** The set-top box of a line (the main line's at 0). */
    public CableItem getItem(int index) {
        return getSettopItem(index);
    }

    public CableItem getPlanItem(int index) {
        return getTellItem(index);
    }

    /** A line's internet is kept from the customer's own contract (its option is a kept line). */
    public boolean isLocked(int index) {
        CableItem option = item(wifis, index);
        return option != null && option.getServiceType() == ServiceType2.NET_TELL;
    }

    /** Nothing of the cart can change any more: every line is a kept one. */
    public boolean isLocked() {
        for (int i = 0; i < nets.length; i++) {
            if (nets[i] != null && !isLocked(i)) {
                return false;
            }
        }
        return hasNet();
    }

    public boolean isLineExcluded(int index) {
        return isLocked(index);
    }

    /** The 10-won rounding of a second line's rate applies from two internet lines on. */
    public boolean isRoundingEnabled() {
        return getNetCount() > 1;
    }

    public boolean isAgency() {
        return isAgencySelected();
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public void setSelectedTier(int selectedTier) {
        this.selectedTier = selectedTier;
    }

    public void setCommitted(boolean committed) {
        this.committed = committed;
    }

    // The linked mobile bundle: the contract plan with its mobile lines.
    public CableProduct getMobilePlan() {
        return contractPlan;
    }

    public CableProduct getMobileBundle() {
        return contractPlan;
    }

    public CableProduct getContract() {
        return contractPlan;
    }

    public CableProduct getSubscriber() {
        return contractPlan;
    }

    public void setCableProduct(CableProduct product) {
        setContractPlan(product);
    }

    public void setContractPlan(subscriber.ContractPlan plan) {
        setContractPlan((CableProduct) plan);
    }

    public String getMobilePlanId() {
        return contractPlan == null ? "" : contractPlan.getCode();
    }

    public String getMobileDiscountId() {
        return contractPlan == null ? "" : contractPlan.getDiscountCode();
    }

    /** Mobile lines leave the bundle. */
    public void clearMobilePlans() {
        if (contractPlan != null) {
            java.util.Arrays.fill(contractPlan.getLines(), null);
        }
    }

    /** The bundle's discounts on the mobile lines are dropped. */
    public void clearMobileDiscounts() {
        if (contractPlan != null) {
            contractPlan.setDiscountCode("");
        }
    }

    public CableProduct getBundleDiscount() {
        return contractPlan;
    }

    public void refreshPlan(CableProduct plan) {
        if (plan != null) {
            plan.recalculate();
        }
    }

    // The bundle row the user picked (its name and the discount name shown for it).
    public PlanInfo getDiscount() {
        return planInfo;
    }

    public PlanInfo getSummary() {
        return planInfo;
    }

    public PlanInfo getSelection() {
        return planInfo;
    }

    public PlanInfo getTelecom() {
        return planInfo;
    }

    public boolean hasSelection() {
        return planInfo != null;
    }

    public boolean hasTelecom() {
        return hasSelection();
    }

    public boolean hasName() {
        return planInfo != null && !android.text.TextUtils.isEmpty(planInfo.getName());
    }

    public boolean isPlanApplied() {
        return hasName();
    }

    /** The discount row picked for the bundle (its code is the saved discount code). */
    public void setDiscountInfo(PlanInfo discountInfo) {
        this.discountInfo = discountInfo;
    }

    public void setPromotion(PlanInfo planInfo) {
        setPlanInfo(planInfo);
    }

    public String getBundleCode() {
        return planInfo == null ? "" : planInfo.getCode();
    }

    public String getConsultation() {
        return planInfo == null ? "" : planInfo.getDescription();
    }

    /** The plan's first applied card, null for none. */
    public void applyCardInfo(PlanInfo cardInfo) {
        setPlanInfo(cardInfo);
    }

    public telecom.Carrier getCarrier() {
        return contractPlan == null ? null : contractPlan.getCarrier();
    }

    /** The TV-plus amount chosen (1000 = the full incentive, 0 = none). */
    public int getSubsidyCode() {
        return discountAmount;
    }

    public int getPlanCode() {
        return getSubsidyCode();
    }

    public int getHomeDiscount() {
        return discountAmount + secondDiscountAmount;
    }

    public String getDiscountCode() {
        PlanInfo info = discountInfo != null ? discountInfo : planInfo;
        return info == null ? "" : info.getCode();
    }

    public String getTvBenefit() {
        return tvBenefit;
    }

    public void clearTvBenefit() {
        tvBenefit = "";
        clearDiscount();
    }

    public void clearTvBenefitOption() {
        clearExtraDiscount();
    }

    public int getLgBenefit() {
        return promoAmount;
    }

    // The card benefit.
    public usage.UsageCounter getCard() {
        return cardBenefit;
    }

    public void setUsage(usage.UsageCounter counter) {
        setCardBenefit(counter);
    }

    public void setDiscountCard(usage.UsageCounter counter) {
        setCardBenefit(counter);
    }

    // IoT: the subscription lines, the devices, the hub and the count/amount entries.
    public ArrayList getHomeServices() {
        return iotLines;
    }

    public ArrayList getHomeDevices() {
        return iotItems;
    }

    public ArrayList productItems() {
        return iotLines;
    }

    public ArrayList iotProductItems() {
        return iotItems;
    }

    public ArrayList getProducts() {
        return iotLines;
    }

    /** The CCTV terminals, saved beside the consultation's goods. */
    public ArrayList getAddons() {
        return cctvTerminals;
    }

    public ArrayList getCableLines() {
        return iotItems;
    }

    public void setIotProductLines(ArrayList lines) {
        iotLines = new ArrayList<IotProductLine>(lines);
    }

    public void setIotProducts(ArrayList products) {
        iotItems = new ArrayList<IotProduct>(products);
    }

    public boolean hasHomeService() {
        return hasIot();
    }

    public boolean hasCarrierService() {
        return hasIot();
    }

    public boolean hasExtraDevice() {
        for (IotProduct product : iotItems) {
            if (product.isExtraDevice()) {
                return true;
            }
        }
        return false;
    }

    public int getIotItemCount() {
        return iotLines.size();
    }

    public int getIotTerminalCount() {
        return iotItems.size();
    }

    public int iotCount() {
        return iotLines.size() + iotItems.size();
    }

    public int getIotCount() {
        return iotItems.size();
    }

    /** The IoT hub products: the subscription lines of a hub or a hub package. */
    public ArrayList<ServiceItem> getIotHubProducts() {
        ArrayList<ServiceItem> hubs = new ArrayList<>();
        for (IotProductLine line : iotLines) {
            hubs.add(line);
        }
        return hubs;
    }

    public ServiceItem getIotHubProduct(int index) {
        return index < iotLines.size() ? iotLines.get(index) : null;
    }

    public int getIotHubCount() {
        return iotLines.size();
    }

    public boolean hasIotHub() {
        return !iotLines.isEmpty();
    }

    /** The IoT devices (blocks) of the cart. */
    public ArrayList<IotProduct> getBlockItems() {
        return iotItems;
    }

    public ServiceItem getBlockItem(int index) {
        return index < iotItems.size() ? iotItems.get(index) : null;
    }

    public boolean hasBlocks() {
        return !iotItems.isEmpty();
    }

    public CableItem[] getWifiCreditItems() {
        return wifiCredits;
    }

    public int getWifiCreditCount() {
        return countOf(wifiCredits);
    }

    public boolean hasWifiCredit() {
        return getWifiCreditCount() > 0;
    }

    /** The phone terminals and CCTV affiliates: the products of no other row. */
    public CableItem[] getOtherItems() {
        return cctvAffiliates;
    }

    public ArrayList<CableItem> getCctvServices() {
        return cctvExtras;
    }

    /** The entered IoT fee discount: the count entered, or 0 under a family discount. */
    public int iotFee() {
        return iotFeeDiscountCount;
    }

    public int combinedIotFee() {
        return iotFeeCount;
    }

    public int iotTerFee() {
        return iotTerDiscountCount;
    }

    public int combinedIotTerFee() {
        return iotTerCount;
    }

    public void setLineA(int count) {
        setIotFeeCount(count);
    }

    public void setLineB(int count) {
        setIotFeeDiscountCount(count);
    }

    public void setProductA(int count) {
        setIotTerCount(count);
    }

    public void setProductB(int count) {
        setIotTerDiscountCount(count);
    }

    public int getLineA() {
        return iotFeeCount;
    }

    public int getLineB() {
        return iotFeeDiscountCount;
    }

    public int getProductA() {
        return iotTerCount;
    }

    public int getProductB() {
        return iotTerDiscountCount;
    }

    /** The manually entered promotion discounts (C: IoT lines, D: IoT devices). */
    public int getIotPromoDiscount() {
        return extraDiscounts[2];
    }

    public int getIotTerminalPromoDiscount() {
        return extraDiscounts[3];
    }

    // Per service, the cart's products as the price table reads them.
    public CableItem[] feeItems() {
        return cctvExtras.toArray(new CableItem[0]);
    }

    public CableItem[] netCableItems() {
        return nets;
    }

    public CableItem[] wifiCableItems() {
        return wifis;
    }

    public CableItem[] tvCableItems() {
        return tvs;
    }

    public CableItem[] settopCableItems() {
        return settops;
    }

    public CableItem[] tellCableItems() {
        return tells;
    }

    public CableItem[] tellWorkCableItems() {
        return tellWorkstations;
    }

    public CableItem[] cctvCableItems() {
        return cctvs;
    }

    public ArrayList<CableItem> cctvTerCableItems() {
        return cctvTerminals;
    }

    /** The first TV's monthly price. */
    public int getTvPrice() {
        CableItem tv = getTvItem(0);
        return tv == null ? 0 : tv.getPrice();
    }

    /** Monthly fees of all products (IoT ones alone with iotOnly), without VAT. */
    public int getTotalFee(boolean monthly, boolean iotOnly) {
        int total = 0;
        if (!iotOnly) {
            for (CableItem item : getAllItems()) {
                total += monthly ? item.getMonthlyFee() : item.getLumpSumAmount();
            }
        }
        for (ServiceItem item : iotItems) {
            total += monthly && !item.isLumpSum() ? item.getMonthlyFee() * item.getQuantity() : 0;
        }
        return total;
    }

    /** Monthly fees of the IoT lines and devices, without VAT. */
    public int getTotalAmount(boolean monthly, boolean lumpSum) {
        int total = 0;
        for (ArrayList<? extends ServiceItem> list : java.util.Arrays.asList(iotLines, iotItems)) {
            for (ServiceItem item : list) {
                if (item.isLumpSum() == lumpSum || monthly && !item.isLumpSum()) {
                    total += item.getPrice() * Math.max(1, item.getQuantity());
                }
            }
        }
        return total;
    }

    // The fees read from a saved contract's card info.
    public void setNetFee(int fee) {
        netFee = fee;
    }

    public void setWifiFee(int fee) {
        wifiFee = fee;
    }

    public void setTvFee(int fee) {
        tvFee = fee;
    }

    public void setSettopFee(int fee) {
        settopFee = fee;
    }

    private static int monthly(CableItem[] slots) {
        int total = 0;
        for (CableItem item : slots) {
            total += item == null ? 0 : item.getMonthlyFee();
        }
        return total;
    }

    public int getInternetFee() {
        return netFee + wifiFee > 0 ? netFee + wifiFee : monthly(nets) + monthly(wifis);
    }

    public int getTvFee() {
        return tvFee + settopFee > 0 ? tvFee + settopFee : monthly(tvs) + monthly(settops);
    }

    public int getPhoneFee() {
        return monthly(tells) + monthly(tellWorkstations);
    }

    public int getTotalFee() {
        return getInternetFee() + getTvFee() + getPhoneFee();
    }

    public String getCombineName() {
        return planInfo == null ? "" : planInfo.getPlanName();
    }

    public String getCombineOption() {
        return discountName;
    }

    public int getSupportAmount() {
        return cashAmount;
    }

    public ArrayList<Integer> getProductPrices() {
        return pricesOf(iotLines);
    }

    public ArrayList<String> getProductNames() {
        return namesOf(iotLines);
    }

    public ArrayList<Integer> getAddonPrices() {
        return pricesOf(cctvTerminals);
    }

    public ArrayList<String> getAddonNames() {
        return namesOf(cctvTerminals);
    }

    private static ArrayList<Integer> pricesOf(ArrayList<? extends CableItem> items) {
        ArrayList<Integer> prices = new ArrayList<>();
        for (CableItem item : items) {
            prices.add(item.getPrice());
        }
        return prices;
    }

    private static ArrayList<String> namesOf(ArrayList<? extends CableItem> items) {
        ArrayList<String> names = new ArrayList<>();
        for (CableItem item : items) {
            names.add(item.getName());
        }
        return names;
    }

    // The saved consultation's groups of products (SavedCableData's goods, by position).
    public CableItem[] getBundles() {
        return tvs;
    }

    public CableItem[] getDevices() {
        return settops;
    }

    public CableItem[] getDivDevices() {
        return tells;
    }

    public CableItem[] getMobiles() {
        return tellWorkstations;
    }

    public CableItem[] getMobileDevices() {
        return cctvs;
    }

    public CableItem[] getGigaItems() {
        return wifis;
    }

    public ServiceType2[] getDivDeviceTypes() {
        return typesOf(tells);
    }

    public ServiceType2[] getMobileDeviceTypes() {
        return typesOf(tellWorkstations);
    }

    private static ServiceType2[] typesOf(CableItem[] slots) {
        ServiceType2[] types = new ServiceType2[slots.length];
        for (int i = 0; i < slots.length; i++) {
            types[i] = slots[i] == null ? null : slots[i].getServiceType();
        }
        return types;
    }

    // Install fees (won, VAT included) per service; at weekends and holidays 20% more.
    private static int installFee(int weekday, boolean weekend) {
        return weekend ? weekday + weekday / 5 : weekday;
    }

    public int getInternetInstallFee(telecom.Carrier carrier, boolean weekend) {
        return installFee(carrier == telecom.Carrier.Hello ? 22000 : hasTv() ? 27500 : 36000, weekend);
    }

    public int getIptvInstallFee(telecom.Carrier carrier, boolean weekend) {
        return installFee((hasNet() ? 22000 : 27500) * getTvCount(), weekend);
    }

    public int getCarrierServiceInstallFee(telecom.Carrier carrier, boolean weekend) {
        return installFee(hasIot() ? 22000 : 0, weekend);
    }

    public int getCarrierServiceDeviceFee(telecom.Carrier carrier, boolean weekend) {
        int devices = 0;
        for (IotProduct product : iotItems) {
            devices += product.isExtraDevice() ? Math.max(1, product.getQuantity()) : 0;
        }
        return installFee(devices * 11000, weekend);
    }

    public int getPhoneInstallFee(telecom.Carrier carrier, boolean weekend) {
        return installFee(hasNet() ? 11000 : 22000, weekend);
    }

    public int getCctvInstallFee(boolean weekend) {
        return installFee(getCctvTerminalQuantity() * 33000, weekend);
    }

    // Change tracking against the cart as loaded (the base cart).
    /** The bundle (with its mobile lines) as it was when the cart was loaded; null when none. */
    public CableProduct getBaseCart() {
        return baseCart == null ? null : baseCart.contractPlan;
    }

    /** Marks the cart as loaded: later changes are measured from here. */
    public void updateItems() {
        baseCart = new CableCart(this);
    }

    /** A bundle is chosen, so its plan's rules apply to the mobile lines. */
    public boolean isLoaded() {
        return contractPlan != null;
    }

    private boolean changed(CableItem[] now, CableItem[] then) {
        if (baseCart == null) {
            return countOf(now) > 0;
        }
        for (int i = 0; i < now.length; i++) {
            String a = now[i] == null ? "" : now[i].getCode();
            String b = i < then.length && then[i] != null ? then[i].getCode() : "";
            if (!String.valueOf(a).equals(String.valueOf(b))) {
                return true;
            }
        }
        return false;
    }

    public boolean isNetChanged() {
        return changed(nets, baseCart == null ? null : baseCart.nets);
    }

    public boolean isWifiChanged() {
        return changed(wifis, baseCart == null ? null : baseCart.wifis);
    }

    public boolean isTvChanged() {
        return changed(tvs, baseCart == null ? null : baseCart.tvs);
    }

    public boolean isSettopChanged() {
        return changed(settops, baseCart == null ? null : baseCart.settops);
    }

    public boolean isTellChanged() {
        return changed(tells, baseCart == null ? null : baseCart.tells);
    }

    public boolean isWorkstationChanged() {
        return changed(tellWorkstations, baseCart == null ? null : baseCart.tellWorkstations);
    }

    public boolean isCctvChanged() {
        return changed(cctvs, baseCart == null ? null : baseCart.cctvs)
                || cctvTerminals.size() != (baseCart == null ? 0 : baseCart.cctvTerminals.size());
    }

    public boolean isIotChanged() {
        return iotCount() != (baseCart == null ? 0 : baseCart.iotCount());
    }

    public boolean isCableChanged() {
        return (planInfo == null) != (baseCart == null || baseCart.planInfo == null);
    }

    public boolean isDiscountChanged() {
        return cardBenefit != null && (baseCart == null || baseCart.cardBenefit == null);
    }

    /** The customer name and the options of the bundle, as the contract search hands them on. */
    public String getCustomer() {
        return planInfo == null ? "" : planInfo.getName();
    }

    public CableItem[] getOptions() {
        return wifis;
    }

    /** The footer (bundle promotion) row shows when a promotion is written into the table. */
    public boolean hasFooter() {
        return promoAmount > 0 || !android.text.TextUtils.isEmpty(promoName);
    }

    public CableItem[] getSelectedPlans() {
        return nets;
    }

    public CableItem[] getSelectedOptions() {
        return wifis;
    }

    // ---- What the promotion dialog (DiscountSelectFragment2) and the PDF title read of the cart.

    /** The promotion dialog applies to a cart with at least one product. */
    public boolean canApplyDiscount() {
        return getItemCount() > 0;
    }

    public CableItem getCctvTerItem(int index) {
        return getCctvTerminal(index);
    }

    public int getIotFeeCount() {
        return iotFeeCount;
    }

    public boolean hasIotTerminal() {
        return hasIotTer();
    }

    /** A count was entered for the IoT lines but a family discount takes its discount away. */
    public boolean isIotFeeWaived() {
        return iotFeeCount > 0 && iotFeeDiscountCount == 0;
    }

    public boolean isIotTerminalWaived() {
        return iotTerCount > 0 && iotTerDiscountCount == 0;
    }

    /** Each service's main products and the products that go with them, for the title. */
    public CableItem[] getInternetSubItems() {
        return wifis;
    }

    public CableItem[] getTvSubItems() {
        return settops;
    }

    public ArrayList<IotProduct> getIotProducts() {
        return iotItems;
    }

    public CableItem[] getBoxItems() {
        return tells;
    }

    public CableItem[] getBoxSubItems() {
        return tellWorkstations;
    }

    // The rest of the cart's state, so a saved cart (dcMainData) and a copy keep it too.
    private void writeStateTo(Parcel dest, int flags) {
        for (CableItem[] slots : new CableItem[][]{addServices, channels, wifiCredits}) {
            writeSlots(dest, slots, flags);
        }
        for (ArrayList<CableItem> list : java.util.Arrays.asList(primaryBonuses, secondaryBonuses)) {
            writeSlots(dest, list.toArray(new CableItem[0]), flags);
        }
        for (boolean flag : new boolean[]{myHomeApplied, iptvRentalApplied, positive, allow, primaryOrder, noticeShown, committed}) {
            dest.writeInt(flag ? 1 : 0);
        }
        for (int value : new int[]{iotFeeCount, iotFeeDiscountCount, iotTerCount, iotTerDiscountCount, defaultAmount, cashAmount,
                secondDiscountAmount, combineType, prevPosition, selectedTier, netFee, wifiFee, tvFee, settopFee}) {
            dest.writeInt(value);
        }
        dest.writeIntArray(extraDiscounts);
        for (String text : new String[]{exemptionAmount, cardAmount, carrierName, secondDiscountName, orderType, tvBenefit}) {
            dest.writeString(text);
        }
        dest.writeParcelable(discountInfo, flags);
    }

    private void readStateFrom(Parcel in) {
        addServices = readSlots(in);
        channels = readSlots(in);
        wifiCredits = readSlots(in);
        primaryBonuses = new ArrayList<>(java.util.Arrays.asList(readSlots(in)));
        secondaryBonuses = new ArrayList<>(java.util.Arrays.asList(readSlots(in)));
        myHomeApplied = in.readInt() == 1;
        iptvRentalApplied = in.readInt() == 1;
        positive = in.readInt() == 1;
        allow = in.readInt() == 1;
        primaryOrder = in.readInt() == 1;
        noticeShown = in.readInt() == 1;
        committed = in.readInt() == 1;
        iotFeeCount = in.readInt();
        iotFeeDiscountCount = in.readInt();
        iotTerCount = in.readInt();
        iotTerDiscountCount = in.readInt();
        defaultAmount = in.readInt();
        cashAmount = in.readInt();
        secondDiscountAmount = in.readInt();
        combineType = in.readInt();
        prevPosition = in.readInt();
        selectedTier = in.readInt();
        netFee = in.readInt();
        wifiFee = in.readInt();
        tvFee = in.readInt();
        settopFee = in.readInt();
        extraDiscounts = in.createIntArray();
        exemptionAmount = in.readString();
        cardAmount = in.readString();
        carrierName = in.readString();
        secondDiscountName = in.readString();
        orderType = in.readString();
        tvBenefit = in.readString();
        discountInfo = in.readParcelable(PlanInfo.class.getClassLoader());
    }

    public void setTv(int index, CableItem tv) {
        tvs[index] = tv;
    }

    public void setSettop(int index, CableItem settop) {
        settops[index] = settop;
    }

    /**
     * A cancelled line takes its internet product out of the bundle's selection: the product of
     * the line's slot is removed and handed back (null when the slot was empty).
     */
    public CableItem removeProduct(int selectedLine, int index) {
        CableItem removed = item(nets, index);
        if (removed != null) {
            nets[index] = null;
            wifis[index] = null;
        }
        return removed;
    }

    /** The bundle the cart is priced with (null when it is no longer offered). */
    public void setMain(PlanInfo planInfo) {
        setPlanInfo(planInfo);
    }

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

    /**
     * The cart's first (0) or second (1) discount as a discount item: its name and amount.
     */
    public DiscountItem2 getDcItem(int index) {
        return index == 0 ? new DiscountItem2("", discountName, String.valueOf(discountAmount))
                : new DiscountItem2("", secondDiscountName, String.valueOf(secondDiscountAmount));
    }

    /** The priced bundle product (a new connection mode drops it with the items). */
    public void setProductInfo(CableProduct product) {
        setContractPlan(product);
    }

    private PlanInfo discountInfo;

    // ---- What the linked mobile screen takes over from the cart: the promotion discounts on the
    // ---- internet and TV lines and the main line's products.

    private static int promotions(CableItem[] slots) {
        int total = 0;
        for (CableItem item : slots) {
            total += item == null ? 0 : item.getPromoDiscount();
        }
        return total;
    }
}
