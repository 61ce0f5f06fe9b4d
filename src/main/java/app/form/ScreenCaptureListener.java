package app.form;

/**
 * Receives the dialog whose view a capture is requested for.
 */
public interface ScreenCaptureListener {
    void onCaptureRequested(ScreenCaptureDialog dialog);
}
