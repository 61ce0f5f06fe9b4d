package app.consulting;

import android.content.Context;

import org.json.JSONObject;

import java.util.ArrayList;

import app.plan.DiscountDetail;
import app.plan.DiscountItem;
import app.util.LabelStrings;
import app.util.StringUtils;
import sjw.core.monkeysphone.R;

/**
 * Request: Welfare discounts (복지할인), as rows of {WD_name, WD_description, WD_amount,
 * WD_detail (PRICE or PERCENT)}; the number in WD_amount is the discount's rate or amount.
 */
public abstract class ApiCallbackTask extends BaseConnector {

    public ApiCallbackTask(Context context) {
        super(context, LabelStrings.getBasePrefix(context) + context.getString(R.string.welfare_discount_list));
    }

    @Override
    public ApiResult parseResponse(String response) {
        ApiResult result = super.parseResponse(response);
        ArrayList<Object> discounts = new ArrayList<>();
        for (Object row : result.getItems()) {
            JSONObject d = (JSONObject) row;
            discounts.add(new DiscountItem(d.optString("WD_name"), d.optString("WD_description"), d.optString("WD_amount"),
                    DiscountDetail.valueOf(d.optString("WD_detail", "PRICE")), StringUtils.extractNumber(d.optString("WD_amount"))));
        }
        result.setItems(discounts);
        return result;
    }
}
