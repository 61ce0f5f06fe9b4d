/*
 * Category callback for the cable detail screen that refreshes the current plan, takes the first
 * returned item as slot 0 when the lookup succeeded, then adds the product at the stored position
 * and closes the dialog.
 */
package app.core.monkeysphone.ui.screen.detailcable;

import app.consulting.ApiResult;
import app.consulting.CategoryAction;

import android.content.Context;

import androidx.fragment.app.DialogFragment;

import app.plan.CableItem;
import app.plan.ServiceType2;

class CategoryResultAction extends CategoryAction {
	
	CategoryResultAction(CableDetailActivity detailActivity, Context context, CategoryType config, ServiceType2 serviceType, int position, CableItem device, CableItem addon, DialogFragment fragmentManager) {
		super(context, config, serviceType);
		this.detailActivity = detailActivity;
		this.position = position;
		this.device = device;
		this.addon = addon;
		this.fragmentManager = fragmentManager;
	}
	final CableDetailActivity detailActivity;
	final int position;
	final CableItem addon;
	final CableItem device;
	final DialogFragment fragmentManager;
	
	@Override public void onResult(int categoryId, ApiResult result) {
		/* 현재 요금제로 다시 갱신합니다. */
		detailActivity.cableData.refreshPlan(detailActivity.cableData.getPlan());
		/* 결과를 받았다면 첫 번째 항목을 설정한다. */
		if(result.getStatus().equals("Y")){
			// A status of Y with a null or empty item list leaves slot 0 untouched, but the
			// product is still added and the dialog still dismissed.
			if(result.getItems() != null && result.getItems().size() > 0){
				detailActivity.cableData.setItem(0, (CableItem)result.getItems().get(0), false);
			}
		}
		/* 아이템을 추가합니다. */
		CableDetailActivity.addProductItem(detailActivity, position, device, addon);
		fragmentManager.dismiss();
	}
	
}
