package app.consulting;

import android.content.Context;

import app.util.LabelStrings;

/**
 * Request: Main screen banners and mobile data.
 */
public abstract class MobileAction extends BaseConnector {

    public enum MobileType {
        MOBILE,
        MAIN,
        MAIN_DETAIL,
        MAIN_COUNT
    }

    public MobileAction(Context context, MobileType type) {
        super(context, LabelStrings.getMobileMainLabel(context, type));
    }
}
