/*
 * Inflates dialog_recorder_save and looks up its five child views by id, in the order tv_name,
 * et_name, tv_recorder_same_file, btn_cancel, btn_save. The first view not found stops the lookup.
 * Its resource name goes into the exception, so the message names exactly one missing view.
 */
package sjw.core.monkeysphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import sjw.core.monkeysphone.R;

/**
 * Direct references to the views of layout dialog_recorder_save, resolved once by bind (hand-written in the
 * style of the generated bindings). bind throws when one of them is missing.
 */
public final class DialogRecorderSaveBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final EditText etName;

  @NonNull
  public final TextView tvRecorderSameFile;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnSave;

  private DialogRecorderSaveBinding(@NonNull LinearLayout rootView, @NonNull TextView tvName, @NonNull EditText etName, @NonNull TextView tvRecorderSameFile, @NonNull TextView btnCancel, @NonNull TextView btnSave) {
    this.rootView = rootView;
    this.tvName = tvName;
    this.etName = etName;
    this.tvRecorderSameFile = tvRecorderSameFile;
    this.btnCancel = btnCancel;
    this.btnSave = btnSave;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRecorderSaveBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRecorderSaveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The layout is inflated without attaching, so its own root is returned, and then it is added
    // by hand. When attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.dialog_recorder_save, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRecorderSaveBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves the labeled block with id still holding the id that was not found, so the
    // constructor is never reached.
    missingId: {
      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.et_name;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.tv_recorder_same_file;
      TextView tvRecorderSameFile = ViewBindings.findChildViewById(rootView, id);
      if (tvRecorderSameFile == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_save;
      TextView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      // rootView must be a LinearLayout; any other view type fails here with a ClassCastException.
      return new DialogRecorderSaveBinding((LinearLayout) rootView, tvName, etName, tvRecorderSameFile, btnCancel, btnSave);
    }
    // getResourceName gives the full name of the missing id: its package, type and entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
