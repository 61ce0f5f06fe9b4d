package app.consulting;

import android.content.Context;

import app.util.LabelStrings;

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
}
