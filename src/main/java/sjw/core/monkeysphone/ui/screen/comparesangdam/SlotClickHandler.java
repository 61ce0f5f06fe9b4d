/*
 * One instance per slot is created in attachClickListeners with the slot index. Every tap first
 * marks the slot selected, and other listeners and tasks rely on that when they read
 * getSelectedIndex. The add view opens carrier choice, and every other view needs a carrier.
 * Reload needs nothing more, the plan list needs a device subtitle, and support type, months and
 * discounts also need a main title and a plan subtitle. Dialog results are written into the slot's
 * MobilePlan and the slot is rebound.
 */
package sjw.core.monkeysphone.ui.screen.comparesangdam;

import app.dialog.OptionsDialog;

import android.view.View;
import android.widget.AdapterView;

import telecom.choice.TelecomChoiceFragment;

import format.PriceFormatter;

import app.util.BaseClickListener;
import app.util.StorageUtils;
import app.util.StringUtils;
import app.util.ToastUtil;

import app.plan.MobilePlan;
import app.plan.OptionsSource;
import plan.PaymentType;
import app.plan.DiscountMode;
import app.plan.JoinType;

import app.api2.MobileServiceApi;

import telecom.Carrier;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

// 각 슬롯의 클릭 이벤트(통신사 선택/재조회/요금제 선택/지원 유형/할부개월/지원금/수납금)를 처리한다.
class SlotClickHandler extends BaseClickListener {

	final ActCompareTotal compareScreen;

	final int index;

	SlotClickHandler(ActCompareTotal compareScreen, int index) {
		this.compareScreen = compareScreen;
		this.index = index;
	}

	// 선택한 지원 유형(공시지원 가입유형 또는 선택약정)을 반영한다.
	private void onSupportTypeSelected(int i, MobilePlan mobilePlan, AdapterView<?> adapterView, View view, int i2, long j) {
		// Positions 0 to 2 select public support with join types NEW, CHANGE and MNP; position 3
		// selects CHOICE and leaves the join type unchanged. showClearedMessage runs after the
		// mode changes, so discounts it invalidates are dropped before rebinding.
		compareScreen.setItemLoading(true, i);
		mobilePlan.setDiscountMode((i2 == 0 || i2 == 1 || i2 == 2) ? DiscountMode.GONGSI
				: DiscountMode.CHOICE);
		compareScreen.showClearedMessage(i);
		if(i2 == 0) {
			mobilePlan.setChangeType(JoinType.NEW);
		} else if(i2 == 1) {
			mobilePlan.setChangeType(JoinType.CHANGE);
		} else if(i2 == 2) {
			mobilePlan.setChangeType(JoinType.MNP);
		}

		compareScreen.bindItem(i);
	}

	// 선택한 할부개월 텍스트(arrayList)에서 숫자를 파싱해 해당 슬롯의 개월 수를 설정한다.
	private void onMonthSelected(ArrayList arrayList, int i, AdapterView<?> adapterView, View view, int i2, long j) {
		// The number before the month suffix is parsed, so "36개월" gives 36, and the payment type
		// resets to NONE.
		String str = (String) arrayList.get(i2);
		((MobilePlan) compareScreen.getItem(i))
				.setBaseAmount(Integer.parseInt(str.substring(0, str.indexOf("개월"))));
		((MobilePlan) compareScreen.getItem(i)).setPaymentType(PaymentType.NONE);
		// Equal to i, because onSingleClick marks the slot as selected first.
		compareScreen.bindItem(compareScreen.getSelectedIndex());
	}

	/**
	 * Shows the given month strings in an options dialog; the chosen entry is applied to slot i.
	 */
	void showMonthOptions(ArrayList arrayList, int i) {
		OptionsDialog baseDialog = new OptionsDialog.OptionsDialogBuilder(
				OptionsSource.of(arrayList))
						.build();
		baseDialog.setOnItemClickListener((parent, v, position, id) -> onMonthSelected(arrayList, i, parent, v, position, id));

		baseDialog.show(compareScreen.getSupportFragmentManager(), OptionsDialog.class.getSimpleName());
	}

