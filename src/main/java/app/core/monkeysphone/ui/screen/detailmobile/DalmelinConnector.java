package app.core.monkeysphone.ui.screen.detailmobile;

public class DalmelinConnector {
}
