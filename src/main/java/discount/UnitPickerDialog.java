package discount;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

/**
 * Picks how many members (1인 to 5인) a family bundle counts. The choice comes back as the count and
 * the bundle's name with the count after it ("… 3인"), the form the plan reads the count from.
 */
public class UnitPickerDialog extends DialogFragment {

    public interface OnUnitSelected {
        void onSelected(int count, String name);
    }

    public static final Factory factory = new Factory();

    public static class Factory {
        public UnitPickerDialog create(String name, boolean cancelable) {
            UnitPickerDialog dialog = new UnitPickerDialog();
            Bundle args = new Bundle();
            args.putString("name", name);
            dialog.setArguments(args);
            dialog.setCancelable(cancelable);
            return dialog;
        }
    }

    private static final int MAX_UNITS = 5;

    private OnUnitSelected listener;

    public void setOnUnitSelected(OnUnitSelected listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        String name = requireArguments().getString("name", "");
        String[] units = new String[MAX_UNITS];
        for (int i = 0; i < MAX_UNITS; i++) {
            units[i] = (i + 1) + "인";
        }
        return new AlertDialog.Builder(requireContext())
                .setTitle(name)
                .setItems(units, (dialog, which) -> {
                    if (listener != null) {
                        listener.onSelected(which + 1, name + " " + units[which]);
                    }
                })
                .create();
    }
}
