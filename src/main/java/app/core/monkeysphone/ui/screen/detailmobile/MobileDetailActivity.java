package app.core.monkeysphone.ui.screen.detailmobile;

import app.form.PrintFormFragment;

import picker.SelectionDialog;

import telecom.Carrier;

import common.Completion;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Property;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import addon.AddonPlan;
import push.ContentAnalytics;
import callback.AmountCallback;
import color.ColorPicker;
import contract.ContractLauncher;
import detail.DetailPresenter;
import detail.SectionType;
import device.EmulatorChecker;
import dialog.DialogHelper;
import extra.DetailExtra;
import app.core.monkeysphone.ui.screen.detailmobile.PlanDetailViewModel;
import support.DetailHelper;
import app.util.ImageHost;
import app.util.StorageUtils;
import app.util.StringUtils;
import app.util.DetailHostBase;
import util.MobileDetailHost;
import util.ErrorDialog;
import util.MessageDialog;
import app.util.ConfigUtils;
import app.util.BaseClickListener;
import app.util.ToastUtil;
import app.plan.MobilePlan;
import app.plan.CartItem;
import app.plan.JoinType;
import app.plan.ItemDetail;
import app.plan.ListMode;
import app.plan.DetailInfo;
import app.plan.PlanOption;
import plan.PaymentType;
import j$.util.concurrent.ConcurrentHashMap;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;

import sjw.core.monkeysphone.AppState;
import sjw.core.monkeysphone.CalculatorSerivce;
import sjw.core.monkeysphone.SessionHolder;
import sjw.core.monkeysphone.ui.screen.contact.ContactDialogFragment;
import sjw.core.monkeysphone.ui.screen.supportpricechange.SupportPriceChangeActivity;

/**
 * Detail screen for one mobile plan. The working plan is held in detailModel, which the selection
 * handlers change and then hand to commitPlanChange. The initial* fields hold the amounts the
 * screen opened with, so later checks can see which amounts a plan change dropped.
 */
