package memo;

public class MemoDialog {
}
