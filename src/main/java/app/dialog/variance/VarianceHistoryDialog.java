package app.dialog.variance;

public class VarianceHistoryDialog {
}
