package app.consulting;

import android.content.Context;

import app.util.LabelStrings;

/**
 * Request: Devices: list, detail and availability check.
 */
public abstract class DanmalAction extends BaseConnector {

    public enum DanmalType {
        LIST,
        DETAIL_DATA,
        CHECK_DANMAL
    }

    public DanmalAction(Context context, DanmalType type) {
        super(context, LabelStrings.getDanmalLabel(context, type));
    }
}
