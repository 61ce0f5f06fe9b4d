package effect;

/** The seasonal decoration the server sets for the main screen. */
public enum Effect {
    NONE,
    SNOW,
    WINTER,
    RAIN,
    RAIN2,
    RAIN3,
    BLOSSOM,
    BLOSSOM2,
    FALLEN_LEAVES,
    BEACH,
    CHRISTMAS,
    NEWYEAR,
    FLAG,
    SOLDIER,
    BUDDHA,
    CHUSEOK,
    CHILDREN,
    NOTICE
}
