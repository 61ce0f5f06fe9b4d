/*
 * Opens a DiscountFragment for a two-line order with a Carrier.KT SHARE contract and drives one
 * line's controls. The youth mark is refused before a share amount exists. A number-pad entry off
 * the 1,000 step is refused, and 10,000 is accepted. The stored share per line is then checked,
 * and the youth mark succeeds. State is read back from fragment.frargment_data, the order the
 * fragment shows, not from the order built here.
 */
package app.discount;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import app.form.NumberPadDialog;
import app.plan.CartItem;
import subscriber.ContractType;
import subscriber.DiscountOrder;
import telecom.Carrier;

@RunWith(RobolectricTestRunner.class)
public class DiscountFragmentTest {

    private static CartItem line(String code, int fee) {
        return new Gson().fromJson("{\"label\":\"" + code + "\",\"detail\":\"" + code + "\",\"remainder\":" + fee + "}", CartItem.class);
    }

    /**
     * A two-line shared-out (나눔) bundle: the first line takes the whole 10,000 won it may have
     * (stored without VAT, ×0.9091), the other line the 909 floor; the youth mark goes on only once
     * the line's share is set, and an amount off the 1,000 step is refused.
     */
    @Test
    public void shareEntryIsSplitOverTheLinesAndTheYouthMarkFollowsIt() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        DiscountOrder order = new DiscountOrder(Carrier.KT, "투게더 결합", new CartItem[]{line("P1", 60000), line("P2", 50000)}, null, null);
        order.setContractType(ContractType.SHARE);
        // DiscountFragmentState(order).build() returns a DiscountPage, which is cast to
        // DiscountFragment to reach itemList and the shown order.
        DiscountPage page = new DiscountFragment.DiscountFragmentState(order).build();
        page.show(activity.getSupportFragmentManager(), "discount");
        shadowOf(Looper.getMainLooper()).idle();
        DiscountFragment fragment = (DiscountFragment) page;
        ViewGroup lines = fragment.itemList;
        DiscountOrder shown = (DiscountOrder) fragment.frargment_data;

        // With no share entered, the youth label click only shows a toast.
        lines.getChildAt(0).findViewById(R.id.plan_options_label).performClick();
        assertEquals("월 할인액을 적용해주세요.", ShadowToast.getTextOfLatestToast());

        lines.getChildAt(0).findViewById(R.id.price2_info).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The price field opens a NumberPadDialog in the fragment's child manager, tagged with
        // DiscountFragment's simple name.
        NumberPadDialog pad = (NumberPadDialog) fragment.getChildFragmentManager().findFragmentByTag(DiscountFragment.class.getSimpleName());
        // The keys 5, 5 and 00 give 5500, which is not a multiple of 1,000, so OK is refused with
        // a toast.
        for (int id : new int[]{R.id.bt_5, R.id.bt_5, R.id.bt_00, R.id.bt_ok}) pad.requireView().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("할인 금액을 1천원 단위로 입력해주세요.", ShadowToast.getTextOfLatestToast());

        // Four back presses clear the four digits of 5500, then 1, 00 and 00 make 10000 before OK.
        for (int id : new int[]{R.id.bt_back, R.id.bt_back, R.id.bt_back, R.id.bt_back, R.id.bt_1, R.id.bt_00, R.id.bt_00, R.id.bt_ok}) {
            pad.requireView().findViewById(id).performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
        // copyOf keeps only the first two entries, one per line, so a longer array still compares.
        assertArrayEquals(new int[]{9091, 909}, Arrays.copyOf(shown.getShareDiscounts(), 2));

        lines.getChildAt(0).findViewById(R.id.plan_options_label).performClick();
        // Once the first line has a share, the same click sets its youth mark and selects the
        // label.
        assertTrue(shown.isYouth(0));
        assertTrue(lines.getChildAt(0).findViewById(R.id.plan_options_label).isSelected());
    }
}
