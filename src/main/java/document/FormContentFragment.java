package document;

/** The blank forms, wireless or wired as the arguments say (IS_MOBILE_KEY). */
public class FormContentFragment extends DocumentPresenter {
    @Override
    protected boolean isMobile() {
        return getArguments() == null || getArguments().getBoolean(IS_MOBILE_KEY, true);
    }
}
