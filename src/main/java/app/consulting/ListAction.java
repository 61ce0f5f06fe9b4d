package app.consulting;

import android.content.Context;

import app.util.LabelStrings;

import telecom.Carrier;

/**
 * Request: Bundle plan list and view.
 */
public abstract class ListAction extends BaseConnector {

    public enum ListViewMode {
        LIST,
        VIEW
    }

    public ListAction(Context context, ListViewMode mode) {
        super(context, LabelStrings.getListViewLabel(context, mode));
    }

    /** The bundle plans of a carrier; the flag is the callers' (all pass false). */
    public ListAction(Context context, Carrier carrier, boolean all, ListViewMode mode) {
        this(context, carrier, null, all, mode);
    }

    /** The bundle plans of a carrier with the partner carrier it is bundled with (or null). */
    public ListAction(Context context, Carrier carrier, Carrier region, boolean all, ListViewMode mode) {
        this(context, mode);
        putParam("tk_idx", Carrier.getCarrierKey(carrier, region));
    }
}
