/*
 * Turns a tapped installment label into a month count and stores it on the screen's detail model.
 * The views are refreshed after the store, so they show the new count.
 */
package app.core.monkeysphone.ui.screen.detailmobile;

import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

/** The installment months picked from the list ("24개월") become the plan's installment months. */
class InstallmentMonthListener implements AdapterView.OnItemClickListener {

    private final MobileDetailActivity activity;
    private final ArrayList<String> months;

    InstallmentMonthListener(MobileDetailActivity activity, ArrayList<String> months) {
        this.activity = activity;
        this.months = months;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // All non-digits are stripped before parsing, so "24개월" gives 24. A label with no digits
        // leaves an empty string, and parseInt then throws NumberFormatException.
        int value = Integer.parseInt(months.get(position).replaceAll("[^0-9]", ""));
        MobileDetailActivity.getDetailModel(activity).setInstallmentMonths(value);
        MobileDetailActivity.refreshViewsOf(activity);
    }
}
