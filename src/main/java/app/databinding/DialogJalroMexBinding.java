/*
 * Builds the view references of the dialog_jalro_mex notice dialog: inflate (one-argument or with
 * a parent) inflates the layout and passes its root to bind. bind looks up fifteen views under the
 * ConstraintLayout root in a fixed order and hands them to the private constructor. The view under
 * R.id.header is not stored as a View; it is wrapped in a MidaNoHeaderBinding, so callers reach
 * the header's own children through the header field. All fields are final and set once, in the
 * constructor.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import sjw.core.monkeysphone.R;

/**
 * Direct references to the views of layout dialog_jalro_mex, resolved once by bind (hand-written in the
 * style of the generated bindings). bind throws when one of them is missing.
 */
public final class DialogJalroMexBinding implements ViewBinding {
  /**
   * The root's ConstraintLayout type comes from the cast in bind; getRoot returns this same
   * instance.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvJalroMexTitle;

  @NonNull
  public final ImageView ivJalroMexClose;

  @NonNull
  public final TextView tvJalroMexDate;

  /**
   * nvJalroMex and nvJalroMexReplace are two separate scroll containers, each found by its own id.
   */
  @NonNull
  public final NestedScrollView nvJalroMex;

  @NonNull
  public final TextView tvSupprtPriceNotificationImportantNotice;

  @NonNull
  public final LinearLayout llJalroMexNormalGuideNotice;

  @NonNull
  public final TextView tvJalroMexNormalNotice;

  @NonNull
  public final TextView tvJalroMexGuideNotice;

  @NonNull
  public final TextView tvJalroMexGreeting;

  @NonNull
  public final ImageView ivMidaNoNotificaitonMonkey;

  /**
   * Holds a nested binding rather than a view; the root of that binding is the view found under
   * R.id.header.
   */
  @NonNull
  public final MidaNoHeaderBinding header;

  @NonNull
  public final TextView tvJalroMexLoadOrEmpty;

  /**
   * bind gives the RecyclerView neither an adapter nor a layout manager; whoever uses the binding
   * sets them before any rows can show.
   */
  @NonNull
  public final RecyclerView rvJalroMex;

  @NonNull
  public final NestedScrollView nvJalroMexReplace;

  @NonNull
  public final ImageView ivJalroMexReplace;

