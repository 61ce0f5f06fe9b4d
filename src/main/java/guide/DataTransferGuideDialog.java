package guide;

public class DataTransferGuideDialog {
}
