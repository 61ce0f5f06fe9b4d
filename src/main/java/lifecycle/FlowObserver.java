package lifecycle;

public class FlowObserver {
}
