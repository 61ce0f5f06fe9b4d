package subscriber;

import android.os.Parcelable;

import telecom.Carrier;

/**
 * The bundle plan a cable cart is priced with, of one carrier. Each bundle kind of the cable
 * screen's discount dialogs is one of these.
 */
public abstract class CableProduct extends ProductContract implements Parcelable {

    public abstract Carrier getCarrier();

    // ---- What the cable and mobile screens read of a bundle product: how its discount is shared,
    // ---- the cards and internet lines it is discounted for, and its sub-carrier.

    protected ContractType contractType = ContractType.ALL;
    protected int choiceDiscount;
    protected app.plan.CableItem[] discountCards = new app.plan.CableItem[0];
    protected app.plan.CableItem[] discountInternets = new app.plan.CableItem[0];
    protected Carrier region;

    public ContractType getContractType() {
        return contractType;
    }

    public void setContractType(ContractType contractType) {
        this.contractType = contractType;
    }

    /** The monthly discount a CHOICE contract gives the line chosen. */
    public int getChoiceDiscount() {
        return choiceDiscount;
    }

    public app.plan.CableItem[] getDiscountCards() {
        return discountCards;
    }

    public app.plan.CableItem[] getDiscountInternets() {
        return discountInternets;
    }

    /** The sub-carrier (region) of a cable carrier's product; null for the main carriers. */
    public Carrier getRegion() {
        return region;
    }

    protected void writeTerms(android.os.Parcel dest, int flags) {
        dest.writeString(contractType.name());
        dest.writeInt(choiceDiscount);
        dest.writeTypedArray(discountCards, flags);
        dest.writeTypedArray(discountInternets, flags);
        dest.writeSerializable(region);
        writeLines(dest, flags);
    }

    protected void readTerms(android.os.Parcel in) {
        contractType = ContractType.valueOf(in.readString());
        choiceDiscount = in.readInt();
        discountCards = in.createTypedArray(app.plan.CableItem.CREATOR);
        discountInternets = in.createTypedArray(app.plan.CableItem.CREATOR);
        region = (Carrier) in.readSerializable();
        readLines(in);
    }

    // ---- The bundle as the cable screen and the linked mobile plan (MobilePlan.getProductDetail)
    // ---- see it: its name and codes, its internet, Wi-Fi, option and TV lines, the mobile lines
    // ---- (CartItem) in it and the discount each line gets.

    public static final int LINE_COUNT = 5;

    protected String name = "";
    protected String code = "";
    protected String planName = "";
    protected String label = "";
    protected String description = "";
    protected String discountCode = "";
    protected String discountKey = "";
    protected Carrier bundleCarrier;
    protected app.plan.ConnectionMode connectionMode = app.plan.ConnectionMode.NORMAL;
    protected int position = -1;
    protected int selectionIndex;
    protected boolean selectable = true;
    protected int lgBenefit;
    protected app.plan.CableItem[] internets = new app.plan.CableItem[LINE_COUNT];
    protected app.plan.CableItem[] wifis = new app.plan.CableItem[LINE_COUNT];
    protected app.plan.CableItem[] options = new app.plan.CableItem[LINE_COUNT];
    protected app.plan.CableItem[] tvItems = new app.plan.CableItem[LINE_COUNT];
    protected app.plan.CableItem[] addonItems = new app.plan.CableItem[LINE_COUNT];
    protected app.plan.CartItem[] cartItems = new app.plan.CartItem[LINE_COUNT];
    /** The monthly discount per mobile line and per internet line, without VAT. */
    protected int[] lineDiscounts = new int[LINE_COUNT];
    protected int[] netDiscounts = new int[LINE_COUNT];

