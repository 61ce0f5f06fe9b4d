/*
 * Gives code typed access to the views of the drawer layout: sixteen text views plus an included
 * support menu, which is exposed as its own DrawerSupportMenuBinding. bind resolves each view by
 * id in a fixed order and throws on the first one missing. For the support menu it finds the
 * included root and delegates to DrawerSupportMenuBinding.bind, so a gap inside that sub-layout is
 * reported by the nested bind. Only a complete set reaches the private constructor.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import sjw.core.monkeysphone.R;

/**
 * Direct references to the views of layout drawer, resolved once by bind (hand-written in the
 * style of the generated bindings). bind throws when one of them is missing.
 */
public final class DrawerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView mailText;

  @NonNull
  public final TextView payStatusText;

  @NonNull
  public final TextView btnVipAuth;

  /**
   * Holds a binding rather than a view, so callers reach the included layout's children through
   * supportMenu.btnCall and the like, and its root through supportMenu.getRoot().
   */
  @NonNull
  public final DrawerSupportMenuBinding supportMenu;

  @NonNull
  public final TextView btnCoupon;

  @NonNull
  public final TextView btnCouponInput;

  @NonNull
  public final TextView btnGuide;

  @NonNull
  public final TextView btnDeviceMove;

  @NonNull
  public final TextView btnHomepage;

  @NonNull
  public final TextView btnTerms;

  @NonNull
  public final TextView btnTermsAgree;

  @NonNull
  public final TextView btnPassword;

  @NonNull
  public final TextView btnSettings;

  @NonNull
  public final TextView btnLogout;

  @NonNull
  public final TextView currentVersionText;

  @NonNull
  public final TextView latestVersionText;

  /**
   * Private, so bind is the only caller. Its argument order must be followed exactly, because most
   * parameters are TextViews and a swap would compile unnoticed.
   */
  private DrawerBinding(@NonNull LinearLayout rootView, @NonNull TextView nameText, @NonNull TextView mailText, @NonNull TextView payStatusText, @NonNull TextView btnVipAuth, @NonNull DrawerSupportMenuBinding supportMenu, @NonNull TextView btnCoupon, @NonNull TextView btnCouponInput, @NonNull TextView btnGuide, @NonNull TextView btnDeviceMove, @NonNull TextView btnHomepage, @NonNull TextView btnTerms, @NonNull TextView btnTermsAgree, @NonNull TextView btnPassword, @NonNull TextView btnSettings, @NonNull TextView btnLogout, @NonNull TextView currentVersionText, @NonNull TextView latestVersionText) {
    this.rootView = rootView;
    this.nameText = nameText;
    this.mailText = mailText;
    this.payStatusText = payStatusText;
    this.btnVipAuth = btnVipAuth;
    this.supportMenu = supportMenu;
    this.btnCoupon = btnCoupon;
    this.btnCouponInput = btnCouponInput;
    this.btnGuide = btnGuide;
    this.btnDeviceMove = btnDeviceMove;
    this.btnHomepage = btnHomepage;
    this.btnTerms = btnTerms;
    this.btnTermsAgree = btnTermsAgree;
    this.btnPassword = btnPassword;
    this.btnSettings = btnSettings;
    this.btnLogout = btnLogout;
    this.currentVersionText = currentVersionText;
    this.latestVersionText = latestVersionText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the drawer root's layout_* attributes are not turned into params.
   * Callers that need those should use the three-argument form.
   */
  @NonNull
  public static DrawerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrawerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToParent is passed as false and the view is added by hand afterwards, so the returned
    // binding always wraps the drawer root itself. parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.drawer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrawerBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so that, after a break, it still holds the id whose lookup
    // returned null.
    int id;
    // Each step sets id, then searches the descendants of rootView and breaks on null. The
    // exception therefore names the first missing view in this order. Example: if btn_vip_auth is
    // absent, the three text lookups before it succeed, id becomes R.id.btn_vip_auth, and the
    // support menu is never reached.
    missingId: {
      id = R.id.name_text;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.mail_text;
      TextView mailText = ViewBindings.findChildViewById(rootView, id);
      if (mailText == null) {
        break missingId;
      }

      id = R.id.pay_status_text;
      TextView payStatusText = ViewBindings.findChildViewById(rootView, id);
      if (payStatusText == null) {
        break missingId;
      }

      id = R.id.btn_vip_auth;
      TextView btnVipAuth = ViewBindings.findChildViewById(rootView, id);
      if (btnVipAuth == null) {
        break missingId;
      }

      // Only the included root is looked up here. Its children are resolved by the nested bind on
      // the next step.
      id = R.id.support_menu;
      View supportMenu = ViewBindings.findChildViewById(rootView, id);
      if (supportMenu == null) {
        break missingId;
      }
      // If the included layout lacks one of its own ids, this call throws its own
      // NullPointerException naming that id. It also casts the included root to LinearLayout, so a
      // different root type fails here.
      DrawerSupportMenuBinding binding_supportMenu = DrawerSupportMenuBinding.bind(supportMenu);

      id = R.id.btn_coupon;
      TextView btnCoupon = ViewBindings.findChildViewById(rootView, id);
      if (btnCoupon == null) {
        break missingId;
      }

      id = R.id.btn_coupon_input;
      TextView btnCouponInput = ViewBindings.findChildViewById(rootView, id);
      if (btnCouponInput == null) {
        break missingId;
      }

      id = R.id.btn_guide;
      TextView btnGuide = ViewBindings.findChildViewById(rootView, id);
      if (btnGuide == null) {
        break missingId;
      }

      id = R.id.btn_device_move;
      TextView btnDeviceMove = ViewBindings.findChildViewById(rootView, id);
      if (btnDeviceMove == null) {
        break missingId;
      }

      id = R.id.btn_homepage;
      TextView btnHomepage = ViewBindings.findChildViewById(rootView, id);
      if (btnHomepage == null) {
        break missingId;
      }

      id = R.id.btn_terms;
      TextView btnTerms = ViewBindings.findChildViewById(rootView, id);
      if (btnTerms == null) {
        break missingId;
      }

      id = R.id.btn_terms_agree;
      TextView btnTermsAgree = ViewBindings.findChildViewById(rootView, id);
      if (btnTermsAgree == null) {
        break missingId;
      }

      id = R.id.btn_password;
      TextView btnPassword = ViewBindings.findChildViewById(rootView, id);
      if (btnPassword == null) {
        break missingId;
      }

      id = R.id.btn_settings;
      TextView btnSettings = ViewBindings.findChildViewById(rootView, id);
      if (btnSettings == null) {
        break missingId;
      }

      id = R.id.btn_logout;
      TextView btnLogout = ViewBindings.findChildViewById(rootView, id);
      if (btnLogout == null) {
        break missingId;
      }

      id = R.id.current_version_text;
      TextView currentVersionText = ViewBindings.findChildViewById(rootView, id);
      if (currentVersionText == null) {
        break missingId;
      }

      id = R.id.latest_version_text;
      TextView latestVersionText = ViewBindings.findChildViewById(rootView, id);
      if (latestVersionText == null) {
        break missingId;
      }

      // Reached only when every lookup, including the nested support menu binding, succeeded.
      return new DrawerBinding((LinearLayout) rootView, nameText, mailText, payStatusText, btnVipAuth, binding_supportMenu, btnCoupon, btnCouponInput, btnGuide, btnDeviceMove, btnHomepage, btnTerms, btnTermsAgree, btnPassword, btnSettings, btnLogout, currentVersionText, latestVersionText);
    }
    // getResourceName maps the stored numeric id to a name of the form package:id/entry for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
