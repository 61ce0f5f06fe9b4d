package plan;

public class PriceState {
}
