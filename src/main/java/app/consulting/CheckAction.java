package app.consulting;

import android.content.Context;

import app.util.LabelStrings;

/**
 * Request: Device login codes: view, change, check and reissue.
 */
public abstract class CheckAction extends BaseConnector {

    public enum ModifyOrViewMode {
        VIEW,
        MODIFY,
        CHECK,
        REISSUE
    }

    public CheckAction(Context context, ModifyOrViewMode mode) {
        super(context, LabelStrings.getViewModifyCheckReissueLabel(context, mode));
    }
}
