package sjw.core.monkeysphone.ui.screen.comparesangdam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.plan.PlanDetail;
import sjw.core.monkeysphone.R;
import stubs.server.StandInRule;

@RunWith(RobolectricTestRunner.class)
public class ActCompareSpecTest {
    @Rule
    public StandInRule standIn = new StandInRule();

    /**
     * A device handed in by its spec index alone is loaded (DANMAL_VIEW) into its slot with the
     * colour asked for; a tap on another swatch marks it, and the empty slots stay empty.
     */
    @Test
    public void deviceHandedInBySpecIndexIsLoadedWithItsColour() throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActCompareSpec.class)
                .putExtras(ActCompareSpec.createBundle(new PlanDetail("9001"), 1, 0));
        ActCompareSpec activity = Robolectric.buildActivity(ActCompareSpec.class, intent).setup().get();
        ViewGroup slot = activity.getSlotViews()[0];
        TextView title = slot.findViewById(R.id.tv_compare_title);
        StandInRule.await(() -> title.getText().length() > 0);

        assertEquals("갤럭시 S24 울트라", title.getText().toString());
        assertTrue(((TextView) slot.findViewById(R.id.tv_compare_maker)).getText().toString().startsWith("삼성\n출시일 : 2024-01-31"));
        assertEquals("티타늄 그레이", ((TextView) slot.findViewById(R.id.tv_compare_color_name)).getText().toString());

        ViewGroup colours = slot.findViewById(R.id.ll_compare_colors);
        // A swatch whose colour has no picture is marked but shows no name (the seed has none).
        colours.getChildAt(0).performClick();
        assertTrue(colours.getChildAt(0).isSelected());
        assertEquals("", ((TextView) slot.findViewById(R.id.tv_compare_color_name)).getText().toString());
        assertEquals(View.GONE, activity.getSlotViews()[1].findViewById(R.id.ll_compare_colors).getVisibility());
    }
}
