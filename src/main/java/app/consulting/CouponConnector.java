package app.consulting;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import app.util.LabelStrings;
import sjw.core.monkeysphone.R;

/**
 * Request: The carrier's coupon or point guide (T모아 쿠폰, 포인트 파크) by tk_idx and PPD_type:
 * its guide images as the list and, as the message, the address of the page where coupons are
 * issued ({"url"}).
 */
public abstract class CouponConnector extends BaseConnector {

    public CouponConnector(Context context) {
        super(context, LabelStrings.getBasePrefix(context) + context.getString(R.string.point_coupon_list));
    }

    @Override
    public ApiResult parseResponse(String response) {
        ApiResult result = super.parseResponse(response);
        try {
            result.setMessage(new JSONObject(response).optString("url"));
        } catch (JSONException e) {
            // the common parse already reported it
        }
        return result;
    }
}
