/*
 * Gives typed access to the two text inputs and three text-button views of dialog_register, under
 * a LinearLayout root. inflate creates the layout and passes it to bind, which finds the children
 * in order and builds the binding only when all five exist.
 */
package app.databinding;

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
 * Views of the PC print account registration (dialog_register: id, password, register, cancel, guide), resolved once by bind (hand-written in the style of the generated bindings); bind throws when one is missing.
 */
public final class RegisterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText editId;

  @NonNull
  public final EditText editPassword;

  @NonNull
  public final TextView btnGuide;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnRegister;

  /**
   * Private, so a binding exists only through bind, where each argument has already been checked.
   */
  private RegisterBinding(@NonNull LinearLayout rootView,
      @NonNull EditText editId,
      @NonNull EditText editPassword,
      @NonNull TextView btnGuide,
      @NonNull TextView btnCancel,
      @NonNull TextView btnRegister) {
    this.rootView = rootView;
    this.editId = editId;
    this.editPassword = editPassword;
    this.btnGuide = btnGuide;
    this.btnCancel = btnCancel;
    this.btnRegister = btnRegister;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent while not attaching lets the root take its layout parameters from parent. The
    // attach is done below only when requested, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegisterBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup so that, when the block is left early, it holds the id of the
    // first view not found.
    missingId: {
      id = R.id.edit_id;
      EditText editId = ViewBindings.findChildViewById(rootView, id);
      if (editId == null) {
        break missingId;
      }

      id = R.id.edit_password;
      EditText editPassword = ViewBindings.findChildViewById(rootView, id);
      if (editPassword == null) {
        break missingId;
      }

      id = R.id.btn_guide;
      TextView btnGuide = ViewBindings.findChildViewById(rootView, id);
      if (btnGuide == null) {
        break missingId;
      }

      // The btnCancel field is read from id btn_register_cancel, while the next lookup,
      // btn_register, fills btnRegister; the two ids differ only by that suffix.
      id = R.id.btn_register_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_register;
      TextView btnRegister = ViewBindings.findChildViewById(rootView, id);
      if (btnRegister == null) {
        break missingId;
      }

      return new RegisterBinding((LinearLayout) rootView,
          editId, editPassword, btnGuide, btnCancel, btnRegister);
    }
    // The numeric id is turned into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
