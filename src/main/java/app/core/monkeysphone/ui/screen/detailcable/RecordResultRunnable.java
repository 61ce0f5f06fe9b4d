/*
 * Handles the virtual device check result on the main thread: true shows a toast that recording is
 * unavailable on virtual devices and stops, while false reloads the activity's data.
 */
package app.core.monkeysphone.ui.screen.detailcable;

import android.widget.Toast;

class RecordResultRunnable implements Runnable {

    final ClickListener listener;
    final boolean recording;

    RecordResultRunnable(ClickListener listener, boolean recording) {
        this.listener = listener;
        this.recording = recording;
    }

    @Override
    public void run() {
        if (recording) {
            Toast.makeText(listener.activity.getContext(), "가상기기에서는 녹음 기능을 이용할 수 없습니다.", Toast.LENGTH_SHORT).show();
            return;
        }

        CableDetailActivity.reloadData(listener.activity);
    }
}
