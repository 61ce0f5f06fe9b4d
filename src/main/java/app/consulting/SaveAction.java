/*
 * Builds form-setting requests. The mode only chooses the label, and after the common parse every
 * reply row becomes a FontConfig the same way for view, save and modify.
 */
package app.consulting;

import android.content.Context;

import org.json.JSONObject;

import java.util.ArrayList;

import app.plan.FontConfig;
import app.util.LabelStrings;

/**
 * Request: Form settings: view, save and modify.
 */
public abstract class SaveAction extends BaseConnector {

    public enum SaveMode {
        VIEW,
        SAVE,
        MODIFY
    }

    public SaveAction(Context context, SaveMode mode) {
        super(context, LabelStrings.getViewSaveModifyLabel(context, mode));
    }

    /** The saved print settings come as rows of {fpt_idx, fpt_font_size, fpt_font_type, fpt_guide_type, fpt_guide_scope}. */
    @Override
    public ApiResult parseResponse(String response) {
        ApiResult result = super.parseResponse(response);
        ArrayList<Object> settings = new ArrayList<>();
        for (Object row : result.getItems()) {
            // Every item is expected to be a JSONObject, since this cast has no instanceof check
            // before it.
            JSONObject r = (JSONObject) row;
            FontConfig setting = new FontConfig();
            setting.setId(r.optString("fpt_idx"));
            // A missing field falls back to BIG, GOTHIC or NONE. A present value must match an
            // enum constant name exactly, or valueOf throws IllegalArgumentException; for example,
            // "big" fails.
            setting.setFontSize(FontConfig.FontSize.valueOf(r.optString("fpt_font_size", "BIG")));
            setting.setFontFamily(FontConfig.FontFamily.valueOf(r.optString("fpt_font_type", "GOTHIC")));
            setting.setGuideType(FontConfig.GuideType.valueOf(r.optString("fpt_guide_type", "NONE")));
            setting.setGuideScope(FontConfig.GuideScope.valueOf(r.optString("fpt_guide_scope", "NONE")));
            settings.add(setting);
        }
        result.setItems(settings);
        return result;
    }
}
