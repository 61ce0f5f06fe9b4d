package mcare.salesperformance

/** What the sales performance detail asks of SalesPerformViewModel. */
sealed interface SalesPerformEvent {
    class Load : SalesPerformEvent
    data object LoadMore : SalesPerformEvent
    data object StoreNameClick : SalesPerformEvent
    data object StoreSearchClick : SalesPerformEvent
    data object CloseClick : SalesPerformEvent
}

/** One-off effects of SalesPerformViewModel on the sales performance detail. */
sealed interface InsuranceViewModel {
    data object ShowLoading : InsuranceViewModel
    data object HideLoading : InsuranceViewModel
    data class ShowToast(val message: String) : InsuranceViewModel
    data object NavigateBack : InsuranceViewModel
    data object ShowRegistrationDialog : InsuranceViewModel
    data object ShowStoreSearchDialog : InsuranceViewModel
}
