package app.consulting;

import android.content.Context;

import app.util.LabelStrings;

/**
 * Request: Carrier form lists and form data.
 */
public abstract class FormAction extends BaseConnector {

    public enum FormListMode {
        FORM_GROUP,
        FORM_AUTO,
        FORM_LIST,
        CONSULTING,
        PRE_APPLICATION,
        RECEIPT,
        LIFE_SERVICE
    }

    public enum Visibility {
        GONGSI,
        CHOICE
    }

    public FormAction(Context context, boolean useForm, FormListMode mode) {
        super(context, useForm ? LabelStrings.getFormLabel(context, mode) : LabelStrings.getFormAutoLabel(context, mode));
    }
}
