package app.core.monkeysphone.ui.screen.detailmobile

import app.plan.PlanItem
import media.PlanMedia

/** Events the mobile consultation screen acts on (handleUiEvent). */
abstract class UiEvent {
    class LoadingChanged(val loading: Boolean) : UiEvent()
    class PlanMediaRequested(val media: PlanMedia) : UiEvent()
    class PlanItemsRequested(val item: PlanItem) : UiEvent()
    class SectionVisibility(val visible: Boolean) : UiEvent()
}

/** An address picked for the customer (the view model's address stream). */
class AddressEvent(val address: String, val detail: String = "")
