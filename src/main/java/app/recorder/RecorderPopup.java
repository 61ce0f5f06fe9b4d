/*
 * A popup window that plays one audio recording, read from an AudioRecord's URI when storage is
 * available and otherwise from a File path, with play, pause, stop, five-second skip and seek-bar
 * controls. The constructor inflates the view binding, sets the title, wires the buttons and then
 * builds a MediaPlayer whose asynchronous preparation ends in onPrepared, which starts playback at
 * once. The state field is shared by the click handlers and the progress loop: while it is
 * PLAYING, updateProgress reposts itself every second to move the seek bar and elapsed time.
 * Errors, failed preparation and dismissal through the wrapped dismiss listener release the player
 * and set it to null, and the next Play click rebuilds it through initPlayer.
 */
package app.recorder;

import extensions.ViewExtensions;

import app.audio.AudioRecord;

import storage.StorageCheck;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import app.databinding.RecorderPopupBinding;

import java.io.File;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class RecorderPopup extends PopupWindow {
    private final Context context;
    /**
     * Source used when storage is not available; if null, no data source is set.
     */
    private final File file;
    /**
     * Source used when StorageCheck reports storage available; if null, the player is left without
     * a data source.
     */
    private final AudioRecord item;
    /**
     * Assigned by inflateLayout during construction; every access checks it and throws an
     * uninitialized-property error when it is null.
     */
    private RecorderPopupBinding binding;
    /**
     * Null after an error, a failed prepare or dismissal; onPlayClick treats null as the cue to
     * build and prepare a new player.
     */
    private MediaPlayer player;
    /**
     * Starts as STOP; only PLAYING keeps the progress loop running and lets a finished seek-bar
     * drag resume playback.
     */
    private PlayState state;
    /**
     * One Runnable instance for the object's lifetime, so removeCallbacks receives the same object
     * that postDelayed queued and can cancel it.
     */
    private final Runnable progressTask;

    /**
     * Order matters: inflateLayout must run before any binding access, and initPlayer comes last
     * so the views that onPrepared and updateProgress touch are already bound.
     */
    public RecorderPopup(Context context, File file, AudioRecord item) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        this.file = file;
        this.item = item;
        this.state = PlayState.STOP;
        this.progressTask = () -> tickProgress(this);
        // Sets this.binding as a side effect; the title, close button and listeners below all read
        // it.
        ConstraintLayout root = inflateLayout(context);
        setContentView(root);
        setWidth(-1);
        setHeight(-2);
        setBackgroundDrawable(new ColorDrawable(0));
        // The title is the record's name when storage is available, otherwise the file's name,
        // with the full name including any extension shown and the empty string kept when the name
        // is missing.
        String titleText = "";
        if (StorageCheck.isStorageAvailable()) {
            AudioRecord audioRecord = item;
            String name = audioRecord != null ? audioRecord.getName() : null;
            if (name != null && name.indexOf(".") >= 0) {
                String substring = name.substring(0, name.indexOf("."));
                Intrinsics.checkNotNullExpressionValue(substring, "substring(...)");
            }
            if (name != null) {
                titleText = name;
            }
        } else {
            File audioFile = file;
            String fileName = audioFile != null ? audioFile.getName() : null;
            if (fileName != null && fileName.indexOf(".") >= 0) {
                String fileBaseName = fileName.substring(0, fileName.indexOf("."));
                Intrinsics.checkNotNullExpressionValue(fileBaseName, "substring(...)");
            }
            if (fileName != null) {
                titleText = fileName;
            }
        }
        RecorderPopupBinding recorderPopupBinding = this.binding;
        // throwUninitializedPropertyAccessException always throws, so the null assignment after it
        // is never reached; the same guard precedes each binding access in this class.
        if (recorderPopupBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            recorderPopupBinding = null;
        }
        TextView textView = recorderPopupBinding.titleText;
        textView.setText(titleText);
        textView.setSelected(true);
        styleCloseButton();
        bindListeners();
        initPlayer();
    }

    private final void styleCloseButton() {
        RecorderPopupBinding recorderPopupBinding = this.binding;
        if (recorderPopupBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            recorderPopupBinding = null;
        }
        ImageView ivRecorderClose = recorderPopupBinding.closeButton;
        Intrinsics.checkNotNullExpressionValue(ivRecorderClose, "ivRecorderClose");
        ViewExtensions.setSize(ivRecorderClose, this.context.getResources().getDimensionPixelSize(2131165282));
    }

    /**
     * Stores a new player with audio attributes and a wake mode but no listeners or data source,
     * so callers must follow it with attachListeners and a prepare call, as initPlayer does.
     */
    private final void createPlayer() {
        MediaPlayer freshPlayer = new MediaPlayer();
        MediaPlayer mediaPlayer = freshPlayer;
        mediaPlayer.setAudioAttributes(new AudioAttributes.Builder().setContentType(2).setUsage(1).build());
        mediaPlayer.setWakeMode(this.context, 1);
        this.player = freshPlayer;
    }

    /**
     * Builds a fresh player each time, which is how onPlayClick recovers after the player was
     * released. With storage available only the AudioRecord source is tried, even when it is null;
     * the File is used only otherwise.
     */
    private final void initPlayer() {
        createPlayer();
        attachListeners();
        if (StorageCheck.isStorageAvailable()) {
            AudioRecord audioRecord = this.item;
            if (audioRecord != null) {
                preparePlayer(audioRecord);
                return;
            }
            return;
        }
        File audioFile = this.file;
        if (audioFile != null) {
            prepareFile(audioFile);
        }
    }

    private final ConstraintLayout inflateLayout(Context context) {
        RecorderPopupBinding inflate = RecorderPopupBinding.inflate(LayoutInflater.from(context));
        this.binding = inflate;
        if (inflate == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            inflate = null;
        }
        ConstraintLayout root = inflate.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }

    /**
     * The binding is read once and passed to each handler, so the handlers act on the views that
     * were bound when the listeners were set.
     */
    private final void bindListeners() {
        RecorderPopupBinding recorderPopupBinding = this.binding;
        if (recorderPopupBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            recorderPopupBinding = null;
        }
        final RecorderPopupBinding boundBinding = recorderPopupBinding;

        recorderPopupBinding.playButton.setOnClickListener(view -> onPlayClick(this, boundBinding, view));

        recorderPopupBinding.pauseButton.setOnClickListener(view -> onPauseClick(this, boundBinding, view));

        recorderPopupBinding.stopButton.setOnClickListener(view -> onStopClick(this, boundBinding, view));

        ImageView ivRecorderClose = recorderPopupBinding.closeButton;
        Intrinsics.checkNotNullExpressionValue(ivRecorderClose, "ivRecorderClose");
        ViewExtensions.setOnDebounceClick(ivRecorderClose, view -> onCloseClick(this, view));

        // One listener serves both skip buttons; onSeekClick tells them apart by comparing the
        // clicked view with rewindButton.
        View.OnClickListener seekListener = view -> onSeekClick(this, boundBinding, view);
        recorderPopupBinding.rewindButton.setOnClickListener(seekListener);
        recorderPopupBinding.forwardButton.setOnClickListener(seekListener);
        recorderPopupBinding.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                Intrinsics.checkNotNullParameter(seekBar, "seekBar");
                MediaPlayer mediaPlayer = RecorderPopup.this.player;
                if (mediaPlayer != null) {
                    final RecorderPopup recorderPopup = RecorderPopup.this;
                    // Only user drags seek: setProgress calls from updateProgress arrive with
                    // fromUser false and return here, so the loop never seeks to its own position.
                    // Drags are also ignored while the position is zero, such as after Stop
                    // rewinds to the start.
                    if (!fromUser || mediaPlayer.getCurrentPosition() == 0) {
                        return;
                    }
                    // Progress is read as a percentage of the duration: 40 on a 90000 ms recording
                    // seeks to 36000 ms.
                    double offset = (progress * 0.01d) * mediaPlayer.getDuration();
                    int seek = (int) offset;
                    mediaPlayer.seekTo(seek);
                    recorderPopup.updateProgress();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Playback pauses for the length of the drag without changing state, so
                // onStopTrackingTouch can tell from state whether to resume.
                MediaPlayer it = RecorderPopup.this.player;
                if (it != null) {
                    it.pause();
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                MediaPlayer it = RecorderPopup.this.player;
                if (it != null) {
                    RecorderPopup recorderPopup = RecorderPopup.this;
                    // Resumes only if the user had been playing; a drag made while paused or
                    // stopped leaves the player paused.
                    if (!it.isPlaying() && recorderPopup.state == PlayState.PLAYING) {
                        it.start();
                    }
                }
            }
        });
    }

    /**
     * Routes preparation, completion and errors back into this popup; they must be set before
     * prepareAsync, which initPlayer ensures by calling this first.
     */
    private final void attachListeners() {
        MediaPlayer mediaPlayer = this.player;
        if (mediaPlayer != null) {
            mediaPlayer.setOnPreparedListener(preparedPlayer -> onPrepared(this, preparedPlayer));
        }
        MediaPlayer completionTarget = this.player;
        if (completionTarget != null) {
            completionTarget.setOnCompletionListener(completedPlayer -> onCompletion(this, completedPlayer));
        }
        MediaPlayer errorTarget = this.player;
        if (errorTarget != null) {
            errorTarget.setOnErrorListener((failedPlayer, what, extra) -> onError(this, failedPlayer, what, extra));
        }
    }

    /**
     * If the player was released, initPlayer builds and prepares a new one and onPrepared starts
     * it; otherwise playback resumes here and updateProgress restarts the one-second loop because
     * state is already PLAYING. The play button is hidden and the stop group shown in both cases.
     */
    private static final void onPlayClick(RecorderPopup popup, RecorderPopupBinding popupBinding, View it) {
        popup.state = PlayState.PLAYING;
        MediaPlayer mediaPlayer = popup.player;
        if (mediaPlayer == null) {
            popup.initPlayer();
        } else {
            mediaPlayer.start();
            popup.updateProgress();
        }
        ImageView btnPlayerPlay = popupBinding.playButton;
        Intrinsics.checkNotNullExpressionValue(btnPlayerPlay, "btnPlayerPlay");
        ViewExtensions.gone(btnPlayerPlay);
        Group groupPlayerStop = popupBinding.stopGroup;
        Intrinsics.checkNotNullExpressionValue(groupPlayerStop, "groupPlayerStop");
        ViewExtensions.show(groupPlayerStop);
    }

    /**
     * Sets PAUSE before updateProgress so the final refresh shows the paused position without
     * scheduling another tick; the removeCallbacks at the end also drops any tick already queued.
     */
    private static final void onPauseClick(RecorderPopup popup, RecorderPopupBinding popupBinding, View it) {
        popup.state = PlayState.PAUSE;
        MediaPlayer mediaPlayer = popup.player;
        if (mediaPlayer != null) {
            mediaPlayer.pause();
        }
        popup.updateProgress();
        ImageView btnPlayerPause = popupBinding.pauseButton;
        Intrinsics.checkNotNullExpressionValue(btnPlayerPause, "btnPlayerPause");
        ViewExtensions.gone(btnPlayerPause);
        ImageView btnPlayerPlay = popupBinding.playButton;
        Intrinsics.checkNotNullExpressionValue(btnPlayerPlay, "btnPlayerPlay");
        ViewExtensions.show(btnPlayerPlay);
        popup.getContentView().removeCallbacks(popup.progressTask);
    }

    /**
     * Runs when asynchronous preparation finishes; it starts playback straight away and marks
     * PLAYING so updateProgress begins the one-second loop. A negative duration is shown as zero.
     * Minutes are not wrapped into hours: 125000 ms shows 02:05 and 3725000 ms shows 62:05.
     */
    private static final void onPrepared(RecorderPopup popup, MediaPlayer mp) {
        popup.state = PlayState.PLAYING;
        mp.start();
        long duration = mp.getDuration() >= 0 ? mp.getDuration() : 0L;
        RecorderPopupBinding recorderPopupBinding = popup.binding;
        if (recorderPopupBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            recorderPopupBinding = null;
        }
        TextView textView = recorderPopupBinding.durationText;
        String it = String.format("%02d:%02d", Arrays.copyOf(new Object[]{Long.valueOf(TimeUnit.MINUTES.convert(duration, TimeUnit.MILLISECONDS)), Long.valueOf((duration / 1000) % 60)}, 2));
        Intrinsics.checkNotNullExpressionValue(it, "format(...)");
        textView.setText(it);
        popup.updateProgress();
    }

    /**
     * Pauses and rewinds to 0 instead of calling stop(), so the player stays prepared and a later
     * Play click can call start() without preparing again.
     */
    private static final void onStopClick(RecorderPopup popup, RecorderPopupBinding popupBinding, View it) {
        popup.state = PlayState.STOP;
        MediaPlayer current = popup.player;
        if (current != null) {
            current.pause();
        }
        MediaPlayer mediaPlayer = popup.player;
        if (mediaPlayer != null) {
            mediaPlayer.seekTo(0);
        }
        popup.updateProgress();
        ImageView btnPlayerPlay = popupBinding.playButton;
        Intrinsics.checkNotNullExpressionValue(btnPlayerPlay, "btnPlayerPlay");
        ViewExtensions.show(btnPlayerPlay);
        Group groupPlayerStop = popupBinding.stopGroup;
        Intrinsics.checkNotNullExpressionValue(groupPlayerStop, "groupPlayerStop");
        ViewExtensions.gone(groupPlayerStop);
        popup.getContentView().removeCallbacks(popup.progressTask);
    }

    // rewinds or skips ahead by five seconds while playing
    private static final void onSeekClick(RecorderPopup popup, RecorderPopupBinding popupBinding, View view) {
        // Any clicked view other than rewindButton counts as forward; at 12000 ms rewind seeks to
        // 7000 ms and forward to 17000 ms.
        MediaPlayer mediaPlayer = popup.player;
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            if (view.equals(popupBinding.rewindButton)) {
                mediaPlayer.seekTo(mediaPlayer.getCurrentPosition() - 5000);
            } else {
                mediaPlayer.seekTo(mediaPlayer.getCurrentPosition() + 5000);
            }
        }
    }

    /**
     * Returns Unit.INSTANCE because setOnDebounceClick takes a function with a Kotlin Unit result;
     * dismiss also runs the wrapper installed by setOnDismissListener, if one was set.
     */
    private static final Unit onCloseClick(RecorderPopup popup, View it) {
        Intrinsics.checkNotNullParameter(it, "it");
        popup.dismiss();
        return Unit.INSTANCE;
    }

    /**
     * Reaching the end rewinds and resets the controls without releasing the player, so Play can
     * start it again.
     */
    private static final void onCompletion(RecorderPopup popup, MediaPlayer mp) {
        popup.resetPlayback();
    }

    /**
     * Shows a failure message, resets the controls, then stops, resets and releases the player and
     * clears the field, so the next Play click goes through initPlayer. Returning false tells
     * MediaPlayer the error was not handled.
     */
    private static final boolean onError(RecorderPopup popup, MediaPlayer mp, int what, int extra) {
        Toast.makeText(popup.context, "\ud30c\uc77c \uc77d\uae30\uc5d0 \uc2e4\ud328\ud558\uc600\uc2b5\ub2c8\ub2e4.", 0).show();
        popup.resetPlayback();
        if (mp.isPlaying()) {
            mp.stop();
        }
        mp.reset();
        mp.release();
        popup.player = null;
        return false;
    }

    /**
     * Sets the AudioRecord's URI as the source and prepares asynchronously, which leads to
     * onPrepared. If either call throws, the player is released and set to null and a failure
     * message is shown, so the next Play click starts over through initPlayer.
     */
    private final void preparePlayer(AudioRecord item) {
        try {
            MediaPlayer mediaPlayer = this.player;
            if (mediaPlayer != null) {
                MediaPlayer target = mediaPlayer;
                target.setDataSource(this.context, item.getUri());
                target.prepareAsync();
            }
        } catch (Exception e) {
            MediaPlayer failedPlayer = this.player;
            if (failedPlayer != null) {
                failedPlayer.release();
            }
            this.player = null;
            e.printStackTrace();
            Toast.makeText(this.context, "\ud30c\uc77c \uc77d\uae30\uc5d0 \uc2e4\ud328\ud558\uc600\uc2b5\ub2c8\ub2e4.", 0).show();
        }
    }

    /**
     * Same flow as preparePlayer, but the source is the file's absolute path.
     */
    private final void prepareFile(File audioFile) {
        try {
            MediaPlayer mediaPlayer = this.player;
            if (mediaPlayer != null) {
                MediaPlayer target = mediaPlayer;
                target.setDataSource(audioFile.getAbsolutePath());
                target.prepareAsync();
            }
        } catch (Exception e) {
            MediaPlayer failedPlayer = this.player;
            if (failedPlayer != null) {
                failedPlayer.release();
            }
            this.player = null;
            e.printStackTrace();
            Toast.makeText(this.context, "\ud30c\uc77c \uc77d\uae30\uc5d0 \uc2e4\ud328\ud558\uc600\uc2b5\ub2c8\ub2e4.", 0).show();
        }
    }

    /**
     * Sets the seek bar to the position as a percentage of the duration and the elapsed time as
     * minutes and seconds, then reschedules itself one second later while state is PLAYING.
     * Example: 36000 ms of 90000 ms gives progress 40 and time 00:36.
     */
    private final void updateProgress() {
        MediaPlayer mediaPlayer = this.player;
        if (mediaPlayer == null) {
            return;
        }
        MediaPlayer safePlayer = mediaPlayer;
        long current = safePlayer.getCurrentPosition();
        float total = safePlayer.getDuration();
        float percent = (float) safePlayer.getCurrentPosition() / total;
        RecorderPopupBinding recorderPopupBinding = this.binding;
        RecorderPopupBinding timeBinding = null;
        if (recorderPopupBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            recorderPopupBinding = null;
        }
        recorderPopupBinding.seekBar.setProgress((int) (percent * 100));

        RecorderPopupBinding currentBinding = this.binding;
        if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            timeBinding = currentBinding;
        }
        TextView textView = timeBinding.timeText;
        String str = String.format("%02d:%02d", Arrays.copyOf(new Object[]{Long.valueOf(TimeUnit.MINUTES.convert(current, TimeUnit.MILLISECONDS)), Long.valueOf((current / 1000) % 60)}, 2));
        Intrinsics.checkNotNullExpressionValue(str, "format(...)");
        textView.setText(str);
        // Removing the pending Runnable before posting keeps at most one tick queued however often
        // this runs.
        getContentView().removeCallbacks(this.progressTask);
        if (this.state == PlayState.PLAYING) {
            getContentView().postDelayed(this.progressTask, 1000L);
        }
    }

    /**
     * Runs from the content view's message queue; the state check drops a tick that fires after
     * playback has left PLAYING.
     */
    private static final void tickProgress(RecorderPopup popup) {
        if (popup.state == PlayState.PLAYING) {
            popup.updateProgress();
        }
    }

    /**
     * Shows the given base name with .mp3 appended, so memo is displayed as memo.mp3; the player's
     * source is unchanged.
     */
    public final void updateTitle(String newTitle) {
        Intrinsics.checkNotNullParameter(newTitle, "newTitle");
        String it = newTitle + ".mp3";
        RecorderPopupBinding recorderPopupBinding = this.binding;
        if (recorderPopupBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            recorderPopupBinding = null;
        }
        recorderPopupBinding.titleText.setText(it);
    }

    /**
     * Performs a click on the pause button, which runs onPauseClick, and returns whether a click
     * listener was called.
     */
    public final boolean clickPlay() {
        RecorderPopupBinding recorderPopupBinding = this.binding;
        if (recorderPopupBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            recorderPopupBinding = null;
        }
        return recorderPopupBinding.pauseButton.performClick();
    }

    /**
     * Shared by completion and error handling: returns to STOP, cancels the progress loop, rewinds
     * if a player exists, and shows 00:00 with the play button visible and the pause button
     * hidden.
     */
    public final void resetPlayback() {
        RecorderPopupBinding recorderPopupBinding = this.binding;
        if (recorderPopupBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            recorderPopupBinding = null;
        }
        this.state = PlayState.STOP;
        getContentView().removeCallbacks(this.progressTask);
        MediaPlayer mediaPlayer = this.player;
        if (mediaPlayer != null) {
            mediaPlayer.seekTo(0);
        }
        recorderPopupBinding.seekBar.setProgress(0);

        RecorderPopupBinding timeBinding = this.binding;
        if (timeBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            timeBinding = null;
        }
        timeBinding.timeText.setText("00:00");
        ImageView btnPlayerPlay = recorderPopupBinding.playButton;
        Intrinsics.checkNotNullExpressionValue(btnPlayerPlay, "btnPlayerPlay");
        ViewExtensions.show(btnPlayerPlay);
        ImageView btnPlayerPause = recorderPopupBinding.pauseButton;
        Intrinsics.checkNotNullExpressionValue(btnPlayerPause, "btnPlayerPause");
        ViewExtensions.gone(btnPlayerPause);
    }

    /**
     * Stops the player if playing, then resets and releases it and clears the field; an exception
     * there is only printed, so the caller's listener still runs afterwards.
     */
    private static final void releaseOnDismiss(RecorderPopup popup, PopupWindow.OnDismissListener listener) {
        try {
            MediaPlayer mediaPlayer = popup.player;
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            MediaPlayer resetTarget = popup.player;
            if (resetTarget != null) {
                resetTarget.reset();
            }
            MediaPlayer releaseTarget = popup.player;
            if (releaseTarget != null) {
                releaseTarget.release();
            }
            popup.player = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        listener.onDismiss();
    }

    @Override
    public void setOnDismissListener(PopupWindow.OnDismissListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        super.setOnDismissListener(() -> releaseOnDismiss(this, listener));
    }
}
