package send;

public class SendDialog {
}
