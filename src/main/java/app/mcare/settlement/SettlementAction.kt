/*
 * Requests the settlement screen sends its view model: reloading and paging the list, choosing or
 * stepping the month, opening related screens and loading a guide.
 */
package app.mcare.settlement

/** What the settlement screen asks of SettlementViewModel. */
sealed interface SettlementAction {
    /**
     * With no arguments, asks for the first page of 30.
     */
    data class RefreshList(val page: Int = 1, val pageSize: Int = 30) : SettlementAction
    data class SelectMonth(val index: Int) : SettlementAction
    data object PreviousMonth : SettlementAction
    data object NextMonth : SettlementAction
    data object LoadNextPage : SettlementAction
    data object OpenCertificates : SettlementAction
    data object OpenBankAccount : SettlementAction
    data object OpenBizInfo : SettlementAction
    data class LoadGuide(val memberCode: String) : SettlementAction
    data object OpenAccountInfo : SettlementAction
    data object CheckOpenSettlement : SettlementAction
}
