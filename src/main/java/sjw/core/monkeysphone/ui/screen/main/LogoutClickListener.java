/*
 * Positive button of the logout confirmation dialog; it hands logout over to
 * LoginHelper.requestLogout with the flag false.
 */
package sjw.core.monkeysphone.ui.screen.main;

import android.view.View;

import app.util.LoginHelper;

class LogoutClickListener implements View.OnClickListener {
		final MainActivity mainActivity;
		LogoutClickListener(MainActivity a) { mainActivity = a; }

		@Override
		public void onClick(View view) {
			LoginHelper.requestLogout(mainActivity.getContext(), false);
		}
	}