public class MobileDetailActivity extends BaseDetailActivity implements ImageHost {
    private static androidx.appcompat.app.c_2 hostContext;
    TextView detailText1;
    TextView detailText2;
    TextView detailText3;
    AppState appState;
    TextView detailText4;
    TextView detailText5;
    TextView detailText6;
    RelativeLayout detailRow1;
    TextView detailText7;
    TextView detailText8;
    TextView detailText9;
    View detailView1;
    TextView detailText10;
    TextView detailText11;
    TextView detailText12;
    ImageView detailImage1;
    AppCompatImageView actionIcon8;
    TextView detailText13;
    TextView selectedPlanText;
    ImageView detailImage2;
    View footerButton;
    TextView detailText14;
    TextView detailText15;
    private MemoController memoController;
    RelativeLayout detailRow2;
    TextView detailText16;
    TextView detailText17;
    String detailCode;
    RelativeLayout detailRow3;
    TextView detailText18;
    TextView detailText19;
    DetailHostBase priceView;
    RelativeLayout detailRow4;
    TextView detailText20;
    TextView detailText21;
    ErrorDialog errorDialog;
    TextView detailText22;
    TextView detailText23;
    TextView detailText24;
    LinearLayout detailGroup1;
    RelativeLayout detailRow5;
    TextView detailText25;
    LinearLayout detailGroup2;
    RelativeLayout detailRow6;
    TextView detailText26;
    int initialPointAmount;
    RelativeLayout detailRow7;
    TextView detailText27;
    TextView detailText28;
    int initialOtherAmount;
    RelativeLayout detailRow8;
    TextView detailText29;
    TextView detailText30;
    int initialCardAmount;
    RelativeLayout detailRow9;
    TextView detailText31;
    View detailView2;
    int initialOtherTotal;
    RelativeLayout detailRow10;
    TextView detailText32;
    View detailView3;
    int initialExemptionAmount;
    RelativeLayout detailRow11;
    TextView detailText33;
    View detailView4;
    int initialDataLimit;
    TextView detailText34;
    TextView detailText35;
    ConstraintLayout detailPanel1;
    int initialCashAmount;
    TextView detailText36;
    TextView detailText37;
    ConstraintLayout detailPanel2;
    int initialSubscriptionMonths;
    TextView detailText38;
    TextView detailText39;
    ConstraintLayout detailPanel3;
    String carrierName;
    TextView detailText40;
    TextView detailText41;
    ConstraintLayout detailPanel4;
    boolean hasChanged;
    TextView detailText42;
    TextView detailText43;
    ConstraintLayout buttonPanel;
    TextView newTypeText;
    TextView detailText44;
    TextView detailText45;
    TextView mnpTypeText;
    TextView detailText46;
    TextView detailText47;
    TextView changeTypeText;
    TextView detailText48;
    TextView detailText49;
    TextView detailText50;
    TextView detailText51;
    TextView detailText52;
    TextView detailText53;
    TextView detailText54;
    TextView detailText55;
    private PlanDetailViewModel presenter;
    TextView detailText56;
    TextView detailText57;
    TextView detailText58;
    private Carrier carrier;
    TextView detailText59;
    TextView detailText60;
    LinearLayout detailGroup3;
    private Carrier planType;
    TextView detailText61;
    TextView detailText62;
    ViewGroup detailContainer;
    TextView detailText63;
    TextView detailText64;
    LinearLayout detailGroup4;
    TextView detailText65;
    TextView detailText66;
    View detailView5;
    TextView detailText67;
    TextView detailText68;
    ImageView memoFontButton;
    TextView detailText69;
    TextView detailText70;
    ImageView memoFontButton2;
    TextView detailText71;
    TextView detailText72;
    SeekBar memoFontSizeSeekBar;
    SessionHolder session;
    TextView detailText73;
    RelativeLayout detailRow12;
    LinearLayout detailGroup5;
    DetailHelper detailHelper;
    TextView detailText74;
    RelativeLayout detailRow13;
    EditText detailInput1;
    private ColorPicker colorPicker;
    TextView detailText75;
    RelativeLayout detailRow14;
    EditText detailInput2;
    ImageView detailImage3;
    TextView detailText76;
    LinearLayout detailGroup6;
    AutoCompleteTextView detailAutoComplete;
    ImageView detailImage4;
    TextView detailText77;
    LinearLayout detailGroup7;
    TextView detailText78;
    ImageView detailImage5;
    TextView detailText79;
    LinearLayout detailGroup8;
    TextView detailText80;
    ImageView detailImage6;
    TextView detailText81;
    TextView detailText82;
    ImageView detailImage7;
    ImageView actionIcon1;
    TextView detailText83;
    TextView detailText84;
    ImageView detailImage8;
    ImageView actionIcon2;
    TextView detailText85;
    TextView detailText86;
    ImageView detailImage9;
    ImageView actionIcon3;
    TextView detailText87;
    TextView detailText88;
    private TextView detailText89;
    ImageView actionIcon4;
    TextView detailText90;
    TextView detailText91;
    ImageView actionIcon5;
    TextView detailText92;
    TextView detailText93;
    private MobilePlan alternativePlan;
    ImageView actionIcon6;
    TextView detailText94;
    TextView detailText95;
    private CartItem selectedDetail;
    ImageView actionIcon7;
    TextView detailText96;
    TextView detailText97;
    private DetailInfo contractDate;
    View memoPanel;
    TextView detailText98;
    TextView detailText99;
    TextView detailText100;
    TextView detailText101;
    TextView detailText102;
    DetailExtra detailExtra;
    TextView detailText103;
    TextView detailText104;
    TextView detailText105;
    PrintFormFragment adapter;
    private final int layoutResId;
    private final int maxDataLimit;
    private final int layoutResId2;
    private boolean stateChanged;
    private boolean dateSelected;
    private final Map cachedResults;
    private final Map cache;
    private boolean firstLaunch;
    private MobilePlan detailModel;
    private boolean isLoadingPlansFlag;
    boolean excludeDiscount;
    private DetailPresenter bannerHandler;
    boolean fromServer;
    boolean excludeDiscountFlag;
    String pendingDeviceId;
    private DialogHelper dialogHelper;

