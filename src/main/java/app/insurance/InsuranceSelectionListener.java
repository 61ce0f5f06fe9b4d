/*
 * Callback receiving a chosen AddonPlan with its name, code and device type.
 */
package app.insurance;

import addon.AddonPlan;

public interface InsuranceSelectionListener {
    void onInsuranceChosen(AddonPlan addonPlan,String name,String code,String deviceType);
}
