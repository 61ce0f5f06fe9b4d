/*
 * Sends one insurance view request from a bare activity to the StandInRule server. It waits for
 * onResponse to fill the holder, then checks that the answer comes back as an AddonPlan.
 */
package app.consulting;

import static stubs.server.StandInRule.await;
import static org.junit.Assert.assertEquals;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import addon.AddonPlan;
import device.Platform;
import stubs.server.StandInRule;

@RunWith(RobolectricTestRunner.class)
public class BohumActionTest {
    @Rule
    public StandInRule standIn = new StandInRule();

    /** The insurance view answers the product of the index as the AddonPlan the consultation screen takes. */
    @Test
    public void insuranceViewAnswersTheProductAsAnAddon() throws InterruptedException {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ApiResult[] answer = new ApiResult[1];
        BaseConnector request = new BohumAction(activity, BohumAction.BohumType.BOHUM_VIEW) {
            @Override
            public void onResponse(int code, ApiResult result) {
                answer[0] = result;
            }
        };
        // The index sent comes back as the plan's index and inside its info code, CARE261.
        request.putParam("ins_idx", "261");
        request.setRefreshing(true, true);
        await(() -> answer[0] != null);

        assertEquals("Y", answer[0].getCode());
        // The first list entry is cast to AddonPlan; any other parsed type fails the test here.
        AddonPlan plan = (AddonPlan) answer[0].getList().get(0);
        assertEquals("261", plan.getIndex());
        assertEquals("CARE261", plan.getInfo().getCode());
        assertEquals(Platform.IOS, plan.getPlatform());
        assertEquals(10890, plan.getPrice(true));
    }
}
