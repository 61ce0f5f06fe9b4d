package addon;

public class PlanHelper {
}
