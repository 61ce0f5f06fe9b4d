package base;

import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

/**
 * Base of the start screen: the day/night mode, a full-screen window and the start of the
 * screen's own flow.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /** Sets the app-wide night mode (an AppCompatDelegate MODE_NIGHT_* value; 1 is always light). */
    protected void applyTheme(int nightMode) {
        AppCompatDelegate.setDefaultNightMode(nightMode);
    }

    /**
     * Lays the window out full screen (optionally), then starts the screen's flow (optionally)
     * and runs onReady after it.
     */
    protected void setupScreen(boolean fullScreen, boolean startFlow, Runnable onReady) {
        if (fullScreen) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        if (startFlow) {
            startSplashFlow();
        }
        if (onReady != null) {
            onReady.run();
        }
    }

    /** The screen's own flow, started by setupScreen. */
    public abstract void startSplashFlow();
}
