package app.core.monkeysphone.ui.screen.detailmobile;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import callback.AmountCallback;
import app.consulting.ApiLoadTask;
import app.consulting.ApiResult;
import app.consulting.BaseConnector;
import datetime.DateValue;
import app.form.PrintFormFragment;
import app.plan.CartItem;
import app.plan.DiscountMode;
import app.plan.JoinType;
import app.plan.MobilePlan;
import app.plan.NetworkType;
import app.plan.PlanItem;
import app.plan.PlanItem2;
import product.ProductInfo;
import subscriber.DiscountMessages;
import telecom.Carrier;
import app.util.ConfigUtils;
import app.util.DetailHostBase;
import app.util.ImageHost;
import app.util.StringUtils;
import app.util.ToastUtil;

import j$.time.LocalDate;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class MobileDetailActivity extends BaseDetailActivity implements ImageHost {
    private static androidx.appcompat.app.c_2 currentActivity;
    TextView priceLabel;
    private PlanDetailViewModel presenter;
    RelativeLayout bottomLayout;
    TextView discountLabel;
    String selectedSpec;
    RelativeLayout bottomLayout2;
    TextView contractText;
    DetailHostBase detailHost;
    TextView joinTypeLabel;
    LinearLayout mainLayout;
    TextView totalPriceText;
    LinearLayout priceContainer;
    RelativeLayout joinLayout;
    int pointAmount;
    int otherAmount;
    int cardAmount;
    int otherAmountTotal;
    RelativeLayout bottomBar;
    View dividerView;
    int exemptionAmount;
    int dataLimit;
    TextView noticeText;
    int cashAmount;
    ConstraintLayout optionLayout;
    int subscriptionDays;
    String mainTitle;
    ConstraintLayout typeSelectorLayout;
    boolean taggedBenefit;
    private Carrier carrier;
    private Carrier planType;
    TextView summaryText;
    View overlayView;
    TextView modelNameText;
    TextView planNameText;
    SeekBar discountSeekBar;
    EditText profileNameInput;
    EditText profileTelInput;
    ImageView alarmIcon;
    AutoCompleteTextView specSearchInput;
    ImageView hintIcon;
    ImageView calendarIcon;
    ImageView infoIcon;
    TextView monthlyPriceText;
    private TextView addLineText;
    ImageView loadingIndicator;
    TextView installmentText;
    TextView deviceNameText;
    ProductInfo productInfo;
    PrintFormFragment printForm;
    private final int layoutResId;
    private boolean loadCompleted;
    private MobilePlan detailModel;
    boolean extraFlagA;
    boolean dalmelinLoading;
    String pendingDalmelinCode;

    /**
     * Switches the screen to another plan. A null list keeps the existing options, while a
     * non-null list replaces them. z forces the MNP join type.
     */
    void applyCompareSpec(PlanItem2 planItem2, List list, boolean z, DiscountMode discountMode) {
        if (list != null) {
            if (this.detailModel.getOptionList() == null) {
                this.detailModel.setOptionList(new ArrayList<>());
            }
            this.detailModel.getOptionList().clear();
            this.detailModel.getOptionList().addAll(list);
        }
        if (z) {
            this.detailModel.setChangeType(JoinType.MNP);
        }
        // If the new title contains "미구매" and the current service name does not (or is empty), the
        // mode is forced to GONGSI. A title without it takes the given mode. If both contain it,
        // the mode is left unchanged.
        if ((!StringUtils.isEmpty(this.detailModel.getServiceName()) && this.detailModel.getServiceName().contains("미구매")) || !planItem2.getTitle().contains("미구매")) {
            if (!planItem2.getTitle().contains("미구매")) {
                this.detailModel.setDiscountMode(discountMode);
            }
        } else {
            this.detailModel.setDiscountMode(DiscountMode.GONGSI);
        }
        // These are read before the plan item is replaced below. The subtitle check further down
        // compares them with getSubTitle() read after the switch, so moving these reads later
        // would compare each value with itself.
        String subTitle = this.detailModel.getSubTitle();
        String subtitle = this.detailModel.getPlanSubtitle();
        this.printForm = null;
        this.mainTitle = this.detailModel.getMainTitle();
        this.pointAmount = this.detailModel.getPointAmountValue();
        this.otherAmount = this.detailModel.getOtherAmountValue();
        this.cardAmount = this.detailModel.getCardAmount();
        this.otherAmountTotal = this.detailModel.getOtherAmountTotal();
        this.exemptionAmount = this.detailModel.getExemptionAmount();
        this.dataLimit = this.detailModel.getDataLimit();
        this.cashAmount = this.detailModel.getCashAmountValue();
        this.subscriptionDays = this.detailModel.getSubscriptionDays();
        this.taggedBenefit = this.detailModel.hasTaggedBenefit();
        NetworkType planMaxInfo = this.detailModel.getPlanMaxInfo();
        if (planMaxInfo == null || planMaxInfo == NetworkType.NULL) {
            planMaxInfo = this.detailModel.getPhoneType();
        }
        NetworkType kind = planItem2.getKind();
        // True when the plan's network differs from the phone's. A missing or NULL plan max type
        // falls back to the phone type before comparing.
        this.extraFlagA = planMaxInfo != null && !planMaxInfo.equals(kind);
        // An unknown 4G/5G type counts as the same network as the matching phone type
        if ((planMaxInfo == NetworkType.UNKNOWN_4G && kind == NetworkType.PHONE4G) || (planMaxInfo == NetworkType.PHONE4G && kind == NetworkType.UNKNOWN_4G)) {
            this.extraFlagA = false;
        } else if ((planMaxInfo == NetworkType.UNKNOWN_5G && kind == NetworkType.PHONE5G) || (planMaxInfo == NetworkType.PHONE5G && kind == NetworkType.UNKNOWN_5G)) {
            this.extraFlagA = false;
        }
        this.detailModel.setPlanItem(planItem2);
        refreshSpecs(0);
        refreshPriceViews();
        // Cleared before branching so a code left pending by an earlier call is not carried into
        // this one.
        this.pendingDalmelinCode = null;
        this.dalmelinLoading = false;
        try {
            if (!StringUtils.isEmpty(this.detailModel.getPlanSubtitle()) && (this.detailModel.getPhoneType() != NetworkType.PHONE4G || kind != NetworkType.PHONE5G) && !this.extraFlagA
                    && (NetworkType.isPrimaryNetwork(planMaxInfo) || NetworkType.isSharedNetwork(planMaxInfo) || !NetworkType.isPrimaryNetwork(kind))
                    && (NetworkType.isPrimaryNetwork(kind) || NetworkType.isSharedNetwork(kind) || !NetworkType.isPrimaryNetwork(planMaxInfo))) {
                if (!StringUtils.isEmpty(this.detailModel.getPlanSubtitle()) && (StringUtils.isEmpty(subTitle) || StringUtils.isEmpty(subtitle) || !subTitle.contains("SD-B190")
                        || !subtitle.contains("ZEM") || !subtitle.contains("라이트"))
                        && (StringUtils.isEmpty(subTitle) || StringUtils.isEmpty(this.detailModel.getSubTitle()) || subTitle.contains("SD-B190") || !this.detailModel.getSubTitle().contains("SD-B190"))) {
                    requestDalmelin(planItem2.getDalmelinCode());
                } else {
                    this.pendingDalmelinCode = planItem2.getDalmelinCode();
                    this.dalmelinLoading = false;
                    requestDalmelin(planItem2.getDalmelinCode());
                }
            } else {
                if (planItem2.getKind() != NetworkType.PHONE4G && planItem2.getKind() != NetworkType.PHONE5G) {
                    this.pendingDalmelinCode = planItem2.getDalmelinCode();
                    this.dalmelinLoading = false;
                    requestDalmelin(planItem2.getDalmelinCode());
                } else {
                    // 4G and 5G plans look up their code on the server first. The first result
                    // item supplies the 4G or 5G code, and an empty code falls back to the plan
                    // item's own code.
                    BaseConnector dalmelinTask = new ApiLoadTask(getHostContext(), ApiLoadTask.LoadMode.LOAD) {
                        @Override
                        public void onLoaded(int requestCode, ApiResult apiResult) {
                            if (apiResult.isSuccess()) {
                                MobileDetailActivity activity = MobileDetailActivity.this;
                                activity.pendingDalmelinCode = null;
                                activity.dalmelinLoading = false;
                                String code;
                                if (planItem2.getKind() == NetworkType.PHONE4G) {
                                    code = ((PlanItem) apiResult.getItems().get(0)).get4gDalmelinCode();
                                } else {
                                    code = ((PlanItem) apiResult.getItems().get(0)).get5gDalmelinCode();
                                }
                                String str = code.equals("") ? planItem2.getDalmelinCode() : code;
                                // Benefits are read before setPlanDetail swaps in an empty
                                // CartItem and are then put back, so the lookup changes the plan
                                // name but keeps the benefits.
                                ArrayList benefits = MobileDetailActivity.getCurrentPlan(MobileDetailActivity.this).getBenefits();
                                MobileDetailActivity.getCurrentPlan(MobileDetailActivity.this).setPlanDetail(new CartItem());
                                MobileDetailActivity.getCurrentPlan(MobileDetailActivity.this).setPlanName(str);
                                MobileDetailActivity.getCurrentPlan(MobileDetailActivity.this).setDetailBenefits(benefits);
                                MobileDetailActivity.showMessageStatic(MobileDetailActivity.this, planItem2.getDalmelinCode());
                            } else {
                                MobileDetailActivity.this.pendingDalmelinCode = planItem2.getDalmelinCode();
                                MobileDetailActivity activity = MobileDetailActivity.this;
                                activity.dalmelinLoading = false;
                                MobileDetailActivity.showMessageStatic(activity, planItem2.getDalmelinCode());
                            }
                        }
                    };
                    dalmelinTask.putParam("MCDP_tk_idx", Carrier.getCarrierKey(this.carrier, this.planType));
                    dalmelinTask.putParam("MCDP_m_idx", ConfigUtils.getMemberIdx(getHostContext()));
                    dalmelinTask.setRefreshing(true, false);
                }
                // A network mismatch clears the cart item and the fee and shows a zero total. This
                // happens even though a lookup may have just been started above.
                if (this.extraFlagA || !NetworkType.isPrimaryNetwork(planMaxInfo) && !NetworkType.isSharedNetwork(planMaxInfo) && NetworkType.isPrimaryNetwork(kind)
                        || !NetworkType.isPrimaryNetwork(kind) && !NetworkType.isSharedNetwork(kind) && NetworkType.isPrimaryNetwork(planMaxInfo)) {
                    applyCartItem(null);
                    this.presenter.clearDalmelin();
                    this.totalPriceText.setText("0원");
                }
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing when the callback is null. Otherwise the item reaches the callback on every
     * path except a declined change dialog or an exception.
     */
    protected void applyPriceOption(CartItem cartItem, AmountCallback goalyCallback, boolean z) {
        CartItem checkedItem = cartItem;
        if (goalyCallback != null) {
            try {
                // A null item or an empty main discount text is passed through unchanged.
                if (cartItem == null) {
                    goalyCallback.onResult(cartItem);
                } else if (StringUtils.isEmpty(this.detailModel.getMainDiscountText())) {
                    goalyCallback.onResult(cartItem);
                } else if (DiscountMessages.TYPE_PRICESUM != DiscountMessages.typeOf(this.detailModel.getMainDiscountText())
                        && DiscountMessages.TYPE_GAMUSA_MOBILE != DiscountMessages.typeOf(this.detailModel.getMainDiscountText())) {
                    // Reached for every discount type except PRICESUM and GAMUSA_MOBILE, which
                    // take the branches below.
                    boolean applicable = cartItem.isDiscountApplicable(this.carrier, this.detailModel.getMainDiscountText());
                    // For example, a list price of 75,000 minus a 10,000 discount gives 65,000,
                    // which falls inside the range checked next.
                    int price = cartItem.getPrice(false) - cartItem.getDiscountAmount(false, this.detailModel.getDefaultLimit());
                    // 4G plan priced from 59,900 up to below 70,000
                    boolean inPriceRange = cartItem.getNetworkType() == NetworkType.PHONE4G && price >= 59900 && price < 70000;
                    boolean premiumSingle = this.detailModel.getMainDiscountText().contains("프리미엄")
                            && this.detailModel.getMainDiscountText().contains("싱글결합");
                    if (z) {
                        // When z is set, the range test judges the currently selected detail
                        // rather than the incoming item.
                        checkedItem = getCurrentDetail();
                    }
                    boolean currentInRange = premiumSingle && !isMissingData() && checkedItem.getNetworkType() == NetworkType.PHONE4G
                            && checkedItem.getBasePrice() - checkedItem.getDefaultDiscount() >= 59900
                            && checkedItem.getBasePrice() - checkedItem.getDiscountAmount(false, this.detailModel.getDefaultLimit()) < 70000;
                    if (premiumSingle && !applicable && (!StringUtils.isEmpty(this.detailModel.getPlanNoteText()) || inPriceRange && z)) {
                        if (z) {
                            if (inPriceRange) {
                                goalyCallback.onResult(cartItem);
                                // The callback has already run, so the item is applied before the
                                // dialog appears. The "미적용" handler is the way back.
                                showChoiceDialog(true, false, true, "적용", null, "미적용",
                                        view -> onNotAppliedClicked(view));
                            } else {
                                // Here the callback runs only from the "변경" handler. Choosing
                                // "변경하지 않음" leaves the item unapplied and the callback is never
                                // called.
                                showChoiceDialog(true, true, false, "변경", view -> onChangeClicked(goalyCallback, cartItem, view),
                                        "변경하지 않음", null);
                            }
                        } else {
                            showHint(false, this.detailModel.getMainDiscountText());
                            goalyCallback.onResult(cartItem);
                        }
                    } else {
                        if (z) {
                            if (!isMissingData() && (!getCurrentDetail().isDiscountApplicable(this.carrier, this.detailModel.getMainDiscountText()) || currentInRange)) {
                                showHint(false, this.detailModel.getMainDiscountText());
                            }
                        } else if (!applicable || currentInRange) {
                            showHint(false, this.detailModel.getMainDiscountText());
                        }
                        // The item is passed on either way. Only a non-applicable item with z set
                        // resets the model first.
                        if (!applicable) {
                            if (z) {
                                this.detailModel.resetState();
                            }
                            goalyCallback.onResult(cartItem);
                        } else {
                            goalyCallback.onResult(cartItem);
                        }
                    }
                } else if (cartItem.isDiscountApplicable(this.carrier, this.detailModel.getMainDiscountText())) {
                    // An applicable item is applied, and a hint still appears if the detail
                    // already selected would not qualify.
                    goalyCallback.onResult(cartItem);
                    if (!isMissingData() && !getCurrentDetail().isDiscountApplicable(this.carrier, this.detailModel.getMainDiscountText())) {
                        showHint(false, this.detailModel.getMainDiscountText());
                    }
                } else {
                    // A non-applicable item shows the hint and resets the model when z is set,
                    // otherwise the tagged detail if there is one. It is still passed on.
                    showHint(z, this.detailModel.getMainDiscountText());
                    if (z) {
                        this.detailModel.resetState();
                    } else if (getTaggedDetail() != null) {
                        getTaggedDetail().resetState();
                    }
                    goalyCallback.onResult(cartItem);
                }
            } catch (Exception e) {
                e.printStackTrace();
                // The callback may or may not have run before the exception.
                ToastUtil.show(currentActivity, "해당 단말기에 적용할 수 없는 요금제입니다.");
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        // Moves focus between the three inputs by touch position and hides the keyboard when a
        // touch lands outside them.
        int[] iArr = new int[2];
        Rect rect = new Rect();
        this.specSearchInput.getLocationInWindow(iArr);
        this.specSearchInput.getGlobalVisibleRect(rect);
        // Action 2 is ACTION_MOVE. Dragging over the focused search field drops its focus and
        // closes the keyboard.
        if (motionEvent.getAction() == 2) {
            if (rect.contains((int) motionEvent.getX(), (int) motionEvent.getY()) && this.specSearchInput.hasFocus()) {
                this.specSearchInput.clearFocus();
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService("input_method");
                inputMethodManager.hideSoftInputFromWindow(this.profileNameInput.getWindowToken(), 0);
                inputMethodManager.hideSoftInputFromWindow(this.profileTelInput.getWindowToken(), 0);
                inputMethodManager.hideSoftInputFromWindow(this.specSearchInput.getWindowToken(), 0);
                ((View) this.specSearchInput.getParent()).requestFocus();
            }
        } else if (motionEvent.getAction() == 0) {
            // Action 0 is ACTION_DOWN. The name field wins over the phone field, which wins over
            // the search field.
            Rect rect2 = new Rect();
            Rect rect3 = new Rect();
            int[] iArr2 = new int[2];
            int[] iArr3 = new int[2];
            this.profileNameInput.getLocationInWindow(iArr2);
            this.profileTelInput.getLocationInWindow(iArr3);
            this.profileNameInput.getGlobalVisibleRect(rect2);
            this.profileTelInput.getGlobalVisibleRect(rect3);
            int x = (int) motionEvent.getX();
            int y = (int) motionEvent.getY();
            if (rect2.contains(x, y)) {
                this.profileNameInput.requestFocus();
            } else if (rect3.contains(x, y)) {
                this.profileTelInput.requestFocus();
            } else if (rect.contains(x, y)) {
                this.specSearchInput.requestFocus();
            } else if (this.profileNameInput.hasFocus() || this.profileTelInput.hasFocus() || this.specSearchInput.hasFocus()) {
                // Focus is handed to the search field's parent so no input stays focused.
                this.profileNameInput.clearFocus();
                this.profileTelInput.clearFocus();
                this.specSearchInput.clearFocus();
                InputMethodManager inputMethodManager2 = (InputMethodManager) getSystemService("input_method");
                inputMethodManager2.hideSoftInputFromWindow(this.profileNameInput.getWindowToken(), 0);
                inputMethodManager2.hideSoftInputFromWindow(this.profileTelInput.getWindowToken(), 0);
                inputMethodManager2.hideSoftInputFromWindow(this.specSearchInput.getWindowToken(), 0);
                ((View) this.specSearchInput.getParent()).requestFocus();
            }
        }
        // The event always continues to the normal dispatch, so the touched views still receive
        // it.
        return super.dispatchTouchEvent(motionEvent);
    }

    public Calendar getSelectedCalendar() {
        DateValue selectedDate = this.presenter.getSelectedDate();
        // Today is stored in the presenter, so later calls return the same date instead of a fresh
        // one.
        if (selectedDate == null) {
            LocalDate today = LocalDate.now();
            this.presenter.setSelectedDate(today.getYear(), today.getMonthValue(), today.getDayOfMonth());
            selectedDate = this.presenter.getSelectedDate();
        }
        Calendar instance = Calendar.getInstance();
        instance.set(selectedDate.getYear(), selectedDate.getMonth(), selectedDate.getDay(), 0, 0, 0);
        // Field 14 is Calendar.MILLISECOND. Together with the zeroed hour, minute and second, the
        // result is the start of the selected day.
        instance.set(14, 0);
        return instance;
    }
}
