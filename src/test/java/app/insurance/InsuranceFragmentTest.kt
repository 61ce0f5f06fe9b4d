package app.insurance

import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import addon.AddonPlan
import app.util.ConfigUtils
import device.Platform
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import sjw.core.monkeysphone.R
import stubs.host.HiltHostActivity
import stubs.server.StandInRule

@RunWith(RobolectricTestRunner::class)
class InsuranceFragmentTest {
    @get:Rule
    val standIn = StandInRule()

    private fun await(done: () -> Boolean) {
        var i = 0
        while (i++ < 500 && !done()) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue(done())
    }

    private fun openPicker(): Pair<InsuranceFragment, Array<Any?>> {
        val activity = Robolectric.buildActivity(HiltHostActivity::class.java).setup().get()
        ConfigUtils.saveLoginInfo(activity, "101")
        val chosen = arrayOfNulls<Any>(4)
        val fragment = InsuranceFragment.newInstance("SM-S921N", Platform.ANDROID)
        fragment.setSelectionListener { plan, name, code, bizNo ->
            chosen[0] = plan; chosen[1] = name; chosen[2] = code; chosen[3] = bizNo
        }
        fragment.show(activity.supportFragmentManager, "picker")
        shadowOf(Looper.getMainLooper()).idle()
        return fragment to chosen
    }

    @Test
    fun choosingAPlanHandsItOnWithThePolicyAndStore() {
        val ctx = org.robolectric.RuntimeEnvironment.getApplication()
        ConfigUtils.putString(ctx, "mcare_store_name", "행복폰 강남점")
        ConfigUtils.putString(ctx, "mcare_store_bizno", "1234567890")
        val (fragment, chosen) = openPicker()
        val list = fragment.requireView().requireViewById<android.view.View>(R.id.android_layout)
            .requireViewById<RecyclerView>(R.id.lv_insurance)
        // The device's two Android products, not the iOS one.
        val storeButton = fragment.requireView().requireViewById<android.widget.TextView>(R.id.insurance_button)
        await { list.adapter!!.itemCount == 2 && storeButton.text.toString() == "행복폰 강남점" }
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val plan = chosen[0] as AddonPlan
        assertEquals("MC-A1", plan.code)
        assertEquals(5900, plan.getPrice(false))
        assertEquals("7", chosen[1])
        assertEquals("101", chosen[2])
        assertEquals("1234567890", chosen[3])
    }

    @Test
    fun withoutARegisteredStoreAChoiceOnlyAsksToRegister() {
        val (fragment, chosen) = openPicker()
        val list = fragment.requireView().requireViewById<android.view.View>(R.id.android_layout)
            .requireViewById<RecyclerView>(R.id.lv_insurance)
        await { list.adapter!!.itemCount == 2 }
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertNull(chosen[0])
        assertTrue(fragment.isAdded)
        val notice = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        assertEquals("판매점 등록된 매장에서만 M케어플러스 가입가능합니다.",
            notice.findViewById<android.widget.TextView>(R.id.confirm_message)!!.text.toString())
    }
}
