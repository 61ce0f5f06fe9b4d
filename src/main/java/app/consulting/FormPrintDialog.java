package app.consulting;

import android.app.Activity;

/**
 * Reports a printed payment request (수납 요청서) to the server's print log, as FormConnector does
 * for the forms; the caller adds the request's carrier (tk_idx).
 */
public class FormPrintDialog extends FormConnector {

    public FormPrintDialog(Activity activity) {
        super(activity);
        putParam("form_name", "수납 요청서");
    }
}
