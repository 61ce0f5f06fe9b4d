package util;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

/** A plain message box: a title, a message and one confirm button (its listener may be null). */
public class MessageDialog {

    private final Context context;

    public MessageDialog(Context context) {
        this.context = context;
    }

    /** type picks nothing but is kept for the callers' calls; the box always has one button. */
    public void show(int type, String title, String message, DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton("확인", listener)
                .show();
    }
}
