/*
 * Base for login requests. A subclass builds the FormAction, and execute wraps the caller's
 * callback before starting it. The subclass reads the session and config fields when it fills
 * request parameters, so setConfig should come before execute if the config is to reach the
 * request.
 */
package app.util;

import app.consulting.ApiCallback;
import app.consulting.ApiResult;
import app.consulting.BaseConnector;
import app.consulting.FormAction;

import telecom.Carrier;

import android.content.Context;

import java.util.ArrayList;

public abstract class AbstractLoginRequest {
    Context context;
    Carrier session, config;
    ArrayList items;

    abstract public FormAction createRequest(Context context, ApiCallback callback);
    abstract protected boolean usesForm();

    public AbstractLoginRequest(Context context, Carrier session) {
        this.context = context;
        this.session = session;
    }

    public void execute(ApiCallback callback) {
        ApiCallback apiCallback = new ApiCallback() {
            @Override
            public void onResult(int result, ApiResult subResult) {
                // A "Y" code keeps the returned items; any other code reaches the caller with a
                // new empty list.
                if (subResult.getCode().equals("Y")) {
                    subResult.setItems(subResult.getItems());
                }
                else subResult.setItems(new ArrayList<>());

                if (callback != null) callback.onResult(result, subResult);
            }
        };

        BaseConnector r = createRequest(context, apiCallback);

        // A null from createRequest makes execute do nothing, and the caller's callback is then
        // never invoked.
        if (r != null) r.setRefreshing(true, true);
    }

    public void setItems(ArrayList s) { items = s;}
    public void setConfig(Carrier config) { this.config = config; }
}
