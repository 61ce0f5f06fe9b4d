package app.core.monkeysphone.ui.screen.detailmobile;

import S5.I_2;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import app.util.ImageHost;
import app.util.StorageUtils;
import app.util.StringUtils;
import app.util.ToastUtil;
import app.util.DetailHostBase;
import app.plan.MobilePlan;
import app.api2.MobileServiceApi;
import addon.AddonPlan;
import device.Platform;
import card.CardInfo;
import delegate.DetailDelegate;
import dialog.SubYogumDialogFactory;
import event.ToastMessage;
import event.ErrorMessage;
import event.PlanItem;
import media.PlanMedia;
import mcare.McareListResponse;
import mcare.McareItem;
import sjw.core.monkeysphone.DataModel;
import sjw.core.monkeysphone.R;
import telecom.choice.TelecomChoiceFragment;
import java.util.Calendar;

public class MobileDetailActivity extends BaseDetailActivity implements ImageHost {

    private static AppCompatActivity hostContext;

    RelativeLayout bannerLayout;

    View divider;

    RelativeLayout basicPlanLayout;

    TextView contractText;

    RelativeLayout detailRowLayout03;

    LinearLayout cardContainer;

    RelativeLayout choiceLayout;

    RelativeLayout bottomLayout2;
    TextView changePlanOption;
    ImageView arrowIcon;

    ConstraintLayout bottomSheet;
    TextView labelText;

    boolean fromServer;

    TextView amountText4;
    ConstraintLayout detailConstraintB;

    TextView detailText55;
    TextView codeText;
    TextView detailText08;
    ImageView arrowImage2;
    TextView detailText19;
    ImageView arrowImage3;
    DetailHostBase priceView;
    TextView detailText92;

    MobileServiceApi detailViewModel;

    private MobilePlan detailModel;
    private boolean isLoadingPlans;
    private MobilePlan alternativePlan;

    DataModel dataModel;

    private boolean dateSelected;

    private DetailDelegate detailDelegate;

    /**
     * Runs only when plan info exists and the SMS usage text is non-empty, so a plan without these
     * keeps its extra usage.
     */
    private void refreshPricing() {
        if (detailModel.getPlanInfo() != null && !StringUtils.isEmpty(detailModel.getSmsUsageText())) {
            // Amount left after every deduction. For example, a 100000 total with 20000 points,
            // 10000 other, 5000 other total, 0 exemption, 3000 data limit and 2000 cash leaves
            // 60000.
            int totalWithoutDiscount = (detailModel.buildPriceParams().getTotalAmount() - detailModel.getPointAmountValue() - detailModel.getOtherAmountValue() - detailModel.getOtherAmountTotal() - detailModel.getExemptionAmount() - detailModel.getDataLimit() - detailModel.getCashAmountValue());
            int smsUsage = detailModel.getSmsUsed();
            // SMS usage above the remaining amount clears the extra usage and tells the user.
            if (smsUsage > totalWithoutDiscount) {
                detailModel.resetExtraUsage();
                ToastUtil.show(hostContext, "수납카드가 해제되었습니다.");
            }
        }
    }

    private void setupDetailLayouts() {
        // Both layouts must sit in a LinearLayout, since existing params are cast to
        // LinearLayout.LayoutParams. Null params become full width and wrap-content height.
        ConstraintLayout[] layouts = new ConstraintLayout[]{ detailConstraintB, bottomSheet };
        for (int i = 0; i < layouts.length; i++) {
            ViewGroup.LayoutParams lp = layouts[i].getLayoutParams();
            LinearLayout.LayoutParams layoutParams = lp == null
                    ? new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    : (LinearLayout.LayoutParams) lp;
            layouts[i].setLayoutParams(layoutParams);
            updateFeeLabels(detailModel, detailConstraintB);
            MobilePlan targetModel;
            // With missing data, the bottom sheet shows a new MobilePlan built from detailModel
            // with the current detail set on it. Otherwise it shows the tagged detail.
            if (isMissingData()) {
                targetModel = new MobilePlan(detailModel);
                targetModel.setPlanDetail(getCurrentDetail());
            } else {
                targetModel = getTaggedDetail();
            }
            updateFeeLabels(targetModel, bottomSheet);
        }
    }

    private Calendar getCalendar() {
        return dataModel.getDate();
    }

    /**
     * Acts only when the event carries a plan and the telecom choice fragment is active. Clearing
     * the flag makes later results do nothing until it is set again.
     */
    private Object handleUpdateResult(PlanItem resultEvent, W5.e_2 continuation) {
        boolean active = TelecomChoiceFragment.Companion.isActive();
        if (resultEvent.getPlan() != null && active) {
            loadPlanItems(false, resultEvent);
            TelecomChoiceFragment.Companion.setActive(false);
        }
        return I_2.a;
    }

