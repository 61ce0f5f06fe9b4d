/*
 * Shows a numeric keypad dialog that builds a digit string from key presses, shows it formatted,
 * and on OK parses it and checks it against configured bounds before passing it to a listener.
 * Builder writes the limits, messages and flags into an arguments Bundle under the class's static
 * keys, and onCreate reads them back, so a dialog needs those arguments before it is created.
 * onViewCreated binds the views and registers this dialog as the click handler of every key.
 * onClick routes each press through appendInput, which owns the currentInput state. The dialog
 * window also resizes its inner root each time it gains focus.
 */
package app.form;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.R;
import app.util.StringUtils;
import app.util.ToastUtil;

public class NumberPadDialog extends BaseDialog implements View.OnClickListener {

    /**
     * The raw digit string typed so far; it starts as "0" and is changed only by appendInput and
     * by the reset after an unparseable OK press.
     */
    private String currentInput = "0";

    private final String zeroValue = "0";
    private final String doubleZeroValue = "00";
    private final String backKey = "back";

    /**
     * Argument keys shared by Builder.build and onCreate; a key that differs between the two makes
     * onCreate read Bundle defaults (0, null or false) instead.
     */
    private static String keyMaxValue = "_P_MAX_VALUE";
    private static String keyMinValue = "_P_MIN_VALUE";
    private static String keyEnableValue = "_P_ENABLE_VALUE";
    private static String keyInfoMessage = "_P_INFO_MESSAGE";
    private static String keyUnit = "_P_UNIT";
    private static String keyOverMessage = "_P_OVER_MESSAGE";
    private static String keyUnderMessage = "_P_UNDER_MESSAGE";
    private static String keyIsCancel = "_P_IS_CANCEL";

    private static String keyDismiss = "_P_IS_DISMISS";
    private static String keyOkButtonText = "_P_OK_BUTTON_TEXT";

    private int maxValue;
    private int minValue;
    /**
     * A value accepted on OK even when it is above maxValue; it does not skip the minValue check.
     */
    private int enableValue;

    private String unit;
    private String infoMessage;

    private String overMessage;
    private String underMessage;

    private boolean isCancel;

    private TextView titleView;
    private TextView messageView;

    private TextView display;

    private TextView keyButton1;
    private TextView keyButton2;
    private TextView keyButton3;
    private TextView keyButton4;
    private TextView keyButton5;
    private TextView keyButton6;
    private TextView keyButton7;
    private TextView keyButton8;
    private TextView keyButton9;
    private TextView keyButton10;
    private TextView keyButton11;

    private TextView okButton;
    private ImageView backButton;
    private ImageView closeButton;

    /**
     * Overwritten in onCreate from the arguments, so this initial true only holds until then.
     */
    private boolean isDismiss = true;

    private String okButtonText;


