/*
 * Loads the support-price notice and the day's price changes together into one state flow,
 * starting at construction. The notice day comes from adjustDateTime once, and both isSunday and
 * the request date follow from it.
 */
package jalromex

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.mcare.McareApiEntryPoint
import app.plan.FormDataFragment
import dagger.hilt.android.EntryPointAccessors
import extensions.adjustDateTime
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import notice.PriceNotice
import java.time.DayOfWeek
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

/**
 * Loads the daily support-price notice and the day's price changes (of the notice day, see
 * adjustDateTime). Opened as the main screen's popup (argumentKey true) it offers "hide today".
 */
class JalroMexViewModel(application: Application, savedStateHandle: SavedStateHandle) : AndroidViewModel(application) {
    companion object {
        const val argumentKey = "isReplacedNotice"
    }

    /**
     * Evaluated once at construction, so a screen left open past the day boundary keeps the old
     * day.
     */
    private val noticeDay = adjustDateTime(LocalDateTime.now())

    /** No changes are published on Sundays. */
    val isSunday: Boolean = noticeDay.dayOfWeek == DayOfWeek.SUNDAY

    /**
     * Read from the saved-state arguments; an absent value means false.
     */
    val showHideToday: StateFlow<Boolean> = MutableStateFlow(savedStateHandle.get<Boolean>(argumentKey) ?: false)

    private val _noticeState = MutableStateFlow<FormDataFragment>(FormDataFragment.Idle)
    val noticeState: StateFlow<FormDataFragment> = _noticeState

    init {
        load()
    }

    /**
     * Can be called again to retry. Each call publishes Loading first, then Success or Error.
     */
    fun load() {
        val api = EntryPointAccessors.fromApplication(getApplication<Application>(), McareApiEntryPoint::class.java).mobileServiceApi()
        _noticeState.value = FormDataFragment.Loading
        viewModelScope.launch {
            _noticeState.value = try {
                // Missing data falls back to an empty notice or an empty change list, so only an
                // exception gives Error. The two requests run one after the other.
                val notice = api.getGongsiWords().data?.notice ?: PriceNotice()
                // ISO_LOCAL_DATE writes the day as year-month-day with dashes.
                val changes = api.listChulGongEntire(noticeDay.format(DateTimeFormatter.ISO_LOCAL_DATE)).data
                    ?: chulgong.ChulGongListResponse()
                FormDataFragment.Success(PriceNoticeResponse(notice, changes))
            } catch (e: Exception) {
                FormDataFragment.Error(e)
            }
        }
    }
}
