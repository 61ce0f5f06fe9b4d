package plan

/**
 * The state of a lookup the screen waits on: not started, under way with nothing yet, loaded with
 * its data, or failed with its error.
 */
sealed class ContractState {
    object Idle : ContractState()
    object Empty : ContractState()
    data class Loaded(val data: Any?) : ContractState()
    data class Failed(val error: Throwable?) : ContractState()
}
