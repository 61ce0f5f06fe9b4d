/*
 * Checks a dialog that lists discounts and reports each pick to a listener. The listener's boolean
 * return decides whether the dialog closes. The shared show helper installs a recording listener,
 * shows the dialog and polls until its list has an adapter. It then lays the list out by hand so
 * rows exist as children. Each listener call is stored in picks as name, detail and code, so a
 * test reads the calls in the order they came.
 */
package app.form;

import static stubs.server.StandInRule.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.plan.DiscountDetail;
import sjw.core.monkeysphone.R;
import stubs.server.StandInRule;

@RunWith(RobolectricTestRunner.class)
public class DiscountSelectFragmentTest {
    @Rule
    public StandInRule standIn = new StandInRule();

    private AppCompatActivity activity;
    /**
     * One entry per listener call, in call order: index 0 holds the first call's name, detail and
     * code, and index 1 the second call's.
     */
    private final List<Object[]> picks = new ArrayList<>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    /** The welfare discount dialog as the mobile screen opens it; the listener's answer decides whether it closes. */
    private RecyclerView show(DiscountSelectFragment dialog, boolean accept) throws InterruptedException {
        // The value returned here decides whether the dialog closes, so the accept flag fixes that
        // for the whole test.
        dialog.setListener((name, detail, code) -> {
            picks.add(new Object[]{name, detail, code});
            return accept;
        });
        dialog.show(activity.getSupportFragmentManager(), "bokji");
        // The adapter can be attached after the view exists, so polling only for the view could
        // hand back a list with no rows.
        await(() -> dialog.getView() != null && ((RecyclerView) dialog.requireView().findViewById(R.id.recycler_view)).getAdapter() != null);
        RecyclerView list = dialog.requireView().findViewById(R.id.recycler_view);
        // Without a window nothing lays out the RecyclerView, and getChildAt would return null
        // until measure and layout have run.
        list.measure(0, 0);
        list.layout(0, 0, 800, 1200);
        return list;
    }

    @Test
    public void pickedDiscountGoesToTheListenerWhichDecidesTheClose() throws InterruptedException {
        DiscountSelectFragment dialog = new DiscountSelectFragment.DiscountFragmentFactory().create();
        RecyclerView list = show(dialog, false);
        assertEquals(3, list.getAdapter().getItemCount());
        View percent = list.getChildAt(0);
        assertEquals("장애인", ((TextView) percent.findViewById(R.id.name_text)).getText().toString());
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.detail_text).getVisibility());

        // The listener returns false here, so the pick is recorded while the dialog stays added.
        percent.performClick();
        assertEquals(DiscountDetail.PERCENT, picks.get(0)[1]);
        // Its rate, 35 (%), is what the listener applies.
        assertEquals(35, picks.get(0)[2]);
        assertTrue(dialog.isAdded());

        // Cancel reports to the same listener with a null name and code 0. The dialog then closes
        // even though this listener answered false.
        dialog.requireView().findViewById(R.id.btn_cancel).performClick();
        // The dismissal runs as a pending main-looper task, and isAdded stays true until the
        // looper is idled.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(picks.get(1)[0]);
        assertEquals(0, picks.get(1)[2]);
        assertFalse(dialog.isAdded());
    }

    @Test
    public void acceptedDiscountClosesTheList() throws InterruptedException {
        DiscountSelectFragment dialog = new DiscountSelectFragment.DiscountFragmentFactory().create();
        RecyclerView list = show(dialog, true);
        // The second row is clicked with a listener that returns true, so this single pick both
        // records and closes.
        list.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("기초생활수급자", picks.get(0)[0]);
        assertEquals(DiscountDetail.PRICE, picks.get(0)[1]);
        assertFalse(dialog.isAdded());
    }
}
