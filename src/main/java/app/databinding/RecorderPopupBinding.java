/*
 * Holds typed references to the eleven child views of the recorder_popup layout and its
 * ConstraintLayout root. inflate builds the view tree from the layout and hands it to bind. bind
 * looks up each child by id in a fixed order and constructs the binding only when every one is
 * found. The fields are public and final, so a caller keeps one binding and reaches the views
 * through it instead of repeating lookups.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import sjw.core.monkeysphone.R;

/**
 * Direct references to the views of layout recorder_popup, resolved once by bind (hand-written in the
 * style of the generated bindings). bind throws when one of them is missing.
 */
public final class RecorderPopupBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, which returns it with its ConstraintLayout type so
   * callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final ImageView rewindButton;

  @NonNull
  public final ImageView playButton;

  @NonNull
  public final ImageView pauseButton;

  @NonNull
  public final ImageView stopButton;

  @NonNull
  public final ImageView forwardButton;

  /**
   * A ConstraintLayout Group: setting its visibility applies to every view it references, so
   * several controls can be shown or hidden with one call.
   */
  @NonNull
  public final Group stopGroup;

  /**
   * Only bind calls this, after every lookup has succeeded, so no argument is null.
   */
  private RecorderPopupBinding(@NonNull ConstraintLayout rootView, @NonNull TextView titleText, @NonNull ImageView closeButton, @NonNull TextView durationText, @NonNull TextView timeText, @NonNull SeekBar seekBar, @NonNull ImageView rewindButton, @NonNull ImageView playButton, @NonNull ImageView pauseButton, @NonNull ImageView stopButton, @NonNull ImageView forwardButton, @NonNull Group stopGroup) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.closeButton = closeButton;
    this.durationText = durationText;
    this.timeText = timeText;
    this.seekBar = seekBar;
    this.rewindButton = rewindButton;
    this.playButton = playButton;
    this.pauseButton = pauseButton;
    this.stopButton = stopButton;
    this.forwardButton = forwardButton;
    this.stopGroup = stopGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecorderPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated with parent passed but attachToRoot false, so the root gets layout
   * parameters from parent yet is not added to it. It is added by hand below only when asked, so a
   * true attachToParent needs a non-null parent, since addView is called on it directly.
   */
  @NonNull
  public static RecorderPopupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.recorder_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecorderPopupBinding bind(@NonNull View rootView) {
    // Each step stores the id before its lookup. When a lookup returns null and control leaves the
    // labeled block, id still names the missing view, and the first missing view in this order is
    // the one reported.
    int id;
    missingId: {
      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.duration_text;
      TextView durationText = ViewBindings.findChildViewById(rootView, id);
      if (durationText == null) {
        break missingId;
      }

      id = R.id.time_text;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.seek_bar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.rewind_button;
      ImageView rewindButton = ViewBindings.findChildViewById(rootView, id);
      if (rewindButton == null) {
        break missingId;
      }

      id = R.id.play_button;
      ImageView playButton = ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      id = R.id.pause_button;
      ImageView pauseButton = ViewBindings.findChildViewById(rootView, id);
      if (pauseButton == null) {
        break missingId;
      }

      id = R.id.stop_button;
      ImageView stopButton = ViewBindings.findChildViewById(rootView, id);
      if (stopButton == null) {
        break missingId;
      }

      id = R.id.forward_button;
      ImageView forwardButton = ViewBindings.findChildViewById(rootView, id);
      if (forwardButton == null) {
        break missingId;
      }

      id = R.id.stop_group;
      Group stopGroup = ViewBindings.findChildViewById(rootView, id);
      if (stopGroup == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, even after all
      // children were found.
      return new RecorderPopupBinding((ConstraintLayout) rootView, titleText, closeButton, durationText, timeText, seekBar, rewindButton, playButton, pauseButton, stopButton, forwardButton, stopGroup);
    }
    // getResourceName turns the numeric id into its full resource name, so the message names the
    // view in readable form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
