/*
 * Configures the shared form fragment for landline documents: a LandlineFormFragment presenter, no
 * multiple plans, and auto input only when Carrier.isSupported accepts the form's carrier.
 */
package app.form;

import document.DocumentPresenter;
import document.LandlineFormFragment;

import telecom.Carrier;

public class TelecomDocumentFragment extends BaseFormFragment {
	@Override
	protected DocumentPresenter createFormFragment() {
		return new LandlineFormFragment();
	}

	@Override
	protected boolean isMobile() {
		return false;
	}

	@Override
	protected boolean isAutoInputAllowed() {
		return Carrier.isSupported(formData.getCarrier());
	}

	@Override
	protected boolean isMultiPlanAllowed() {
		return false;
	}
}
