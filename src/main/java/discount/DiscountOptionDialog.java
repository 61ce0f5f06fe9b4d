package discount;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

/**
 * The options of LG's YO bundle: which services join (internet, TV), whether this line is the
 * representative one (대표) and whether the internet is a giga one. The plan name is made from the
 * services chosen; the bundle type counts them.
 */
public class DiscountOptionDialog extends DialogFragment {

    public interface Listener {
        void onSelected(String planName, int bundleType, boolean isDaepyo, boolean isGiga);
    }

    public static class Builder {
        private final Bundle args = new Bundle();

        /** Whether the TV is a premium one (not a basic 보급 TV); it names the TV option. */
        public void setPremiumTv(boolean premiumTv) {
            args.putBoolean("premiumTv", premiumTv);
        }

        /** The plan chosen before, when the options are edited. */
        public void setPlanName(String planName) {
            args.putString("planName", planName);
        }

        public void setEditing(boolean editing) {
            args.putBoolean("editing", editing);
        }

        public DiscountOptionDialog build() {
            DiscountOptionDialog dialog = new DiscountOptionDialog();
            dialog.setArguments(args);
            return dialog;
        }
    }

    private Listener listener;

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = requireArguments();
        String previous = args.getBoolean("editing") ? args.getString("planName", "") : "";
        String tv = args.getBoolean("premiumTv") ? "TV(프리미엄)" : "TV";
        String[] labels = {"인터넷", tv, "대표회선", "기가 인터넷"};
        boolean[] checked = {
                previous.isEmpty() || previous.contains("인터넷"), previous.contains("TV"),
                previous.contains("대표"), previous.contains("기가")};
        return new AlertDialog.Builder(requireContext())
                .setTitle("YO 결합 옵션")
                .setMultiChoiceItems(labels, checked, (d, which, isChecked) -> checked[which] = isChecked)
                .setPositiveButton("확인", (d, w) -> {
                    StringBuilder name = new StringBuilder("YO");
                    int services = 0;
                    for (int i = 0; i < 2; i++) {
                        if (checked[i]) {
                            name.append(services == 0 ? " " : "+").append(labels[i]);
                            services++;
                        }
                    }
                    if (listener != null) {
                        listener.onSelected(name.toString(), services, checked[2], checked[3]);
                    }
                })
                .setNegativeButton("취소", null)
                .create();
    }
}
