package dialog;

public class SubYogumDialogFactory {
}
