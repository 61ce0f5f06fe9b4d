package helper

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/** Collection of a flow while its owner is started, for Java callers. */
object LifecycleLaunchers {
    /** Hands each value to block, a suspending function seen from Java (value, continuation). */
    @JvmStatic
    fun <T> collectSuspending(owner: LifecycleOwner, flow: Flow<T>, block: Function2<T, kotlin.coroutines.Continuation<Unit>, Any?>) {
        owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                flow.collect { value -> kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn<Unit> { cont -> block(value, cont) } }
            }
        }
    }

    @JvmStatic
    fun <T> collectWith(owner: LifecycleOwner, flow: Flow<T>, collector: FlowCollector<T>) {
        owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                flow.collect(collector)
            }
        }
    }
}
