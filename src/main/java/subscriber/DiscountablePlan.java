package subscriber;

public class DiscountablePlan {
}
