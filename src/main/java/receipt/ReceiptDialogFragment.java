/*
 * Shows a form for one carrier's payment request and returns the result through
 * OnReceiptSelectedListener. The factory stores the member code, carrier and an existing request
 * in the arguments, and onCreate reads them back. onViewCreated fills the fields from that request
 * and wires the two buttons. Confirm writes the field values into the request, or into a new one,
 * and keeps CURRENT_MONTH in its charge list in step with the amount entered before handing it on.
 * Cancel hands null, and both buttons close the dialog.
 */
package receipt;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;

import app.form.BaseDialog;
import app.util.StringUtils;
import receiptdata.FeeType;
import receiptdata.ReceiptData;
import sjw.core.monkeysphone.R;
import telecom.Carrier;

/**
 * Fills in a payment request (수납 요청서) for a carrier: request and customer numbers, this
 * month's charge and a memo. Confirm hands the filled request to the listener, cancel hands null
 * (no request).
 */
public class ReceiptDialogFragment extends BaseDialog {

    public static final Factory factory = new Factory();

    public interface OnReceiptSelectedListener {
        void onReceiptSelected(ReceiptData receipt);
    }

    private String userCode;
    private Carrier carrier;
    private ReceiptData receipt;
    /**
     * Set through setOnReceiptSelected, not the arguments, so a dialog the system recreates has
     * none until it is set again; both buttons check for null and then just close.
     */
    private OnReceiptSelectedListener listener;

    public static class Factory {
        /** A dialog for the member (userCode) and carrier, opened on the given request's entries. */
        public ReceiptDialogFragment newInstance(String userCode, Carrier carrier, ReceiptData receipt) {
            ReceiptDialogFragment dialog = new ReceiptDialogFragment();
            Bundle args = new Bundle();
            args.putString("userCode", userCode);
            args.putSerializable("carrier", carrier);
            args.putSerializable("receipt", receipt);
            dialog.setArguments(args);
            return dialog;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read back from the arguments, so a dialog the system recreates keeps them.
        userCode = requireArguments().getString("userCode");
        carrier = StringUtils.getSerializable(requireArguments(), "carrier", Carrier.class);
        receipt = StringUtils.getSerializable(requireArguments(), "receipt", ReceiptData.class);
    }

    public void setOnReceiptSelected(OnReceiptSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_receipt_request, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The confirm handler reads these four inputs again. The title set after them reads e.g.
        // "수납 요청서 - <carrier label> (<userCode>)", and each bracketed part is left out when its
        // value is null.
        EditText requestNo = view.findViewById(R.id.et_request_no);
        EditText customerNo = view.findViewById(R.id.et_customer_no);
        EditText fee = view.findViewById(R.id.et_current_month_fee);
        EditText memo = view.findViewById(R.id.et_memo);
        ((TextView) view.findViewById(R.id.title)).setText(
                "수납 요청서" + (carrier == null ? "" : " - " + carrier.getLabel()) + (userCode == null ? "" : " (" + userCode + ")"));
        if (receipt != null) {
            requestNo.setText(receipt.getRequestNo());
            customerNo.setText(receipt.getCustomerNo());
            // A null charge shows as an empty field, and confirm turns an empty field back into
            // null.
            fee.setText(receipt.getCurrentMonthFee() == null ? "" : String.valueOf(receipt.getCurrentMonthFee()));
            memo.setText(receipt.getMemo());
        }
        view.findViewById(R.id.btn_cancel).setOnClickListener(v -> {
            if (listener != null) {
                // null tells the listener that no request was made.
                listener.onReceiptSelected(null);
            }
            dismiss();
        });
        view.findViewById(R.id.btn_confirm).setOnClickListener(v -> {
            // Every non-digit is dropped, so "12,500원" becomes "12500". A field with no digits
            // gives an empty string, which means no current-month charge.
            String amount = fee.getText().toString().replaceAll("[^0-9]", "");
            if (!amount.isEmpty()) {
                try {
                    // This parse is only a check. A value above 2147483647 fails, so the error
                    // shows on the field, the dialog stays open and nothing is handed on.
                    Integer.parseInt(amount);
                } catch (NumberFormatException e) {
                    fee.setError("금액이 너무 큽니다.");
                    return;
                }
            }
            // A request given to the dialog is filled in place. Without one, a new ReceiptData
            // starts from its defaults.
            ReceiptData data = receipt == null ? new ReceiptData() : receipt;
            data.setCarrier(carrier);
            data.setRequestNo(requestNo.getText().toString());
            data.setCustomerNo(customerNo.getText().toString());
            data.setMemo(memo.getText().toString());
            // The list is copied, so the request's own list changes only through setFeeTypes
            // below.
            ArrayList<FeeType> feeTypes = new ArrayList<>(data.getFeeTypes());
            if (amount.isEmpty()) {
                data.setCurrentMonthFee(null);
                // FeeType is not an int, so this is remove(Object): it drops the first
                // CURRENT_MONTH and the other charges keep their order.
                feeTypes.remove(FeeType.CURRENT_MONTH);
            } else {
                data.setCurrentMonthFee(Integer.parseInt(amount));
                // CURRENT_MONTH is added only when absent, so a newly picked charge goes last
                // (e.g. [NON_PAYMENT] becomes [NON_PAYMENT, CURRENT_MONTH]) and an existing one
                // keeps its place.
                if (!feeTypes.contains(FeeType.CURRENT_MONTH)) feeTypes.add(FeeType.CURRENT_MONTH);
            }
            data.setFeeTypes(feeTypes);
            if (listener != null) {
                listener.onReceiptSelected(data);
            }
            dismiss();
        });
    }
}
