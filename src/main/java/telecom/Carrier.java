package telecom;

import sjw.core.monkeysphone.R;

/**
 * The carriers a consultation is made for. SKT, KT and LG are the main carriers; SKB sells SK's
 * cable products; Telink, MMobile, UMobi, Hello and Skylife are MVNOs. Hello runs on KT's or LG's
 * network, and that network is its sub carrier.
 */
public enum Carrier {
    SKT("SKT", "1", R.drawable.logo_skt, R.drawable.sks),
    SKB("SK브로드밴드", "9", R.drawable.logo_skb, R.drawable.logo_skb),
    KT("KT", "2", R.drawable.logo_kt, R.drawable.kts),
    LG("LGU+", "3", R.drawable.logo_lg, R.drawable.lgs),
    Telink("SK세븐모바일", "4", R.drawable.logo_telink, R.drawable.logo_telink),
    MMobile("KT M모바일", "5", R.drawable.logo_mmobile, R.drawable.logo_mmobile),
    UMobi("U+유모바일", "6", R.drawable.logo_umobi, R.drawable.logo_umobi),
    Hello("LG헬로비전", "8", R.drawable.logo_hello, R.drawable.logo_hello),
    Skylife("스카이라이프", "7", R.drawable.logo_skylife, R.drawable.logo_skylife),
    ETC("기타", "0", R.drawable.logo_etc, R.drawable.logo_etc);

    /** tk_idx of Hello on LG's network; Hello on KT's network has Hello's own code. */
    private static final String HELLO_LG_CODE = "12";

    private final String label;
    private final String code;
    private final int logoRes;
    private final int subLogoRes;

    Carrier(String label, String code, int logoRes, int subLogoRes) {
        this.label = label;
        this.code = code;
        this.logoRes = logoRes;
        this.subLogoRes = subLogoRes;
    }

    /** The name shown on buttons and printed on forms; saved forms hold it as the carrier name. */
    public String getLabel() {
        return label;
    }

    public int getLogoRes() {
        return logoRes;
    }

    /** The small logo shown when this carrier is the network under another one. */
    public int getSubLogoRes() {
        return subLogoRes;
    }

    /**
     * The server's carrier code (tk_idx) for a carrier and its sub carrier, e.g. "1" for SKT, "8"
     * for Hello on KT and "12" for Hello on LG. Only Hello's code depends on the sub carrier. Null
     * when there is no carrier.
     */
    public static String getCarrierKey(Carrier carrier, Carrier subCarrier) {
        if (carrier == null) {
            return null;
        }
        return carrier == Hello && subCarrier == LG ? HELLO_LG_CODE : carrier.code;
    }

    /** SKT, KT and LG: the carriers with their own card, plan-type and pre-reservation offers. */
    public static boolean isMainCarrier(Carrier carrier) {
        return carrier == SKT || carrier == KT || carrier == LG;
    }

    /** SKT and SKB, whose mobile and cable products bundle with each other. */
    public static boolean isSkGroup(Carrier carrier) {
        return carrier == SKT || carrier == SKB;
    }

    /** Hello is sold on KT's or LG's network, so it is chosen together with that sub carrier. */
    public static boolean needsSubCarrier(Carrier carrier) {
        return carrier == Hello;
    }

    /** MVNO lines, whose M-Care offer is refreshed when the carrier changes. */
    public static boolean needsRefresh(Carrier carrier) {
        return carrier != null && !isMainCarrier(carrier);
    }

    /** Carriers with an electronic application form (app) of their own. */
    public static boolean isSupported(Carrier carrier) {
        return isMainCarrier(carrier) || carrier == SKB;
    }

    /** A wired (cable) form key: a cable carrier, chosen without a sub carrier. */
    public static boolean isWiredAvailable(Carrier carrier, Carrier subCarrier) {
        return subCarrier == null && (isSupported(carrier) || carrier == Hello);
    }

    /** A wireless form key: a mobile carrier, Hello only with its network. */
    public static boolean isWirelessAvailable(Carrier carrier, Carrier subCarrier) {
        return carrier != null && carrier != SKB && carrier != ETC && (!needsSubCarrier(carrier) || subCarrier != null);
    }

    /**
     * Asks on which network a carrier sold on others (Hello: KT or LG) is chosen, and hands the
     * carrier with that sub carrier to the listener (with no dialog fragment of its own).
     */
    public static void show(android.app.Activity activity, Carrier carrier, telecom.choice.TelecomChoiceFragment.OnChoiceListener listener) {
        Carrier[] networks = {KT, LG};
        String[] labels = {carrier.label + " (" + KT.label + "망)", carrier.label + " (" + LG.label + "망)"};
        new androidx.appcompat.app.AlertDialog.Builder(activity)
                .setTitle(carrier.label)
                .setItems(labels, (dialog, which) -> listener.onChoice(null, carrier, networks[which]))
                .show();
    }

    /**
     * The carrier's name as forms print and compare it, under the names the contract forms use;
     * isSktGroup is isSkGroup.
     */
    public String getCode() {
        return label;
    }

    public String displayName() {
        return label;
    }

    public static boolean isSktGroup(Carrier carrier) {
        return isSkGroup(carrier);
    }

    // The names its callers use for the members above.
    public static String getTelecomIndex(Carrier carrier, Carrier subCarrier) {
        return getCarrierKey(carrier, subCarrier);
    }

    public static String buildKey(Carrier carrier, Carrier subCarrier) {
        return getCarrierKey(carrier, subCarrier);
    }

    public static String toIndex(Carrier carrier, Carrier subCarrier) {
        return getCarrierKey(carrier, subCarrier);
    }

    public static String getTkIdx(Carrier carrier, Carrier subCarrier) {
        return getCarrierKey(carrier, subCarrier);
    }

    public static String getTicketIndex(Carrier carrier, Carrier subCarrier) {
        return getCarrierKey(carrier, subCarrier);
    }

    public static String getTelecomIdx(Carrier carrier, Carrier subCarrier) {
        return getCarrierKey(carrier, subCarrier);
    }

    public String getDisplayName() {
        return getLabel();
    }

    public int getIconRes() {
        return getLogoRes();
    }

    public static boolean isSk(Carrier carrier) {
        return isSkGroup(carrier);
    }

    public static boolean isSkFamily(Carrier carrier) {
        return isSkGroup(carrier);
    }

    public static boolean isSpecial(Carrier carrier) {
        return isSkGroup(carrier);
    }

    public static boolean supportsCard(Carrier carrier) {
        return isMainCarrier(carrier);
    }

    public static boolean usesMainData(Carrier carrier) {
        return isMainCarrier(carrier);
    }

    /** Wired forms ask for the customer's details only for carriers with forms of their own. */
    public static boolean isInfoRequired(Carrier carrier) {
        return isSupported(carrier);
    }

    /** The address of the carrier's logo, as image loaders take it (the app's own drawable). */
    public String getLogoUrl() {
        return "android.resource://sjw.core.monkeysphone/" + logoRes;
    }

    /** The address of the small logo shown when this carrier is the network under another one. */
    public String getImageUrl() {
        return "android.resource://sjw.core.monkeysphone/" + subLogoRes;
    }

    /** The carrier and sub carrier (null but for Hello) of a server code, as getCarrierKey makes it. */
    public static Carrier[] fromCarrierKey(String key) {
        if (HELLO_LG_CODE.equals(key)) {
            return new Carrier[]{Hello, LG};
        }
        for (Carrier carrier : values()) {
            if (carrier.code.equals(key)) {
                return new Carrier[]{carrier, carrier == Hello ? KT : null};
            }
        }
        return new Carrier[]{null, null};
    }
}
