/*
 * Shows a modal message with an optional warning line, a close button and a row of caller-defined
 * buttons. Builder puts the message and warning into the fragment arguments, which onCreate reads
 * back, while the button list is handed to the instance directly through setButtons. onViewCreated
 * then fills the texts and builds one styled TextView per ButtonInfo in the footer, and tapping
 * any of them runs its listener and closes the dialog. Buttons must be added before the view is
 * created, because the footer is built only once, from the list as it stands at that point.
 */
package app.form;

import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;

public class MessageDialogFragment extends BaseDialog implements Serializable {
    private String message;
    private String warning;
    /**
     * Filled by setButtons or addButton and read only in onViewCreated, so entries added after the
     * view exists never appear.
     */
    ArrayList<ButtonInfo> buttons = new ArrayList<>();

    private void onCloseClick(View v) {
        dismiss();
    }

    /**
     * The caller's listener, if any, runs before the dialog closes; a null listener just closes
     * it.
     */
    private void onButtonClick(ButtonInfo info, View v) {
        if (info.listener != null) {
            info.listener.onClick(v);
        }

        dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Keys match those written by Builder.build; a missing key yields null, which leaves the
        // matching TextView empty.
        message = getArguments().getString("_P_MESSAGE");
        warning = getArguments().getString("_P_WARNING");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_message_dialog, container, false);
    }

    public void setButtons(ArrayList<ButtonInfo> buttons) {
        // Copies the list, so buttons added to the caller's list afterwards, for example through
        // the same Builder, do not reach this fragment.
        this.buttons = new ArrayList<>(buttons);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        getView().findViewById(R.id.close_button).setOnClickListener(v -> onCloseClick(v));
        ((TextView) getView().findViewById(R.id.message)).setText(message);
        ((TextView) getView().findViewById(R.id.warning)).setText(warning);

        LinearLayout footer = getView().findViewById(R.id.footer);
        for (int i = 0; i < buttons.size(); i++) {
            final int btnPadding = getContext().getResources().getDimensionPixelSize(R.dimen.space25);
            final int btnMargin = getContext().getResources().getDimensionPixelSize(R.dimen.space23);
            final ButtonInfo button = buttons.get(i);
            final TextView btnView = new TextView(getContext());
            btnView.setGravity(Gravity.CENTER);
            btnView.setBackgroundResource(R.drawable.frame_button_black);
            btnView.setPadding(btnPadding, btnPadding, btnPadding, btnPadding);
            // The size comes from a dimension resource already in pixels, so it is passed with
            // COMPLEX_UNIT_PX to avoid a second scaling.
            btnView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimensionPixelSize(R.dimen.textsize21));
            btnView.setTextColor(0xFF333333);
            btnView.setTypeface(Typeface.DEFAULT_BOLD);
            btnView.setText(button.label);
            // The final local button is captured, so each view's click passes its own ButtonInfo
            // rather than the last one in the loop.
            btnView.setOnClickListener(v -> onButtonClick(button, v));

            // Buttons share the footer width equally; all but the first get a left margin
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, -1, 1.0f);
            // With three buttons the left margins come out as 0, btnMargin, btnMargin, so gaps sit
            // only between buttons and never at the footer edge.
            layoutParams.setMargins(i > 0 ? btnMargin : 0, 0, 0, 0);
            btnView.setLayoutParams(layoutParams);

            footer.addView(btnView);
        }

    }

    @Override
    protected int getDialogHeight() {
        // The dialog is only as tall as its message, warning and footer need.
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    protected int getDialogWidth() {
        // Width is three quarters of the screen width, e.g. 1080 px wide gives 810 px.
        return (int)(StringUtils.getScreenWidth(getActivity().getWindow().getWindowManager()) * 0.75f);
    }

    /**
     * Appends to the fragment's own list; it takes effect only if called before onViewCreated
     * builds the footer.
     */
    public void addButton(String label, View.OnClickListener listener) {
        buttons.add(new ButtonInfo(label, listener));
    }

    private static class ButtonInfo {
        String label;
        View.OnClickListener listener;

        public ButtonInfo(String label, View.OnClickListener listener) {
            this.label = label;
            this.listener = listener;
        }
    }

    public static class Builder {
        String message;
        String warning;
        ArrayList<ButtonInfo> buttons = new ArrayList<>();

        public void setMessage(String message) {
            this.message = message;
        }

        public void setWarning(String warning) {
            this.warning = warning;
        }

        public void addButton(String label, View.OnClickListener listener) {
            ButtonInfo info = new ButtonInfo(label, listener);
            buttons.add(info);
        }

        /**
         * Message and warning travel in the arguments Bundle, while buttons are set on the
         * instance directly rather than through the arguments.
         */
        public MessageDialogFragment build() {
            Bundle args = new Bundle();
            args.putString("_P_MESSAGE", message);
            args.putString("_P_WARNING", warning);

            MessageDialogFragment fragment = new MessageDialogFragment();
            fragment.setArguments(args);
            fragment.setButtons(buttons);

            return fragment;
        }
    }
}
