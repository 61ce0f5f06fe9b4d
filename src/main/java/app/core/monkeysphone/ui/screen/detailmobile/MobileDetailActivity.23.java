package app.core.monkeysphone.ui.screen.detailmobile;

import app.form.PrintFormFragment;
import app.dalmelin.DalmelinListDialog;
import app.dalmelin.ListDialogEvents;

import telecom.Carrier;
import android.content.Intent;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import app.util.ConfirmDialog;
import app.util.ConfigUtils;
import app.util.StringUtils;
import app.util.ToastUtil;
import app.util.ViewLifecycleHost;

import app.plan.PlanItem;
import app.plan.MobilePlan;
import app.plan.CartItem;
import app.plan.ListMode;
import app.plan.PlanOption;
import app.plan.PlanItem2;
import app.plan.DiscountMode;

import app.consulting.ApiLoadTask;
import app.consulting.BaseConnector;
import app.consulting.ApiResult;

import app.callbacks.ColorPicker;
import app.choice.TelecomChoiceDialog;
import app.choice.TelecomType;
import app.controller.ImageController;
import app.databinding.MobileDetailBinding;
import app.price.PriceFormatter;
import app.spec.SpecInfo;
import danmal.subsidy.InstallAction;
import danmal.subsidy.DanmalSelectFragment;
import java.util.ArrayList;
import java.util.List;
import sjw.core.monkeysphone.R;
import sjw.core.monkeysphone.ui.screen.comparesangdam.ActCompareSpec;

// This file is one section of a larger class; the other sections hold its remaining members.
// This section covers the layout switching for the detail screen, the dalmelin and compare dialogs,
// and loading of the plan items. Members used here but declared in other sections:
//   private MobilePlan getTaggedDetail()
//   private boolean isMissingData()
//   private void scheduleDelayedUpdate(String text, String subText, int index, boolean flag)
//   private int measureEditTextHeight(EditText text)
//   private void applyRowStyle(boolean wideMode)
//   private void updateInfoPanel(boolean expanded)
//   private void openCompare(DalmelinListDialog dialog, Intent intent)
//   private void onDalmelinResult(int requestCode, DalmelinListDialog dialog, boolean empty, Object result)
//   private void onReturnConfirmed(View view)
//   private void scheduleRefresh()
//   private void updateButtonStates()
//   private void refreshPlanList()
//   private void setupDetailLayouts()
//   private ConstraintSet buildConstraintSet()
//   private int measureTextWidth(TextView view)
//   private int measureLineCount(TextView view)
//   static MobilePlan getCurrentPlan(MobileDetailActivity activity)
//   static ImageController getImageController(MobileDetailActivity activity)
//   static ColorPicker getColorPicker(MobileDetailActivity activity)
//   static Carrier getSecondaryCarrier(MobileDetailActivity activity)
//   static Carrier getCarrier(MobileDetailActivity activity)
//   static void refreshOption(MobileDetailActivity activity, int top)
//   void applyCompareSpec(PlanItem2 planItem, List list, boolean flag, DiscountMode mode)
//   public View getView()
public class MobileDetailActivity extends BaseDetailActivity implements ViewLifecycleHost {

