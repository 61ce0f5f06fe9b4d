/*
 * Builds the popular items request. Its single type only selects the label, and no parsing is
 * added here.
 */
package app.consulting;

import android.content.Context;

import app.util.LabelStrings;

/**
 * Request: Popular items.
 */
public abstract class PopularAction extends BaseConnector {

    public enum PopularType {
        POPULAR
    }

    public PopularAction(Context context, PopularType type) {
        super(context, LabelStrings.getPopularLabel(context, type));
    }
}
