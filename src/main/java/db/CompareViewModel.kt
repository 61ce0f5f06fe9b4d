package db

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.mcare.McareApiEntryPoint
import dagger.hilt.android.EntryPointAccessors
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import telecom.Carrier

/** The month choice the member set as default for a carrier ("24개월"). */
class MonthSelection(val monthLabel: String)

/** A slot of the price comparison gets the member's default months. */
class SlotEvent(val slotIndex: Int, val selection: MonthSelection)

/** Where the last default-months request of a slot stands. */
class CompareUpdate(val slotIndex: Int, val loading: Boolean, val error: Throwable? = null)

/** Collects compare updates the screen does not show. */
class NoOpCallback : FlowCollector<CompareUpdate> {
    override suspend fun emit(value: CompareUpdate) {}
}

/**
 * The price comparison's requests: when a slot gets a carrier, the member's default installment
 * months at that carrier (MobileCustomSetup) are asked for and handed to the slot.
 */
class CompareViewModel(application: Application) : AndroidViewModel(application) {
    private val slots = MutableSharedFlow<SlotEvent>(extraBufferCapacity = 8)
    private val updates = MutableStateFlow(CompareUpdate(-1, false))

    fun slotLiveData(): Flow<SlotEvent> = slots

    fun compareLiveData(): Flow<CompareUpdate> = updates

    fun requestCompare(slotIndex: Int, memberIdx: String?, carrier: Carrier?, secondCarrier: Carrier?) {
        val api = EntryPointAccessors.fromApplication(getApplication<Application>(), McareApiEntryPoint::class.java).mobileServiceApi()
        updates.value = CompareUpdate(slotIndex, true)
        viewModelScope.launch {
            try {
                val setup = api.listSetupOnce(Carrier.getCarrierKey(carrier, secondCarrier) ?: "", memberIdx ?: "").data
                val months = setup?.installmentMonth
                if (!months.isNullOrEmpty()) {
                    slots.emit(SlotEvent(slotIndex, MonthSelection(months + "개월")))
                }
                updates.value = CompareUpdate(slotIndex, false)
            } catch (e: Exception) {
                updates.value = CompareUpdate(slotIndex, false, e)
            }
        }
    }
}
