package app.consulting;

import android.content.Context;

import com.google.gson.Gson;

import org.json.JSONObject;

import java.util.ArrayList;

import app.plan.SavedCableData;
import app.util.LabelStrings;
import plan.SavedEstimate;

/**
 * Request: Saved consultations and presets: list, view, save, modify, overwrite, delete and sort.
 */
public abstract class BasePresetPage extends BaseConnector {

    public enum Action {
        CONSULTING_LIST,
        CONSULTING_VIEW,
        CONSULTING_SAVE,
        CONSULTING_MODIFY,
        CONSULTING_OVERWRITE,
        CONSULTING_DELETE,
        CONSULTING_DELETE_ALL,
        PRESET_LIST,
        PRESET_VIEW,
        PRESET_SAVE,
        PRESET_MODIFY,
        PRESET_DELETE,
        PRESET_DELETE_ALL,
        PRESET_SORT
    }

    private final Action action;
    private final boolean isAlternateRelease;

    public BasePresetPage(Context context, boolean isAlternateRelease, Action action) {
        super(context, LabelStrings.getPresetLabel(context, isAlternateRelease, action));
        this.action = action;
        this.isAlternateRelease = isAlternateRelease;
    }

    /**
     * A viewed consultation or preset comes as it was saved: the mobile ones (alternate release) as
     * their estimate (SavedEstimate), the cable ones as SavedCableData.
     */
    @Override
    public ApiResult parseResponse(String response) {
        ApiResult result = super.parseResponse(response);
        if ((action == Action.CONSULTING_VIEW || action == Action.PRESET_VIEW) && result.getList() != null) {
            ArrayList<Object> estimates = new ArrayList<>();
            for (Object row : result.getList()) {
                estimates.add(!(row instanceof JSONObject) ? row : isAlternateRelease ? SavedEstimate.fromJson(row.toString())
                        : new Gson().fromJson(row.toString(), SavedCableData.class));
            }
            result.setList(estimates);
        }
        return result;
    }
}
