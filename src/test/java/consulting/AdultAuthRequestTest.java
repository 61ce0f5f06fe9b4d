/*
 * Tests AdultAuthRequest.verify against the StandInRule server. A logged-in member is authorized
 * only while a paid period set on the server has not ended, and that period counts its last day.
 * Using a coupon through CouponAction succeeds but does not authorize. Each check waits for the
 * verify callback, which also returns the member index it used.
 */
package consulting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.appcompat.app.AppCompatActivity;

import java.time.LocalDate;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.consulting.ApiResult;
import app.consulting.CouponAction;
import app.util.ConfigUtils;
import stubs.server.StandInRule;

@RunWith(RobolectricTestRunner.class)
public class AdultAuthRequestTest {
    @Rule
    public StandInRule standIn = new StandInRule();

    /**
     * Runs verify and waits for its callback. Slot 0 holds the authorization flag, slot 1 the
     * message and slot 2 the member index.
     */
    private Object[] verify(AppCompatActivity activity) throws InterruptedException {
        Object[] answer = new Object[3];
        AdultAuthRequest.verify(activity, (authorized, message, memberIdx) -> {
            answer[0] = authorized;
            answer[1] = message;
            answer[2] = memberIdx;
        });
        StandInRule.await(() -> answer[0] != null);
        return answer;
    }

    /**
     * No member is paid until the server says so; the paid period counts through its last day,
     * and a coupon does not start one.
     */
    @Test
    public void onlyARunningPaidPeriodAuthorizes() throws InterruptedException {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ConfigUtils.saveLoginInfo(activity, "101");

        Object[] unpaid = verify(activity);
        assertFalse((Boolean) unpaid[0]);
        // The member index saved at login is the one that verify reports.
        assertEquals("101", unpaid[2]);

        standIn.server().main().addCoupon("101", "CP-1", "30일 이용권", 30);
        String[] used = new String[1];
        CouponAction use = new CouponAction(activity, CouponAction.CouponType.COUPON_ARR_USE) {
            @Override
            public void onResponse(int code, ApiResult result) {
                used[0] = result.getResultCode();
            }
        };
        use.putParam("m_idx", "101");
        // The coupon numbers go as a JSON array string, here with the single coupon added above.
        use.putParam("c_num_arr", "[\"CP-1\"]");
        use.setRefreshing(true, false);
        StandInRule.await(() -> used[0] != null);
        assertEquals("Y", used[0]);
        // The server accepted the coupon with "Y", but verify still refuses.
        assertFalse((Boolean) verify(activity)[0]);

        standIn.server().main().setPaidUntil("101", LocalDate.now());
        // A paid period ending today still authorizes.
        assertTrue((Boolean) verify(activity)[0]);

        standIn.server().main().setPaidUntil("101", LocalDate.now().minusDays(1));
        // A period that ended yesterday no longer authorizes.
        assertFalse((Boolean) verify(activity)[0]);
    }
}
