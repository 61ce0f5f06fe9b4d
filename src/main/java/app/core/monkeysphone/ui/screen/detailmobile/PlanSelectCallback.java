/*
 * Reacts to a DiscountSelectDialog result by writing the chosen discount into the current plan and
 * deciding which follow-up dialog, toast or hint to show. onResult tests its cases in a fixed
 * order: a null result, special message types, a carrier-specific "Yo" discount, a missing device
 * or plan selection, and then the general path. The private helpers continue the popups and
 * pickers opened there. Most of them write title, detail text, discount type and amount before
 * calling refreshAll2.
 */
package app.core.monkeysphone.ui.screen.detailmobile;

import discount.DiscountSelectDialog;
import discount.UnitPickerDialog;

import subscriber.DiscountMessages;
import subscriber.DiscountablePlan;
import subscriber.PlanInfo;
import subscriber.ProductContract;

import telecom.Carrier;

import util.DetailHost;

import android.view.View;

import app.util.StringUtils;
import app.util.ToastUtil;

import app.plan.CartItem;
import app.plan.DiscountDetail;
import app.plan.NetworkType;

/**
 * 할인 선택 결과 콜백.
 */
class PlanSelectCallback implements DiscountSelectDialog.Listener {

    final MobileDetailActivity owner;
    /**
     * Dismissed by onResult on most paths. It stays open after the duplicate-promotion toast and
     * when the plan detail rejects the name in the final branch.
     */
    final DiscountSelectDialog dialog;

    PlanSelectCallback(MobileDetailActivity activity, DiscountSelectDialog dialog) {
        this.owner = activity;
        this.dialog = dialog;
    }

