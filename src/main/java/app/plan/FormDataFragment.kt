package app.plan

/**
 * The state of one piece of a screen's work (a load, a save...): not started, running, done with
 * its data, or failed with its error.
 */
sealed class FormDataFragment {
    object Idle : FormDataFragment()

    object Loading : FormDataFragment()

    data class Success(val data: Any?) : FormDataFragment()

    data class Error(val error: Throwable) : FormDataFragment()
}
