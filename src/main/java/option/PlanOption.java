/*
 * Fetches a member's saved consultations from the server and lists their titles in a dialog,
 * keeping only titles that contain the keyword. onCreateView builds a title and a two-tab strip,
 * then calls showTab, which records the tab, clears the old rows and calls load. load's
 * asynchronous callback appends one row per matching item through addRow. Tapping a row calls
 * open, which starts the matching detail screen. The arguments bundle holds the mutable state: the
 * current tab, read by the callback and by open.
 */
package option;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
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
import sjw.core.monkeysphone.R;
import telecom.Carrier;

/**
 * "불러오기": the consultations saved under a title (FavoriteUtils; mobile on tab 0, cable on tab 1,
 * the tabs "무선" and "유선" switch between them), filtered by a keyword. Picking one opens its
 * consultation screen, which loads it by its index (lIdx).
 */
public class PlanOption extends DialogFragment {
    /**
     * Child 0 is the title and child 1 is the tab strip; result rows follow from index 2, which
     * showTab relies on when clearing.
     */
    private LinearLayout list;
    private LinearLayout tabs;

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
        // Converts 16dp to pixels, e.g. density 2.0 gives 32px.
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        list.setPadding(pad, pad, pad, pad);
        TextView title = new TextView(requireContext());
        title.setTextSize(18);
        title.setText("불러오기");
        list.addView(title);
        tabs = new LinearLayout(requireContext());
        for (int tab = 0; tab < 2; tab++) {
            TextView view = new TextView(requireContext());
            view.setText(tab == 0 ? "무선" : "유선");
            view.setGravity(Gravity.CENTER);
            view.setPadding(pad / 2, pad / 2, pad / 2, pad / 2);
            view.setBackgroundResource(R.drawable.bg_tab);
            // Copies the loop counter because the lambda needs an effectively final value.
            int picked = tab;
            view.setOnClickListener(v -> showTab(picked));
            tabs.addView(view, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
        list.addView(tabs);
        // Runs after the title and tabs are added, so the first call removes zero views from index
        // 2.
        showTab(requireArguments().getInt("tab"));
        ScrollView scroll = new ScrollView(requireContext());
        scroll.addView(list);
        return scroll;
    }

    /** Marks the tab and lists its consultations in place of the other tab's. */
    private void showTab(int tab) {
        // Writing the tab into the arguments lets stale callbacks be detected and lets open pick
        // the activity later.
        requireArguments().putInt("tab", tab);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            tabs.getChildAt(i).setSelected(i == tab);
        }
        list.removeViews(2, list.getChildCount() - 2);
        load(tab);
    }

    private void load(int tab) {
        Bundle args = requireArguments();
        // Any tab other than 1 passes true, the mobile case; tab 1 passes false.
        BaseConnector request = new BasePresetPage(requireContext(), tab != 1, BasePresetPage.Action.CONSULTING_LIST) {
            @Override
            public void onResponse(int code, ApiResult result) {
                // Drops late responses. For example, tab 0 is requested, the user switches to tab
                // 1, and the tab 0 reply then finds 1 != 0 and is ignored.
                if (getView() == null || args.getInt("tab") != tab) {
                    return;
                }
                // A non-"Y" code or an empty list adds one placeholder row. If items exist but
                // none match the keyword, no row is added at all.
                if (!"Y".equals(result.getResultCode()) || result.getItems().isEmpty()) {
                    addRow("저장된 상담 내역이 없습니다.", null);
                    return;
                }
                for (Object item : result.getItems()) {
                    JSONObject row = (JSONObject) item;
                    // This is a case-sensitive substring test. A missing or null keyword becomes
                    // "", which matches every title.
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
        // Placeholder rows pass a null row and so get no click handler.
        if (row != null) {
            view.setOnClickListener(v -> open(row));
        }
        list.addView(view);
    }

    private void open(JSONObject row) {
        // Reads the tab at click time, which is the tab whose rows are shown.
        boolean cable = requireArguments().getInt("tab") == 1;
        Intent intent = new Intent(requireContext(), cable ? CableDetailActivity.class : MobileDetailActivity.class);
        // The first two entries of the parsed carrier key go out as telecom and subTelecom.
        Carrier[] carriers = Carrier.fromCarrierKey(row.optString("tk_idx"));
        intent.putExtra("telecom", carriers[0]);
        intent.putExtra("subTelecom", carriers[1]);
        intent.putExtra("lIdx", row.optString("ds_idx"));
        startActivity(intent);
        // Dismisses only after the activity has been started.
        if (requireArguments().getBoolean("closeOnPick")) {
            dismiss();
        }
    }
}
