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
}
