package app.mcare

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import app.mcare.settlement.McareSettlementDialogFragment
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import mcare.MobileInfoDialog
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import sjw.core.monkeysphone.R
import start.MainMenuPath
import stubs.server.StandInRule
import stubs.server.StandInRule.await

/** M케어플러스 from the main menu: the store registered, then its sales and settlement by month. */
@RunWith(RobolectricTestRunner::class)
class SettlementFromMainMenuTest {
    @get:Rule
    val standIn = StandInRule()

    // The default view-model factory keeps the first test's Application in a static; each test
    // has its own.
    @Before
    fun forgetEarlierApplication() = ViewModelProvider.AndroidViewModelFactory::class.java
        .getDeclaredField("sInstance").run { isAccessible = true; set(null, null) }

    /**
     * Formats the month a given number of months before now as yyyyMM. 0 gives the current month
     * and 1 the month before, and Calendar moves back across a year boundary when needed.
     */
    private fun ym(monthsAgo: Int): String =
        SimpleDateFormat("yyyyMM", Locale.getDefault()).format(Calendar.getInstance().apply { add(Calendar.MONTH, -monthsAgo) }.time)

    /**
     * Only a resumed fragment counts, so one that is added but not yet resumed is skipped; the
     * first match in the manager's list wins.
     */
    private inline fun <reified T : Fragment> FragmentManager.find(): T? = fragments.filterIsInstance<T>().firstOrNull { it.isResumed }

    /**
     * Searches depth-first for a TextView whose text equals the string exactly. A leaf that
     * neither matches nor is a ViewGroup yields null, and the first match in child order is
     * returned.
     */
    private fun View.withText(text: String): View? =
        if (this is TextView && this.text.toString() == text) this
        else (this as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { group.getChildAt(it).withText(text) } }

    @Test
    fun eachSettlementMonthShowsItsOwnFiguresAndThePayoutAccount() {
        val main = MainMenuPath.main(standIn)
        main.findViewById<View>(R.id.btn_mcare_plus)!!.performClick()
        await { main.supportFragmentManager.find<MobileInfoDialog>() != null }
        val menu = main.supportFragmentManager.find<MobileInfoDialog>()!!
        menu.requireView().withText("판매점 등록")!!.performClick()
        await { main.supportFragmentManager.find<McareDialog>() != null }
        val store = main.supportFragmentManager.find<McareDialog>()!!
        // The number is entered with dashes, and the server is expected to keep the digits only,
        // as the assertion below checks.
        store.requireView().requireViewById<EditText>(R.id.mcare_store_biz_no).setText("123-45-67890")
        store.requireView().requireViewById<View>(R.id.mcare_store_register).performClick()
        // Waiting for the registration dialog to leave its fragment manager marks the end of
        // registration.
        await { !store.isAdded }
        assertEquals("1234567890", standIn.server().mcare().storeOf("101"))

        menu.requireView().withText("판매 실적 · 정산")!!.performClick()
        await { main.supportFragmentManager.find<CommissionPerformanceDialog>() != null }
        val performance = main.supportFragmentManager.find<CommissionPerformanceDialog>()!!
        await { performance.requireView().requireViewById<TextView>(R.id.tv_current_month_count).text.toString() == "당월 3건" }
        performance.requireView().requireViewById<View>(R.id.btn_progress_container_detail).performClick()
        // The settlement dialog is a child of the performance dialog, so it is looked up in that
        // dialog's childFragmentManager, not the activity's.
        await { performance.childFragmentManager.find<McareSettlementDialogFragment>() != null }
        val settlement = performance.childFragmentManager.find<McareSettlementDialogFragment>()!!.requireView()
        fun text(id: Int) = settlement.requireViewById<TextView>(id).text.toString()
        // Reads month, payment, settlement amount and certificate count together, so one
        // comparison covers the whole page.
        fun shown() = listOf(text(R.id.tv_month), text(R.id.tv_payment_amount), text(R.id.tv_settle_amount), text(R.id.tv_certificate_count))

        // The pager opens on this month (sales, nothing settled yet); the month before is asked for
        // while this month's rows still load, and the rows shown are the month's own.
        settlement.requireViewById<View>(R.id.btn_prev_month).performClick()
        await { shown() == listOf(ym(1), "44,000원", "40,000원", "2건") }
        // The payout account is read while the month before is shown.
        assertEquals("국민은행 123-456-789 행복폰", text(R.id.tv_bank_account))
        settlement.requireViewById<View>(R.id.btn_prev_month).performClick()
        // Two months back carries half the figures of the month before.
        await { shown() == listOf(ym(2), "22,000원", "20,000원", "1건") }
        settlement.requireViewById<View>(R.id.btn_next_month).performClick()
        settlement.requireViewById<View>(R.id.btn_next_month).performClick()
        // Two steps forward from two months back return to this month, which shows no payment or
        // settlement yet but three certificates.
        await { shown() == listOf(ym(0), "0원", "0원", "3건") }
    }
}