    @Override
    public void onResult(PlanInfo info) {
        // A null info clears the selection. The plan state is reset before the price view and the
        // screen are refreshed.
        if (info == null) {
            MobileDetailActivity.getCurrentPlan(owner).resetState();
            // detailHost may be null. Its bundles are taken again only when a host exists.
            if (owner.priceView != null) ((DetailHost) owner.priceView).refresh(true);
            MobileDetailActivity.refreshAll2(owner);
            dialog.dismiss();
            return;
        }

        final String name = info.getName();
        final String code = info.getCode();
        final int amount = info.getAmount();
        final DiscountDetail detail = info.getDiscountDetail();
        final DiscountMessages msg = DiscountMessages.findByName(name);
        // Special message types and TYPE_GAMUSA_MOBILE go to the detail dialog instead of being
        // applied here. TYPE_SIMPLE is excluded even if isSpecial accepts it.
        if ((DiscountMessages.isSpecial(msg) || msg == DiscountMessages.TYPE_GAMUSA_MOBILE) && msg != DiscountMessages.TYPE_SIMPLE) {
            MobileDetailActivity.showDetailDialogFor(owner, code, name);
            dialog.dismiss();
            return;
        }
        // For this carrier, a name containing "Yo" is handled before the device and plan checks
        // below. If a plan subtitle exists but the plan detail does not allow the name, a hint
        // replaces the popup.
        if (MobileDetailActivity.getCarrier(owner) == Carrier.LG && name.contains("Yo")) {
            if (!StringUtils.isEmpty(MobileDetailActivity.getCurrentPlan(owner).getPlanSubtitle())
                    && !MobileDetailActivity.getCurrentPlan(owner).getPlanDetail().isAvailable(MobileDetailActivity.getCarrier(owner), name)) {
                owner.showHint(true, name);
            } else {
                // The popup title keeps the existing main discount text when it already mentions
                // "Yo"; otherwise it uses the selected name.
                String title = MobileDetailActivity.getCurrentPlan(owner).getMainDiscountText().contains("Yo")
                        ? MobileDetailActivity.getCurrentPlan(owner).getMainDiscountText() : name;
                // The popup's choice continues in confirmPlanPurchase, which repeats the device
                // and plan checks for the chosen sub name.
                MobileDetailActivity.showOptionPopup(owner, true, title, MobileDetailActivity.getCurrentPlan(owner).isAvailablePlan(), 
                        MobileDetailActivity.getCurrentPlan(owner).isRentalAvailable(), MobileDetailActivity.getCurrentPlan(owner).getPlanPayment(false),
                        (s, i, a, b) -> confirmPlanPurchase(code, name, s, i, a, b));
            }
            dialog.dismiss();
        } else if (MobileDetailActivity.isPlanChangeOf(owner)) {
            ToastUtil.show(MobileDetailActivity.getHostActivity(), "단말기를 선택해주세요!");
            dialog.dismiss();
        } else if (StringUtils.isEmpty(MobileDetailActivity.getCurrentPlan(owner).getPlanSubtitle()) && !name.equals("미적용")) {
            ToastUtil.show(MobileDetailActivity.getHostActivity(), "요금제를 선택해주세요!");
            dialog.dismiss();
        } else {
            boolean isDiscountSelection = false;
            // Only a name containing both "프리미엄" and "싱글결합" takes the apply/decline path below.
            // That path also skips the plan detail availability check.
            if (name.contains("프리미엄") && name.contains("싱글결합")) {
                isDiscountSelection = true;
            }
            // Outside that path, an existing product detail is dropped unless it is a
            // DiscountablePlan and the name maps to TYPE_SIMPLE. That keeps a bundle that a simple
            // discount can extend further down.
            if (!isDiscountSelection && (MobileDetailActivity.getCurrentPlan(owner).getProductDetail() == null 
                    || !(MobileDetailActivity.getCurrentPlan(owner).getProductDetail() instanceof DiscountablePlan)
                    || DiscountMessages.findByName(name) != DiscountMessages.TYPE_SIMPLE)) {
                MobileDetailActivity.getCurrentPlan(owner).setProductDetail(null);
            }
            if (MobileDetailActivity.getCurrentPlan(owner).getPlanDetail().isAvailable(MobileDetailActivity.getCarrier(owner), name) || isDiscountSelection) {
                if (isDiscountSelection) {
                    // When the carrier discount is not valid, both handlers are null and the
                    // dialog offers only "확인", with no decline label.
                    boolean availableDiscount = MobileDetailActivity.getCurrentPlan(owner).isCarrierDiscountValid(name);
                    View.OnClickListener onApply = availableDiscount ? ((v) -> this.applyPlanSelection(code, name, amount, detail, v)) : null;
                    View.OnClickListener onDecline = availableDiscount ? ((v) -> this.resetSelection(v)) : null;
                    // penalty is the plan payment minus the discount penalty. Example: 69000 -
                    // 5000 = 64000 lies in [59900, 70000), so a PHONE4G phone shows the decline
                    // option; 75000 - 5000 = 70000 does not.
                    int penalty = (MobileDetailActivity.getCurrentPlan(owner).getPlanPayment(false) - MobileDetailActivity.getCurrentPlan(owner).calculateDiscountPenalty(false));
                    boolean showDecline = (MobileDetailActivity.getCurrentPlan(owner).getPhoneType() == NetworkType.PHONE4G && penalty >= 59900 && penalty < 70000);
                    MobileDetailActivity.showApplyOption(owner, availableDiscount, false, showDecline, availableDiscount ? "적용" : "확인", onApply, 
                            availableDiscount ? "미적용" : null, onDecline);
                } else {
                    Carrier secondary = MobileDetailActivity.getCarrier(owner);
                    // This carrier pairing, together with a positive benefit discount and any
                    // phone type other than PHONE3G, stops the selection with a toast. It returns
                    // without dismissing the dialog and without changing the plan.
                    if (secondary == Carrier.Hello && MobileDetailActivity.getSecondaryCarrier(owner) == Carrier.KT 
                            && MobileDetailActivity.getCurrentPlan(owner).calculateBenefitDiscount(false) > 0 
                            && MobileDetailActivity.getCurrentPlan(owner).getPhoneType() != NetworkType.PHONE3G) {
                        ToastUtil.show(MobileDetailActivity.getHostActivity(), "프로모션과 중복 할인이 불가능합니다.");
                        return;
                    } else {
                        // The title is written before the branches below, so each of them starts
                        // with code as the plan title.
                        MobileDetailActivity.getCurrentPlan(owner).setPlanTitle(code);
                        if (name.contains("TV") && name.contains("플러스")) {
                            MobileDetailActivity.showSelectDialogStatic(owner, code, name, amount, detail);
                        } else if (MobileDetailActivity.getCarrier(owner) == Carrier.KT && name.contains("구 가족") || MobileDetailActivity.getCarrier(owner) == Carrier.SKT && name.contains("온가족할인")) {
                            UnitPickerDialog dialog2 = UnitPickerDialog.factory.create(name, true);
                            dialog2.setOnUnitSelected((k, s) -> this.applyCarrierPlan(code, detail, amount, name, k, s));
                            dialog2.show(owner.getSupportFragmentManager(), UnitPickerDialog.class.getName());
                        } else {
                            MobileDetailActivity.getCurrentPlan(owner).setPlanDetailText(name);
                            MobileDetailActivity.getCurrentPlan(owner).setDiscountType(detail);
                            MobileDetailActivity.getCurrentPlan(owner).setDiscountAmount(amount);
                            // For this carrier with a TYPE_SIMPLE message, the plan detail becomes
                            // a cart item in a product contract. The contract is the existing one,
                            // or a new DiscountablePlan with five empty slots. The discount then
                            // becomes PRICE with the contract's first amount, replacing the amount
                            // written just above.
                            if (MobileDetailActivity.getCarrier(owner) == Carrier.Hello && msg == DiscountMessages.TYPE_SIMPLE) {
                                ProductContract plan = MobileDetailActivity.getCurrentPlan(owner).getProductDetail() == null
                                        ? new DiscountablePlan(MobileDetailActivity.getCurrentPlan(owner).getDiscountMode(), new CartItem[5], null, null) 
                                        : MobileDetailActivity.getCurrentPlan(owner).getProductDetail();
                                plan.setEnabled(true);
                                // The item goes at index getSize(), after whatever the contract
                                // already holds.
                                plan.setItem(plan.getSize(), new CartItem(MobileDetailActivity.getCurrentPlan(owner).getPlanDetail()));
                                plan.recalculate();
                                MobileDetailActivity.getCurrentPlan(owner).setProductDetail(plan);
                                MobileDetailActivity.getCurrentPlan(owner).setDiscountType(DiscountDetail.PRICE);
                                MobileDetailActivity.getCurrentPlan(owner).setDiscountAmount(plan.getAmounts()[0]);
                            }
                            MobileDetailActivity.refreshAll2(owner);
                            // After the refresh, one carrier always gets the select dialog. Other
                            // carriers get a hint only when a plan exists and does not allow the
                            // name.
                            if (MobileDetailActivity.getCarrier(owner) == Carrier.SKT) {
                                MobileDetailActivity.showSelectDialogStatic(owner, code, name, amount, detail);
                            } else if (MobileDetailActivity.getPlanOf(owner) != null && !MobileDetailActivity.getPlanOf(owner).isAvailable(MobileDetailActivity.getCarrier(owner), name)) {
                                owner.showHint(false, name);
                            }
                        }
                    }
                }
                dialog.dismiss();
            } else {
                // The plan detail rejects the name, so a hint is shown and the selection dialog
                // stays open.
                owner.showHint(true, name);
            }
        }
    }

