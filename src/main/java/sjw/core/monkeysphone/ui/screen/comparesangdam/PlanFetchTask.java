/*
 * Starts device selection for a carrier pair. The first plan summary's data and count names, plus
 * sort and subsidy values from remote config, seed DanmalSelectFragment. The picked device goes to
 * applyPlans, which decides whether the slot's choices must be reset, keeps the carrier pair and
 * months, stores the new model, and starts PlanResultTask for the device spec. Each step reads the
 * slot anew through getSelectedIndex.
 */
package sjw.core.monkeysphone.ui.screen.comparesangdam;

import app.consulting.ApiLoadTask;
import app.consulting.ListMakerAction;
import app.consulting.ApiResult;
import app.consulting.BaseConnector;

import android.content.Context;

import danmal.subsidy.DanmalSelectFragment;

import app.util.ConfigUtils;
import app.util.StorageUtils;

import app.plan.DiscountMode;
import app.plan.JoinType;
import app.plan.MobilePlan;
import app.plan.NetworkType;
import app.plan.PlanItem2;
import model.PlanSummary;

import telecom.Carrier;

import java.util.List;

// 통신사 요금제 요약을 받아 단말 선택 화면을 띄우고, 선택한 단말을 슬롯에 반영한다.
class PlanFetchTask extends ApiLoadTask {

	final Carrier carrier;
	final Carrier secondCarrier;
	final ActCompareTotal compareScreen;

	PlanFetchTask(ActCompareTotal compareScreen, Context context, ApiLoadTask.LoadMode danmalList,
			Carrier carrier, Carrier secondCarrier) {
		super(context, danmalList);
		this.compareScreen = compareScreen;
		this.carrier = carrier;
		this.secondCarrier = secondCarrier;
	}

