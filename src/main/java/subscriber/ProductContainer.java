package subscriber;

/**
 * A bundle that also holds a TV service: the TV points and amount are kept by the contract for its
 * TV member.
 */
public interface ProductContainer {

    int getTvMemberIndex();

    int getTvPoints();

    void setTvPoints(int points);

    int getTvAmount();

    void setTvAmount(int amount);

    void setTvFullAmount(boolean fullAmount);

    void setTvEnabled(boolean enabled);

    boolean isPremiumBase();
}