    /**
     * Runs when "적용" is pressed. It drops any product detail, writes the original result's code,
     * name, amount and type, refreshes, and shows a hint if the plan does not allow the name.
     */
    private void applyPlanSelection(String code, String planName, int amount, DiscountDetail detail, View v) {
        MobileDetailActivity.getCurrentPlan(owner).setProductDetail(null);
        MobileDetailActivity.getCurrentPlan(owner).setPlanTitle(code);
        MobileDetailActivity.getCurrentPlan(owner).setPlanDetailText(planName);
        MobileDetailActivity.getCurrentPlan(owner).setDiscountAmount(amount);
        MobileDetailActivity.getCurrentPlan(owner).setDiscountType(detail);
        MobileDetailActivity.refreshAll2(owner);
        if (MobileDetailActivity.getPlanOf(owner) != null && !MobileDetailActivity.getPlanOf(owner).isAvailable(MobileDetailActivity.getCarrier(owner), planName)) {
            owner.showHint(false, planName);
        }
    }

    /**
     * Runs when "미적용" is pressed. It clears the product detail and resets the plan state before
     * refreshing.
     */
    private void resetSelection(View v) {
        MobileDetailActivity.getCurrentPlan(owner).setProductDetail(null);
        MobileDetailActivity.getCurrentPlan(owner).resetState();
        MobileDetailActivity.refreshAll2(owner);
    }

