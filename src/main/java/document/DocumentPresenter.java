/*
 * Shows a checkable list of forms and keeps the checks in step with a per-carrier history.
 * onViewCreated either copies the list given in the arguments or, when auto load is set, calls
 * submit, whose answer refills the list in onFormsLoaded. Either path then marks the forms named
 * in the selected list. Taps go through toggle, which flips the check and rewrites the history.
 * History is stored as formIdx:count pairs in private preferences, keyed by wireless or wired plus
 * the carrier key.
 */
package document;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.consulting.ApiResult;
import app.consulting.BaseConnector;
import app.consulting.FormAction;
import app.plan.Device;
import app.plan.FormConfig;
import app.util.StringUtils;
import app.util.ToastUtil;
import sjw.core.monkeysphone.R;
import telecom.Carrier;

/**
 * The list of forms to pick from: given in the arguments (_P_BASE_LIST) or loaded from the server
 * for a carrier (submit), the ones passed in _P_SELECTED_LIST checked, a tap checking or
 * unchecking a form. The last picks per carrier are kept as history.
 */
public abstract class DocumentPresenter extends Fragment {
    /**
     * Subclasses may read this flag in isMobile, which picks both the server request's kind and
     * the history key prefix.
     */
    public static final String IS_MOBILE_KEY = "_P_IS_MOBILE";

