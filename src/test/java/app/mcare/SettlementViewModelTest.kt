/*
 * Builds a SettlementViewModel directly from repositories over the API taken from a Hilt entry
 * point. It then feeds the view-model settlement lists and actions, and reads its uiState and the
 * one-off effects it emits. A coroutine started on the main dispatcher before each test copies
 * every effect into a list. The scope is cancelled after the test so that the collector does not
 * outlive it.
 */
package app.mcare

import android.os.Looper
import app.assurant.AssurantRepository
import app.mcare.settlement.EventUiAction
import app.mcare.settlement.SettlementAction
import app.mcare.settlement.SettlementViewModel
import dagger.hilt.android.EntryPointAccessors
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SettlementViewModelTest {
    /**
     * Under Robolectric this dispatcher runs on the main looper, so launched work runs only when
     * that looper is idled.
     */
    private val scope = CoroutineScope(Dispatchers.Main)
    private val effects = mutableListOf<EventUiAction>()
    private lateinit var vm: SettlementViewModel

    @Before
    fun setUp() {
        val ctx = RuntimeEnvironment.getApplication()
        val api = EntryPointAccessors.fromApplication(ctx, McareApiEntryPoint::class.java).mobileServiceApi()
        vm = SettlementViewModel(AssurantRepository(api), McareRepository(api, ctx), ctx)
        scope.launch { vm.effects.collect { effects += it } }
        // Idling starts the collector before any test acts, so it is already listening for
        // effects.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @After
    fun tearDown() = scope.cancel()

    private fun ym(monthsAgo: Int): String {
        val cal = Calendar.getInstance().apply { add(Calendar.MONTH, -monthsAgo) }
        return SimpleDateFormat("yyyyMM", Locale.getDefault()).format(cal.time)
    }

    @Test
    fun monthListAddsTheCurrentMonthSortedAndKeepsEachStatusWithItsMonth() {
        val current = SimpleDateFormat("yyyyMM", Locale.getDefault()).format(Date())
        // Sent newest first, with a blank entry between two months.
        vm.updateSettlements(listOf(ym(1), "", ym(3)), listOf("open", "x", "closed"), 0)

        val months = vm.uiState.value.commissionMonths!!.months
        // The blank month is dropped and the rest are sorted oldest first. The current month is
        // appended even though it was not sent.
        assertEquals(listOf(ym(3), ym(1), current), months.map { it.ym })
        // x went with the blank month, each remaining status stays with its month, and the added
        // current month has a blank status.
        assertEquals(listOf("closed", "open", ""), months.map { it.settlementStatus })
        // Index 2 is the current month, the last of the three.
        assertEquals(2, vm.uiState.value.selectedMonthIndex)
    }

    @Test
    fun stepsStopAtEitherEndAndOpenMonthsAreReported() {
        // One month is sent and the current month is added, giving two months at indexes 0 and 1.
        vm.updateSettlements(listOf(ym(1)), listOf("OPEN"), 0)
        vm.onAction(SettlementAction.NextMonth)
        // The test expects this out-of-range index to end on the first month without a message, so
        // the following step back hits the lower end.
        vm.onAction(SettlementAction.SelectMonth(-5))
        vm.onAction(SettlementAction.PreviousMonth)
        // OPEN is the only non-blank status, and the SettlementOpen effect is expected from it.
        vm.onAction(SettlementAction.CheckOpenSettlement)
        // Effects are collected on the main dispatcher, so they reach the list only after this
        // idle.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(0, vm.uiState.value.selectedMonthIndex)
        assertEquals(
            listOf(
                EventUiAction.ShowMessage("다음 월이 없습니다."),
                EventUiAction.ShowMessage("이전 월이 없습니다."),
                EventUiAction.SettlementOpen,
            ),
            effects,
        )
    }
}
