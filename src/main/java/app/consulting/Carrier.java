/*
 * Requests a carrier list whose address depends on the option and the release, and turns the
 * answer's rows into carrier names.
 */
package app.consulting;

import android.content.Context;

import app.util.LabelStrings;

/**
 * Request: Carrier lists (not the telecom.Carrier enum).
 */
public abstract class Carrier extends BaseConnector {

    public enum CarrierOption {
        ADD,
        TELECOM,
        ALL_TELECOM
    }

    /**
     * The option and release only choose the address; neither is kept.
     */
    public Carrier(Context context, CarrierOption option, boolean isAlternateRelease) {
        super(context, LabelStrings.getTelecomLabel(context, option, isAlternateRelease));
    }

    /** Which day's list: the later (rear) time's. */
    public enum DayType {
        REAR_TIME
    }

    /** Rows become TelecomItems (the carrier's name). */
    @Override
    public ApiResult parseResponse(String response) {
        ApiResult result = super.parseResponse(response);
        // Only JSON object rows are kept, each reduced to its TK_name, so a list with other rows
        // comes back shorter.
        java.util.ArrayList<Object> items = new java.util.ArrayList<>();
        for (Object item : result.getItems()) {
            if (item instanceof org.json.JSONObject) {
                items.add(new plan.TelecomItem(((org.json.JSONObject) item).optString("TK_name")));
            }
        }
        result.setItems(items);
        return result;
    }
}
