package plan;

public class SavedEstimate {
}