	@Override
	public void onSingleClick(View view) {
		// Must run first: CarrierChangeListener, PlanFetchTask and onMonthSelected read this slot
		// through getSelectedIndex.
		compareScreen.markSelected(index);

		if(view.getId() == 2131297253) {
			TelecomChoiceFragment dialog = new TelecomChoiceFragment.Companion.Builder().build();
			dialog.setOnChoiceListener(new CarrierChangeListener(this));
			dialog.show(compareScreen.getSupportFragmentManager(), TelecomChoiceFragment.class.getSimpleName());
		} else {
			MobilePlan phone = (MobilePlan) compareScreen.getItem(index);
			if(phone == null || phone.getCarrier() == null) {
				ToastUtil.showToast(ActCompareTotal.getCurrentActivity(), "통신사를 선택해주세요.");
			} else if(view.getId() == 2131296977) {
				compareScreen.loadDanmalPlans(phone.getCarrier(), phone.getSecondCarrier());
			} else if(view.getId() == 2131299401) {
				if(StringUtils.isEmpty(phone.getSubTitle())) {
					ToastUtil.showToast(ActCompareTotal.getCurrentActivity(), "단말기를 선택해주세요.");
				} else {
					compareScreen.openDalmelinList(phone.getCarrier(), phone.getSecondCarrier(), phone.getSubTitle(),
							phone.getDetailText());
				}
			} else if(StringUtils.isEmpty(phone.getMainTitle())) {
				ToastUtil.showToast(ActCompareTotal.getCurrentActivity(), "단말기를 선택해주세요.");
			} else if(StringUtils.isEmpty(phone.getPlanSubtitle())) {
				ToastUtil.showToast(ActCompareTotal.getCurrentActivity(), "요금제를 선택해주세요.");
			} else if(view.getId() == 2131299398) {
				// Item order must match onSupportTypeSelected: three support labels with join
				// types, then the fixed last item for CHOICE.
				String[] items = {
						PriceFormatter.getSupportLabel(phone.getCarrier(), phone.getSecondCarrier()) + "(신규가입)",
						PriceFormatter.getSupportLabel(phone.getCarrier(), phone.getSecondCarrier()) + "(기기변경)",
						PriceFormatter.getSupportLabel(phone.getCarrier(), phone.getSecondCarrier()) + "(번호이동)", "선택약정"
				};
				OptionsDialog dialog = new OptionsDialog.OptionsDialogBuilder(
						OptionsSource.of(java.util.Arrays.asList(items)))
								.build();
				dialog.setOnItemClickListener((parent, v, position, id) -> onSupportTypeSelected(index, phone, parent, v, position, id));

				dialog.show(compareScreen.getSupportFragmentManager(), OptionsDialog.class.getSimpleName());
			} else if(view.getId() == 2131299385) {
				int texts;
				// Each carrier has its own month list resource, and KT picks between two depending
				// on whether the model is excluded.
				if(phone.getCarrier() == Carrier.SKT) {
					texts = 2130903074;
				} else if(phone.getCarrier() == Carrier.KT) {
					texts = StorageUtils.isExcludedModel(phone.getSubTitle()) ? 2130903071 : 2130903070;
				} else if(phone.getCarrier() == Carrier.LG) {
					texts = 2130903072;
				} else {
					texts = 2130903073;
				}

				ArrayList arrayList = new ArrayList<>(Arrays.asList(compareScreen.getResources().getStringArray(texts)));
				// The server is asked about month options only for carriers with the dalmelin feature
				// and models that are not excluded.
				if(!Carrier.isMainCarrier(phone.getCarrier())
						|| StorageUtils.isExcludedModel(phone.getSubTitle())) {
					showMonthOptions(arrayList, index);
				} else {
					// The server answer only decides whether PlanListCallback drops the first
					// month entry before the dialog opens.
					MobileServiceApi service = (MobileServiceApi) compareScreen.serviceLocator
							.create(MobileServiceApi.class);
					Map<String, String> param = new HashMap<>();
					param.put("md_idx", phone.getDeviceIdx());
					param.put("tk_idx", Carrier.getCarrierKey(phone.getCarrier(), phone.getSecondCarrier()));
					service.getMobileDetailCall(param).enqueue(new PlanListCallback(this, arrayList));
				}
			} else if(view.getId() == 2131296562 || view.getId() == 2131296557) {
				// The first view selects point mode and the second cash mode. The item texts
				// differ by mode, but DiscountClickListener handles the positions the same way.
				boolean match = view.getId() == 2131296562;
				String[] items = {
						"미적용", match ? "전액지원" : "전액선납", match ? "부분지원" : "부분후납"
				};
				OptionsDialog dialog = new OptionsDialog.OptionsDialogBuilder(
						OptionsSource.of(java.util.Arrays.asList(items)))
								.build();
				dialog.setOnItemClickListener(new DiscountClickListener(this, match));

				dialog.show(compareScreen.getSupportFragmentManager(), OptionsDialog.class.getSimpleName());
			}
		}
	}
}
