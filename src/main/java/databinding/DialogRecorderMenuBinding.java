/*
 * Gives code typed access to the views of the dialog_recorder_menu layout: an ImageView and two
 * MainButtonView widgets under a LinearLayout root. inflate creates the layout and passes its root
 * to bind, which resolves the three views by id in order and throws on the first one absent. Only
 * a complete set reaches the private constructor.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import sjw.core.monkeysphone.R;
import sjw.core.monkeysphone.widget.MainButtonView;

/**
 * Direct references to the views of layout dialog_recorder_menu, resolved once by bind (hand-written in the
 * style of the generated bindings). bind throws when one of them is missing.
 */
public final class DialogRecorderMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final MainButtonView btnRecorderList;

  @NonNull
  public final MainButtonView btnRecorderRecord;

  /**
   * Private, so instances come only from bind, with every view already checked for null.
   */
  private DialogRecorderMenuBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeButton, @NonNull MainButtonView btnRecorderList, @NonNull MainButtonView btnRecorderRecord) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.btnRecorderList = btnRecorderList;
    this.btnRecorderRecord = btnRecorderRecord;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so layout_* attributes on the root of dialog_recorder_menu have no
   * parent to build params from, and the caller places the view wherever it is shown.
   */
  @NonNull
  public static DialogRecorderMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRecorderMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToParent false and then calling addView lets parent supply layout
    // params while keeping the root as the returned view. parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_recorder_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRecorderMenuBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup so that, after a break, the exception below can name the
    // view that was not found.
    int id;
    missingId: {
      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.btn_recorder_list;
      MainButtonView btnRecorderList = ViewBindings.findChildViewById(rootView, id);
      if (btnRecorderList == null) {
        break missingId;
      }

      id = R.id.btn_recorder_record;
      MainButtonView btnRecorderRecord = ViewBindings.findChildViewById(rootView, id);
      if (btnRecorderRecord == null) {
        break missingId;
      }

      // Reached only when all three lookups returned views. The cast fails with ClassCastException
      // if the layout's root is not a LinearLayout.
      return new DialogRecorderMenuBinding((LinearLayout) rootView, closeButton, btnRecorderList, btnRecorderRecord);
    }
    // getResourceName converts the numeric id into its resource name, so the message names the
    // view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
