package app.core.monkeysphone.ui.screen.detailmobile;

import addon.AddonPlan;
import app.consulting.ApiResult;
import app.consulting.BaseConnector;
import app.consulting.DanmalAction;
import app.consulting.PlanListLoader;
import databinding.MobileDetailBinding;
import benefit.AddonItem;
import app.plan.CartItem;
import app.plan.MobilePlan;
import plan.PaymentType;
import result.ListResult;
import store.CompareStore;
import telecom.Carrier;
import app.util.ImageHost;
import app.util.StringUtils;
import app.util.ToastUtil;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.List;

import sjw.core.monkeysphone.R;

public class MobileDetailActivity extends BaseDetailActivity implements ImageHost {
    private static androidx.appcompat.app.c_2 hostContext;
    AppCompatImageView arrowImage;
    TextView balanceText;
    TextView dataText;
    TextView detailText19;
    TextView detailText29;
    RelativeLayout headerLayout;
    TextView detailText35;
    ConstraintLayout rootLayout;
    TextView detailText39;
    boolean detailLoaded;
    TextView cardText;
    TextView contractValueText;
    TextView cardBenefitText;
    TextView copyButton;
    TextView titleText;
    TextView detailText53;
    TextView amountText;
    TextView dataPlanValueText;
    private MobileDetailBinding binding;
    TextView benefitText;
    private Carrier carrier;
    LinearLayout detailContainer;
    private Carrier planType;
    TextView addText;
    View divider;
    TextView labelText;
    TextView codeText;
    TextView codeText2;
    RelativeLayout cardLayout;
    RelativeLayout benefitLayout;
    TextView subLabelText;
    LinearLayout optionLayout2;
    TextView amountText3;
    TextView countText2;
    TextView detailText100;
    private MobilePlan detailModel;
    boolean fromServer;
    String pendingDeviceId;

