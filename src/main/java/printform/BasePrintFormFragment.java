package printform;

public class BasePrintFormFragment {
}
