package common

import app.plan.DiscountMode

/** A one-off error message for the screen. */
data class ShowErrorEvent(val message: String)

/** A one-off message for the screen. */
data class ShowMessageEvent(val message: String)

/**
 * The carrier event (단말 리뉴얼 혜택) loaded for a device: the item the server answered and the
 * discount mode it was asked for. Null items mean nothing was loaded yet.
 */
data class TelecomEventState(val selectedItems: Any? = null, val discountMode: DiscountMode? = null)