    /**
     * Starts with an empty MobilePlan, so handlers never see a null model. The mode starts as
     * TRANSMISSION, the same value onPlansLoaded uses when no option carries devices.
     */
    public MobileDetailActivity() {
        layoutResId = 502;
        maxDataLimit = 555;
        layoutResId2 = 301;
        stateChanged = false;
        dateSelected = false;
        cachedResults = new ConcurrentHashMap<>();
        cache = new ConcurrentHashMap<>();
        firstLaunch = true;
        detailModel = new MobilePlan();
        isLoadingPlansFlag = false;
        excludeDiscount = false;
        bannerHandler = DetailPresenter.TRANSMISSION;
        fromServer = false;
        excludeDiscountFlag = false;
        pendingDeviceId = null;
        dialogHelper = null;
    }

    /**
     * Static pass-through so code outside the instance, such as the anonymous click listener
     * below, can reach the instance method.
     */
    public static Completion dispatchDetailEvent(MobileDetailActivity activity, DetailEvent event) {
        return activity.onDetailEvent(event);
    }

    static Bundle getDetailBundle(MobileDetailActivity activity) {
        return activity.saveState();
    }

    /**
     * The plan shown on screen is stored as the tag of selectedPlanText. This returns null when no
     * tag is set, and a tag of another type throws ClassCastException.
     */
    private MobilePlan getTaggedDetail() {
        return (MobilePlan) this.selectedPlanText.getTag();
    }

    /**
     * The guards run in order: a device must be chosen first, then a plan subtitle must exist.
     * Either failure only shows a toast and leaves the model and mode unchanged.
     */
    private void onPlansLoaded(Object[] selected) {
        if (this.hasBlockingSelection()) {
            ToastUtil.show(hostContext, "단말기를 선택해주세요!");
        } else if (StringUtils.isEmpty(this.detailModel.getPlanSubtitle())) {
            ToastUtil.show(hostContext, "요금제를 선택해주세요!");
        } else {
            DetailPresenter mode;
            if (selected != null) {
                PrintFormFragment form = this.adapter;
                if (form != null) {
                    form.resetSection(SectionType.BUGASERVICE);
                }

                // The selection arrives as Object[], so each element is cast here, and any element
                // that is not a PlanOption throws ClassCastException. An empty array still stores
                // an empty list, not null, and the mode stays TRANSMISSION.
                PlanOption[] optionArray = new PlanOption[selected.length];

                for (int index = 0; index < selected.length; ++index) {
                    optionArray[index] = (PlanOption) selected[index];
                }

                // Arrays.asList gives a fixed-size view. Copying it into an ArrayList gives the
                // model a list that can grow or shrink.
                ArrayList<PlanOption> options = new ArrayList<>(Arrays.asList(optionArray));
                Collections.sort(options, (first, second) -> compareDescending(first, second));
                this.detailModel.setSelectedItems(options);

                // Any option that carries devices switches to add-on service mode.
                mode = DetailPresenter.TRANSMISSION;
                Iterator<PlanOption> iterator = options.iterator();
                while (iterator.hasNext()) {
                    if (iterator.next().getDevices() != null) {
                        mode = DetailPresenter.BUGASERVICE;
                        break;
                    }
                }
            } else {
                this.detailModel.setSelectedItems(null);
                PrintFormFragment form = this.adapter;
                if (form != null) {
                    form.resetSection(SectionType.BUGASERVICE);
                }

                mode = DetailPresenter.TRANSMISSION;
            }

            // The mode is stored before commitPlanChange runs, on both the null and non-null
            // paths.
            this.bannerHandler = mode;
            this.commitPlanChange();
        }
    }

    private void onDetailLoaded(CartItem detail) {
        this.bindDetail(detail);
    }

