package app.mcare

/** One-off effects of StoreRegistrationViewModel on the commission/performance dialog. */
sealed interface StoreRegistrationEffect {
    data object ShowDialog : StoreRegistrationEffect
    data object DismissDialog : StoreRegistrationEffect
    data class ShowToast(val message: String) : StoreRegistrationEffect
    data object ShowSettlement : StoreRegistrationEffect
    data object ShowEmptySettlement : StoreRegistrationEffect
    data object ShowSalesPerformance : StoreRegistrationEffect
}

/** What the commission/performance dialog asks of StoreRegistrationViewModel. */
sealed interface StoreRegistrationAction {
    class Refresh : StoreRegistrationAction
    data object McareDetailClick : StoreRegistrationAction
    data object ProgressDetailClick : StoreRegistrationAction
}
