/*
 * The two static newInstance forms feed one factory that keeps the consultation in a field and the
 * mode in the arguments. onCreateDialog returns an alert whose list adapter starts empty, and it
 * sends a consulting-list request keyed by the consultation's carrier. The response fills the
 * adapter with the saved titles and fills indexes with their ds_idx values in the same order.
 * Tapping a row passes the index at that position to overwrite, which saves the held consultation
 * under that index through FavoriteUtils and shows a toast when the save answers.
 */
package favorite;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import org.json.JSONObject;

import java.util.ArrayList;

import app.consulting.ApiCallback;
import app.consulting.ApiResult;
import app.consulting.BaseConnector;
import app.consulting.BasePresetPage;
import app.plan.ItemData;
import app.plan.SavedCableData;
import app.util.FavoriteUtils;
import app.util.ToastUtil;
import telecom.Carrier;

/**
 * "덮어쓰기": lists the carrier's saved consultations; the one picked is overwritten with the
 * consultation on screen (mobile or cable) and the dialog closes.
 */
public class FavoriteUpdateDialog extends DialogFragment {

    public enum Mode {
        MODE_MOBILE,
        MODE_CABLE
    }

    /**
     * A static instance, so that callers reach the factories as Companion.newInstance(...).
     */
    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }

        public FavoriteUpdateDialog newInstance(Mode mode, ItemData data) {
            return of(mode, data);
        }

        public FavoriteUpdateDialog newInstance(Mode mode, SavedCableData data) {
            return of(mode, data);
        }

        /**
         * The data lives only in the field and not in the arguments, so a recreated dialog has
         * none and dismisses itself in onCreateDialog.
         */
        private static FavoriteUpdateDialog of(Mode mode, Object data) {
            FavoriteUpdateDialog dialog = new FavoriteUpdateDialog();
            dialog.data = data;
            Bundle args = new Bundle();
            args.putSerializable("mode", mode);
            dialog.setArguments(args);
            return dialog;
        }
    }

    private Object data;
    /**
     * Holds the ds_idx of each listed row, added at the same time as its title, so a tapped
     * position maps straight to its index.
     */
    private final ArrayList<String> indexes = new ArrayList<>();

    /**
     * Reads the mode from the arguments on each call; it picks the mobile or cable list for the
     * request and for the save.
     */
    private boolean isMobile() {
        return requireArguments().getSerializable("mode") == Mode.MODE_MOBILE;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ArrayAdapter<String> adapter = new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1, new ArrayList<>());
        if (data == null) {
            // Recreated without its consultation: nothing to overwrite with.
            dismiss();
        } else {
            BaseConnector request = new BasePresetPage(requireContext(), isMobile(), BasePresetPage.Action.CONSULTING_LIST) {
                @Override
                public void onResponse(int code, ApiResult result) {
                    // A result other than "Y", or an empty list, gives a toast and leaves the list
                    // empty.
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
            // A mobile item builds its carrier key from telecom and subTelecom, and cable data
            // builds it from carrier and region; the factories let in only these two types.
            request.putParam("tk_idx", data instanceof ItemData
                    ? Carrier.getCarrierKey(((ItemData) data).getTelecom(), ((ItemData) data).getSubTelecom())
                    : Carrier.getCarrierKey(((SavedCableData) data).getCarrier(), ((SavedCableData) data).getRegion()));
            request.setRefreshing(true, true);
        }
        // Rows appear only after the response adds them to the adapter, and the list updates as
        // they are added.
        return new AlertDialog.Builder(requireContext())
                .setTitle("덮어쓰기")
                .setAdapter(adapter, (d, which) -> overwrite(indexes.get(which)))
                .setNegativeButton("닫기", null)
                .create();
    }

    private void overwrite(String index) {
        Context context = requireContext();
        // The context is taken now because the callback may run after the dialog has gone, when
        // requireContext would throw.
        ApiCallback done = (code, result) -> ToastUtil.show(context, "저장되었습니다.");
        if (data instanceof ItemData) {
            FavoriteUtils.addFavorite(requireContext(), isMobile(), true, (ItemData) data, index, "", null, done);
        } else {
            FavoriteUtils.addFavorite(requireContext(), isMobile(), true, (SavedCableData) data, index, "", null, done);
        }
    }
}
