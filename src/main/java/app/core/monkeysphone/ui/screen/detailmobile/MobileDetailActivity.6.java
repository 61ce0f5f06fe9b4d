package app.core.monkeysphone.ui.screen.detailmobile;

import addon.AddonPlan;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.api2.MobileServiceApi;
import callback.AmountCallback;
import app.consulting.ApiResult;
import app.consulting.BaseConnector;
import app.consulting.BasePresetPage;
import app.consulting.BohumAction;
import app.form.ImagePopupFragment;
import app.form.NumberPadDialog;
import dto.ApiItem;
import dto.ApiPayload;
import media.MediaHelper;
import payment.PaymentSheet;
import permission.BottomSheetHelper;
import permission.Permission;
import app.plan.CartItem;
import app.plan.DiscountMode;
import app.plan.JoinType;
import app.plan.MobilePlan;
import app.plan.NetworkType;
import plan.PaymentType;
import app.plan.PlanItem2;
import plan.SavedEstimate;
import recorder.RecorderMenuDialogFragment;
import product.ChangeType;
import sjw.core.monkeysphone.DateHolder;
import sjw.core.monkeysphone.R;
import telecom.Carrier;
import usage.UsageCounter;
import app.util.ConfigUtils;
import app.util.DetailHostBase;
import app.util.FeeCalculator;
import app.util.ImageHost;
import app.util.StorageUtils;
import app.util.StringUtils;
import app.util.ToastUtil;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/**
 * Detail screen for a mobile plan estimate. It is filled from intent extras, a saved consultation
 * or preset, or a linked device and plan, and it keeps the payment amounts in detailModel
 * consistent when the plan or the amounts change.
 */
public class MobileDetailActivity extends BaseDetailActivity implements ImageHost {

    private static androidx.appcompat.app.c_2 hostContext;
    DateHolder dataModel;
    ImageView detailImage;
    private MobileDetailPresenter presenter;
    TextView planNameText;
    TextView planPriceText;
    View dividerView;
    View overlayView;
    int selectedIndex;
    ConstraintLayout priceLayout;
    String memoText;
    boolean isInitialized;
    TextView modelNameText;
    TextView telecomText;
    private Carrier carrier;
    LinearLayout optionLayout;
    private Carrier planType;
    TextView joinTypeText;
    LinearLayout discountLayout;
    View noticeView;
    TextView discountText;
    TextView colorText;
    TextView storageText;
    LinearLayout colorLayout2;
    MobileServiceApi detailViewModel;
    EditText memoEdit;
    EditText noteEdit;
    ImageView leftIcon;
    ImageView rightIcon;
    LinearLayout planLayout;
    TextView totalText;
    ImageView arrowIcon;
    TextView monthlyText;
    TextView installmentText;
    ImageView closeIcon;
    TextView deviceText;
    TextView benefitText;
    private final int screenMode;
    private MobilePlan detailModel;
    boolean isRestored;
    String restoredIdx;
    private MediaHelper mediaHelper;

    /**
     * Sizes detailText70 to the two neighbouring texts plus 1 px. For example, widths of 120 and
     * 80 give 201. When arrowIcon is unrotated, the agree container is hidden and the width
     * becomes 0, which a ConstraintLayout child treats as match-constraint.
     */
    private void fitPriceLayout(ViewGroup view) {
        int average = view.findViewById(R.id.detailText71).getWidth() + findViewById(R.id.detailText69).getWidth() + 1;
        if (arrowIcon.getRotation() == 0.0f) {
            findViewById(R.id.container_agree_normal).setVisibility(View.GONE);
            average = 0;
        }
        ((ConstraintLayout.LayoutParams) findViewById(R.id.detailText70).getLayoutParams()).width = average;
        ((TextView) findViewById(R.id.detailText70)).requestLayout();
    }

