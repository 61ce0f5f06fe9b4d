/*
 * Declares one callback, onDismiss, which receives the dialog it concerns.
 */
package app.util;

import android.content.DialogInterface;

public interface DismissListener {
    void onDismiss(DialogInterface dialog);
}
