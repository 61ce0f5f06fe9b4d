/*
 * Lists saved consultations from the server and reopens the current screen with the one picked.
 * onCreateDialog sends the list request with the screen's carrier key, category and page, and it
 * returns a dialog whose adapter starts empty. When the answer arrives, each row whose title
 * contains the keyword is added to the adapter, and its ds_idx goes to indexes in the same order.
 * Picking a row starts a copy of the screen's intent carrying that index and finishes the current
 * activity.
 */
package consultload;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import app.consulting.ApiResult;
import app.consulting.BaseConnector;
import app.consulting.BasePresetPage;
import app.util.ToastUtil;

import org.json.JSONObject;

import telecom.Carrier;

import java.util.ArrayList;

/**
 * The saved consultations of the screen's carrier (of one category, matching a keyword): the one
 * picked opens in the same screen again, started with its index ("lIdx").
 */
public class SavedListDialog extends DialogFragment {

    public static SavedListDialog newInstance(int page, boolean mobile, String keyword, String category) {
        SavedListDialog dialog = new SavedListDialog();
        Bundle args = new Bundle();
        args.putInt("page", page);
        args.putBoolean("mobile", mobile);
        args.putString("keyword", keyword);
        args.putString("category", category);
        dialog.setArguments(args);
        return dialog;
    }

    /**
     * Parallel to the adapter: the entry at position n is the ds_idx of the title shown in row n.
     */
    private final ArrayList<String> indexes = new ArrayList<>();

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = requireArguments();
        Intent screen = requireActivity().getIntent();
        ArrayAdapter<String> adapter = new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1, new ArrayList<>());
        BaseConnector request = new BasePresetPage(requireContext(), args.getBoolean("mobile"), BasePresetPage.Action.CONSULTING_LIST) {
            @Override
            public void onResponse(int code, ApiResult result) {
                // A failed or empty answer only shows a toast, and the dialog stays open with no
                // rows.
                if (!"Y".equals(result.getResult()) || result.getItems().isEmpty()) {
                    ToastUtil.show(getContext(), "저장된 상담데이터가 없습니다.");
                    return;
                }
                for (Object row : result.getItems()) {
                    JSONObject item = (JSONObject) row;
                    // A title without the keyword is skipped in both lists, so positions stay
                    // aligned.
                    if (item.optString("ds_title").contains(args.getString("keyword", ""))) {
                        indexes.add(item.optString("ds_idx"));
                        adapter.add(item.optString("ds_title"));
                    }
                }
            }
        };
        // The carrier key comes from the activity's telecom and subTelecom extras, so the list
        // belongs to the carrier the screen was started for.
        request.putParam("tk_idx", Carrier.getCarrierKey((Carrier) screen.getSerializableExtra("telecom"), (Carrier) screen.getSerializableExtra("subTelecom")));
        request.putParam("category", args.getString("category"));
        request.putParam("start_num", String.valueOf(args.getInt("page")));
        request.setRefreshing(true, true);
        return new AlertDialog.Builder(requireContext())
                .setTitle("불러오기")
                .setAdapter(adapter, (d, which) -> {
                    // Copying the screen's intent keeps its extras, such as the carriers, and adds
                    // lIdx. Finishing the activity keeps the old instance from staying beneath the
                    // new one.
                    Intent intent = new Intent(screen).putExtra("lIdx", indexes.get(which));
                    startActivity(intent);
                    requireActivity().finish();
                })
                .setNegativeButton("닫기", null)
                .create();
    }
}
