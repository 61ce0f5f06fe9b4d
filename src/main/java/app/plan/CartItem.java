package app.plan;

import android.os.Parcel;
import android.os.Parcelable;

import app.util.StringUtils;
import benefit.AddonItem;
import telecom.Carrier;

import java.util.ArrayList;

/**
 * One mobile plan as the plan view (DALMELIN_VIEW) sends it: the list row's texts plus prices,
 * contract prices, public subsidies and benefits. Amounts are kept without VAT; a getter asked
 * for VAT adds a tenth.
 */
public class CartItem extends UsageSummary {

    // Public subsidy per join type: change (TD_open_subsidy), number portability (_sec) and new
    // line (_new); the "2" set is the one of the basic plan scheme.
    int commonSupport;
    private int supportMnp;
    private int supportNew;
    private int basicSupport;
    private int basicSupportMnp;
    private int basicSupportNew;
    private String gongsiDate = "";

    private String infoSimple = "";
    private String info = "";
    private boolean pure;
    private int price12;
    private int price24;
    private int price30;
    private int price36;
    private int choice25Price;
    private int realPrice;
    private String regiDate = "";
    private ServiceType serviceType = ServiceType.NONE;

    /**
     * The plan's benefits (AddonItem), in the order they are priced.
     */
    ArrayList addons = new ArrayList();

    public CartItem() {
    }

    /**
     * Copies every field; the benefit list is copied into a new list of the same items.
     */
    public CartItem(CartItem item) {
        this((UsageSummary) item);
    }

    public void setOpenSubsidy(int subsidy) {
        commonSupport = subsidy;
    }

    public void setOpenSubsidySec(int subsidy) {
        supportMnp = subsidy;
    }

    public void setOpenSubsidyNew(int subsidy) {
        supportNew = subsidy;
    }

    public void setOpenSubsidy2(int subsidy) {
        basicSupport = subsidy;
    }

    public void setOpenSubsidySec2(int subsidy) {
        basicSupportMnp = subsidy;
    }

    public void setOpenSubsidyNew2(int subsidy) {
        basicSupportNew = subsidy;
    }

    public void setGongsiDate(String date) {
        gongsiDate = date;
    }

    public void setInfoSimple(String text) {
        infoSimple = text;
    }

    public void setInfo(String text) {
        info = text;
    }

    /**
     * A net-price plan (순액): its fee already carries the contract discount.
     */
    public void setPure(boolean pure) {
        this.pure = pure;
    }

    public void set12MonthPrice(int price) {
        price12 = price;
    }

    public void set24MonthPrice(int price) {
        price24 = price;
    }

    public void set30MonthPrice(int price) {
        price30 = price;
    }

    public void set36MonthPrice(int price) {
        price36 = price;
    }

    public void setChoice25Price(int price) {
        choice25Price = price;
    }

    public void setRealPrice(int price) {
        realPrice = price;
    }

    public void setRegiDate(String date) {
        regiDate = date;
    }

    public int getSupportChange() {
        return commonSupport;
    }

    public int getSupportMnp() {
        return supportMnp;
    }

    public int getSupportNew() {
        return supportNew;
    }

    public int getBasicSupportChange() {
        return basicSupport;
    }

    public int getBasicSupportMnp() {
        return basicSupportMnp;
    }

    public int getBasicSupportNew() {
        return basicSupportNew;
    }

    /**
     * The public subsidy for the join type, from the main set or (newModel false) the basic
     * plan's set; NEW and MNP have their own values and every other type takes the change value.
     * 0 unless applied.
     */
    public int getSubsidy(boolean applied, boolean newModel, JoinType joinType) {
        if (!applied) {
            return 0;
        }
        if (joinType == JoinType.NEW) {
            return newModel ? supportNew : basicSupportNew;
        }
        if (joinType == JoinType.MNP) {
            return newModel ? supportMnp : basicSupportMnp;
        }
        return newModel ? commonSupport : basicSupport;
    }

    /**
     * The monthly fee without VAT (P_plan_price).
     */
    public int getBaseFee() {
        return remainder;
    }

