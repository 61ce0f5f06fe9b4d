/*
 * Checks NoticeActivity against the board on the StandInRule server. The posts load into a
 * RecyclerView whose rows show only their titles at first. The list is laid out by hand so its
 * rows exist as child views, and a tap on a row reveals that post's text.
 */
package sjw.core.monkeysphone.ui.screen.notice;

import static stubs.server.StandInRule.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import sjw.core.monkeysphone.R;
import stubs.server.StandInRule;

@RunWith(RobolectricTestRunner.class)
public class NoticeActivityTest {
    @Rule
    public StandInRule standIn = new StandInRule();

    /** The board's posts come as rows, newest first; a tap opens a post's text. */
    @Test
    public void listsTheBoardAndOpensAPost() throws InterruptedException {
        NoticeActivity activity = Robolectric.buildActivity(NoticeActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_notice);
        // Posts arrive asynchronously, so the count is polled before the list is laid out.
        await(() -> list.getAdapter().getItemCount() > 0);
        // Measuring and laying out at 1080x1920 makes the RecyclerView create row views; without
        // it, getChildAt finds no children.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);

        assertEquals(2, list.getAdapter().getItemCount());
        View first = list.getChildAt(0);
        assertEquals("5월 단말 지원금 변경 안내", ((TextView) first.findViewById(R.id.row_title)).getText().toString());
        // Before a tap, a row shows only its title, and the empty-list message stays hidden
        // because there are rows.
        assertEquals(View.GONE, first.findViewById(R.id.row_text).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.msg).getVisibility());

        first.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Laid out again after the tap so the row view reflects its opened state.
        list.layout(0, 0, 1080, 1920);
        TextView text = list.getChildAt(0).findViewById(R.id.row_text);
        assertEquals(View.VISIBLE, text.getVisibility());
        assertEquals("5월 1일부터 주요 단말의 공시지원금이 변경됩니다.", text.getText().toString());
    }
}
