package app.plan;

import org.json.JSONObject;

import telecom.Carrier;

/**
 * One carrier's saved default plans, as the default-plan list (ApiLoadTask LIST) sends them: the
 * carrier pair of its key (MCDP_tk_idx), and the 4G and 5G plan index and name.
 */
public class StandardDalmelinListData {
    private final Carrier carrier;
    private final Carrier subCarrier;
    private final String tag4G;
    private final String text4G;
    private final String tag5G;
    private final String text5G;

    public StandardDalmelinListData(JSONObject row) {
        Carrier[] pair = Carrier.fromCarrierKey(row.optString("MCDP_tk_idx"));
        carrier = pair[0];
        subCarrier = pair[1];
        tag4G = row.optString("MCDP_p_idx_4G");
        text4G = row.optString("MCDP_p_plan_name_4G");
        tag5G = row.optString("MCDP_p_idx_5G");
        text5G = row.optString("MCDP_p_plan_name_5G");
    }

    public Carrier getCarrier() {
        return carrier;
    }

    public Carrier getSubCarrier() {
        return subCarrier;
    }

    public String getTag4G() {
        return tag4G;
    }

    public String getText4G() {
        return text4G;
    }

    public String getTag5G() {
        return tag5G;
    }

    public String getText5G() {
        return text5G;
    }
}
