/*
 * Builds the sign-up form's view references in one pass: inflate creates the
 * include_obvavia_signup_base tree and hands its root to bind. bind looks up the eleven child
 * views in a fixed order and passes them, with the root, to the private constructor. The fields
 * are final and set only there, so once a binding exists every view reference in it stays the same
 * for its lifetime. getRoot returns the same LinearLayout that bind was given, for the caller to
 * place in a screen or dialog.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sjw.core.monkeysphone.R;

/**
 * Direct references to the views of layout include_obvavia_signup_base, resolved once by bind (hand-written in the
 * style of the generated bindings). bind throws when one of them is missing.
 */
public final class BaseFragment implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; its LinearLayout type comes from the cast in
   * bind, which runs after every child lookup has succeeded.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvObvaviaSignupMail;

  @NonNull
  public final TextView tvObvaviaSignupName;

  @NonNull
  public final TextView tvObvaviaSignupPhone;

  @NonNull
  public final TextView btnObvaviaSignupServiceTypePrivate;

  @NonNull
  public final TextView btnObvaviaSignupServiceTypeCompany;

  @NonNull
  public final TextView btnObvaviaSignupTypeNew;

  @NonNull
  public final TextView btnObvaviaSignupTypeChange;

  /**
   * The only EditText of the form, so it is the one field here typed to accept text; the other
   * inputs are TextViews and the sign-up control is a Button.
   */
  @NonNull
  public final EditText etObvaviaSignupContact;

  @NonNull
  public final TextView btnObvaviaSignupAgreeTerms;

  @NonNull
  public final TextView btnObvaviaSignupAgreePrivacy;

  @NonNull
  public final Button btnObvaviaGoToSignUp;

  /**
   * Private, so a binding can only come from bind (inflate also goes through bind), which has
   * already checked every argument for null.
   */
  private BaseFragment(@NonNull LinearLayout rootView, @NonNull TextView tvObvaviaSignupMail, @NonNull TextView tvObvaviaSignupName, @NonNull TextView tvObvaviaSignupPhone, @NonNull TextView btnObvaviaSignupServiceTypePrivate, @NonNull TextView btnObvaviaSignupServiceTypeCompany, @NonNull TextView btnObvaviaSignupTypeNew, @NonNull TextView btnObvaviaSignupTypeChange, @NonNull EditText etObvaviaSignupContact, @NonNull TextView btnObvaviaSignupAgreeTerms, @NonNull TextView btnObvaviaSignupAgreePrivacy, @NonNull Button btnObvaviaGoToSignUp) {
    this.rootView = rootView;
    this.tvObvaviaSignupMail = tvObvaviaSignupMail;
    this.tvObvaviaSignupName = tvObvaviaSignupName;
    this.tvObvaviaSignupPhone = tvObvaviaSignupPhone;
    this.btnObvaviaSignupServiceTypePrivate = btnObvaviaSignupServiceTypePrivate;
    this.btnObvaviaSignupServiceTypeCompany = btnObvaviaSignupServiceTypeCompany;
    this.btnObvaviaSignupTypeNew = btnObvaviaSignupTypeNew;
    this.btnObvaviaSignupTypeChange = btnObvaviaSignupTypeChange;
    this.etObvaviaSignupContact = etObvaviaSignupContact;
    this.btnObvaviaSignupAgreeTerms = btnObvaviaSignupAgreeTerms;
    this.btnObvaviaSignupAgreePrivacy = btnObvaviaSignupAgreePrivacy;
    this.btnObvaviaGoToSignUp = btnObvaviaGoToSignUp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseFragment inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated with attachToRoot false even when attaching: a non-null parent then only supplies
    // LayoutParams for the root, and the add happens below, so bind runs on the same root in both
    // cases.
    View root = inflater.inflate(R.layout.include_obvavia_signup_base, parent, false);
    // When attachToParent is true, parent must be non-null; the root is added as the parent's last
    // child.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseFragment bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump straight to the throw below while id still
    // holds the missing view's resource id; reaching the return means all eleven lookups
    // succeeded.
    missingId: {
      id = R.id.tv_obvavia_signup_mail;
      // findChildViewById searches rootView's descendants, not rootView itself. Because the
      // lookups run in a fixed order, only the first missing view is reported: if both the name
      // and phone views are absent, the error names tv_obvavia_signup_name.
      TextView tvObvaviaSignupMail = ViewBindings.findChildViewById(rootView, id);
      if (tvObvaviaSignupMail == null) {
        break missingId;
      }

      id = R.id.tv_obvavia_signup_name;
      TextView tvObvaviaSignupName = ViewBindings.findChildViewById(rootView, id);
      if (tvObvaviaSignupName == null) {
        break missingId;
      }

      id = R.id.tv_obvavia_signup_phone;
      TextView tvObvaviaSignupPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvObvaviaSignupPhone == null) {
        break missingId;
      }

      id = R.id.btn_obvavia_signup_service_type_private;
      TextView btnObvaviaSignupServiceTypePrivate = ViewBindings.findChildViewById(rootView, id);
      if (btnObvaviaSignupServiceTypePrivate == null) {
        break missingId;
      }

      id = R.id.btn_obvavia_signup_service_type_company;
      TextView btnObvaviaSignupServiceTypeCompany = ViewBindings.findChildViewById(rootView, id);
      if (btnObvaviaSignupServiceTypeCompany == null) {
        break missingId;
      }

      id = R.id.btn_obvavia_signup_type_new;
      TextView btnObvaviaSignupTypeNew = ViewBindings.findChildViewById(rootView, id);
      if (btnObvaviaSignupTypeNew == null) {
        break missingId;
      }

      id = R.id.btn_obvavia_signup_type_change;
      TextView btnObvaviaSignupTypeChange = ViewBindings.findChildViewById(rootView, id);
      if (btnObvaviaSignupTypeChange == null) {
        break missingId;
      }

      id = R.id.et_obvavia_signup_contact;
      EditText etObvaviaSignupContact = ViewBindings.findChildViewById(rootView, id);
      if (etObvaviaSignupContact == null) {
        break missingId;
      }

      id = R.id.btn_obvavia_signup_agree_terms;
      TextView btnObvaviaSignupAgreeTerms = ViewBindings.findChildViewById(rootView, id);
      if (btnObvaviaSignupAgreeTerms == null) {
        break missingId;
      }

      id = R.id.btn_obvavia_signup_agree_privacy;
      TextView btnObvaviaSignupAgreePrivacy = ViewBindings.findChildViewById(rootView, id);
      if (btnObvaviaSignupAgreePrivacy == null) {
        break missingId;
      }

      id = R.id.btn_obvavia_go_to_sign_up;
      // The lookup is generic, so this assignment casts the found view to Button; a view of this
      // id that is not a Button fails here with ClassCastException rather than with the
      // missing-view error.
      Button btnObvaviaGoToSignUp = ViewBindings.findChildViewById(rootView, id);
      if (btnObvaviaGoToSignUp == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all lookups succeed; a layout whose root is
      // another type throws ClassCastException at this point.
      return new BaseFragment((LinearLayout) rootView, tvObvaviaSignupMail, tvObvaviaSignupName, tvObvaviaSignupPhone, btnObvaviaSignupServiceTypePrivate, btnObvaviaSignupServiceTypeCompany, btnObvaviaSignupTypeNew, btnObvaviaSignupTypeChange, etObvaviaSignupContact, btnObvaviaSignupAgreeTerms, btnObvaviaSignupAgreePrivacy, btnObvaviaGoToSignUp);
    }
    // getResourceName gives the package:type/entry form of the id left by the failed lookup. The
    // local String can share the label's name because labels and variables live in separate
    // namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
