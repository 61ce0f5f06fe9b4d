package event

import app.core.monkeysphone.ui.screen.detailmobile.UiEvent
import media.PlanDetailMedia
import plan.MediaType

/** A plan detail's request to open its media. */
class DetailEvent(type: MediaType, title: String = "", url: String = "", images: List<String> = emptyList()) :
    PlanDetailMedia(type, title, url, images)

/** A message for the screen to show as a toast. */
class ToastMessage(val message: String) : UiEvent()

/** A failure to report: shown as a toast, and the banner is hidden. */
class ErrorMessage(val message: String) : UiEvent()
