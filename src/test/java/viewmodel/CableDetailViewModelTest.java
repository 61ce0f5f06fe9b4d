/*
 * Drives CableDetailViewModel under Robolectric against StandInRule's server, and follows its card
 * data through Idle, Success, Error and Loading as card codes are asked and the server is stopped.
 */
package viewmodel;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import org.robolectric.RuntimeEnvironment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import plan.PlanResult;
import stubs.server.StandInRule;
import usage.UsageData;
import usage.UsageGroup;

@RunWith(RobolectricTestRunner.class)
public class CableDetailViewModelTest {
    @Rule
    public StandInRule standIn = new StandInRule();

    /** A saved card's terms come from the server; a card it does not know ends in Error. */
    @Test
    public void cardTermsLoadForTheSavedCheck() throws InterruptedException {
        CableDetailViewModel viewModel = new CableDetailViewModel(RuntimeEnvironment.getApplication());
        assertTrue(viewModel.getCardData().getValue() instanceof PlanResult.Idle);

        viewModel.loadCard("KT-CARD-1");
        // loadCard answers later, so the test polls with StandInRule.await until the value turns
        // Success before reading it.
        StandInRule.await(() -> viewModel.getCardData().getValue() instanceof PlanResult.Success);
        UsageData terms = (UsageData) ((PlanResult.Success) viewModel.getCardData().getValue()).getData();
        // These expected values are the ones the server holds for KT-CARD-1, so changing that data
        // means changing them.
        assertArrayEquals(new int[]{12, 24, 36}, terms.getCounts());
        assertEquals("슈퍼DC카드", terms.getItems().get(0).getName());
        UsageGroup group = terms.getGroups().get(0);
        assertEquals("KT-CARD-1", group.getCode());
        assertEquals(15000, ((app.plan.PlanOption) group.getItems().get(0)).getValue());

        viewModel.loadCard("NO-SUCH-CARD");
        // The same view model is reused, so this wait also shows that a new lookup replaces the
        // earlier Success.
        StandInRule.await(() -> viewModel.getCardData().getValue() instanceof PlanResult.Error);

        // With the server unreachable the lookup stays loading; no error dialog without an activity.
        standIn.server().stop();
        viewModel.loadCard("KT-CARD-1");
        // Read with no wait, right after loadCard returns.
        assertTrue(viewModel.getCardData().getValue() instanceof PlanResult.Loading);
    }
}
