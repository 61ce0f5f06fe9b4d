/*
 * Holds the views of a signup confirmation form: date and applicant labels; business, contact,
 * before-agent, bank and birth input fields; a financial-consent control; company and CEO file
 * upload rows; a signature area; and a preview button. inflate creates the layout tree and passes
 * it to bind. bind resolves all twenty-eight child ids in a fixed order and builds the instance
 * only when every one is found. Callers then hold one object and read each view through a public
 * final field, while the root is reached only through getRoot.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
 * Direct references to the views of layout include_obvavia_signup_confirm, resolved once by bind (hand-written in the
 * style of the generated bindings). bind throws when one of them is missing.
 */
public final class IncludedHeaderBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. bind casts the incoming view to LinearLayout, so a layout with a
   * different root type fails with ClassCastException before the constructor runs.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Date and applicant are plain TextView fields, while the business, contact, before-agent, bank
   * and birth entries that follow are EditText, so those accept user input.
   */
  @NonNull
  public final TextView tvObvaviaSignupConfirmDate;

  @NonNull
  public final TextView tvObvaviaSignupConfirmApplicant;

  @NonNull
  public final EditText etObvaviaSignupConfirmBizNumber;

  @NonNull
  public final EditText etObvaviaSignupConfirmCompanyName;

  @NonNull
  public final EditText etObvaviaSignupConfirmCeoName;

  @NonNull
  public final EditText etObvaviaSignupConfirmPhone;

  @NonNull
  public final EditText etObvaviaSignupConfirmFax;

  @NonNull
  public final EditText etObvaviaSignupConfirmEmail;

  /**
   * Typed as LinearLayout. The field, the constructor parameter and the local in bind must name
   * the same class, because the lookup's generic result is checked on assignment and a layout
   * element of another type throws ClassCastException there.
   */
  @NonNull
  public final LinearLayout clEaseSignupConfirmBeforeAgent;

  @NonNull
  public final EditText etObvaviaSignupConfirmBeforeAgent;

  @NonNull
  public final EditText etObvaviaSignupConfirmBeforeAgentManager;

  @NonNull
  public final EditText etObvaviaSignupConfirmBeforeAgentPhone;

  @NonNull
  public final EditText etObvaviaSignupConfirmBank;

  @NonNull
  public final EditText etObvaviaSignupConfirmAccountNumber;

  @NonNull
  public final EditText etObvaviaSignupConfirmAccountHolder;

  @NonNull
  public final EditText etObvaviaSignupConfirmBirth;

  /**
   * Typed as TextView although its id begins with btn, so Button-specific API is not available
   * through this field. Changing the type to Button requires the layout element to be a Button or
   * a subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final TextView btnObvaviaSignupConfirmAgreeFinancial;

  /**
   * The company upload controls are a Button, an ImageView and an uploaded-state TextView. The CEO
   * controls below repeat the same three types in the same order.
   */
  @NonNull
  public final Button btnObvaviaSignupConfirmFileCompany;

  @NonNull
  public final ImageView ivObvaviaSignupConfirmFileCompany;

  @NonNull
  public final TextView tvObvaviaSignupConfirmFileCompanyUploaded;

  @NonNull
  public final Button btnObvaviaSignupConfirmFileCeo;

  @NonNull
  public final ImageView ivObvaviaSignupConfirmFileCeo;

  @NonNull
  public final TextView tvObvaviaSignupConfirmFileCeoUploaded;

  /**
   * Signature area, followed by its hint TextView and two ImageView fields. bind finds each of
   * these by id anywhere under the root, not only among the direct children of this LinearLayout.
   */
  @NonNull
  public final LinearLayout clObvaviaSignupConfirmSignature;

  @NonNull
  public final TextView tvObvaviaSignupConfirmSignatureHint;

  @NonNull
  public final ImageView ivObvaviaSignupConfirmSignatureName;

  @NonNull
  public final ImageView ivObvaviaSignupConfirmSignature;

  @NonNull
  public final Button btnObvaviaSignupConfirmShowPreview;

  /**
   * Private, so instances come only from bind, which passes only views it has already found
   * non-null. Many parameters share a type (fourteen are EditText), so a swapped argument in
   * bind's call still compiles and silently binds a field to the wrong view. Keep the argument
   * order identical to this parameter list.
   */
  private IncludedHeaderBinding(@NonNull LinearLayout rootView, @NonNull TextView tvObvaviaSignupConfirmDate, @NonNull TextView tvObvaviaSignupConfirmApplicant, @NonNull EditText etObvaviaSignupConfirmBizNumber, @NonNull EditText etObvaviaSignupConfirmCompanyName, @NonNull EditText etObvaviaSignupConfirmCeoName, @NonNull EditText etObvaviaSignupConfirmPhone, @NonNull EditText etObvaviaSignupConfirmFax, @NonNull EditText etObvaviaSignupConfirmEmail, @NonNull LinearLayout clEaseSignupConfirmBeforeAgent, @NonNull EditText etObvaviaSignupConfirmBeforeAgent, @NonNull EditText etObvaviaSignupConfirmBeforeAgentManager, @NonNull EditText etObvaviaSignupConfirmBeforeAgentPhone, @NonNull EditText etObvaviaSignupConfirmBank, @NonNull EditText etObvaviaSignupConfirmAccountNumber, @NonNull EditText etObvaviaSignupConfirmAccountHolder, @NonNull EditText etObvaviaSignupConfirmBirth, @NonNull TextView btnObvaviaSignupConfirmAgreeFinancial, @NonNull Button btnObvaviaSignupConfirmFileCompany, @NonNull ImageView ivObvaviaSignupConfirmFileCompany, @NonNull TextView tvObvaviaSignupConfirmFileCompanyUploaded, @NonNull Button btnObvaviaSignupConfirmFileCeo, @NonNull ImageView ivObvaviaSignupConfirmFileCeo, @NonNull TextView tvObvaviaSignupConfirmFileCeoUploaded, @NonNull LinearLayout clObvaviaSignupConfirmSignature, @NonNull TextView tvObvaviaSignupConfirmSignatureHint, @NonNull ImageView ivObvaviaSignupConfirmSignatureName, @NonNull ImageView ivObvaviaSignupConfirmSignature, @NonNull Button btnObvaviaSignupConfirmShowPreview) {
    this.rootView = rootView;
    this.tvObvaviaSignupConfirmDate = tvObvaviaSignupConfirmDate;
    this.tvObvaviaSignupConfirmApplicant = tvObvaviaSignupConfirmApplicant;
    this.etObvaviaSignupConfirmBizNumber = etObvaviaSignupConfirmBizNumber;
    this.etObvaviaSignupConfirmCompanyName = etObvaviaSignupConfirmCompanyName;
    this.etObvaviaSignupConfirmCeoName = etObvaviaSignupConfirmCeoName;
    this.etObvaviaSignupConfirmPhone = etObvaviaSignupConfirmPhone;
    this.etObvaviaSignupConfirmFax = etObvaviaSignupConfirmFax;
    this.etObvaviaSignupConfirmEmail = etObvaviaSignupConfirmEmail;
    this.clEaseSignupConfirmBeforeAgent = clEaseSignupConfirmBeforeAgent;
    this.etObvaviaSignupConfirmBeforeAgent = etObvaviaSignupConfirmBeforeAgent;
    this.etObvaviaSignupConfirmBeforeAgentManager = etObvaviaSignupConfirmBeforeAgentManager;
    this.etObvaviaSignupConfirmBeforeAgentPhone = etObvaviaSignupConfirmBeforeAgentPhone;
    this.etObvaviaSignupConfirmBank = etObvaviaSignupConfirmBank;
    this.etObvaviaSignupConfirmAccountNumber = etObvaviaSignupConfirmAccountNumber;
    this.etObvaviaSignupConfirmAccountHolder = etObvaviaSignupConfirmAccountHolder;
    this.etObvaviaSignupConfirmBirth = etObvaviaSignupConfirmBirth;
    this.btnObvaviaSignupConfirmAgreeFinancial = btnObvaviaSignupConfirmAgreeFinancial;
    this.btnObvaviaSignupConfirmFileCompany = btnObvaviaSignupConfirmFileCompany;
    this.ivObvaviaSignupConfirmFileCompany = ivObvaviaSignupConfirmFileCompany;
    this.tvObvaviaSignupConfirmFileCompanyUploaded = tvObvaviaSignupConfirmFileCompanyUploaded;
    this.btnObvaviaSignupConfirmFileCeo = btnObvaviaSignupConfirmFileCeo;
    this.ivObvaviaSignupConfirmFileCeo = ivObvaviaSignupConfirmFileCeo;
    this.tvObvaviaSignupConfirmFileCeoUploaded = tvObvaviaSignupConfirmFileCeoUploaded;
    this.clObvaviaSignupConfirmSignature = clObvaviaSignupConfirmSignature;
    this.tvObvaviaSignupConfirmSignatureHint = tvObvaviaSignupConfirmSignatureHint;
    this.ivObvaviaSignupConfirmSignatureName = ivObvaviaSignupConfirmSignatureName;
    this.ivObvaviaSignupConfirmSignature = ivObvaviaSignupConfirmSignature;
    this.btnObvaviaSignupConfirmShowPreview = btnObvaviaSignupConfirmShowPreview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Callers pass parent and attachToParent explicitly. A non-null parent with false gives the root
   * that parent's layout params without adding it to the parent.
   */
  @NonNull
  public static IncludedHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false here and attaching is done by addView below. That addView needs a
    // non-null parent whenever attachToParent is true, or it throws NullPointerException.
    View root = inflater.inflate(R.layout.include_obvavia_signup_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludedHeaderBinding bind(@NonNull View rootView) {
    // The labeled block lets any failed lookup jump past the return with break missingId. The
    // String declared after the block reuses that name, which Java allows because labels and
    // variables live in separate namespaces.
    int id;
    missingId: {
      // Lookup order fixes which id is reported when several are missing. Only the first failure
      // is named, since the break leaves the block at once and id keeps that value.
      id = R.id.tv_obvavia_signup_confirm_date;
      TextView tvObvaviaSignupConfirmDate = ViewBindings.findChildViewById(rootView, id);
      if (tvObvaviaSignupConfirmDate == null) {
        break missingId;
      }

      id = R.id.tv_obvavia_signup_confirm_applicant;
      TextView tvObvaviaSignupConfirmApplicant = ViewBindings.findChildViewById(rootView, id);
      if (tvObvaviaSignupConfirmApplicant == null) {
        break missingId;
      }

      // findChildViewById searches the children of rootView and their descendants but never
      // rootView itself, so none of these ids can sit on the root view.
      id = R.id.et_obvavia_signup_confirm_biz_number;
      EditText etObvaviaSignupConfirmBizNumber = ViewBindings.findChildViewById(rootView, id);
      if (etObvaviaSignupConfirmBizNumber == null) {
        break missingId;
      }

      id = R.id.et_obvavia_signup_confirm_company_name;
      EditText etObvaviaSignupConfirmCompanyName = ViewBindings.findChildViewById(rootView, id);
      if (etObvaviaSignupConfirmCompanyName == null) {
        break missingId;
      }

      id = R.id.et_obvavia_signup_confirm_ceo_name;
      EditText etObvaviaSignupConfirmCeoName = ViewBindings.findChildViewById(rootView, id);
      if (etObvaviaSignupConfirmCeoName == null) {
        break missingId;
      }

      id = R.id.et_obvavia_signup_confirm_phone;
      EditText etObvaviaSignupConfirmPhone = ViewBindings.findChildViewById(rootView, id);
      if (etObvaviaSignupConfirmPhone == null) {
        break missingId;
      }

      id = R.id.et_obvavia_signup_confirm_fax;
      EditText etObvaviaSignupConfirmFax = ViewBindings.findChildViewById(rootView, id);
      if (etObvaviaSignupConfirmFax == null) {
        break missingId;
      }

      id = R.id.et_obvavia_signup_confirm_email;
      EditText etObvaviaSignupConfirmEmail = ViewBindings.findChildViewById(rootView, id);
      if (etObvaviaSignupConfirmEmail == null) {
        break missingId;
      }

      id = R.id.cl_ease_signup_confirm_before_agent;
      LinearLayout clEaseSignupConfirmBeforeAgent = ViewBindings.findChildViewById(rootView, id);
      if (clEaseSignupConfirmBeforeAgent == null) {
        break missingId;
      }

      id = R.id.et_obvavia_signup_confirm_before_agent;
      EditText etObvaviaSignupConfirmBeforeAgent = ViewBindings.findChildViewById(rootView, id);
      if (etObvaviaSignupConfirmBeforeAgent == null) {
        break missingId;
      }

      id = R.id.et_obvavia_signup_confirm_before_agent_manager;
      EditText etObvaviaSignupConfirmBeforeAgentManager = ViewBindings.findChildViewById(rootView, id);
      if (etObvaviaSignupConfirmBeforeAgentManager == null) {
        break missingId;
      }

      id = R.id.et_obvavia_signup_confirm_before_agent_phone;
      EditText etObvaviaSignupConfirmBeforeAgentPhone = ViewBindings.findChildViewById(rootView, id);
      if (etObvaviaSignupConfirmBeforeAgentPhone == null) {
        break missingId;
      }

      id = R.id.et_obvavia_signup_confirm_bank;
      EditText etObvaviaSignupConfirmBank = ViewBindings.findChildViewById(rootView, id);
      if (etObvaviaSignupConfirmBank == null) {
        break missingId;
      }

      id = R.id.et_obvavia_signup_confirm_account_number;
      EditText etObvaviaSignupConfirmAccountNumber = ViewBindings.findChildViewById(rootView, id);
      if (etObvaviaSignupConfirmAccountNumber == null) {
        break missingId;
      }

      id = R.id.et_obvavia_signup_confirm_account_holder;
      EditText etObvaviaSignupConfirmAccountHolder = ViewBindings.findChildViewById(rootView, id);
      if (etObvaviaSignupConfirmAccountHolder == null) {
        break missingId;
      }

      id = R.id.et_obvavia_signup_confirm_birth;
      EditText etObvaviaSignupConfirmBirth = ViewBindings.findChildViewById(rootView, id);
      if (etObvaviaSignupConfirmBirth == null) {
        break missingId;
      }

      // Looked up as TextView to match its field. A Button element would still pass here because
      // Button extends TextView.
      id = R.id.btn_obvavia_signup_confirm_agree_financial;
      TextView btnObvaviaSignupConfirmAgreeFinancial = ViewBindings.findChildViewById(rootView, id);
      if (btnObvaviaSignupConfirmAgreeFinancial == null) {
        break missingId;
      }

      id = R.id.btn_obvavia_signup_confirm_file_company;
      Button btnObvaviaSignupConfirmFileCompany = ViewBindings.findChildViewById(rootView, id);
      if (btnObvaviaSignupConfirmFileCompany == null) {
        break missingId;
      }

      id = R.id.iv_obvavia_signup_confirm_file_company;
      ImageView ivObvaviaSignupConfirmFileCompany = ViewBindings.findChildViewById(rootView, id);
      if (ivObvaviaSignupConfirmFileCompany == null) {
        break missingId;
      }

      id = R.id.tv_obvavia_signup_confirm_file_company_uploaded;
      TextView tvObvaviaSignupConfirmFileCompanyUploaded = ViewBindings.findChildViewById(rootView, id);
      if (tvObvaviaSignupConfirmFileCompanyUploaded == null) {
        break missingId;
      }

      id = R.id.btn_obvavia_signup_confirm_file_ceo;
      Button btnObvaviaSignupConfirmFileCeo = ViewBindings.findChildViewById(rootView, id);
      if (btnObvaviaSignupConfirmFileCeo == null) {
        break missingId;
      }

      // Worked case: if the layout lacks iv_obvavia_signup_confirm_file_ceo, the first twenty-one
      // lookups succeed and this twenty-second one fails. id still holds this id, and the
      // remaining six lookups are skipped.
      id = R.id.iv_obvavia_signup_confirm_file_ceo;
      ImageView ivObvaviaSignupConfirmFileCeo = ViewBindings.findChildViewById(rootView, id);
      if (ivObvaviaSignupConfirmFileCeo == null) {
        break missingId;
      }

      id = R.id.tv_obvavia_signup_confirm_file_ceo_uploaded;
      TextView tvObvaviaSignupConfirmFileCeoUploaded = ViewBindings.findChildViewById(rootView, id);
      if (tvObvaviaSignupConfirmFileCeoUploaded == null) {
        break missingId;
      }

      id = R.id.cl_obvavia_signup_confirm_signature;
      LinearLayout clObvaviaSignupConfirmSignature = ViewBindings.findChildViewById(rootView, id);
      if (clObvaviaSignupConfirmSignature == null) {
        break missingId;
      }

      id = R.id.tv_obvavia_signup_confirm_signature_hint;
      TextView tvObvaviaSignupConfirmSignatureHint = ViewBindings.findChildViewById(rootView, id);
      if (tvObvaviaSignupConfirmSignatureHint == null) {
        break missingId;
      }

      id = R.id.iv_obvavia_signup_confirm_signature_name;
      ImageView ivObvaviaSignupConfirmSignatureName = ViewBindings.findChildViewById(rootView, id);
      if (ivObvaviaSignupConfirmSignatureName == null) {
        break missingId;
      }

      id = R.id.iv_obvavia_signup_confirm_signature;
      ImageView ivObvaviaSignupConfirmSignature = ViewBindings.findChildViewById(rootView, id);
      if (ivObvaviaSignupConfirmSignature == null) {
        break missingId;
      }

      // Last lookup. A failure here means all twenty-seven earlier views were found, and only this
      // id is reported.
      id = R.id.btn_obvavia_signup_confirm_show_preview;
      Button btnObvaviaSignupConfirmShowPreview = ViewBindings.findChildViewById(rootView, id);
      if (btnObvaviaSignupConfirmShowPreview == null) {
        break missingId;
      }

      // Reached only after all twenty-eight lookups succeed. The positional argument list must
      // follow the constructor's parameter order exactly.
      return new IncludedHeaderBinding((LinearLayout) rootView, tvObvaviaSignupConfirmDate, tvObvaviaSignupConfirmApplicant, etObvaviaSignupConfirmBizNumber, etObvaviaSignupConfirmCompanyName, etObvaviaSignupConfirmCeoName, etObvaviaSignupConfirmPhone, etObvaviaSignupConfirmFax, etObvaviaSignupConfirmEmail, clEaseSignupConfirmBeforeAgent, etObvaviaSignupConfirmBeforeAgent, etObvaviaSignupConfirmBeforeAgentManager, etObvaviaSignupConfirmBeforeAgentPhone, etObvaviaSignupConfirmBank, etObvaviaSignupConfirmAccountNumber, etObvaviaSignupConfirmAccountHolder, etObvaviaSignupConfirmBirth, btnObvaviaSignupConfirmAgreeFinancial, btnObvaviaSignupConfirmFileCompany, ivObvaviaSignupConfirmFileCompany, tvObvaviaSignupConfirmFileCompanyUploaded, btnObvaviaSignupConfirmFileCeo, ivObvaviaSignupConfirmFileCeo, tvObvaviaSignupConfirmFileCeoUploaded, clObvaviaSignupConfirmSignature, tvObvaviaSignupConfirmSignatureHint, ivObvaviaSignupConfirmSignatureName, ivObvaviaSignupConfirmSignature, btnObvaviaSignupConfirmShowPreview);
    }
    // getResourceName turns the stored integer id into a package:type/entry string for the
    // message. It throws Resources.NotFoundException if the id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers need no try block. Code that wants to recover from a
    // missing view must catch NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
