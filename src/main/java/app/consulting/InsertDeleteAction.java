package app.consulting;

import android.content.Context;

import app.util.LabelStrings;

/**
 * Request: A member's list entries: list, insert and delete.
 */
public abstract class InsertDeleteAction extends BaseConnector {

    public enum InsertDeleteMode {
        LIST,
        INSERT,
        DELETE
    }

    public InsertDeleteAction(Context context, InsertDeleteMode mode) {
        super(context, LabelStrings.getInsertDeleteLabel(context, mode));
    }
}
