/*
 * Builds the consulting form request. It collects the option numbers to send, the carrier key and,
 * when set, the plan kind, and it routes results to the caller's ApiCallback through
 * ConsultingRequest. setNetworkType must be called before createRequest for PCG_type to be sent.
 */
package app.util;

import android.content.Context;

import java.util.HashSet;
import java.util.Set;

import app.consulting.ApiCallback;
import app.consulting.FormAction;
import app.plan.BasePlanSummary;
import app.plan.PlanOffer;

import telecom.Carrier;

public final class ConsultingRequestFactory extends AbstractLoginRequest {
    private final Context context2;
    private final Carrier subTelecom;
    private final Carrier telecom;
    private final int[] phoneIndexes;

    public ConsultingRequestFactory(Context context, Carrier telecom, Carrier subTelecom, int[] phoneIndexes) {
        super(context, telecom);
        this.context2 = context;
        this.telecom = telecom;
        this.subTelecom = subTelecom;
        this.phoneIndexes = phoneIndexes;
    }

    @Override
    protected boolean usesForm() {
        return true;
    }

    @Override
    public FormAction createRequest(Context context, ApiCallback callback) {
        // Entries of phoneIndexes equal to -1 are skipped, 10 and 12 are always added, and the set
        // drops duplicates, so the set never ends up empty.
        Set idSet = new HashSet();
        int[] iArr = this.phoneIndexes;
        if (iArr != null) {
            for (int it2 : iArr) {
                if (it2 != -1) {
                    idSet.add(Integer.valueOf(it2));
                }
            }
        }
        idSet.add(10);
        idSet.add(12);
        FormAction request = new ConsultingRequest(context, callback, usesForm(), FormAction.FormListMode.CONSULTING);

        if (!idSet.isEmpty()) {
            // Set text such as [3, 10, 12] becomes 3,10,12; the order follows the HashSet's
            // iteration, not the order of phoneIndexes.
            String value = idSet.toString();
            if (value.length() > 0) {
                // strip the surrounding brackets and spaces of the set's text
                String substring = value.substring(1, value.length() - 1);
                value = substring.replace(" ", "");
            }
            request.putParam("PCG_option_num", value);
        }
        request.putParam("PCG_tk_idx", Carrier.getCarrierKey(this.telecom, this.subTelecom));
        BasePlanSummary summary = this.networkType;
        if (summary != null) {
            // PlanOffer summaries count as MOBILE and any other summary as CABLE; with no summary
            // the parameter is left out.
            request.putParam("PCG_type", summary instanceof PlanOffer ? "MOBILE" : "CABLE");
        }
        return request;
    }

    public final void setNetworkType(BasePlanSummary networkType) {
        this.networkType = networkType;
    }

    private BasePlanSummary networkType;
}
