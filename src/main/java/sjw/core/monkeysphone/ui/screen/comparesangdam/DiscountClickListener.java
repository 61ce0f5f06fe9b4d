/*
 * Handles the three-item dialog for one slot's point discount (isPointMode) or cash discount. Item
 * 0 clears the amount, item 1 marks the full amount by setting the payment type, and any later
 * item opens a number pad capped at the plan's limit. Every path edits the plan at
 * slotHandler.index and redraws it with bindItem.
 */
package sjw.core.monkeysphone.ui.screen.comparesangdam;

import app.form.NumberPadDialog;

import android.view.View;
import android.widget.AdapterView;

import app.plan.MobilePlan;
import plan.PaymentType;

// 지원금/수납금 적용 방식(미적용, 전액, 부분 금액 입력) 선택을 슬롯에 반영한다.
class DiscountClickListener implements AdapterView.OnItemClickListener {

	final boolean isPointMode;

	final SlotClickHandler slotHandler;

	DiscountClickListener(SlotClickHandler slotHandler, boolean isPointMode) {
		this.slotHandler = slotHandler;
		this.isPointMode = isPointMode;
	}

	/**
	 * Entering exactly the limit sets this side's payment type. Any other amount resets the type
	 * to NONE only if it was set for this side. The amount is stored either way. With a limit of
	 * 300000, entering 300000 on the point side sets POINT; entering 100000 while POINT is set
	 * returns it to NONE.
	 */
	private void applyAmount(boolean point, int slotIndex, int maxLimit, int amount) {
		boolean matchedMode = point && ((MobilePlan) slotHandler.compareScreen.getItem(slotIndex)).getPaymentType() == PaymentType.POINT
				|| !point && ((MobilePlan) slotHandler.compareScreen.getItem(slotIndex)).getPaymentType() == PaymentType.CASH;
		if(amount == maxLimit) {
			((MobilePlan) slotHandler.compareScreen.getItem(slotIndex)).setPaymentType(point ? PaymentType.POINT : PaymentType.CASH);
		} else if(matchedMode) {
			((MobilePlan) slotHandler.compareScreen.getItem(slotIndex)).setPaymentType(PaymentType.NONE);
		}

		if(point) {
			((MobilePlan) slotHandler.compareScreen.getItem(slotIndex)).setPointDiscount(amount);
		} else {
			((MobilePlan) slotHandler.compareScreen.getItem(slotIndex)).setCashDiscount(amount);
		}

		slotHandler.compareScreen.bindItem(slotIndex);
	}

	// 금액 입력 팝업(NumberPadDialog)을 띄워 입력한 금액을 적용한다.
	private void showAmountPad(boolean point) {
		NumberPadDialog.Builder builder = new NumberPadDialog.Builder();
		builder.setUnit("원");

		// The limit is read from a copy with this side's discount and payment type cleared, so it
		// is computed as if this side had no discount.
		MobilePlan snapshot = new MobilePlan(
				(MobilePlan) slotHandler.compareScreen.getItem(slotHandler.index));
		snapshot.setPaymentType(PaymentType.NONE);
		if(point) {
			snapshot.setPointDiscount(0);
		} else {
			snapshot.setCashDiscount(0);
		}

		int limit = snapshot.getPlanDetailMax().getLimit();
		builder.setInfoMessage("최대 적용 가능 금액은 " + slotHandler.compareScreen.formatWon(limit) + "입니다");
		builder.setOverMessage(slotHandler.compareScreen.formatWon(limit) + " 이하의 금액을 입력해주세요");
		builder.setMaxValue(limit);

		NumberPadDialog dlg = builder.build();
		// The slot index is captured now, so the pad's callback edits this slot.
		int i = slotHandler.index;
		dlg.setListener(x -> applyAmount(point, i, limit, x));

		dlg.show(slotHandler.compareScreen.getSupportFragmentManager(), NumberPadDialog.class.getSimpleName());
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Position 0 resets this side's payment type only if it was set, then zeroes the amount.
		// Position 1 sets only the type and leaves the stored amount alone.
		if(position == 0) {
			if(isPointMode && ((MobilePlan) slotHandler.compareScreen
					.getItem(slotHandler.index)).getPaymentType() == PaymentType.POINT) {
				((MobilePlan) slotHandler.compareScreen.getItem(slotHandler.index)).setPaymentType(PaymentType.NONE);
			} else if(!isPointMode && ((MobilePlan) slotHandler.compareScreen
					.getItem(slotHandler.index)).getPaymentType() == PaymentType.CASH) {
				((MobilePlan) slotHandler.compareScreen.getItem(slotHandler.index)).setPaymentType(PaymentType.NONE);
			}

			if(isPointMode) {
				((MobilePlan) slotHandler.compareScreen.getItem(slotHandler.index)).setPointDiscount(0);
			} else {
				((MobilePlan) slotHandler.compareScreen.getItem(slotHandler.index)).setCashDiscount(0);
			}

			slotHandler.compareScreen.bindItem(slotHandler.index);
		} else if(position == 1) {
			((MobilePlan) slotHandler.compareScreen.getItem(slotHandler.index))
					.setPaymentType(isPointMode ? PaymentType.POINT : PaymentType.CASH);
			slotHandler.compareScreen.bindItem(slotHandler.index);
		} else {
			showAmountPad(isPointMode);
		}
	}
}
