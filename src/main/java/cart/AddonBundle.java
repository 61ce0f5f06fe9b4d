package cart;

import java.util.ArrayList;

/**
 * The add-on rows of every service of the cable screen (one list of add-ons per slot and
 * service), kept with the cart for the print form and the penalty estimate.
 */
public class AddonBundle {
    private final ArrayList[] lists;

    public AddonBundle(ArrayList netItems, ArrayList wifiItems, ArrayList tvItems, ArrayList settopItems, ArrayList tellItems,
            ArrayList tellWorkItems, ArrayList iotPackageItems, ArrayList iotFeeItems, ArrayList iotTerItems, ArrayList cctvItems,
            ArrayList cctvTerItems) {
        lists = new ArrayList[]{netItems, wifiItems, tvItems, settopItems, tellItems, tellWorkItems, iotPackageItems, iotFeeItems,
                iotTerItems, cctvItems, cctvTerItems};
    }
}
