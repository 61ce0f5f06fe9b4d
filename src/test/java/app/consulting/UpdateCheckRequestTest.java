/*
 * Tests UpdateCheckRequest's version check and update dialogs in a bare AppCompatActivity with the
 * StandInRule server. check() collects the installed and server versions from the callback.
 * shownDialog() finds the MessageDialogFragment2 by its class-name tag once the main looper is
 * idle. The dialog tests read the message lines and buttons and click them. They then check
 * whether the activity finishes, whether a store intent was started and whether the cancel action
 * ran.
 */
package app.consulting;

import static stubs.server.StandInRule.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.form.CouponListDialog;
import app.form.MessageDialogFragment2;
import sjw.core.monkeysphone.R;
import stubs.server.StandInRule;

@RunWith(RobolectricTestRunner.class)
public class UpdateCheckRequestTest {
    @Rule
    public StandInRule standIn = new StandInRule();

    private AppCompatActivity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    /** The installed version (manifest 1.0) and the server's, as the callback gets them. */
    private float[] check() throws InterruptedException {
        // A one-element holder that the callback fills; the message argument is ignored, and null
        // means no answer yet.
        float[][] versions = new float[1][];
        UpdateCheckRequest.checkUpdate(activity, (local, remote, message) -> versions[0] = new float[]{local, remote});
        await(() -> versions[0] != null);
        return versions[0];
    }

    private MessageDialogFragment2 shownDialog() {
        // Idling the main looper lets pending fragment transactions and posted work run before the
        // lookup. Once the dialog is dismissed, the lookup returns null, which the tests assert.
        shadowOf(Looper.getMainLooper()).idle();
        return (MessageDialogFragment2) activity.getSupportFragmentManager()
                .findFragmentByTag(MessageDialogFragment2.class.getSimpleName());
    }

    /**
     * Reads a TextView's text from the dialog's view, which exists only after shownDialog has
     * idled the looper.
     */
    private static String text(MessageDialogFragment2 dialog, int id) {
        return ((TextView) dialog.getView().findViewById(id)).getText().toString();
    }

    /**
     * Versions compare as floats: the server's "1.10" is 1.1, newer than the installed 1.0 and
     * older than 1.9; a version that is no float (three parts) comes as -1, an unknown version.
     */
    @Test
    public void versionsReachTheCallbackAsFloats() throws InterruptedException {
        standIn.server().setAppVersion("1.10");
        float[] versions = check();
        assertEquals(1.0f, versions[0], 0f);
        assertEquals(1.1f, versions[1], 0f);
        assertTrue(versions[0] < versions[1] && versions[1] < 1.9f);

        standIn.server().setAppVersion("1.0");
        versions = check();
        assertEquals(versions[0], versions[1], 0f);

        standIn.server().setAppVersion("1.2.3");
        assertEquals(-1f, check()[1], 0f);
    }

    /**
     * The recommended update (start screen) has no cancel button and cannot be cancelled; its
     * confirm opens the store's update link and closes the screen.
     */
    @Test
    public void recommendedUpdateMustBeConfirmedAndOpensTheStore() throws InterruptedException {
        boolean[] cancelled = new boolean[1];
        UpdateCheckRequest.showRecommendedUpdateDialog(activity, true, () -> cancelled[0] = true);

        MessageDialogFragment2 dialog = shownDialog();
        assertFalse(dialog.isCancelable());
        assertEquals("업데이트가 필요합니다.\n업데이트 버튼을 누르시면 플레이스토어로 이동합니다.", text(dialog, R.id.tv_message));
        // The message lines sit in ll_message, and children 1 and 2 are read by position, so
        // reordering them breaks these checks.
        LinearLayout lines = dialog.getView().findViewById(R.id.ll_message);
        assertEquals("원활한 앱 이용을 위해 최신버전 설치를 권장합니다.", ((TextView) lines.getChildAt(1)).getText().toString());
        assertEquals("업데이트 버튼이 보이지않나요?", ((TextView) lines.getChildAt(2)).getText().toString());
        assertEquals(View.GONE, dialog.getView().findViewById(R.id.btn_cancel).getVisibility());
        assertEquals("지금 업데이트 하기", text(dialog, R.id.btn_ok));

        // Confirm finishes the activity and starts the store view intent. The cancel action must
        // not run, and the dialog must be gone afterwards.
        dialog.getView().findViewById(R.id.btn_ok).performClick();
        await(activity::isFinishing);
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals("https://store.example/app/update", store.getDataString());
        assertFalse(cancelled[0]);
        assertNull(shownDialog());
    }

    /** The guide line under the update message opens the server's guide image in a popup. */
    @Test
    public void guideLineShowsTheUpdateGuideImage() throws InterruptedException {
        // A null cancel action; the guide line is child 2 of ll_message, as in the recommended
        // dialog.
        UpdateCheckRequest.showUpdateDialog(activity, "새 기능 안내", true, false, true, null);
        MessageDialogFragment2 dialog = shownDialog();
        LinearLayout lines = dialog.getView().findViewById(R.id.ll_message);
        lines.getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The guide popup is a child fragment of the update dialog, tagged DlgWarning, so it is
        // looked up in the dialog's child fragment manager rather than the activity's.
        CouponListDialog guide = (CouponListDialog) dialog.getChildFragmentManager().findFragmentByTag("DlgWarning");
        assertEquals("샘플앱 업데이트 시 안내사항", ((TextView) guide.getView().findViewById(R.id.tv_title)).getText().toString());
        ViewGroup pager = guide.getView().findViewById(R.id.vp_images);
        // The image arrives asynchronously, so the test waits for a page in the pager and content
        // in its ScrollView before reading the drawable.
        await(() -> pager.getChildCount() > 0 && ((ScrollView) pager.getChildAt(0)).getChildCount() > 0);
        FrameLayout page = (FrameLayout) ((ScrollView) pager.getChildAt(0)).getChildAt(0);
        assertEquals(96, ((ImageView) page.getChildAt(0)).getDrawable().getIntrinsicHeight());
        assertEquals(View.GONE, guide.getView().findViewById(R.id.tv_error).getVisibility());
    }

    /** The update offered from the main screen can be cancelled, and its later button runs the cancel action. */
    @Test
    public void updateWithCancelButtonCanBePutOff() {
        boolean[] cancelled = new boolean[1];
        UpdateCheckRequest.showUpdateDialog(activity, "새 기능 안내", true, false, true, () -> cancelled[0] = true);

        MessageDialogFragment2 dialog = shownDialog();
        assertTrue(dialog.isCancelable());
        TextView later = dialog.getView().findViewById(R.id.btn_cancel);
        assertEquals(View.VISIBLE, later.getVisibility());
        assertEquals("나중에 하기", later.getText().toString());

        // The later button runs the cancel action and closes the dialog, but it neither finishes
        // the activity nor opens the store.
        later.performClick();
        assertTrue(cancelled[0]);
        assertNull(shownDialog());
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