    /**
     * Reads the fragment's items list directly, so every change to that list must be followed by
     * refresh or a notify call.
     */
    public class FormAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public List<Device> getFormList() {
            return items;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_form, parent, false)) { };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            Device form = items.get(position);
            View row = holder.itemView;
            ((TextView) row.findViewById(R.id.tv_form_name)).setText(form.getName());
            ((TextView) row.findViewById(R.id.tv_form_count)).setText(form.getCount() > 1 ? form.getCount() + "장" : "");
            row.setSelected(form.isSelected());
            // The position is read when the tap happens rather than at bind time, and toggle drops
            // -1, which RecyclerView returns for a row that has no position.
            row.setOnClickListener(v -> toggle(holder.getBindingAdapterPosition()));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }

    /**
     * This single list is shared by the adapter and every method; reloads clear it and refill it
     * in place, so the adapter's reference stays valid.
     */
    private final ArrayList<Device> items = new ArrayList<>();
    private final FormAdapter adapter = new FormAdapter();
    private String title;
    private Carrier telecom;
    private Carrier subTelecom;

    protected abstract boolean isMobile();

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_document_list, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView titleView = view.findViewById(R.id.tv_document_title);
        titleView.setText(title);
        titleView.setVisibility(StringUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        RecyclerView list = view.findViewById(R.id.rv_document_list);
        list.setLayoutManager(new LinearLayoutManager(requireContext()));
        list.setAdapter(adapter);
        // Missing arguments are treated as an empty bundle, so every lookup below gives null or
        // false.
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        telecom = StringUtils.getSerializable(args, "telecom", Carrier.class);
        subTelecom = StringUtils.getSerializable(args, "subTelecom", Carrier.class);
        ArrayList<Device> base = args.getParcelableArrayList("_P_BASE_LIST");
        if (base != null) {
            items.clear();
            for (Device d : base) items.add(new Device(d));
            applySelection(args.getParcelableArrayList("_P_SELECTED_LIST"));
        } else if (args.getBoolean("_P_AUTO_LOAD")) {
            // With no list passed, forms load only when _P_AUTO_LOAD is set, and an empty answer
            // is reported.
            submit(false, telecom, subTelecom, true);
        }
        // Runs even while a load is pending, so the empty view matches the current list;
        // onFormsLoaded refreshes again when the answer arrives.
        refresh();
    }

    /**
     * Loads the carrier's forms (of the form group in the arguments, when one is set), then checks
     * the ones passed as selected. With showToast, an empty answer is reported.
     */
    public void submit(boolean fromFormPage, Carrier telecom, Carrier subTelecom, boolean showToast) {
        // The carriers are kept before the guard, so the history key follows them even when no
        // request is sent.
        this.telecom = telecom;
        this.subTelecom = subTelecom;
        // With no carrier or no context, no request is made and the list stays as it is.
        if (telecom == null || getContext() == null) return;
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        BaseConnector request = new FormAction(requireContext(), isMobile(), FormAction.FormListMode.FORM_LIST) {
            @Override
            public void onResponse(int code, ApiResult result) {
                // The bundle captured here is used for the selection, so arguments changed after
                // submitting are not seen.
                onFormsLoaded(result, args, showToast);
            }
        };
        request.putParam("tk_idx", Carrier.getCarrierKey(telecom, subTelecom));
        // Coming from the form page, the group filter is left out, so the carrier's forms are not
        // limited to one group.
        FormConfig group = fromFormPage ? null : StringUtils.getSerializable(args, "_P_FORM_GROUP", FormConfig.class);
        if (group != null) request.putParam("fg_name", group.getLabel());
        request.setRefreshing(true, true);
    }

    private void onFormsLoaded(ApiResult result, Bundle args, boolean showToast) {
        // An answer that arrives after the fragment is detached is dropped.
        if (!isAdded()) return;
        // The list is cleared before the result code is checked, so any answer other than "Y"
        // leaves the list empty.
        items.clear();
        if ("Y".equals(result.getResultCode())) {
            for (Object form : result.getItems()) items.add((Device) form);
        }
        // A failed answer also counts as empty here, so it shows the same toast.
        if (items.isEmpty() && showToast) ToastUtil.show(getContext(), "등록된 서식지가 없습니다.");
        applySelection(args.getParcelableArrayList("_P_SELECTED_LIST"));
        refresh();
    }

    private void applySelection(List<Device> selected) {
        for (Device d : items) {
            for (int i = 0; selected != null && i < selected.size(); i++) {
                if (d.getFormIdx().equals(selected.get(i).getFormIdx())) {
                    // A passed status of 0 becomes 1, and a count below one becomes 1; for example
                    // a count of 0 gives 1 and 3 stays 3. A later duplicate entry overwrites an
                    // earlier one.
                    d.setStatus(selected.get(i).getStatus() == 0 ? 1 : selected.get(i).getStatus());
                    d.setCount(Math.max(1, selected.get(i).getCount()));
                }
            }
        }
    }

    private void toggle(int position) {
        // Skips -1, the position a row reports once it has left the adapter.
        if (position < 0) return;
        Device form = items.get(position);
        form.setSelected(!form.isSelected());
        // A form newly checked with a count of 0 gets 1; unchecking keeps the count.
        if (form.isSelected() && form.getCount() == 0) form.setCount(1);
        // History is rewritten on every tap, so it always holds the latest checks for this
        // carrier.
        saveHistory();
        adapter.notifyItemChanged(position);
    }

    private void refresh() {
        adapter.notifyDataSetChanged();
        // getView is null before the view is created or after it is destroyed; only the list is
        // notified then.
        View empty = getView() == null ? null : getView().findViewById(R.id.tv_document_empty);
        if (empty != null) empty.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
    }

    public ArrayList<Device> getItems() {
        return items;
    }

    /** The checked forms, as they are (count and auto input included). */
    public ArrayList<Device> getSelectedList() {
        // The same Device objects are returned, not copies, so a caller's changes to them reach
        // this list.
        ArrayList<Device> selected = new ArrayList<>();
        for (Device d : items) {
            if (d.isSelected()) selected.add(d);
        }
        return selected;
    }

    public FormAdapter getAdapter() {
        return adapter;
    }

    public void resetSelection() {
        // History is not touched, so restoreHistory can bring the checks back.
        for (Device d : items) d.setSelected(false);
        refresh();
    }

    private SharedPreferences history() {
        return requireContext().getSharedPreferences("form_history", Context.MODE_PRIVATE);
    }

    private String historyKey() {
        // A wireless list is keyed "M_" plus the carrier key, a wired one "W_" plus it, so the two
        // histories stay apart.
        return (isMobile() ? "M_" : "W_") + Carrier.getCarrierKey(telecom, subTelecom);
    }

    private void saveHistory() {
        StringBuilder picked = new StringBuilder();
        // For example, form A with count 2 and form B with count 1 give "A:2,B:1,".
        for (Device d : getSelectedList()) picked.append(d.getFormIdx()).append(':').append(d.getCount()).append(',');
        history().edit().putString(historyKey(), picked.toString()).apply();
    }

    public boolean isHistoryEmpty() {
        // Without a carrier the history counts as empty and preferences are not read.
        return telecom == null || StringUtils.isEmpty(history().getString(historyKey(), ""));
    }

    /** Checks the forms picked last time for this carrier, with their counts. */
    public void restoreHistory() {
        String saved = history().getString(historyKey(), "");
        for (Device d : items) {
            // Every form is unchecked first, so only forms found in the saved text end up checked.
            d.setSelected(false);
            for (String entry : saved.split(",")) {
                String[] pair = entry.split(":");
                // Only entries with exactly one colon are used; "A:2" checks form A with count 2,
                // and the trailing empty piece is ignored.
                if (pair.length == 2 && pair[0].equals(d.getFormIdx())) {
                    d.setSelected(true);
                    d.setCount(Integer.parseInt(pair[1]));
                }
            }
        }
        refresh();
    }
}
