package app.util;

import android.content.Context;
import android.view.Window;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatDialog;

/**
 * The spinner shown while a request runs (see app.consulting.BaseConnector). The percent dialog
 * is ProgressDialog.
 */
public class ProgressDialog2 extends AppCompatDialog {

    public ProgressDialog2(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(new ProgressBar(context));
        if (getWindow() != null) {
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
    }
}
