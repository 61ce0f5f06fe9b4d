/*
 * Shows a multi-choice list of a carrier's add-on services fetched from the server, ticks the ones
 * given as preselection, and reports the ticked ones on confirm. The Builder stores carrier,
 * sub-carrier and list mode in the fragment arguments. onCreateDialog builds the list and calls
 * load, whose callback appends each service to services and the adapter at the same index, and
 * confirm reads those indexes back. setOnSelectedListener must be called before the answer
 * arrives, or its preselection is never ticked.
 */
package picker;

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
import app.plan.ListMode;
import app.plan.PlanOption;
import app.util.ToastUtil;

import org.json.JSONObject;

import telecom.Carrier;

import java.util.ArrayList;
import java.util.List;

/**
 * The add-on services (부가서비스) of a carrier, several picked at once: the server's list for the
 * list mode, with the caller's current services ticked (matched by code). Confirm hands every
 * ticked service to the listener.
 */
public class SelectionDialog extends DialogFragment {

    /**
     * Gets the ticked PlanOption objects in list order, as an Object array that is empty when
     * nothing is ticked.
     */
    public interface OnSelectedListener {
        void onSelected(Object[] selected);
    }

    public static class Builder {
        final Carrier carrier;
        final Carrier subCarrier;
        final ListMode listMode;

        public Builder(Carrier carrier, Carrier subCarrier, ListMode listMode) {
            this.carrier = carrier;
            this.subCarrier = subCarrier;
            this.listMode = listMode;
        }

        /**
         * Stores the values as serializable arguments, which load reads back through
         * requireArguments; results still need setOnSelectedListener on the returned fragment.
         */
        public DialogFragment build() {
            SelectionDialog dialog = new SelectionDialog();
            Bundle args = new Bundle();
            args.putSerializable("carrier", carrier);
            args.putSerializable("subCarrier", subCarrier);
            args.putSerializable("listMode", listMode);
            dialog.setArguments(args);
            return dialog;
        }
    }

    private OnSelectedListener listener;
    /**
     * Holds its own copy, cleared on each set, so later changes to the caller's list do not change
     * which rows get ticked.
     */
    private final List<PlanOption> preselection = new ArrayList<>();
    /**
     * Index i here is adapter row i and list item i, which confirm relies on.
     */
    private final ArrayList<PlanOption> services = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private ListView list;

    public void setOnSelectedListener(OnSelectedListener listener, List<PlanOption> preselection) {
        this.listener = listener;
        this.preselection.clear();
        if (preselection != null) {
            this.preselection.addAll(preselection);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        adapter = new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_multiple_choice, new ArrayList<>());
        list = new ListView(requireContext());
        list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        list.setAdapter(adapter);
        load();
        return new AlertDialog.Builder(requireContext())
                .setTitle("부가서비스 선택")
                .setView(list)
                .setPositiveButton("확인", (d, w) -> confirm())
                .setNegativeButton("닫기", null)
                .create();
    }

    private void confirm() {
        ArrayList<PlanOption> selected = new ArrayList<>();
        for (int i = 0; i < services.size(); i++) {
            // Checked state is read from the ListView by position, so it lines up only because
            // services and the adapter grow in the same order.
            if (list.isItemChecked(i)) {
                selected.add(services.get(i));
            }
        }
        if (listener != null) {
            // Without a listener the selection is dropped; with one, an empty array is still sent
            // when nothing is ticked.
            listener.onSelected(selected.toArray());
        }
    }

    /** The services of the carrier (rows: code, name, monthly fee, group). */
    private void load() {
        Bundle args = requireArguments();
        BaseConnector request = new ListAction(requireContext(), ListAction.ListViewMode.LIST) {
            @Override
            public void onResult(int code, ApiResult result) {
                // Any result other than "Y" shows the server's message and leaves the list empty.
                if (!"Y".equals(result.getResult())) {
                    ToastUtil.show(getContext(), result.getMessage());
                    return;
                }
                for (Object row : result.getItems()) {
                    JSONObject json = (JSONObject) row;
                    PlanOption service = new PlanOption();
                    service.setCode(json.optString("code"));
                    service.setName(json.optString("name"));
                    service.setRank(json.optInt("price"));
                    service.setGroup(json.optString("group"));
                    services.add(service);
                    adapter.add(service.getName());
                    // Ticks the row just added when a preselected service has the same code; size
                    // minus one is its index, e.g. the third service added is row 2. Duplicate
                    // codes just set the same tick again.
                    for (PlanOption current : preselection) {
                        if (current.getCode().equals(service.getCode())) {
                            list.setItemChecked(services.size() - 1, true);
                        }
                    }
                }
            }
        };
        // tk_idx is derived from the carrier pair by Carrier.getCarrierKey, and mode is the list
        // mode's string form.
        request.putParam("tk_idx", Carrier.getCarrierKey((Carrier) args.getSerializable("carrier"), (Carrier) args.getSerializable("subCarrier")));
        request.putParam("mode", String.valueOf(args.getSerializable("listMode")));
        request.setRefreshing(true, true);
    }
}