    public int getFee(boolean withVat) {
        return withVat ? remainder + remainder / 10 : remainder;
    }

    /**
     * The plan's real list fee (P_plan_realPrice), or the base fee when none is sent.
     */
    public int getOriginalFee() {
        return realPrice > 0 ? realPrice : remainder;
    }

    /**
     * The discount of a contract of the given months: the base fee less that contract's price,
     * rounded to 10 won after VAT. Months without a contract price give 0.
     */
    public int getContractDiscount(boolean withVat, int months) {
        int price = months == 12 ? price12 : months == 24 ? price24 : months == 30 ? price30 : months == 36 ? price36 : 0;
        if (price <= 0 || price >= remainder) {
            return 0;
        }
        return roundWithVat(remainder - price, withVat);
    }

    /**
     * The base fee less the 24-month contract price, without VAT: what the plan already takes off
     * before a percentage bundle is applied.
     */
    public int getDeduction() {
        return price24 > 0 && price24 < remainder ? remainder - price24 : 0;
    }

    /**
     * The choice discount (선택약정): the base fee less the plan's choice price when the server
     * sends one, else 25% of the base fee; none outside choice mode or without choice months.
     * Rounded to 10 won after VAT.
     */
    public int getChoiceDiscount(boolean withVat, boolean choice, int months, boolean helloOnLg) {
        if (!choice || months <= 0) {
            return 0;
        }
        int discount = choice25Price > 0 && choice25Price < remainder ? remainder - choice25Price : remainder / 4;
        return roundWithVat(discount, withVat);
    }

    private static int roundWithVat(int amount, boolean withVat) {
        return (int) (Math.round((withVat ? amount + amount / 10 : amount) / 10.0) * 10);
    }

    /**
     * A net-price plan takes no reductions of its own.
     */
    public boolean isReduced() {
        return pure;
    }

    /**
     * A plan for a second device next to a phone: tablets, watches, routers.
     */
    public boolean isSecondLine() {
        return network == NetworkType.TABLET || network == NetworkType.TABLET_5G || network == NetworkType.GEAR
                || network == NetworkType.ROUTER || network == NetworkType.EGG;
    }

    /**
     * Bundles are joined by phone lines with a fee; second-device plans stay out.
     */
    public boolean supportsBundle(Carrier carrier, String bundleName) {
        return !StringUtils.isEmpty(bundleName) && remainder > 0 && !isSecondLine();
    }

    public String getPriceText(boolean withVat) {
        return StringUtils.formatNumber(getFee(withVat) + "") + "원";
    }

    public String getDescription() {
        return info;
    }

    public String getNote() {
        return infoSimple;
    }

    public String getReleaseDate() {
        return regiDate;
    }

    public ServiceType getServiceType() {
        return serviceType;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(commonSupport);
        dest.writeInt(supportMnp);
        dest.writeInt(supportNew);
        dest.writeInt(basicSupport);
        dest.writeInt(basicSupportMnp);
        dest.writeInt(basicSupportNew);
        dest.writeString(gongsiDate);
        dest.writeString(infoSimple);
        dest.writeString(info);
        dest.writeInt(pure ? 1 : 0);
        dest.writeInt(price12);
        dest.writeInt(price24);
        dest.writeInt(price30);
        dest.writeInt(price36);
        dest.writeInt(choice25Price);
        dest.writeInt(realPrice);
        dest.writeString(regiDate);
        dest.writeString(serviceType.name());
        dest.writeTypedList(addons);
        dest.writeInt(discount);
        dest.writeInt(dalmelinEnabled ? 1 : 0);
    }

    public CartItem(Parcel in) {
        super(in);
        commonSupport = in.readInt();
        supportMnp = in.readInt();
        supportNew = in.readInt();
        basicSupport = in.readInt();
        basicSupportMnp = in.readInt();
        basicSupportNew = in.readInt();
        gongsiDate = in.readString();
        infoSimple = in.readString();
        info = in.readString();
        pure = in.readInt() == 1;
        price12 = in.readInt();
        price24 = in.readInt();
        price30 = in.readInt();
        price36 = in.readInt();
        choice25Price = in.readInt();
        realPrice = in.readInt();
        regiDate = in.readString();
        serviceType = ServiceType.valueOf(in.readString());
        in.readTypedList(addons, AddonItem.CREATOR);
        discount = in.readInt();
        dalmelinEnabled = in.readInt() == 1;
    }

