package app.consulting;

import android.content.Context;

import app.util.LabelStrings;

/**
 * Reports a document sent to the PC print page (its form names, form_name) to the server's
 * print log; the answer is the common {"result", "message"}.
 */
public class FormConnector extends BaseConnector {

    public FormConnector(Context context) {
        super(context, LabelStrings.getPrefixedLabel536(context));
    }
}
