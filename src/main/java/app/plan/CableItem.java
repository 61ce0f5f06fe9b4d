package app.plan;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;

/**
 * A cable product in the cart: its service, name and, while the service is suspended, the
 * suspension text.
 */
public class CableItem implements Parcelable {

    /** Null for a new item ("선택 안함"): no product, so no service. */
    protected ServiceType2 serviceType;
    protected String name = "";
    private String suspension = "";

    public CableItem() {
    }

    public ServiceType2 getServiceType() {
        return serviceType;
    }

    public String getName() {
        return name;
    }

    public String getSuspension() {
        return suspension;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(serviceType == null ? null : serviceType.name());
        dest.writeString(name);
        dest.writeString(suspension);
        writeDetails(dest);
    }

    protected CableItem(Parcel in) {
        readFrom(in);
    }

    private void readFrom(Parcel in) {
        String type = in.readString();
        serviceType = type == null ? null : ServiceType2.valueOf(type);
        name = in.readString();
        suspension = in.readString();
        readDetails(in);
    }

    public static final Creator<CableItem> CREATOR = new Creator<CableItem>() {
        @Override
        public CableItem createFromParcel(Parcel in) {
            return new CableItem(in);
        }

        @Override
        public CableItem[] newArray(int size) {
            return new CableItem[size];
        }
    };

    // ---- The product as the cable screen reads it: codes, names, prices by option and the
    // ---- amounts the screen bills for it.

    protected String id = "";
    protected String parentId = "0";
    protected String code = "";
    protected String groupCode = "";
    protected String groupName = "";
    protected String categoryName = "";
    protected String displayName = "";
    protected String description = "";
    protected String spec = "";
    protected String subCode = "";
    protected String promoName = "";
    /** The code of the promotion taken ("" for one entered by hand). */
    protected String promoCode = "";
    protected String promotionName;
    protected String promotionIdx = "";
    protected int price;
    protected int promoDiscount;
    protected int quantity = 1;
    protected int order;
    protected int monthlyAmount;
    protected int lumpSumAmount;
    protected HashMap<OptionCode, Integer> options = new HashMap<>();
    protected HashMap<String, Integer> discounts = new HashMap<>();

