package app.consulting;

import android.content.Context;

import app.util.LabelStrings;

/**
 * Request: Login, login check and logout of a member.
 */
public abstract class ApiRequest extends BaseConnector {

    public enum ApiRequestType {
        CHECK,
        LOGIN,
        LOGOUT
    }

    public ApiRequest(Context context, ApiRequestType requestType) {
        super(context, LabelStrings.getCheckLoginLogoutLabel(context, requestType));
    }
}
