package app.capture;

import app.form.ScreenCaptureDialog;

/**
 * A capture dialog whose content is captured as several pages, one for each repeat (a list that
 * does not fit one page).
 */
public abstract class RepeatCaptureDialog extends ScreenCaptureDialog {

    /**
     * How many pages the content gives.
     */
    public abstract int getRepeatCount();
}
