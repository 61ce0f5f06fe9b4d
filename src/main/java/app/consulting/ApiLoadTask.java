/*
 * Fetches, lists or saves a member's default plans: the mode picks the request address through
 * LabelStrings and later decides how parseResponse reshapes the common rows.
 */
package app.consulting;

import org.json.JSONObject;

import java.util.ArrayList;

import app.plan.StandardDalmelinListData;
import model.PlanSummary;

import android.content.Context;

import app.util.LabelStrings;

/**
 * Request: Loads, lists and saves the member's default plans.
 */
public abstract class ApiLoadTask extends BaseConnector {

    public enum LoadMode {
        LIST,
        SAVE,
        LOAD
    }

    /**
     * Kept so parseResponse knows which reshaping applies; SAVE keeps the rows as the common parse
     * left them.
     */
    private final LoadMode mode;

    public ApiLoadTask(Context context, LoadMode mode) {
        super(context, LabelStrings.getListSaveLabel(context, mode));
        this.mode = mode;
    }

    /**
     * LOAD rows become the member's default plans at the carrier (4G and 5G plan index); LIST rows
     * every carrier's saved defaults.
     */
    @Override
    public ApiResult parseResponse(String response) {
        ApiResult result = super.parseResponse(response);
        if (mode == LoadMode.LOAD) {
            ArrayList<Object> rows = new ArrayList<>();
            for (Object item : result.getItems()) {
                // Rows that are not JSON objects are dropped, so the list can come back shorter
                // than the server's.
                if (item instanceof JSONObject) {
                    JSONObject row = (JSONObject) item;
                    // Each row keeps only its 4G and 5G plan index strings; optString yields an
                    // empty string for a missing key.
                    rows.add(new PlanSummary(row.optString("MCDP_p_idx_4G"), row.optString("MCDP_p_idx_5G")));
                }
            }
            // setList replaces the rows, so callers read PlanSummary objects rather than JSON.
            result.setList(rows);
        } else if (mode == LoadMode.LIST) {
            ArrayList<Object> rows = new ArrayList<>();
            for (Object item : result.getItems()) {
                if (item instanceof JSONObject) {
                    rows.add(new StandardDalmelinListData((JSONObject) item));
                }
            }
            result.setList(rows);
        }
        return result;
    }
}
