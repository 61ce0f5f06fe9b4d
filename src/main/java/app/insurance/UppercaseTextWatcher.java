/*
 * Upper-cases an EditText as the user types and puts the caret back after rewriting the text.
 * JoinFormAdapter attaches it to the serial number field.
 */
package app.insurance;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import kotlin.jvm.internal.Intrinsics;

import kotlin.ranges.RangesKt;

import java.util.Locale;

// Keeps the text of the watched field in upper case while preserving the cursor position.
public final class UppercaseTextWatcher implements TextWatcher {
    final EditText editText;
    private boolean isUpdating;

    UppercaseTextWatcher(EditText editText) {
        this.editText = editText;
    }

    @Override // android.text.TextWatcher
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override // android.text.TextWatcher
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override // android.text.TextWatcher
    public void afterTextChanged(Editable editable) {
        // setText below triggers this callback again, and the flag makes that nested call return
        // at once.
        if (this.isUpdating) {
            return;
        }
        String original = editable != null ? editable.toString() : null;
        if (original == null) {
            original = "";
        }
        // Locale.US keeps the result independent of the device locale, where Turkish rules, for
        // example, map i to a dotted capital I.
        String upperCase = original.toUpperCase(Locale.US);
        String upper = upperCase;
        if (Intrinsics.areEqual(original, upper)) {
            return;
        }
        this.isUpdating = true;
        int selectionStart = this.editText.getSelectionStart();
        this.editText.setText(upper);
        // The old caret offset is clamped because upper-casing can change the length, e.g. "ß"
        // becomes "SS".
        this.editText.setSelection(RangesKt.coerceIn(selectionStart, 0, upper.length()));
        this.isUpdating = false;
    }
}
