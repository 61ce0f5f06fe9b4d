package app.plan;

import org.json.JSONObject;

import app.spec.SpecInfo;
import image.ImageController;

/**
 * One item of a plan lookup: a selectable option row of a device (id, name, code, price,
 * description, type), the member's saved device-list defaults (sort type and number, the plan
 * indexes for 4G and 5G), and, when it comes from a device choice, the device's spec, the plan it
 * goes with and its discount mode.
 */
public class PlanItem implements ImageController {
    private String id = "", name = "", code = "", description = "", type = "";
    private int price;
    private String tieType = "", tieNumber = "", plan4gCode = "", plan5gCode = "";
    private MobilePlan plan;
    private SpecInfo specInfo;
    private DiscountMode discountMode;

    public PlanItem() {
    }

    /** A device-choice result: the plan it goes with, its spec and discount mode. */
    public PlanItem(MobilePlan plan, SpecInfo specInfo, DiscountMode discountMode) {
        this.plan = plan;
        this.specInfo = specInfo;
        this.discountMode = discountMode;
    }

    /** The member's saved device-list defaults as the list-save lookup answers them. */
    public static PlanItem fromDefaults(JSONObject item) {
        PlanItem planItem = new PlanItem();
        planItem.tieType = item.optString("tieType");
        planItem.tieNumber = item.optString("tieNumber");
        planItem.plan4gCode = item.optString("4gDalmelinCode");
        planItem.plan5gCode = item.optString("5gDalmelinCode");
        return planItem;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public int getPrice() {
        return price;
    }

    public String getDescription() {
        return description;
    }

    public String getType() {
        return type;
    }

    public String getTieType() {
        return tieType;
    }

    public String getTieNumber() {
        return tieNumber;
    }

    public String get4gDalmelinCode() {
        return plan4gCode;
    }

    public String get5gDalmelinCode() {
        return plan5gCode;
    }

    public String get4gPlanIdx() {
        return get4gDalmelinCode();
    }

    public String get5gPlanIdx() {
        return get5gDalmelinCode();
    }

    public MobilePlan getPlan() {
        return plan;
    }

    @Override
    public SpecInfo getSpecInfo() {
        return specInfo;
    }

    @Override
    public DiscountMode getDiscountMode() {
        return discountMode;
    }
}