    private static AppCompatActivity hostContext;
    private MobileDetailBinding binding;
    private PlanDetailViewModel presenter;
    private Carrier carrier;
    private Carrier planType;
    RelativeLayout actionLayout;
    RelativeLayout bottomLayout2;
    ConstraintLayout bottomSheet;
    ConstraintLayout detailConstraintB;
    View clearButton;
    View closeButton;
    ConstraintLayout constraintLayout;
    RelativeLayout bannerLayout;
    ImageView checkImageView;
    TextView detailText11;
    TextView detailText09;
    RelativeLayout detailRowLayout08;
    RelativeLayout detailRowLayout07;
    ImageView arrowImage2;
    TextView detailText19;
    SeekBar seekBar;
    LinearLayout optionLayout;
    LinearLayout optionLayout2;
    LinearLayout colorLayout2;
    LinearLayout infoLayout;
    RelativeLayout contentWrapper;
    private ColorPicker colorPicker;
    private ImageController dialogHelper;
    ImageView arrowImage3;
    ImageView arrowImage4;
    ImageView detailIconD;
    ImageView arrowIcon;
    ImageView arrowIcon2;
    ImageView detailIconF;
    View divider;
    TextView detailText20;
    TextView amountText4;
    TextView amountText3;
    TextView amountText5;
    TextView descText;
    TextView balanceText;
    View detailTouchArea;
    TextView labelText;
    TextView cardBenefitText;
    TextView labelM1;
    TextView labelS1;
    TextView benefitLabel;
    EditText nameInput;
    EditText phoneInput;
    AutoCompleteTextView searchInput;
    View contentView;
    View dividerView;
    ConstraintLayout rootLayout;
    private TextView warningText;
    TextView firstDetailText;
    TextView secondDetailText;
    PrintFormFragment adapter;
    private MobilePlan detailModel;
    private MobilePlan alternativePlan;
    private boolean isLoadingPlans;
    private CartItem colorSpec;

    private void onPurchaseClick(View view) {
        // The telecom index is derived from the carrier and plan type pair.
        presenter.requestPurchase(Carrier.getCarrierKey(carrier, planType));
    }

    private void refreshScreen() {
        updateButtonStates();
        searchInput.clearFocus();
        findViewById(R.id.app_bar).scrollTo(0, 0);
        // While plans are loading, the alternative plan is used when present. Otherwise the detail
        // model is used. Label and code always come from the same plan. The colour index defaults
        // to 0.
        scheduleDelayedUpdate((isLoadingPlans && alternativePlan != null ? alternativePlan : detailModel).getPlanLabel(), (isLoadingPlans && alternativePlan != null ? alternativePlan : detailModel).getModelCode(), getIntent().getIntExtra("phoneColorIndex", 0), true);
        refreshPlanList();
        presenter.setRefreshRequired(Carrier.needsRefresh(carrier));
    }

    private void setSectionVisible(boolean visible) {
        if (!visible) {
            binding.header.leadingView.setVisibility(View.GONE);
            binding.header.trailingView.setVisibility(View.GONE);
        } else {
            binding.header.leadingView.setVisibility(View.VISIBLE);
            binding.header.trailingView.setVisibility(View.VISIBLE);
        }
    }

    private void showCompareList(List list) {
        TelecomChoiceDialog.Companion.show(n0(), TelecomType.MOBILE, new ArrayList<>(list), carrier, planType);
    }

    static void toggleInfoPanel(MobileDetailActivity activity, boolean expanded) {
        activity.updateInfoPanel(expanded);
    }

    private void setupWindowFocusListener() {
        rootLayout.getViewTreeObserver().addOnWindowFocusChangeListener(new ViewTreeObserver.OnWindowFocusChangeListener() {
            @Override
            public void onWindowFocusChanged(boolean hasFocus) {
                if (hasFocus) {
                    // The listener removes itself the first time the window gains focus. The
                    // option refresh therefore runs once, using rootLayout's top offset at that
                    // moment.
                    rootLayout.getViewTreeObserver().removeOnWindowFocusChangeListener(this);
                    MobileDetailActivity.refreshOption(MobileDetailActivity.this, rootLayout.getTop());
                }
            }
        });
    }

    private static int compareDescending(PlanOption first, PlanOption second) {
        // Negating the difference sorts higher order values first. The order values must be close
        // enough that their difference fits in an int.
        return (first.getOrder() - second.getOrder()) * -1;
    }

    private static void resetConstraints(ConstraintLayout layout) {
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.g(layout);
        constraintSet.c(layout);
    }