    /**
     * Both a device and a plan subtitle are required. Otherwise a toast is shown and the usage is
     * not stored.
     */
    private void tryApplyPlan(UsageCounter usageCounter) {
        if (hasBlockingSelection()) {
            ToastUtil.show(hostContext, "단말기를 선택해주세요!");
            return;
        }

        if (StringUtils.isEmpty(detailModel.getPlanSubtitle())) {
            ToastUtil.show(hostContext, "요금제를 선택해주세요!");
            return;
        }

        this.detailModel.setExtraUsage(usageCounter);
        refreshPlanList();
    }

    /**
     * Reads the signup type first, then picks one of three sources: the phone host activity, a
     * saved consultation or preset, or linked device and plan extras. Any exception stops
     * initialization where it was thrown, and state set before that point stays.
     */
    private void initFromIntent() {
        try {
            Bundle resultIntent = getIntent().getExtras();
            String planTypeStr = null;

            if (resultIntent != null) {
                planTypeStr = resultIntent.getString("signupType");
            }

            // A missing signupType counts as CHANGE, and so does any value other than "NEW" or
            // "MOVE".
            if (planTypeStr == null) {
                planTypeStr = "CHANGE";
            }

            JoinType joinType;
            if ("NEW".equals(planTypeStr)) {
                joinType = JoinType.NEW;
            } else if ("MOVE".equals(planTypeStr)) {
                joinType = JoinType.MNP;
            } else {
                joinType = JoinType.CHANGE;
            }

            this.detailModel.setPlanType(joinType);
            // Exactly one of the three flags is true, matching the join type.
            this.detailModel.setHidden(joinType == JoinType.NEW);
            this.detailModel.setSelected(joinType == JoinType.MNP);
            this.detailModel.setSubscribed(joinType == JoinType.CHANGE);
            updateSelectionState();

            if (resultIntent.getString("activity") != null && resultIntent.getString("activity").equals(DetailHostBase.class.getName())) {
                handlePhoneActivity();
            } else {
                final boolean isEnvDs = StringUtils.isEmpty(resultIntent.getString("lIdx"));
                final boolean isEnvPreset = StringUtils.isEmpty(resultIntent.getString("presetIdx"));

                // With neither a saved index nor a preset index, the extras either carry linked
                // data (an "activity" extra is present) or the default carrier selection runs.
                if (isEnvDs && isEnvPreset) {
                    if (resultIntent.getString("activity") != null) {
                        presenter.clearSelection();

                        Carrier telecom = (Carrier) StringUtils.getExtra(resultIntent, "telecom", Carrier.class);
                        Carrier subTelecom = (Carrier) StringUtils.getExtra(resultIntent, "subTelecom", Carrier.class);
                        String phoneModelIdx = resultIntent.getString("phoneModelIdx");
                        String dalmelinIdx = resultIntent.getString("dalmelinIdx");

                        // A carrier that needs a sub carrier but has none ends initialization
                        // without a message.
                        if (telecom == null || Carrier.needsSubCarrier(telecom) && subTelecom == null) {
                            return;
                        }

                        applyCarriers(telecom, subTelecom);

                        DiscountMode discountModeType = (DiscountMode) StringUtils.getExtra(resultIntent, "discountModeType", DiscountMode.class);
                        JoinType joinType2 = (JoinType) StringUtils.getExtra(resultIntent, "joinType", JoinType.class);
                        // The discount mode defaults to GONGSI. A joinType extra replaces only the
                        // plan type; the three flags above keep the values derived from
                        // signupType.
                        this.detailModel.setDiscountMode(discountModeType == null ? DiscountMode.GONGSI : discountModeType);
                        if (joinType2 != null) this.detailModel.setPlanType(joinType2);

                        // Under CHOICE, LG uses a base of 12 with noUnlimited set. Other carriers
                        // take the model's default amount.
                        if (this.detailModel.getDiscountMode() == DiscountMode.CHOICE) {
                            if (telecom == Carrier.LG) {
                                this.detailModel.setDiscountBase(12);
                                this.detailModel.setNoUnlimited(true);
                            } else {
                                MobilePlan disData = this.detailModel;
                                disData.setDiscountBase(disData.getDefaultAmount());
                                this.detailModel.setNoUnlimited(false);
                            }
                        }

                        // Runs before the index check, so the carrier and discount settings apply
                        // even when no linked device or plan is given.
                        refreshPlanState(false);

                        if (StringUtils.isEmpty(phoneModelIdx) && StringUtils.isEmpty(dalmelinIdx)) {
                            ToastUtil.show(hostContext, "연동 데이터를 찾을 수 없습니다.");
                            return;
                        }

                        resultIntent.getString("activity");
                        boolean isCustomizeDalmelin = resultIntent.getBoolean("isCustomizeDalmelin");
                        MobileDetailActivity mddAct = MobileDetailActivity.this;

                        // Runs restoreState once the plan amount has been resolved. It captures
                        // the bundle, the carrier and the customize flag from this point.
                        AmountCallback dalmelinSelectedCallback = (amountCastResult) -> mddAct.restoreState(isCustomizeDalmelin, telecom, resultIntent, amountCastResult);

                        // A device index takes precedence. In that case the plan index is applied
                        // inside the device response through applyOptions, and changeOption runs
                        // only when no device index is given.
                        if (!StringUtils.isEmpty(phoneModelIdx)) {
                            Map<String, String> deviceIdParam = new HashMap<>();
                            deviceIdParam.put("md_idx", phoneModelIdx);
                            deviceIdParam.put("tk_idx", Carrier.getCarrierKey(telecom, subTelecom));

                            detailViewModel.getMobileDetailCall(deviceIdParam).w(new a7.f_2() {
                                @Override
                                public void a(a7.d_2 call, Throwable e) {
                                    ToastUtil.show(MobileDetailActivity.getHostActivity(), "연동된 단말기 정보를 찾을 수 없습니다.");
                                }

                                @Override
                                public void b(a7.d_2 call, a7.I_2 res) {
                                    // Only the first item is used. A null or empty list does
                                    // nothing and shows no message.
                                    if (((ApiPayload) res.a()).getItems() != null && ((ApiPayload) res.a()).getItems().size() > 0) {
                                        ApiItem dto = (ApiItem) ((ApiPayload) res.a()).getItems().get(0);
                                        // Requires countValue to be a decimal integer string and
                                        // isHidden and flag to be non-null. Only an exact "Y"
                                        // counts as true.
                                        PlanItem2 item = new PlanItem2(
                                                dto.getCode(),
                                                dto.getTitle(),
                                                dto.getState(),
                                                dto.getCount(),
                                                dto.getMemo(),
                                                NetworkType.fromCode(dto.getKind()),
                                                dto.getSubtitle(),
                                                NetworkType.fromCode(dto.getSecondKind()),
                                                Integer.parseInt(dto.getCountValue()),
                                                Boolean.valueOf(dto.isHidden().equals("Y")),
                                                dto.getDetail(),
                                                dto.getExtra(),
                                                dto.getType(),
                                                dto.getPrice(),
                                                dto.getFlag().equals("Y")
                                        );
                                        // Order matters: plan info comes first, then the
                                        // installment months (0 when the halbuMonth extra is
                                        // absent), the list, the color option (default index 0),
                                        // and finally the plan options.
                                        getCurrentPlan(MobileDetailActivity.this).setPlanInfo(item);
                                        MobileDetailActivity.this.showMobileNotice();
                                        getCurrentPlan(MobileDetailActivity.this).setBaseAmount(resultIntent.getInt("halbuMonth"));
                                        MobileDetailActivity.applyList(MobileDetailActivity.this, dto.getPlanItems());
                                        MobileDetailActivity.applyPlanOption(MobileDetailActivity.this, item.getKind(), item.getCode(), resultIntent.getInt("phoneColorIndex", 0), true);
                                        MobileDetailActivity.applyOptions(MobileDetailActivity.this, dalmelinIdx, true, MobileDetailActivity.getChangeMode(MobileDetailActivity.this), isCustomizeDalmelin, true, false, dalmelinSelectedCallback);

                                        // For models StorageUtils marks as excluded, an addon is
                                        // fetched. Only a "Y" status attaches its first item, but
                                        // refreshAll2 runs either way.
                                        if (StorageUtils.isExcludedModel(getCurrentPlan(MobileDetailActivity.this).getPlanCategory())) {
                                            BaseConnector bohumConnector = new BohumAction(getHostActivity(), BohumAction.BohumType.BOHUM_VIEW) {
                                                @Override
                                                public void onResponse(int callState, ApiResult result) {
                                                    if (result.getResultCode().equals("Y")) {
                                                        getCurrentPlan(MobileDetailActivity.this).addonCheck((AddonPlan) result.getItems().get(0));
                                                    }

                                                    MobileDetailActivity.refreshAll2(MobileDetailActivity.this);
                                                }
                                            };
                                            bohumConnector.putParam("ins_idx", "260");
                                            bohumConnector.setRefreshing(true, true);
                                        }

                                        MobileDetailActivity.refreshDetails(MobileDetailActivity.this);
                                        MobileDetailActivity.getPresenter(MobileDetailActivity.this).setCardPurchaseDate(Carrier.getCarrierKey(telecom, null));
                                    }
                                }
                            });
                        } else if (!StringUtils.isEmpty(dalmelinIdx)) {
                            changeOption(dalmelinIdx, true, isCustomizeDalmelin, dalmelinSelectedCallback);
                        }

                        // The popup shows only for a non-empty image. Its title defaults to "".
                        if (!StringUtils.isEmpty(resultIntent.getString("introPopupImg", null))) {
                            new ImagePopupFragment.Builder(resultIntent.getString("introPopupImgTitle", ""), resultIntent.getString("introPopupImg")).build().show(getSupportFragmentManager(), ImagePopupFragment.class.getSimpleName());
                        }

                        overridePendingTransition(R.anim.fade_in_v2, R.anim.stay);
                    } else {
                        presenter.selectTelecom(ConfigUtils.getConfigValue(getApplicationContext()), carrier, planType);
                    }
                } else {
                    // A saved index (lIdx) wins over a preset index: it loads the consultation
                    // with "ds_idx"; otherwise the preset is loaded with "BMC_idx".
                    BasePresetPage.Action act = !isEnvDs ? BasePresetPage.Action.CONSULTING_VIEW : BasePresetPage.Action.PRESET_VIEW;

                    BaseConnector consultingConnector = new BasePresetPage(hostContext, true, act) {
                        @Override
                        public void onResponse(int callState, ApiResult result) {
                            if (result.getResultCode().equals("Y")) {
                                final SavedEstimate mtv = (SavedEstimate) result.getItems().get(0);

                                // The open date falls back to today when it is empty, not in ISO
                                // yyyy-MM-dd form, or in the past, so a restored estimate never
                                // opens on a past date.
                                String dateStr = mtv.getOpenDate();
                                LocalDate parsedDate;
                                if (dateStr == null || dateStr.isEmpty()) {
                                    parsedDate = LocalDate.now();
                                } else {
                                    try {
                                        parsedDate = LocalDate.parse(dateStr);
                                        LocalDate today = LocalDate.now();
                                        if (parsedDate.isBefore(today)) {
                                            parsedDate = today;
                                        }
                                    } catch (Exception e) {
                                        parsedDate = LocalDate.now();
                                    }
                                }

                                // The month is passed zero-based, matching Calendar.MONTH. For
                                // example, getMonthValue 3 is sent as 2.
                                getPresenter(MobileDetailActivity.this).setSelectedDate(parsedDate.getYear(), parsedDate.getMonthValue() - 1, parsedDate.getDayOfMonth());
                                MobileDetailActivity.this.showMobileNotice();
                                MobileDetailActivity.applySavedEstimate(MobileDetailActivity.this, mtv);
                            } else {
                                // The screen cannot continue without the saved data, so it closes.
                                ToastUtil.show(MobileDetailActivity.getHostActivity(), "해당 저장 데이터를 불러올 수 없습니다.");
                                MobileDetailActivity.this.finish();
                            }
                        }
                    };

                    String paramKey = !isEnvDs ? "ds_idx" : "BMC_idx";
                    String paramVal = !isEnvDs ? resultIntent.getString("lIdx") : resultIntent.getString("presetIdx");
                    consultingConnector.putParam(paramKey, paramVal);
                    consultingConnector.setRefreshing(true, true);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides the notice, then loads the spec on the main thread after 500 ms. loadSpec takes the
     * customize flag before the installment months, which differs from this method's order.
     */
    private void scheduleDelayedUpdate(final String phoneModelIdx, final String dalmelinIdx, final int halbuMonth, final boolean isCustomizeDalmelin) {
        noticeView.setVisibility(View.GONE);

        MobileDetailActivity mddAct = MobileDetailActivity.this;
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            mddAct.loadSpec(phoneModelIdx, dalmelinIdx, isCustomizeDalmelin, halbuMonth);
        }, 500);
    }

    static void refreshSections(MobileDetailActivity activity, boolean visibleTop, boolean visibleMiddle, boolean visibleBottom) {
        activity.updateRowVisibility(visibleTop, visibleMiddle, visibleBottom);
    }

    /**
     * Compares only year, month and day in the device's default zone. When the day has changed,
     * today's date in Asia/Seoul is selected, the stored date is set to now, and a toast follows
     * 150 ms later. A null dataModel is a no-op.
     */
    private void refreshDateIfChanged() {
        if (dataModel == null) return;
        Calendar lastDate = dataModel.getDate();
        Calendar today = Calendar.getInstance();

        boolean dateChanged = lastDate.get(Calendar.YEAR) != today.get(Calendar.YEAR)
                || lastDate.get(Calendar.MONTH) != today.get(Calendar.MONTH)
                || lastDate.get(Calendar.DAY_OF_MONTH) != today.get(Calendar.DAY_OF_MONTH);

        if (dateChanged) {
            LocalDateTime localDateTime = LocalDateTime.now(ZoneId.of("Asia/Seoul"));
            int year = localDateTime.getYear();
            int month = localDateTime.getMonthValue();
            int day = localDateTime.getDayOfMonth();
            presenter.setSelectedDate(year, month - 1, day);

            Calendar newToday = Calendar.getInstance();
            dataModel.setDate(newToday);

            new Handler(Looper.getMainLooper()).postDelayed(() -> showDateResetToast(), 150);
        }
    }

    /**
     * Clears the three labels together, then commits once.
     */
    private void clearInputFields(View view) {
        this.detailModel.setPlanDescriptionText("");
        this.detailModel.setQuaternaryLabel("");
        this.detailModel.setTertiaryLabel("");
        commitPlanChange();
    }

    /**
     * First, when an amount is removed and the new value is below the total, the payment type is
     * cleared and the installment base is reset. Then the value either switches the payment type
     * (when it covers the total) or is stored as the matching amount.
     */
    private void updatePaymentState(boolean isRemoving, int total, boolean isZero, boolean isCardSelected, boolean isCardInserted, boolean isPointDecrease, int resultVal) {
        if (isRemoving && resultVal < total) {
            this.detailModel.setPaymentType(PaymentType.NONE);
            // The base amount is touched only outside rental mode, without subscription info, for
            // KT, or for SKT with a change-type subscription.
            if (!this.detailModel.isRentalMode() || this.detailModel.getSubscriptionInfo() == null || this.carrier == Carrier.KT || (this.carrier == Carrier.SKT && this.detailModel.getSubscriptionType() == ChangeType.TYPE_CHANGE)) {
                if (this.detailModel.getSubscriptionInfo() != null && this.detailModel.isRentalMode() && this.detailModel.getSubscriptionInfo().getCarrierCode() != null) {
                    MobilePlan mb = this.detailModel;
                    mb.setBaseAmount(mb.getSubscriptionInfo().getBaseFee());
                } else {
                    // The default base of 24 applies unless a rental subscription supplies a
                    // carrier code, in which case its base fee is used.
                    this.detailModel.setBaseAmount(24);
                }
            }
        }

        // A non-zero value that reaches the total selects a type, first match wins: card selected
        // gives POINT, point decrease gives OTHER, card inserted gives CASH.
        if (!isZero && (isCardSelected || isCardInserted || isPointDecrease) && resultVal >= total) {
            if (isCardSelected) {
                this.detailModel.setPaymentType(PaymentType.POINT);
            } else if (isPointDecrease) {
                this.detailModel.setPaymentType(PaymentType.OTHER);
            } else if (isCardInserted) {
                this.detailModel.setPaymentType(PaymentType.CASH);
            }
        } else if (isCardSelected) {
            this.detailModel.setPointAmount(resultVal);
        } else if (isPointDecrease) {
            this.detailModel.setOtherAmount(resultVal);
        } else {
            this.detailModel.setCashAmount(resultVal);
        }

        // Pricing is refreshed before the amounts and the list, so both read the recalculated
        // prices.
        refreshPricing();
        updatePaymentAmounts();
        refreshPlanList();

        Carrier tl = this.carrier;
        // The notice appears only for these four carriers.
        if ((tl == Carrier.SKT || tl == Carrier.KT || tl == Carrier.LG || tl == Carrier.UMobi) && this.detailModel != null) {
            showMobileNotice();
        }

        if (!isMissingData() && isCardSelected && checkPaymentLimit()) {
            showCardSelectDialog();
        }
    }

    /**
     * Measures at the current width exactly with unbounded height, giving the height the text
     * needs at that width. Before layout (width ≤ 0), it returns the last measured height.
     */
    private int measureEditTextHeight(EditText editText) {
        int measuredHeight = editText.getWidth();
        if (measuredHeight <= 0) return editText.getMeasuredHeight();

        editText.measure(View.MeasureSpec.makeMeasureSpec(measuredHeight, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

        return editText.getMeasuredHeight();
    }

    static void applyAllFlags(MobileDetailActivity activity, boolean changed, boolean fromUser, boolean pointCleared, boolean otherCleared, boolean cardCleared, boolean otherTotalCleared, boolean exemptionCleared, boolean dataLimitCleared, boolean cashCleared, boolean taggedBenefit, boolean silent, boolean subscriptionReset) {
        activity.updateSectionVisibility(changed, fromUser, pointCleared, otherCleared, cardCleared, otherTotalCleared, exemptionCleared, dataLimitCleared, cashCleared, taggedBenefit, silent, subscriptionReset);
    }

    /**
     * Child visibility rules: 0 is always hidden; 1 and 2 are hidden when not purchased, unless
     * the plan name contains "자급제"; 3 is hidden when not purchased; 4 is hidden for excluded
     * models; 5 is hidden when not purchased, except for MMobile, UMobi and Hello. Exceptions
     * while applying these are ignored, and getCalendar still runs.
     */
    private void updateChildVisibility() {
        if (colorLayout2.getChildCount() > 4) {
            boolean isExcluded = StorageUtils.isExcludedModel(detailModel.getPlanCategory());
            boolean notPurchased = detailModel.isNotPurchased();
            int lastVisibility = View.VISIBLE;
            boolean isBO = notPurchased && detailModel.getPlanName() != null && detailModel.getPlanName().contains("자급제");

            try {
                colorLayout2.getChildAt(0).setVisibility(View.GONE);
                colorLayout2.getChildAt(1).setVisibility(notPurchased && !isBO ? View.GONE : View.VISIBLE);
                colorLayout2.getChildAt(2).setVisibility(notPurchased && !isBO ? View.GONE : View.VISIBLE);
                colorLayout2.getChildAt(3).setVisibility(notPurchased ? View.GONE : View.VISIBLE);
                colorLayout2.getChildAt(4).setVisibility(isExcluded ? View.GONE : View.VISIBLE);
                View childAt = colorLayout2.getChildAt(5);
                if (notPurchased) {
                    Carrier tl = this.carrier;
                    if (tl != Carrier.MMobile && tl != Carrier.UMobi && tl != Carrier.Hello) {
                        lastVisibility = View.GONE;
                    }
                }
                childAt.setVisibility(lastVisibility);
            } catch (Exception ignored) {
            }

            getCalendar();
        }
    }

    /**
     * Same sizing as fitPriceLayout: the two text widths plus 1 px, or 0 with the agree container
     * hidden when the arrow is unrotated.
     */
    private void fitPriceLayoutAlt(ViewGroup view) {
        int average = view.findViewById(R.id.detailText71).getWidth() + findViewById(R.id.detailText69).getWidth() + 1;
        if (arrowIcon.getRotation() == 0.0f) {
            findViewById(R.id.container_agree_normal).setVisibility(View.GONE);
            average = 0;
        }
        ((ConstraintLayout.LayoutParams) findViewById(R.id.detailText70).getLayoutParams()).width = average;
        ((TextView) findViewById(R.id.detailText70)).requestLayout();
    }

    /**
     * Each flag resets its own field independently, and the list refreshes once after all of them.
     */
    private void resetPaymentOptions(boolean resetType, boolean resetPoint, boolean resetOther, boolean resetCash, View view) {
        if (resetType) {
            detailModel.setPaymentType(PaymentType.NONE);
        }
        if (resetPoint) {
            detailModel.setPointAmount(0);
        }
        if (resetOther) {
            detailModel.setOtherAmount(0);
        }
        if (resetCash) {
            detailModel.setCashAmount(0);
        }
        refreshPlanList();
    }

    private PaymentSheet.PaymentCallback createPaymentCallback() {
        MobileDetailActivity mtdAct = MobileDetailActivity.this;
        return (amountCastResult) -> mtdAct.onPaymentSelected(amountCastResult);
    }

    static void refreshPriceStep(MobileDetailActivity activity) {
        activity.refreshPricing();
    }

    /**
     * The helper is created on first call and reused afterwards. Its listener and RECORD_AUDIO
     * permission are set only then.
     */
    private void requestRecordAudioPermission() {
        if (permissionHelper == null) {
            permissionHelper = new BottomSheetHelper(this);
            permissionHelper.setCancelable(false);
            permissionHelper.setPermissions(requiredPermissions);
            permissionHelper.setListener(new BottomSheetHelper.Listener() {
                @Override
                public void onStart() {
                }

                @Override
                public void onPermissionResult(String[] permissions, int[] grants) {
                    MobileDetailActivity.this.permissionHelper.handleResult(permissions, grants);
                }

                @Override
                public void onShowDetail() {
                    // The tag lookup keeps a second recorder menu from stacking on one already
                    // shown.
                    if (MobileDetailActivity.this.getSupportFragmentManager().findFragmentByTag(RecorderMenuDialogFragment.class.getName()) == null) {
                        RecorderMenuDialogFragment.Companion.newInstance().show(MobileDetailActivity.this.getSupportFragmentManager(), RecorderMenuDialogFragment.class.getName());
                    }
                }
            });
            permissionHelper.setVisible(false);
            permissionHelper.setAutoShow(false);
            permissionHelper.setPermission(Permission.RECORD_AUDIO);
        }
        permissionHelper.request();
    }

    private static void showDateResetToast() {
        ToastUtil.show(hostContext, "개통일이 오늘날짜로 초기화 되었습니다.");
    }

    private void showDialogFragment(NumberPadDialog numberPadDialog, View v) {
        numberPadDialog.show(getSupportFragmentManager(), NumberPadDialog.class.getName());
    }

    /**
     * Applies a new plan, then reports which amounts the plan dropped from positive to zero. It
     * also decides whether a rental subscription survives and shows one toast.
     */
    private void applyPaymentResult(CartItem cartItem) {
        // Snapshot values before the update replaces them
        int prevPoint = detailModel.getPointAmountValue();
        int prevOther = detailModel.getOtherAmountValue();
        int prevCard = detailModel.getCardAmount();
        int prevOtherTotal = detailModel.getOtherAmountTotal();
        int prevExemption = detailModel.getExemptionAmount();
        int prevDataLimit = detailModel.getDataLimit();
        int prevCash = detailModel.getCashAmountValue();
        boolean prevTaggedBenefit = detailModel.hasTaggedBenefit();
        boolean militaryReset = false;

        // Check subscription before update
        boolean prevHasSub = detailModel.isRentalMode() && detailModel.getSubscriptionInfo().canApply(detailModel.getPlanPayment(true));

        detailModel.setPlanDetail(cartItem);
        detailModel.recalculatePrices();

        // Amounts that the new plan dropped to zero
        boolean pointChanged = prevPoint > 0 && detailModel.getPointAmountValue() == 0;
        boolean otherChanged = prevOther > 0 && detailModel.getOtherAmountValue() == 0;
        boolean cardChanged = prevCard > 0 && detailModel.getCardAmount() == 0;
        boolean otherTotalChanged = prevOtherTotal > 0 && detailModel.getOtherAmountTotal() == 0;
        boolean exemptionChanged = prevExemption > 0 && detailModel.getExemptionAmount() == 0;
        boolean dataLimitChanged = prevDataLimit > 0 && detailModel.getDataLimit() == 0;
        boolean cashChanged = prevCash > 0 && detailModel.getCashAmountValue() == 0;

        // Rental subscription eligibility check
        boolean resetSub;
        // A postpone-type subscription is never reset here.
        if (detailModel.isRentalMode() && detailModel.getSubscriptionType() != ChangeType.TYPE_POSTPONE) {
            FeeCalculator feeCalc = detailModel.buildPriceParams();
            int basePrice = (int) feeCalc.getFee().getValue();

            // When the total exceeds the base fee, a limited subscription is kept but forces
            // CHOICE discount. The base is set only when the base rate is 0: 12 with noUnlimited
            // for LG without a plan type, otherwise 24. A non-limited subscription is cleared.
            if (feeCalc.getTotal(false) > basePrice) {
                if (detailModel.getSubscriptionInfo().isLimited()) {
                    detailModel.setDiscountMode(DiscountMode.CHOICE);
                    if (detailModel.getBaseRate() == 0) {
                        if (carrier == Carrier.LG && planType == null) {
                            detailModel.setDiscountBase(12);
                            detailModel.setNoUnlimited(true);
                        } else {
                            detailModel.setDiscountBase(24);
                            detailModel.setNoUnlimited(false);
                        }
                    }
                    resetSub = false;
                } else {
                    resetSub = true;
                }
            } else if (!prevHasSub || detailModel.getSubscriptionInfo().canApply(cartItem.getPlanPayment(true))) {
                resetSub = false;
            } else {
                resetSub = true;
            }

            if (resetSub) {
                detailModel.clearPlanSubscription();
            }
        } else {
            resetSub = false;
        }

        // The second flag is passed false, so section updates from this path are not treated as
        // user-driven.
        updateSectionVisibility(true, false, pointChanged, otherChanged, cardChanged, otherTotalChanged, exemptionChanged, dataLimitChanged, cashChanged, prevTaggedBenefit, false, resetSub);

        // Welfare discount reset for LG carrier
        if (carrier == Carrier.LG && hasMilitaryService() && detailModel.getWelfareDiscount() != null
                && (detailModel.getWelfareDiscount().contains("기초생활수급자")
                || detailModel.getWelfareDiscount().contains("차상위계층"))) {

            String category = detailModel.getWelfareDiscount();
            detailModel.resetPlanFields();
            ToastUtil.show(hostContext, "요금제가 변경되었습니다.\n"
                    + category + " 복지할인이 초기화되었습니다.");
            militaryReset = true;
        }

        refreshPlanList();

        // Suppressed after a welfare reset, whose toast already reports the plan change, so only
        // one toast shows.
        if (!militaryReset) {
            ToastUtil.showCentered(hostContext, "요금제가 변경되었습니다.", Gravity.CENTER, Toast.LENGTH_LONG);
        }
    }
}
