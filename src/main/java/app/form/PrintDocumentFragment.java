/*
 * Configures the shared form fragment for mobile plan documents: a MobileFormFragment presenter,
 * auto input always allowed, and multiple plans only when the form data is a PlanOffer with a
 * non-empty plan name. A form change for one carrier with its offer flag set shows a long centred
 * toast about choosing another form.
 */
package app.form;

import android.view.Gravity;
import android.widget.Toast;

import document.DocumentPresenter;
import document.MobileFormFragment;

import app.plan.PlanOffer;
import app.util.StringUtils;
import app.util.ToastUtil;

import telecom.Carrier;

public class PrintDocumentFragment extends BaseFormFragment {

	@Override
	protected DocumentPresenter createFormFragment() {
		return new MobileFormFragment();
	}

	@Override
	protected boolean isMobile() {
		return true;
	}

	@Override
	protected void onFormChanged() {
		super.onFormChanged();

		// The PlanOffer cast is unchecked here, so form data for that carrier must be a PlanOffer.
		if (formData != null && formData.getCarrier() == Carrier.LG && ((PlanOffer) formData).hasLgBValue())
			ToastUtil.showWithGravity(getContext(), "복지 신청서 출력을 원하실 경우 좌측 '서식지 선택'에서 복지 신청서를 선택해주세요.", Gravity.CENTER, Toast.LENGTH_LONG);

	}

	@Override
	protected boolean isAutoInputAllowed() {
		return true;
	}

	@Override
	protected boolean isMultiPlanAllowed() {
		String product = "";

		if (formData != null) {
			// Non-PlanOffer data or a null product leaves the name empty, which disallows multiple
			// plans.
			if ((formData instanceof PlanOffer) && ((PlanOffer) formData).getProduct() != null)
				product = ((PlanOffer) formData).getProduct().getPlanName();

		}
		return !StringUtils.isEmpty(product);
	}
}
