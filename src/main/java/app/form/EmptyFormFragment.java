/*
 * Telecom dialog that offers a blank form with no plan data behind it. createFormFragment builds
 * the page content, giving it only the stored title and the mobile flag, while the group and
 * print-data hooks return null. The mobile flag read from the arguments picks the dialog title,
 * and choosing a carrier submits the selection right away.
 */
package app.form;

import android.os.Bundle;
import android.view.View;

import document.DocumentPresenter;
import document.FormContentFragment;
import app.plan.FormConfig;
import app.plan.FormData;
import app.util.StringUtils;
import telecom.Carrier;

public class EmptyFormFragment extends BaseTelecomFragment {


    /**
     * Must be set before createFormFragment runs, since the title is copied into the content
     * fragment there.
     */
    private String formTitle;

    public void setFormTitle(String title) {
        this.formTitle = title;
    }

    @Override
    protected DocumentPresenter createFormFragment() {
        FormContentFragment formFrag = new FormContentFragment();
        formFrag.setTitle(formTitle);
        Bundle args = new Bundle();
        // The content fragment learns whether it is a mobile form only through this argument.
        args.putBoolean(FormContentFragment.IS_MOBILE_KEY, isMobile());
        formFrag.setArguments(args);
        return formFrag;
    }

    @Override
    protected FormConfig getFormGroup() {
        // No form group or print data: the form has no plan content to fill in.
        return null;
    }
    @Override
    protected FormData getPrintData(boolean printing) {
        return null;
    }

    @Override
    protected String getTitle() {
        // One of two fixed titles, chosen by the mobile flag.
        if ( isMobile() ) {
            return "무선 빈 서식지";
        }
        else {
            return "유선 빈 서식지";
        }
    }

    @Override
    protected boolean isMobile() {
        // Defaults to mobile when the key is missing; getArguments must not be null here.
        return getArguments().getBoolean("_P_IS_MOBILE", true);
    }

    @Override
    protected void onTelecomSelected() {
        submitSelection(true, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The base view must exist before its help panels are toggled: the discount help is hidden
        // and the marketing one shown.
        super.onViewCreated(view, savedInstanceState);
        // hide discount
        getView().findViewById(R.id.layPrintHelpDiscount).setVisibility(View.GONE);
        // controls for MKT
        getView().findViewById(R.id.layPrintHelpMarketing).setVisibility(View.VISIBLE);
    }

    @Override
    protected int getDialogHeight() {
        // Full screen height less the larger of the tab-bar height and twice the status bar; e.g.
        // 1920 - max(56, 48) = 1864.
        int gap = Math.max(getResources().getDimensionPixelSize(R.dimen.plan_form_tabLayout_height), StringUtils.getStatusBarHeight(getContext())*2);
        int screenHeight = StringUtils.getScreenHeight(getDialog().getWindow().getWindowManager());
        return screenHeight - gap;
    }

    public static class EmptyFormBuilder extends PickerBuilder {

        public EmptyFormBuilder(Carrier telecom, Carrier subTelecom, boolean isMobile) {
            super(telecom, subTelecom, isMobile);
        }

        @Override
        public BaseTelecomFragment newFragment() {
            // Only overrides which fragment the picker builder creates.
            return new EmptyFormFragment();
        }

    }

}
