package app.consulting;

import android.content.Context;

import org.json.JSONObject;

import java.util.ArrayList;

import app.plan.Device;
import app.util.LabelStrings;

/**
 * Request: Carrier form lists and form data.
 */
public abstract class FormAction extends BaseConnector {

    public enum FormListMode {
        FORM_GROUP,
        FORM_AUTO,
        FORM_LIST,
        CONSULTING,
        PRE_APPLICATION,
        RECEIPT,
        LIFE_SERVICE
    }

    public enum Visibility {
        GONGSI,
        CHOICE
    }

    public FormAction(Context context, boolean useForm, FormListMode mode) {
        super(context, useForm ? LabelStrings.getFormLabel(context, mode) : LabelStrings.getFormAutoLabel(context, mode));
        this.mode = mode;
    }

    private final FormListMode mode;

    /**
     * Group labels and life-service image links come as text rows; every other list as forms
     * ({"F_idx", "F_name", "F_url", "F_category", "F_page", "F_count", "F_draw": "Y" when the
     * app fills the form itself}).
     */
    @Override
    public ApiResult parseResponse(String response) {
        ApiResult result = super.parseResponse(response);
        if (mode == FormListMode.FORM_GROUP || mode == FormListMode.LIFE_SERVICE) return result;
        ArrayList<Object> forms = new ArrayList<>();
        for (Object row : result.getItems()) {
            JSONObject f = (JSONObject) row;
            Device form = new Device(f.optString("F_idx"), f.optString("F_name"), f.optString("F_url"), "Y".equals(f.optString("F_draw")));
            form.setName(f.optString("F_name"));
            form.setCategory(f.optString("F_category"));
            form.setPageCount(f.optInt("F_page", 1));
            form.setCount(f.optInt("F_count", 1));
            forms.add(form);
        }
        result.setItems(forms);
        return result;
    }

    // The name the option builders call putParam by.
    public void put(String key, String value) {
        putParam(key, value);
    }
}
