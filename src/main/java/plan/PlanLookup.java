package plan;

public class PlanLookup {
}
