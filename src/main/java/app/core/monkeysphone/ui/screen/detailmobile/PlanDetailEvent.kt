package app.core.monkeysphone.ui.screen.detailmobile

import common.TelecomEventState
import discount.DiscountState

/** One-off events PlanDetailViewModel sends the mobile consultation screen. */
sealed class PlanDetailEvent {
    /** The M-Care+ refresh button and the M-Care+ row. */
    data class UpdateMcareButton(val isRefreshVisible: Boolean, val isMcareVisible: Boolean) : PlanDetailEvent()

    /** The card purchase banner to show again. */
    data class ShowBanner(val state: DiscountState) : PlanDetailEvent()

    /** The carrier event already loaded, to show again. */
    data class ShowTelecomEvent(val state: TelecomEventState) : PlanDetailEvent()

    /** The insurance dialog to open, new or old. */
    data class ShowInsuranceDialog(val isNewDialog: Boolean) : PlanDetailEvent()
}
