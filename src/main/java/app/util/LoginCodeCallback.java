package app.util;

import androidx.fragment.app.DialogFragment;

/**
 * Receives the values a code or text input dialog hands back (null when it is cancelled, for
 * those dialogs that report a cancel).
 */
public interface LoginCodeCallback {
    void onCodeSubmit(DialogFragment dialog, String[] values);
}
