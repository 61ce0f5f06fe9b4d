package sjw.core.monkeysphone.ui.screen.supportpricechange

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow

/** The support-price change screen's shared state: the request to go back to the change list. */
class PriceChangeViewModel : ViewModel() {
    private val backEvents = Channel<Unit>(Channel.CONFLATED)
    val backToList = backEvents.receiveAsFlow()

    fun backToChangeList() {
        backEvents.trySend(Unit)
    }
}
