/*
 * Fills the FCD form request with flags and an option-id list taken from a PlanSummary.
 * fillOptions writes five fcd_apply_* flags, an optional ONLY_OPTION marker and fcd_isPreForm,
 * then collects carrier-specific integer ids in a set and writes them as OPTION_ARR. It reads
 * plan, carrier and preForm from the base class and needs plan to be a PlanSummary at runtime,
 * although the constructor accepts any BasePlanSummary.
 */
package app.util;

import telecom.Carrier;

import android.content.Context;

import app.consulting.FormAction;
import app.plan.BasePlanSummary;
import app.plan.FontConfig;
import app.plan.FormConfig;
import app.plan.PlanSummary;

import java.util.HashSet;

public class FcdOptionBuilder extends BaseOptionBuilder {

    public FcdOptionBuilder(Context context, Carrier carrier, FormConfig config, BasePlanSummary summary, FontConfig fontConfig) {
        super(context, carrier, config, summary, fontConfig);
    }

    /**
     * Maps true to "1" and false to an empty string, so each flag key is written whatever the
     * condition.
     */
    private String toFlag(boolean condition) {
        return condition ? "1" : "";
    }

    @Override
    protected boolean isFdForm() {
        return false;
    }

    @Override
    protected FormAction fillOptions(FormAction params) {
        // The cast throws ClassCastException when the summary given to the constructor is not a
        // PlanSummary.
        PlanSummary summary = (PlanSummary) this.plan;
        boolean isUnlimited = summary.isUnlimitedLine();

        // Every apply flag except cctv needs a non-unlimited line, so for an unlimited line only
        // fcd_apply_cctv gets "1" and the other four get empty values.
        params.put("fcd_apply_internet", toFlag(!isUnlimited && summary.hasAllowedOnly()));
        params.put("fcd_apply_tv", toFlag(!summary.isUnlimitedLine() && summary.hasTvBundle()));
        params.put("fcd_apply_homeTel", toFlag(!summary.isUnlimitedLine() && summary.isSmartPlan()));
        params.put("fcd_apply_cctv", toFlag(summary.isUnlimitedLine()));

        boolean deviceSharing = summary.hasDeviceSharing();
        // True only for exactly one device that is also a tracker; a tracker among several devices
        // does not count.
        boolean isSingleTracker = summary.getDeviceList().size() == 1 && summary.hasTrackerDevice();
        params.put("fcd_apply_iot", toFlag(deviceSharing && !isSingleTracker && !summary.isUnlimitedLine()));

        // ONLY_OPTION is only ever written as "Y"; when neither preForm holds nor the plan is a
        // lone tracker without the allowed-only, TV bundle and smart-plan features, the key is
        // left out rather than set to "N".
        if (this.preForm || (!summary.hasAllowedOnly() && !summary.hasTvBundle() && !summary.isSmartPlan() && isSingleTracker)) {
            params.put("ONLY_OPTION", "Y");
        }

        params.put("fcd_isPreForm", this.preForm ? "Y" : "N");

        // A set, so an id reached by more than one check appears once, and OPTION_ARR follows the
        // set's iteration order rather than insertion order.
        HashSet<Integer> options = new HashSet<>();
        // Id 50 for Apple TV applies to any SK group carrier, including ones that are neither SKT
        // nor SKB.
        if (Carrier.isSkGroup(this.carrier)) {
            Carrier c = this.carrier;
            if (c == Carrier.SKT) {
                if (summary.hasNonKoreanName()) {
                    options.add(1);
                }
                if (summary.hasTrackerDevice()) {
                    options.add(2);
                }
                if (summary.hasTrackerDevice()) {
                    options.add(3);
                }
            } else if (c == Carrier.SKB) {
                if (summary.hasNonKoreanName()) {
                    options.add(1);
                }
            }
            if (summary.isAppleTv()) {
                options.add(50);
            }
        } else if (this.carrier == Carrier.KT) {
            // KT contributes id 1 only for a pre-form on a KT plan.
            if (summary.isKtPlan() && this.preForm) {
                options.add(1);
            }
        } else if (this.carrier == Carrier.LG) {
            if (summary.hasFamilyPlanA()) {
                options.add(1);
            }
            if (summary.isFamilyUnlimited()) {
                options.add(2);
            }
            if (summary.isPlainPlan()) {
                options.add(3);
            }
            if (summary.isHomePlan()) {
                options.add(4);
            }
            if (summary.hasTabletPlan()) {
                options.add(5);
            }
            if (summary.hasInternetPlan()) {
                options.add(6);
            }
            if (summary.hasDigitalDevice()) {
                options.add(7);
            }
            if (summary.isLgSingleDeviceOnly()) {
                options.add(25);
            }
            if (summary.isLgSingleDeviceOnly() && summary.getDeviceInfo().isSingleDevice()) {
                options.add(26);
            }
            if (summary.isLgSingleDeviceOnly() && summary.getDeviceInfo().isSingleDevice()) {
                options.add(27);
            }
            if (summary.isLgUnlimitedLine()) {
                options.add(29);
            }
            if (!summary.isLgSingleDeviceOnly() && summary.getDeviceInfo().isSingleDevice()) {
                options.add(30);
            }
            if (!summary.isLgSingleDeviceOnly() && summary.getDeviceInfo().isSingleDevice()) {
                options.add(31);
            }
        } else if (this.carrier == Carrier.Hello) {
            if (summary.hasInsuranceAvailable()) {
                options.add(1);
            }
            if (summary.hasSktCable()) {
                options.add(2);
            }
            if (summary.hasKtCable()) {
                options.add(3);
            }
            if (summary.hasLgCable()) {
                options.add(4);
            }
        }

        // Example: ids 1 and 50 give "[1, 50]", trimmed to "1, 50" with the comma-space separator
        // kept; with no ids OPTION_ARR is not written at all.
        if (!options.isEmpty()) {
            // The set's string form without the surrounding brackets
            String optionStr = options.toString();
            if (optionStr.length() > 0) {
                optionStr = optionStr.substring(1, optionStr.length() - 1);
            }
            params.put("OPTION_ARR", optionStr);
        }
        return params;
    }
}
