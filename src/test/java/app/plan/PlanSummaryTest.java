/*
 * Tests that a PlanSummary keeps its addon lists through a Parcel round trip, and that its
 * counting methods give the same totals before and after. Addons are built by writing their fields
 * into a Parcel and reading them back through Addon.CREATOR. Each addon sits alone in an inner
 * list, one list per argument slot of the summary.
 */
package app.plan;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;

import java.util.ArrayList;
import java.util.Arrays;

import telecom.Carrier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlanSummaryTest {

    private static Addon addon(int count, boolean billed, boolean rental) {
        // The writes must follow the order that Addon.CREATOR reads: name, count, an int 1, the
        // billed flag and then the rental flag.
        Parcel parcel = Parcel.obtain();
        parcel.writeString("부가");
        parcel.writeInt(count);
        parcel.writeInt(1);
        parcel.writeInt(billed ? 1 : 0);
        parcel.writeInt(rental ? 1 : 0);
        parcel.setDataPosition(0);
        Addon addon = Addon.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        return addon;
    }

    /**
     * Each addon gets its own inner list inside the outer list.
     */
    private static ArrayList lists(Addon... addons) {
        ArrayList lists = new ArrayList();
        for (Addon addon : addons) {
            lists.add(new ArrayList(Arrays.asList(addon)));
        }
        return lists;
    }

    @Test
    public void parcelKeepsEveryAddonListAndTheCountsOverThem() {
        int[] ids = {1};
        // Id arrays and addon lists alternate, and two slots are null, so the parceling has to
        // handle empty slots as well as full ones.
        PlanSummary summary = new PlanSummary(Carrier.LG, null, "회원", "상담사", "010", "2025-01-02", new CableCart(),
                ids, lists(addon(2, true, true), addon(3, false, false)), ids, lists(addon(1, true, false)),
                ids, lists(addon(4, true, false)), ids, null,
                ids, lists(addon(5, false, true)),
                ids, null,
                ids, lists(addon(6, true, false)),
                ids, lists(addon(7, true, false)),
                ids, lists(addon(8, false, false)),
                new CartItem[] {new CartItem()}, null);

        Parcel parcel = Parcel.obtain();
        summary.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        PlanSummary copy = PlanSummary.CREATOR.createFromParcel(parcel);
        parcel.recycle();

        // 36 is the sum of all eight addon counts, 2+3+1+4+5+6+7+8. Checking it on both the
        // summary and the copy shows the round trip kept every list.
        assertEquals(36, summary.countActiveItems(false));
        assertEquals(36, copy.countActiveItems(false));
        assertEquals(7, copy.countActiveItems(true));
        assertEquals(2, copy.sumLineItems(true, false));
        assertEquals(5, copy.sumLineItems(true, true));
        assertEquals(8, copy.sumVoiceItems(false, true));
        assertEquals(Carrier.LG, copy.getCarrier());
        assertEquals(1, copy.getPackages().length);
    }
}
