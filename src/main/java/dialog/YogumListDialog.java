package dialog;

public class YogumListDialog {
}
