/*
 * Builds a price-sum bundle page from a PriceSummary.Entry over two lines made from JSON and shows
 * it on a fresh activity. The tests check what the page hands its plan-selected listener: the
 * swapped line order on confirm, or null on clear. The answers list records every value the
 * listener receives, so its size also counts the callbacks.
 */
package app.discount;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.plan.CartItem;
import pricing.PriceSummary;
import sjw.core.monkeysphone.R;
import subscriber.ContractPlan;
import telecom.Carrier;

@RunWith(RobolectricTestRunner.class)
public class BaseDiscountFragmentTest {

    /**
     * Gson fills a CartItem from JSON whose label and detail are the code and whose remainder is
     * the fee. The code is pasted in unescaped, so it must not contain a quote.
     */
    private static CartItem line(String code, int fee) {
        return new Gson().fromJson("{\"label\":\"" + code + "\",\"detail\":\"" + code + "\",\"remainder\":" + fee + "}", CartItem.class);
    }

    private final List<ContractPlan> answers = new ArrayList<>();

    /** A price-sum bundle page as the cable screen's bundle row opens it, over two lines. */
    private BaseDiscountFragment show() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        PriceSummary.Entry entry = new PriceSummary.Entry(Carrier.KT, "총액결합",
                new CartItem[]{line("P1", 60000), line("P2", 50000)}, null, null, null);
        // build returns the page for the entry, which is cast to reach BaseDiscountFragment's
        // listener and views.
        BaseDiscountFragment page = (BaseDiscountFragment) entry.build();
        page.setOnPlanSelectedListener(answers::add);
        page.show(activity.getSupportFragmentManager(), "bundle");
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }

    private static String name(ViewGroup lines, int index) {
        return ((TextView) lines.getChildAt(index).findViewById(R.id.line_name)).getText().toString();
    }

    @Test
    public void swappedLinesAreTheBundleApplied() {
        BaseDiscountFragment page = show();
        ViewGroup lines = page.requireView().findViewById(R.id.discount_lines);
        assertEquals("P1", name(lines, 0));
        assertEquals("P2", name(lines, 1));

        // Clicking the two rows in turn swaps their places, as the following asserts show with P2
        // now first.
        lines.getChildAt(0).performClick();
        lines.getChildAt(1).performClick();
        assertEquals("P2", name(lines, 0));
        assertEquals("P1", name(lines, 1));

        // Confirm passes exactly one ContractPlan, whose first line follows the swapped order, and
        // closes the page.
        page.requireView().findViewById(R.id.btn_discount_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, answers.size());
        assertEquals("P2", answers.get(0).getLines()[0].getPlanName());
        assertTrue(!page.isAdded());
    }

    @Test
    public void clearingHandsOnNoBundle() {
        BaseDiscountFragment page = show();
        // Clear passes null to the listener instead of a plan, which counts as one answer.
        page.requireView().findViewById(R.id.btn_discount_clear).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, answers.size());
        assertNull(answers.get(0));
    }
}
