package option;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import org.json.JSONObject;

import app.consulting.ApiResult;
import app.consulting.BaseConnector;
import app.consulting.BasePresetPage;
import app.core.monkeysphone.ui.screen.detailcable.CableDetailActivity;
import app.core.monkeysphone.ui.screen.detailmobile.MobileDetailActivity;
import telecom.Carrier;

/**
 * "불러오기": the consultations saved under a title (FavoriteUtils; mobile on tab 0, cable on tab 1),
 * filtered by a keyword. Picking one opens its consultation screen, which loads it by its index
 * (lIdx).
 */
public class PlanOption extends DialogFragment {
    private LinearLayout list;

    public static PlanOption newInstance(int tab, boolean closeOnPick, String keyword, String memberIdx) {
        PlanOption dialog = new PlanOption();
        Bundle args = new Bundle();
        args.putInt("tab", tab);
        args.putBoolean("closeOnPick", closeOnPick);
        args.putString("keyword", keyword);
        args.putString("memberIdx", memberIdx);
        dialog.setArguments(args);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        list = new LinearLayout(requireContext());
        list.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        list.setPadding(pad, pad, pad, pad);
        TextView title = new TextView(requireContext());
        title.setTextSize(18);
        title.setText("불러오기");
        list.addView(title);
        load();
        ScrollView scroll = new ScrollView(requireContext());
        scroll.addView(list);
        return scroll;
    }

    private void load() {
        Bundle args = requireArguments();
        BaseConnector request = new BasePresetPage(requireContext(), args.getInt("tab") != 1, BasePresetPage.Action.CONSULTING_LIST) {
            @Override
            public void onResponse(int code, ApiResult result) {
                if (getView() == null) {
                    return;
                }
                if (!"Y".equals(result.getResultCode()) || result.getItems().isEmpty()) {
                    addRow("저장된 상담 내역이 없습니다.", null);
                    return;
                }
                for (Object item : result.getItems()) {
                    JSONObject row = (JSONObject) item;
                    if (row.optString("ds_title").contains(args.getString("keyword", ""))) {
                        addRow(row.optString("ds_title"), row);
                    }
                }
            }
        };
        request.putParam("m_idx", args.getString("memberIdx"));
        request.setRefreshing(true, true);
    }

    private void addRow(String text, JSONObject row) {
        TextView view = new TextView(requireContext());
        view.setText(text);
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        view.setPadding(0, pad, 0, pad);
        if (row != null) {
            view.setOnClickListener(v -> open(row));
        }
        list.addView(view);
    }

    private void open(JSONObject row) {
        boolean cable = requireArguments().getInt("tab") == 1;
        Intent intent = new Intent(requireContext(), cable ? CableDetailActivity.class : MobileDetailActivity.class);
        Carrier[] carriers = Carrier.fromCarrierKey(row.optString("tk_idx"));
        intent.putExtra("telecom", carriers[0]);
        intent.putExtra("subTelecom", carriers[1]);
        intent.putExtra("lIdx", row.optString("ds_idx"));
        startActivity(intent);
        if (requireArguments().getBoolean("closeOnPick")) {
            dismiss();
        }
    }
}
