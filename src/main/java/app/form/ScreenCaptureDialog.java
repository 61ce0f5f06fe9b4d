/*
 * Captures the view from getCaptureView to an image once the dialog starts, after a caller arms it
 * with setCaptureOptions or setRepeatCaptureOptions. onStart calls startCapture, which shows a
 * busy dialog, turns loading on and runs captureScreen 500 ms later through a ScreenCaptureHelper.
 * The helper's completion callback closes the busy dialog and turns loading off. It then dismisses
 * this dialog, either at once or, in repeat mode, only after repeatCount captures, which
 * currentRepeat counts.
 */
package app.form;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.util.ConfirmDialog;
import app.util.ImageHost;
import app.util.ScreenCaptureHelper;

public abstract class ScreenCaptureDialog extends HiltInjectedFragment implements ImageHost {
   ScreenCaptureHelper.ScreenCaptureOptions screenShotOptions;
   ScreenCaptureHelper.ScreenCaptureCallback screenShotCallback = null;
   boolean capturePending = false;
   private boolean repeatCapture = false;
   private int repeatCount = 0;
   /**
    * The 1-based number of the capture in progress in repeat mode; it resets to 1 when the last
    * capture finishes.
    */
   private int currentRepeat = 1;

   public ScreenCaptureHelper.ScreenCaptureOptions getScreenShotOptions() {
      return this.screenShotOptions;
   }

   public ScreenCaptureHelper.ScreenCaptureCallback getScreenShotCallback() {
      return this.screenShotCallback;
   }

   protected void startCapture(Context context, ScreenCaptureHelper.ScreenCaptureOptions options, String fileName, ScreenCaptureHelper.ScreenCaptureCallback callback) {
      startCapture(context, options, fileName, true, callback);
   }

   protected void startCapture(Context context, ScreenCaptureHelper.ScreenCaptureOptions options, String fileName, boolean show, ScreenCaptureHelper.ScreenCaptureCallback callback) {
      ConfirmDialog dialog = new ConfirmDialog(context);
      dialog.setMessage("화면을 캡쳐중입니다.");
      // In repeat mode the busy dialog shows only for the first capture, and later captures run
      // without it.
      if (show) {
         if (this.repeatCapture) {
            if (this.currentRepeat == 1) {
               dialog.show();
            }
         } else {
            dialog.show();
         }
      }

      this.setLoading(true);
      // The capture runs 500 ms later on the main thread. The busy dialog is passed along so the
      // completion callback can close it.
      new Handler(Looper.getMainLooper()).postDelayed(() -> captureScreen(context, options, callback, fileName, dialog), 500L);
   }

   public boolean isCaptureEnabled() {
      return this.capturePending;
   }

   public void setCaptureOptions(ScreenCaptureHelper.ScreenCaptureOptions options, ScreenCaptureHelper.ScreenCaptureCallback callback) {
      this.capturePending = true;
      this.screenShotOptions = options;
      this.screenShotCallback = callback;
   }

   public void setRepeatCaptureOptions(ScreenCaptureHelper.ScreenCaptureOptions options, boolean repeat, int count, ScreenCaptureHelper.ScreenCaptureCallback callback) {
      this.capturePending = true;
      this.screenShotOptions = options;
      this.screenShotCallback = callback;
      this.repeatCapture = repeat;
      this.repeatCount = count;
   }

   private void captureScreen(Context context, ScreenCaptureHelper.ScreenCaptureOptions options, ScreenCaptureHelper.ScreenCaptureCallback callback, String fileName, ConfirmDialog busyDialog) {
      ScreenCaptureHelper helper = new ScreenCaptureHelper(context, "screenShot");
      helper.setMode(options);
      if (callback != null) {
         helper.setCallback(callback);
      }

      if (this.repeatCapture) {
         // Repeat captures run silent and pass false as the fourth argument, where a single
         // capture passes true.
         helper.setSilent(true);
         helper.capture(fileName, getCaptureView(), true, false, () -> onRepeatCaptureDismissed(busyDialog));
      } else {
         helper.capture(fileName, getCaptureView(), true, true, () -> onCaptureDismissed(busyDialog));
      }
   }

   private void onCaptureDismissed(ConfirmDialog dialog) {
      dialog.dismiss();
      this.setLoading(false);
      if (this.isCaptureEnabled()) {
         this.dismiss();
      }
   }

   private void onRepeatCaptureDismissed(ConfirmDialog dialog) {
      dialog.dismiss();
      this.setLoading(false);
      if (this.isCaptureEnabled()) {
         // With repeatCount 3, the first two completions raise currentRepeat to 2 and then 3. The
         // third completion dismisses the dialog and resets the count to 1.
         if (this.currentRepeat == this.repeatCount) {
            this.dismiss();
            this.currentRepeat = 1;
         } else {
            ++this.currentRepeat;
         }
      }
   }

   /** The view a capture draws: the whole view unless a dialog names a part of it. */
   public android.view.View getCaptureView() {
      return getView();
   }

   /** Shown by the print task with capture options set: its page is captured once it is on screen. */
   @Override
   public void onStart() {
      super.onStart();
      if (isCaptureEnabled()) {
         // The file name is the class's simple name plus this instance's identity hash, so names
         // from separate instances usually differ.
         startCapture(getContext(), screenShotOptions, getClass().getSimpleName() + "_" + System.identityHashCode(this), screenShotCallback);
      }
   }
}
