/*
 * Exercises RecorderSaveActivity on a small recording written to the cache before each test. A
 * valid name moves the file into the recordings folder under a time-stamped name. A name
 * containing a slash is refused, and the file and the screen stay. Cancel starts a confirmation
 * activity for a result, and only a confirmed answer deletes the file and finishes the screen.
 */
package sjw.core.monkeysphone.ui.screen.recorder.save;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import sjw.core.monkeysphone.R;
import sjw.core.monkeysphone.ui.screen.recorder.RecorderDiscardConfirmActivity;
import storage.StorageCheck;

@RunWith(RobolectricTestRunner.class)
public class RecorderSaveActivityTest {
    private Context context;
    private File recording;
    /**
     * Four known bytes, so the saved file can be compared byte for byte with what was recorded.
     */
    private final byte[] sound = {1, 2, 3, 4};

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        // @Before runs before every test, so each test starts with the recording present in the
        // cache.
        recording = new File(context.getCacheDir(), "recording_1.m4a");
        Files.write(recording.toPath(), sound);
    }

    private RecorderSaveActivity open() {
        // createIntent carries the recording's path to the activity.
        Intent intent = RecorderSaveActivity.Companion.createIntent(context, recording.getPath());
        return Robolectric.buildActivity(RecorderSaveActivity.class, intent).setup().get();
    }

    /** A valid name keeps the recording under "<date-time>_<name>" in the recordings folder. */
    @Test
    public void namedRecordingIsMovedIntoTheRecordingsFolder() throws Exception {
        RecorderSaveActivity activity = open();
        ((EditText) activity.findViewById(R.id.et_name)).setText("김고객 상담");
        activity.findViewById(R.id.btn_save).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        File[] saved = StorageCheck.getRecordDir(context).listFiles();
        assertEquals(1, saved.length);
        // The saved name is a fixed prefix, an 8-digit date, a 6-digit time and the typed name,
        // with the .m4a extension.
        assertTrue(saved[0].getName().matches("녹음_\\d{8}_\\d{6}_김고객 상담\\.m4a"));
        assertArrayEquals(sound, Files.readAllBytes(saved[0].toPath()));
        // The recording is moved, not copied: the cache file no longer exists.
        assertFalse(recording.exists());
        assertEquals(context.getString(R.string.scr__recorder__save__toast_local), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void nameWithOtherCharactersIsRefused() {
        RecorderSaveActivity activity = open();
        ((EditText) activity.findViewById(R.id.et_name)).setText("a/b");
        activity.findViewById(R.id.btn_save).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(context.getString(R.string.common__file_name_only), ShadowToast.getTextOfLatestToast());
        assertTrue(recording.exists());
        assertFalse(activity.isFinishing());
    }

    /** Cancel asks first; a confirmed discard deletes the recording and closes the screen. */
    @Test
    public void confirmedDiscardDeletesTheRecording() {
        RecorderSaveActivity activity = open();
        activity.findViewById(R.id.btn_cancel).performClick();
        // The confirmation is started for a result, so its intent is read from the for-result
        // queue.
        Intent confirm = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(RecorderDiscardConfirmActivity.class.getName(), confirm.getComponent().getClassName());

        // Answers the confirmation with RESULT_OK, as a confirmed discard would, and then checks
        // the file is gone and the screen is finishing.
        shadowOf(activity).receiveResult(confirm, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(recording.exists());
        assertTrue(activity.isFinishing());
    }
}
