/*
 * Shows a CardApplyFragment built as mobile with discount type 1 for a given carrier, then checks
 * what reaches its listener. With Carrier.SKT the stubbed server supplies one form, which arrives
 * selected. Confirming with it checked passes the fill choice and the form list to the listener
 * and closes the fragment. Confirming with nothing checked is refused. With Carrier.LG no form
 * exists, and the fragment closes itself with a toast.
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

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.plan.Device;
import sjw.core.monkeysphone.R;
import stubs.server.StandInRule;
import telecom.Carrier;

@RunWith(RobolectricTestRunner.class)
public class CardApplyFragmentTest {
    @Rule
    public StandInRule standIn = new StandInRule();

    private AppCompatActivity activity;
    /**
     * Slot 0 receives the listener's Boolean and slot 1 the form list. Slot 1 stays null until the
     * listener runs.
     */
    private final Object[] picked = new Object[2];

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    private CardApplyFragment show(Carrier carrier) {
        CardApplyFragment.CardApplyBuilder builder = new CardApplyFragment.CardApplyBuilder(carrier, null);
        builder.setMobile(true);
        builder.setDiscountType(1);
        CardApplyFragment fragment = builder.build();
        fragment.setListener((isApply, list) -> {
            picked[0] = isApply;
            picked[1] = list;
        });
        fragment.show(activity.getSupportFragmentManager(), CardApplyFragment.class.getSimpleName());
        shadowOf(Looper.getMainLooper()).idle();
        return fragment;
    }

    /** The carrier's pre-application form is loaded into the list, checked; confirmed, it goes to the listener with the fill choice, and nothing checked is refused. */
    @Test
    public void loadedPreApplicationFormIsPickedAndHandedOn() throws InterruptedException {
        CardApplyFragment fragment = show(Carrier.SKT);
        // Each check guards the next, so the wait does not throw while the view, the list or its
        // adapter is still missing. It ends once exactly one form is loaded.
        await(() -> fragment.getView() != null && fragment.requireView().findViewById(R.id.rv_document_list) != null
                && ((RecyclerView) fragment.requireView().findViewById(R.id.rv_document_list)).getAdapter() != null
                && ((RecyclerView) fragment.requireView().findViewById(R.id.rv_document_list)).getAdapter().getItemCount() == 1);
        assertEquals("T폼", ((TextView) fragment.requireView().findViewById(R.id.title)).getText().toString());
        RecyclerView list = fragment.requireView().findViewById(R.id.rv_document_list);
        // measure(0, 0) is UNSPECIFIED with zero size; the layout at 600×800 then creates the row
        // view that getChildAt(0) returns.
        list.measure(0, 0);
        list.layout(0, 0, 600, 800);

        View row = list.getChildAt(0);
        assertEquals("사전 양식지", ((TextView) row.findViewById(R.id.tv_form_name)).getText().toString());
        assertTrue(row.isSelected());
        // The row starts selected, so this click unselects it. The confirm that follows is refused
        // with a toast, and the listener is not called.
        row.performClick();
        fragment.requireView().findViewById(R.id.btn_confirm).performClick();
        assertEquals("서식지를 선택해주세요.", ShadowToast.getTextOfLatestToast());
        assertNull(picked[1]);

        // Clicking again reselects the form. The right toggle sets the fill choice that reaches
        // the listener as FALSE.
        list.getChildAt(0).performClick();
        fragment.requireView().findViewById(R.id.phase_2_toggle_button_right).performClick();
        fragment.requireView().findViewById(R.id.btn_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Boolean.FALSE, picked[0]);
        ArrayList<Device> forms = (ArrayList<Device>) picked[1];
        assertEquals(1, forms.size());
        // "111" is the form index the stubbed server gives this carrier's pre-application form.
        assertEquals("111", forms.get(0).getFormIdx());
        assertTrue(forms.get(0).isChecked());
        assertFalse(fragment.isAdded());
    }

    @Test
    public void carrierWithoutAPreApplicationFormClosesWithANotice() throws InterruptedException {
        // Carrier.LG has no form, so the wait is for the fragment to remove itself.
        CardApplyFragment fragment = show(Carrier.LG);
        await(() -> !fragment.isAdded());
        assertEquals("등록된 U+ 전자신청서가 없습니다.", ShadowToast.getTextOfLatestToast());
    }
}
