/*
 * Bundles a chosen device's values: the constructor stores its sixteen arguments in final fields,
 * and each has a matching getter. The values are positional and several neighbours share a type,
 * such as the run of five Strings from modelCode to colorCode. A swapped pair therefore still
 * compiles, so callers must keep the argument order exactly. The only change made on the way in is
 * to a null add-on list.
 */
package app.spec;

import java.util.ArrayList;
import java.util.List;

import app.plan.NetworkType;

/**
 * A device's spec as a device choice hands it on: the values the screen builds its PlanItem2 from
 * (in that constructor's order) and the add-ons chosen with it.
 */
public class SpecInfo {
    private final String modelCode, modelName, planCode, planName, colorCode;
    private final NetworkType colorName;
    private final String capacity;
    private final NetworkType deviceType;
    private final int price;
    private final boolean inStock;
    private final String carrierCode, discountType, contractType, installment;
    private final boolean subsidy;
    /**
     * addOns is a raw List, so its element type is not checked at compile time. It is never null
     * after construction.
     */
    private final List addOns;

    public SpecInfo(String modelCode, String modelName, String planCode, String planName, String colorCode,
                    NetworkType colorName, String capacity, NetworkType deviceType, int price, boolean inStock,
                    String carrierCode, String discountType, String contractType, String installment,
                    boolean subsidy, List addOns) {
        this.modelCode = modelCode;
        this.modelName = modelName;
        this.planCode = planCode;
        this.planName = planName;
        this.colorCode = colorCode;
        this.colorName = colorName;
        this.capacity = capacity;
        this.deviceType = deviceType;
        this.price = price;
        this.inStock = inStock;
        this.carrierCode = carrierCode;
        this.discountType = discountType;
        this.contractType = contractType;
        this.installment = installment;
        this.subsidy = subsidy;
        // A null list becomes a new empty ArrayList. A non-null list is kept as the same instance,
        // so the caller's later changes to it show through here.
        this.addOns = addOns == null ? new ArrayList() : addOns;
    }

    public String getModelCode() {
        return modelCode;
    }

    public String getModelName() {
        return modelName;
    }

    public String getPlanCode() {
        return planCode;
    }

    public String getPlanName() {
        return planName;
    }

    public String getColorCode() {
        return colorCode;
    }

    public NetworkType getColorName() {
        return colorName;
    }

    public String getCapacity() {
        return capacity;
    }

    public NetworkType getDeviceType() {
        return deviceType;
    }

    /**
     * The price is stored as given, with no range check, so zero or a negative value passes
     * through unchanged.
     */
    public int getPrice() {
        return price;
    }

    public boolean getInStock() {
        return inStock;
    }

    public String getCarrierCode() {
        return carrierCode;
    }

    public String getDiscountType() {
        return discountType;
    }

    public String getContractType() {
        return contractType;
    }

    public String getInstallment() {
        return installment;
    }

    public boolean getSubsidy() {
        return subsidy;
    }

    /**
     * Returns the stored list itself, not a copy, so adding to it changes this object's add-ons.
     */
    public List getAddOns() {
        return addOns;
    }
}
