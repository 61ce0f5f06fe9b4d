/*
 * Shows a dialog with two tappable rows and an icon. A shared click handler forwards a tap on
 * either row to the listener set for that row, then dismisses the dialog. Callers attach the
 * listeners through the two setters before showing it, and a listener left null is skipped.
 */
package app.form;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.databinding.ListItemBinding;
import app.util.StringUtils;

public class ActionFragment extends BaseDialog {
    View.OnClickListener firstClickListener;
    View.OnClickListener secondClickListener;
    private ListItemBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = ListItemBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // One handler serves all three views, so every tap ends in dismiss(). That includes a tap
        // on imageIcon, which matches neither row and only closes the dialog.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // constraintLayout2 forwards to firstClickListener and constraintLayout1 to
                // secondClickListener.
                if (view == binding.constraintLayout2) {
                    if (firstClickListener != null) {
                        firstClickListener.onClick(view);
                    }
                } else if (view == binding.constraintLayout1) {
                    if (secondClickListener != null) {
                        secondClickListener.onClick(view);
                    }
                }

                // Dismissal comes after forwarding, so the row listener runs before the dialog
                // closes.
                dismiss();
            }
        };

        binding.constraintLayout2.setOnClickListener(onClickListener);
        binding.constraintLayout1.setOnClickListener(onClickListener);
        binding.imageIcon.setOnClickListener(onClickListener);
    }

    public void setSecondClickListener(View.OnClickListener secondClickListener) {
        this.secondClickListener = secondClickListener;
    }

    /**
     * Width is 70% of the screen width, truncated toward zero; a 1440 px wide screen gives 1008
     * px.
     */
    @Override
    protected int getDialogWidth() {
        return (int) (StringUtils.getScreenWidth(getDialog().getWindow().getWindowManager()) * 0.7f);
    }

    public void setFirstClickListener(View.OnClickListener firstClickListener) {
        this.firstClickListener = firstClickListener;
    }
}
