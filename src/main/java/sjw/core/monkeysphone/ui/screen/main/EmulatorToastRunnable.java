/*
 * Runs on the main looper once emulator detection reports back. On an emulator it shows a toast
 * saying recording is unavailable; on any other device it goes on to the record-audio permission
 * check.
 */
package sjw.core.monkeysphone.ui.screen.main;

import app.util.ToastUtil;

class EmulatorToastRunnable implements Runnable{
		final MainMenuClickListener listener;
		final boolean isEmulator;

		EmulatorToastRunnable(MainMenuClickListener f, boolean b) {
			listener = f;
			isEmulator = b;
		}
		@Override
		public void run() {
			if(isEmulator) {
				ToastUtil.show(listener.mainActivity.getApplicationContext(),
						"가상기기에서는 녹음 기능을 이용할 수 없습니다.");
			} else {
				MainActivity.runRecordingCheck(listener.mainActivity);
			}
		}
	}
