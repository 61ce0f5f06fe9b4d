package lifecycle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * Collects a view model's flows from Java screens while the screen is started: each value goes to
 * the handler (a suspending one, or a plain callback).
 */
object FlowObserver {

    fun interface ValueCallback<T> {
        fun onValue(value: T)
    }

    @JvmStatic
    fun <T> collect(owner: LifecycleOwner, flow: Flow<T>, handler: suspend (T) -> Any?) {
        owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                flow.collect { handler(it) }
            }
        }
    }

    @JvmStatic
    fun <T> collectValue(owner: LifecycleOwner, flow: Flow<T>, callback: ValueCallback<T>) {
        owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                flow.collect { callback.onValue(it) }
            }
        }
    }
}
