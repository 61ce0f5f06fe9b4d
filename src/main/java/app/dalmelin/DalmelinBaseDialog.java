package app.dalmelin;

import android.content.Intent;

import androidx.fragment.app.DialogFragment;

/**
 * Base of the plan list dialogs: a screen that shows the list may offer to compare the chosen
 * plan; the comparison's intent is handed to its CompareCallback to start.
 */
public abstract class DalmelinBaseDialog extends DialogFragment {

    public interface CompareCallback {
        void onCompare(Intent intent);
    }

    protected CompareCallback compareCallback;

    public void setCompareCallback(CompareCallback compareCallback) {
        this.compareCallback = compareCallback;
    }
}
