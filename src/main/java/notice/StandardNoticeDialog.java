package notice;

public class StandardNoticeDialog {
}
