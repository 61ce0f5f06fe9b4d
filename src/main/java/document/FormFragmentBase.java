package document;

/**
 * The carrier's sign-up and pre-application forms (loaded from the server by carrier and form
 * group).
 */
public abstract class FormFragmentBase extends DocumentPresenter {
}
