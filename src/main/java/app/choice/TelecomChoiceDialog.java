package app.choice;

public class TelecomChoiceDialog {
}
