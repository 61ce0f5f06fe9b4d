package calc;

import java.util.ArrayList;

import telecom.Carrier;

/**
 * What a discount calculator (the 결합할인 dialogs) saved on the plan: the carrier it was worked
 * out for, the code suffix that marks its discount name, and the extra options chosen in it.
 */
public class BaseCalcData {
    private Carrier carrier;
    private String codeSuffix;
    private ArrayList extraOptions;

    public BaseCalcData(Carrier carrier, String codeSuffix) {
        this.carrier = carrier;
        this.codeSuffix = codeSuffix;
    }

    public Carrier getCarrier() {
        return carrier;
    }

    public void setCarrier(Carrier carrier) {
        this.carrier = carrier;
    }

    public String getCodeSuffix() {
        return codeSuffix;
    }

    public ArrayList getExtraOptions() {
        return extraOptions;
    }

    public void setExtraOptions(ArrayList extraOptions) {
        this.extraOptions = extraOptions;
    }
}
