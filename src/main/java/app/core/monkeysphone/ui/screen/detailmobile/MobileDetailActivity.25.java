package app.core.monkeysphone.ui.screen.detailmobile;

import telecom.Carrier;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.TextViewCompat;
import androidx.fragment.app.FragmentResultListener;
import androidx.lifecycle.ViewModelProvider;

import app.util.ImageHost;
import app.util.DetailHostBase;
import util.DetailHost;
import app.util.ConfigUtils;
import app.util.BaseClickListener;
import util.IntentUtils;
import app.plan.MobilePlan;
import databinding.ActivityMobileDetailBinding;
import pricing.PriceFormatter;
import push.ContentAnalytics;
import telecom.choice.TelecomChoiceFragment;
import sjw.core.monkeysphone.DateSelector;
import sjw.core.monkeysphone.SessionHolder;

/**
 * Detail screen for one mobile plan. onCreate looks up every view once. A carrier choice clears
 * the current selections and reloads the view model.
 */
public class MobileDetailActivity extends BaseDetailActivity implements ImageHost {

    /**
     * Config key for the memo font slider position, stored as an integer in string form.
     */
    private static final String MEMO_FONT_SIZE_KEY = "mMemoFontSize";

    private static AppCompatActivity hostContext;
    TextView menuTextMemo;
    TextView firstSectionMonths;
    TextView choiceFeeText;
    DateSelector dataModel;
    TextView menuTextShare;
    TextView firstSectionPrice;
    TextView choiceDiscountText;
    RelativeLayout bannerLayout;
    TextView menuTextPrint;
    TextView firstSectionTotal;
    TextView choiceMonthlyText;
    View actionView;
    TextView menuCountText;
    TextView firstSectionFee;
    TextView choiceTotalText;
    ImageView detailImageBottom;
    AppCompatImageView menuBadgeIcon;
    TextView secondSectionStart;
    TextView choiceHeaderText;
    ImageView bannerImage;
    View planDivider;
    TextView secondSectionEnd;
    TextView choiceSumText;
    private PlanDetailViewModel presenter;
    RelativeLayout basicPlanLayout;
    TextView secondSectionMonths;
    TextView choiceExtraText;
    RelativeLayout choiceLayout;
    TextView secondSectionPrice;
    TextView choiceCardText;
    DetailHostBase priceView;
    RelativeLayout cardLayout;
    TextView secondSectionTotal;
    TextView choiceNameText;
    TextView detailText24;
    TextView secondSectionFee;
    TextView choiceSupportText;
    LinearLayout depositContainer;
    RelativeLayout firstSectionLayout;
    TextView choiceDiffText;
    LinearLayout priceContainer;
    RelativeLayout secondSectionLayout;
    TextView choiceDiffUnit;
    RelativeLayout feeRowLayout;
    TextView cardLabel;
    TextView choiceRateText;
    RelativeLayout supportRowLayout;
    TextView cardPrice;
    TextView choicePeriodText;
    RelativeLayout discountRowLayout;
    TextView cardDeduction;
    View currentDivider;
    RelativeLayout extraRowLayout;
    TextView cardAmount;
    View choiceDivider;
    RelativeLayout installmentRowLayout;
    TextView refundPeriod;
    View choiceBottomDivider;
    TextView basicPlanName;
    TextView refundMonth;
    ConstraintLayout memoLayout;
    TextView basicPlanPrice;
    TextView refundRate;
    ConstraintLayout compareCurrentLayout;
    TextView summaryPriceTitle;
    TextView refundPriceText;
    ConstraintLayout compareChoiceLayout;
    String selectedName;
    TextView summaryPlanName;
    TextView refundLabelText;
    ConstraintLayout compareDetailLayout;
    TextView summaryPlanPrice;
    TextView refundDeductionText;
    ConstraintLayout compareSummaryLayout;
    TextView phonePriceText;
    TextView refundTypeHint;
    TextView penaltyPlanText;
    TextView phoneModelText;
    TextView paymentTotalText;
    TextView penaltyTotalText;
    TextView phoneColorText;
    TextView paymentDateText;
    TextView penaltyDeviceText;
    TextView planFeeLabel;
    TextView paymentPrincipalText;
    TextView penaltyMonthsText;
    TextView planFeeValue;
    TextView paymentMonthsText;
    TextView penaltyRateText;
    private ActivityMobileDetailBinding binding;
    TextView planFeeUnit;
    TextView discountBasePriceText;
    TextView penaltyTitleText;
    private Carrier carrier;
    TextView discountPriceTitle;
    TextView discountBaseLabel;
    LinearLayout penaltyItemsLayout;
    private Carrier planType;
    TextView discountPriceValue;
    TextView discountPeriodText;
    ViewGroup penaltyLayout;
    TextView cardNameText;
    TextView discountPriceText;
    LinearLayout memoContainer;
    TextView cardDiscountText;
    TextView discountTypeHint;
    View divider;
    TextView contractTermText;
    TextView benefitUptoText;
    ImageView memoFontSmallIcon;
    TextView monthlyFeeLabel;
    TextView benefitPriceText;
    ImageView memoFontLargeIcon;
    TextView monthlyFeeValue;
    TextView benefitLabelText;
    SeekBar memoFontSeekBar;
    SessionHolder telecomSelector;
    TextView deviceFeeValue;
    RelativeLayout benefitRowLayout;
    LinearLayout customerInfoLayout;
    TextView deviceFeeLabel;
    RelativeLayout refundLayout;
    EditText nameInput;
    TextView deviceFeeUnit;
    RelativeLayout cardRowLayout;
    EditText phoneInput;
    ImageView basicArrowIcon;
    TextView totalFeeLabel;
    LinearLayout depositLayout;
    AutoCompleteTextView searchInput;
    ImageView choiceArrowIcon;
    TextView totalFeeUnit;
    LinearLayout couponLayout;
    TextView customerNameText;
    ImageView cardArrowIcon;
    TextView supportLabel;
    LinearLayout benefitLayout;
    TextView customerPhoneText;
    ImageView summaryArrowIcon;
    TextView supportValue;
    TextView compareTitleText;
    ImageView signatureImage;
    ImageView menuIconPlan;
    TextView supportUnit;
    TextView compareFeeText;
    ImageView arrowIcon;
    ImageView menuIconCompare;
    TextView extraLabel;
    TextView compareDiscountText;
    ImageView cancelIcon;
    ImageView menuIconMemo;
    TextView extraRateText;
    TextView compareTotalText;
    private TextView warningText;
    ImageView menuIconShare;
    TextView extraTypeText;
    TextView currentTitleText;
    ImageView menuIconPrint;
    TextView extraMonthsText;
    TextView currentFeeText;
    private MobilePlan selectedPlan;
    ImageView menuIconSave;
    TextView extraPriceText;
    TextView currentDiscountText;
    ImageView menuIconCapture;
    TextView extraTotalText;
    TextView currentExtraText;
    View menuDivider;
    TextView extraNoteText;
    TextView currentMonthlyText;
    TextView menuTextPlan;
    TextView firstSectionStart;
    TextView currentTotalText;
    TextView menuTextCompare;
    TextView firstSectionEnd;
    TextView choiceTitleText;
    /**
     * Set to false only as the very last step of onCreate, after every listener and initial value
     * has been applied.
     */
    private boolean initializing;
    private MobilePlan detailModel;
    boolean choiceChanged;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityMobileDetailBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());

        // Static, so it always points at the most recently created instance of this screen. The
        // helpers built below receive it as their context.
        hostContext = this;
        presenter = new ViewModelProvider(this).get(PlanDetailViewModel.class);

        // Keep the screen on when the always-on option is set.
        String mAlwaysOn = ConfigUtils.getString(hostContext, "mAlwaysOn");
        // Only the exact value "Y" keeps the screen on. Any other value leaves the normal timeout.
        // The flag lasts for the life of this window.
        if (mAlwaysOn.equals("Y")) {
            this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        // Tied to this activity's lifecycle. The notice is shown again only when the result
        // carries success=true. A missing key counts as false.
        getSupportFragmentManager().setFragmentResultListener("standard_saved", this, new FragmentResultListener() {
            @Override
            public void onFragmentResult(@NonNull String requestKey, @NonNull Bundle bundle) {
                if (bundle.getBoolean("success", false)) {
                    showMobileNotice();
                }
            }
        });
        basicArrowIcon = findViewById(2131297526);
        choiceArrowIcon = findViewById(2131297570);
        cardArrowIcon = findViewById(2131297513);
        summaryArrowIcon = findViewById(2131297549);
        menuIconPlan = findViewById(2131296591);
        menuIconCompare = findViewById(2131296584);
        menuIconMemo = findViewById(2131296594);
        menuIconShare = findViewById(2131296587);
        menuIconPrint = findViewById(2131296589);
        menuIconSave = findViewById(2131296592);
        menuIconCapture = findViewById(2131296586);
        menuDivider = findViewById(2131297845);
        menuTextPlan = findViewById(2131296590);
        menuTextCompare = findViewById(2131296583);
        menuTextMemo = findViewById(2131296593);
        menuTextShare = findViewById(2131296585);
        menuTextPrint = findViewById(2131296588);
        menuBadgeIcon = findViewById(2131296595);
        menuCountText = findViewById(2131296467);
        binding.header.optionIcon.setVisibility(View.GONE);
        binding.header.optionText.setVisibility(View.GONE);
        planDivider = findViewById(2131296605);

        basicPlanLayout = findViewById(2131296600);
        choiceLayout = findViewById(2131296599);
        cardLayout = findViewById(2131296609);
        detailText24 = basicPlanLayout.findViewById(2131298467);
        basicPlanName = findViewById(2131299447);
        basicPlanPrice = findViewById(2131299446);
        summaryPriceTitle = findViewById(2131299451);
        summaryPlanName = findViewById(2131299449);
        summaryPlanPrice = findViewById(2131299450);
        phonePriceText = findViewById(2131298958);
        phoneModelText = findViewById(2131298942);
        phoneColorText = findViewById(2131298442);
        priceContainer = findViewById(2131297844);
        planFeeLabel = findViewById(2131299490);
        planFeeValue = findViewById(2131299491);
        planFeeUnit = findViewById(2131299492);
        discountPriceTitle = findViewById(2131299470);
        discountPriceValue = findViewById(2131299469);
        cardNameText = findViewById(2131298464);
        cardDiscountText = findViewById(2131298463);
        contractTermText = findViewById(2131299488);
        monthlyFeeLabel = findViewById(2131299472);
        monthlyFeeValue = findViewById(2131299471);
        deviceFeeValue = findViewById(2131299440);
        deviceFeeLabel = findViewById(2131299442);
        deviceFeeUnit = findViewById(2131299441);
        totalFeeLabel = findViewById(2131299482);
        totalFeeUnit = findViewById(2131299483);
        supportLabel = findViewById(2131299457);
        supportValue = findViewById(2131299463);
        supportUnit = findViewById(2131299464);
        firstSectionLayout = findViewById(2131298175);
        ((TextView) firstSectionLayout.findViewById(2131299453)).setText("1구간");
        firstSectionLayout.findViewById(2131299453).setVisibility(View.GONE);
        firstSectionLayout.findViewById(2131299454).setVisibility(View.GONE);
        firstSectionLayout.findViewById(2131299455).setVisibility(View.GONE);
        secondSectionLayout = findViewById(2131298174);
        ((TextView) secondSectionLayout.findViewById(2131299453)).setText("2구간");
        firstSectionStart = firstSectionLayout.findViewById(2131299467);
        firstSectionEnd = firstSectionLayout.findViewById(2131299468);
        firstSectionMonths = firstSectionLayout.findViewById(2131299459);
        firstSectionPrice = firstSectionLayout.findViewById(2131299485);
        firstSectionTotal = firstSectionLayout.findViewById(2131299460);
        firstSectionFee = firstSectionLayout.findViewById(2131299465);
        secondSectionStart = secondSectionLayout.findViewById(2131299467);
        secondSectionEnd = secondSectionLayout.findViewById(2131299468);
        secondSectionMonths = secondSectionLayout.findViewById(2131299459);
        secondSectionPrice = secondSectionLayout.findViewById(2131299485);
        secondSectionTotal = secondSectionLayout.findViewById(2131299460);
        secondSectionFee = secondSectionLayout.findViewById(2131299465);
        extraLabel = findViewById(2131299473);
        extraMonthsText = findViewById(2131299479);
        extraPriceText = findViewById(2131299477);
        extraRateText = findViewById(2131299476);
        extraTypeText = findViewById(2131299474);
        extraTotalText = findViewById(2131299486);
        extraNoteText = findViewById(2131299462);
        depositContainer = findViewById(2131297843);
        feeRowLayout = findViewById(2131298171);
        supportRowLayout = findViewById(2131298182);
        discountRowLayout = findViewById(2131298185);
        installmentRowLayout = findViewById(2131298179);
        extraRowLayout = findViewById(2131298188);
        cardRowLayout = findViewById(2131298170);
        cardLabel = findViewById(2131299566);
        cardPrice = findViewById(2131299568);
        cardDeduction = findViewById(2131299569);
        cardAmount = findViewById(2131299439);
        refundLayout = findViewById(2131298189);
        refundPeriod = findViewById(2131299574);
        refundMonth = findViewById(2131299572);
        refundRate = findViewById(2131299573);
        refundPriceText = findViewById(2131299554);
        refundTypeHint = findViewById(2131299555);
        refundLabelText = findViewById(2131299552);
        refundDeductionText = findViewById(2131299553);
        // Only the parent rows are disabled, and disabling a parent does not change its children's
        // state. That is why the two texts are also greyed explicitly.
        View valueView = (View) refundPriceText.getParent();
        valueView.setEnabled(false);
        View amountView = (View) refundLabelText.getParent();
        amountView.setEnabled(false);
        refundPriceText.setTextColor(Color.parseColor("#AAAAAA"));
        refundLabelText.setTextColor(Color.parseColor("#AAAAAA"));
        paymentTotalText = findViewById(2131299558);
        paymentDateText = findViewById(2131299557);
        paymentPrincipalText = findViewById(2131299559);
        paymentMonthsText = findViewById(2131299560);
        discountBasePriceText = findViewById(2131299549);
        discountBaseLabel = findViewById(2131299550);
        discountPeriodText = findViewById(2131299546);
        discountPriceText = findViewById(2131299547);
        discountTypeHint = findViewById(2131299571);
        benefitRowLayout = findViewById(2131298186);
        benefitUptoText = findViewById(2131299562);
        benefitPriceText = findViewById(2131299564);
        depositLayout = findViewById(2131297854);
        couponLayout = findViewById(2131297855);
        benefitLayout = findViewById(2131297856);
        benefitLabelText = findViewById(2131299563);
        View compareLayout = findViewById(2131298181);
        compareCurrentLayout = findViewById(2131297985);
        compareChoiceLayout = findViewById(2131296987);
        compareSummaryLayout = findViewById(2131296912);
        compareDetailLayout = findViewById(2131296986);
        compareTitleText = compareLayout.findViewById(2131299536);
        compareFeeText = compareLayout.findViewById(2131299521);
        compareDiscountText = compareLayout.findViewById(2131299514);
        compareTotalText = compareLayout.findViewById(2131299532);
        currentTitleText = compareCurrentLayout.findViewById(2131299534);
        currentFeeText = compareCurrentLayout.findViewById(2131299519);
        currentDiscountText = compareCurrentLayout.findViewById(2131299512);
        currentExtraText = compareCurrentLayout.findViewById(2131299510);
        currentMonthlyText = compareCurrentLayout.findViewById(2131299515);
        currentTotalText = compareCurrentLayout.findViewById(2131299517);
        currentDivider = compareCurrentLayout.findViewById(2131296606);
        choiceHeaderText = compareChoiceLayout.findViewById(2131299537);
        choiceTitleText = compareChoiceLayout.findViewById(2131299535);
        choiceFeeText = compareChoiceLayout.findViewById(2131299520);
        choiceDiscountText = compareChoiceLayout.findViewById(2131299513);
        choiceExtraText = compareChoiceLayout.findViewById(2131299511);
        choiceMonthlyText = compareChoiceLayout.findViewById(2131299515);
        choiceTotalText = compareChoiceLayout.findViewById(2131299517);
        choiceSumText = compareChoiceLayout.findViewById(2131299518);
        choiceCardText = compareChoiceLayout.findViewById(2131299527);
        choiceNameText = compareChoiceLayout.findViewById(2131298461);
        choiceSupportText = compareChoiceLayout.findViewById(2131299522);
        choiceDiffText = compareChoiceLayout.findViewById(2131299542);
        choiceDiffUnit = compareChoiceLayout.findViewById(2131299543);
        choiceRateText = compareChoiceLayout.findViewById(2131299525);
        choicePeriodText = compareChoiceLayout.findViewById(2131299523);
        choiceDivider = compareChoiceLayout.findViewById(2131296607);
        choiceBottomDivider = compareChoiceLayout.findViewById(2131296608);
        penaltyPlanText = findViewById(2131299494);
        penaltyTotalText = findViewById(2131299501);
        penaltyDeviceText = findViewById(2131299493);
        penaltyMonthsText = findViewById(2131299497);
        penaltyRateText = findViewById(2131299498);
        penaltyLayout = findViewById(2131296985);
        penaltyTitleText = penaltyLayout.findViewById(2131299507);
        penaltyItemsLayout = penaltyLayout.findViewById(2131297921);
        memoContainer = findViewById(2131297850);
        memoFontSmallIcon = findViewById(2131296715);
        memoFontLargeIcon = findViewById(2131296716);
        memoFontSeekBar = findViewById(2131298248);
        memoLayout = findViewById(2131296980);

        // Auto-size the price figures to fit their cells.
        TextView[] largeTextViews = {monthlyFeeValue, deviceFeeValue, firstSectionTotal,
                firstSectionTotal, secondSectionTotal, firstSectionFee, secondSectionFee, cardLabel, paymentPrincipalText,
                discountBasePriceText, discountPeriodText, choiceHeaderText, penaltyPlanText,
                penaltyTotalText, penaltyDeviceText};
        TextView[] smallTextViews = {basicPlanPrice, summaryPlanPrice, firstSectionPrice, secondSectionPrice,
                cardDeduction, refundRate, refundDeductionText, benefitPriceText};
        // The last argument 0 is TypedValue.COMPLEX_UNIT_PX, so pixel sizes are passed unchanged.
        // Large figures shrink from the default size down to half of it in 2 px steps. For
        // example, a 40 px default gives 20 to 40 px.
        int defaultFontSize = getResources().getDimensionPixelSize(2131165387);
        for (TextView targetTextView : largeTextViews) {
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(targetTextView,
                    defaultFontSize / 2,
                    defaultFontSize, 2, 0);
        }
        // Smaller figures step by 1 px between two fixed dimensions.
        for (TextView targetTextView : smallTextViews) {
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(targetTextView,
                    getResources().getDimensionPixelSize(2131165270),
                    getResources().getDimensionPixelSize(2131165388), 1, 0);
        }
        // Applied after the loop. For benefitPriceText, which is also in smallTextViews, this
        // later call replaces the upper bound set there.
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(refundTypeHint,
                getResources().getDimensionPixelSize(2131165270),
                getResources().getDimensionPixelSize(2131165390),
                1, 0);
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(benefitPriceText,
                getResources().getDimensionPixelSize(2131165270),
                getResources().getDimensionPixelSize(2131165390),
                1, 0);
        customerInfoLayout = findViewById(2131297848);
        nameInput = findViewById(2131297217);
        phoneInput = findViewById(2131297218);
        searchInput = findViewById(2131297169);
        customerNameText = findViewById(2131300012);
        customerPhoneText = findViewById(2131300014);
        signatureImage = findViewById(2131297718);
        arrowIcon = findViewById(2131296581);
        cancelIcon = findViewById(2131296582);
        divider = findViewById(2131296611);
        bannerLayout = findViewById(2131298168);
        actionView = findViewById(2131299228);
        bannerImage = findViewById(2131296506);
        detailImageBottom = findViewById(2131297608);
        warningText = findViewById(2131298468);


        // The same price title goes to four views. onChoice rebuilds all four after a carrier
        // change, and the last one has the difference suffix appended.
        detailText24.setText(PriceFormatter.formatPrice(presenter.getTelecom(),
                detailModel.getSecondCarrier()));
        summaryPriceTitle.setText(PriceFormatter.formatPrice(presenter.getTelecom(),
                detailModel.getSecondCarrier()));
        discountPriceTitle.setText(PriceFormatter.formatPriceLabel(presenter.getTelecom(),
                detailModel.getSecondCarrier()));
        TextView priceView28 = findViewById(2131299528);
        priceView28.setText(PriceFormatter.formatPrice(presenter.getTelecom(),
                detailModel.getSecondCarrier()) + "차액");
        // Shown immediately on start. Its dismiss and choice callbacks drive the rest of the
        // screen.
        telecomSelector = new SessionHolder(hostContext,
                findViewById(2131297359), true);
        telecomSelector.show();
        telecomSelector.setOnDismissListener(() -> onChoiceDismissed());
        telecomSelector.setOnChoiceListener(new TelecomChoiceFragment.OnChoiceListener() {
            private void ensureMinimumHeight(LinearLayout container) {
                // A height under 10 px counts as collapsed. The container then gets a fixed height
                // and margins. Replacing its params discards any weight or other settings they
                // carried.
                if (container.getHeight() < 10) {
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            getResources().getDimensionPixelSize(2131165293));
                    params.leftMargin = getResources().getDimensionPixelSize(2131165275);
                    params.rightMargin = getResources().getDimensionPixelSize(2131165275);
                    params.topMargin = getResources().getDimensionPixelSize(2131165273);
                    container.setLayoutParams(params);
                }
            }

            private void resetScroll() {
                findViewById(2131298338).scrollTo(0, 0);
            }

            // Order matters: store both carriers, point the view model at the first one, clear the
            // plan, option and discount selections, and reset the sections. Then reset the view
            // model state, fetch card status for the carrier pair, and reload. The notice is shown
            // last.
            private void applyCarriers(Carrier first, Carrier second) {
                // Runs 500 ms later on the main looper, after the resets and the reload below have
                // been issued, so the view is scrolled back to the top afterwards.
                new Handler(Looper.getMainLooper()).postDelayed(() -> resetScroll(), 500L);
                MobileDetailActivity.setCarrier(MobileDetailActivity.this, first);
                MobileDetailActivity.setPlanType(MobileDetailActivity.this, second);
                MobileDetailActivity.getViewModel(MobileDetailActivity.this).setTelecom(first);
                MobileDetailActivity.setSectionExpanded(MobileDetailActivity.this, basicPlanLayout, true);
                MobileDetailActivity.setSelectionDone(MobileDetailActivity.this, false);
                MobileDetailActivity.setSelectedPlan(MobileDetailActivity.this, null);
                MobileDetailActivity.setSelectedOption(MobileDetailActivity.this, null);
                MobileDetailActivity.setSelectedDiscount(MobileDetailActivity.this, null);
                MobileDetailActivity.resetSections(MobileDetailActivity.this, true, true, true);
                MobileDetailActivity.getViewModel(MobileDetailActivity.this).resetState();
                MobileDetailActivity.getViewModel(MobileDetailActivity.this)
                        .fetchTkCardStatus(Carrier.getCarrierKey(first, second));
                MobileDetailActivity.getViewModel(MobileDetailActivity.this).reload();
                showMobileNotice();
            }

            @Override
            public void onChoice(androidx.fragment.app.m_2 fragment, Carrier first,
                                 Carrier second) {
                // The fragment may be null. Only a non-null fragment is acted on.
                if (fragment != null) {
                    fragment.Y1();
                }

                LinearLayout container = findViewById(2131297840);
                // Posted because getHeight() returns 0 until the container has been laid out, and
                // measuring now would always trigger the resize.
                container.post(() -> ensureMinimumHeight(container));
                MobileDetailActivity.getViewModel(MobileDetailActivity.this)
                        .setRefreshRequired(Carrier.needsRefresh(first));

                // Same label format as the initial setup at the end of onCreate. Keep the two in
                // step.
                TextView tabView = container.findViewById(2131298447);
                tabView.setText(PriceFormatter.formatCarrierLabel(first, second) + "/선택\n할인비교");

                TextView btnSelect = container.findViewById(2131299002);
                btnSelect.setText(PriceFormatter.formatCarrierLabel(first, second) + "/선택\n예상위약금");


                MobileDetailActivity.getViewModel(MobileDetailActivity.this).setTelecom(first);

                // Logs both the first and the second carrier of the choice.
                ContentAnalytics.logContentSelected(MobileDetailActivity.getHostActivity(),
                        "무선상담 통신사선택 : " + first + " / " + second);

                // Runs before the labels below are rebuilt, so those labels are derived from the
                // newly chosen telecom.
                applyCarriers(first, second);

                dataModel.resetSelection();
                MobileDetailActivity.getColorPicker(MobileDetailActivity.this).reset();
                currentExtraText.setVisibility(View.VISIBLE);
                choiceExtraText.setVisibility(View.VISIBLE);
                findViewById(2131297849).setVisibility(View.VISIBLE);
                detailText24.setText(PriceFormatter.formatPrice(
                        MobileDetailActivity.getViewModel(MobileDetailActivity.this).getTelecom(),
                        MobileDetailActivity.getCurrentPlan(MobileDetailActivity.this).getSecondCarrier()));
                summaryPriceTitle.setText(PriceFormatter.formatPrice(
                        MobileDetailActivity.getViewModel(MobileDetailActivity.this).getTelecom(),
                        MobileDetailActivity.getCurrentPlan(MobileDetailActivity.this).getSecondCarrier()));
                discountPriceTitle.setText(PriceFormatter.formatPriceLabel(
                        MobileDetailActivity.getViewModel(MobileDetailActivity.this).getTelecom(),
                        MobileDetailActivity.getCurrentPlan(MobileDetailActivity.this).getSecondCarrier()));
                TextView diffView = findViewById(2131299528);
                diffView.setText(PriceFormatter.formatPrice(
                        MobileDetailActivity.getViewModel(MobileDetailActivity.this).getTelecom(),
                        MobileDetailActivity.getCurrentPlan(MobileDetailActivity.this).getSecondCarrier()) + "차액");
                // A height of 0 with weight 1 makes the parent LinearLayout size this view from
                // the leftover space. The params object is changed in place, so the change shows
                // on the next layout pass.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) compareCurrentLayout.getLayoutParams();
                layoutParams.height = 0;
                layoutParams.weight = 1.0f;
                basicArrowIcon.setRotation(180.0f);
                choiceArrowIcon.setRotation(180.0f);
                cardArrowIcon.setRotation(180.0f);
                summaryArrowIcon.setRotation(180.0f);

                // Runs after applyCarriers has reset and reloaded, so the default discount is
                // applied on top of the fresh state rather than being cleared by it.
                if (first == Carrier.Skylife) {
                    MobileDetailActivity.getViewModel(MobileDetailActivity.this).applyDefaultDiscount();
                }
            }

        });
        Intent intent = getIntent();
        // The extra keys "telecom" and "subTelecom" must match the ones the caller puts into the
        // intent. These carriers become the carrier and planType used for the labels further down.
        setCarriers((Carrier) IntentUtils.getSerializableExtra(intent, "telecom", Carrier.class),
                (Carrier) IntentUtils.getSerializableExtra(intent, "subTelecom", Carrier.class));

        // Clears focus so that no input field holds focus when the screen opens. One touch
        // listener is shared by all three fields.
        searchInput.clearFocus();
        nameInput.clearFocus();
        phoneInput.clearFocus();
        View.OnTouchListener onTouchListener = (v, event) -> onTouchField(v, event);
        nameInput.setOnTouchListener(onTouchListener);
        phoneInput.setOnTouchListener(onTouchListener);
        searchInput.setOnTouchListener(onTouchListener);
        // A posted runnable runs only after onCreate returns. The 100 ms delay gives the first
        // layout time to finish before the scroll.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                scrollToTop();
            }
        }, 100);

        observeLiveData();
        bindClickListeners();
        observeViewModel();
        setupFoldView();
        // Comes after setupFoldView, so the fold starts collapsed.
        setFoldExpanded(false);
        layoutActionButtons();
        initViews();
        setupActionButtons();
        initListeners();
        bindOptionClicks();
        setClickListeners();
        bindSecondaryClick();
        bindShareClick();

        BaseClickListener clickListener = new BaseClickListener() {
            @Override
            public void onClick(View v) {
                loadPlanItems(true);
            }

        };
        // Tapping the divider reloads the plan items, passing true.
        divider.setOnClickListener(clickListener);


        findViewById(2131300060).setOnClickListener(new BaseClickListener() {
            @Override
            public void onClick(View v) {
                // Acts only when the first panel is visible and the second is gone. The next
                // handler needs the reverse state, so at most one of these two tab handlers acts
                // for any given visibility.
                if (findViewById(2131297571).getVisibility() == View.VISIBLE &&
                        findViewById(2131297572).getVisibility() == View.GONE) {
                    toggleContainer(MobileDetailActivity.this);
                }
            }
        });
        findViewById(2131300061).setOnClickListener(new BaseClickListener() {
            @Override
            public void onClick(View v) {
                if (findViewById(2131297571).getVisibility() == View.GONE &&
                        findViewById(2131297572).getVisibility() == View.VISIBLE) {
                    toggleContainer(MobileDetailActivity.this);
                }
            }
        });
        findViewById(2131300059).setOnClickListener(new BaseClickListener() {
            @Override
            public void onClick(View v) {
                // Acts only while this panel is visible. Otherwise the tap does nothing.
                if (findViewById(2131297569).getVisibility() == View.VISIBLE) {
                    toggleContainer(MobileDetailActivity.this);
                }
            }
        });

        // The selector is cleared right after binding. Date and period listeners are attached only
        // after that clear.
        dataModel = new DateSelector(hostContext);
        dataModel.bindTo(findViewById(2131297852));
        dataModel.clear();
        dataModel.setOnDateSetListener((picker, year, month, day) -> onDateSelected(picker, year, month, day));

        refreshPlanState(false);
        priceView = new DetailHost(hostContext);
        // With neither phone nor cable data built, the selector stays empty.
        if (priceView.buildPhoneData() == null && priceView.buildCableData() == null) {
            dataModel.clear();
        }

        dataModel.setOnSelectedListener((fromDate, toDate) -> onPeriodSelected(fromDate, toDate));
        initFromIntent();
        initPlanDetails();

        showMobileNotice();


        LinearLayout choiceLayoutMain = findViewById(2131297840);
        // Posted so that onLayoutReady sees the measured size of the container.
        choiceLayoutMain.post(() -> onLayoutReady(choiceLayoutMain));

        TextView tabView = choiceLayoutMain.findViewById(2131298447);
        // Same label format as in onChoice, here using the carriers taken from the intent.
        tabView.setText(PriceFormatter.formatCarrierLabel(carrier, planType) + "/선택\n할인비교");

        TextView btnSelect = choiceLayoutMain.findViewById(2131299002);
        btnSelect.setText(PriceFormatter.formatCarrierLabel(carrier, planType) + "/선택\n예상위약금");

        scheduleRefresh();

        // The refresh flag depends only on the first carrier, the same as in onChoice.
        presenter.setRefreshRequired(Carrier.needsRefresh(carrier));
        setLoadingState(false);
        bindMemoControls();
        // The stored value is read as text and defaults to "0". A value that does not parse as an
        // integer is overwritten with "0" and the slider is set to 0, so the bad value is repaired
        // once instead of failing on every start.
        try {
            int memoFontSize = Integer.parseInt(
                    ConfigUtils.getConfigOrDefault(this, MEMO_FONT_SIZE_KEY, "0"));
            memoFontSeekBar.setProgress(memoFontSize);
        } catch (Exception e) {
            ConfigUtils.putString(this, MEMO_FONT_SIZE_KEY, "0");
            memoFontSeekBar.setProgress(0);
        }
        // The card status key is built from the carrier pair, the same way applyCarriers builds it
        // after a new choice.
        presenter.fetchTkCardStatus(Carrier.getCarrierKey(carrier, planType));
        // Must stay last so that everything above runs while the screen still counts as
        // initializing.
        initializing = false;
    }

}