    public static final Parcelable.Creator<CartItem> CREATOR = new Parcelable.Creator<CartItem>() {
        @Override
        public CartItem createFromParcel(Parcel source) {
            return new CartItem(source);
        }

        @Override
        public CartItem[] newArray(int size) {
            return new CartItem[size];
        }
    };

    /**
     * getNetwork, under the name the contract forms use.
     */
    public NetworkType getNetworkType() {
        return getNetwork();
    }

    // The names the detail screen and the cable link use.

    /** P_idx, the plan's key. */
    public String getKey() {
        return label;
    }

    public String getPlanCode() {
        return getKey();
    }

    /** A loaded row has a key; an empty slot has none. */
    public String getDeviceCode() {
        return getKey();
    }

    public String getProductCode() {
        return getKey();
    }

    /** P_plan_name. */
    public String getName() {
        return detail;
    }

    /** The plan group (pg_idx); empty for an empty slot. */
    public String getKind() {
        return extraInfo;
    }

    /** The date of the public-subsidy terms the row was priced with. */
    public String getContract() {
        return gongsiDate;
    }

    public String getJoinDate() {
        return regiDate;
    }

    /** The monthly fee without VAT. */
    public int getPrice() {
        return remainder;
    }

    public int getPrice(boolean withVat) {
        return getFee(withVat);
    }

    public int getAmount() {
        return getPrice();
    }

    public int getMonthlyFee() {
        return getPrice();
    }

    public int getBasePrice() {
        return getPrice();
    }

    public int getPlanPayment(boolean withVat) {
        return getFee(withVat);
    }

    public int getPlanPrice(boolean withVat) {
        return getFee(withVat);
    }

    /** The bundle discount set on the line (setDiscount). */
    public int getDiscount() {
        return discount;
    }

    public int getFeeDiscount() {
        return getDeduction();
    }

    public int getDefaultDiscount() {
        return getDeduction();
    }

    /** The contract discount of the given months. */
    public int getDiscountAmount(boolean withVat, int months) {
        return getContractDiscount(withVat, months);
    }

    public int getSupportAmount(boolean withVat, int months) {
        return getContractDiscount(withVat, months);
    }

    /** The 24-month discount: the choice discount when asked, else the contract one. */
    public int getAmount(boolean choice, boolean withVat) {
        return choice ? getChoiceDiscount(withVat, true, 24, false) : getContractDiscount(withVat, 24);
    }

    public int getDiscountedFee(boolean withVat, DiscountMode mode) {
        return getAmount(mode == DiscountMode.CHOICE, withVat);
    }

    /** Whether the plan takes the named bundle, discount or product (see supportsBundle). */
    public boolean isAvailable(Carrier carrier, String name) {
        return name == null || supportsBundle(carrier, name);
    }

    public boolean isDiscountApplicable(Carrier carrier, String name) {
        return isAvailable(carrier, name);
    }

    public boolean matchesCarrier(Carrier carrier, String name) {
        return isAvailable(carrier, name);
    }

    public boolean isCompatible(Carrier carrier, String name) {
        return isAvailable(carrier, name);
    }

    public boolean supportsProduct(Carrier carrier, String name) {
        return isAvailable(carrier, name);
    }

    public boolean supportsOption(Carrier carrier, String name) {
        return isAvailable(carrier, name);
    }

    /** A net-price plan is taken as it is: no plan change and no price shown beside its name. */
    public boolean isFlagged() {
        return pure;
    }

    public boolean isForced() {
        return pure;
    }

    public boolean isFixed() {
        return pure;
    }

    public boolean showsPrice() {
        return !pure && remainder > 0;
    }

    public void setFreeSms(String text) {
        setSmsText(text);
    }

