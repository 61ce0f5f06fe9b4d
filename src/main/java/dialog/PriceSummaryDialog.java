package dialog;

public class PriceSummaryDialog {
}
