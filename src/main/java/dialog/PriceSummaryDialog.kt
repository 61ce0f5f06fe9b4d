/*
 * Collects the same argument keys through Builder setters instead of PriceInputDialog.create, and
 * shows them with the inherited buildContent and its buttons.
 */
package dialog

import android.os.Bundle
import app.plan.JoinType
import app.plan.NetworkType
import device.Platform
import telecom.Carrier

/**
 * The insurance (care) option picker in its older form, built from the device's network type; it
 * picks like PriceInputDialog.
 */
class PriceSummaryDialog : PriceInputDialog() {
    class Builder(carrier: Carrier?, planType: Carrier?, phoneOS: Platform?) {
        private val args = Bundle().apply {
            putSerializable("carrier", carrier)
            putSerializable("planType", planType)
            putSerializable("phoneOS", phoneOS)
        }

        /**
         * The only place the phoneType line gets its value; PriceInputDialog.create never puts it.
         */
        fun setPhoneType(phoneType: NetworkType?) = args.putSerializable("phoneType", phoneType)
        fun setBadge(badge: String?) = args.putString("badge", badge)
        fun setLgAvailable(lgAvailable: Boolean) = args.putBoolean("lgAvailable", lgAvailable)
        fun setAddonCode(addonCode: String?) = args.putString("addonCode", addonCode)
        fun setSignupType(signupType: JoinType?) = args.putSerializable("signupType", signupType)
        fun setServiceName(serviceName: String?) = args.putString("serviceName", serviceName)
        fun setPlanLabel(planLabel: String?) = args.putString("planLabel", planLabel)
        fun setPlanPrice(planPrice: Int) = args.putInt("planPrice", planPrice)

        /**
         * Keys left unset read as null, or as 0 for planPrice and false for lgAvailable.
         * discountInfo is never set here, so its line never shows.
         */
        fun build() = PriceSummaryDialog().apply { arguments = args }
    }
}
