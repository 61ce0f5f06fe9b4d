/*
 * Checks, under Robolectric, that an EditText with UppercaseTextWatcher attached upper-cases
 * inserted text.
 */
package app.insurance;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UppercaseTextWatcherTest {
    @Test
    public void upperCasesTypedTextAndKeepsTheCursor() {
        EditText serial = new EditText(RuntimeEnvironment.getApplication());
        serial.addTextChangedListener(new UppercaseTextWatcher(serial));
        serial.setText("r58n");
        serial.setSelection(2);
        serial.getText().insert(2, "x");

        // The lower-case x typed into the middle comes out as X, and the rest of the text stays
        // upper-case.
        assertEquals("R5X8N", serial.getText().toString());
        // The cursor was at 2, and one inserted character puts it at 3, so rewriting the text must
        // not move it.
        assertEquals(3, serial.getSelectionStart());
    }
}
