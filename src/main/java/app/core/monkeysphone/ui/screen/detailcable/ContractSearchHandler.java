/*
 * Reacts to the result for one product line, at index, of the cable detail screen. A null result
 * clears that line from both the screen's products array and the active product, recalculates and
 * reapplies discounts, and rechecks the premium family bundle. For a SHARE contract it then
 * compares the rounded share against the rounded line total and opens a DiscountFragment to reset
 * the monthly discount when they differ. A non-null result starts cableOrder for the chosen item,
 * and the inner listener turns the order outcome into applying the product or clearing the line.
 */
package app.core.monkeysphone.ui.screen.detailcable;

import android.view.Gravity;
import android.widget.Toast;

import app.common.Listeners.ResultListener;

import app.discount.DiscountFragment;

import app.util.StringUtils;
import app.util.ToastUtil;

import app.plan.CableItem;
import app.plan.UsageSummary;

import subscriber.CableProduct;
import subscriber.CablePriceProvider;
import subscriber.DiscountMessages;
import subscriber.DiscountOrder;
import subscriber.ContractType;

class ContractSearchHandler implements ResultListener {
	ContractSearchHandler(CableDetailActivity detailActivity, int index) {
		this.detailActivity = detailActivity;
		this.index = index;
	}
	final CableDetailActivity detailActivity;
	final int index;
	
	/**
	 * Rechecks premium bundling after the lines change; it does nothing unless the active product
	 * is a CablePriceProvider, and cablePlan must also be one or the cast throws. beforeContract
	 * is the current contract type, and contractType is what getPremiumContractType(true) now
	 * reports.
	 */
	private void applyPremiumDiscount(CableProduct cablePlan) {
		if(detailActivity.cableData.getActiveProduct() instanceof CablePriceProvider) {
			ContractType beforeContract = detailActivity.cableData.getActiveProduct().getContractType();
			ContractType contractType = ((CablePriceProvider)detailActivity.cableData.getActiveProduct()).getPremiumContractType(true);
			if (((CablePriceProvider)cablePlan).isPremiumEligible()) {
				String discountName = detailActivity.cableData.getActiveProduct().getCode();
				/* 프리미엄적용 여부를 확인합니다. */
				if(beforeContract == ContractType.PREMIUM_ALL && contractType != ContractType.PREMIUM_ALL){
					ToastUtil.show(CableDetailActivity.getDialogContext(), "요금제가 프리미엄 가족결합 조건에 충족되지 않아 총액결합할인으로 적용됩니다.");
					discountName = DiscountMessages.getPremiumAllLabel();
				}else if(beforeContract == ContractType.PREMIUM_CONTRIBUTE && contractType != ContractType.PREMIUM_CONTRIBUTE){
					ToastUtil.show(CableDetailActivity.getDialogContext(), "요금제가 프리미엄 가족결합 조건에 충족되지 않아 총액결합할인으로 적용됩니다.");
					discountName = DiscountMessages.getPremiumAllLabel();
				}else if(beforeContract == ContractType.PREMIUM_FLAT_RATE && contractType != ContractType.PREMIUM_FLAT_RATE){
					ToastUtil.show(CableDetailActivity.getDialogContext(), "요금제가 프리미엄 가족결합 조건에 충족되지 않아 정액결합할인으로 적용됩니다.");
					discountName = DiscountMessages.getFlatRateLabel();
				}
				/* 프리미엄적용 여부를 확인해서 일부요금제 내역은 전부 프리미엄 참여라고 출력합니다. */
				if(DiscountMessages.isPremiumCode(detailActivity.cableData.getActiveProduct().getCode()))
					discountName = DiscountMessages.getPremiumLabel();
				
				detailActivity.cableData.getDiscount().setDiscountName(discountName);
				detailActivity.cableData.getActiveProduct().setLabel(discountName);
				detailActivity.cableData.getActiveProduct().setContractType(contractType);
			}else if(((CablePriceProvider)detailActivity.cableData.getActiveProduct()).hasPremiumOption()
					&& ((CablePriceProvider)detailActivity.cableData.getActiveProduct()).isPremiumEligible()) {
				// Reached when cablePlan is not premium-eligible but the active product offers
				// premium and qualifies for it; the contract is upgraded to its premium variant,
				// and types other than ALL, CONTRIBUTE and FLAT_RATE are kept unchanged.
				String discountName = "프리미엄 가족결합";
				/* 프리미엄적용 여부를 확인해서 일부요금제 내역은 전부 프리미엄 참여라고 출력합니다. */
				if(DiscountMessages.isPremiumCode(detailActivity.cableData.getActiveProduct().getCode()))
					discountName = DiscountMessages.getPremiumLabel();
				
				if(contractType == ContractType.ALL)
					contractType = ContractType.PREMIUM_ALL;
				else if(contractType == ContractType.CONTRIBUTE)
					contractType = ContractType.PREMIUM_CONTRIBUTE;
				else if(contractType == ContractType.FLAT_RATE)
					contractType = ContractType.PREMIUM_FLAT_RATE;
				
				ToastUtil.show(CableDetailActivity.getDialogContext(), "요금제가 조건이 충족되어 프리미엄 가족결합으로 적용됩니다.");
				
				detailActivity.cableData.getDiscount().setDiscountName(discountName);
				detailActivity.cableData.getActiveProduct().setLabel(discountName);
				detailActivity.cableData.getActiveProduct().setContractType(contractType);
			}
		}
	}

