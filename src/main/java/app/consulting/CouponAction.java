/*
 * Requests coupon listing, use, gifting or deletion; the type only selects the address through
 * LabelStrings, and the answer keeps the common parse.
 */
package app.consulting;

import android.content.Context;

import app.util.LabelStrings;

/**
 * Request: Coupons: list, use, gift and delete.
 */
public abstract class CouponAction extends BaseConnector {

    public enum CouponType {
        COUPON_LIST,
        COUPON_ARR_USE,
        COUPON_GIFT,
        COUPON_DELETE
    }

    public CouponAction(Context context, CouponType type) {
        super(context, LabelStrings.getCouponLabel(context, type));
    }
}
