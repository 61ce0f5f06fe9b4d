package taxaccounting;

import android.content.Intent;
import android.net.Uri;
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

import app.util.ToastUtil;

/**
 * The partner tax-accounting service for shop owners: what it offers and a button to call its
 * consultation line.
 */
public class TaxAccountingFragment extends DialogFragment {

    public static TaxAccountingFragment newInstance() {
        return new TaxAccountingFragment();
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
        title.setText("몽키세무회계");
        layout.addView(title);
        TextView text = new TextView(requireContext());
        text.setText("판매점 사업자를 위한 기장, 부가세, 종합소득세 신고 상담을 도와드립니다.");
        layout.addView(text);
        Button call = new Button(requireContext());
        call.setText("상담 전화");
        call.setOnClickListener(v -> {
            try {
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:0000000000")));
            } catch (Exception e) {
                ToastUtil.show(requireContext(), "해당 단말기로는 전화 연결을 할 수 없습니다.");
            }
        });
        layout.addView(call);
        Button close = new Button(requireContext());
        close.setText("닫기");
        close.setOnClickListener(v -> dismiss());
        layout.addView(close);
        return layout;
    }
}
