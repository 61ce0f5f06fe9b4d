package app.consulting;

import android.content.Context;

import app.util.LabelStrings;

/**
 * Request: Makers and device specs.
 */
public abstract class ListMakerAction extends BaseConnector {

    public enum Mode {
        MAKE_LIST,
        DANMAL_VIEW,
        GET_MODEL_BY_SPEC_IDX,
        SECOND_MAKER
    }

    public ListMakerAction(Context context, Mode mode, boolean isAlternateRelease) {
        super(context, LabelStrings.getListMakerLabel(context, mode, isAlternateRelease));
    }
}