    /**
     * Styles the summary rows for the checked or unchecked state; every row gets zero top and
     * bottom padding and a wider left inset.
     */
    private void applyRowStyle(boolean switchChecked) {
        final int itemPaddingHorizontal = getResources().getDimensionPixelSize(2131165380);
        final int itemPaddingVertical = getResources().getDimensionPixelSize(2131165275);
        final int itemPadding = getResources().getDimensionPixelSize(2131165278);
        titleText.setBackgroundResource(switchChecked ? 2131231575 : 2131231622);

        // The label row is styled only when there is neither an other-amount total nor an
        // exemption amount.
        if (detailModel.getOtherAmountTotal() == 0 && detailModel.getExemptionAmount() == 0) {
            labelText.setBackgroundResource(switchChecked ? 2131231575 : 2131231622);
            labelText.setPadding(itemPaddingHorizontal, 0, itemPadding, 0);
        }
        codeText2.setBackgroundResource(switchChecked ? 2131231575 : 2131231622);
        subLabelText.setBackgroundResource(switchChecked ? 2131231575 : 2131231622);
        countText2.setBackgroundResource(switchChecked ? 2131231575 : 2131231622);
        amountText3.setBackgroundResource(switchChecked ? 2131231575 : 2131231622);
        detailText29.setBackgroundResource(switchChecked ? 2131231575 : 2131231622);
        detailText35.setBackgroundResource(switchChecked ? 2131231575 : 2131231622);
        findViewById(R.id.detailText32_2).setBackgroundResource(switchChecked ? 2131231575 : 2131231622);
        detailText53.setBackgroundResource(switchChecked ? 2131231575 : 2131231622);

        benefitText.setBackgroundResource(switchChecked ? 2131231575 : 2131231622);

        addText.setBackgroundResource(switchChecked ? 2131231575 : 2131231622);
        // The card benefit row is styled only when an extra option exists and its amount is zero.
        if (detailModel.hasExtraOption() && detailModel.getExtraAmount() == 0) {
            cardBenefitText.setBackgroundResource(switchChecked ? 2131231575 : 2131231622);

            cardBenefitText.setPadding(itemPaddingHorizontal, 0, itemPadding, 0);
        }
        cardLayout.setBackgroundResource(switchChecked ? 2131231575 : 2131231622);

        // Child views are matched to getBenefits() by position, so the layout must hold one child
        // per benefit, in the same order. Hidden benefits keep their current look.
        for (int index = 0; index < optionLayout2.getChildCount(); index++) {
            AddonItem selectedAddonItem = (AddonItem) detailModel.getBenefits().get(index);
            if (!selectedAddonItem.isHidden()) {
                // Only zero-price benefits get the state background and the narrower right
                // padding; priced ones get the wide inset on both sides.
                if (selectedAddonItem.getPrice() == 0) {
                    optionLayout2.getChildAt(index).setBackgroundResource(switchChecked ? 2131231575 : 2131231622);
                }
                int rightPadding = selectedAddonItem.getPrice() == 0 ? itemPadding : itemPaddingHorizontal;
                optionLayout2.getChildAt(index).setPadding(itemPaddingHorizontal, 0, rightPadding, 0);
            }
        }
        binding.summaryLayout.paymentRow.setBackgroundResource(switchChecked ? 2131231575 : 2131231622);

        dataText.setBackgroundResource(switchChecked ? 2131231575 : 2131231622);

        cardText.setBackgroundResource(switchChecked ? 2131231575 : 2131231622);

        contractValueText.setBackgroundResource(switchChecked ? 2131231575 : 2131231622);
        copyButton.setBackgroundResource(switchChecked ? 2131231575 : 2131231622);
        amountText.setBackgroundResource(switchChecked ? 2131231575 : 2131231622);
        dataPlanValueText.setBackgroundResource(switchChecked ? 2131231575 : 2131231622);

        titleText.setPadding(itemPaddingHorizontal, 0, itemPadding, 0);
        codeText2.setPadding(itemPaddingHorizontal, 0, itemPadding, 0);
        subLabelText.setPadding(itemPaddingHorizontal, 0, itemPadding, 0);
        countText2.setPadding(itemPaddingHorizontal, 0, itemPadding, 0);
        amountText3.setPadding(itemPaddingHorizontal, 0, itemPadding, 0);
        // This row alone uses the vertical dimension as its right padding.
        detailText29.setPadding(itemPaddingHorizontal, 0, itemPaddingVertical, 0);
        detailText35.setPadding(itemPaddingHorizontal, 0, itemPadding, 0);
        findViewById(R.id.detailText32_2).setPadding(itemPaddingHorizontal, 0, itemPadding, 0);
        detailText53.setPadding(itemPaddingHorizontal, 0, itemPadding, 0);

        benefitText.setPadding(itemPaddingHorizontal, 0, itemPadding, 0);

        addText.setPadding(itemPaddingHorizontal, 0, itemPadding, 0);
        cardLayout.setPadding(itemPaddingHorizontal, 0, itemPadding, 0);

        dataText.setPadding(itemPaddingHorizontal, 0, itemPadding, 0);

        cardText.setPadding(itemPaddingHorizontal, 0, itemPadding, 0);
        contractValueText.setPadding(itemPaddingHorizontal, 0, itemPadding, 0);
        copyButton.setPadding(itemPaddingHorizontal, 0, itemPadding, 0);
        amountText.setPadding(itemPaddingHorizontal, 0, itemPadding, 0);

        dataPlanValueText.setPadding(itemPaddingHorizontal, 0, itemPadding, 0);
    }

    static void updateLayout(MobileDetailActivity activity, RelativeLayout selectedLayout, boolean includeLabel) {
        activity.setOptionSelected(selectedLayout, includeLabel);
    }