    private void writeLines(android.os.Parcel dest, int flags) {
        for (String text : new String[]{name, code, planName, label, description, discountCode, discountKey}) {
            dest.writeString(text);
        }
        dest.writeSerializable(bundleCarrier);
        dest.writeString(connectionMode.name());
        for (int value : new int[]{position, selectionIndex, selectable ? 1 : 0, lgBenefit}) {
            dest.writeInt(value);
        }
        for (app.plan.CableItem[] items : new app.plan.CableItem[][]{internets, wifis, options, tvItems, addonItems}) {
            dest.writeTypedArray(items, flags);
        }
        dest.writeTypedArray(cartItems, flags);
        dest.writeIntArray(lineDiscounts);
        dest.writeIntArray(netDiscounts);
    }

    private void readLines(android.os.Parcel in) {
        name = in.readString();
        code = in.readString();
        planName = in.readString();
        label = in.readString();
        description = in.readString();
        discountCode = in.readString();
        discountKey = in.readString();
        bundleCarrier = (Carrier) in.readSerializable();
        connectionMode = app.plan.ConnectionMode.valueOf(in.readString());
        position = in.readInt();
        selectionIndex = in.readInt();
        selectable = in.readInt() == 1;
        lgBenefit = in.readInt();
        internets = in.createTypedArray(app.plan.CableItem.CREATOR);
        wifis = in.createTypedArray(app.plan.CableItem.CREATOR);
        options = in.createTypedArray(app.plan.CableItem.CREATOR);
        tvItems = in.createTypedArray(app.plan.CableItem.CREATOR);
        addonItems = in.createTypedArray(app.plan.CableItem.CREATOR);
        cartItems = in.createTypedArray(app.plan.CartItem.CREATOR);
        lineDiscounts = in.createIntArray();
        netDiscounts = in.createIntArray();
    }

    public String getName() {
        return name;
    }

    @Override
    public String getCode() {
        return code;
    }

    public String getPlanName() {
        return planName;
    }

    public void setPlanName(String planName) {
        this.planName = planName;
    }

