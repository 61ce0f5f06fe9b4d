package app.plan;

/**
 * Network kind of a device or a plan. The server sends it as the constant's name (P_type).
 */
public enum NetworkType {
    PHONE3G,
    PHONE4G,
    PHONE5G,
    TABLET,
    TABLET_5G,
    GEAR,
    ROUTER,
    KIDSPHONE,
    KIDSJOON,
    TPOCKETPIE,
    OLLEHDDOKDDOK,
    EGG,
    UNKNOWN_4G,
    UNKNOWN_5G,
    NULL;

    /**
     * The constant named by code, ignoring case; an unknown code gives NULL.
     */
    public static NetworkType fromCode(String code) {
        for (NetworkType type : values()) {
            if (type.name().equalsIgnoreCase(code)) {
                return type;
            }
        }
        return NULL;
    }

    public static boolean isFiveGType(NetworkType type) {
        return type == PHONE5G || type == TABLET_5G || type == UNKNOWN_5G;
    }
}
