/*
 * Effects a settlement screen reacts to once: messages, the loading dialog, a guide, navigation
 * targets and whether the settlement is open.
 */
package app.mcare.settlement

/** One-off effects of SettlementViewModel on its screen. */
sealed interface EventUiAction {
    data class ShowMessage(val message: String) : EventUiAction
    data object ShowLoading : EventUiAction
    data object HideLoading : EventUiAction
    /**
     * Carries the guide's title and content for the screen to show.
     */
    data class ShowGuide(val title: String, val content: String) : EventUiAction
    data object NavigateCertificates : EventUiAction
    data object NavigateBankAccount : EventUiAction
    data object NavigateBizInfo : EventUiAction
    data object NavigateAccountInfo : EventUiAction
    data object SettlementOpen : EventUiAction
    data object SettlementClosed : EventUiAction
}
