package consultoverwrite;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import app.consulting.ApiResult;
import app.consulting.BaseConnector;
import app.consulting.BasePresetPage;
import app.plan.SavedCableData;
import app.util.ToastUtil;

import com.google.gson.Gson;

import org.json.JSONObject;

import telecom.Carrier;

import java.util.ArrayList;

/**
 * Overwrites a saved consultation with the one on screen: the carrier's saved consultations are
 * listed and the one picked takes the new data.
 */
public class SavedOverwriteDialog extends DialogFragment {

    public enum Mode {
        MODE_MOBILE,
        MODE_CABLE
    }

    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }

        public SavedOverwriteDialog newInstance(Mode mode, SavedCableData data) {
            SavedOverwriteDialog dialog = new SavedOverwriteDialog();
            dialog.data = data;
            Bundle args = new Bundle();
            args.putSerializable("mode", mode);
            dialog.setArguments(args);
            return dialog;
        }
    }

    private SavedCableData data;
    private final ArrayList<String> indexes = new ArrayList<>();

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ArrayAdapter<String> adapter = new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1, new ArrayList<>());
        if (data != null) {
            BaseConnector request = new BasePresetPage(requireContext(), requireArguments().getSerializable("mode") == Mode.MODE_MOBILE, BasePresetPage.Action.CONSULTING_LIST) {
                @Override
                public void onResponse(int code, ApiResult result) {
                    if (!"Y".equals(result.getResult()) || result.getItems().isEmpty()) {
                        ToastUtil.show(getContext(), "저장된 상담데이터가 없습니다.");
                        return;
                    }
                    for (Object row : result.getItems()) {
                        JSONObject item = (JSONObject) row;
                        indexes.add(item.optString("ds_idx"));
                        adapter.add(item.optString("ds_title"));
                    }
                }
            };
            request.putParam("tk_idx", key());
            request.setRefreshing(true, true);
        }
        return new AlertDialog.Builder(requireContext())
                .setTitle("덮어쓰기")
                .setAdapter(adapter, (d, which) -> overwrite(indexes.get(which)))
                .setNegativeButton("닫기", null)
                .create();
    }

    private String key() {
        return Carrier.getCarrierKey(data.getCarrier(), data.getRegion());
    }

    private void overwrite(String index) {
        BaseConnector request = new BasePresetPage(requireContext(), requireArguments().getSerializable("mode") == Mode.MODE_MOBILE, BasePresetPage.Action.CONSULTING_OVERWRITE) {
            @Override
            public void onResponse(int code, ApiResult result) {
                ToastUtil.show(getContext(), "Y".equals(result.getResult()) ? "저장되었습니다." : result.getMessage());
            }
        };
        request.putParam("ds_idx", index);
        request.putParam("tk_idx", key());
        request.putParam("ds_data", new Gson().toJson(data));
        request.setRefreshing(true, true);
    }
}
