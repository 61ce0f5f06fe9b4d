/*
 * Keeps the schedule dialog's three period editors in one ScheduleUiState, exposed read-only as a
 * StateFlow, and keeps the opening date in a flow of its own. Every edit goes through
 * MutableStateFlow.update with copy. So each change emits a new state, and concurrent edits retry
 * instead of overwriting one another.
 */
package app.schedule

import androidx.lifecycle.ViewModel
import app.viewmodel.ScheduleState
import java.util.Calendar
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/** The three kept-line periods of the schedule dialog. */
data class ScheduleUiState(
    val mobileStop: ScheduleState = ScheduleState(),
    val cableStop: ScheduleState = ScheduleState(),
    val cableProduct: ScheduleState = ScheduleState()
)

/** Holds the periods being edited and the opening date they count from. */
class ScheduleViewModel : ViewModel() {
    private val _uiState = MutableStateFlow(ScheduleUiState())
    val uiState: StateFlow<ScheduleUiState> = _uiState.asStateFlow()

    private val _openingDate = MutableStateFlow<Calendar?>(null)
    val openingDate: StateFlow<Calendar?> = _openingDate.asStateFlow()

    /**
     * One Calendar instance is shared by the openingDate flow and all three periods. Changing it
     * in place would change all of them without emitting a new state.
     */
    fun setOpeningDate(date: Calendar) {
        _openingDate.value = date
        _uiState.update {
            it.copy(
                mobileStop = it.mobileStop.copy(openingDate = date),
                cableStop = it.cableStop.copy(openingDate = date),
                cableProduct = it.cableProduct.copy(openingDate = date)
            )
        }
    }

    fun setDailyMode(field: StopField, daily: Boolean) = change(field) { it.copy(daily = daily) }

    /**
     * The day and month stay as the text typed, with no parsing or range check, so "" or "31" is
     * stored as given.
     */
    fun setDayNumber(field: StopField, number: String) = change(field) { it.copy(day = number) }

    fun setMonthNumber(field: StopField, number: String) = change(field) { it.copy(month = number) }

    /**
     * The when is exhaustive over StopField. A new StopField value will not compile until it gets
     * a branch here.
     */
    private fun change(field: StopField, edit: (ScheduleState) -> ScheduleState) {
        _uiState.update {
            when (field) {
                StopField.MOBILE_STOP -> it.copy(mobileStop = edit(it.mobileStop))
                StopField.CABLE_STOP -> it.copy(cableStop = edit(it.cableStop))
                StopField.CABLE_PRODUCT -> it.copy(cableProduct = edit(it.cableProduct))
            }
        }
    }
}
