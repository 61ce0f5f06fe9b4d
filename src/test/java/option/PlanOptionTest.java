/*
 * Checks that a mobile consultation saved through FavoriteUtils.addFavorite appears in the
 * PlanOption load dialog and can be reopened from it. The save runs from a bare activity and
 * reports through a callback, which the test waits on. The server's stored row is then read back
 * so the started intent's lIdx can be compared with its ds_idx. The dialog's rows fill
 * asynchronously, and the saved title is expected at child index 2.
 */
package option;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.consulting.ApiResult;
import app.core.monkeysphone.ui.screen.detailmobile.MobileDetailActivity;
import app.plan.ItemData;
import app.plan.MobilePlan;
import app.util.FavoriteUtils;
import stubs.server.StandInRule;
import telecom.Carrier;

@RunWith(RobolectricTestRunner.class)
public class PlanOptionTest {
    @Rule
    public StandInRule standIn = new StandInRule();

    /**
     * The main menu's "불러오기" lists the mobile consultations saved under a title; the one picked
     * opens the mobile screen with its carrier and index (lIdx), by which that screen loads it.
     */
    @Test
    public void mainMenuLoadListsASavedConsultationAndOpensIt() throws InterruptedException {
        // What the mobile screen registers (its ItemData: carrier, title, its plan under "dpMainData").
        Bundle state = new Bundle();
        state.putParcelable("dpMainData", new MobilePlan());
        ItemData item = new ItemData(Carrier.SKT, null, "", state);
        item.setTitle("김고객 상담");
        // A one-element array lets the callback lambda hand its result out, since the lambda can
        // only capture effectively final locals.
        ApiResult[] done = new ApiResult[1];
        AppCompatActivity main = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FavoriteUtils.addFavorite(main, true, true, item, "", "", null, (code, result) -> done[0] = result);
        // The save is asynchronous, so the test polls until the callback has set a result.
        StandInRule.await(() -> done[0] != null);
        // This is the only consultation saved in this test, so index 0 is the one just added.
        Map<String, String> saved = standIn.server().mobile().getConsultations().get(0);

        PlanOption load = PlanOption.newInstance(0, false, "", "1");
        load.show(main.getSupportFragmentManager(), PlanOption.class.getName());
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup rows = (ViewGroup) ((ViewGroup) load.requireView()).getChildAt(0);
        // At least three children are needed before child 2, the saved title's row, can be read.
        StandInRule.await(() -> rows.getChildCount() > 2);
        TextView row = (TextView) rows.getChildAt(2);
        assertEquals("김고객 상담", row.getText().toString());

        row.performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(MobileDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(Carrier.SKT, next.getSerializableExtra("telecom"));
        // The mobile screen is handed the server's index rather than the title.
        assertEquals(saved.get("ds_idx"), next.getStringExtra("lIdx"));
    }
}
