package app.insurance

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.core.monkeysphone.ui.screen.detailmobile.MobileDetailActivity
import app.form.AddressSearchDialog
import app.form.PrintFragment
import app.mcare.McareDialog
import app.webview.AuthWebViewFragment
import app.webview.CertificateFragment
import com.itextpdf.text.pdf.PdfReader
import com.yalantis.ucrop.UCropActivity
import danmal.subsidy.DanmalSelectFragment
import java.io.File
import java.net.URL
import java.time.Duration
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import sjw.core.monkeysphone.R
import start.MainMenuPath
import stubs.server.StandInRule
import telecom.choice.TelecomChoiceFragment

/**
 * M-Care+ from the mobile screen (main menu -> 무선상담 -> SKT -> the screen's device picker ->
 * M케어+): the plan picker for the device, then the join of the chosen plan.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class McareFromMobileScreenTest {
    @get:Rule
    val standIn = StandInRule()

    /** Runs the main looper, its clock moving, until done holds (at most about 10 s). */
    private fun await(done: () -> Boolean) {
        var i = 0
        while (i++ < 100 && !done()) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
        assertTrue(done())
    }

    private fun <T : Fragment> FragmentManager.shown(type: Class<T>): T? =
        fragments.filterIsInstance(type).firstOrNull { it.isResumed }
            ?: fragments.firstNotNullOfOrNull { if (it.isAdded) it.childFragmentManager.shown(type) else null }

    private inline fun <reified T : Fragment> FragmentManager.shown(): T? = shown(T::class.java)

    private inline fun <reified T : Fragment> Activity.awaitShown(): T {
        val manager = (this as androidx.fragment.app.FragmentActivity).supportFragmentManager
        await { manager.shown<T>() != null }
        return manager.shown<T>()!!
    }

    private fun View.list(): ListView = this as? ListView
        ?: (0 until (this as ViewGroup).childCount).firstNotNullOf { runCatching { getChildAt(it).list() }.getOrNull() }

    private fun DialogFragment.pick(row: Int) = dialog!!.window!!.decorView.list().performItemClick(null, row, row.toLong())

    /** The consultation of SKT's device at row in the screen's picker (0: 갤럭시 S24 울트라, 1: 아이폰 15). */
    private fun consultation(device: Int): MobileDetailActivity {
        val main = MainMenuPath.main(standIn)
        val screen = MainMenuPath.open(main, R.id.btn_wireless, R.id.btn_skt, MobileDetailActivity::class.java)
        screen.awaitShown<TelecomChoiceFragment>().requireView().requireViewById<View>(R.id.btn_skt).performClick()
        await { screen.supportFragmentManager.shown<TelecomChoiceFragment>() == null }
        screen.findViewById<View>(R.id.divider)!!.performClick()
        screen.awaitShown<DanmalSelectFragment>().pick(device)
        // The device's plans and spec (its maker) load on worker threads.
        repeat(20) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
        return screen
    }

    /** A platform's list of plans, laid out. */
    private fun InsuranceFragment.list(layout: Int): RecyclerView =
        requireView().requireViewById<View>(layout).requireViewById<RecyclerView>(R.id.lv_insurance).apply {
            measure(0, 0)
            layout(0, 0, 1000, 2000)
        }

    private fun InsuranceFragment.rows(layout: Int): List<String> {
        val list = list(layout)
        return (0 until list.adapter!!.itemCount).map {
            list.findViewHolderForAdapterPosition(it)!!.itemView.requireViewById<TextView>(R.id.tv_name).text.toString()
        }
    }

    /** M케어+ on the screen, the store registered through the picker's own 판매점 미등록 button. */
    private fun carePicker(screen: MobileDetailActivity): InsuranceFragment {
        screen.findViewById<View>(R.id.care_button)!!.performClick()
        val picker = screen.awaitShown<InsuranceFragment>()
        await { picker.rows(R.id.android_layout).isNotEmpty() || picker.rows(R.id.ios_layout).isNotEmpty() }
        return picker
    }

    private fun register(picker: InsuranceFragment) {
        picker.requireView().requireViewById<View>(R.id.insurance_button).performClick()
        val store = picker.childFragmentManager.let { fm -> await { fm.shown<McareDialog>() != null }; fm.shown<McareDialog>()!! }
        store.requireView().requireViewById<EditText>(R.id.mcare_store_biz_no).setText("1234567890")
        store.requireView().requireViewById<View>(R.id.mcare_store_register).performClick()
        await { picker.requireView().requireViewById<TextView>(R.id.insurance_button).text.toString() == "행복폰 강남점" }
    }

    private fun choose(picker: InsuranceFragment, layout: Int, row: Int) {
        picker.list(layout).findViewHolderForAdapterPosition(row)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun thePlanPickerListsTheDevicesOwnPlansForItsPlatform() {
        // 갤럭시 S24 울트라 (삼성, SM-S928N): its two Android plans, no iOS section.
        val galaxy = consultation(0)
        val picker = carePicker(galaxy)
        assertEquals(listOf("M케어+ 안드로이드 기본", "M케어+ 안드로이드 파손"), picker.rows(R.id.android_layout))
        assertEquals(View.INVISIBLE, picker.requireView().requireViewById<View>(R.id.ios_layout).visibility)
        // Without a registered store a plan is not taken: the notice asks for the registration.
        choose(picker, R.id.android_layout, 0)
        assertEquals("판매점 등록된 매장에서만 M케어플러스 가입가능합니다.",
            ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.confirm_message)!!.text.toString())
        ShadowDialog.getLatestDialog().dismiss()
        register(picker)
        choose(picker, R.id.android_layout, 0)
        await { !picker.isAdded }
        assertEquals("M케어+ 안드로이드 기본(6,490원)", galaxy.findViewById<TextView>(R.id.option_addon_text)!!.text.toString())

        // 아이폰 15 (애플, AIP15-128): its iOS plan only.
        val iphone = carePicker(consultation(1))
        assertEquals(listOf("M케어+ iOS 기본"), iphone.rows(R.id.ios_layout))
        assertEquals(View.INVISIBLE, iphone.requireView().requireViewById<View>(R.id.android_layout).visibility)
    }
}
