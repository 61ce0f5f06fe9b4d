package app.base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * A view model that sends one-off effects (loading, messages, navigation) of type E to its
 * screen: each effect sent on effectChannel reaches the screen once, through effects.
 */
abstract class BaseViewModel<E> : ViewModel() {
    protected val effectChannel = Channel<E>(Channel.BUFFERED)
    val effects: Flow<E> = effectChannel.receiveAsFlow()

    /** A handler that runs block in the view model's scope for an uncaught failure. */
    protected fun exceptionHandler(block: suspend (CoroutineContext, Throwable) -> Unit): CoroutineExceptionHandler =
        CoroutineExceptionHandler { context, throwable ->
            viewModelScope.launch { block(context, throwable) }
        }

    /** The names the view models send their effects by. */
    protected val uiEventSink: Channel<E> get() = effectChannel
    protected val eventChannel: Channel<E> get() = effectChannel
}
