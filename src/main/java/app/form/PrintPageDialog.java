package app.form;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.fragment.app.Fragment;

import app.capture.RepeatCaptureDialog;
import app.dialog.ErrorDialog;

/**
 * A printed page of the consulting sheet (the device spec sheet, the plan summary) shown for the
 * print task to capture: the page is drawn (renderContent) with its page number once its view
 * exists. The dialog spans the screen's width and holds the page in a scroll view, so a page
 * taller than the screen is laid out whole and the capture draws all of it (the scroll view's
 * child).
 */
public class PrintPageDialog extends RepeatCaptureDialog {
    private Fragment page;
    private int pageNumber;
    private int pageCount;

    /** The page (an ErrorDialog fragment), as page pageNumber of pageCount. */
    public static PrintPageDialog of(Fragment page, int pageNumber, int pageCount) {
        PrintPageDialog dialog = new PrintPageDialog();
        dialog.page = page;
        dialog.pageNumber = pageNumber;
        dialog.pageCount = pageCount;
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ScrollView scroll = new ScrollView(requireContext());
        scroll.setId(View.generateViewId());
        return scroll;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Recreated by the system (e.g. after a rotation) it has no page, and the capture it was
        // shown for is gone: it closes.
        if (page == null) {
            dismiss();
            return;
        }
        getChildFragmentManager().beginTransaction().replace(view.getId(), page).commitNow();
    }

    /** The page's view exists by now; it is drawn before the capture starts. */
    @Override
    public void onStart() {
        ((ErrorDialog) page).setPageTotal(pageNumber);
        ((ErrorDialog) page).setPageCount(pageCount);
        ((ErrorDialog) page).renderContent();
        super.onStart();
    }

    /** The page is captured whole, once. */
    @Override
    public int getRepeatCount() {
        return 1;
    }

    /** A page spans the screen's width. */
    @Override
    protected int getDialogWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    public void setLoading(boolean loading) {
    }
}
