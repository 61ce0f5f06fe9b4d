package util;

public class MessageDialog {
}
