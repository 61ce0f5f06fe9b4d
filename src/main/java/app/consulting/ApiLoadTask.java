package app.consulting;

import android.content.Context;

import app.util.LabelStrings;

/**
 * Request: Loads, lists and saves the member's default plans.
 */
public abstract class ApiLoadTask extends BaseConnector {

    public enum LoadMode {
        LIST,
        SAVE,
        LOAD
    }

    public ApiLoadTask(Context context, LoadMode mode) {
        super(context, LabelStrings.getListSaveLabel(context, mode));
    }
}
