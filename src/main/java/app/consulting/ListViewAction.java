package app.consulting;

import android.content.Context;

import app.util.LabelStrings;

/**
 * Request: List and view of add-on service items.
 */
public abstract class ListViewAction extends BaseConnector {

    public enum ListViewType {
        LIST,
        VIEW
    }

    public ListViewAction(Context context, ListViewType type) {
        super(context, LabelStrings.getListViewTypeLabel(context, type));
    }
}