    /** A copy, so amounts set on it leave the cart's item as it is. */
    public CableItem(CableItem other) {
        if (other == null) {
            return;
        }
        Parcel parcel = Parcel.obtain();
        other.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        readFrom(parcel);
        parcel.recycle();
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /** The server's item id; a child item names its parent's under getParentId ("0" = top). */
    public String getItemId() {
        return id;
    }

    public String getParentId() {
        return parentId;
    }

    public String getCode() {
        return code;
    }

    public String getProductCode() {
        return code;
    }

    public String getProductId() {
        return id;
    }

    public String getGroupCode() {
        return groupCode;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategory(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getProductName() {
        return name;
    }

    /** The name shown in lists; the product name when none is set. */
    public String getDisplayName() {
        return displayName == null || displayName.isEmpty() ? name : displayName;
    }

    /** With the group: "group name" when a group is set and full is asked. */
    public String getDisplayName(boolean full) {
        return full && !groupName.isEmpty() ? groupName + " " + getDisplayName() : getDisplayName();
    }

    public String getFullName(boolean withGroup) {
        return getDisplayName(withGroup);
    }

    public String getTitle(boolean withGroup) {
        return getDisplayName(withGroup);
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getDescription() {
        return description;
    }

    /** The picture grade (HD, UHD...); with full, the name is searched as well. */
    public String getSpec(boolean full) {
        return full ? spec + " " + name : spec;
    }

    public String getSubCode() {
        return subCode;
    }

    public ServiceType2 getType() {
        return serviceType;
    }

    public void setType(ServiceType2 type) {
        this.serviceType = type;
    }

    /** The monthly list price before any bundle option. */
    public int getPrice() {
        return price;
    }

    /** With VAT: the list price plus a tenth. */
    public int getPrice(boolean withVat) {
        return withVat ? price + price / 10 : price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getBasePrice() {
        return price;
    }

    public int getMonthlyFee() {
        return price;
    }

    public int getFee() {
        return price;
    }

    /** The monthly fee less the promotion discount. */
    public int getDiscountedFee() {
        return Math.max(0, price - promoDiscount);
    }

    public String getPriceText() {
        return String.format(java.util.Locale.KOREA, "%,d원", getPrice(true));
    }

    /** The price with the option; the list price when the product has no such option. */
    public int getPriceWithOption(OptionCode option) {
        Integer optionPrice = options.get(option);
        return optionPrice == null ? price : optionPrice;
    }

    public int getOptionPrice(OptionCode option) {
        return getPriceWithOption(option);
    }

    public HashMap<OptionCode, Integer> getOptions() {
        return options;
    }

    public String getOptionName() {
        return promoName;
    }

    public String getPromoName() {
        return promoName;
    }

    public String getPromoCode() {
        return promoCode;
    }

    public int getPromoDiscount() {
        return promoDiscount;
    }

    public String getPromotionName() {
        return promotionName;
    }

    public String getPromotionIdx() {
        return promotionIdx;
    }

    public int getQuantity() {
        return quantity;
    }

    public int getCount() {
        return quantity;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    /** The amount billed per month for it on the screen (after the bundle discounts). */
    public void setMonthlyAmount(int monthlyAmount) {
        this.monthlyAmount = monthlyAmount;
    }

    public void setLumpSumAmount(int lumpSumAmount) {
        this.lumpSumAmount = lumpSumAmount;
    }

    public int getMonthlyAmount() {
        return monthlyAmount;
    }

    public int getLumpSumAmount() {
        return lumpSumAmount;
    }

    public boolean matchesName(String text) {
        return text != null && (name.contains(text) || text.contains(name));
    }

    /** Whether the bundle of that name takes this product (the discount lists the plan). */
    public boolean supportsDiscount(String planName) {
        return discounts.isEmpty() || discounts.containsKey(planName);
    }

    public boolean supportsPlan(String planName) {
        return supportsDiscount(planName);
    }

    /** A promotion's discount chosen for the product; off gives no discount. */
    public void applyDiscount(DiscountItem2 discount, boolean on) {
        promoName = on ? discount.getName() : "";
        promoCode = on ? discount.getDiscountCode() : "";
        promoDiscount = on ? discount.getAmount() : 0;
    }

    private void writeDetails(Parcel dest) {
        for (String text : new String[]{id, parentId, code, groupCode, groupName, categoryName, displayName, description, spec, subCode, promoName, promoCode, promotionName, promotionIdx}) {
            dest.writeString(text);
        }
        for (int number : new int[]{price, promoDiscount, quantity, order, monthlyAmount, lumpSumAmount}) {
            dest.writeInt(number);
        }
        dest.writeInt(options.size());
        for (java.util.Map.Entry<OptionCode, Integer> entry : options.entrySet()) {
            dest.writeString(entry.getKey().name());
            dest.writeInt(entry.getValue());
        }
        dest.writeInt(discounts.size());
        for (java.util.Map.Entry<String, Integer> entry : discounts.entrySet()) {
            dest.writeString(entry.getKey());
            dest.writeInt(entry.getValue());
        }
    }

    private void readDetails(Parcel in) {
        id = in.readString();
        parentId = in.readString();
        code = in.readString();
        groupCode = in.readString();
        groupName = in.readString();
        categoryName = in.readString();
        displayName = in.readString();
        description = in.readString();
        spec = in.readString();
        subCode = in.readString();
        promoName = in.readString();
        promoCode = in.readString();
        promotionName = in.readString();
        promotionIdx = in.readString();
        price = in.readInt();
        promoDiscount = in.readInt();
        quantity = in.readInt();
        order = in.readInt();
        monthlyAmount = in.readInt();
        lumpSumAmount = in.readInt();
        for (int i = in.readInt(); i > 0; i--) {
            options.put(OptionCode.valueOf(in.readString()), in.readInt());
        }
        for (int i = in.readInt(); i > 0; i--) {
            discounts.put(in.readString(), in.readInt());
        }
    }

    /**
     * getName, under the name the contract forms use.
     */
    public String name() {
        return getName();
    }

    /** The list price, with VAT and less the promotion discount when asked. */
    public int getBasePrice(boolean withVat, boolean lessPromotion) {
        int base = lessPromotion ? getDiscountedFee() : price;
        return withVat ? base + base / 10 : base;
    }

    /** The TV product's grade (its channel spec, e.g. "250"). */
    public String getGrade() {
        return getSpec(false);
    }

    /**
     * The promotion setting loaded for the product: applied when it names a discount (a code
     * other than "" or "0") or is one entered by hand (saved under "0", with an amount), else the
     * product keeps no promotion; refresh is the caller's.
     */
    public void applySetting(DiscountItem2 setting, boolean refresh) {
        String code = setting == null ? "" : setting.getDiscountCode();
        applyDiscount(setting, code != null && !code.isEmpty() && (!code.equals("0") || setting.getAmount() != 0));
    }

    /** The promotion number the product is listed under in the promotion dialog ("" for none). */
    public String getNumber() {
        return promotionIdx;
    }

    /** The promotion already taken for it, as text ("" while none). */
    public String getQuantityText() {
        return promoName;
    }

    // The saved-consultation check's names (RestoreRunnable, ProductSyncTask, ProductLoadCallback).
    public void setCount(int count) {
        quantity = count;
    }

    /** Takes the options (and their prices) saved with the product. */
    public void setOption(java.util.HashMap<OptionCode, Integer> saved) {
        options.clear();
        if (saved != null) {
            options.putAll(saved);
        }
    }

    public String getTitle() {
        return getTitle(false);
    }
}
