/*
 * Builds promotion requests, with the type choosing the label for the mobile list or the cable
 * detail; this class adds no response handling.
 */
package app.consulting;

import android.content.Context;

import app.util.LabelStrings;

/**
 * Request: Mobile promotion list and cable promotion detail.
 */
public abstract class PromotionAction extends BaseConnector {

    public enum PromotionType {
        MOB_PROMOTION_LIST,
        CAB_PROMOTION_VIEW
    }

    public PromotionAction(Context context, PromotionType type) {
        super(context, LabelStrings.getPromotionLabel(context, type));
    }
}
