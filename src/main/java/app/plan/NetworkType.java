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

    /**
     * Phones on a phone plan of their own.
     */
    public static boolean isPrimaryNetwork(NetworkType type) {
        return type == PHONE3G || type == PHONE4G || type == PHONE5G;
    }

    /**
     * Devices that may take a phone plan or one of their own: kids' phones and devices of an
     * unknown phone kind.
     */
    public static boolean isSharedNetwork(NetworkType type) {
        return type == KIDSPHONE || type == KIDSJOON || type == UNKNOWN_4G || type == UNKNOWN_5G;
    }

    /**
     * The code the server knows the kind by (MD_type): its name.
     */
    public String getCode() {
        return name();
    }
}
