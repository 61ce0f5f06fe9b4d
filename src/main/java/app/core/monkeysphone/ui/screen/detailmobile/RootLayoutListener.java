package app.core.monkeysphone.ui.screen.detailmobile;

import android.view.ViewTreeObserver;

/** Once the screen is laid out again, the spec area takes the device panel's measured height. */
class RootLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    private final MobileDetailActivity activity;

    RootLayoutListener(MobileDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        activity.getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
        MobileDetailActivity.onLayoutReady(activity);
    }
}
