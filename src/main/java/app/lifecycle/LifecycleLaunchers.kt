package app.lifecycle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/** Starts coroutines tied to a screen's lifecycle for the Java screens. */
object LifecycleLaunchers {

    /** Hands every value of the flow to the action while the owner is started. */
    @JvmStatic
    fun <T> observe(owner: LifecycleOwner, flow: Flow<T>, action: suspend (T) -> Unit) {
        owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                flow.collect { action(it) }
            }
        }
    }

    /** observe under the name the Kotlin dialogs call it by. */
    @JvmStatic
    fun <T> collectFlow(owner: LifecycleOwner, flow: Flow<T>, action: suspend (T) -> Unit) = observe(owner, flow, action)
}
