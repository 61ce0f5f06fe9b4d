package app.model

/** The state of one load of a screen: not started, running, done with its value, or failed. */
sealed class FeatureState<out T> {
    object Idle : FeatureState<Nothing>()

    object Loading : FeatureState<Nothing>()

    data class Success<T>(val value: T) : FeatureState<T>()

    data class Failure(val error: Throwable) : FeatureState<Nothing>()
}
