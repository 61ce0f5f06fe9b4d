package document;

import app.plan.BasePlanSummary;

/**
 * The consulting sheets to pick for a consultation, given in the arguments, under a title.
 */
public class DocumentListFragment extends DocumentPresenter {

    public DocumentListFragment() {
    }

    public DocumentListFragment(int[] optionArr, String title, BasePlanSummary formHandler) {
        setTitle(title);
    }

    @Override
    protected boolean isMobile() {
        return getArguments() == null || getArguments().getBoolean(IS_MOBILE_KEY, true);
    }
}
