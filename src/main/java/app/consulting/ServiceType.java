package app.consulting;

import android.content.Context;

import app.util.LabelStrings;

/**
 * Request: Service guides (life services, printing, penalties, eSIM and others): categories and full lists.
 */
public abstract class ServiceType extends BaseConnector {

    public enum ServiceScope {
        CATEGORY,
        ALL
    }

    public enum ServiceKind {
        LIFE_SERVICE,
        PRINT,
        PENALTY_MOBILE,
        PENALTY_CABLE,
        E_SIM
    }

    public ServiceType(Context context, ServiceScope scope, ServiceKind kind) {
        super(context, LabelStrings.getServiceTypeLabel(context, scope, kind));
    }
}
