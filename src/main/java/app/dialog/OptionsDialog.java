/*
 * Shows the labels of OptionsSource items as a plain list inside an AlertDialog. The builder
 * copies each item's label, in order, into a string array kept in the fragment arguments.
 * onCreateDialog reads that array back into an ArrayAdapter, and setItems overwrites the same
 * array, so it needs arguments already set by build.
 */
package app.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import app.plan.OptionsSource;

/**
 * A list of options in a dialog; a tap reports the chosen position to the item click listener and
 * closes the dialog. Built by OptionsDialogBuilder.
 */
public class OptionsDialog extends DialogFragment {
    /**
     * Key of the label array in the arguments; build writes it, onCreateDialog reads it, and
     * setItems replaces it.
     */
    private static final String ARG_LABELS = "OptionsDialog_ARG_LABELS";
    private AdapterView.OnItemClickListener onItemClickListener;

    public static class OptionsDialogBuilder {
        private final OptionsSource[] items;

        public OptionsDialogBuilder(OptionsSource[] items) {
            this.items = items;
        }

        /**
         * Only the labels are stored, not the OptionsSource objects, so a reported position
         * indexes the items array in its original order: a tap on the third row reports position
         * 2.
         */
        public OptionsDialog build() {
            String[] labels = new String[items.length];
            for (int i = 0; i < items.length; i++) {
                labels[i] = items[i].getLabel();
            }
            OptionsDialog dialog = new OptionsDialog();
            Bundle args = new Bundle();
            args.putStringArray(ARG_LABELS, labels);
            dialog.setArguments(args);
            return dialog;
        }
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ListView list = new ListView(requireContext());
        list.setAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1,
                requireArguments().getStringArray(ARG_LABELS)));
        // The listener runs first, and dismiss follows whether or not a listener is set, so any
        // tap closes the list.
        list.setOnItemClickListener((parent, view, position, id) -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(parent, view, position, id);
            }
            dismiss();
        });
        return new AlertDialog.Builder(requireContext()).setView(list).create();
    }

    // The names the mobile consultation screen uses.
    public static class Builder extends OptionsDialogBuilder {
        public Builder(OptionsSource[] items) {
            super(items);
        }
    }

    public void setOnItemSelectedListener(AdapterView.OnItemClickListener listener) {
        setOnItemClickListener(listener);
    }

    /** Replaces the options shown (before the dialog is shown). */
    public void setItems(OptionsSource[] items) {
        String[] labels = new String[items.length];
        for (int i = 0; i < items.length; i++) {
            labels[i] = items[i].getLabel();
        }
        // requireArguments throws IllegalStateException when no arguments were set, which is the
        // case for a dialog not made through build.
        requireArguments().putStringArray(ARG_LABELS, labels);
    }
}
