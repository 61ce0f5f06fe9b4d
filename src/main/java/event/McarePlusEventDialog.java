package event;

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

import app.mcare.McareDialog;
import app.util.ConfigUtils;

/**
 * The M-Care+ partner event: stores that register as M-Care+ sellers get a gift voucher. Its
 * button opens the store registration.
 */
public class McarePlusEventDialog extends DialogFragment {

    public static McarePlusEventDialog newInstance() {
        return new McarePlusEventDialog();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(requireContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        layout.setPadding(pad, pad, pad, pad);
        TextView title = new TextView(requireContext());
        title.setTextSize(18);
        title.setText("M Care+ 파트너 사전등록 EVENT");
        layout.addView(title);
        TextView text = new TextView(requireContext());
        text.setText("새로운 휴대폰 케어 서비스 M Care+ 판매점으로 등록하시면 선착순으로 WELCOME 상품권을 드립니다.");
        layout.addView(text);
        Button register = new Button(requireContext());
        register.setText("판매점 등록하기");
        register.setOnClickListener(v -> {
            McareDialog.Companion.newInstance(ConfigUtils.getMemberIdx(requireContext()), "", "")
                    .show(getParentFragmentManager(), McareDialog.class.getName());
            dismiss();
        });
        layout.addView(register);
        Button close = new Button(requireContext());
        close.setText("닫기");
        close.setOnClickListener(v -> dismiss());
        layout.addView(close);
        return layout;
    }
}
