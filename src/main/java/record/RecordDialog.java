/*
 * Builds the VIP authentication guide in code: a title, a two-line notice and one button that only
 * dismisses. The closeAction argument only picks the button label. Whatever setOnClose registered
 * runs from onDismiss, so it follows every way the dialog is closed.
 */
package record;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

/**
 * The guide to VIP member authentication (what it unlocks and how to pay). The close action runs
 * when it is closed; with closeAction the close button reads "인증하러 가기".
 */
public class RecordDialog extends DialogFragment {
    /**
     * Held in a field, not the arguments, so a recreated dialog has no close action until one is
     * set again.
     */
    private Runnable onClose;

    public static RecordDialog newInstance(boolean closeAction) {
        RecordDialog dialog = new RecordDialog();
        Bundle args = new Bundle();
        args.putBoolean("closeAction", closeAction);
        dialog.setArguments(args);
        return dialog;
    }

    public void setOnClose(Runnable onClose) {
        this.onClose = onClose;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(requireContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        // 16 dp in pixels, truncated: a density of 1.5 gives 24 and 2.0 gives 32.
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        layout.setPadding(pad, pad, pad, pad);
        TextView title = new TextView(requireContext());
        title.setTextSize(18);
        title.setText("VIP 종사자 인증 안내");
        layout.addView(title);
        TextView text = new TextView(requireContext());
        text.setText("VIP 종사자 인증 후 상담, 비교, 서식지 등 모든 메뉴를 이용하실 수 있습니다.\n"
                + "스토어에서 이용권을 결제하시거나 쿠폰을 등록하시면 사용기간이 부여됩니다.");
        layout.addView(text);
        Button close = new Button(requireContext());
        close.setText(requireArguments().getBoolean("closeAction") ? "인증하러 가기" : "닫기");
        // The button only closes the dialog; any follow-up, such as going to authentication,
        // belongs to onClose.
        close.setOnClickListener(v -> dismiss());
        layout.addView(close);
        return layout;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // The base handling runs first; onClose then runs whether the button, back or a touch
        // outside closed the dialog.
        super.onDismiss(dialog);
        if (onClose != null) {
            onClose.run();
        }
    }
}
