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

    /** A request about the devices of a carrier with its partner carrier (or null). */
    public DanmalAction(Context context, DanmalType type, telecom.Carrier carrier, telecom.Carrier region) {
        this(context, type);
        putParam("tk_idx", telecom.Carrier.getCarrierKey(carrier, region));
    }
}
