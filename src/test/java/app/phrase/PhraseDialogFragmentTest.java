/*
 * Opens PhraseDialogFragment for id 101 in a Robolectric activity and adds phrases through the
 * CodeInputDialog that its add button opens. It checks both the rows listed and the text handed to
 * the result listener. A second instance for the same id then has to load the two added phrases
 * into its own list.
 */
package app.phrase;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.form.CodeInputDialog;
import sjw.core.monkeysphone.R;
import stubs.server.StandInRule;

import static stubs.server.StandInRule.await;

@RunWith(RobolectricTestRunner.class)
public class PhraseDialogFragmentTest {
    @Rule
    public StandInRule standIn = new StandInRule();

    /**
     * Counts the rows first so it can wait for exactly one more. The input dialog is found by a
     * tag equal to its class name, and only its first field is filled.
     */
    private void add(AppCompatActivity activity, PhraseDialogFragment dialog, String text) throws InterruptedException {
        RecyclerView list = dialog.requireView().findViewById(R.id.rv_phrase);
        int before = list.getAdapter().getItemCount();
        // Past the add button's guard against double taps.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        dialog.requireView().findViewById(R.id.btn_phrase_add).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        CodeInputDialog input = (CodeInputDialog) activity.getSupportFragmentManager().findFragmentByTag(CodeInputDialog.class.getName());
        LinearLayout fields = input.requireView().findViewById(R.id.ll_code_input_fields);
        ((EditText) fields.getChildAt(0)).setText(text);
        input.requireView().findViewById(R.id.btn_code_input_positive).performClick();
        // The new row may appear after a delay, so the count is polled until it grows by one.
        await(() -> list.getAdapter().getItemCount() == before + 1);
    }

    /** Added phrases are kept on the server; apply hands them on joined, one a line. */
    @Test
    public void addedPhrasesAreKeptAndAppliedJoined() throws InterruptedException {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        PhraseDialogFragment dialog = PhraseDialogFragment.Companion.newInstance("101");
        // A one-element array lets the lambda write the result back, since Java lambdas capture
        // only effectively final locals.
        String[] applied = new String[1];
        dialog.setResultListener((fragment, values) -> applied[0] = values[0]);
        dialog.show(activity.getSupportFragmentManager(), "phrases");
        shadowOf(Looper.getMainLooper()).idle();

        add(activity, dialog, "안녕하세요 고객님");
        add(activity, dialog, "요금제 변경은 다음 달부터 적용됩니다");
        // A second of looper time passes before the apply click too, as it did before each add.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        dialog.requireView().findViewById(R.id.btn_phrase_apply).performClick();
        // applied[0] is read straight after the click, so the listener must be called within the
        // click itself.
        assertEquals("안녕하세요 고객님\n요금제 변경은 다음 달부터 적용됩니다", applied[0]);

        PhraseDialogFragment reopened = PhraseDialogFragment.Companion.newInstance("101");
        reopened.show(activity.getSupportFragmentManager(), "phrases2");
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = reopened.requireView().findViewById(R.id.rv_phrase);
        // The fresh dialog has to fetch the two phrases added above before its list reaches two
        // rows.
        await(() -> list.getAdapter().getItemCount() == 2);
    }
}
