package app.pririvo

import app.date.PriceDate
import app.spec.SupportInfo
import telecom.Carrier

/** The one-off requests of the support-price detail screen's view model to its screen. */
sealed class PlanOption {
    class ShowSupportDialog(val mobileInfo: SupportInfo?) : PlanOption()

    class ShowDanmalPicker(val mainCarrier: Carrier, val subCarrier: Carrier, val spare: Spare, val presetDanmalId: String) : PlanOption()

    class ShowSubtelTypePicker(val danmalCode: String) : PlanOption()

    class ShowSubtelPicker(val carrier: Carrier, val danmalCode: String) : PlanOption()

    class ShowCalendarPicker(val priceDate: PriceDate, val startDate: String, val endDate: String) : PlanOption()

    class ShowDanmalToast(val danmalCode: String) : PlanOption()

    /** The member's standard plans the device picker prices with (4G, 5G plan index). */
    class Spare(val spareOnly: String, val subSpareCompId: String)
}
