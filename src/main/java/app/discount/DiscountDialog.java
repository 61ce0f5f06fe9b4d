package app.discount;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

/**
 * Asks which line a discount that can go to only one of them is taken on: the internet (true)
 * or the phone (false).
 */
public class DiscountDialog extends DialogFragment {

    public interface Callback {
        void onSelected(boolean isChecked);
    }

    private Callback callback;

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        setCancelable(false);
        return new AlertDialog.Builder(requireContext())
                .setTitle("할인 적용")
                .setMessage("할인을 적용할 상품을 선택해주세요.")
                .setPositiveButton("인터넷", (d, w) -> answer(true))
                .setNegativeButton("전화", (d, w) -> answer(false))
                .create();
    }

    private void answer(boolean internet) {
        if (callback != null) {
            callback.onSelected(internet);
        }
    }
}
