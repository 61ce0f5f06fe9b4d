package app.core.monkeysphone.ui.screen.detailmobile

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import app.mcare.McareApiEntryPoint
import data.banner.BannerRepository
import data.card.CardRepository
import data.config.RemoteConfigRepository
import data.danmal.RenewalDanmalRepository
import data.halbu.StandardHalbuYakjungRepository
import dagger.hilt.android.EntryPointAccessors
import java.time.LocalDate
import java.time.ZoneId
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import telecom.Carrier

/**
 * The plan-change consultation's math (요금제 변경 상담): the device support kept after some paid
 * months, by carrier, and the months left until a date.
 */
@RunWith(RobolectricTestRunner::class)
class PlanDetailViewModelTest {
    private fun viewModel(telecom: Carrier): PlanDetailViewModel {
        val ctx = RuntimeEnvironment.getApplication()
        val api = EntryPointAccessors.fromApplication(ctx, McareApiEntryPoint::class.java).mobileServiceApi()
        val vm = PlanDetailViewModel(CardRepository(api), RemoteConfigRepository(), BannerRepository(api, ctx),
            StandardHalbuYakjungRepository(api), RenewalDanmalRepository(api), SavedStateHandle(mapOf("telecom" to telecom)))
        shadowOf(Looper.getMainLooper()).idle()
        return vm
    }

    @Test
    fun supportShrinksWithTheMonthsLeftAfterTheFirstSixMonths() {
        // Within six paid months: 10000 × (100 − 40) / 100.
        assertEquals(6000, viewModel(Carrier.KT).calculateMonthlyDiscount(100, 40, 10000, 6, 24))
        // After them, the reduction 4000 shrinks with the months left: 10000 − 4000 × 12/18.
        assertEquals(7333, viewModel(Carrier.KT).calculateMonthlyDiscount(100, 40, 10000, 12, 24))
        // SKT keeps only the reduced share, itself shrinking: 10000 × 0.6 × 12/18.
        assertEquals(4000, viewModel(Carrier.SKT).calculateMonthlyDiscount(100, 40, 10000, 12, 24))
        // A share that would go below zero is 0.
        assertEquals(0, viewModel(Carrier.SKT).calculateMonthlyDiscount(100, 140, 10000, 3, 24))
    }

    @Test
    fun aTwelveMonthScheduleHasTheDiscountsFirstPeriod() {
        // UMobi on 12 months: 3 months at 10000 × 60/100, then each month as the discount gives it.
        val vm = viewModel(Carrier.UMobi)
        val rows = vm.buildPaymentSchedule(100, 40, 10000, 12)
        assertEquals(10, rows.size)
        assertEquals("3개월 이내", rows[0].period)
        assertEquals("6,000", rows[0].price)
        assertEquals("4개월 째", rows[1].period)
        assertEquals("6,444", rows[1].price)
        assertEquals(6444, vm.calculateMonthlyDiscount(100, 40, 10000, 4, 12))
    }

    @Test
    fun monthsUntilADateCountTheSameDayAsAMonthMore() {
        val vm = viewModel(Carrier.SKT)
        val today = LocalDate.now(ZoneId.of("Asia/Seoul"))
        val inTwoMonths = today.plusMonths(2)
        val text = "${inTwoMonths.year - 2000}년 ${inTwoMonths.monthValue}월 ${inTwoMonths.dayOfMonth}일"
        assertEquals(if (inTwoMonths.dayOfMonth == today.dayOfMonth) 3 else 2, vm.getMonthsSince(text))
        val past = today.minusDays(1)
        assertEquals(0, vm.getMonthsSince("${past.year - 2000}년 ${past.monthValue}월 ${past.dayOfMonth}일"))
    }
}
