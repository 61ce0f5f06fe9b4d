/*
 * Receives the carrier picked in TelecomChoiceFragment for the slot that SlotClickHandler marked
 * as selected. A slot that has a device title but no plan subtitle is looked up again for the new
 * carrier through CarrierModelTask, and the choice dialog stays open until that chain closes it.
 * Any other slot is reset, given the carrier at once, and the dialog is closed. Both paths then
 * ask the view model to compare this slot.
 */
package sjw.core.monkeysphone.ui.screen.comparesangdam;

import app.consulting.ListMakerAction;
import app.consulting.BaseConnector;

import androidx.fragment.app.DialogFragment;

import telecom.choice.TelecomChoiceFragment;

import db.CompareViewModel;

import app.plan.MobilePlan;

import telecom.Carrier;

import app.util.ConfigUtils;
import app.util.ProgressDialog2;
import app.util.StringUtils;

// 통신사 선택 결과를 받는다.
class CarrierChangeListener implements TelecomChoiceFragment.OnChoiceListener {

	final SlotClickHandler slotHandler;

	CarrierChangeListener(SlotClickHandler slotHandler) {
		this.slotHandler = slotHandler;
	}

	/**
	 * The item is read after resetSelection, so it reflects the reset. A missing plan is created,
	 * given the carrier pair, stored, redrawn, and device selection then opens through
	 * loadDanmalPlans.
	 */
	private void applyCarrier(Carrier carrier, Carrier secondCarrier) {
		slotHandler.compareScreen.setItemLoading(true, slotHandler.compareScreen.getSelectedIndex());
		slotHandler.compareScreen.resetSelection(slotHandler.compareScreen.getSelectedIndex());
		MobilePlan phone = (MobilePlan) slotHandler.compareScreen
				.getItem(slotHandler.compareScreen.getSelectedIndex());
		if(phone == null) {
			phone = new MobilePlan();
		}

		phone.setCarrier(carrier);
		phone.setSecondCarrier(secondCarrier);
		slotHandler.compareScreen.setItem(phone, slotHandler.compareScreen.getSelectedIndex());
		slotHandler.compareScreen.bindItem(slotHandler.compareScreen.getSelectedIndex());
		slotHandler.compareScreen.loadDanmalPlans(carrier, secondCarrier);
	}

	@Override
	public void onChoice(DialogFragment choiceDialog, Carrier carrier, Carrier secondCarrier) {
		MobilePlan phone = (MobilePlan) slotHandler.compareScreen
				.getItem(slotHandler.compareScreen.getSelectedIndex());
		// The condition reduces to: plan present, main title set, plan subtitle empty.
		if(phone != null && !StringUtils.isEmpty(phone.getMainTitle())
				&& (StringUtils.isEmpty(phone.getMainTitle())
						|| StringUtils.isEmpty(phone.getPlanSubtitle()))) {
			String carrierLabel = Carrier.getCarrierKey(carrier, secondCarrier);
			ProgressDialog2 progressDialog = new ProgressDialog2(ActCompareTotal.getCurrentActivity());
			progressDialog.show();
			BaseConnector task = new CarrierModelTask(
					this, slotHandler.compareScreen, ListMakerAction.Mode.GET_MODEL_BY_SPEC_IDX, false, phone, carrier,
					secondCarrier, progressDialog, choiceDialog, carrierLabel);
			task.addParam("ps_idx", phone.getPlanLabel());
			task.addParam("tk_idx", carrierLabel);
			task.execute(true, false);
		} else {
			applyCarrier(carrier, secondCarrier);
			choiceDialog.dismiss();
		}

		// Runs in both branches. onSingleClick marked this slot selected, so slotHandler.index
		// matches getSelectedIndex() here.
		CompareViewModel viewModel = ActCompareTotal.viewModelOf(slotHandler.compareScreen);
		viewModel.requestCompare(slotHandler.index, ConfigUtils.getMemberIdx(slotHandler.compareScreen.getApplicationContext()),
				carrier, secondCarrier);
	}
}
