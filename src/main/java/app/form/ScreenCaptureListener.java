package app.form;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;

/**
 * Hilt's injector for the capture dialogs (an entry point of the fragment component; the dialogs
 * inject nothing), handed the dialog when it attaches.
 */
@EntryPoint
@InstallIn(FragmentComponent.class)
public interface ScreenCaptureListener {
    void onCaptureRequested(ScreenCaptureDialog dialog);
}