	@Override public void onResult(Object value) {
		// The cast requires value to be a UsageSummary or null; applyItem runs first in both
		// cases.
		final UsageSummary result = (UsageSummary) value;
		detailActivity.applyItem(index, result);
		if(result == null){
			if (detailActivity.cableData.hasSelection())
			{
				detailActivity.cableData.getActiveProduct();
			}
			// A null result means the line was removed: the screen slot is emptied here, and the
			// active product's slot is emptied below.
			detailActivity.products[index] = null;
			if(detailActivity.cableData.getActiveProduct() != null) {
				// Captured before the slot is cleared and the totals are recalculated;
				// applyPremiumDiscount tests this plan for eligibility.
				CableProduct cablePlan = (CableProduct) detailActivity.cableData.getActiveProduct().getProduct();
				detailActivity.cableData.getActiveProduct().setProductAt(index, null);

				/* 상품을 삭제할 경우에 다시금 재계산을 수행합니다. */
				detailActivity.cableData.getActiveProduct().recalculate();
				detailActivity.cableData.getActiveProduct().applyDiscount();
				applyPremiumDiscount(cablePlan);
				int count = detailActivity.cableData.getActiveProduct().getProductCount();
				// If the active product now holds more products than the array has slots, the
				// array is rebuilt through createProductArray(5).
				if(count > detailActivity.products.length)
					detailActivity.products = detailActivity.cableData.getActiveProduct().createProductArray(5);

				if(detailActivity.cableData.getActiveProduct() instanceof DiscountOrder){
					if(detailActivity.cableData.getActiveProduct().getContractType() == ContractType.SHARE){
						int newShare = ((DiscountOrder)detailActivity.cableData.getActiveProduct()).getShareIndex(detailActivity.cableData.getActiveProduct().getSelectionIndex());

						//	나눔일 경우에 월할인액을 반올림하여 맞춰줍니다.
						int koreanServiceCharge = 0;
						// Sums the part counts as the line total; below, both this total and the
						// share gain 10% by integer division, are rounded to a multiple of 5 (a
						// remainder of 3 or 4 rounds up, 1 or 2 rounds down) and are then rounded
						// to a multiple of 10.
						for(int i = 0; i < ((DiscountOrder)detailActivity.cableData.getActiveProduct()).getPartCounts().length; i++)
							koreanServiceCharge += ((DiscountOrder)detailActivity.cableData.getActiveProduct()).getPartCounts()[i];

						koreanServiceCharge = (koreanServiceCharge) + (koreanServiceCharge / 10);
						newShare = newShare + (newShare / 10);

						int remain5 = koreanServiceCharge % 5;
						if(remain5 > 2)
							koreanServiceCharge = koreanServiceCharge + (5 - remain5);
						else
							koreanServiceCharge = koreanServiceCharge - remain5;

						remain5 = newShare % 5;
						if(remain5 > 2)
							newShare = newShare + (5 - remain5);
						else
							newShare = newShare - remain5;

						// Example: parts summing to 12345 give 12345 + 1234 = 13579, whose
						// remainder of 4 rounds up to 13580, and Math.round(1358.0f) * 10 keeps
						// 13580; a share of 10000 becomes 11000 and stays 11000.
						int oldShare = (int)(Math.round(koreanServiceCharge / 10.0f) * 10.0f);
						int calcShare = (int)(Math.round(newShare / 10.0f) * 10.0f);
						// A share that differs from the total, or is zero, opens the discount
						// dialog. A toast appears only when the share exceeds the total or is
						// zero, so a smaller nonzero share, such as 11000 against 13580 above,
						// opens the dialog without one.
						if (calcShare != oldShare || calcShare == 0)
						{
							if (calcShare > oldShare)
								ToastUtil.show(CableDetailActivity.getDialogContext(), "적용할 수 있는 모바일 할인액이 남아있습니다.\n월 할인액을 재설정해주세요.", Gravity.CENTER, Toast.LENGTH_LONG);
							else if (calcShare == 0)
								ToastUtil.show(CableDetailActivity.getDialogContext(), "나눔할인은 모바일 2회선 이상 결합 시 할인 가능합니다.");

							// The dialog state is built from the active product plus the screen's
							// customer, plan and options.
							DiscountFragment.DiscountFragmentState builder = new DiscountFragment.DiscountFragmentState((DiscountOrder)detailActivity.cableData.getActiveProduct());
							builder.setCustomer(detailActivity.cableData.getCustomer());
							builder.setRegion(detailActivity.cableData.getPlan());
							builder.setOptions(detailActivity.cableData.getOptions());
							
							DiscountFragment.ResponseCallback callback = new DiscountFragment.ResponseCallback() {
								@Override
								public void onResponse(DiscountFragment frag, String resultType) {
									// == compares references, so only the BUTTON_CONFIRM constant
									// itself counts as a confirm; any other response leaves
									// everything unchanged.
									if(DiscountFragment.BUTTON_CONFIRM == resultType)
									{
										StringUtils.hideKeyboard(detailActivity);
										detailActivity.removeFooterWindow(frag);
										// Without a valid phone number, the alternative customer
										// is reset to two empty strings.
										if(frag.isPhoneNumberValid()){
											detailActivity.cableData.getDiscount().setAlternativeCustomer(frag.getContactInfo(), frag.getPhoneNumber());
										}else{
											detailActivity.cableData.getDiscount().setAlternativeCustomer("", "");
										}
										// The last slot of the products array is the one
										// re-applied, and only a DiscountPlanOption there receives
										// the contact details.
										int deletedIndex = detailActivity.products.length - 1;
										UsageSummary plan = detailActivity.products[deletedIndex];
										if((plan instanceof DiscountPlanOption)){
											((DiscountPlanOption)plan).setAlternativeCustomer(frag.getContactInfo(), frag.getPhoneNumber());
										}
										detailActivity.hidePopupMessage();
										detailActivity.applyItem(deletedIndex, plan);
										detailActivity.refreshAll();
									}
								}
							};
							DiscountFragment frg = (DiscountFragment) builder.build();
							frg.setResponseCallback(callback);
							frg.show(detailActivity.getSupportFragmentManager(), frg.getClass().getSimpleName());
						}
					}
				}
			}
			// With no selection, the option name is set to an empty string.
			CableDetailActivity.applyOptionName(detailActivity, detailActivity.cableData.hasSelection() ? detailActivity.cableData.getDiscount().getDiscountName() : "");
			detailActivity.refreshAll();
		}else{
			final PlanSelectListener listener = new PlanSelectListener();
			detailActivity.cableOrder(result.getId(), result.isUnlimited(), new app.core.monkeysphone.ui.screen.detailcable.PlanSelectListener(this));
		}
	}
	/**
	 * Maps the order outcome: SUCCESS applies the returned product to the last slot, CANCELED
	 * removes the line at index and recalculates, and FAILED or any other value changes nothing;
	 * the popup is hidden afterwards in every case.
	 */
	private class PlanSelectListener {
		private final ResultListener planSelectListener = new ResultListener() {
			@Override public void onResult(Object item) {
				SubscribeRet result = (SubscribeRet)item;
				// A null result is handled as FAILED, so in SUCCESS the result is non-null and the
				// plan always comes from result.getProduct(); that plan must be a
				// DiscountPlanOption.
				SubscribeRetType type = result != null ? result.getType() : SubscribeRetType.FAILED;
				switch (type) {
				case SUCCESS:
					final UsageSummary plan = result == null ? detailActivity.products[detailActivity.products.length - 1]: result.getProduct();
					((DiscountPlanOption)plan).setAlternativeCustomer(result.getContactInfo(), result.getPhoneNumber());
					detailActivity.applyItem(detailActivity.products.length - 1, plan);
					detailActivity.recalculate();
					CableDetailActivity.applyOptionName(detailActivity, detailActivity.cableData.hasSelection() ? detailActivity.cableData.getDiscount().getDiscountName() : "");
					detailActivity.refreshAll();
					detailActivity.cableData.getDiscount().setAlternativeCustomer(result.getContactInfo(), result.getPhoneNumber());
					break;

				case CANCELED:
					CableItem item2 = null;
					// The product is removed from the data only when something is selected; the
					// products array may be null here, so it is checked before each write.
					if (detailActivity.cableData.hasSelection())
						item2 = detailActivity.cableData.removeProduct(detailActivity.cableData.getActiveProduct().getSelectionIndex(), index);
					if(detailActivity.cableData.getActiveProduct() != null){
						CableProduct cablePlan = (CableProduct)detailActivity.cableData.getActiveProduct().getProduct();
						detailActivity.cableData.getActiveProduct().setProductAt(index, null);
						if(detailActivity.products != null)
							detailActivity.products[index] = null;
						
						/* 상품을 삭제할 경우에 다시금 재계산을 수행합니다. */
						detailActivity.cableData.getActiveProduct().recalculate();
						detailActivity.cableData.getActiveProduct().applyDiscount();
						applyPremiumDiscount(cablePlan);
					}else{
						if(detailActivity.products != null)
							detailActivity.products[index] = null;
					}
					CableDetailActivity.applyOptionName(detailActivity, detailActivity.cableData.hasSelection() ? detailActivity.cableData.getDiscount().getDiscountName() : "");
					detailActivity.refreshAll();
					break;

				default:
				case FAILED:
					break;
				}
				detailActivity.hidePopupMessage();
			}
		};
	}

    /** Lets the plan listeners (PlanSelectListener) run the premium check after a line change. */
    static void forwardApplyDiscount(ContractSearchHandler handler, CableProduct cablePlan) {
        handler.applyPremiumDiscount(cablePlan);
    }
}
