/*
 * Requests insurance and add-on service data: the type picks the address, BUGA_ types through the
 * add-on labels and every other type through the insurance ones, and parseResponse converts rows
 * only for the insurance view.
 */
package app.consulting;

import android.content.Context;

import org.json.JSONObject;

import java.util.ArrayList;

import addon.AddonPlan;

import app.util.LabelStrings;

/**
 * Request: Insurance (BOHUM_) and add-on service (BUGA_) categories, lists and details.
 */
public abstract class BohumAction extends BaseConnector {

    public enum BohumType {
        BOHUM_CATEGORY,
        BOHUM_LIST,
        BOHUM_VIEW,
        EXTRA_VIEW,
        BUGA_CATEGORY,
        BUGA_LIST,
        BUGA_VIEW
    }

    public enum Tier {
        NONE
    }

    public BohumAction(Context context, BohumType type) {
        // The choice rests on the constant's name prefix, so a new BUGA_ constant is routed to the
        // add-on labels without changes here.
        super(context, type.name().startsWith("BUGA_") ? LabelStrings.getBugaLabel(context, type) : LabelStrings.getBohumLabel(context, type));
        this.type = type;
    }

    private final BohumType type;

    /** The insurance view's rows are insurance products (AddonPlan). */
    @Override
    public ApiResult parseResponse(String response) {
        ApiResult result = super.parseResponse(response);
        if (type == BohumType.BOHUM_VIEW && result.getList() != null) {
            ArrayList<Object> plans = new ArrayList<>();
            for (Object row : result.getList()) {
                // Non-JSON rows pass through unchanged, keeping the list's length and order.
                plans.add(row instanceof JSONObject ? AddonPlan.fromJson((JSONObject) row) : row);
            }
            result.setList(plans);
        }
        return result;
    }
}
