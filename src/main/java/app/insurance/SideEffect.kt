package app.insurance

/** What the plan picker's view model asks its sheet to do once. */
sealed interface SideEffect {
    data object ShowLoading : SideEffect
    data object HideLoading : SideEffect
    data class ShowError(val message: String) : SideEffect
}
