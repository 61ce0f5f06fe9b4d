package sjw.core.monkeysphone;

import android.content.Context;

import app.consulting.ApiResult;
import app.consulting.BaseConnector;
import app.consulting.CategoryAction;
import app.plan.ServiceType2;

import telecom.Carrier;

/**
 * Loads the cable products of one service of a carrier (the product list request: carrier key,
 * service, parent product, SOHO flag) and hands them to an InstallAction.
 */
public class ProductLoader {

    public void load(Context context, ServiceType2 type, Carrier carrier, String highIndex, boolean soho, InstallAction action) {
        BaseConnector request = new CategoryAction(context, CategoryAction.CategoryType.LIST, type) {
            @Override
            public void onResult(int code, ApiResult result) {
                if ("Y".equals(result.getResult())) {
                    action.onLoaded(result.getItems());
                } else {
                    action.onFailed(result.getMessage());
                }
            }
        };
        request.putParam("tk_idx", Carrier.getCarrierKey(carrier, null));
        request.putParam("cd_model_type", type.name());
        request.putParam("cd_high_idx", highIndex);
        request.putParam("cd_isSOHO", soho ? "Y" : "N");
        request.setRefreshing(true, true);
    }
}
