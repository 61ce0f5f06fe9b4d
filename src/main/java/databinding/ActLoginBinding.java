/*
 * Holds the login screen's two input fields, an image view and four text views, all under a
 * LinearLayout root. inflate builds the view tree and passes it to bind. bind looks up each child
 * by id in a fixed order and calls the private constructor only after every lookup succeeds, so
 * every field of a finished instance is set.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import sjw.core.monkeysphone.R;

/**
 * Direct references to the views of layout act_login, resolved once by bind (hand-written in the
 * style of the generated bindings). bind throws when one of them is missing.
 */
public final class ActLoginBinding implements ViewBinding {
  /**
   * The view the binding was made from; getRoot returns it so the caller can place the whole tree
   * on screen.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etLoginEmail;

  @NonNull
  public final EditText etLoginPassword;

  @NonNull
  public final ImageView ivLoginAutologin;

  @NonNull
  public final TextView btnLoginOk;

  @NonNull
  public final TextView btnLoginFindpass;

  @NonNull
  public final TextView btnLoginJoin;

  @NonNull
  public final TextView btnLoginPreview;

  private ActLoginBinding(@NonNull LinearLayout rootView, @NonNull EditText etLoginEmail, @NonNull EditText etLoginPassword, @NonNull ImageView ivLoginAutologin, @NonNull TextView btnLoginOk, @NonNull TextView btnLoginFindpass, @NonNull TextView btnLoginJoin, @NonNull TextView btnLoginPreview) {
    this.rootView = rootView;
    this.etLoginEmail = etLoginEmail;
    this.etLoginPassword = etLoginPassword;
    this.ivLoginAutologin = ivLoginAutologin;
    this.btnLoginOk = btnLoginOk;
    this.btnLoginFindpass = btnLoginFindpass;
    this.btnLoginJoin = btnLoginJoin;
    this.btnLoginPreview = btnLoginPreview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for a binding with no parent: the root gets no layout params from a container and is
   * not attached to one.
   */
  @NonNull
  public static ActLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed so the inflater can build the root's layout params from it, but
    // attaching is always false here and done by the addView below; with attachToParent true,
    // parent must not be null because addView is called on it.
    View root = inflater.inflate(R.layout.act_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActLoginBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before searching, so a break leaves id holding the first view, in this
    // order, that was not found; the views after it are never searched.
    missingId: {
      id = R.id.et_login_email;
      // findChildViewById searches the descendants of rootView, not rootView itself; its generic
      // result is cast to the declared type on assignment, so a view of another class under this
      // id throws ClassCastException instead of breaking out.
      EditText etLoginEmail = ViewBindings.findChildViewById(rootView, id);
      if (etLoginEmail == null) {
        break missingId;
      }

      id = R.id.et_login_password;
      EditText etLoginPassword = ViewBindings.findChildViewById(rootView, id);
      if (etLoginPassword == null) {
        break missingId;
      }

      id = R.id.iv_login_autologin;
      ImageView ivLoginAutologin = ViewBindings.findChildViewById(rootView, id);
      if (ivLoginAutologin == null) {
        break missingId;
      }

      id = R.id.btn_login_ok;
      TextView btnLoginOk = ViewBindings.findChildViewById(rootView, id);
      if (btnLoginOk == null) {
        break missingId;
      }

      id = R.id.btn_login_findpass;
      TextView btnLoginFindpass = ViewBindings.findChildViewById(rootView, id);
      if (btnLoginFindpass == null) {
        break missingId;
      }

      id = R.id.btn_login_join;
      TextView btnLoginJoin = ViewBindings.findChildViewById(rootView, id);
      if (btnLoginJoin == null) {
        break missingId;
      }

      id = R.id.btn_login_preview;
      TextView btnLoginPreview = ViewBindings.findChildViewById(rootView, id);
      if (btnLoginPreview == null) {
        break missingId;
      }

      // rootView must itself be a LinearLayout, or this cast throws.
      return new ActLoginBinding((LinearLayout) rootView, etLoginEmail, etLoginPassword, ivLoginAutologin, btnLoginOk, btnLoginFindpass, btnLoginJoin, btnLoginPreview);
    }
    // The label above and this local share the name missingId without conflict, since Java keeps
    // labels and variables apart; getResourceName gives text of the form pkg:id/btn_login_ok for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
