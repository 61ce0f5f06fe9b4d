/*
 * A form request that hands each result straight to the ApiCallback given at construction.
 */
package app.util;

import app.consulting.ApiCallback;
import app.consulting.ApiResult;
import app.consulting.FormAction;

import android.content.Context;

public final class ConsultingRequest extends FormAction {
    final ApiCallback callback;

    ConsultingRequest(Context context, ApiCallback callback, boolean useForm, FormListMode formListMode) {
        super(context, useForm, formListMode);
        this.callback = callback;
    }

    @Override
    public void onResult(int code, ApiResult resultData) {
        ApiCallback apiCallback = this.callback;
        // With a null callback the result is simply dropped, so the request can be built without a
        // listener.
        if (apiCallback != null) {
            apiCallback.onResult(code, resultData);
        }
    }
}
