/*
 * Declares one callback, onCancel, which receives the dialog it concerns.
 */
package app.util;

import android.content.DialogInterface;

public interface CancelListener {
    void onCancel(DialogInterface dialog);
}