    /**
     * For one carrier the select dialog opens first, with the current monthly discount as its
     * amount. The plan then stores subName as the detail text, but keeps the amount and type from
     * the original result.
     */
    private void applyCarrierPlan(String code, DiscountDetail detail, int amount, String name, int k, String subName) {
        if (MobileDetailActivity.getCarrier(owner) == Carrier.SKT) {
            MobileDetailActivity.showSelectDialogStatic(owner, code, subName, MobileDetailActivity.getCurrentPlan(owner).calculateMonthlyDiscount(false), detail);
        }
        MobileDetailActivity.getCurrentPlan(owner).setPlanTitle(code);
        MobileDetailActivity.getCurrentPlan(owner).setPlanDetailText(subName);
        MobileDetailActivity.getCurrentPlan(owner).setDiscountType(detail);
        MobileDetailActivity.getCurrentPlan(owner).setDiscountAmount(amount);
        MobileDetailActivity.refreshAll2(owner);
        if (MobileDetailActivity.getPlanOf(owner) != null && !MobileDetailActivity.getPlanOf(owner).isAvailable(MobileDetailActivity.getCarrier(owner), name)) {
            owner.showHint(false, name);
        }
    }

    /**
     * The same device and plan checks as onResult run here, but they block only when a sub name
     * was picked. An empty sub name always reaches selectPriceOption.
     */
    private void confirmPlanPurchase(String code, String name, String subName, int i, boolean available, boolean rental) {
        if (MobileDetailActivity.isPlanChangeOf(owner) && !StringUtils.isEmpty(subName)) {
            ToastUtil.show(MobileDetailActivity.getHostActivity(), "단말기를 선택해주세요!");
        } else if (StringUtils.isEmpty(MobileDetailActivity.getCurrentPlan(owner).getPlanSubtitle()) && !StringUtils.isEmpty(subName)) {
            ToastUtil.show(MobileDetailActivity.getHostActivity(), "요금제를 선택해주세요!");
        } else {
            selectPriceOption(code, subName, i, () -> this.checkPlanAvailability(name));
        }
    }

    /**
     * Writes the option as a PRICE discount of the given amount, with no product detail, and then
     * runs onSelected, which here is checkPlanAvailability.
     */
    private void selectPriceOption(String code, String subName, int amount, Runnable onSelected) {
        MobileDetailActivity.getCurrentPlan(owner).setProductDetail(null);
        MobileDetailActivity.getCurrentPlan(owner).setPlanTitle(code);
        MobileDetailActivity.getCurrentPlan(owner).setPlanDetailText(subName);
        MobileDetailActivity.getCurrentPlan(owner).setDiscountType(DiscountDetail.PRICE);
        MobileDetailActivity.getCurrentPlan(owner).setDiscountAmount(amount);
        onSelected.run();
    }

    /**
     * The refresh runs before any check. When data is complete and the plan allows the name, a
     * "Yo" plan opens a second popup whose choice overwrites only the detail model's text and
     * amount.
     */
    private void checkPlanAvailability(String name) {
        MobileDetailActivity.refreshAll2(owner);
        if (!MobileDetailActivity.isDataIncomplete(owner)) {
            if (MobileDetailActivity.getPlanOf(owner).isAvailable(MobileDetailActivity.getCarrier(owner), name)) {
                if (MobileDetailActivity.getCurrentPlan(owner).isYoPlan()) {
                    MobileDetailActivity.showOptionPopup(owner, false, MobileDetailActivity.getCurrentPlan(owner).getMainDiscountText(), 
                            MobileDetailActivity.getDetailModelOf(owner).isAvailablePlan(), MobileDetailActivity.getDetailModelOf(owner).isRentalAvailable(), 
                            MobileDetailActivity.getDetailModelOf(owner).getPlanPayment(false), (s, i, a, b) -> {
                                MobileDetailActivity.getDetailModelOf(owner).setPlanDetailText(s);
                                MobileDetailActivity.getDetailModelOf(owner).setDiscountAmount(i);
                                MobileDetailActivity.refreshAll2(owner);
                            });
                }
            } else {
                owner.showHint(false, name);
            }
        }
    }
}
