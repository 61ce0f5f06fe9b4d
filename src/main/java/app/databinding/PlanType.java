/*
 * Binds the dialog_consulting_form layout to a ConstraintLayout root. inflate creates the layout
 * and passes it to bind, which finds the close icon, two list tabs, the notice, the list container
 * and two action texts in a fixed order. The binding exists only if all seven are present.
 * Everything is fixed at construction, and the class holds no other state.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import sjw.core.monkeysphone.R;

/**
 * Views of the consulting form picker (dialog_consulting_form: close, the integrated/split tabs, notice, list container, no-form and confirm), resolved once by bind (hand-written in the style of the generated bindings; the picker names it PlanType); bind throws when one is missing.
 */
public final class PlanType implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final TextView tvPrintConsultingTonghabList;

  @NonNull
  public final TextView tvPrintConsultingBunhalList;

  @NonNull
  public final TextView tvPrintConsultingNotice;

  /**
   * bind checks only that this FrameLayout exists; nothing inside it is bound here.
   */
  @NonNull
  public final FrameLayout listContainer;

  @NonNull
  public final TextView btnNoForm;

  @NonNull
  public final TextView btnConfirm;

  /**
   * bind passes these arguments by position in lookup order. Five of them are TextViews, so a
   * reordering compiles silently; keep this list and the call at the end of bind in step.
   */
  private PlanType(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnClose,
      @NonNull TextView tvPrintConsultingTonghabList,
      @NonNull TextView tvPrintConsultingBunhalList,
      @NonNull TextView tvPrintConsultingNotice,
      @NonNull FrameLayout listContainer,
      @NonNull TextView btnNoForm,
      @NonNull TextView btnConfirm) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.tvPrintConsultingTonghabList = tvPrintConsultingTonghabList;
    this.tvPrintConsultingBunhalList = tvPrintConsultingBunhalList;
    this.tvPrintConsultingNotice = tvPrintConsultingNotice;
    this.listContainer = listContainer;
    this.btnNoForm = btnNoForm;
    this.btnConfirm = btnConfirm;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlanType inflate(@NonNull LayoutInflater inflater) {
    // This form has no parent and no attachment; the root's layout params come from whoever adds
    // it later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlanType inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with false and attaching by hand keeps root as the dialog content itself rather
    // than the parent.
    View root = inflater.inflate(R.layout.dialog_consulting_form, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlanType bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The first lookup to return null ends the search. Example: if btn_no_form is absent, five
      // lookups succeed, the sixth breaks out, and btn_confirm is never checked.
      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.tv_print_consulting_tonghab_list;
      TextView tvPrintConsultingTonghabList = ViewBindings.findChildViewById(rootView, id);
      if (tvPrintConsultingTonghabList == null) {
        break missingId;
      }

      id = R.id.tv_print_consulting_bunhal_list;
      TextView tvPrintConsultingBunhalList = ViewBindings.findChildViewById(rootView, id);
      if (tvPrintConsultingBunhalList == null) {
        break missingId;
      }

      id = R.id.tv_print_consulting_notice;
      TextView tvPrintConsultingNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrintConsultingNotice == null) {
        break missingId;
      }

      id = R.id.list_container;
      FrameLayout listContainer = ViewBindings.findChildViewById(rootView, id);
      if (listContainer == null) {
        break missingId;
      }

      id = R.id.btn_no_form;
      TextView btnNoForm = ViewBindings.findChildViewById(rootView, id);
      if (btnNoForm == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      // This line is reached only when all seven views were found. The cast needs the layout's
      // root to be a ConstraintLayout.
      return new PlanType((ConstraintLayout) rootView, btnClose, tvPrintConsultingTonghabList, tvPrintConsultingBunhalList, tvPrintConsultingNotice, listContainer, btnNoForm, btnConfirm);
    }
    // The exception message gives the full resource name of the missing view, taken from the id
    // that the last lookup stored.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