    /**
     * Both font buttons share one listener. The seek bar saves every progress value under
     * "mMemoFontSize", and fromUser is not checked, so progress set from code is saved as well.
     */
    private void bindMemoControls() {
        View.OnClickListener listener = view -> this.adjustSeekBar(view);
        this.memoFontButton.setOnClickListener(listener);
        this.memoFontButton2.setOnClickListener(listener);
        this.memoFontSizeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                // Saved as a string, so readers of this key must parse it back to an int.
                ConfigUtils.putString(MobileDetailActivity.this, "mMemoFontSize", "" + progress);
                MobileDetailActivity.getMemoController(MobileDetailActivity.this).setFontSize(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }
        });
    }

    /**
     * && binds tighter than ||, so isLoadingPlansFlag alone forces NONE even when the service name
     * is null. For CHANGE, MNP and NEW exactly one tab ends up selected. Any other change type
     * leaves all three tabs as they were.
     */
    private void updateSelectionState() {
        if (this.detailModel.getServiceName() != null && this.detailModel.getServiceName().equals("단말기 미구매") || this.isLoadingPlansFlag) {
            this.detailModel.setChangeType(JoinType.NONE);
            this.changeTypeText.setSelected(false);
            this.newTypeText.setSelected(false);
            this.mnpTypeText.setSelected(false);
        } else if (this.detailModel.getChangeType() == JoinType.CHANGE) {
            this.changeTypeText.setSelected(true);
            this.newTypeText.setSelected(false);
            this.mnpTypeText.setSelected(false);
        } else if (this.detailModel.getChangeType() == JoinType.MNP) {
            this.mnpTypeText.setSelected(true);
            this.changeTypeText.setSelected(false);
            this.newTypeText.setSelected(false);
        } else if (this.detailModel.getChangeType() == JoinType.NEW) {
            this.newTypeText.setSelected(true);
            this.changeTypeText.setSelected(false);
            this.mnpTypeText.setSelected(false);
        }

    }

    static Calendar getSelectedCalendar(MobileDetailActivity activity) {
        return activity.getCalendar();
    }

    /**
     * Null when no plan is tagged. Both calls read the same tag.
     */
    private CartItem getCurrentDetail() {
        return this.getTaggedDetail() == null ? null : this.getTaggedDetail().getPlanDetail();
    }

    /**
     * The current services are passed in as the preselection, and the result goes through
     * onPlansLoaded with all of its guards.
     */
    private void showServiceList(View view) {
        SelectionDialog dialog = (SelectionDialog) new SelectionDialog.Builder(this.carrier, this.planType, ListMode.LIST_SERVICE).build();
        dialog.setOnSelectedListener(
                selected -> this.onPlansLoaded(selected),
                this.detailModel.getSelectedServices()
        );
        dialog.n2(this.n0(), SelectionDialog.class.getName());
    }

    /**
     * A null detail opens the plan list and applies nothing.
     */
    private void applyDetail(CartItem detail) {
        if (detail == null) {
            this.showDalmelinList();
        } else {
            this.detailModel.setPlanDetail(detail);
            if (this.isMissingData()) {
                this.bindDetail((CartItem) null);
            } else {
                CartItem current = this.getCurrentDetail();
                this.requestCardChange(current.getPlanCode(), false, this.isLoadingPlansFlag, current.isFlagged(), loaded -> this.onDetailLoaded(loaded));
            }

            // With a carrier name present, the other and cash amounts are reset to 0. The payment
            // type is cleared only in payment mode when the screen opened with 0 months or the
            // plan is in rental mode. setBaseAmount(24) runs only for the 0-month case.
            if (!StringUtils.isEmpty(this.carrierName)) {
                this.detailModel.setOtherAmount(0);
                if (this.detailModel.hasPaymentMode() && (this.initialSubscriptionMonths == 0 || this.detailModel.isRentalMode())) {
                    this.detailModel.setPaymentType(PaymentType.NONE);
                    if (this.initialSubscriptionMonths == 0) {
                        this.detailModel.setBaseAmount(24);
                    }
                }

                this.detailModel.setCashAmount(0);
            }

            // The term checks below run on the recalculated model. Excluded models keep only 24,
            // 12, 6 or 0, so 36 becomes 24. Other models lose 48 only when the plan disallows long
            // terms, so 48 stays when long terms are allowed.
            this.detailModel.recalculatePrices();
            if (StorageUtils.isExcludedModel(this.detailModel.getSubTitle())) {
                if (this.detailModel.getSubscriptionDays() != 24 && this.detailModel.getSubscriptionDays() != 12 && this.detailModel.getSubscriptionDays() != 6 && this.detailModel.getSubscriptionDays() != 0) {
                    this.detailModel.setBaseAmount(24);
                }
            } else if (!this.detailModel.getPlanInfo().isLongTermAllowed() && this.detailModel.getSubscriptionDays() == 48) {
                this.detailModel.setBaseAmount(24);
            }

            // Customizable when the name contains either of the two markers.
            this.detailModel.getPlanDetail().setCustomizable(detail.getName().contains("맞춤형") || detail.getName().contains("선택형"));
            String subscriptionCode = this.detailModel.getSubscriptionCode();
            String planLabel = this.detailModel.getPlanLabel();
            boolean missingPoint;
            // Each missing* flag is true only when the screen opened with a positive amount and
            // the model now holds 0. For example, initialPointAmount 5000 with a point value of 0
            // gives true. An opening amount of 0 always gives false.
            if (this.initialPointAmount > 0 && this.detailModel.getPointAmountValue() == 0) {
                missingPoint = true;
            } else {
                missingPoint = false;
            }

            boolean missingOther;
            if (this.initialOtherAmount > 0 && this.detailModel.getOtherAmountValue() == 0) {
                missingOther = true;
            } else {
                missingOther = false;
            }

            boolean missingCard;
            if (this.initialCardAmount > 0 && this.detailModel.getCardAmount() == 0) {
                missingCard = true;
            } else {
                missingCard = false;
            }

            boolean missingOtherTotal;
            if (this.initialOtherTotal > 0 && this.detailModel.getOtherAmountTotal() == 0) {
                missingOtherTotal = true;
            } else {
                missingOtherTotal = false;
            }

            boolean missingExemption;
            if (this.initialExemptionAmount > 0 && this.detailModel.getExemptionAmount() == 0) {
                missingExemption = true;
            } else {
                missingExemption = false;
            }

            boolean missingData;
            if (this.initialDataLimit > 0 && this.detailModel.getDataLimit() == 0) {
                missingData = true;
            } else {
                missingData = false;
            }

            boolean missingCash;
            if (this.initialCashAmount > 0 && this.detailModel.getCashAmountValue() == 0) {
                missingCash = true;
            } else {
                missingCash = false;
            }

            boolean changed = this.hasChanged;
            boolean monthsChanged;
            // Compares the opening value with the current one. For example, opened with 24 and now
            // 12 gives true.
            if (this.initialSubscriptionMonths != this.detailModel.getSubscriptionDays()) {
                monthsChanged = true;
            } else {
                monthsChanged = false;
            }

            // The flags are positional and must stay in verifyDanmal's parameter order.
            // refreshPlanList runs as the completion callback.
            this.verifyDanmal(subscriptionCode, planLabel, false, missingPoint, missingOther, missingCard, missingOtherTotal, missingExemption, missingData, missingCash, changed, monthsChanged, () -> MobileDetailActivity.this.refreshPlanList());
        }
    }

    /**
     * Example: screen width 1080 and a margin dimension of 16px give margins of 48, a width left
     * of 1032 and a button width of 516.
     */
    private void layoutActionButtons() {
        int margins = this.getResources().getDimensionPixelSize(2131165378) * 3;
        int availableWidth = StringUtils.getScreenWidth(this.getWindowManager()) - margins;
        androidx.constraintlayout.widget.d_2 constraints = new androidx.constraintlayout.widget.d_2();
        constraints.g(this.buttonPanel);
        // The button takes half of the width left after the margins.
        constraints.m(2131297849, (int) ((double) availableWidth * 0.5D));
        constraints.k(2131297849, -2);
        constraints.h(2131297849, 3, 2131297549, 4);
        constraints.h(2131297849, 4, 0, 4);
        constraints.h(2131297849, 6, 0, 6);
        constraints.h(2131297849, 7, 2131296984, 6);
        constraints.c(this.buttonPanel);
        this.findViewById(2131296984).setOnClickListener(view -> this.showSearchKeyboard(view));
    }

    static void updateOptionPanel(MobileDetailActivity activity, String code, boolean first, boolean second, AmountCallback callback) {
        activity.changeOption(code, first, second, callback);
    }

    /**
     * getDimension returns pixels as a float, scaled for the device density.
     */
    private float getPanelWidth(boolean wide) {
        Resources resources;
        int dimenId;
        if (wide) {
            resources = this.getResources();
            dimenId = 2131165393;
        } else {
            resources = this.getResources();
            dimenId = 2131165387;
        }

        return resources.getDimension(dimenId);
    }

    /**
     * A null addon is replaced with an empty AddonPlan, so the model never gets null. That path
     * skips the device check, so an addon can be cleared before any device is chosen. A non-null
     * addon needs a device first.
     */
    private void applyCustomerInfo(AddonPlan addon, String first, String second, String third) {
        if (addon == null) {
            addon = new AddonPlan();
        } else if (this.hasBlockingSelection()) {
            ToastUtil.show(hostContext, "단말기를 선택해주세요!");
            return;
        }

        this.detailModel.setOptionAddon(addon);
        this.commitPlanChange();
    }

    private void onBoramClick(View view) {
        StringUtils.openLink(hostContext, ItemDetail.BORAM120.toString(), "보람상조 가입하기");
        (new MessageDialog(this.getContext())).show(2, "보람상조 가입 안내", "전자청약 비밀번호는 0120200120입니다.", null);
    }

    /**
     * One listener serves the eight action icons and dispatches on the view id. A second listener
     * covers the buttons found by id, and a third covers the footer.
     */
    private void setupActionButtons() {
        BaseClickListener clickListener = new BaseClickListener() {
            private void showRecordResult(boolean isEmulator) {
                if (isEmulator) {
                    // Duration 0 is Toast.LENGTH_SHORT.
                    Toast.makeText(
                            MobileDetailActivity.this.getContext(),
                            "가상기기에서는 녹음 기능을 이용할 수 없습니다.",
                            0
                    ).show();
                } else {
                    MobileDetailActivity.refreshPlan(MobileDetailActivity.this);
                }

            }

            // Posts to the main looper so the Toast and the refresh run on the UI thread,
            // whichever thread the emulator check reports on.
            private void postRecordResult(boolean isEmulator) {
                new Handler(Looper.getMainLooper()).post(() -> this.showRecordResult(isEmulator));
            }

            @Override
            public void onClicked(View view) {
                if (view.getId() == 2131296591) {
                    // The state is read before the flip, and the animation direction comes from
                    // wasOpen.
                    boolean wasOpen = MobileDetailActivity.getMemoController(MobileDetailActivity.this).isOpen();
                    boolean open = !wasOpen;
                    view.setSelected(open);
                    MobileDetailActivity.getMemoController(MobileDetailActivity.this).setOpen(open);
                    // Example: dimensions of 10, 8 and 4 give 10 + 8*2 + 4 = 30. When opening, the
                    // panel slides from -30 to 0 and the button from 0 to 26. When closing, both
                    // run the other way.
                    float offset = MobileDetailActivity.this.getResources().getDimensionPixelSize(2131165289)
                            + MobileDetailActivity.this.getResources().getDimensionPixelSize(2131165379) * 2
                            + MobileDetailActivity.this.getResources().getDimensionPixelSize(2131165381);
                    float panelFrom = 0.0F;
                    float buttonTo;
                    float panelTo;
                    float buttonFrom;
                    // Slide the memo panel in or out together with the toggle button.
                    if (!wasOpen) {
                        MobileDetailActivity.this.memoPanel.setVisibility(View.VISIBLE);
                        buttonTo = offset - MobileDetailActivity.this.getResources().getDimensionPixelSize(2131165381);
                        panelFrom = -offset;
                        panelTo = 0.0F;
                        buttonFrom = 0.0F;
                    } else {
                        panelTo = -offset;
                        buttonFrom = offset - MobileDetailActivity.this.getResources().getDimensionPixelSize(2131165381);
                        buttonTo = 0.0F;
                    }

                    View panel = MobileDetailActivity.this.memoPanel;
                    Property property = View.TRANSLATION_X;
                    // Start values are fixed, so a tap during a running animation makes the view
                    // jump to the new start value.
                    ObjectAnimator panelAnimator = ObjectAnimator.ofFloat(panel, property, new float[]{panelFrom, panelTo});
                    panelAnimator.setDuration(300L);
                    panelAnimator.start();
                    ObjectAnimator buttonAnimator = ObjectAnimator.ofFloat(view, property, new float[]{buttonFrom, buttonTo});
                    buttonAnimator.setDuration(300L);
                    buttonAnimator.start();
                } else if (view.getId() == 2131296584) {
                    ContentAnalytics.logContentSelected(MobileDetailActivity.getHostActivity(), "상세상담 계산기 클릭");
                    CalculatorSerivce.start(MobileDetailActivity.getHostActivity());
                } else if (view.getId() == 2131296594) {
                    // The cable and phone data are both set before refreshView. The color index is
                    // added only when the plan has a color code and a picker exists.
                    MobileDetailActivity.this.priceView.setCableData(MobileDetailActivity.this.getIntent().getBundleExtra("bCableData"));
                    MobileDetailActivity.this.priceView.setPhoneData(MobileDetailActivity.getDetailBundle(MobileDetailActivity.this));
                    if (!StringUtils.isEmpty(MobileDetailActivity.getCurrentPlan(MobileDetailActivity.this).getColorCode())
                            && MobileDetailActivity.getColorPicker(MobileDetailActivity.this) != null) {
                        ((MobileDetailHost) MobileDetailActivity.this.priceView).setColorIndex(MobileDetailActivity.getColorPicker(MobileDetailActivity.this).getSelectedColorIndex());
                    }

                    MobileDetailActivity.this.priceView.refreshView();
                    ContentAnalytics.logContentSelected(MobileDetailActivity.getHostActivity(), "상세상담 유선상담연동 클릭");
                } else if (view.getId() == 2131296589) {
                    ContentAnalytics.logContentSelected(MobileDetailActivity.getHostActivity(), "상세상담 공시변동 클릭");
                    MobileDetailActivity.this.startActivity(new Intent(MobileDetailActivity.getHostActivity(), SupportPriceChangeActivity.class));
                } else if (view.getId() == 2131296587) {
                    ContentAnalytics.logContentSelected(MobileDetailActivity.getHostActivity(), "상세상담 전자청약 연결 클릭");
                    ContractLauncher.open(MobileDetailActivity.getHostActivity(), Carrier.getCarrierKey(MobileDetailActivity.getCarrier(MobileDetailActivity.this), null));
                } else if (view.getId() == 2131296592) {
                    // The check reports back later. The click is logged at once, without waiting
                    // for the result.
                    EmulatorChecker.of(MobileDetailActivity.this.getContext()).check(isEmulator -> this.postRecordResult(isEmulator));
                    ContentAnalytics.logContentSelected(MobileDetailActivity.getHostActivity(), "상세상담 녹음기 클릭");
                } else if (view.getId() == 2131296586) {
                    ContentAnalytics.logContentSelected(MobileDetailActivity.getHostActivity(), "무선상담 문의하기 클릭");
                    new ContactDialogFragment()
                            .n2(MobileDetailActivity.this.n0(), ContactDialogFragment.class.getSimpleName());
                } else if (view.getId() == 2131296595) {
                    MobileDetailActivity.toggleInfoPanel(MobileDetailActivity.this, true);
                }

            }
        };
        this.actionIcon1.setOnClickListener(clickListener);
        this.actionIcon2.setOnClickListener(clickListener);
        this.actionIcon3.setOnClickListener(clickListener);
        this.actionIcon5.setOnClickListener(clickListener);
        this.actionIcon4.setOnClickListener(clickListener);
        this.actionIcon6.setOnClickListener(clickListener);
        this.actionIcon7.setOnClickListener(clickListener);
        this.actionIcon8.setOnClickListener(clickListener);
        // These eight buttons go to onActionButtonClick, not to the id switch above.
        View.OnClickListener actionListener = view -> this.onActionButtonClick(view);
        this.findViewById(2131296603).setOnClickListener(actionListener);
        this.findViewById(2131296610).setOnClickListener(actionListener);
        this.findViewById(2131296604).setOnClickListener(actionListener);
        this.findViewById(2131296597).setOnClickListener(actionListener);
        this.findViewById(2131296580).setOnClickListener(actionListener);
        this.findViewById(2131296602).setOnClickListener(actionListener);
        this.findViewById(2131296596).setOnClickListener(actionListener);
        this.findViewById(2131296601).setOnClickListener(actionListener);
        View.OnClickListener footerListener = view -> this.onFooterClick(view);
        this.footerButton.setOnClickListener(footerListener);
    }

    static void applyOptions(MobileDetailActivity activity, String code, boolean first, boolean second, boolean third, boolean fourth, boolean fifth, AmountCallback callback) {
        activity.openDalmelinView(code, first, second, third, fourth, fifth, callback);
    }
}
