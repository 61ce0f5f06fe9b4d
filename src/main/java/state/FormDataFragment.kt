package state

/** The state of one step of a screen's work: not started, running, done with a value, failed. */
sealed class FormDataFragment {
    object Idle : FormDataFragment()

    /** The step is running. */
    object FormDataBuilder : FormDataFragment()

    data class Saved<T>(val value: T) : FormDataFragment()

    data class Failed(val error: Throwable) : FormDataFragment()
}
