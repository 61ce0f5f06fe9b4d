/*
 * Names a search request by its kind: LabelStrings gives the server label for SEARCH or
 * SEARCH_SETTING_DALMELIN.
 */
package app.consulting;

import android.content.Context;

import app.util.LabelStrings;

/**
 * Request: Search.
 */
public abstract class SearchAction extends BaseConnector {

    public enum SearchType {
        SEARCH,
        SEARCH_SETTING_DALMELIN
    }

    public SearchAction(Context context, SearchType type) {
        super(context, LabelStrings.getSearchLabel(context, type));
    }
}
