package dialogs;

public class ServiceDateDialog {
}
