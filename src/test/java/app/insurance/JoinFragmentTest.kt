package app.insurance

import addon.AddonPlan
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.plan.NetworkType
import app.util.ConfigUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import sjw.core.monkeysphone.R
import stubs.host.HiltHostActivity
import stubs.server.StandInRule
import telecom.Carrier

@RunWith(RobolectricTestRunner::class)
class JoinFragmentTest {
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

    private fun ViewPager2.row(position: Int): View {
        val list = getChildAt(0) as RecyclerView
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    @Test
    fun theDevicePageGoesOnOnceTheSkuIsInsuredAndIdentityComesFirst() {
        val activity = Robolectric.buildActivity(HiltHostActivity::class.java).setup().get()
        ConfigUtils.putString(activity, "mcare_store_name", "행복폰 강남점")
        ConfigUtils.putString(activity, "mcare_store_bizno", "1234567890")
        val plan = AddonPlan().apply { code = "MC-A1"; name = "M케어+ 안드로이드 기본"; setPrice(5900) }
        val join = JoinFragment.newInstance("SM-S921N", "501", "갤럭시 S24", 1155000, 0, NetworkType.PHONE5G, "삼성", Carrier.SKT, plan)
        join.show(activity.supportFragmentManager, "join")
        shadowOf(Looper.getMainLooper()).idle()
        val pager = join.requireView().requireViewById<ViewPager2>(R.id.vp_care_container)
        await { pager.row(0).requireViewById<TextView>(R.id.join_notice_base_year).text.isNotEmpty() }

        val device = pager.row(0)
        assertEquals("행복폰 강남점", join.requireView().requireViewById<TextView>(R.id.tv_title).text.toString())
        assertEquals("갤럭시 S24", device.requireViewById<TextView>(R.id.join_danmal_name).text.toString())
        assertEquals("M케어+ 안드로이드 기본", device.requireViewById<TextView>(R.id.join_mcare_name).text.toString())
        device.requireViewById<View>(R.id.custom_btn_next).performClick()
        await { pager.currentItem == 1 }

        // Next on the identity page is refused until the customer is verified.
        pager.row(1).requireViewById<View>(R.id.custom_btn_next).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("본인인증을 먼저 완료해 주세요.", ShadowToast.getTextOfLatestToast())
        assertEquals(1, pager.currentItem)
    }
}
