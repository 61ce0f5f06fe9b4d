/*
 * Builds a list whose first row is always 선택 안함, and starts a server request when the dialog is
 * created. The rows of a successful answer are parsed into PlanInfo and appended both to plans and
 * to the adapter. A tap reports null for the first row, or otherwise the plan at the tapped
 * position less one, without closing the dialog. The carrier, region and soho flag travel in the
 * arguments from FACTORY to the request parameters.
 */
package discount;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import app.consulting.ApiResult;
import app.consulting.BaseConnector;
import app.consulting.ListAction;
import app.util.ToastUtil;

import com.google.gson.Gson;

import subscriber.PlanInfo;

import telecom.Carrier;

import java.util.ArrayList;

/**
 * The bundle (결합) chooser of the cable consultation: the carrier's bundle plans are listed and
 * the one picked, or none ("선택 안함"), goes to the listener. The list stays open until the caller
 * dismisses it, so a bundle it refuses can be followed by another pick.
 */
public class DiscountSelectDialog extends DialogFragment {

    public interface Listener {
        void onResult(PlanInfo info);
    }

    public interface Factory {
        DiscountSelectDialog create(Carrier carrier, Carrier region, boolean soho);
    }

    public static final Factory FACTORY = (carrier, region, soho) -> {
        DiscountSelectDialog dialog = new DiscountSelectDialog();
        Bundle args = new Bundle();
        args.putSerializable("carrier", carrier);
        args.putSerializable("region", region);
        args.putBoolean("soho", soho);
        dialog.setArguments(args);
        return dialog;
    };

    private Listener listener;
    private final ArrayList<PlanInfo> plans = new ArrayList<>();
    /**
     * The adapter's rows after the first line up one to one with plans, since both are appended
     * only in the same loop.
     */
    private ArrayAdapter<String> adapter;

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        adapter = new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1, new ArrayList<>());
        adapter.add("선택 안함");
        ListView list = new ListView(requireContext());
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> {
            if (listener != null) {
                // E.g. a tap on position 2 reports plans.get(1), the second plan loaded.
                listener.onResult(position == 0 ? null : plans.get(position - 1));
            }
        });
        load();
        return new AlertDialog.Builder(requireContext())
                .setTitle("결합 선택")
                .setView(list)
                .setNegativeButton("닫기", null)
                .create();
    }

    /** The carrier's bundle plans (their rows read as PlanInfo). */
    private void load() {
        Bundle args = requireArguments();
        BaseConnector request = new ListAction(requireContext(), ListAction.ListViewMode.LIST) {
            @Override
            public void onResult(int code, ApiResult result) {
                // On a failed answer, only the message is shown, and the list keeps just 선택 안함.
                if (!"Y".equals(result.getResult())) {
                    ToastUtil.show(getContext(), result.getMessage());
                    return;
                }
                Gson gson = new Gson();
                for (Object row : result.getItems()) {
                    // Each row is turned back into JSON text with toString and read by Gson.
                    PlanInfo plan = gson.fromJson(row.toString(), PlanInfo.class);
                    plans.add(plan);
                    // A plan with an empty plan name is labelled by its name.
                    adapter.add(plan.getPlanName().isEmpty() ? plan.getName() : plan.getPlanName());
                }
            }
        };
        // The carrier key is built from the carrier and the region together.
        request.putParam("tk_idx", Carrier.getCarrierKey((Carrier) args.getSerializable("carrier"), (Carrier) args.getSerializable("region")));
        request.putParam("cd_isSOHO", args.getBoolean("soho") ? "Y" : "N");
        request.setRefreshing(true, true);
    }
}
