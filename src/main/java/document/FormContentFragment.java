package document;

import java.util.ArrayList;

import app.plan.Device;

/** The blank forms, wireless or wired as the arguments say (IS_MOBILE_KEY). */
public class FormContentFragment extends DocumentPresenter {
    @Override
    protected boolean isMobile() {
        return getArguments() == null || getArguments().getBoolean(IS_MOBILE_KEY, true);
    }

    /** Blank forms print as they are: no consultation's data is painted on them. */
    @Override
    public ArrayList<Device> getSelectedList() {
        ArrayList<Device> blank = super.getSelectedList();
        for (Device form : blank) form.setChecked(false);
        return blank;
    }
}
