package sheet;

import android.view.View;
import android.view.ViewGroup;

/**
 * The recorder's sheet over a screen: a view that stays while a recording runs. When the screen
 * comes back it is attached to the screen's view again, shown full and resumed.
 */
public class BottomSheetHelper {
    private final View sheet;
    private boolean running;
    private boolean stopped;

    public BottomSheetHelper(View sheet) {
        this.sheet = sheet;
    }

    public boolean isRunning() {
        return running;
    }

    public void setStopped(boolean stopped) {
        this.stopped = stopped;
    }

    /** Moves the sheet onto target, out of the screen it was on. */
    public void attach(ViewGroup target) {
        if (target == null || sheet.getParent() == target) {
            return;
        }
        if (sheet.getParent() instanceof ViewGroup) {
            ((ViewGroup) sheet.getParent()).removeView(sheet);
        }
        target.addView(sheet);
    }

    public void setMinimized(boolean minimized) {
        sheet.setScaleY(minimized ? 0.3f : 1f);
    }

    public void resume() {
        running = !stopped;
        sheet.setVisibility(running ? View.VISIBLE : View.GONE);
    }

    public boolean isReady() {
        return isRunning();
    }

    /** Un-finishing the sheet shows it full again (the consultation screen's name). */
    public void setFinished(boolean finished) {
        setMinimized(finished);
    }

    public void setTarget(ViewGroup target) {
        attach(target);
    }

    public void restart() {
        resume();
    }
}
