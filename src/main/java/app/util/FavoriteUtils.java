package app.util;

import android.content.Context;

import com.google.gson.Gson;

import java.io.File;
import java.util.Calendar;

import app.consulting.ApiCallback;
import app.consulting.ApiResult;
import app.consulting.BaseConnector;
import app.consulting.BasePresetPage;
import app.plan.ItemData;
import app.plan.MobilePlan;
import app.plan.SavedCableData;
import plan.SavedEstimate;
import telecom.Carrier;

/**
 * Keeps a consultation on the server under its title: a new one when no index is given, else it
 * overwrites the saved one of that index. Mobile consultations are kept as the estimate the mobile
 * screen restores, cable ones as the SavedCableData the cable screen restores; a sign image
 * (file://…) goes with them.
 */
public class FavoriteUtils {

    public static void addFavorite(Context context, boolean isMobile, boolean showProgress, ItemData item, String idx,
                                   String imageUrl, File sign, ApiCallback callback) {
        // The mobile screen's state holds its plan under "dpMainData" (MobileDetailActivity).
        MobilePlan plan = item.getData().getParcelable("dpMainData");
        String data = SavedEstimate.of(plan, Calendar.getInstance()).toJson();
        send(context, isMobile, showProgress, item.getTitle(), Carrier.getCarrierKey(item.getTelecom(), item.getSubTelecom()),
                data, idx, imageUrl, sign, callback);
    }

    public static void addFavorite(Context context, boolean isMobile, boolean showProgress, SavedCableData item, String idx,
                                   String imageUrl, File sign, ApiCallback callback) {
        send(context, isMobile, showProgress, item.getTitle(), Carrier.getCarrierKey(item.getCarrier(), item.getRegion()),
                new Gson().toJson(item), idx, imageUrl, sign, callback);
    }

    private static void send(Context context, boolean isMobile, boolean showProgress, String title, String carrierKey,
                             String data, String idx, String imageUrl, File sign, ApiCallback callback) {
        boolean overwrite = !StringUtils.isEmpty(idx);
        BaseConnector request = new BasePresetPage(context, isMobile,
                overwrite ? BasePresetPage.Action.CONSULTING_OVERWRITE : BasePresetPage.Action.CONSULTING_SAVE) {
            @Override
            public void onResponse(int code, ApiResult result) {
                if ("Y".equals(result.getResult())) {
                    callback.onResult(code, result);
                } else {
                    ToastUtil.show(getContext(), result.getMessage());
                }
            }
        };
        if (overwrite) {
            request.putParam("ds_idx", idx);
        } else {
            request.putParam("ds_title", title);
        }
        request.putParam("tk_idx", carrierKey);
        request.putParam("ds_data", data);
        File image = sign != null ? sign : imageUrl != null && imageUrl.startsWith("file://") ? new File(imageUrl.substring(7)) : null;
        if (image != null && image.exists()) {
            request.sendFile("ds_sign", image);
        }
        request.setRefreshing(true, showProgress);
    }
}
