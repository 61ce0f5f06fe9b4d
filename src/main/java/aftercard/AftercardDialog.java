package aftercard;

import android.app.Dialog;
import android.os.Bundle;
import android.text.InputType;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import app.util.ToastUtil;

import telecom.Carrier;

import usage.AftercardKind;
import usage.UsageCounter;

/**
 * The partner card benefit (제휴카드 할인) of a consultation: the card and the monthly discount it
 * gives are entered, starting from the benefit already applied; "해제" clears it.
 */
public class AftercardDialog extends DialogFragment {

    public static final class Builder {

        private Builder() {
        }

        public static class Config {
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

    private AftercardCallbacks.Listener listener;

    public void setListener(AftercardCallbacks.Listener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        UsageCounter benefit = requireArguments().getParcelable("benefit");
        EditText name = new EditText(requireContext());
        name.setHint("카드명");
        EditText amount = new EditText(requireContext());
        amount.setHint("월 할인액(원)");
        amount.setInputType(InputType.TYPE_CLASS_NUMBER);
        if (benefit != null) {
            name.setText(benefit.getCode());
            amount.setText(String.valueOf(benefit.getAmount()));
        }
        LinearLayout content = new LinearLayout(requireContext());
        content.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        content.setPadding(pad, pad, pad, 0);
        content.addView(name);
        content.addView(amount);
        AlertDialog dialog = new AlertDialog.Builder(requireContext())
                .setTitle("제휴카드 할인")
                .setView(content)
                .setPositiveButton("적용", null)
                .setNeutralButton("해제", (d, w) -> answer(null))
                .setNegativeButton("닫기", null)
                .create();
        // The apply button checks the input before the dialog closes.
        dialog.setOnShowListener(d -> dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
            String card = name.getText().toString().trim();
            String won = amount.getText().toString().trim();
            if (card.isEmpty() || won.isEmpty()) {
                ToastUtil.show(requireContext(), "카드명과 할인액을 입력해주세요.");
                return;
            }
            UsageCounter counter = new UsageCounter();
            counter.setCode(card);
            counter.setAmount(Integer.parseInt(won));
            answer(counter);
            dialog.dismiss();
        }));
        return dialog;
    }

    private void answer(UsageCounter counter) {
        if (listener != null) {
            listener.onSelected(counter);
        }
    }
}
