package app.core.monkeysphone.ui.screen.detailmobile;

import discount.DiscountInputDialog;

import app.form.MenuButtonDialog;
import app.form.PrintFormFragment;

import app.phrase.PhraseDialogFragment;

import telecom.Carrier;
import android.content.res.Configuration;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.util.ConfirmDialog;
import app.util.ConfigUtils;
import util.DetailCallback;
import app.util.ToastUtil;
import app.util.StringUtils;
import util.NoticeMatcher;
import app.plan.MobilePlan;
import app.plan.CartItem;
import app.plan.JoinType;
import app.plan.PlanOption;
import app.plan.DiscountMode;
import app.plan.NetworkType;
import push.ContentAnalytics;
import app.consulting.ApiResult;
import consulting.NoticeRequest;
import databinding.ActivityMobileDetailBinding;
import callbacks.ColorPicker;
import usage.UsageCounter;
import pricing.PriceFormatter;
import notice.Notice;
import compare.DiscountCompareDialog;
import penalty.PenaltyEstimateDialog;
import guide.DataTransferGuideDialog;
import archive.ArchiveDialog;
import j$.util.Objects;
import java.util.ArrayList;
import sjw.core.monkeysphone.R;
import sjw.core.monkeysphone.SharedDataModel;

public class MobileDetailActivity
        extends BaseDetailActivity implements DetailCallback {
    private static androidx.appcompat.app.c_2 context;

    SharedDataModel dataModel;
    TextView detailText08;
    TextView detailText11;
    private PlanDetailViewModel presenter;
    TextView titleText;
    TextView descriptionText;
    RelativeLayout bottomLayout2;
    View contentView;
    TextView codeText;
    ConstraintLayout detailConstraint;
    TextView choiceText;
    TextView caption;
    TextView cardText;
    TextView contractValueText;
    TextView planNameText;
    TextView copyButton;
    TextView detailText72;
    TextView amountText;
    TextView navText;
    TextView dataPlanValueText;
    private ActivityMobileDetailBinding binding;
    private Carrier carrier;
    TextView descriptionText1;
    LinearLayout container;
    private Carrier planType;
    TextView dateText;
    TextView badgeText;
    View divider;
    TextView detailText43;
    TextView amountText5;
    TextView addText;
    TextView changePlanOption;
    SeekBar seekBar;
    RelativeLayout couponLayout;
    RelativeLayout cardLayout;
    private ColorPicker colorPicker;
    ImageView arrowImage3;
    AutoCompleteTextView searchInput;
    ImageView arrowImage4;
    LinearLayout optionLayout2;
    TextView detailText19;
    ImageView detailIconN;
    TextView amountText4;
    ImageView detailIconD;
    ImageView arrowIcon;
    TextView detailText20;
    TextView detailText82;
    TextView contractDate;
    private MobilePlan alternativePlan;
    TextView noticeText;
    private CartItem colorSpec;
    ImageView signatureImage;
    TextView labelText;
    View closeButton;
    TextView summaryText;
    PrintFormFragment adapter;
    private final int maxDataLimit;
    private MobilePlan detailModel;
    private boolean isLoadingPlans;
    boolean excludeDiscount;

    private void showJointPaymentNotice() {
        ConfirmDialog alertPop = new ConfirmDialog(context);
        alertPop.setMessage(detailModel.getSubscriptionName() + " 상품으로 개통 시\n전산상 수납금납부로 진행이 불가능합니다.\n수납금납부를 원하시면 개통 완료 후 진행바랍니다.");
        alertPop.setCancelAction(null);
        alertPop.show();
    }

    static PlanDetailViewModel getPresenter(MobileDetailActivity activity) {
        return activity.presenter;
    }

    static void runUpdateDetail(MobileDetailActivity activity) {
        activity.updateDetail();
    }

    private View createInfoRow(String str, boolean z) {
        View loadLayoutFromResource = View.inflate(context, R.layout.custom_txt_plan_list, null);
        TextView textView = (TextView) loadLayoutFromResource.findViewById(R.id.planItemTv);
        textView.setTypeface(Typeface.DEFAULT_BOLD);
        // z true renders the text as HTML. Otherwise it is shown in the plan data colour.
        if (z) {
            // Curly braces stand in for HTML tag brackets
            if (str.contains("{") && str.contains("}")) {
                // Both braces are escaped because they are regex metacharacters. "{b}5GB{/b}"
                // becomes "<b>5GB</b>" before HTML rendering.
                str = str.replaceAll("\\{", "<").replaceAll("\\}", ">");
            }
            textView.setText(StringUtils.fromHtml(str));
        } else {
            StringUtils.setColoredText(textView, str, androidx.core.content.res.h_2.d(getResources(), R.color.plan_data_color, null));
        }
        // Full parent width, height wrapping the content.
        loadLayoutFromResource.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
        return loadLayoutFromResource;
    }

    /**
     * A device and a plan must both be chosen before a benefit is added. Price views update before
     * the summary that shows them.
     */
    private void applyBenefit(UsageCounter benefit) {
        if (isDeviceUnselected()) {
            ToastUtil.show(context, "단말기를 선택해주세요!");
        } else if (StringUtils.isEmpty(detailModel.getPlanId())) {
            ToastUtil.show(context, "요금제를 선택해주세요!");
        } else {
            detailModel.addBenefit(benefit);
            updatePriceViews();
            refreshSummary();
        }
    }

    private void onMenuClick(View view) {
        int id = view.getId();
        if (id == 2131296603) {
            ContentAnalytics.logContentSelected(getActivityContext(), "무선상담 즐겨찾기 클릭");
            int[] icons = {2131231413, 2131231270, 2131231416};
            String[] labels = {"상담데이터 즐겨찾기로 등록", "덮어쓰기", "즐겨찾기 리스트"};
            View.OnClickListener[] listeners = new View.OnClickListener[3];
            // Each pass copies i into its own final local so each listener keeps its own index.
            // listeners[i] pairs with labels[i] and icons[i].
            for (int i = 0; i < 3; i++) {
                final int index = i;
                listeners[i] = v -> onFavoriteMenuClick(index, v);
            }
            new MenuButtonDialog.Builder(icons, labels, listeners).build().n2(n0(), MenuButtonDialog.class.getSimpleName());
        } else if (view.getId() == 2131296610) {
            ContentAnalytics.logContentSelected(getActivityContext(), "무선상담 저장&불러오기 클릭");
            int[] icons = {2131231271, 2131231270, 2131231346};
            String[] labels = {"상담데이터 저장하기", "덮어쓰기", "불러오기"};
            View.OnClickListener[] listeners = new View.OnClickListener[3];
            for (int i = 0; i < 3; i++) {
                final int index = i;
                listeners[i] = v -> onSaveMenuClick(index, v);
            }
            new MenuButtonDialog.Builder(icons, labels, listeners).build().n2(n0(), MenuButtonDialog.class.getName());
        } else if (view.getId() == 2131296604) {
            ContentAnalytics.logContentSelected(getActivityContext(), "무선상담 출력&공유 클릭");
            showPrintShareMenu();
        } else if (view.getId() == 2131296597) {
            ContentAnalytics.logContentSelected(getActivityContext(), "무선상담 할부/위약금 조회 클릭");
            showInstallmentLookup();
        } else if (view.getId() == 2131296580) {
            ContentAnalytics.logContentSelected(getActivityContext(), "무선상담 공시/선택 할인비교 클릭");
            // While plans load, both the comparison and the penalty estimate are refused.
            if (isLoadingPlans) {
                ToastUtil.show(context, "현재 모드에서는 볼 수 없습니다.");
            } else if (!StringUtils.isEmpty(this.detailModel.getModelCode()) && !StringUtils.isEmpty(this.detailModel.getPlanId())) {
                // Consults without a device purchase never reach the comparison.
                if (this.detailModel.isNoDevicePurchase()) {
                    ToastUtil.show(context, "단말기 미구매 상담은 할인비교를 제공하지 않습니다.");
                } else {
                    // The mode check runs only for restricted subsidies with a known condition.
                    // Otherwise the dialog opens directly.
                    if (this.detailModel.isSubsidyRestricted() && this.detailModel.getDiscountCondition() != null) {
                        boolean gongsiApplicable = DiscountMode.isApplicable(this.detailModel, DiscountMode.GONGSI, this.detailModel.getDiscountCondition());
                        boolean choiceApplicable = DiscountMode.isApplicable(this.detailModel, DiscountMode.CHOICE, this.detailModel.getDiscountCondition());
                        // Comparison needs both discount modes to be available
                        if (this.detailModel.getDiscountCondition().allowsGongsi() ^ this.detailModel.getDiscountCondition().allowsChoice()
                                || gongsiApplicable ^ choiceApplicable) {
                            // Names whichever mode is both allowed and applicable, checking the
                            // subsidy mode first. It falls back to an empty string when neither
                            // qualifies.
                            String modeName = this.detailModel.getDiscountCondition().allowsGongsi() && gongsiApplicable
                                    ? PriceFormatter.getSubsidyName(this.detailModel.getCarrier(), this.detailModel.getSecondCarrier())
                                    : this.detailModel.getDiscountCondition().allowsChoice() && choiceApplicable ? "선택약정" : "";
                            ToastUtil.showWithGravity(context, modeName + "만 가능한 조건이므로, 비교기능을 지원하지 않습니다.", 17, 1);
                            return;
                        }
                    }
                    DiscountCompareDialog compareDialog = DiscountCompareDialog.Companion.newInstance(this.detailModel);
                    compareDialog.setOnModeSelectedListener(mode -> onDiscountModeSelected(mode));
                    compareDialog.n2(n0(), DiscountCompareDialog.class.getName());
                }
            } else {
                ToastUtil.show(context, "구입모델과 요금제를 선택해주세요.");
            }
        } else if (view.getId() == 2131296602) {
            ContentAnalytics.logContentSelected(getActivityContext(), "무선상담 공시/선택 예상위약금 클릭");
            if (isLoadingPlans) {
                ToastUtil.show(context, "현재 모드에서는 볼 수 없습니다.");
            } else if (!StringUtils.isEmpty(this.detailModel.getModelCode()) && !StringUtils.isEmpty(this.detailModel.getPlanId())) {
                PenaltyEstimateDialog.Companion.newInstance(this.detailModel).n2(n0(), PenaltyEstimateDialog.class.getName());
            } else {
                ToastUtil.show(context, "구입모델과 요금제를 선택해주세요.");
            }
        } else if (view.getId() == 2131296596) {
            DataTransferGuideDialog.newInstance(false, carrier, planType).n2(n0(), DataTransferGuideDialog.class.getName());
            ContentAnalytics.logContentSelected(context, "상세상담 데이터전송가이드 클릭");
        } else if (view.getId() == 2131296601) {
            ArchiveDialog.Companion.newInstance("자료실", carrier, planType, true).n2(n0(), ArchiveDialog.class.getName());
            ContentAnalytics.logContentSelected(getActivityContext(), "상세상담 자료실 클릭");
        }
    }

    /**
     * The service-name check runs last so a no-device consult always ends as NONE, even after NONE
     * was just promoted to CHANGE.
     */
    private void syncChangeType() {
        if (this.detailModel.getChangeType() == JoinType.NONE) {
            this.detailModel.setChangeType(JoinType.CHANGE);
        }
        if (this.detailModel.getServiceName() != null && this.detailModel.getServiceName().equals("단말기 미구매")) {
            this.detailModel.setChangeType(JoinType.NONE);
        }
    }

    private void warnLteSwitch(CartItem oldItem, CartItem newItem, boolean z) {
        boolean isSourceWarn;
        boolean isSelectedWarn;
        // This flag and the next differ only in z, so for either value of z the dialog shows for
        // KT, old 5G, new 4G and a positive support amount.
        if (this.carrier == Carrier.KT && z && oldItem.getNetworkType().equals(NetworkType.PHONE5G) && newItem.getSupportAmount(true, this.detailModel.getDefaultLimit()) > 0 && newItem.getNetworkType().equals(NetworkType.PHONE4G)) {
            isSourceWarn = true;
        } else {
            isSourceWarn = false;
        }
        if (this.carrier == Carrier.KT && !z && oldItem.getNetworkType().equals(NetworkType.PHONE5G) && newItem.getSupportAmount(true, this.detailModel.getDefaultLimit()) > 0 && newItem.getNetworkType().equals(NetworkType.PHONE4G)) {
            isSelectedWarn = true;
        } else {
            isSelectedWarn = false;
        }
        if (isSourceWarn || isSelectedWarn) {
            ConfirmDialog alertPop = new ConfirmDialog(context);
            // Width is 60% of the screen, e.g. 1080 px gives 648 px.
            alertPop.setDialogWidth((int) (((float) StringUtils.getScreenWidth(getWindowManager())) * 0.6f));
            alertPop.setMessage("선택하신 변경 후 요금제는 LTE 스폰서/심플 신청 시 약정할인을 받을 수 있습니다.");
            alertPop.setMessagePadding(getResources().getDimensionPixelSize(R.dimen.popup_default_hPadding));
            alertPop.setSubMessage("※ 단, LTE 스폰서/심플 신청 시 5G 스폰서가 해지되어\n 할인받은 지원금이 위약금으로 청구되니 주의 바랍니다.");
            alertPop.setCancelAction(null);
            alertPop.show();
        }
    }

    static void setAlternativePlan(MobileDetailActivity activity, MobilePlan plan) {
        activity.alternativePlan = plan;
    }

    static void runUpdatePriceViews(MobileDetailActivity activity) {
        activity.updatePriceViews();
    }

    /**
     * Hidden views count as zero characters, whatever text they still hold.
     */
    private int visibleTextLength(TextView textView) {
        return textView.getVisibility() == View.VISIBLE ? textView.getText().length() : 0;
    }

    private void resetLayout() {
        this.presenter.getSelectedDate();
        Configuration configuration = getResources().getConfiguration();
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int smallestScreenWidthDp = configuration.smallestScreenWidthDp;
        int densityDpi = displayMetrics.densityDpi;
        Math.min(displayMetrics.widthPixels, displayMetrics.heightPixels);
        expandSections(true, true, true);
        colorPicker.reset();
        // A 180-degree rotation puts each arrow back in the expanded position set by
        // expandSections.
        arrowImage3.setRotation(180.0F);
        arrowImage4.setRotation(180.0F);
        detailIconN.setRotation(180.0F);
        detailIconD.setRotation(180.0F);
        labelText.setVisibility(View.VISIBLE);
        titleText.setVisibility(View.VISIBLE);
        findViewById(2131297849).setVisibility(View.VISIBLE);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) detailConstraint.getLayoutParams();
        // Height 0 with weight 1 lets the weight alone size this view to fill the space left in
        // its LinearLayout.
        layoutParams.height = 0;
        layoutParams.weight = 1.0F;
        searchInput.setText("");
        // Cleared before refreshLayout so the refresh sees the emptied model.
        dataModel.clear();
        refreshLayout();
    }

    private void appendSearchLabel(androidx.fragment.app.m_2 fragmentManager, String[] result) {
        String currentText = this.searchInput.getText().toString();
        // The newline is added only when text already exists. "" plus "A" gives "A", and "A" plus
        // "B" gives "A\nB". Only result[0] is appended.
        this.searchInput.setText(currentText + ((StringUtils.isEmpty(currentText)) ? "" : "\n") + result[0]);
    }

    private void loadSearchCandidates() {
        final NoticeRequest presenter = new NoticeRequest(context) {
            @Override
            public void onResponse(int requestId, ApiResult response) {
                // Any result other than "Y" hides the input, as does a missing notice for the
                // current plan's label and carriers.
                if (response.getResultCode().equals("Y")) {
                    ArrayList notices = response.getItems();
                    Notice notice = NoticeMatcher.find(getCurrentPlan(MobileDetailActivity.this).getPlanLabel(), getCurrentPlan(MobileDetailActivity.this).getCarrier(), getCurrentPlan(MobileDetailActivity.this).getSecondCarrier(), notices);

                    if (notice != null) {
                        getSearchInput(MobileDetailActivity.this).setText(notice.getText());
                        getSearchInput(MobileDetailActivity.this).setSelected(true);
                        getSearchInput(MobileDetailActivity.this).setVisibility(TextView.VISIBLE);
                    } else {
                        getSearchInput(MobileDetailActivity.this).setVisibility(TextView.GONE);
                    }
                } else {
                    getSearchInput(MobileDetailActivity.this).setVisibility(TextView.GONE);
                }
                // Runs on every branch, so layout is recomputed after the input is shown or
                // hidden.
                refreshAll(MobileDetailActivity.this);
            }
        };
        NoticeRequest fullInspect = presenter;

        fullInspect.setRefreshing(true, false);
    }

    private void showCheckDialog(boolean z,
                                 String str,
                                 boolean z2,
                                 boolean z3,
                                 int i,
                                 DiscountInputDialog.ResultListener listener) {
        DiscountInputDialog.Builder builder = new DiscountInputDialog.Builder();
        builder.setTitle(str);
        // Input is required when either z2 or z3 is set. z controls editability.
        builder.setRequired(z2 || z3);
        builder.setValue(i);
        builder.setEditable(z);
        DiscountInputDialog recap = builder.build();
        recap.j2(z);
        // Results reach the caller's listener only through dispatchResult.
        recap.setResultListener((inputData, discountId, isImportantInit, isVerifyButton) -> dispatchResult(listener, inputData, discountId, isImportantInit, isVerifyButton));
        recap.n2(n0(), DiscountInputDialog.class.getName());
    }

    static void setColorSpec(MobileDetailActivity activity, CartItem item) {
        activity.colorSpec = item;
    }

    static void runWarnLteSwitch(MobileDetailActivity activity, CartItem oldItem, CartItem newItem, boolean z) {
        activity.warnLteSwitch(oldItem, newItem, z);
    }

    /**
     * Hidden views count as zero lines. String.split drops trailing empty parts, so "a\nb" gives 2
     * and "a\n" gives 1, while empty text still gives 1.
     */
    private int visibleLineCount(TextView textView) {
        return textView.getVisibility() == View.VISIBLE ? textView.getText().toString().split("\n").length : 0;
    }

    private boolean handleSearchTouch(View view, MotionEvent motionEvent) {
        if (view.getId() == this.searchInput.getId()) {
            if (this.searchInput.canScrollVertically(-1) || this.searchInput.canScrollVertically(1)) {
                // Let the input scroll instead of its parent while it has more lines
                view.getParent().requestDisallowInterceptTouchEvent(true);
                // Release the parent on ACTION_UP so it can intercept gestures again once the
                // touch ends.
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    view.getParent().requestDisallowInterceptTouchEvent(false);
                }
            }
        }
        // Returning false leaves the event to the input's own handling, which scrolls it.
        return false;
    }

    private void showPhraseDialog(View view) {
        PhraseDialogFragment phraseDialogFragment = PhraseDialogFragment.Companion.newInstance(ConfigUtils.getUserKey(getApplication()));
        phraseDialogFragment.setResultListener((fragmentManager, result) -> appendSearchLabel(fragmentManager, result));
        phraseDialogFragment.n2(n0(), PhraseDialogFragment.class.getName());
    }

    private void refreshSummaryViews() {
        this.searchInput.clearFocus();

        // The card text shows the secondary label, but only when the primary label is non-empty.
        // The contract value below follows the same pattern with the tertiary and quaternary
        // labels.
        if (!StringUtils.isEmpty(detailModel.getPrimaryLabel())) {
            cardText.setText(detailModel.getSecondaryLabel());
        } else {
            cardText.setText("");
        }

        if (!StringUtils.isEmpty(detailModel.getTertiaryLabel())) {
            contractValueText.setText(detailModel.getQuaternaryLabel());
        } else {
            contractValueText.setText("");
        }

        if (!StringUtils.isEmpty(detailModel.getAddonName())) {
            copyButton.setText(detailModel.getAddonName() + "(" + formatWon(detailModel.getAddonPriceValue(false), false) + ")");
        } else {
            copyButton.setText("");
        }

        // The addon text is updated only while it is visible. Otherwise it keeps its previous
        // text.
        if (this.binding.planSummary.optionAddonText.getVisibility() == View.VISIBLE) {

            if (!StringUtils.isEmpty(detailModel.getOptionAddonTitle())) {
                this.presenter.getSelectedDate();
                // An empty store-name setting blanks the addon text even when a title exists.
                if (ConfigUtils.getString(getActivityContext(), "mcare_store_name", "").isEmpty()) {
                    this.binding.planSummary.optionAddonText.setText("");
                } else {

                    this.binding.planSummary.optionAddonText.setText(detailModel.getOptionAddonTitle() + "(" + formatWon(detailModel.getOptionAddonPrice(true), false) + ")");
                }
                this.detailText11.getBackground().setColorFilter(-864111911, PorterDuff.Mode.SRC_IN);

                // While plans are loading, visibility is left unchanged rather than hidden.
                if (!this.isLoadingPlans) {
                    this.detailText11.setVisibility(View.VISIBLE);
                }
                this.detailText11.setOnClickListener(view -> openPlanSummary(view));
            } else {
                this.binding.planSummary.optionAddonText.setText("");
                this.detailText11.setVisibility(View.GONE);
            }
        }


        if (this.detailModel.getSelectedItems().size() == 0) {
            this.amountText.setHint("미적용");
            this.dataPlanValueText.setVisibility(View.GONE);
            findViewById(R.id.dataPlanPriceText).setVisibility(View.GONE);
        } else {
            int totalValue = 0;
            boolean showDataPlanLabel = false;

            for (PlanOption item : (ArrayList<PlanOption>) this.detailModel.getSelectedItems()) {
                // Sums getRank over selected options. Two options summing to 30000 give the hint
                // "2개 (" plus the formatted 30000 plus ")".
                totalValue += item.getRank();
                // One option with a non-empty group is enough to show the data plan row.
                if (!StringUtils.isEmpty(item.getGroup())) {
                    showDataPlanLabel = true;
                }
            }

            this.amountText.setHint(this.detailModel.getSelectedItems().size() + "개 (" + (formatWon(totalValue, false)) + ")");

            if (showDataPlanLabel) {
                this.dataPlanValueText.setVisibility(View.VISIBLE);
                findViewById(R.id.dataPlanPriceText).setVisibility(View.VISIBLE);
            } else {
                this.dataPlanValueText.setVisibility(View.GONE);
                findViewById(R.id.dataPlanPriceText).setVisibility(View.GONE);
            }
        }

        // Drop benefit cards whose group no longer matches a selected option
        if (this.detailModel.getBenefitList() != null && this.detailModel.getBenefitList().size() > 0) {
            boolean alertUser = false;
            for (int i = 0; i < this.detailModel.getBenefitList().size(); i++) {
                boolean benefitPack = false;
                // When no option is selected, nothing can match, so every benefit card is dropped.
                // Group keys are compared with Objects.equals, so a null key matches an option
                // whose group is null.
                for (PlanOption item : (ArrayList<PlanOption>) this.detailModel.getSelectedItems()) {
                    if (Objects.equals(((UsageCounter) this.detailModel.getBenefitList().get(i)).getGroupKey(), item.getGroup()))
                        benefitPack = true;
                }
                if (!benefitPack) {
                    // Step back after removing so the element that shifts into slot i is checked
                    // too. Without it, two stale cards in a row would leave the second one in
                    // place.
                    this.detailModel.getBenefitList().remove(i);
                    i--;
                    alertUser = true;
                }
            }
            // One toast per refresh, however many cards were dropped.
            if (alertUser)
                ToastUtil.show(this.getActivityContext(), "부가서비스 할인카드 선택 조건을 충족하지 않아 초기화됩니다.");
        }

        if (this.detailModel.getBenefitList() != null && this.detailModel.getBenefitList().size() > 0) {
            StringBuilder benefitNames = new StringBuilder();
            for (UsageCounter discount : (ArrayList<UsageCounter>) this.detailModel.getBenefitList()) {
                // Names are joined with ", ", e.g. "A, B".
                if (benefitNames.length() > 0) {
                    benefitNames.append(", ");
                }
                benefitNames.append(discount.getName());
            }
            this.dataPlanValueText.setText(benefitNames.toString());
        } else {
            this.dataPlanValueText.setText("");
        }

        // Hidden only when there is no extra amount, the tertiary label lacks ESIM, and either a
        // plan name exists or the device name lacks ESIM. The upper-casing makes "esim" match too.
        if (this.detailModel.getExtraAmount() <= 0 && (this.detailModel.hasPlanName() || !this.detailModel.getDeviceName().toUpperCase().contains("ESIM")) && !this.detailModel.getTertiaryLabel().toUpperCase().contains("ESIM")) {
            this.detailText08.setVisibility(View.GONE);
        } else {
            this.detailText08.setVisibility(View.VISIBLE);
            this.detailText08.getBackground().setColorFilter(-865869399, PorterDuff.Mode.SRC_IN);
            this.detailText08.setOnClickListener(view -> openEsimPage(view));
        }

        updateServiceRows();
        renderBillDetails();
    }
}