    /**
     * Rental plans with a device code are checked on the server, and the flags are applied when
     * the result arrives. Every other case applies them at once with the last flag false.
     * onComplete runs in both cases, after the flags.
     */
    private void verifyDanmal(final String planId, final String deviceCode, boolean addonExpanded, boolean deviceExpanded, boolean planExpanded, boolean infoExpanded, boolean optionExpanded, boolean contractExpanded, boolean cardExpanded, boolean deviceLocked, boolean planLocked, boolean carrierDiscountEnabled, Runnable onComplete) {
        if (detailModel.isRentalMode() && !StringUtils.isEmpty(deviceCode)) {
            final boolean oldAddonExpanded = addonExpanded;
            final boolean oldDeviceExpanded = deviceExpanded;
            final boolean oldPlanExpanded = planExpanded;
            final boolean oldInfoExpanded = infoExpanded;
            final boolean oldOptionExpanded = optionExpanded;
            final boolean oldContractExpanded = contractExpanded;
            final boolean oldCardExpanded = cardExpanded;
            final boolean oldDeviceLocked = deviceLocked;
            final boolean oldPlanLocked = planLocked;
            final boolean oldCarrierDiscountEnabled = carrierDiscountEnabled;
            BaseConnector action = new DanmalAction(hostContext, DanmalAction.DanmalType.CHECK_DANMAL, carrier, planType) {
                @Override
                public void onResult(int resultCode, ApiResult apiResult) {
                    String responseValue = apiResult.getResultCode();
                    boolean requireUpdate = responseValue.equals("Y");
                    // Any status other than "Y" resets the plan: subscription cleared, base amount
                    // set to 24, and an addon flag on a non-rental plan replaces the addon with an
                    // empty one after a notice.
                    if (!requireUpdate) {
                        MobileDetailActivity.getCurrentPlan(MobileDetailActivity.this).clearPlanSubscription();
                        MobileDetailActivity.getCurrentPlan(MobileDetailActivity.this).setBaseAmount(24);
                        if (MobileDetailActivity.getCurrentPlan(MobileDetailActivity.this).hasAddonFlag() && !MobileDetailActivity.getCurrentPlan(MobileDetailActivity.this).isRentalMode()) {
                            ToastUtil.show(MobileDetailActivity.getHostActivity(), "보험 상품이 초기화되었습니다.");
                            MobileDetailActivity.getCurrentPlan(MobileDetailActivity.this).setAddon(new AddonPlan());
                        }
                    }
                    // This runs after the reset so the sections reflect the cleared plan. The last
                    // argument is true exactly when the reset happened.
                    MobileDetailActivity.applyAllFlags(MobileDetailActivity.this, true, oldAddonExpanded, oldDeviceExpanded, oldPlanExpanded, oldInfoExpanded, oldOptionExpanded, oldContractExpanded, oldCardExpanded, oldDeviceLocked, oldPlanLocked, oldCarrierDiscountEnabled, !requireUpdate);
                    if (onComplete != null) {
                        onComplete.run();
                    }
                }
            };
            action.putParam("rd_idx", planId);
            action.putParam("ps_idx", deviceCode);
            action.setRefreshing(true, false);
        } else {
            updateSectionVisibility(true, addonExpanded, deviceExpanded, planExpanded, infoExpanded, optionExpanded, contractExpanded, cardExpanded, deviceLocked, planLocked, carrierDiscountEnabled, false);
            if (onComplete != null) {
                onComplete.run();
            }
        }
    }

    private void handleListResult(boolean forceUpdate, ListResult compareList) {
        if (compareList.isSuccess()) {
            List responseList = compareList.getItems();
            // A null or empty list hides the arrow and leaves the shown list as it is.
            if (responseList == null || responseList.size() == 0) {
                arrowImage.setVisibility(View.GONE);
            } else {
                // An unchanged list is only shown again when forced
                if (!CompareStore.shared.isSameList(compareList.getItems()) || forceUpdate) {
                    showCompareList(responseList);
                }
                arrowImage.setVisibility(View.VISIBLE);
            }
        } else {
            // A failure is reported to the user only on a forced update; the arrow is hidden
            // either way.
            if (forceUpdate) {
                ToastUtil.show(P0().getApplicationContext(), compareList.getMessage());
            }
            arrowImage.setVisibility(View.GONE);
        }
    }

    /**
     * The payment type is cleared first when selectedFlag is set. countLimit then goes to only the
     * first matching amount: point, then other, then cash. With no flag set, no amount changes.
     */
    private void onOptionSelected(boolean selectedFlag, boolean autoReturnEnabled, int countLimit, boolean isSelected, boolean isChecked, View clickedView) {
        if (selectedFlag) {
            detailModel.setPaymentType(PaymentType.NONE);
        }
        if (autoReturnEnabled) {
            detailModel.setPointAmount(countLimit);
        } else if (isSelected) {
            detailModel.setOtherAmount(countLimit);
        } else if (isChecked) {
            detailModel.setCashAmount(countLimit);
        }
        refreshPlanList();
    }

