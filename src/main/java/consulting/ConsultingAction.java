/*
 * Requests the consulting option list of one type and maps each row of the base connector's parsed
 * items to a DiscountItem2. Subclasses receive the mapped result through onDeferListLoaded, which
 * onResult calls with the same request id.
 */
package consulting;

import android.content.Context;

import app.consulting.ApiResult;
import app.consulting.BaseConnector;
import app.plan.DiscountItem2;
import app.util.LabelStrings;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Request: the consulting options of one kind (join or USIM), each row read as a DiscountItem2
 * (code, name, value, detail) and handed to onDeferListLoaded.
 */
public abstract class ConsultingAction extends BaseConnector {

    public ConsultingAction(Context context, ConsultingType.Type type) {
        super(context, LabelStrings.getBasePrefix(context) + "consulting_option_list");
        // The type goes out as the enum constant's name, JOIN or USIM.
        putParam("type", type.name());
    }

    @Override
    public ApiResult parseResponse(String response) {
        ApiResult result = super.parseResponse(response);
        ArrayList<Object> items = new ArrayList<>();
        for (Object row : result.getItems()) {
            // Each row is cast to JSONObject, and optString gives an empty string for any absent
            // key.
            JSONObject json = (JSONObject) row;
            items.add(new DiscountItem2(json.optString("code"), json.optString("name"), json.optString("value"), json.optString("detail")));
        }
        result.setItems(items);
        return result;
    }

    @Override
    public void onResult(int requestId, ApiResult result) {
        onDeferListLoaded(requestId, result);
    }

    public abstract void onDeferListLoaded(int requestId, ApiResult result);
}
