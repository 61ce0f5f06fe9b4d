package layout;

public class LayoutCollector {
}