    /** The discount name shown for the bundle. */
    public void setLabel(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

    public String getDescription() {
        return description;
    }

    public String getDiscountCode() {
        return discountCode;
    }

    public void setDiscountCode(String discountCode) {
        this.discountCode = discountCode;
    }

    public String getDiscountKey() {
        return discountKey;
    }

    public String getCarrierCode() {
        return getCarrier() == null ? "" : getCarrier().name();
    }

    public Carrier getCarrierType() {
        return getCarrier();
    }

    public String getCarrierName() {
        return getCarrier() == null ? "" : getCarrier().getLabel();
    }

    /** The carrier whose mobile lines the bundle takes (the bundle's own unless set). */
    public Carrier getBundleCarrier() {
        return bundleCarrier != null ? bundleCarrier : getCarrier();
    }

    public app.plan.ConnectionMode getConnectionMode() {
        return connectionMode;
    }

    /** The mobile line the bundle was linked from. */
    public void setPosition(int position) {
        this.position = position;
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    public boolean isSelectable() {
        return selectable;
    }

    public void setLgBenefit(int lgBenefit) {
        this.lgBenefit = lgBenefit;
    }

    // The wired lines.
    public app.plan.CableItem[] getInternets() {
        return internets;
    }

    public app.plan.CableItem[] getFirstItems() {
        return internets;
    }

    public app.plan.CableItem[] getPlans() {
        return internets;
    }

    public app.plan.CableItem[] getWifis() {
        return wifis;
    }

    public app.plan.CableItem[] getSecondItems() {
        return wifis;
    }

    public app.plan.CableItem[] getOptions() {
        return options;
    }

    public void setNetItem(int index, app.plan.CableItem item) {
        internets[index] = item;
    }

    public void setFirstItem(int index, app.plan.CableItem item) {
        setNetItem(index, item);
    }

    public void setPlan(int index, app.plan.CableItem item) {
        setNetItem(index, item);
    }

    public void setSecondItem(int index, app.plan.CableItem item) {
        wifis[index] = item;
    }

    public void setNetOption(int index, app.plan.CableItem item) {
        options[index] = item;
    }

    public void setOption(int index, app.plan.CableItem item) {
        setNetOption(index, item);
    }

    public void setTvItems(app.plan.CableItem[] items) {
        copyInto(tvItems, items);
    }

    public void setAddonItems(app.plan.CableItem[] items) {
        copyInto(addonItems, items);
    }

    private static void copyInto(app.plan.CableItem[] slots, app.plan.CableItem[] items) {
        for (int i = 0; i < slots.length; i++) {
            slots[i] = items != null && i < items.length ? items[i] : null;
        }
    }

    /** The bundle's wired products (its internet lines). */
    public app.plan.CableItem[] getItems() {
        return internets;
    }

    // The mobile lines.
    @Override
    public app.plan.CartItem[] getLines() {
        return cartItems;
    }

    public app.plan.CartItem[] getCartItems() {
        return cartItems;
    }

    public app.plan.CartItem[] getProducts() {
        return cartItems;
    }

    public void setCartItems(app.plan.CartItem[] items) {
        cartItems = new app.plan.CartItem[LINE_COUNT];
        for (int i = 0; items != null && i < items.length && i < LINE_COUNT; i++) {
            cartItems[i] = items[i];
        }
        refresh();
    }

    public void setProductAt(int index, app.plan.CartItem item) {
        cartItems[index] = item;
    }

    /** The lines that take part. */
    public int getProductCount() {
        int count = 0;
        for (app.plan.CartItem item : cartItems) {
            count += item == null ? 0 : 1;
        }
        return count;
    }

    @Override
    public int getLineCount() {
        return getProductCount();
    }

    public int getCount() {
        return getLineCount();
    }

    /** Copies of the first count lines, for the screen's own line array of that length. */
    public app.plan.CartItem[] takeCartItems(int count) {
        app.plan.CartItem[] items = new app.plan.CartItem[count];
        for (int i = 0; i < count && i < cartItems.length; i++) {
            items[i] = cartItems[i] == null ? null : new app.plan.CartItem(cartItems[i]);
        }
        return items;
    }

    public app.plan.CartItem[] selectItems(int count) {
        return takeCartItems(count);
    }

    public app.plan.CartItem[] createCartItems(int count) {
        return takeCartItems(count);
    }

    public app.plan.CartItem[] createProductArray(int count) {
        return takeCartItems(count);
    }

    @Override
    public int getMemberIndex() {
        return selectionIndex;
    }

    public int getSelectionIndex() {
        return selectionIndex;
    }

    @Override
    public boolean isChecked(int memberIndex) {
        return memberIndex >= 0 && memberIndex < cartItems.length && cartItems[memberIndex] != null;
    }

    @Override
    public boolean isPremium() {
        return contractType == ContractType.PREMIUM_ALL || contractType == ContractType.PREMIUM_CONTRIBUTE
                || contractType == ContractType.PREMIUM_FLAT_RATE;
    }

    @Override
    public boolean isContribution() {
        return contractType == ContractType.CONTRIBUTE || contractType == ContractType.PREMIUM_CONTRIBUTE;
    }

    /** The monthly discount of a mobile line. */
    @Override
    public int getDiscount(int memberIndex) {
        return memberIndex >= 0 && memberIndex < lineDiscounts.length ? lineDiscounts[memberIndex] : 0;
    }

    /** The discounts of the first count mobile lines. */
    public int[] getCounts(int count) {
        return java.util.Arrays.copyOf(lineDiscounts, count);
    }

    /** The discounts of the internet lines. */
    public int[] getCounts() {
        return netDiscounts.clone();
    }

    @Override
    public void applyPlan(int memberIndex, app.plan.CartItem plan) {
        setProductAt(memberIndex, plan);
        refresh();
    }

    /**
     * Works out each line's discount: a CHOICE bundle gives its choice discount to the chosen line
     * alone; otherwise every line keeps the discount it was priced with.
     */
    public void recalculate() {
        for (int i = 0; i < LINE_COUNT; i++) {
            if (contractType == ContractType.CHOICE) {
                lineDiscounts[i] = i == selectionIndex && cartItems[i] != null ? choiceDiscount : 0;
            } else {
                lineDiscounts[i] = cartItems[i] == null ? 0 : cartItems[i].getDiscount();
            }
        }
    }

    /** Writes each line's discount into the line. */
    public void applyDiscount() {
        for (int i = 0; i < LINE_COUNT; i++) {
            if (cartItems[i] != null) {
                cartItems[i].setDiscount(lineDiscounts[i]);
            }
        }
    }

    @Override
    public void refresh() {
        recalculate();
        applyDiscount();
    }

    public void update() {
        refresh();
    }

    public void notifyChanged() {
        refresh();
    }

    /** The bundle as it is now, apart from later changes. */
    public CableProduct getProduct() {
        return (CableProduct) copy();
    }

    @Override
    public ProductContract copy() {
        android.os.Parcel parcel = android.os.Parcel.obtain();
        parcel.writeParcelable(this, 0);
        parcel.setDataPosition(0);
        CableProduct copy = parcel.readParcelable(getClass().getClassLoader());
        parcel.recycle();
        return copy;
    }

    /** The bundle's name and plan as the plan header shows them. */
    public PlanInfo getSummary() {
        PlanInfo info = new PlanInfo();
        info.setPlanName(planName.isEmpty() ? name : planName);
        return info;
    }

    /** The bundle as it was before the edit under way (the base of a commit). */
    private CableProduct baseProduct;

    /** Puts a mobile line into the bundle; commit() then works the discounts out again. */
    public void setItem(int index, app.plan.CartItem item) {
        if (baseProduct == null) {
            baseProduct = getProduct();
        }
        setProductAt(index, item);
    }

    public void commit() {
        baseProduct = null;
        refresh();
    }

    public CableProduct getBaseProduct() {
        return baseProduct != null ? baseProduct : getProduct();
    }

    /** How the bundle shares its discount (the TV-plus dialog's mode). */
    public ContractType getMode() {
        return getContractType();
    }

    public app.plan.CartItem[] getAddons() {
        return cartItems;
    }

    // What a discount page reads and changes.
    public ContractType getDiscountType() {
        return getContractType();
    }

    public boolean isLineEmpty(int index) {
        return !isChecked(index);
    }

    public app.plan.CartItem getItem(int index) {
        return index >= 0 && index < cartItems.length ? cartItems[index] : null;
    }

    public int[] getLineDiscounts() {
        return lineDiscounts;
    }

    /** The line the choice discount (or a swap) is for. */
    public int getSelectedPosition() {
        return selectionIndex;
    }

    public void setSelectedPosition(int position) {
        selectionIndex = position;
    }

    /** A bundle needs at least one mobile line. */
    public boolean isCombinationValid() {
        return getLineCount() > 0;
    }

    /** The lines' monthly fees, without VAT. */
    public int getTotal() {
        int total = 0;
        for (app.plan.CartItem item : cartItems) {
            total += item == null ? 0 : item.getMonthlyFee();
        }
        return total;
    }

    /** The bundle's monthly discount over all lines, without VAT. */
    public int getBundleTotal() {
        int total = 0;
        for (int discount : lineDiscounts) {
            total += discount;
        }
        return total;
    }

    /** A new bundle of the name over the lines (null arrays leave the slots empty). */
    protected void setUp(String name, app.plan.CartItem[] items, app.plan.CableItem[] nets, app.plan.CableItem[] wifiItems) {
        this.name = name == null ? "" : name;
        setCartItems(items);
        copyInto(internets, nets);
        copyInto(wifis, wifiItems);
    }

    /** The mobile line slots the saved consultation checks. */
    public int getAddonCount() {
        return cartItems.length;
    }

    public app.plan.CartItem getAddon(int index) {
        return getItem(index);
    }

    /** Takes the linked mobile plan's bundle lines. */
    public void setProductDetail(ProductContract detail) {
        if (detail != null) {
            setCartItems(detail.getLines());
        }
    }

    // ---- The bundle as the linked mobile screen uses it: the member index a mobile line takes
    // ---- is the bundle's selected line.

    @Override
    public void setIndex(int index) {
        selectionIndex = index;
    }
}
