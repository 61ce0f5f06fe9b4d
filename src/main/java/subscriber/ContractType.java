package subscriber;

/**
 * How a bundle contract shares its discount among the members: equally, by choice, by share,
 * by contribution, as a flat rate, or their premium forms.
 */
public enum ContractType {
    ALL,
    CHOICE,
    SHARE,
    CONTRIBUTE,
    FLAT_RATE,
    PREMIUM_ALL,
    PREMIUM_CONTRIBUTE,
    PREMIUM_FLAT_RATE
}
