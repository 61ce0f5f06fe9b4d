package app.consulting;

import android.content.Context;

import app.util.LabelStrings;

/**
 * Request: Carrier lists (not the telecom.Carrier enum).
 */
public abstract class Carrier extends BaseConnector {

    public enum CarrierOption {
        ADD,
        TELECOM,
        ALL_TELECOM
    }

    public Carrier(Context context, CarrierOption option, boolean isAlternateRelease) {
        super(context, LabelStrings.getTelecomLabel(context, option, isAlternateRelease));
    }
}
