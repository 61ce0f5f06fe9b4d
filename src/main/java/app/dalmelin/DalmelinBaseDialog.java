package app.dalmelin;

import android.content.Intent;

/** What the plan list dialogs hand a screen that offers to compare the chosen plan. */
public final class DalmelinBaseDialog {

    private DalmelinBaseDialog() {
    }

    /** Starts the plan comparison with the intent the list made. */
    public interface CompareCallback {
        void onCompare(Intent intent);
    }
}