    private void adjustLayoutForOrientation(boolean wideMode, View view) {
        View parent = (View) searchInput.getParent();
        View view1 = findViewById(R.id.layout_complete_search);
        ConstraintSet cs = buildConstraintSet();

        // The ratio limit is compared against width divided by height. A view at or below it keeps
        // its width. Above it, and only in wide mode, the view is narrowed and the colour area is
        // docked beside it. The view must already be measured. With height 0, a positive width
        // divides to Infinity and passes the test, while 0/0 gives NaN and fails it.
        double aspectLimit = 0.7070707070707071;

        // 너비/높이 비율이 aspectLimit 를 넘을 때만 너비를 줄이고 색상 영역을 옆에 붙인다
        if (wideMode && (double) view.getWidth() / view.getHeight() > aspectLimit) {
            // The view is narrowed to 98% of the width that would hit the limit exactly. For
            // example, height 1980 gives 1980 × 0.70707 ≈ 1400, then × 0.98 = 1372 px.
            double constrainedWidth = view.getHeight() * aspectLimit * 0.98;
            view.setLayoutParams(new FrameLayout.LayoutParams((int) constrainedWidth, ViewGroup.LayoutParams.WRAP_CONTENT));

            int dp5 = getResources().getDimensionPixelSize(R.dimen.dp05);
            // The colour area gets half of the narrowed width after three dp05 gaps. With 1372 px
            // and dp05 = 15 px, (1372 − 45) = 1327, and × 0.5 = 663.5, which truncates to 663.
            int margin = (int) ((int) (constrainedWidth - dp5 * 3) * 0.5);
            cs.m(R.id.select_color_area, margin);
            cs.k(R.id.select_color_area, ConstraintSet.MATCH_CONSTRAINT_SPREAD);
            cs.h(R.id.select_color_area, ConstraintSet.TOP, R.id.layout_complete_search, ConstraintSet.TOP);
            cs.h(R.id.select_color_area, ConstraintSet.BOTTOM, R.id.layout_complete_search, ConstraintSet.BOTTOM);
            cs.h(R.id.select_color_area, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END);
            cs.A(R.id.select_color_area, ConstraintSet.START, getResources().getDimensionPixelSize(R.dimen.dp05));
        }

        int dp5 = getResources().getDimensionPixelSize(R.dimen.dp05);
        int screenWidth = StringUtils.getScreenWidth(getWindowManager());
        // This runs in both modes. The search block gets half of the full screen width after three
        // dp05 gaps. For example, 1080 px with dp05 = 15 px gives (1080 − 45) × 0.5 = 517.
        int margin = (int) ((screenWidth - dp5 * 3) * 0.5);

        ConstraintSet constraintSet2 = new ConstraintSet();
        constraintSet2.g(constraintLayout);
        constraintSet2.m(R.id.layout_complete_search, margin);
        constraintSet2.k(R.id.layout_complete_search, ConstraintSet.WRAP_CONTENT);
        constraintSet2.h(R.id.layout_complete_search, ConstraintSet.TOP, R.id.r_info, ConstraintSet.BOTTOM);
        constraintSet2.h(R.id.layout_complete_search, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
        constraintSet2.h(R.id.layout_complete_search, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START);
        constraintSet2.h(R.id.layout_complete_search, ConstraintSet.END, R.id.select_color_area, ConstraintSet.START);
        constraintSet2.c(constraintLayout);

        // Wide mode only grows the search area, never shrinks it. Heights change only when the
        // measured text plus dp20 is taller than the current block.
        if (wideMode) {
            int textHeight = measureEditTextHeight(searchInput) + getResources().getDimensionPixelSize(R.dimen.dp20);
            if (textHeight > view1.getHeight()) {
                parent.getLayoutParams().height = textHeight;
                view1.getLayoutParams().height = textHeight;
                searchInput.getLayoutParams().height = textHeight;
            }
            ((LinearLayout) view1).setGravity(Gravity.TOP);
        } else {
            searchInput.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
            // A height of 0 on the parent lets its layout weights or constraints decide the size
            // instead of its content.
            parent.getLayoutParams().height = 0;
            view1.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            ((LinearLayout) view1).setGravity(Gravity.CENTER);
        }

        // All three views were resized through their existing LayoutParams objects, so each must
        // request a new layout to apply the change.
        searchInput.requestLayout();
        parent.requestLayout();
        view1.requestLayout();
    }

    /**
     * 입력 포커스와 화면 요소의 가시성, 배치를 hide 값에 따라 전환한다.
     *
     * @param hide true이면 입력 포커스를 해제하고 부가 요소를 숨긴다
     */
    @Override
    public void setLoading(boolean hide) {
        View view = getView();

        if (hide) {
            nameInput.clearFocus();
            phoneInput.clearFocus();
            searchInput.clearFocus();
        }

        // These visibilities are read before anything changes. When the screen is shown again,
        // each inactive transition layer then matches its main layout.
        boolean isCategoryVisible = findViewById(R.id.layout_category).getVisibility() == View.VISIBLE;
        boolean isChannelVisible  = findViewById(R.id.layout_channel).getVisibility()  == View.VISIBLE;
        boolean isPromoVisible    = findViewById(R.id.layout_promo).getVisibility()     == View.VISIBLE;
        if (hide) {
            findViewById(R.id.layout_channel_transition_inactive).setVisibility(View.GONE);
            findViewById(R.id.layout_category_transition_inactive).setVisibility(View.GONE);
            findViewById(R.id.layout_promo_transition_inactive).setVisibility(View.GONE);
        } else {
            findViewById(R.id.layout_category_transition_inactive).setVisibility(isCategoryVisible ? View.VISIBLE : View.GONE);
            findViewById(R.id.layout_channel_transition_inactive).setVisibility(isChannelVisible ? View.VISIBLE : View.GONE);
            findViewById(R.id.layout_promo_transition_inactive).setVisibility(isPromoVisible ? View.VISIBLE : View.GONE);
        }

        if (isLoadingPlans) {
            rootLayout.setVisibility(hide ? View.GONE : View.VISIBLE);
            optionLayout.setVisibility(hide ? View.GONE : View.VISIBLE);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) bottomLayout2.getLayoutParams();
            layoutParams.width = hide ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT;
            bottomLayout2.setLayoutParams(layoutParams);
            ((TextView) findViewById(R.id.text_general_support)).setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, hide ? 0 : R.drawable.blue_tri_down, 0);
            findViewById(R.id.layout_general_support_content).setVisibility(hide ? View.GONE : View.VISIBLE);
            findViewById(R.id.layout_plus_support).setVisibility(hide ? View.GONE : View.VISIBLE);
            findViewById(R.id.layout_plus_support_content).setVisibility(hide ? View.GONE : View.VISIBLE);
            ((TextView) findViewById(R.id.text_hanline_support)).setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, hide ? 0 : R.drawable.selector_tri_down, 0);
            // This row is the reverse of the others: it is shown when hiding and hidden when
            // showing.
            findViewById(R.id.layout_hanline_support).setVisibility(hide ? View.VISIBLE : View.GONE);
            RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) actionLayout.getLayoutParams();
            // When hiding, the action layout takes a fixed 900 dp, converted to pixels for the
            // current density.
            layoutParams1.height = hide ? (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 900, getResources().getDisplayMetrics()) : ViewGroup.LayoutParams.WRAP_CONTENT;
            actionLayout.setLayoutParams(layoutParams1);
            // The used-phone info box is toggled only when every support field is blank. The
            // custom-support hint must still read "미적용", and the plan field must be blank or "면제".
            // If any field holds a value, the box keeps its current visibility.
            if (((TextView) findViewById(R.id.text_default_support_pack)).getText().equals("") && ((TextView) findViewById(R.id.text_contract_support_flat)).getText().equals("") && ((TextView) findViewById(R.id.et_custom_support)).getHint().equals("미적용") && (((TextView) findViewById(R.id.text_custom_support_plan)).getText().equals("") || ((TextView) findViewById(R.id.text_custom_support_plan)).getText().equals("면제")) && ((TextView) findViewById(R.id.text_custom_support_monthly)).getText().equals("")) {
                findViewById(R.id.infobox_used_phone_support).setVisibility(hide ? View.GONE : View.VISIBLE);
            }
        } else {
            // The memo text is toggled only when a memo exists. Otherwise its visibility is left
            // as it was.
            if (!StringUtils.isEmpty(detailModel.getMemo())) {
                detailText11.setVisibility(hide ? View.GONE : View.VISIBLE);
            }
        }

        binding.header.leadingView.setVisibility(hide ? View.GONE : View.VISIBLE);
        binding.header.trailingView.setVisibility(hide ? View.GONE : View.VISIBLE);

        checkImageView.setVisibility(hide ? View.GONE : View.VISIBLE);
        arrowImage2.setVisibility(hide ? View.GONE : View.VISIBLE);
        seekBar.setVisibility(hide ? View.GONE : View.VISIBLE);
        detailIconD.setVisibility(hide ? View.GONE : View.VISIBLE);
        findViewById(R.id.view_current_plan).setVisibility(hide ? View.GONE : View.VISIBLE);
        arrowImage3.setVisibility(hide ? View.GONE : View.VISIBLE);
        arrowIcon.setVisibility(hide ? View.GONE : View.VISIBLE);

        applyRowStyle(hide);

        ViewGroup group = (LinearLayout) findViewById(R.id.layout_plan_items);
        for (int childIndex = 0; childIndex < group.getChildCount(); childIndex++) {
            group.getChildAt(childIndex).findViewById(R.id.text_category_label).setVisibility(hide ? View.GONE : View.VISIBLE);
        }
        // The arrow is toggled only when the plan item list has at least one child. With an empty
        // list it keeps its previous state.
        if (group.getChildCount() > 0) {
            arrowImage4.setVisibility(hide ? View.GONE : View.VISIBLE);
        }
        arrowIcon2.setVisibility(hide ? View.GONE : View.VISIBLE);
        findViewById(R.id.parent_layout_cards).setVisibility(hide ? View.GONE : View.VISIBLE);

        findViewById(R.id.divide_view_0).setVisibility(hide ? View.INVISIBLE : View.VISIBLE);
        contentView.setVisibility(hide ? View.GONE : View.VISIBLE);
        detailIconF.setVisibility(hide ? View.GONE : View.VISIBLE);

        // 태그에 저장해 둔 배너 가시성 복원
        bannerLayout.setVisibility(!hide && bannerLayout.getTag() != null ? (int) bannerLayout.getTag() : View.GONE);

        // This is true only while hiding with data missing. It then hides both the bottom sheet
        // and the feedback banner.
        boolean showRecoverActions = hide && isMissingData();
        clearButton.setVisibility(!hide && !StringUtils.isEmpty(detailModel.getExtraInfo()) ? View.VISIBLE : View.GONE);
        closeButton.setVisibility(!hide && !isMissingData() ? View.VISIBLE : View.GONE);

        divider.setVisibility(hide ? View.GONE : View.VISIBLE);
        findViewById(R.id.divide_view_0).setVisibility(hide ? View.GONE : View.VISIBLE);

        // Layouts are set up before the text is measured, so line counts and widths reflect the
        // current layout.
        setupDetailLayouts();

        // 텍스트 줄 수와 너비 측정
        int lineCount = measureLineCount(firstDetailText);
        int textWidth = measureTextWidth(firstDetailText);
        int lineCount2 = measureLineCount(secondDetailText);
        int textWidth2 = measureTextWidth(secondDetailText);

        detailConstraintB.findViewById(R.id.feedback_notice_banner).setVisibility(showRecoverActions ? View.GONE : View.VISIBLE);
        if (showRecoverActions) {
            bottomSheet.setVisibility(View.GONE);
        } else {
            bottomSheet.setVisibility(View.VISIBLE);
            // Rows are rearranged only when the presenter is neither enabled nor initialized and
            // the colour picker is unfolded.
            if ((!presenter.isEnabled() && !presenter.isInitialized() && !colorPicker.getIsFolded())) {
                int rowTotal = lineCount + lineCount2;
                int totalTextWidth = textWidth + textWidth2;
                // 텍스트가 길면 행 배치를 바꾼다
                if ((rowTotal > 35 && totalTextWidth > 1400) || rowTotal > 40) {
                // A view can have only one parent, and addView throws if the view still has one.
                // The row is therefore detached before being re-added below.
                ViewGroup parent = (ViewGroup) detailRowLayout07.getParent();
                parent.removeView(detailRowLayout07);
                optionLayout.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 0.5f));
                contentWrapper.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                detailRowLayout07.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

                int dp15 = getResources().getDimensionPixelSize(R.dimen.dp15);
                RelativeLayout.LayoutParams rowLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                rowLayoutParams.topMargin = dp15;
                rowLayoutParams.addRule(RelativeLayout.BELOW, R.id.r_button);
                detailRowLayout08.setLayoutParams(rowLayoutParams);

                RelativeLayout.LayoutParams supportLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                supportLayoutParams.topMargin = dp15;
                supportLayoutParams.addRule(RelativeLayout.BELOW, R.id.actionbar_home_text_container);
                bottomLayout2.setLayoutParams(supportLayoutParams);

                findViewById(R.id.contract_option_header).setVisibility(View.VISIBLE);
                findViewById(R.id.extra_option_area).setVisibility(View.GONE);

                if (hide) {
                    // When hiding, the detached row goes to the end of optionLayout.
                    optionLayout.addView(detailRowLayout07);
                } else {
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f);
                    detailRowLayout07.setLayoutParams(params);
                    optionLayout.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f));
                    ViewGroup leftPanel = findViewById(R.id.contract_option_section);
                    // Index 2 makes the row the third child. The section must already hold at
                    // least two children.
                    leftPanel.addView(detailRowLayout07, 2);

                    RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    relativeParams.addRule(RelativeLayout.BELOW, R.id.r_button);
                    detailRowLayout08.setLayoutParams(relativeParams);

                    findViewById(R.id.contract_option_header).setVisibility(View.GONE);
                    findViewById(R.id.extra_option_area).setVisibility(View.VISIBLE);

                    // A refresh is queued only after the row returns to the contract section on
                    // the show path.
                    scheduleRefresh();
                }
            }
            }
        }

        if (!hide && getTaggedDetail() != null) {
            // The divider is shown when there is an extra option with a positive amount, or a
            // benefit label other than empty or "0원".
            int hasOption = getTaggedDetail().hasExtraOption() && getTaggedDetail().getExtraAmount() > 0 ? 1 : 0;
            String benefitText = benefitLabel.getText().toString();
            int hasBenefit = (StringUtils.isEmpty(benefitText) || benefitText.equals("0원")) ? 0 : 1;
            dividerView.setVisibility(hasOption != 0 || hasBenefit != 0 ? View.VISIBLE : View.GONE);
        } else {
            dividerView.setVisibility(View.GONE);
        }

        // 화면 비율에 따른 레이아웃 조정
        adjustLayoutForOrientation(hide, view);

        // Colour picker controls are touched only when the model has a code.
        if (!StringUtils.isEmpty(detailModel.getModelCode())) {
            colorPicker.setActionButtonVisibility(hide);
            colorPicker.setDetailSpecVisibility(hide);
            colorPicker.setFoldActionButtonVisibility(hide);
        }

        RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params2.addRule(RelativeLayout.BELOW, R.id.contract_option);
        params2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        findViewById(R.id.bnv_sub_background).setLayoutParams(params2);

        if (hide) {
            // This must stay in step with the limit and 0.98 factor in adjustLayoutForOrientation,
            // or the two narrowing paths will disagree.
            if ((double) view.getWidth() / view.getHeight() > 0.7070707070707071) {
                view.setLayoutParams(new FrameLayout.LayoutParams((int) (view.getHeight() * 0.7070707070707071 * 0.98), ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            warningText.setVisibility(View.GONE);
        } else {
            // On the show path, full width is always restored, undoing any narrowing.
            view.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            if (!StringUtils.isEmpty(warningText.getText().toString())) {
                warningText.setVisibility(View.VISIBLE);
            }
        }
    }

    protected void openDalmelinDialog(String tab01Tag, int c10Code) {
        boolean isEmptyTag = StringUtils.isEmpty(tab01Tag);
        // An empty or missing tag opens the consultation list mode instead of the plain list.
        ListMode listMode = isEmptyTag ? ListMode.LIST_DALMELIN_SANGDAM : ListMode.LIST_DALMELIN;
        // Only the code 555 marks the request as special.
        boolean isSpecialCode = c10Code == 555;
        DalmelinListDialog.DalmelinListBuilder builder = new DalmelinListDialog.DalmelinListBuilder(carrier, planType, listMode);
        builder.setDalmelinCode(detailModel.getDalmelinCode());
        builder.setSpecialRequest(isSpecialCode);
        builder.setDalmelinFilter(detailModel.getDalmelinFilter());
        DalmelinListDialog dialog = (DalmelinListDialog) builder.build();
        // Both listeners are attached before the dialog is shown, so no result or compare event is
        // lost.
        ListDialogEvents.ResultListener resultListener = result -> onDalmelinResult(c10Code, dialog, isEmptyTag, result);
        dialog.setOnCompareListener(intent -> openCompare(dialog, intent));
        dialog.setOnResultListener(resultListener);
        dialog.n2(n0(), DalmelinListDialog.class.getName());
    }

    @Override
    protected void handleBackPress() {
        // With no detail model, the screen closes without asking.
        if (this.detailModel == null) {
            finish();
            return;
        }
        // Closing without confirmation happens only when both the dalmelin code and the input text
        // are empty.
        if (StringUtils.isEmpty(this.detailModel.getDalmelinCode()) && StringUtils.isEmpty(this.detailModel.getInputText())) {
            finish();
        } else if (!hostContext.isDestroyed()) {
            new ConfirmDialog(hostContext).setMessage("이전 페이지로 돌아가시겠습니까?").setOnConfirmListener(view -> onReturnConfirmed(view)).setOnCancelListener(null).show();
        }
    }

    void loadPlanItems(Boolean showDanmal, ImageController... images) {
        // Only the first controller is used, and extra arguments are ignored.
        ImageController dialogHelper2 = images.length > 0 ? images[0] : null;
        // The controller is stored only for Skylife. This happens before the loading check, so it
        // is kept even when the load is refused.
        if (carrier == Carrier.Skylife && dialogHelper2 != null) {
            this.dialogHelper = dialogHelper2;
        }
        // A second load is refused with a message while plans are already loading.
        if (isLoadingPlans) {
            ToastUtil.show(hostContext, getString(R.string.msg_next_press));
            return;
        }
        BaseConnector loader = new ApiLoadTask(getContext(), ApiLoadTask.LoadMode.LOAD) {
            private void applyCompareResult(DanmalSelectFragment danmalSelect, Intent intent) {
                // Any open comparison screen is closed first, so only one stays open after the new
                // intent starts.
                if (ActCompareSpec.getHostActivity() != null) {
                    ActCompareSpec.getHostActivity().finish();
                }
                // Spec and colour extras are added only when a colour picker exists. Otherwise the
                // intent starts with whatever extras it already carries.
                if (getColorPicker(MobileDetailActivity.this) != null) {
                    intent.putExtras(ActCompareSpec.createArguments(getColorPicker(MobileDetailActivity.this).getSpecDataOrNull(), getColorPicker(MobileDetailActivity.this).getSelectedColorIndex(), 0));
                }
                danmalSelect.Y1();
                MobileDetailActivity.this.startActivity(intent);
            }

            @Override
            public void onLoad(int apiType, ApiResult result) {
                // Sort type and subsidy filter fall back to "기본정렬순" and "전체" when not configured.
                String sThirdTieType = ConfigUtils.getString(MobileDetailActivity.this.getContext(), "_RENEWAL_DANMAL_COMPARE", "기본정렬순");
                String sThirdTieNumber = ConfigUtils.getString(MobileDetailActivity.this.getContext(), "_RENEWAL_DANMAL_SUBSIDY", "전체");
                String sFirstTieType = "";
                String sFirstTieNumber = "";
                // Tie type and number come from the first item only. With no data they stay empty
                // strings.
                if (result.hasData()) {
                    sFirstTieType = ((PlanItem) result.getItems().get(0)).getTieType();
                    sFirstTieNumber = ((PlanItem) result.getItems().get(0)).getTieNumber();
                }
                // The Skylife spec is applied before the selection dialog opens, so the dialog
                // starts from the current spec.
                if (getImageController(MobileDetailActivity.this) != null && getCarrier(MobileDetailActivity.this) == Carrier.Skylife && getImageController(MobileDetailActivity.this).getSpecInfo() != null) {
                    SpecInfo specInfo = getImageController(MobileDetailActivity.this).getSpecInfo();
                    PlanItem2 planItem = new PlanItem2(specInfo.getModelCode(), specInfo.getModelName(), specInfo.getPlanCode(), specInfo.getPlanName(), specInfo.getColorCode(), specInfo.getColorName(), specInfo.getCapacity(), specInfo.getDeviceType(), Integer.valueOf(specInfo.getPrice()).intValue(), Boolean.valueOf(specInfo.getInStock()), specInfo.getCarrierCode(), specInfo.getDiscountType(), specInfo.getContractType(), specInfo.getInstallment(), specInfo.getSubsidy());
                    MobileDetailActivity.this.applyCompareSpec(planItem, specInfo.getAddOns(), false, getImageController(MobileDetailActivity.this).getDiscountMode());
                }
                // The selection dialog opens only when the caller asked for it. The spec
                // application above runs either way.
                if (showDanmal.booleanValue()) {
                    DanmalSelectFragment danmalSelect = DanmalSelectFragment.Companion.newInstance(true, getCarrier(MobileDetailActivity.this), getSecondaryCarrier(MobileDetailActivity.this), false, sFirstTieType, sFirstTieNumber, sThirdTieType, "", PriceFormatter.format(sThirdTieNumber, getCarrier(MobileDetailActivity.this), getSecondaryCarrier(MobileDetailActivity.this)), false, getCurrentPlan(MobileDetailActivity.this).getPlanType().getValue(), getCurrentPlan(MobileDetailActivity.this).getServiceName());
                    danmalSelect.setOnClickCompareBtnListener(intent -> applyCompareResult(danmalSelect, intent));
                    danmalSelect.setOnSelectListItemListener(new InstallAction() {
                        @Override
                        public void onInstall(PlanItem2 planItem, List list, boolean fullMode, DiscountMode mode) {
                            MobileDetailActivity.this.applyCompareSpec(planItem, list, fullMode, mode);
                        }
                    });
                    danmalSelect.n2(MobileDetailActivity.this.n0(), DanmalSelectFragment.class.getSimpleName());
                }
            }
        };
        loader.putParam("MCDP_tk_idx", Carrier.getCarrierKey(carrier, planType));
        loader.putParam("MCDP_m_idx", ConfigUtils.getMemberIdx(getContext()));
        loader.setRefreshing(true, false);
    }
}