    private void setSelectedPlan(CartItem planItem) {
        MobilePlan selectedPlan = null;
        // A null item clears the tag to null rather than keeping the previous plan.
        if (planItem != null) {
            selectedPlan = toMobilePlan(planItem);
        }
        dataText.setTag(selectedPlan);
    }

    static void notifyDataChanged(MobileDetailActivity activity) {
        activity.updateButtonStates();
    }

    /**
     * A non-null pendingDeviceId means the result is already known, so later calls reuse it
     * without a new request.
     */
    private void requestDalmelin(String deviceId) {
        if (pendingDeviceId == null) {
            BaseConnector nextConnector = new PlanListLoader(hostContext, PlanListLoader.ListMode.DALMELIN_VIEW, false) {
                @Override
                public void onResult(int resultCode, ApiResult apiResult) {
                    String responseValue = apiResult.getResultCode();
                    // On "Y" the id and the server flag come from the current plan. Otherwise the
                    // caller's deviceId is used and fromServer is false.
                    if (responseValue.equals("Y")) {
                        pendingDeviceId = MobileDetailActivity.getCurrentPlan(MobileDetailActivity.this).getPlanNoteText();
                        fromServer = MobileDetailActivity.getCurrentPlan(MobileDetailActivity.this).isRentalAvailable();
                    } else {
                        pendingDeviceId = deviceId;
                        fromServer = false;
                    }
                    MobileDetailActivity.applyTitle(MobileDetailActivity.this, pendingDeviceId);
                }
            };
            nextConnector.putParam("tk_idx", Carrier.getCarrierKey(carrier, planType));
            nextConnector.putParam("md_model", detailModel.getSubTitle());
            // p_idx is sent only when the plan has note text.
            if (!StringUtils.isEmpty(detailModel.getPlanNoteText())) {
                nextConnector.putParam("p_idx", detailModel.getPlanNoteText());
            }
            nextConnector.setRefreshing(true, false);
        } else {
            applyProductSelection(pendingDeviceId);
        }
    }

    /**
     * getTop() is 0 until the root has been laid out, so this gives a real offset only after
     * layout.
     */
    private void updateTopOffset() {
        updateTopMargin(rootLayout.getTop());
    }

    /**
     * Only the first set flag counts: point, then other, then cash. With none set, the payment
     * type is kept.
     */
    private void onPaymentTypeSelected(boolean selectedFlag, boolean canceledFlag, boolean locked, View itemView) {
        if (selectedFlag) {
            detailModel.setPaymentType(PaymentType.POINT);
        } else if (canceledFlag) {
            detailModel.setPaymentType(PaymentType.OTHER);
        } else if (locked) {
            detailModel.setPaymentType(PaymentType.CASH);
        }
        // A zero data limit resets the data usage object whatever type was chosen.
        if (detailModel.getDataLimit() == 0) {
            detailModel.resetDataUsageObject();
        }
        refreshPlanList();
    }

    private void showSelectionWarning(CartItem previousItem) {
        boolean cashRestricted = isDiscountEligible(previousItem);
        boolean dataRestricted = hasAnyDiscount(previousItem);
        String message = "";
        // Each restriction resets its own data before the notice is built. If both apply, the
        // names are joined with ", ", as in "슈퍼할부카드, 청구할인카드".
        if (dataRestricted) {
            detailModel.resetDataUsageObject();
            message = "슈퍼할부카드";
        }
        if (cashRestricted) {
            detailModel.resetDataUsage();
            if (!message.isEmpty()) {
                message += ", ";
            }
            message += "청구할인카드";
        }
        // The notice is shown only when at least one reset happened.
        if (dataRestricted || cashRestricted) {
            ToastUtil.showWithGravity(hostContext, "선택하신 요금제는 프로모션 조건을 충족하지 않아\n" + message + "가 초기화됩니다.", 17, 1);
        }
    }
}
