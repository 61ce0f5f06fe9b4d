package sjw.core.monkeysphone.ui.screen.contact;

public class ContactDialogFragment {
}
