package document;

/** The wired (internet, TV, phone) forms of a carrier. */
public class LandlineFormFragment extends FormFragmentBase {
    @Override
    protected boolean isMobile() {
        return false;
    }
}
