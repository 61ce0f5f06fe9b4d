package app.consulting;

import android.content.Context;

import app.util.LabelStrings;

/**
 * Request: Store links (payment, update, other); the answer's message is the link.
 */
public abstract class StoreRequest extends BaseConnector {

    public enum RequestMode {
        PAY,
        UPDATE,
        ETC
    }

    public StoreRequest(Context context, RequestMode mode) {
        super(context, LabelStrings.getPayUpdateLabel(context, mode));
    }

    /**
     * Asks for the store's payment page (or the update page) and opens it in the browser; a
     * product index of 0 or more opens that product's page.
     */
    public static void openStore(Context context, int productIdx, boolean update) {
        StoreRequest request = new StoreRequest(context, update ? RequestMode.UPDATE : RequestMode.PAY) {
            @Override
            public void onResponse(int code, ApiResult result) {
                if ("Y".equals(result.getResultCode())) {
                    String link = result.getMessage() + (productIdx >= 0 ? "?product=" + productIdx : "");
                    getContext().startActivity(app.util.StringUtils.createIntent(link));
                } else {
                    app.util.ToastUtil.show(getContext(), "스토어 정보를 불러올 수 없습니다.");
                }
            }
        };
        request.putParam("m_idx", app.util.ConfigUtils.getMemberIdx(context));
        request.setRefreshing(true, true);
    }
}
