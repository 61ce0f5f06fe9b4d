package document;

/** The wireless forms of a carrier. */
public class MobileFormFragment extends FormFragmentBase {
    @Override
    protected boolean isMobile() {
        return true;
    }
}
