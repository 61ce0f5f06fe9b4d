package consulting;

import android.content.Context;

import java.util.ArrayList;

import org.json.JSONObject;

import app.consulting.ApiResult;
import app.consulting.BaseConnector;
import app.util.ConfigUtils;
import app.util.LabelStrings;

/**
 * Request: the member's paid period ("VIP 종사자 인증"). "Y" carries the last paid day
 * (yyyy-MM-dd) as the first item; any other answer means the member has no running period.
 */
public abstract class AdultAuthRequest extends BaseConnector {

    public enum Type {
        PAY_CHECK
    }

    /** The outcome of verify: whether the member may use the paid menus. */
    public interface AuthCallback {
        void onResult(boolean authorized, String errorMsg, String memberIdx);
    }

    public AdultAuthRequest(Context context, Type type) {
        super(context, LabelStrings.getAdultAuthLabel(context, type));
    }

    @Override
    public ApiResult parseResponse(String response) {
        ApiResult result = new ApiResult();
        ArrayList<Object> items = new ArrayList<>();
        try {
            JSONObject data = new JSONObject(response);
            result.setResultCode(data.getString("result"));
            result.setMessage(data.optString("message"));
            if (data.has("end_date")) {
                items.add(data.getString("end_date"));
            }
        } catch (Exception e) {
            result.setResultCode("N");
            result.setMessage("메세지 파싱 실패");
        }
        result.setItems(items);
        return result;
    }

    /**
     * Asks the server for the logged-in member's paid period and reports whether it runs.
     */
    public static void verify(Context context, AuthCallback callback) {
        String memberIdx = ConfigUtils.getMemberIdx(context);
        AdultAuthRequest request = new AdultAuthRequest(context, Type.PAY_CHECK) {
            @Override
            public void onResponse(int code, ApiResult result) {
                callback.onResult("Y".equals(result.getResultCode()), result.getMessage(), memberIdx);
            }
        };
        request.putParam("m_idx", memberIdx);
        request.setRefreshing(true, true);
    }
}
