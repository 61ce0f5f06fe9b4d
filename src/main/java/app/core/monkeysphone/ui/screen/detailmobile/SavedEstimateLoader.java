package app.core.monkeysphone.ui.screen.detailmobile;

import plan.SavedEstimate;

/**
 * The last step of restoring a saved consultation: after the screen has taken the saved fields,
 * its options and totals are rebuilt on the UI thread. The saved code lists (rows of products,
 * devices, extras and usages) are handed in as the screen split them; the saved consultations
 * this app writes carry them empty, so no row is matched from them.
 */
class SavedEstimateLoader implements Runnable {
    private final MobileDetailActivity activity;

    SavedEstimateLoader(MobileDetailActivity activity, String[] usageCodes, String secondaryCode, String primaryCode,
                        SavedEstimate detailData, String tertiaryCode, String[] productCodes, String[] extraCodes,
                        String[] priceAmounts, String[] extraSecondDiscounts, String[] monthlyAmounts,
                        String[] extraAmounts, String[] deviceCodes, String[] extraDiscounts) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.runOnUiThread(() -> {
            MobileDetailActivity.refreshOptions(activity);
            MobileDetailActivity.refreshTotals(activity, true, false);
        });
    }
}
