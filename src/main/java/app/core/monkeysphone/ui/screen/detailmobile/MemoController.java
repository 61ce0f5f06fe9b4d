package app.core.monkeysphone.ui.screen.detailmobile;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

/**
 * The memo panel of the mobile consultation screen: whether it is open, and the text size of its
 * memo fields (the saved "mMemoFontSize", a step of the screen's text scale).
 */
class MemoController {

    private final MobileDetailActivity activity;
    private final View panel;
    private boolean open;

    MemoController(MobileDetailActivity activity, View panel) {
        this.activity = activity;
        this.panel = panel;
    }

    boolean isOpen() {
        return open;
    }

    void setOpen(boolean open) {
        this.open = open;
    }

    void setFontSize(int size) {
        applyFontSize(panel, size);
    }

    private void applyFontSize(View view, int size) {
        if (view instanceof EditText) {
            activity.setTextSizeByLevel((EditText) view, size);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                applyFontSize(group.getChildAt(i), size);
            }
        }
    }
}
