/*
 * Logs a tag through ContentAnalytics.logContentSelected and reads back the events recorded by
 * FirebaseAnalytics for the same context. The last one must be a select_content event carrying the
 * tag under "tag".
 */
package push;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ContentAnalyticsTest {
    @Test
    public void logsTheTagAsASelectContentEvent() {
        Context context = RuntimeEnvironment.getApplication();
        ContentAnalytics.logContentSelected(context, "메인화면 랭킹 클릭");

        List<FirebaseAnalytics.Event> events = FirebaseAnalytics.getInstance(context).getLoggedEvents();
        // Only the newest event is checked, so events logged earlier in the run don't affect the
        // result.
        FirebaseAnalytics.Event last = events.get(events.size() - 1);
        assertEquals("select_content", last.name);
        assertEquals("메인화면 랭킹 클릭", last.params.getString("tag"));
    }
}
