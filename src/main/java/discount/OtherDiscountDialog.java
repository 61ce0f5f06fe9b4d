package discount;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

/**
 * A family bundle whose discount depends on how many lines join (온가족할인): the number of lines
 * is picked, and the bundle's name with it goes to the listener as its type and plan name.
 */
public class OtherDiscountDialog extends DialogFragment {

    public interface Listener {
        void onSelected(int bundleType, String planName);
    }

    public interface Factory {
        OtherDiscountDialog create(String name, boolean editing);
    }

    public static final Factory FACTORY = (name, editing) -> {
        OtherDiscountDialog dialog = new OtherDiscountDialog();
        Bundle args = new Bundle();
        args.putString("name", name);
        dialog.setArguments(args);
        return dialog;
    };

    private static final int[] LINE_COUNTS = {2, 3, 4, 5};

    private Listener listener;

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        String name = requireArguments().getString("name");
        String[] labels = new String[LINE_COUNTS.length];
        for (int i = 0; i < LINE_COUNTS.length; i++) {
            labels[i] = LINE_COUNTS[i] + "회선" + (i == LINE_COUNTS.length - 1 ? " 이상" : "");
        }
        return new AlertDialog.Builder(requireContext())
                .setTitle(name)
                .setItems(labels, (d, which) -> {
                    if (listener != null) {
                        listener.onSelected(LINE_COUNTS[which], name + " " + labels[which]);
                    }
                })
                .setNegativeButton("닫기", null)
                .create();
    }
}