    /**
     * Applies one key press to currentInput and returns the new string. Back drops the last
     * character unless the input is exactly "0". "0" and "00" are ignored while the input is "0",
     * so "0" then "00" stays "0", while "12" then "00" gives "1200". Any other label is appended
     * as is, so "5" after "0" gives "05".
     */
    private String appendInput(String pressed) {

        if (pressed.equals(backKey)) {
            if (!currentInput.equals(zeroValue)) {
                currentInput = currentInput.substring(0, currentInput.length() - 1);
            }
        } else if ((pressed.equals(zeroValue))
                || (pressed.equals(doubleZeroValue))) {
            // zeros are not appended while the input is a lone zero
            if (!currentInput.equals(zeroValue)) {
                currentInput += pressed;
            }
        } else {
            currentInput += pressed;
        }

        return currentInput;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The arguments are expected to be the Bundle from Builder.build; each value is read with
        // the key the builder wrote it under.
        Bundle bundle = getArguments();
        maxValue = bundle.getInt(keyMaxValue);
        minValue = bundle.getInt(keyMinValue);
        enableValue = bundle.getInt(keyEnableValue);
        infoMessage = bundle.getString(keyInfoMessage);
        unit = bundle.getString(keyUnit);
        overMessage = bundle.getString(keyOverMessage);
        underMessage = bundle.getString(keyUnderMessage);
        isCancel = bundle.getBoolean(keyIsCancel);
        isDismiss = bundle.getBoolean(keyDismiss);
        okButtonText = bundle.getString(keyOkButtonText);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_number_pad, container, false);
    }

    /**
     * Receives the accepted number; when null, confirmValue only dismisses, and only if isDismiss
     * is set.
     */
    ValueListener listener;

    /**
     * Reports the number to the listener if one is set, then dismisses only when the arguments
     * asked for it, so with isDismiss false the pad stays open and keeps the current input.
     */
    public void confirmValue(int number) {
        if (listener != null) {
            listener.onValueSelected(number);
        }

        if (isDismiss) {
            dismiss();
        }
    }


    public void setListener(ValueListener listener) {
        this.listener = listener;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        titleView = getView().findViewById(R.id.tv_title);
        display = getView().findViewById(R.id.tv_number);
        backButton = getView().findViewById(R.id.bt_back);
        keyButton1 = getView().findViewById(R.id.bt_1);
        keyButton2 = getView().findViewById(R.id.bt_2);
        keyButton3 = getView().findViewById(R.id.bt_3);
        keyButton4 = getView().findViewById(R.id.bt_4);
        keyButton5 = getView().findViewById(R.id.bt_5);
        keyButton6 = getView().findViewById(R.id.bt_6);
        keyButton7 = getView().findViewById(R.id.bt_7);
        keyButton8 = getView().findViewById(R.id.bt_8);
        keyButton9 = getView().findViewById(R.id.bt_9);
        keyButton10 = getView().findViewById(R.id.bt_0);
        keyButton11 = getView().findViewById(R.id.bt_00);
        okButton = getView().findViewById(R.id.bt_ok);
        messageView = getView().findViewById(R.id.tv_message);
        closeButton = getView().findViewById(R.id.btn_close);


        // The unit argument becomes the title, and infoMessage fills the message line under it.
        titleView.setText(unit);
        messageView.setText(infoMessage);
        // In cancel mode the second digit key is relabelled, and onClick treats any key whose
        // label contains that text as a close request instead of a digit.
        if (isCancel) {
            keyButton2.setText("취소");
            keyButton2.setBackgroundColor(0xFFFFFFFF);
        }

        // Without a custom label the OK button keeps the text from the layout.
        if (okButtonText != null) {
            okButton.setText(okButtonText);
        }

        // Every key, OK, back and close share this dialog's onClick, which tells them apart by
        // view id.
        backButton.setOnClickListener(this);
        keyButton1.setOnClickListener(this);
        keyButton2.setOnClickListener(this);
        keyButton3.setOnClickListener(this);
        keyButton4.setOnClickListener(this);
        keyButton5.setOnClickListener(this);
        keyButton6.setOnClickListener(this);
        keyButton7.setOnClickListener(this);
        keyButton8.setOnClickListener(this);
        keyButton9.setOnClickListener(this);
        keyButton10.setOnClickListener(this);
        keyButton11.setOnClickListener(this);
        okButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // Returns a Dialog subclass whose layout adjustment runs each time its window gains focus,
        // reading the current heights of the window and the inner root.
        return new Dialog(getContext(), getTheme()) {
            @Override
            public void onWindowFocusChanged(boolean hasFocus) {
                super.onWindowFocusChanged(hasFocus);
                if (hasFocus) {

                    final View dialogR = findViewById(R.id.inner_rootview);
                    final TextView tvNumber = findViewById(R.id.tv_number);
                    final TextView tvTitle = findViewById(R.id.tv_title);

                    Window dialogWindow = getWindow();
                    int dialogHeight = dialogWindow.getAttributes().height;
                    int dialogContentHeight = dialogR.getHeight();
                    // Example: a window height of 900 gives rootHeight 300; content 250 tall keeps
                    // 300, no top margin and bottom-right text, while content 400 tall raises
                    // rootHeight to 400, adds the medium top margin and centres the text
                    // vertically.
                    int rootHeight = dialogHeight / 3;

                    ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) tvNumber.getLayoutParams();

                    // the root takes a third of the dialog unless its content is taller
                    int gravity;
                    if (rootHeight > dialogContentHeight) {
                        lp.topMargin = 0;
                        gravity = Gravity.BOTTOM | Gravity.RIGHT;
                    } else {
                        lp.topMargin = getContext().getResources().getDimensionPixelSize(R.dimen.margin_medium);
                        rootHeight = dialogContentHeight;
                        gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
                    }

                    tvNumber.setGravity(gravity);
                    tvTitle.setGravity(gravity);

                    // The inner root is set to the chosen height, which is never less than its
                    // content height.
                    dialogR.getLayoutParams().height = rootHeight;
                }
            }
        };
    }

    @Override
    public void onClick(View v) {

        // Back removes one character and redisplays the formatted string.
        if (v.getId() == R.id.bt_back) {

            display.setText(StringUtils.formatNumber(appendInput(backKey)));

        } else if (v.getId() == R.id.bt_ok) {

            // -1 marks a failed parse; every non-digit, including any minus sign, is stripped
            // first, so a successful parse never yields -1.
            int value = -1;

            try {
                // Stripping non-digits lets any characters added by StringUtils.formatNumber pass
                // through parseInt; an empty result, or more digits than an int holds such as
                // "9999999999", throws and leaves -1.
                value = Integer.parseInt(display.getText().toString().replaceAll("[^0-9]", ""));
            } catch (NumberFormatException nfe) {
                // do nothing.
            }

            // After a failed parse the toast is shown, and both the display and currentInput go
            // back to "0" so they stay in step.
            if (value == -1) {
                ToastUtil.show(getContext(), "잘못된 값입니다. 다시입력해주세요.");
                display.setText("0");
                currentInput = "0";
            } else if ((value > maxValue) && (value != enableValue)) {
                ToastUtil.show(getContext(), overMessage);
            } else if (value < minValue) {
                ToastUtil.show(getContext(), underMessage);
            } else {
                confirmValue(value);
            }

        } else if (v.getId() == R.id.btn_close) {
            dismiss();
        } else {
            // Remaining views are the digit keys, whose label text is the input they add.
            String pressed = ((TextView) v).getText().toString();

            if (pressed.contains("취소")) {
                dismiss();
            } else {
                display.setText(StringUtils.formatNumber(appendInput(pressed)));
            }
        }
    }

    public interface ValueListener {
        void onValueSelected(int number);
    }

    /**
     * Collects the dialog's settings and writes them into the arguments Bundle in build, so
     * onCreate can read them back whenever the fragment is created.
     */
    public static class Builder {

        /**
         * Defaults let any non-negative entry pass: no upper bound, a lower bound below zero,
         * enableValue 0, and empty texts.
         */
        private int maxValue = Integer.MAX_VALUE;
        private int minValue = -1;
        private int enableValue = 0;
        private String infoMessage = "";
        private String unit = "";
        private String overMessage = "";
        private String underMessage = "";

        private boolean isDismiss = true;
        private String okButtonText;

        public Builder setUnit(String unit) {
            this.unit = unit;
            return this;
        }

        public Builder setEnableValue(int enableValue) {
            this.enableValue = enableValue;

            return this;
        }


        public Builder setInfoMessage(String infoMessage) {
            this.infoMessage = infoMessage;
            return this;
        }

        public Builder setOverMessage(String overMessage) {
            this.overMessage = overMessage;
            return this;
        }

        public Builder setUnderMessage(String underMessage) {
            this.underMessage = underMessage;
            return this;
        }

        public Builder setMaxValue(int maxValue) {
            this.maxValue = maxValue;
            return this;
        }

        public Builder setMinValue(int minValue) {
            this.minValue = minValue;
            return this;
        }

        private boolean isCancel;

        public Builder setCancel(boolean isCancel) {
            this.isCancel = isCancel;
            return this;
        }


        /**
         * Unlike the other setters this returns nothing, so it has to be called as its own
         * statement instead of chained.
         */
        public void setDismiss(boolean dismiss) {
            isDismiss = dismiss;
        }

        public Builder setOkButtonText(String text) {
            this.okButtonText = text;
            return this;
        }

        /**
         * Every builder field goes into the Bundle, including a null okButtonText, which
         * onViewCreated takes as keeping the layout label.
         */
        public NumberPadDialog build() {

            Bundle bundle = new Bundle();
            bundle.putInt(keyMaxValue, maxValue);
            bundle.putInt(keyMinValue, minValue);

            bundle.putInt(keyEnableValue, enableValue);
            bundle.putString(keyInfoMessage, infoMessage);
            bundle.putString(keyUnit, unit);
            bundle.putString(keyOverMessage, overMessage);
            bundle.putString(keyUnderMessage, underMessage);
            bundle.putBoolean(keyIsCancel, isCancel);

            bundle.putBoolean(keyDismiss, isDismiss);
            bundle.putString(keyOkButtonText, okButtonText);

            NumberPadDialog numberPadDialog = new NumberPadDialog();
            numberPadDialog.setArguments(bundle);

            return numberPadDialog;
        }
    }

    @Override
    protected int getDialogWidth() {

        // Side margin is the larger of the large margin and twice the status bar height; the
        // vertical sum adds a tiny margin and two xlarge margins.
        int marginWidth = Math.max(getResources().getDimensionPixelSize(R.dimen.margin_large), StringUtils.getStatusBarHeight(getContext()) * 2);
        int marginHeight = getResources().getDimensionPixelSize(R.dimen.margin_tiny) + getResources().getDimensionPixelSize(R.dimen.margin_xlarge) * 2;

        int dialogWidth = StringUtils.getScreenWidth(getDialog().getWindow().getWindowManager());
        // Screen width minus the side margin on both sides plus the vertical sum; e.g. screen
        // 1080, side margin 100 and sum 60 give 1080 - 200 + 60 = 940.
        int dialogHeight = marginHeight - marginWidth + dialogWidth - marginWidth;

        return dialogHeight;
    }

    @Override
    protected int getDialogHeight() {
        int margin = Math.max(getResources().getDimensionPixelSize(R.dimen.margin_large), StringUtils.getStatusBarHeight(getContext()) * 2);
        // Three quarters of the screen width less one side margin; screen 1080 and margin 100 give
        // 0.75 * 980 = 735 after truncation to int.
        return (int) (0.75f * (StringUtils.getScreenWidth(getDialog().getWindow().getWindowManager()) - margin));
    }


    /**
     * Package-level accessors expose the argument keys so other code in app.form can build or read
     * a Bundle in the same format.
     */
    static String getKeyDismiss() {
        return keyDismiss;
    }

    static String getKeyOkButtonText() {
        return keyOkButtonText;
    }

    static String getKeyMaxValue() {
        return keyMaxValue;
    }

    static String getKeyMinValue() {
        return keyMinValue;
    }

    static String getKeyEnableValue() {
        return keyEnableValue;
    }

    static String getKeyInfoMessage() {
        return keyInfoMessage;
    }

    static String getKeyUnit() {
        return keyUnit;
    }

    static String getKeyOverMessage() {
        return keyOverMessage;
    }

    static String getKeyUnderMessage() {
        return keyUnderMessage;
    }

    static String getKeyIsCancel() {
        return keyIsCancel;
    }


}
