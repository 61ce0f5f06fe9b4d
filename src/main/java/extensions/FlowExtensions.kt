package extensions

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * Collects the flow while the fragment's view is started, handing each value to action on the
 * main thread; collection stops with the view.
 */
fun <T> Fragment.observe(data: Flow<T>, action: (T) -> Unit) {
    viewLifecycleOwner.lifecycleScope.launch {
        viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            data.collect { action(it) }
        }
    }
}

/**
 * Collects the flow while the owner (an activity) is started, handing each value to action on
 * the main thread.
 */
fun <T> LifecycleOwner.observe(data: Flow<T>, action: (T) -> Unit) {
    lifecycleScope.launch {
        repeatOnLifecycle(Lifecycle.State.STARTED) {
            data.collect { action(it) }
        }
    }
}
