package usage;

public class UsageItem {
}
