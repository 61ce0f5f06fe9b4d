/*
 * Sends an address and a page number to the city lookup endpoint and turns the JSON answer into an
 * ApiResult. Its items are CityInfo rows built from each LIST entry's city2 and city3.
 */
package consulting;

import android.content.Context;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import app.consulting.ApiResult;
import app.consulting.BaseConnector;
import app.util.LabelStrings;

import plan.CityInfo;

/**
 * Request: the districts an address lies in, as CityInfo rows (best match first), a page at a
 * time.
 */
public abstract class CityLookupRequest extends BaseConnector {

    public CityLookupRequest(Context context, String address, int page) {
        super(context, LabelStrings.getCityLookupLabel(context));
        putParam("address", address);
        // The page goes out as its decimal text, for example page 2 is sent as "2".
        putParam("page", String.valueOf(page));
    }

    @Override
    public ApiResult parseResponse(String response) {
        ApiResult result = new ApiResult();
        ArrayList<Object> items = new ArrayList<>();
        try {
            JSONObject data = new JSONObject(response);
            result.setResultCode(data.getString("result"));
            result.setMessage(data.optString("message"));
            // A missing or non-array LIST leaves items empty while the result code still comes
            // from the answer.
            JSONArray list = data.optJSONArray("LIST");
            for (int i = 0; list != null && i < list.length(); i++) {
                JSONObject row = list.getJSONObject(i);
                items.add(new CityInfo(row.optString("city2"), row.optString("city3")));
            }
        } catch (Exception e) {
            result.setResultCode("N");
            result.setMessage("메세지 파싱 실패");
        }
        result.setItems(items);
        return result;
    }
}