    public void setBenefits(ArrayList benefits) {
        addons = benefits;
    }

    // Selection state of the row in a list; not sent to other screens.
    private boolean selected;
    private int quantity;
    private int selectedIndex;

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    // ---- The cable screen's names: a mobile line of a cable bundle, its bundle discount and the
    // ---- plan-view flag. Fees without VAT unless asked for.

    /** The bundle's monthly discount on this line, without VAT. */
    private int discount;

    /** The plan came from the plan view's most preferred list. */
    private boolean dalmelinEnabled;

    public String getPlanName() {
        return detail;
    }

    public String getProductName() {
        return getPlanName();
    }

    public String getTitle() {
        return getPlanName();
    }

    public int getMonthlyFee(boolean withVat) {
        return getFee(withVat);
    }

    public int getDiscountAmount() {
        return getDiscount();
    }

    public void setDiscount(int discount) {
        this.discount = discount;
    }

    /** The contract discount of the months (24: the usual two-year contract). */
    public int getDiscount(boolean withVat, int months) {
        return getContractDiscount(withVat, months);
    }

    public int getMonthlyDiscount(boolean withVat, int months) {
        return getContractDiscount(withVat, months);
    }

    /** A net-price plan is priced from its list fee in the bundle tables. */
    public boolean isGrouped() {
        return isReduced();
    }

    /** Youth plans take the bundle's youth rate. */
    public boolean isTrial() {
        return category == PlanCategory.YOUTH;
    }

    /** A data-only line (tablet, router, egg ...). */
    public boolean isDataPlan() {
        return isSecondLine();
    }

    /** The benefits taken with the plan. */
    public int getCount() {
        return addons == null ? 0 : addons.size();
    }

    /** Empty while the plan is sold; a plan without a fee is no longer. */
    public String getStatusMessage() {
        return remainder > 0 ? "" : "판매 종료된 요금제입니다.";
    }

    public void setDalmelinEnabled(boolean dalmelinEnabled) {
        this.dalmelinEnabled = dalmelinEnabled;
    }

    public boolean isDalmelinEnabled() {
        return dalmelinEnabled;
    }

    // The cable screen's names for supportsBundle.
    public boolean matchesPlan(Carrier carrier, String bundleName) {
        return supportsBundle(carrier, bundleName);
    }

    public boolean matches(Carrier carrier, String bundleName) {
        return supportsBundle(carrier, bundleName);
    }

    /** Without a bundle there is nothing the line must combine with. */
    public boolean canCombine(Carrier carrier, String bundleName) {
        return StringUtils.isEmpty(bundleName) || supportsBundle(carrier, bundleName);
    }

    public boolean isCombinable(Carrier carrier, String bundleName) {
        return supportsBundle(carrier, bundleName);
    }

    /** A line from a saved summary (plan code, name and fee); a CartItem is copied whole. */
    public CartItem(UsageSummary item) {
        super(item);
        if (item instanceof CartItem) {
            CartItem line = (CartItem) item;
            commonSupport = line.commonSupport;
            supportMnp = line.supportMnp;
            supportNew = line.supportNew;
            basicSupport = line.basicSupport;
            basicSupportMnp = line.basicSupportMnp;
            basicSupportNew = line.basicSupportNew;
            gongsiDate = line.gongsiDate;
            infoSimple = line.infoSimple;
            info = line.info;
            pure = line.pure;
            price12 = line.price12;
            price24 = line.price24;
            price30 = line.price30;
            price36 = line.price36;
            choice25Price = line.choice25Price;
            realPrice = line.realPrice;
            regiDate = line.regiDate;
            serviceType = line.serviceType;
            addons = line.addons == null ? null : new ArrayList(line.addons);
            discount = line.discount;
            dalmelinEnabled = line.dalmelinEnabled;
        }
    }

    // The names the compare screen uses: the call text that tells a custom plan, and its flag.
    public String getLabels() {
        return getMinutesText();
    }

    public void setFlag(boolean customizable) {
        setCustomizable(customizable);
    }
}
