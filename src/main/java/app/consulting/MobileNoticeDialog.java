package app.consulting;

import android.content.Context;

import app.util.LabelStrings;

/**
 * Request: Notices: board list, mobile, cable and coupon notices, main screen settings, server notice.
 */
public abstract class MobileNoticeDialog extends BaseConnector {

    public enum NoticeType {
        LIST,
        MOBILE_NOTICE,
        CABLE_NOTICE,
        COUPON_NOTICE,
        MAIN,
        SERVER_NOTICE
    }

    public MobileNoticeDialog(Context context, NoticeType type) {
        super(context, LabelStrings.getNoticeLabel(context, type));
    }
}
