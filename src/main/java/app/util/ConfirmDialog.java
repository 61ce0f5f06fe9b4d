package app.util;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.TextView;

import sjw.core.monkeysphone.R;

/**
 * Message dialog with a confirm button and, once a cancel listener is set, a cancel button. Either
 * button runs its listener (if any) and closes the dialog.
 */
public class ConfirmDialog extends Dialog {
    private final TextView messageView;
    private final View cancelButton;
    private View.OnClickListener confirmListener, cancelListener;

    public ConfirmDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_confirm);
        messageView = findViewById(R.id.confirm_message);
        cancelButton = findViewById(R.id.confirm_cancel);
        findViewById(R.id.confirm_ok).setOnClickListener(v -> close(confirmListener, v));
        cancelButton.setOnClickListener(v -> close(cancelListener, v));
    }

    private void close(View.OnClickListener listener, View v) {
        if (dontShowKey != null && ((CheckBox) findViewById(R.id.confirm_dont_show)).isChecked()) {
            ConfigUtils.putString(getContext(), dontShowKey, "N");
        }
        if (listener != null) {
            listener.onClick(v);
        }
        dismiss();
    }

    public ConfirmDialog setMessage(String message) {
        messageView.setText(message);
        return this;
    }

    public ConfirmDialog setOnConfirmListener(View.OnClickListener listener) {
        confirmListener = listener;
        return this;
    }

    public ConfirmDialog setCancelListener(View.OnClickListener listener) {
        cancelListener = listener;
        cancelButton.setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * Sets the confirm listener and returns the dialog, ready to show.
     */
    public Dialog buildDialog(View.OnClickListener confirmListener) {
        return setOnConfirmListener(confirmListener);
    }

    private String dontShowKey;

    /**
     * Offers "don't show again": when it is ticked, closing the dialog stores "N" under key.
     */
    public ConfirmDialog setDontShowAgain(boolean show, String key) {
        findViewById(R.id.confirm_dont_show).setVisibility(show ? View.VISIBLE : View.GONE);
        dontShowKey = show ? key : null;
        return this;
    }

    public ConfirmDialog setMessage(CharSequence message) {
        messageView.setText(message, TextView.BufferType.SPANNABLE);
        return this;
    }

    public ConfirmDialog setPositiveButton(String text, View.OnClickListener listener) {
        ((android.widget.Button) findViewById(R.id.confirm_ok)).setText(text);
        return setOnConfirmListener(listener);
    }

    public ConfirmDialog setNegativeButton(String text, View.OnClickListener listener) {
        setCancelListener(listener);
        ((android.widget.Button) cancelButton).setText(text);
        return this;
    }

    /**
     * With show, adds a "don't show again" box; closing the dialog with it checked stores "N"
     * under the key (and "Y" otherwise).
     */
    public ConfirmDialog setPreferenceKey(boolean show, String key) {
        return setDontShowAgain(show, key);
    }

    /** Sets the message's characters from start to end to a size in pixels. */
    public void setSpanSize(int start, int end, int pixels) {
        span(new android.text.style.AbsoluteSizeSpan(pixels), start, end);
    }

    private void span(Object span, int start, int end) {
        CharSequence text = messageView.getText();
        android.text.SpannableString spannable = text instanceof android.text.SpannableString
                ? (android.text.SpannableString) text : new android.text.SpannableString(text);
        spannable.setSpan(span, start, Math.min(end, spannable.length()), android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        messageView.setText(spannable);
    }

    // The names its callers use for the members above.
    public ConfirmDialog setConfirmListener(View.OnClickListener listener) {
        return setOnConfirmListener(listener);
    }

    public ConfirmDialog setPositiveListener(View.OnClickListener listener) {
        return setOnConfirmListener(listener);
    }

    public ConfirmDialog setPositive(View.OnClickListener listener) {
        return setOnConfirmListener(listener);
    }

    public ConfirmDialog setOnConfirmClickListener(View.OnClickListener listener) {
        return setOnConfirmListener(listener);
    }

    public ConfirmDialog setNegativeListener(View.OnClickListener listener) {
        return setCancelListener(listener);
    }


    public ConfirmDialog setNegativeButton(View.OnClickListener listener) {
        return setCancelListener(listener);
    }

    // The names the mobile consultation screen uses: a smaller second message, a note line, the
    // dialog's width and the message's side padding.

    public ConfirmDialog setSubMessage(CharSequence message) {
        return showText(R.id.confirm_sub_message, message);
    }

    /** The question above the message (the window itself has no title bar). */
    @Override
    public void setTitle(CharSequence title) {
        showText(R.id.confirm_title, title);
    }

    public ConfirmDialog setNote(String note) {
        return showText(R.id.confirm_note, note);
    }

    public ConfirmDialog setNoteText(String note) {
        return setNote(note);
    }

    private ConfirmDialog showText(int id, CharSequence text) {
        TextView view = findViewById(id);
        view.setText(text, TextView.BufferType.SPANNABLE);
        view.setVisibility(text == null || text.length() == 0 ? View.GONE : View.VISIBLE);
        return this;
    }

    public ConfirmDialog setWidth(int width) {
        getWindow().setLayout(width, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
        return this;
    }

    public ConfirmDialog setDialogWidth(int width) {
        return setWidth(width);
    }

    public ConfirmDialog setMessagePadding(int padding) {
        messageView.setPadding(padding, messageView.getPaddingTop(), padding, messageView.getPaddingBottom());
        return this;
    }

    /**
     * The cancel button's listener; null leaves the dialog with the confirm button only.
     */
    public ConfirmDialog setCancelAction(View.OnClickListener listener) {
        if (listener == null) {
            cancelListener = null;
            cancelButton.setVisibility(View.GONE);
            return this;
        }
        return setCancelListener(listener);
    }


    // ---- Further lines under the message (a sub-message, a description, a note, the question) and
    // ---- the dialog's width and padding, as the cable screen sets them.

    private ConfirmDialog appendLine(String text) {
        if (text != null && !text.isEmpty()) {
            messageView.append(messageView.length() == 0 ? text : "\n\n" + text);
        }
        return this;
    }


    public ConfirmDialog setSubMessage(String text) {
        return appendLine(text);
    }


    public ConfirmDialog setDescription(String text) {
        return appendLine(text);
    }


    public ConfirmDialog setQuestion(String text) {
        return appendLine(text);
    }


    public ConfirmDialog setContentPadding(int padding) {
        ((View) messageView.getParent()).setPadding(padding, padding, padding, padding);
        return this;
    }


    /** Sets the message's characters from start to end to a colour. */
    public void setSpanColor(int start, int end, int color) {
        span(new android.text.style.ForegroundColorSpan(color), start, end);
    }

    public ConfirmDialog setOkListener(View.OnClickListener listener) {
        return setOnConfirmListener(listener);
    }
}
