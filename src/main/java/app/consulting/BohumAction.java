package app.consulting;

import android.content.Context;

import app.util.LabelStrings;

/**
 * Request: Insurance (BOHUM_) and add-on service (BUGA_) categories, lists and details.
 */
public abstract class BohumAction extends BaseConnector {

    public enum BohumType {
        BOHUM_CATEGORY,
        BOHUM_LIST,
        BOHUM_VIEW,
        EXTRA_VIEW,
        BUGA_CATEGORY,
        BUGA_LIST,
        BUGA_VIEW
    }

    public enum Tier {
        NONE
    }

    public BohumAction(Context context, BohumType type) {
        super(context, type.name().startsWith("BUGA_") ? LabelStrings.getBugaLabel(context, type) : LabelStrings.getBohumLabel(context, type));
    }
}
