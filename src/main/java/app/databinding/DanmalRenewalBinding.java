/*
 * Gives typed access to the child views of a layout rooted in a ConstraintLayout, including image
 * views, an AutoCompleteTextView, several spinners, two RecyclerViews and many TextViews. inflate
 * builds the tree from a fixed layout resource, may add it to a parent, and then hands the root to
 * bind. bind looks up each child by its id in a fixed order. It calls the private constructor only
 * after every lookup has succeeded. The first view it cannot find ends in a NullPointerException
 * that names that view's resource.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sjw.core.monkeysphone.ui.screen.danmalrenewal.SameItemClickSpinnerCustom;
import sjw.core.monkeysphone.ui.screen.danmalrenewal.widget.MultiSelectSpinnerView;
import sjw.core.monkeysphone.widget.HeaderButton;

/**
 * Holds references only: every field is final and set once by the private constructor, so the
 * references stay tied to the view tree given to bind, and a re-inflated tree needs a new binding.
 */
public final class DanmalRenewalBinding implements ViewBinding {
  /**
   * Same object as layoutFooter, because bind stores the root view under both names.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The barrier and the guidelines below are ConstraintLayout helpers rather than visible widgets,
   * yet bind requires them like any other child, so deleting one from the layout makes bind throw.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final ImageView btnInfo;

  @NonNull
  public final ImageView btnLogout;

  @NonNull
  public final ConstraintLayout contentConstraintLayout;

  @NonNull
  public final AutoCompleteTextView editSearch;

  @NonNull
  public final Guideline guideLeft;

  @NonNull
  public final Guideline guideRight;

  @NonNull
  public final Guideline guideTop;

  @NonNull
  public final Guideline guidelineBottom;

  @NonNull
  public final Guideline guidelineTop;

  @NonNull
  public final ImageView headerLogo;

  @NonNull
  public final View headerLogoSeparator;

  @NonNull
  public final ImageView ivBottom;

  /**
   * Not found by id: bind assigns the root itself here, so layoutFooter and getRoot() are one
   * object, and a change made through one shows through the other.
   */
  @NonNull
  public final ConstraintLayout layoutFooter;

  @NonNull
  public final LinearLayout listFrame;

  @NonNull
  public final RecyclerView recyclerMainList;

  @NonNull
  public final RecyclerView recyclerViewPopup;

  /**
   * These five spinner fields share the SameItemClickSpinnerCustom type, so the layout must
   * declare views of that class or a subclass under their ids, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final SameItemClickSpinnerCustom spinnerCreationPeriod;

  @NonNull
  public final SameItemClickSpinnerCustom spinnerCreationType;

  @NonNull
  public final SameItemClickSpinnerCustom spinnerFilter;

  @NonNull
  public final SameItemClickSpinnerCustom spinnerFilter2;

  /**
   * spinnerInterval and spinnerIntervalSub use MultiSelectSpinnerView rather than the type of
   * their neighbours, so code handling all spinners together cannot treat these two as
   * SameItemClickSpinnerCustom.
   */
  @NonNull
  public final MultiSelectSpinnerView spinnerInterval;

  @NonNull
  public final MultiSelectSpinnerView spinnerIntervalSub;

  @NonNull
  public final SameItemClickSpinnerCustom spinnerOwnerFilter;

  @NonNull
  public final HeaderButton taskBtnRegisterCrReg;

  @NonNull
  public final TextView tvAlertPresent;

  @NonNull
  public final TextView tvAlertRecovery;

  @NonNull
  public final TextView tvAlertReport;

  @NonNull
  public final TextView tvAlertServiceUnregister;

  @NonNull
  public final TextView tvAlertWarn;

  @NonNull
  public final TextView tvAlertWarnPresent;

  @NonNull
  public final TextView tvAlertWarnRecovery;

  @NonNull
  public final TextView tvClaimRegister;

