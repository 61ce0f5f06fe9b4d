package app.plan;

/**
 * Cable services a cart item can be: internet, Wi-Fi, TV, set-top box, home phone (also over
 * the internet line), office phone, CPG, IoT products and CCTV.
 */
public enum ServiceType2 {
    NET,
    WIFI,
    WIFI_TV,
    TV,
    SETTOP,
    TELL,
    NET_TELL,
    TELL_WORKSTATION,
    CPG,
    IOT_PACKAGE,
    IOT_FEE,
    IOT_TER,
    IOT_HUB,
    IOT_HUB_PACKAGE,
    CCTV,
    CCTV_TER,
    CCTV_AFFILIATE
}