	/**
	 * A null basePlan resets and redraws the slot. The plan passed in was read when the response
	 * arrived, and its join type becomes MNP or CHANGE.
	 */
	private void applyPlans(MobilePlan plan, PlanItem2 basePlan, List plans, boolean mnpMode, DiscountMode discountMode) {
		compareScreen.setItemLoading(true, compareScreen.getSelectedIndex());
		if(basePlan == null) {
			compareScreen.resetSelection(compareScreen.getSelectedIndex());
			compareScreen.bindItem(compareScreen.getSelectedIndex());
		} else {
			if(plan != null) {
				if(mnpMode) {
					plan.setChangeType(JoinType.MNP);
				} else {
					plan.setChangeType(JoinType.CHANGE);
				}
			}

			MobilePlan phone = (MobilePlan) compareScreen.getItem(compareScreen.getSelectedIndex());
			if(phone == null) {
				phone = new MobilePlan();
			}

			// The carrier pair and months are saved before a possible reset so they can be put
			// back onto the plan afterwards.
			Carrier oldCarrier = phone.getCarrier();
			Carrier oldSecondCarrier = phone.getSecondCarrier();
			// For an excluded model, any term other than 0, 6, 12 or 24 becomes 24; for other
			// models, 48 becomes 24 unless the model is checked. An excluded model with 36 gives
			// 24; a normal checked model keeps 48.
			int previousMonths = phone.getBaseAmount();
			if(StorageUtils.isExcludedModel(basePlan.getCode())
					? previousMonths != 24 && previousMonths != 12 && previousMonths != 6 && previousMonths != 0
					: previousMonths == 48 && !basePlan.isChecked()) {
				previousMonths = 24;
			}

			NetworkType previousPhoneType = phone.getPhoneType();
			NetworkType newPhoneType = basePlan.getKind();
			String oldModelCode = phone.getSubTitle();
			String oldPlanSubtitle = phone.getPlanSubtitle();
			// A slot with no previous model code is always reset.
			boolean noPreviousModel = oldModelCode == null;
			// A reset is forced when leaving the model code SD-B190 while its plan subtitle has
			// both markers, or when moving onto that code from another model.
			boolean resetForZemPlan = !noPreviousModel && oldModelCode.contains("SD-B190")
					&& oldPlanSubtitle.contains("ZEM") && oldPlanSubtitle.contains("라이트");

			boolean resetForSdModel = !noPreviousModel && !oldModelCode.contains("SD-B190")
					&& basePlan.getCode().contains("SD-B190");

			// A generation change resets, and PHONE5G always resets. Moving between PHONE4G and
			// UNKNOWN_4G, or between PHONE5G and UNKNOWN_5G, does not; for example, UNKNOWN_5G to
			// PHONE5G is not reset.
			boolean resetBecausePhoneGeneration = previousPhoneType != newPhoneType
					|| newPhoneType == NetworkType.PHONE5G;
			if(previousPhoneType == NetworkType.UNKNOWN_4G && newPhoneType == NetworkType.PHONE4G
					|| previousPhoneType == NetworkType.PHONE4G && newPhoneType == NetworkType.UNKNOWN_4G) {
				resetBecausePhoneGeneration = false;
			} else if(previousPhoneType == NetworkType.UNKNOWN_5G && newPhoneType == NetworkType.PHONE5G
					|| previousPhoneType == NetworkType.PHONE5G && newPhoneType == NetworkType.UNKNOWN_5G) {
				resetBecausePhoneGeneration = false;
			}

			boolean shouldResetSelection = noPreviousModel || resetForZemPlan
					|| resetForSdModel || resetBecausePhoneGeneration;
			if(shouldResetSelection) {
				compareScreen.resetSelection(compareScreen.getSelectedIndex());
			}

			phone.setCarrier(oldCarrier);
			phone.setSecondCarrier(oldSecondCarrier);
			phone.setBaseAmount(previousMonths);
			phone.setPlanInfo(basePlan);
			compareScreen.setItem(phone, compareScreen.getSelectedIndex());
			// PlanResultTask receives the reset decision and the previous phone type to choose its
			// next lookup.
			BaseConnector task = new PlanResultTask(
					this, compareScreen, ListMakerAction.Mode.DANMAL_VIEW, true, shouldResetSelection, basePlan,
					previousPhoneType);
			task.addParam("ps_idx", phone.getPlanLabel());
			task.setRefreshing(true, true);
		}
	}

	@Override
	public void onResponse(int successVal, ApiResult result) {
		// Remote-config strings with fixed defaults set the picker's initial sort and subsidy
		// filter.
		String renewalCompare = ConfigUtils.getRemoteString(compareScreen, "_RENEWAL_DANMAL_COMPARE",
				"기본정렬순");
		String renewalSubsidy = ConfigUtils.getRemoteString(compareScreen, "_RENEWAL_DANMAL_SUBSIDY",
				"전체");
		String dataPlanId = "";
		String lastId = "";
		// On failure both ids stay empty and the picker still opens.
		if(result.isSuccess()) {
			dataPlanId = ((PlanSummary) result.getItems().get(0)).getDataName();
			lastId = ((PlanSummary) result.getItems().get(0)).getCountName();
		}

		MobilePlan phone = (MobilePlan) compareScreen
				.getItem(compareScreen.getSelectedIndex());
		// The plan name is passed only when the slot has plan info and a name; otherwise an empty
		// string is passed.
		String planType = phone != null && phone.getPlanInfo() != null && phone.getPlanName() != null
				? phone.getPlanName() : "";

		DanmalSelectFragment fragment = DanmalSelectFragment.Companion.newInstance(true, carrier, secondCarrier, false,
				dataPlanId, lastId,
				renewalCompare, "", renewalSubsidy, true, "", planType);
		fragment.setOnSelectListItemListener((basePlan, plans, mnpMode, discountMode) -> applyPlans(phone, basePlan, plans, mnpMode, discountMode));
		fragment.show(compareScreen.getSupportFragmentManager(), DanmalSelectFragment.class.getSimpleName());
	}
}