    // Passes the touch on to the source view without consuming it.
    private static boolean forwardTouchEvent(View sourceView, View targetView, MotionEvent eventData) {
        sourceView.onTouchEvent(eventData);
        return false;
    }

    /**
     * The first child must be a TextView. A disabled layout always gets the grey style, whatever
     * value is, so set enabled before calling this.
     */
    private void setOptionSelected(RelativeLayout height, boolean value){
        height.setSelected(value);
        if(height == basicPlanLayout){
            height.setSelected(value);
        }
        if(!height.isEnabled()){
            ((TextView)height.getChildAt(0)).setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
            ((TextView) height.getChildAt(0)).setTextColor(-5592406);
            height.setBackgroundColor(-1381654);
        } else if(!value) {
            ((TextView)height.getChildAt(0)).setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
            ((TextView) height.getChildAt(0)).setTextColor(ContextCompat.getColorStateList(hostContext, android.R.color.black));
            height.setBackgroundResource(android.R.color.white);
        }else {
            ((TextView)height.getChildAt(0)).setCompoundDrawablesWithIntrinsicBounds(R.drawable.blue_check,0,0,0);
            ((TextView) height.getChildAt(0)).setTextColor(ContextCompat.getColorStateList(hostContext, R.color.colorPrimary));
            height.setBackgroundResource(R.drawable.blue_card_gradient_bg_5989ff_0443e4_11_b);
        }
        // The choice and gongsi text colours depend on the new selection, so they are refreshed on
        // every call.
        updateChoiceTextColor();
        updateGongsiTextColor();
    }

    private void applyProductSelection(String planName) {
        // The plan name is set first so the date refresh, notice and option change all see the new
        // name.
        detailModel.setPlanName(planName);
        refreshDateIfChanged();
        showMobileNotice();
        changeOption(planName, isLoadingPlans, fromServer, item -> applyDetail(item));

        // Tracks only card resets. Insurance and care resets show their own toasts.
        boolean changed = false;
        // Reset the insurance product when it no longer fits the selected device.
        if(detailModel.getAddon() != null){
            if(!StringUtils.isEmpty(detailModel.getAddonName())) {
                boolean excluded = StorageUtils.isExcludedModel(detailModel.getSubTitle());
                if (!excluded && detailModel.getAddonDetailText().equals("260")) {
                    ToastUtil.show(hostContext, "보험 상품이 초기화되었습니다.");
                    detailModel.setAddon(new AddonPlan());
                }
                boolean resetAddon = false;
                // && binds tighter than ||, so this resets when exactly one holds: the service
                // name contains "애플" or the addon platform is IOS.
                if (detailModel.getServiceName().contains("애플") && detailModel.getAddon().getPlatform() != Platform.IOS ||
                        !detailModel.getServiceName().contains("애플") && detailModel.getAddon().getPlatform() == Platform.IOS) {
                    ToastUtil.show(hostContext, "보험 상품이 초기화되었습니다.");
                    detailModel.setAddon(new AddonPlan());
                    resetAddon = true;
                }
                if (detailModel.getAddonName().contains("갤럭시 케어 Lite") && !detailModel.getModelName().contains("S22")) {
                    ToastUtil.show(getToastContext(), "보험 상품이 초기화되었습니다.");
                    detailModel.setAddon(new AddonPlan());
                }
                // Only the platform reset skips the mismatch check. After the other resets, the
                // new empty AddonPlan is still checked.
                if (!resetAddon) {
                    if (StringUtils.isMismatch(detailModel.getAddon(), detailModel.getPlanPrice(), detailModel.getPlanLabel(), detailModel.getServiceName())) {
                        ToastUtil.show(getToastContext(), "보험 상품이 초기화되었습니다.");
                        detailModel.setAddon(new AddonPlan());
                    }
                }
            }
        }

        // Check the selected care product against the server and drop it when it is no longer offered.
        if(detailModel.getOptionAddon() != null){
            if(!StringUtils.isEmpty(detailModel.getOptionAddonTitle())){
                // The result arrives asynchronously, after this method returns and after the card
                // checks below. A failure, unsuccessful response, empty list or code mismatch all
                // clear the care product.
                detailViewModel.getMcareListByIdxCall(detailModel.getPlanLabel()).w(new a7.f_2() {
                    @Override
                    public void b(a7.d_2 call, a7.I_2 result) {
                        if (result.e() && result.a() != null) {
                            McareListResponse mcareList = (McareListResponse) result.a();
                            if (mcareList.getItems().isEmpty()) {
                                ToastUtil.show(getToastContext(), "M케어플러스 상품이 초기화되었습니다.");
                                detailModel.setOptionAddon(null);
                            } else {
                                // Only the first item's code is compared with the selected title.
                                McareItem mcare = (McareItem) mcareList.getItems().get(0);
                                if (!detailModel.getOptionAddonTitle().equals(mcare.getCode())){
                                    ToastUtil.show(getToastContext(), "M케어플러스 상품이 초기화되었습니다.");
                                    detailModel.setOptionAddon(null);
                                }
                            }
                        } else {
                            ToastUtil.show(getToastContext(), "M케어플러스 상품이 초기화되었습니다.");
                            detailModel.setOptionAddon(null);
                        }
                    }

                    @Override
                    public void a(a7.d_2 call, Throwable error) {
                        ToastUtil.show(getToastContext(), "M케어플러스 상품이 초기화되었습니다.");
                        detailModel.setOptionAddon(null);
                    }
                });
            }
        }

        // Drop card selections that no longer apply.
        if(!StringUtils.isEmpty(detailModel.getSmsUsageLabel())) {
            // A card for which isAllowedEquipment returns true is cleared.
            if(isAllowedEquipment(detailModel.getDataUsage())) {
                detailModel.resetDataUsageObject();
                changed = true;
            }
        }

        if(!StringUtils.isEmpty(detailModel.getVoiceText())) {
            if(isAllowedEquipment(detailModel.getVoiceUsage())) {
                detailModel.resetDataUsage();
                changed = true;
            }
        }

        if(detailModel.getBenefitList() != null) {
            // Iterating backwards keeps remove(i) from shifting entries not yet visited.
            for (int i = detailModel.getBenefitList().size() - 1; i >= 0; i--) {
                if (!StringUtils.isEmpty(((CardInfo) detailModel.getBenefitList().get(i)).getName())){
                    if (isAllowedEquipment((CardInfo) detailModel.getBenefitList().get(i))) {
                        detailModel.getBenefitList().remove(i);
                        changed = true;
                    }
                }
            }
        }

        // One toast covers all card resets in this call.
        if (changed) ToastUtil.show(hostContext, "카드 정보가 변경되어 초기화됩니다.");
    }