  @NonNull
  public final TextView tvNotice;

  @NonNull
  public final TextView tvTitleSub;

  @NonNull
  public final TextView tvTitleSub2;

  @NonNull
  public final TextView textView;

  @NonNull
  public final HeaderButton phoneHeaderBtnUpdatePhotoMobilePay;

  @NonNull
  public final TextView tvValueTotalCount;

  @NonNull
  public final TextView tvValueTotalCount2;

  @NonNull
  public final TextView tvValueTotalCount3;

  /**
   * view, view2 and view3 are typed as plain View, so only View methods are reachable on them
   * without a cast.
   */
  @NonNull
  public final View view;

  @NonNull
  public final View view2;

  @NonNull
  public final View view3;

  /**
   * Private, so bind is the single way to build an instance, and every argument has passed its
   * null check before it gets here; the constructor does no lookup of its own.
   */
  private DanmalRenewalBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
      @NonNull ImageView btnClose, @NonNull ImageView btnInfo, @NonNull ImageView btnLogout,
      @NonNull ConstraintLayout contentConstraintLayout, @NonNull AutoCompleteTextView editSearch,
      @NonNull Guideline guideLeft, @NonNull Guideline guideRight, @NonNull Guideline guideTop,
      @NonNull Guideline guidelineBottom, @NonNull Guideline guidelineTop,
      @NonNull ImageView headerLogo, @NonNull View headerLogoSeparator, @NonNull ImageView ivBottom,
      @NonNull ConstraintLayout layoutFooter, @NonNull LinearLayout listFrame,
      @NonNull RecyclerView recyclerMainList, @NonNull RecyclerView recyclerViewPopup,
      @NonNull SameItemClickSpinnerCustom spinnerCreationPeriod,
      @NonNull SameItemClickSpinnerCustom spinnerCreationType,
      @NonNull SameItemClickSpinnerCustom spinnerFilter,
      @NonNull SameItemClickSpinnerCustom spinnerFilter2,
      @NonNull MultiSelectSpinnerView spinnerInterval,
      @NonNull MultiSelectSpinnerView spinnerIntervalSub,
      @NonNull SameItemClickSpinnerCustom spinnerOwnerFilter,
      @NonNull HeaderButton taskBtnRegisterCrReg, @NonNull TextView tvAlertPresent,
      @NonNull TextView tvAlertRecovery, @NonNull TextView tvAlertReport,
      @NonNull TextView tvAlertServiceUnregister, @NonNull TextView tvAlertWarn,
      @NonNull TextView tvAlertWarnPresent, @NonNull TextView tvAlertWarnRecovery,
      @NonNull TextView tvClaimRegister, @NonNull TextView tvNotice, @NonNull TextView tvTitleSub,
      @NonNull TextView tvTitleSub2, @NonNull TextView textView,
      @NonNull HeaderButton phoneHeaderBtnUpdatePhotoMobilePay,
      @NonNull TextView tvValueTotalCount, @NonNull TextView tvValueTotalCount2,
      @NonNull TextView tvValueTotalCount3, @NonNull View view, @NonNull View view2,
      @NonNull View view3) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.btnClose = btnClose;
    this.btnInfo = btnInfo;
    this.btnLogout = btnLogout;
    this.contentConstraintLayout = contentConstraintLayout;
    this.editSearch = editSearch;
    this.guideLeft = guideLeft;
    this.guideRight = guideRight;
    this.guideTop = guideTop;
    this.guidelineBottom = guidelineBottom;
    this.guidelineTop = guidelineTop;
    this.headerLogo = headerLogo;
    this.headerLogoSeparator = headerLogoSeparator;
    this.ivBottom = ivBottom;
    this.layoutFooter = layoutFooter;
    this.listFrame = listFrame;
    this.recyclerMainList = recyclerMainList;
    this.recyclerViewPopup = recyclerViewPopup;
    this.spinnerCreationPeriod = spinnerCreationPeriod;
    this.spinnerCreationType = spinnerCreationType;
    this.spinnerFilter = spinnerFilter;
    this.spinnerFilter2 = spinnerFilter2;
    this.spinnerInterval = spinnerInterval;
    this.spinnerIntervalSub = spinnerIntervalSub;
    this.spinnerOwnerFilter = spinnerOwnerFilter;
    this.taskBtnRegisterCrReg = taskBtnRegisterCrReg;
    this.tvAlertPresent = tvAlertPresent;
    this.tvAlertRecovery = tvAlertRecovery;
    this.tvAlertReport = tvAlertReport;
    this.tvAlertServiceUnregister = tvAlertServiceUnregister;
    this.tvAlertWarn = tvAlertWarn;
    this.tvAlertWarnPresent = tvAlertWarnPresent;
    this.tvAlertWarnRecovery = tvAlertWarnRecovery;
    this.tvClaimRegister = tvClaimRegister;
    this.tvNotice = tvNotice;
    this.tvTitleSub = tvTitleSub;
    this.tvTitleSub2 = tvTitleSub2;
    this.textView = textView;
    this.phoneHeaderBtnUpdatePhotoMobilePay = phoneHeaderBtnUpdatePhotoMobilePay;
    this.tvValueTotalCount = tvValueTotalCount;
    this.tvValueTotalCount2 = tvValueTotalCount2;
    this.tvValueTotalCount3 = tvValueTotalCount3;
    this.view = view;
    this.view2 = view2;
    this.view3 = view3;
  }

  /**
   * Returns the root passed to bind; when inflate ran with attachToParent false, this view has no
   * parent until the caller adds it to one.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * parent must be non-null whenever attachToParent is true, because addView is called on it
   * directly; when attachToParent is false, parent may be null and only supplies layout parameters
   * for the new root.
   */
  @NonNull
  public static DanmalRenewalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the call returns the layout's own root rather than parent;
    // the attaching is done by the addView below instead.
    View root = inflater.inflate(2131493005, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if an id is missing, the exception is thrown with the root
    // already inside parent.
    return bind(root);
  }

  /**
   * Works on any view tree, inflated here or elsewhere, that contains every expected id, and the
   * root must itself be a ConstraintLayout. Lookups follow a fixed order and stop at the first
   * absent view: if both editSearch and listFrame were missing, the message would name only
   * editSearch's id, since that one is searched first.
   */
  @NonNull
  public static DanmalRenewalBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a failed lookup can name it.
    int id;
    // Every failed check breaks out of this labelled block, skipping the return inside it and
    // falling through to the throw after it; the block cannot complete normally because it ends in
    // a return.
    missingId: {
      // Each lookup pairs a fixed resource id with the field it fills; the ids must match those in
      // the layout that was inflated, or the lookup yields null.
      id = 2131296357;
      // findChildViewById yields null when no child carries the id, which is the case handled
      // next; a view that has the id but a different class is not null, so the assignment to the
      // declared type throws ClassCastException instead.
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = 2131296388;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = 2131296438;
      ImageView btnInfo = ViewBindings.findChildViewById(rootView, id);
      if (btnInfo == null) {
        break missingId;
      }

      id = 2131296439;
      ImageView btnLogout = ViewBindings.findChildViewById(rootView, id);
      if (btnLogout == null) {
        break missingId;
      }

      id = 2131296945;
      ConstraintLayout contentConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentConstraintLayout == null) {
        break missingId;
      }

      id = 2131297154;
      AutoCompleteTextView editSearch = ViewBindings.findChildViewById(rootView, id);
      if (editSearch == null) {
        break missingId;
      }

      id = 2131297272;
      Guideline guideLeft = ViewBindings.findChildViewById(rootView, id);
      if (guideLeft == null) {
        break missingId;
      }

      id = 2131297274;
      Guideline guideRight = ViewBindings.findChildViewById(rootView, id);
      if (guideRight == null) {
        break missingId;
      }

      id = 2131297275;
      Guideline guideTop = ViewBindings.findChildViewById(rootView, id);
      if (guideTop == null) {
        break missingId;
      }

      id = 2131297276;
      Guideline guidelineBottom = ViewBindings.findChildViewById(rootView, id);
      if (guidelineBottom == null) {
        break missingId;
      }

      id = 2131297337;
      Guideline guidelineTop = ViewBindings.findChildViewById(rootView, id);
      if (guidelineTop == null) {
        break missingId;
      }

      id = 2131297496;
      ImageView headerLogo = ViewBindings.findChildViewById(rootView, id);
      if (headerLogo == null) {
        break missingId;
      }

      id = 2131297497;
      View headerLogoSeparator = ViewBindings.findChildViewById(rootView, id);
      if (headerLogoSeparator == null) {
        break missingId;
      }

      id = 2131297565;
      ImageView ivBottom = ViewBindings.findChildViewById(rootView, id);
      if (ivBottom == null) {
        break missingId;
      }

      // Reuses the root instead of searching for a child, and because this cast runs before the
      // later lookups, a root that is not a ConstraintLayout fails here with ClassCastException
      // even if a later id is also missing.
      ConstraintLayout layoutFooter = (ConstraintLayout) rootView;

      id = 2131297759;
      LinearLayout listFrame = ViewBindings.findChildViewById(rootView, id);
      if (listFrame == null) {
        break missingId;
      }

      id = 2131298217;
      RecyclerView recyclerMainList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerMainList == null) {
        break missingId;
      }

      id = 2131298223;
      RecyclerView recyclerViewPopup = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewPopup == null) {
        break missingId;
      }

      id = 2131298289;
      SameItemClickSpinnerCustom spinnerCreationPeriod = ViewBindings.findChildViewById(rootView, id);
      if (spinnerCreationPeriod == null) {
        break missingId;
      }

      id = 2131298290;
      SameItemClickSpinnerCustom spinnerCreationType = ViewBindings.findChildViewById(rootView, id);
      if (spinnerCreationType == null) {
        break missingId;
      }

      id = 2131298291;
      SameItemClickSpinnerCustom spinnerFilter = ViewBindings.findChildViewById(rootView, id);
      if (spinnerFilter == null) {
        break missingId;
      }

      id = 2131298292;
      SameItemClickSpinnerCustom spinnerFilter2 = ViewBindings.findChildViewById(rootView, id);
      if (spinnerFilter2 == null) {
        break missingId;
      }

      id = 2131298293;
      MultiSelectSpinnerView spinnerInterval = ViewBindings.findChildViewById(rootView, id);
      if (spinnerInterval == null) {
        break missingId;
      }

      id = 2131298294;
      MultiSelectSpinnerView spinnerIntervalSub = ViewBindings.findChildViewById(rootView, id);
      if (spinnerIntervalSub == null) {
        break missingId;
      }

      id = 2131298295;
      SameItemClickSpinnerCustom spinnerOwnerFilter = ViewBindings.findChildViewById(rootView, id);
      if (spinnerOwnerFilter == null) {
        break missingId;
      }

      id = 2131298420;
      // As with the spinners, the view under this id must be a HeaderButton for the assignment to
      // succeed.
      HeaderButton taskBtnRegisterCrReg = ViewBindings.findChildViewById(rootView, id);
      if (taskBtnRegisterCrReg == null) {
        break missingId;
      }

      id = 2131298453;
      TextView tvAlertPresent = ViewBindings.findChildViewById(rootView, id);
      if (tvAlertPresent == null) {
        break missingId;
      }

      id = 2131298454;
      TextView tvAlertRecovery = ViewBindings.findChildViewById(rootView, id);
      if (tvAlertRecovery == null) {
        break missingId;
      }

      id = 2131298455;
      TextView tvAlertReport = ViewBindings.findChildViewById(rootView, id);
      if (tvAlertReport == null) {
        break missingId;
      }

      id = 2131298456;
      TextView tvAlertServiceUnregister = ViewBindings.findChildViewById(rootView, id);
      if (tvAlertServiceUnregister == null) {
        break missingId;
      }

      id = 2131298457;
      TextView tvAlertWarn = ViewBindings.findChildViewById(rootView, id);
      if (tvAlertWarn == null) {
        break missingId;
      }

      id = 2131298458;
      TextView tvAlertWarnPresent = ViewBindings.findChildViewById(rootView, id);
      if (tvAlertWarnPresent == null) {
        break missingId;
      }

      id = 2131298737;
      TextView tvAlertWarnRecovery = ViewBindings.findChildViewById(rootView, id);
      if (tvAlertWarnRecovery == null) {
        break missingId;
      }

      id = 2131298750;
      TextView tvClaimRegister = ViewBindings.findChildViewById(rootView, id);
      if (tvClaimRegister == null) {
        break missingId;
      }

      id = 2131298800;
      TextView tvNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvNotice == null) {
        break missingId;
      }

      id = 2131298940;
      TextView tvTitleSub = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleSub == null) {
        break missingId;
      }

      id = 2131298941;
      TextView tvTitleSub2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleSub2 == null) {
        break missingId;
      }

      id = 2131299116;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = 2131299121;
      HeaderButton phoneHeaderBtnUpdatePhotoMobilePay = ViewBindings.findChildViewById(rootView, id);
      if (phoneHeaderBtnUpdatePhotoMobilePay == null) {
        break missingId;
      }

      id = 2131299140;
      TextView tvValueTotalCount = ViewBindings.findChildViewById(rootView, id);
      if (tvValueTotalCount == null) {
        break missingId;
      }

      id = 2131299206;
      TextView tvValueTotalCount2 = ViewBindings.findChildViewById(rootView, id);
      if (tvValueTotalCount2 == null) {
        break missingId;
      }

      id = 2131299208;
      TextView tvValueTotalCount3 = ViewBindings.findChildViewById(rootView, id);
      if (tvValueTotalCount3 == null) {
        break missingId;
      }

      id = 2131300052;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = 2131300053;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      id = 2131300054;
      View view3 = ViewBindings.findChildViewById(rootView, id);
      if (view3 == null) {
        break missingId;
      }

      // Reached only after every lookup returned non-null; rootView is cast again here and ends up
      // stored both as rootView and as layoutFooter.
      return new DanmalRenewalBinding((ConstraintLayout) rootView, barrier, btnClose, btnInfo,
          btnLogout, contentConstraintLayout, editSearch, guideLeft, guideRight, guideTop,
          guidelineBottom, guidelineTop, headerLogo, headerLogoSeparator, ivBottom, layoutFooter,
          listFrame, recyclerMainList, recyclerViewPopup, spinnerCreationPeriod, spinnerCreationType,
          spinnerFilter, spinnerFilter2, spinnerInterval, spinnerIntervalSub, spinnerOwnerFilter,
          taskBtnRegisterCrReg, tvAlertPresent, tvAlertRecovery, tvAlertReport,
          tvAlertServiceUnregister, tvAlertWarn, tvAlertWarnPresent, tvAlertWarnRecovery,
          tvClaimRegister, tvNotice, tvTitleSub, tvTitleSub2, textView,
          phoneHeaderBtnUpdatePhotoMobilePay, tvValueTotalCount, tvValueTotalCount2,
          tvValueTotalCount3, view, view2, view3);
    }
    // id still holds the value assigned just before the failed lookup; getResourceName turns it
    // into a package:type/entry name, and it throws Resources.NotFoundException itself if these
    // resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers are not forced to catch it; the message carries the
    // resource name of the first missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