  private DialogJalroMexBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvJalroMexTitle, @NonNull ImageView ivJalroMexClose, @NonNull TextView tvJalroMexDate, @NonNull NestedScrollView nvJalroMex, @NonNull TextView tvSupprtPriceNotificationImportantNotice, @NonNull LinearLayout llJalroMexNormalGuideNotice, @NonNull TextView tvJalroMexNormalNotice, @NonNull TextView tvJalroMexGuideNotice, @NonNull TextView tvJalroMexGreeting, @NonNull ImageView ivMidaNoNotificaitonMonkey, @NonNull MidaNoHeaderBinding header, @NonNull TextView tvJalroMexLoadOrEmpty, @NonNull RecyclerView rvJalroMex, @NonNull NestedScrollView nvJalroMexReplace, @NonNull ImageView ivJalroMexReplace) {
    this.rootView = rootView;
    this.tvJalroMexTitle = tvJalroMexTitle;
    this.ivJalroMexClose = ivJalroMexClose;
    this.tvJalroMexDate = tvJalroMexDate;
    this.nvJalroMex = nvJalroMex;
    this.tvSupprtPriceNotificationImportantNotice = tvSupprtPriceNotificationImportantNotice;
    this.llJalroMexNormalGuideNotice = llJalroMexNormalGuideNotice;
    this.tvJalroMexNormalNotice = tvJalroMexNormalNotice;
    this.tvJalroMexGuideNotice = tvJalroMexGuideNotice;
    this.tvJalroMexGreeting = tvJalroMexGreeting;
    this.ivMidaNoNotificaitonMonkey = ivMidaNoNotificaitonMonkey;
    this.header = header;
    this.tvJalroMexLoadOrEmpty = tvJalroMexLoadOrEmpty;
    this.rvJalroMex = rvJalroMex;
    this.nvJalroMexReplace = nvJalroMexReplace;
    this.ivJalroMexReplace = ivJalroMexReplace;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogJalroMexBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the root gets no LayoutParams from a parent until it is
    // added to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogJalroMexBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Always inflated without attaching; a non-null parent only supplies the root's LayoutParams.
    View root = inflater.inflate(R.layout.dialog_jalro_mex, parent, false);
    // Requires a non-null parent when attachToParent is true; the root is then added as the
    // parent's last child.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogJalroMexBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still set to the missing view's id, which
    // the code after the block turns into the error message.
    missingId: {
      id = R.id.tv_jalro_mex_title;
      // Lookups run top to bottom, so when several views are missing the first in this order is
      // the one reported; for example, a layout lacking both the date and the list reports
      // tv_jalro_mex_date.
      TextView tvJalroMexTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvJalroMexTitle == null) {
        break missingId;
      }

      id = R.id.iv_jalro_mex_close;
      ImageView ivJalroMexClose = ViewBindings.findChildViewById(rootView, id);
      if (ivJalroMexClose == null) {
        break missingId;
      }

      id = R.id.tv_jalro_mex_date;
      TextView tvJalroMexDate = ViewBindings.findChildViewById(rootView, id);
      if (tvJalroMexDate == null) {
        break missingId;
      }

      id = R.id.nv_jalro_mex;
      NestedScrollView nvJalroMex = ViewBindings.findChildViewById(rootView, id);
      if (nvJalroMex == null) {
        break missingId;
      }

      id = R.id.tv_supprt_price_notification_important_notice;
      TextView tvSupprtPriceNotificationImportantNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvSupprtPriceNotificationImportantNotice == null) {
        break missingId;
      }

      id = R.id.ll_jalro_mex_normal_guide_notice;
      LinearLayout llJalroMexNormalGuideNotice = ViewBindings.findChildViewById(rootView, id);
      if (llJalroMexNormalGuideNotice == null) {
        break missingId;
      }

      id = R.id.tv_jalro_mex_normal_notice;
      TextView tvJalroMexNormalNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvJalroMexNormalNotice == null) {
        break missingId;
      }

      id = R.id.tv_jalro_mex_guide_notice;
      TextView tvJalroMexGuideNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvJalroMexGuideNotice == null) {
        break missingId;
      }

      id = R.id.tv_jalro_mex_greeting;
      TextView tvJalroMexGreeting = ViewBindings.findChildViewById(rootView, id);
      if (tvJalroMexGreeting == null) {
        break missingId;
      }

      id = R.id.iv_mida_no_notificaiton_monkey;
      ImageView ivMidaNoNotificaitonMonkey = ViewBindings.findChildViewById(rootView, id);
      if (ivMidaNoNotificaitonMonkey == null) {
        break missingId;
      }

      id = R.id.header;
      // Found as a plain View, because its type is decided by the nested binding that wraps it.
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // The nested bind runs before the remaining ids are checked; if it throws, the views after
      // the header are never looked up.
      MidaNoHeaderBinding binding_header = MidaNoHeaderBinding.bind(header);

      id = R.id.tv_jalro_mex_load_or_empty;
      TextView tvJalroMexLoadOrEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvJalroMexLoadOrEmpty == null) {
        break missingId;
      }

      id = R.id.rv_jalro_mex;
      RecyclerView rvJalroMex = ViewBindings.findChildViewById(rootView, id);
      if (rvJalroMex == null) {
        break missingId;
      }

      id = R.id.nv_jalro_mex_replace;
      NestedScrollView nvJalroMexReplace = ViewBindings.findChildViewById(rootView, id);
      if (nvJalroMexReplace == null) {
        break missingId;
      }

      id = R.id.iv_jalro_mex_replace;
      ImageView ivJalroMexReplace = ViewBindings.findChildViewById(rootView, id);
      if (ivJalroMexReplace == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only once all lookups succeed, and the wrapped header
      // binding, not the raw view, fills the header position.
      return new DialogJalroMexBinding((ConstraintLayout) rootView, tvJalroMexTitle, ivJalroMexClose, tvJalroMexDate, nvJalroMex, tvSupprtPriceNotificationImportantNotice, llJalroMexNormalGuideNotice, tvJalroMexNormalNotice, tvJalroMexGuideNotice, tvJalroMexGreeting, ivMidaNoNotificaitonMonkey, binding_header, tvJalroMexLoadOrEmpty, rvJalroMex, nvJalroMexReplace, ivJalroMexReplace);
    }
    // The name comes back in package:type/entry form; the String may share the label's name
    // because labels and variables are separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
