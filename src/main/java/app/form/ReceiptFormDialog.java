/*
 * Handles the server reply for a receipt request list on behalf of ReceiptFormFragment: when the
 * reply holds entries it opens a receipt editor for the chosen carrier and closes the carrier
 * chooser, and the edited receipt plus the first listed entry are then written back into the
 * fragment. Any other reply clears the fragment's receipt and request form and shows a toast.
 */
package app.form;

import app.consulting.ApiResult;
import app.consulting.FormAction;
import app.plan.Device;
import app.util.ConfigUtils;
import app.util.ToastUtil;

import receipt.ReceiptDialogFragment;

import receiptdata.ReceiptData;

import telecom.Carrier;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

class ReceiptFormDialog extends FormAction {
    final View v;
    final Fragment f;
    final Carrier telecom;
    final Carrier subTelecom;
    final ReceiptFormFragment c;

    ReceiptFormDialog(ReceiptFormFragment c, Context context, boolean wired, FormListMode mode, Carrier telecom, Carrier subTelecom, View v, Fragment f) {
        super(context, wired, mode);
        this.c = c;
        this.telecom = telecom;
        this.subTelecom = subTelecom;
        this.v = v;
        this.f = f;
    }

    /**
     * A null receipt means nothing was picked, so the request form is cleared too; otherwise the
     * first list entry becomes the request form. The row counts as selected only when both receipt
     * and request form end up set.
     */
    private void onReceiptCreated(Carrier telecom, Carrier b, ApiResult r, View v, ReceiptData nr) {
        if ( nr != null) {
            nr.setCarrier(telecom);
            nr.setSubCarrier(b);
            c.setRequestFormInternal((Device) r.getList().get(0));
        } else {
            c.setRequestFormInternal(null);
        }
        c.setReceiptInternal(nr);
        c.setSelectedState(v, c.getReceipt() != null && c.getRequestForm() != null);
    }
    @Override
    public void onResponse(int retrieveType, ApiResult r) {
        // Needs status "Y" and at least one entry, since onReceiptCreated reads index 0.
        if ( r.getStatus().equals("Y") && r.getList() != null && !r.getList().isEmpty() ) {
            ReceiptDialogFragment dialog = ReceiptDialogFragment.factory.newInstance(ConfigUtils.getUserCode(c.requireContext()), telecom, new ReceiptData());
            dialog.setOnReceiptSelected((nr) -> onReceiptCreated(telecom, subTelecom, r, v, nr));
            dialog.show(c.getChildFragmentManager(), ReceiptFormFragment.class.getSimpleName());
            ((DialogFragment) f).dismiss();
        } else {
            c.setRequestFormInternal(null);
            c.setReceiptInternal(null);
            ToastUtil.show(c.context, "등록된 수납요청서가 없습니다.");
        }
    }
}
