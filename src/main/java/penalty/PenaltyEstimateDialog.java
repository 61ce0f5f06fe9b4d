package penalty;

public class PenaltyEstimateDialog {
}
