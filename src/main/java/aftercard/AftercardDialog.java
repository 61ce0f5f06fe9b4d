/*
 * Asks for a partner card code in an alert dialog, looks the code up in the server's card terms
 * and hands the matching benefit to the listener. Builder.Config carries the current benefit and
 * the carrier, region and origin into the fragment's arguments. onCreateDialog fills the field
 * from that benefit, and the apply button runs loadTerms. Both a match and the clear button end in
 * answer.
 */
package aftercard;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import app.consulting.ApiResult;
import app.consulting.BaseConnector;
import app.plan.PlanOption;
import app.util.LabelStrings;
import app.util.ToastUtil;

import org.json.JSONObject;

import sjw.core.monkeysphone.R;

import telecom.Carrier;

import usage.AftercardKind;
import usage.UsageCounter;
import usage.UsageData;
import usage.UsageGroup;

import viewmodel.CableDetailViewModel;

/**
 * The partner card benefit (제휴카드 할인) of a consultation: the card is entered by its code,
 * starting from the benefit already applied, and taken as the server's card terms list it (its
 * name, monthly discount and months), the terms the saved-consultation check compares it with;
 * "해제" clears it.
 */
public class AftercardDialog extends DialogFragment {

    public static final class Builder {

        private Builder() {
        }

        public static class Config {
            /**
             * Left null when nothing is applied yet, and the field then opens empty.
             */
            private UsageCounter benefit;

            /** The benefit applied now. */
            public void setBenefit(UsageCounter benefit) {
                this.benefit = benefit;
            }

            public AftercardDialog build(Carrier carrier, Carrier region, AftercardKind.Origin origin) {
                AftercardDialog dialog = new AftercardDialog();
                Bundle args = new Bundle();
                args.putSerializable("carrier", carrier);
                args.putSerializable("region", region);
                args.putSerializable("origin", origin);
                args.putParcelable("benefit", benefit);
                dialog.setArguments(args);
                return dialog;
            }
        }
    }

    /**
     * Kept only in this field, not in the arguments, so a fragment the system re-creates answers
     * nobody until setListener is called again.
     */
    private AftercardCallbacks.Listener listener;

    public void setListener(AftercardCallbacks.Listener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        UsageCounter benefit = requireArguments().getParcelable("benefit");
        EditText name = new EditText(requireContext());
        name.setHint("카드 코드");
        if (benefit != null) {
            name.setText(benefit.getCode());
        }
        LinearLayout content = new LinearLayout(requireContext());
        content.setOrientation(LinearLayout.VERTICAL);
        // 16dp in pixels, e.g. 32 at density 2.0. There is no bottom padding.
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        content.setPadding(pad, pad, pad, 0);
        content.addView(name);
        AlertDialog dialog = new AlertDialog.Builder(requireContext())
                .setTitle("제휴카드 할인")
                .setView(content)
                .setPositiveButton("적용", null)
                .setNeutralButton("해제", (d, w) -> answer(null))
                .setNegativeButton("닫기", null)
                .create();
        // The apply button checks the input before the dialog closes.
        dialog.setOnShowListener(d -> dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
            // A code that is blank after trimming keeps the dialog open with a toast and sends no
            // request.
            String card = name.getText().toString().trim();
            if (card.isEmpty()) {
                ToastUtil.show(requireContext(), "카드 코드를 입력해주세요.");
                return;
            }
            loadTerms(card, dialog);
        }));
        return dialog;
    }

    /** The card's terms (cable_card_terms): the card is the item with its code in one of the terms' groups. */
    private void loadTerms(String card, AlertDialog dialog) {
        BaseConnector request = new BaseConnector(requireContext(), LabelStrings.getBasePrefix(requireContext()) + getString(R.string.cable_card_terms)) {
            @Override
            public void onResult(int code, ApiResult result) {
                // Only the first item of the answer is read. Without data the terms are empty, so
                // the loops find nothing and the toast below runs.
                UsageData terms = result.hasData() ? CableDetailViewModel.toUsageData((JSONObject) result.getItems().get(0)) : new UsageData();
                for (UsageGroup group : terms.getGroups()) {
                    for (Object item : group.getItems()) {
                        PlanOption option = (PlanOption) item;
                        // Groups and items are searched in order, and the first exact code match
                        // wins.
                        if (option.getCode().equals(card)) {
                            UsageCounter counter = new UsageCounter();
                            counter.setCode(card);
                            counter.setName(option.getName());
                            // Price and amount both take the option's value. The count comes from
                            // the group the card sits in, not from the card.
                            counter.setPrice(option.getValue());
                            counter.setAmount(option.getValue());
                            counter.setCount(group.getCount());
                            answer(counter);
                            // The dialog closes only here, after the listener has the benefit.
                            dialog.dismiss();
                            return;
                        }
                    }
                }
                // A successful answer without the card gets the fixed message, while a failed one
                // shows the server's message.
                ToastUtil.show(getContext(), result.isSuccess() ? "카드 정보가 없습니다." : result.getMessage());
            }
        };
        request.putParam("card_code", card);
        request.setRefreshing(true, true);
    }

    /**
     * Both a match and 해제 end here. A null tells the listener the benefit was cleared, and with no
     * listener set the answer is dropped.
     */
    private void answer(UsageCounter counter) {
        if (listener != null) {
            listener.onSelected(counter);
        }
    }
}
