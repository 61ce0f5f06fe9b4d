package app.consulting;

import android.content.Context;

import app.util.LabelStrings;

/**
 * Request: Form settings: view, save and modify.
 */
public abstract class SaveAction extends BaseConnector {

    public enum SaveMode {
        VIEW,
        SAVE,
        MODIFY
    }

    public SaveAction(Context context, SaveMode mode) {
        super(context, LabelStrings.getViewSaveModifyLabel(context, mode));
    }
}
