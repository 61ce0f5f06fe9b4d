package dialog;

public class PriceInputDialog {
}
