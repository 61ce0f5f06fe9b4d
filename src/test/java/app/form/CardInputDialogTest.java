/*
 * Builds a CardInputDialog for a carrier with a title and seed codes, and collects every value its
 * callback delivers, including null. Under Carrier.KT the code rows grow one at a time to a cap of
 * five, and blank rows are left out of the result. Under Carrier.SKT a single row is shown, an
 * empty OK is refused, and cancel delivers null.
 */
package app.form;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import sjw.core.monkeysphone.R;
import telecom.Carrier;

@RunWith(RobolectricTestRunner.class)
public class CardInputDialogTest {
    private AppCompatActivity activity;
    /**
     * Holds each callback value in order; null entries are kept, so get(0) can show that cancel
     * was the first result.
     */
    private final List<String[]> results = new ArrayList<>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    /** The coupon-number entry the point dialog opens, seeded with its current codes. */
    private CardInputDialog show(Carrier carrier, String... codes) {
        CardInputDialog dialog = new CardInputDialog.Builder(carrier, "할인권 입력", new ArrayList<>(List.of(codes))).build();
        dialog.setResultCallback((d, values) -> results.add(values));
        dialog.show(activity.getSupportFragmentManager(), CardInputDialog.class.getSimpleName());
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    private LinearLayout rows(CardInputDialog dialog) {
        return dialog.requireView().findViewById(R.id.codeContainer);
    }

    @Test
    public void rowsGrowToFiveAndBlankOnesAreLeftOut() {
        CardInputDialog dialog = show(Carrier.KT, "A100");
        // Each pass clicks the plus icon on the current last row, so four clicks from the one
        // seeded row make five rows.
        for (int i = 0; i < 4; i++) {
            View last = rows(dialog).getChildAt(rows(dialog).getChildCount() - 1);
            last.findViewById(R.id.plusIcon).performClick();
        }
        assertEquals(5, rows(dialog).getChildCount());
        assertEquals(View.GONE, rows(dialog).getChildAt(4).findViewById(R.id.plusIcon).getVisibility());
        ((EditText) rows(dialog).getChildAt(2).findViewById(R.id.codeText)).setText("B200");
        dialog.requireView().findViewById(R.id.buttonOk).performClick();
        assertArrayEquals(new String[]{"A100", "B200"}, results.get(0));
    }

    @Test
    public void sktTakesOneCodeAndNothingEnteredIsRefused() {
        CardInputDialog dialog = show(Carrier.SKT);
        assertEquals(1, rows(dialog).getChildCount());
        assertEquals(View.GONE, rows(dialog).getChildAt(0).findViewById(R.id.plusIcon).getVisibility());
        // With no code entered, OK shows a toast and adds no result. The later get(0) therefore
        // reads what cancel delivered, which is null.
        dialog.requireView().findViewById(R.id.buttonOk).performClick();
        assertEquals("쿠폰번호를 등록해주세요", ShadowToast.getTextOfLatestToast());
        dialog.requireView().findViewById(R.id.buttonCancel).performClick();
        assertNull(results.get(0));
    }
}
