package app.consulting;

import android.content.Context;

import app.util.LabelStrings;

/**
 * Request: Product categories and their items.
 */
public abstract class CategoryAction extends BaseConnector {

    public enum CategoryType {
        CATEGORY,
        ENABLE_CATEGORY,
        DUAL,
        LIST,
        VIEW
    }

    public CategoryAction(Context context, CategoryType type) {
        super(context, LabelStrings.getCategoryLabel(context, type));
    }
}
