/*
 * Opens CommissionPerformanceDialog inside a bare Robolectric activity after saving a login id, a
 * store name and a business number through ConfigUtils. It then waits for the dialog's figures,
 * which come from the StandInRule server. Each test reads the dialog's text views and progress
 * bar: this month's and last month's sale counts, the bar's percentage and, in one case, the
 * payment amount. The two stores differ in their business numbers, so each test gets its own set
 * of figures.
 */
package app.mcare

import android.os.Looper
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.util.ConfigUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import androidx.lifecycle.ViewModelProvider
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import sjw.core.monkeysphone.R
import stubs.server.StandInRule

@RunWith(RobolectricTestRunner::class)
class CommissionPerformanceDialogTest {
    @get:Rule
    val standIn = StandInRule()

    // The default view-model factory keeps the first test's Application in a static; each test
    // has its own.
    @Before
    fun forgetEarlierApplication() = ViewModelProvider.AndroidViewModelFactory::class.java
        .getDeclaredField("sInstance").run { isAccessible = true; set(null, null) }

    /**
     * Polls up to 500 times, 10 ms apart, and runs pending main-looper tasks each round so that
     * results posted to the main thread are delivered. The final assert fails the test if the
     * condition never held after about five seconds.
     */
    private fun await(done: () -> Boolean) {
        var i = 0
        while (i++ < 500 && !done()) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue(done())
    }

    /**
     * The login and store values are saved before the dialog is created and shown, so they are
     * already stored when it starts. The idle after show lets the fragment reach its view.
     */
    private fun open(storeName: String, bizNo: String): CommissionPerformanceDialog {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        ConfigUtils.saveLoginInfo(activity, "101")
        ConfigUtils.putString(activity, "mcare_store_name", storeName)
        ConfigUtils.putString(activity, "mcare_store_bizno", bizNo)
        val dialog = CommissionPerformanceDialog.create()
        dialog.show(activity.supportFragmentManager, "performance")
        shadowOf(Looper.getMainLooper()).idle()
        return dialog
    }

    /**
     * Reads a TextView by id from the dialog's view; requireViewById throws if the id is not in
     * the layout.
     */
    private fun CommissionPerformanceDialog.text(id: Int) = requireView().requireViewById<TextView>(id).text.toString()

    @Test
    fun netSalesAgainstLastMonth() {
        val dialog = open("행복폰 강남점", "1234567890")
        // The count text changes only once the figures are bound, so the test waits on it before
        // reading the other views.
        await { dialog.text(R.id.tv_current_month_count) == "당월 3건" }

        assertEquals("/전월 4건", dialog.text(R.id.tv_previous_month_count))
        // Three sales against four last month fill 3 / 4 = 75 percent of the bar.
        assertEquals(75, dialog.requireView().requireViewById<ProgressBar>(R.id.progress_bar).progress)
        assertEquals("44,000원", dialog.text(R.id.tv_payment_amount))
    }

    @Test
    fun salesWithNothingLastMonthFillTheBar() {
        val dialog = open("새내기폰", "3334445556")
        await { dialog.text(R.id.tv_current_month_count) == "당월 2건" }

        assertEquals("/전월 0건", dialog.text(R.id.tv_previous_month_count))
        // With no sales last month there is nothing to divide by, and the bar is expected to show
        // full at 100 instead of failing.
        assertEquals(100, dialog.requireView().requireViewById<ProgressBar>(R.id.progress_bar).progress)
    }
}
