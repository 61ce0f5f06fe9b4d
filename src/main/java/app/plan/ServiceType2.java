package app.plan;

import telecom.Carrier;

/**
 * Cable services a cart item can be: internet, Wi-Fi, TV, set-top box, home phone (also over
 * the internet line), office phone, CPG, IoT products and CCTV.
 */
public enum ServiceType2 {
    NET("인터넷"),
    WIFI("와이파이"),
    WIFI_TV("tv WiFi"),
    TV("TV"),
    SETTOP("셋톱박스"),
    TELL("전화"),
    NET_TELL("인터넷전화"),
    TELL_WORKSTATION("단말기"),
    CPG("CPG"),
    IOT_PACKAGE("패키지"),
    IOT_FEE("요금제"),
    IOT_TER("단말기"),
    IOT_HUB("허브"),
    IOT_HUB_PACKAGE("허브 패키지"),
    CCTV("지능형CCTV"),
    CCTV_TER("CCTV 단말기"),
    CCTV_AFFILIATE("CCTV 제휴");

    private final String label;

    ServiceType2(String label) {
        this.label = label;
    }

    /** The service's name on the screen, e.g. "인터넷". */
    public String getLabel() {
        return label;
    }

    /** IoT services are named after the carrier's home service (e.g. "스마트홈 요금제"). */
    public String getLabel(Carrier carrier) {
        if (isIot(this)) {
            String home = !Carrier.isSkGroup(carrier) && carrier != Carrier.LG ? (carrier == Carrier.Hello ? "CCTV" : "IOT") : "스마트홈";
            return home + " " + label;
        }
        if (this == TELL && carrier == Carrier.LG) {
            return "홈보이";
        }
        return label;
    }

    public static boolean isIot(ServiceType2 type) {
        return type == IOT_PACKAGE || type == IOT_FEE || type == IOT_TER || type == IOT_HUB || type == IOT_HUB_PACKAGE;
    }

    /** IoT plans billed monthly: packages and fee plans. */
    public static boolean isIotFee(ServiceType2 type) {
        return type == IOT_PACKAGE || type == IOT_FEE || type == IOT_HUB_PACKAGE;
    }

    /** IoT devices: terminals and hubs. */
    public static boolean isIotTer(ServiceType2 type) {
        return type == IOT_TER || type == IOT_HUB;
    }

    /** Products sold only together with another service (Wi-Fi with TV, CCTV terminals and partners). */
    public static boolean isCompound(ServiceType2 type) {
        return type == WIFI_TV || type == CCTV_TER || type == CCTV_AFFILIATE;
    }

    /** CCTV products come in kinds (fixed, PTZ...) stored with the consultation. */
    public static boolean hasSubtypes(ServiceType2 type) {
        return type == CCTV || type == CCTV_TER;
    }

    /** IoT products come in variants stored with the consultation. */
    public static boolean hasVariants(ServiceType2 type) {
        return isIot(type);
    }

    /** The discount of an IoT fee plan is entered as a count of lines. */
    public static boolean isCountInput(ServiceType2 type) {
        return isIotFee(type);
    }

    /** The discount of an IoT terminal is entered as an amount. */
    public static boolean isAmountInput(ServiceType2 type) {
        return isIotTer(type);
    }

    // The names its callers use for the members above.
    public String getDisplayName() {
        return getLabel();
    }

    public String getDisplayName(Carrier carrier) {
        return getLabel(carrier);
    }
}
