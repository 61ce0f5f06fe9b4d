package app.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.DialogFragment;

import java.util.ArrayList;
import java.util.List;

import app.plan.ListMode;
import telecom.Carrier;

/**
 * A list of rows in a dialog, under an optional title; a tap hands the row to onRowPicked and
 * closes the dialog, unless the row was refused (stayOpen). The plan list (DalmelinListDialog)
 * is made by DalmelinListBuilder.
 */
public abstract class BaseListDialog extends DialogFragment {
    protected final List<Object> rows = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    protected String title = "";
    protected boolean showHeader;
    /** Set while a row is handed on, to keep the dialog open after that row. */
    protected boolean stayOpen;

    /** The plan list of a carrier (and sub carrier), for one list mode. */
    public static class DalmelinListBuilder {
        final Carrier carrier;
        final Carrier subCarrier;
        final ListMode listMode;
        String modelCode = "";
        String selectedCode = "";
        String selectedName = "";
        String filter = "";
        String title = "";
        boolean showHeader;
        boolean specialRequest;
        boolean showCompare;

        public DalmelinListBuilder(Carrier carrier, Carrier subCarrier, ListMode listMode) {
            this.carrier = carrier;
            this.subCarrier = subCarrier;
            this.listMode = listMode;
        }

        /** The device (md_model) whose plans are listed; empty for every plan of the carrier. */
        public void setPlanCode(String modelCode) {
            this.modelCode = modelCode;
        }

        public void setDalmelinCode(String modelCode) {
            setPlanCode(modelCode);
        }

        /** The plan shown as picked, by its name. */
        public void setPlanDetail(String planName) {
            this.selectedName = planName;
        }

        /** The plan shown as picked, by its index (P_idx). */
        public void setSelectedCode(String planCode) {
            this.selectedCode = planCode;
        }

        /** Only plans of this group name (PG_name) are listed; empty for all. */
        public void setDalmelinFilter(String filter) {
            this.filter = filter;
        }

        public void setSpecialRequest(boolean specialRequest) {
            this.specialRequest = specialRequest;
        }

        public void setShowCompare(boolean showCompare) {
            this.showCompare = showCompare;
        }

        public void setShowHeader(boolean showHeader) {
            this.showHeader = showHeader;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public DalmelinListDialog build() {
            DalmelinListDialog dialog = new DalmelinListDialog();
            Bundle args = new Bundle();
            args.putSerializable("carrier", carrier);
            args.putSerializable("subCarrier", subCarrier);
            args.putSerializable("listMode", listMode);
            args.putString("modelCode", modelCode);
            args.putString("selectedCode", selectedCode);
            args.putString("selectedName", selectedName);
            args.putString("filter", filter);
            args.putString("title", title);
            args.putBoolean("showHeader", showHeader);
            args.putBoolean("specialRequest", specialRequest);
            args.putBoolean("showCompare", showCompare);
            dialog.setArguments(args);
            return dialog;
        }
    }

    /** The text of a row. */
    protected abstract String rowText(Object row);

    protected abstract void onRowPicked(Object row);

    /** The compare button, shown when the builder asked for it. */
    protected void onCompareClicked() {
    }

    /** Replaces the rows shown. */
    protected void setRows(List<?> items) {
        rows.clear();
        rows.addAll(items);
        if (adapter != null) {
            adapter.clear();
            for (Object row : rows) {
                adapter.add(rowText(row));
            }
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        title = requireArguments().getString("title", "");
        showHeader = requireArguments().getBoolean("showHeader");
        ListView list = new ListView(requireContext());
        adapter = new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1, new ArrayList<>());
        for (Object row : rows) {
            adapter.add(rowText(row));
        }
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> {
            stayOpen = false;
            onRowPicked(rows.get(position));
            if (!stayOpen) {
                dismiss();
            }
        });
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext()).setView(list);
        if (showHeader || !title.isEmpty()) {
            builder.setTitle(title);
        }
        if (requireArguments().getBoolean("showCompare")) {
            builder.setNeutralButton("비교하기", (d, which) -> onCompareClicked());
        }
        return builder.create();
    }
}
