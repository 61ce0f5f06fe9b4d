package ui.standarddialog

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.R
import app.mcare.McareApiEntryPoint
import app.model.RowItem
import dagger.hilt.android.EntryPointAccessors
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import telecom.Carrier

/** What the standard-months dialog shows: a row per carrier, in its rows' order (empty until loaded). */
data class HalbuYakjungState(val items: List<RowItem> = emptyList())

/** One-off effects of the standard-months dialog. */
sealed class SideEffect {
    object Show : SideEffect()
    object Dismiss : SideEffect()
    object Initialized : SideEffect()
    object Saved : SideEffect()
}

/** A message shown in a dialog. */
class ShowMessage(val text: String) : SideEffect()

/** A message shown as a toast. */
class MobileAction(val text: String) : SideEffect()

/**
 * The member's standard installment months (할부개월) and contract months (선택약정) at each carrier
 * (MobileCustomSetup): loaded when the dialog opens, changed row by row, saved one carrier at a
 * time. A row the member never set shows the defaults, 24 months each.
 */
class AuthCodeGenerator(application: Application, handle: SavedStateHandle) : AndroidViewModel(application) {
    private class Setup(val installment: String, val installmentPosition: Int, val contract: String, val contractPosition: Int)

    private val api = EntryPointAccessors.fromApplication(application, McareApiEntryPoint::class.java).mobileServiceApi()
    private val memberIdx: String = handle[factory()] ?: ""
    private val state = MutableStateFlow(HalbuYakjungState())
    private val effects = Channel<SideEffect>(Channel.BUFFERED)
    private val setups = ROWS.map { defaultSetup(it.first) }.toMutableList()

    init {
        load()
    }

    fun items(): StateFlow<HalbuYakjungState> = state

    fun sideEffects(): Flow<SideEffect> = effects.receiveAsFlow()

    /** The installment months picked (value, its place in the carrier's list) for the row idx. */
    fun selectCarrier(value: String, idx: Int, position: Int) {
        setups[idx] = Setup(value, position, setups[idx].contract, setups[idx].contractPosition)
        publish()
    }

    /** The contract months picked (value, its place in the list) for the row idx. */
    fun selectInstallment(value: String, idx: Int, position: Int) {
        setups[idx] = Setup(setups[idx].installment, setups[idx].installmentPosition, value, position)
        publish()
    }

    fun resetStandardRow(idx: Int, carrier: Carrier) {
        setups[idx] = defaultSetup(carrier)
        publish()
        effects.trySend(SideEffect.Initialized)
    }

    fun reset() {
        ROWS.forEachIndexed { idx, (carrier, _) -> setups[idx] = defaultSetup(carrier) }
        publish()
        effects.trySend(SideEffect.Initialized)
    }

    /** Sends every row, one carrier at a time; Saved once all are kept. */
    fun save() {
        viewModelScope.launch {
            effects.send(SideEffect.Show)
            try {
                ROWS.forEachIndexed { idx, (carrier, subCarrier) ->
                    val s = setups[idx]
                    api.saveCustomSetupData(memberIdx, Carrier.getCarrierKey(carrier, subCarrier),
                        s.installment, s.installmentPosition.toString(), s.contract, s.contractPosition.toString())
                }
                effects.send(SideEffect.Dismiss)
                effects.send(SideEffect.Saved)
            } catch (e: Exception) {
                effects.send(SideEffect.Dismiss)
                effects.send(MobileAction("저장 중 오류가 발생하였습니다. 다시 시도해주세요."))
            }
        }
    }

    private fun load() {
        viewModelScope.launch {
            effects.send(SideEffect.Show)
            try {
                val saved = api.listCustomSetupData(memberIdx).data?.list.orEmpty()
                ROWS.forEachIndexed { idx, (carrier, subCarrier) ->
                    val row = saved.firstOrNull { it.telecomIdx == Carrier.getCarrierKey(carrier, subCarrier) }
                    if (row != null && !row.installmentMonth.isNullOrEmpty() && !row.contractMonth.isNullOrEmpty()) {
                        setups[idx] = Setup(row.installmentMonth, row.installmentPosition?.toIntOrNull() ?: 0,
                            row.contractMonth, row.contractPosition?.toIntOrNull() ?: 0)
                    }
                }
                effects.send(SideEffect.Dismiss)
            } catch (e: Exception) {
                effects.send(SideEffect.Dismiss)
                effects.send(ShowMessage("저장된 데이터를 불러올 수 없습니다."))
            }
            publish()
        }
    }

    private fun publish() {
        state.value = HalbuYakjungState(setups.map { RowItem(it.installment, it.contract) })
    }

    /** 24 months of installments (at its place in the carrier's list) and a 24-month contract. */
    private fun defaultSetup(carrier: Carrier): Setup {
        val options = getApplication<Application>().resources.getStringArray(
            when (carrier) {
                Carrier.SKT -> R.array.default_carrier_items
                Carrier.KT -> R.array.default_plan_items
                Carrier.LG -> R.array.default_etc_items
                else -> R.array.default_planhello_items
            }
        )
        return Setup(DEFAULT_MONTHS, options.indexOf(DEFAULT_MONTHS), DEFAULT_MONTHS, 0)
    }

    companion object {
        private const val DEFAULT_MONTHS = "24개월"

        /** The dialog's rows: carrier and sub carrier, in the order of HalbuYakjungDialog.bindRows. */
        private val ROWS = listOf(
            Carrier.SKT to null, Carrier.KT to null, Carrier.LG to null, Carrier.Telink to null,
            Carrier.MMobile to null, Carrier.UMobi to null, Carrier.Hello to Carrier.KT,
            Carrier.Hello to Carrier.LG, Carrier.Skylife to null,
        )

        /** The argument that carries the member's index (m_idx). */
        fun factory(): String = "MCS_m_idx"
    }
}
