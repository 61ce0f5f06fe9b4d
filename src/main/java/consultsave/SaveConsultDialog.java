/*
 * Asks for a title and saves a cable consultation to the server. Builder puts the SavedCableData
 * into a field of the new dialog, not into its arguments. The 저장 button passes the typed title to
 * save, or 제목없음 when the title is empty. save writes the title into the data, sends the title, the
 * carrier key and the data as JSON, and shows the outcome in a toast.
 */
package consultsave;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import app.consulting.ApiResult;
import app.consulting.BaseConnector;
import app.consulting.BasePresetPage;
import app.plan.SavedCableData;
import app.util.StringUtils;
import app.util.ToastUtil;

import com.google.gson.Gson;

import telecom.Carrier;

/**
 * Saves a cable consultation under a title (a missing one is saved as "제목없음"): the saved
 * consultation request with the title, the carrier key and the consultation's data.
 */
public class SaveConsultDialog extends DialogFragment {

    public static class Builder {
        private final SavedCableData data;

        public Builder(SavedCableData data) {
            this.data = data;
        }

        public SaveConsultDialog build() {
            SaveConsultDialog dialog = new SaveConsultDialog();
            dialog.data = data;
            return dialog;
        }
    }

    /**
     * Set only by Builder.build(); save dereferences it, so onCreateDialog closes the dialog when
     * it is null.
     */
    private SavedCableData data;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        EditText title = new EditText(requireContext());
        title.setHint("제목을 입력해주세요");
        AlertDialog dialog = new AlertDialog.Builder(requireContext())
                .setTitle("상담데이터 저장")
                .setView(title)
                .setPositiveButton("저장", (d, w) -> save(StringUtils.isEmpty(title.getText().toString()) ? "제목없음" : title.getText().toString()))
                .setNegativeButton("취소", null)
                .create();
        if (data == null) {
            // Recreated without its consultation: nothing to save.
            dismiss();
        }
        return dialog;
    }

    private void save(String title) {
        // The title is set before serialising, so ds_data carries the same title as ds_title.
        data.setTitle(title);
        // The second argument is the mobile flag, false here because the data is a cable
        // consultation.
        BaseConnector request = new BasePresetPage(requireContext(), false, BasePresetPage.Action.CONSULTING_SAVE) {
            @Override
            public void onResponse(int code, ApiResult result) {
                // Success shows a fixed message; any other answer shows the server's message as it
                // came.
                ToastUtil.show(getContext(), "Y".equals(result.getResult()) ? "저장되었습니다." : result.getMessage());
            }
        };
        request.putParam("ds_title", title);
        // The key is built from the data's carrier and region, not from the screen's intent.
        request.putParam("tk_idx", Carrier.getCarrierKey(data.getCarrier(), data.getRegion()));
        request.putParam("ds_data", new Gson().toJson(data));
        request.setRefreshing(true, true);
    }
}
