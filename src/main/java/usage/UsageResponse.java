package usage;

public class UsageResponse {
}
