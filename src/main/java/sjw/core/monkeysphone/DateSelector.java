package sjw.core.monkeysphone;

public class DateSelector {
}
