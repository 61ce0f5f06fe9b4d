/*
 * Handles submission of the carrier input dialog: the first entered value becomes the label of the
 * tapped carrier option, which is then made the only selected carrier before the dialog closes.
 */
package app.form;

import android.view.View;

import androidx.fragment.app.DialogFragment;

import app.util.LoginCodeCallback;

class AddressPickCallback implements LoginCodeCallback {
    final BaseFormFragment owner;
    final View v;

    AddressPickCallback(BaseFormFragment owner, View v) {
        this.owner = owner;
        this.v = v;
    }

    @Override
    public void onCodeSubmit(DialogFragment dialog, String[] codes) {
        owner.getLabelView(v).setText(codes[0]);
        owner.selectSingle(owner.carrierViews, v, true);
        dialog.dismiss();
    }
}