    private I_2 handleUiEvent(UiEvent event) {
        if (event instanceof UiEvent.LoadingChanged) {
            boolean isLoading = ((UiEvent.LoadingChanged) event).getLoading();
            setLoading(isLoading);
        } else if (event instanceof UiEvent.PlanMediaRequested) {
            PlanMedia media = ((UiEvent.PlanMediaRequested) event).getMedia();
            openPlanMedia(media);
        } else if (event instanceof ToastMessage) {
            String message = ((ToastMessage) event).getMessage();
            ToastUtil.show(getApplicationContext(), message);
        } else if (event instanceof ErrorMessage) {
            String message = ((ErrorMessage) event).getMessage();
            ToastUtil.show(getApplicationContext(), message);
            bannerLayout.setVisibility(View.GONE);
            // The tag mirrors the visibility so code reading the tag sees the banner as hidden.
            bannerLayout.setTag(View.GONE);
            postRefresh();
        } else if (event instanceof UiEvent.PlanItemsRequested) {
            PlanItem result = ((UiEvent.PlanItemsRequested) event).getItem();
            loadPlanItems(false, result);
        } else if (event instanceof UiEvent.SectionVisibility) {
            setSectionVisible(((UiEvent.SectionVisibility) event).getVisible());
        }
        return I_2.a;
    }

    private void openSubDalmelinDetail(View anchorView){
        MobilePlan planWrapper = new MobilePlan(getTaggedDetail());
        // The dialog gets a new plan from the tagged detail, with its monthly price replaced by
        // the discounted price.
        planWrapper.setMonthlyPrice(detailModel.getDiscountedPrice());
        SubYogumDialogFactory.FACTORY.create(planWrapper).n2(n0(), "subDalmelinDetail");
    }

    private void updateButtonStates(){
        // The row is selected exactly while plans are loading.
        setOptionSelected(detailRowLayout03, isLoadingPlans);

        if (isLoadingPlans || !detailModel.isNotPurchased()){
            MobilePlan targetValue = alternativePlan;
            if (isLoadingPlans && targetValue != null && targetValue.isNotPurchased()){
                // Disabled before setOptionSelected so it draws the grey style.
                basicPlanLayout.setEnabled(false);
                setOptionSelected(basicPlanLayout, false);
            }else{
                basicPlanLayout.setEnabled(true);
                // While plans are loading the basic plan is enabled but never shown as selected.
                setOptionSelected(basicPlanLayout, detailModel.isPublicPlan() && !isLoadingPlans);
            }
        }else{
            // Not loading and not purchased always disables the basic plan.
            basicPlanLayout.setEnabled(false);
            setOptionSelected(basicPlanLayout, false);
        }
        setOptionSelected(choiceLayout, detailModel.isChoiceMode());
    }
}
