/*
 * Runs end-to-end Robolectric tests that reach an insurance plan picker from the mobile
 * consultation screen and take a chosen plan through its join flow. Helpers chain in a fixed
 * order: consultation opens the screen and picks a device, carePicker opens the picker, register
 * sets up the store, and choose taps a plan. Fragments are found by searching the nested fragment
 * managers for a resumed instance. The join test walks a ViewPager2 from page 0 to page 5,
 * answering web bridges by reflection. It ends by checking what the server from StandInRule kept
 * for the join and the contract PDF handed to the print screen.
 */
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
import stubs.host.PdfDocumentShadow
import stubs.server.StandInRule
import telecom.choice.TelecomChoiceFragment

/**
 * M-Care+ from the mobile screen (main menu -> 무선상담 -> SKT -> the screen's device picker ->
 * M케어+): the plan picker for the device, then the join of the chosen plan.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [PdfDocumentShadow::class])
class McareFromMobileScreenTest {
    /**
     * The rule supplies the server that the screens talk to. standIn.server() is later read for
     * the join it kept.
     */
    @get:Rule
    val standIn = StandInRule()

    /** Runs the main looper, its clock moving, until done holds (at most about 10 s). */
    private fun await(done: () -> Boolean) {
        var i = 0
        // Each round sleeps so worker threads can progress, then runs main-looper tasks due in the
        // next 100 ms. If done never holds, the assertTrue below fails.
        while (i++ < 100 && !done()) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
        assertTrue(done())
    }

    /**
     * Searches depth first. It takes the first resumed fragment of the type in this manager, else
     * searches the child managers of added fragments, and returns null if nothing matches.
     */
    private fun <T : Fragment> FragmentManager.shown(type: Class<T>): T? =
        fragments.filterIsInstance(type).firstOrNull { it.isResumed }
            ?: fragments.firstNotNullOfOrNull { if (it.isAdded) it.childFragmentManager.shown(type) else null }

    private inline fun <reified T : Fragment> FragmentManager.shown(): T? = shown(T::class.java)

    private inline fun <reified T : Fragment> Activity.awaitShown(): T {
        // The cast requires a FragmentActivity, and every screen passed here is one.
        val manager = (this as androidx.fragment.app.FragmentActivity).supportFragmentManager
        await { manager.shown<T>() != null }
        return manager.shown<T>()!!
    }

    /**
     * Finds the first ListView in the tree, depth first. A leaf that is not a ViewGroup throws in
     * the cast, and runCatching turns that into null. If no ListView exists, firstNotNullOf
     * throws.
     */
    private fun View.list(): ListView = this as? ListView
        ?: (0 until (this as ViewGroup).childCount).firstNotNullOf { runCatching { getChildAt(it).list() }.getOrNull() }

    /**
     * The row is used as both the position and the id of the item click.
     */
    private fun DialogFragment.pick(row: Int) = dialog!!.window!!.decorView.list().performItemClick(null, row, row.toLong())

    /** The consultation of SKT's device at row in the screen's picker (0: 갤럭시 S24 울트라, 1: 아이폰 15). */
    private fun consultation(device: Int): MobileDetailActivity {
        val main = MainMenuPath.main(standIn)
        val screen = MainMenuPath.open(main, R.id.btn_wireless, R.id.btn_skt, MobileDetailActivity::class.java)
        // The screen first asks for a carrier. The test waits below until that choice is gone
        // before using the screen.
        screen.awaitShown<TelecomChoiceFragment>().requireView().requireViewById<View>(R.id.btn_skt).performClick()
        await { screen.supportFragmentManager.shown<TelecomChoiceFragment>() == null }
        // This view opens the device picker, which is awaited on the next line.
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
        // Maps every adapter position to its name text, which relies on the layout above having
        // bound all rows.
        return (0 until list.adapter!!.itemCount).map {
            list.findViewHolderForAdapterPosition(it)!!.itemView.requireViewById<TextView>(R.id.tv_name).text.toString()
        }
    }

    /** M케어+ on the screen, the store registered through the picker's own 판매점 미등록 button. */
    private fun carePicker(screen: MobileDetailActivity): InsuranceFragment {
        screen.findViewById<View>(R.id.care_button)!!.performClick()
        val picker = screen.awaitShown<InsuranceFragment>()
        // Only one platform's section may have rows, so the test waits until either one is filled.
        await { picker.rows(R.id.android_layout).isNotEmpty() || picker.rows(R.id.ios_layout).isNotEmpty() }
        return picker
    }

    private fun register(picker: InsuranceFragment) {
        picker.requireView().requireViewById<View>(R.id.insurance_button).performClick()
        // The store dialog is a child of the picker, so it is searched for in the picker's own
        // child manager.
        val store = picker.childFragmentManager.let { fm -> await { fm.shown<McareDialog>() != null }; fm.shown<McareDialog>()!! }
        store.requireView().requireViewById<EditText>(R.id.mcare_store_biz_no).setText("1234567890")
        store.requireView().requireViewById<View>(R.id.mcare_store_register).performClick()
        // Registration counts as done when the picker's button text changes to the registered
        // store's name.
        await { picker.requireView().requireViewById<TextView>(R.id.insurance_button).text.toString() == "행복폰 강남점" }
    }

    private fun choose(picker: InsuranceFragment, layout: Int, row: Int) {
        // A row takes one tap in half a second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        picker.list(layout).findViewHolderForAdapterPosition(row)!!.itemView.performClick()
        // Idling runs whatever the row click posted, such as the notice dialog or the picker's
        // dismissal.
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
        // The notice is dismissed so it does not sit over the picker for the next tap.
        ShadowDialog.getLatestDialog().dismiss()
        register(picker)
        // The same tap after registration takes the plan and closes the picker. The screen then
        // shows the plan name with its price.
        choose(picker, R.id.android_layout, 0)
        await { !picker.isAdded }
        assertEquals("M케어+ 안드로이드 기본(6,490원)", galaxy.findViewById<TextView>(R.id.option_addon_text)!!.text.toString())

        // 아이폰 15 (애플, AIP15-128): its iOS plan only.
        val iphone = carePicker(consultation(1))
        assertEquals(listOf("M케어+ iOS 기본"), iphone.rows(R.id.ios_layout))
        assertEquals(View.INVISIBLE, iphone.requireView().requireViewById<View>(R.id.android_layout).visibility)
    }

    /**
     * ViewPager2's only child is its internal RecyclerView, and each page is one of its rows. A
     * page that is not bound makes the !! throw.
     */
    private fun ViewPager2.row(position: Int): View =
        (getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(position)!!.itemView

    /**
     * Clicks the next button on the page currently shown.
     */
    private fun ViewPager2.next() = row(currentItem).requireViewById<View>(R.id.custom_btn_next).performClick()

    /** The identity page's answer (window.monkey.validated), made on its bridge: JavaScript does not run here. */
    private fun answerIdentity(screen: MobileDetailActivity, name: String) {
        val page = screen.awaitShown<AuthWebViewFragment>()
        val web = page.requireView() as WebView
        // The identity page must have loaded the verification start page before it is answered.
        assertTrue(shadowOf(web).lastLoadedUrl.endsWith("/page/nice/init.do"))
        val bridge = shadowOf(web).getJavascriptInterface("monkey")
        // The bridge method takes seven strings and is called through reflection. In order: a
        // result code, the verified name, a phone number, a birth date, a gender digit, a CI value
        // and an empty last field.
        bridge.javaClass.getMethod("validated", *Array(7) { String::class.java }).apply { isAccessible = true }
            .invoke(bridge, "0000", name, "01012345678", "19900115", "1", "CI-123", "")
        await { !page.isAdded }
    }

    /** A photo picked from the gallery and cropped by the cropper stand-in. */
    private fun attach(screen: MobileDetailActivity, pager: ViewPager2, button: Int) {
        pager.row(4).requireViewById<View>(button).performClick()
        screen.awaitShown<app.dialog.OptionsDialog>().pick(1)
        val gallery = shadowOf(screen).nextStartedActivityForResult
        val source = File(screen.cacheDir, "photo$button.png")
        source.outputStream().use { Bitmap.createBitmap(1600, 1200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        shadowOf(screen).receiveResult(gallery.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(source)))
        shadowOf(Looper.getMainLooper()).idle()
        val crop = shadowOf(screen).nextStartedActivityForResult
        val cropper = Robolectric.buildActivity(UCropActivity::class.java, crop.intent).create().get()
        shadowOf(screen).receiveResult(crop.intent, shadowOf(cropper).resultCode, shadowOf(cropper).resultIntent)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theJoinGoesFromIdentityThroughCardPhotosAndContractToAJoinTheStandInKeeps() {
        val screen = consultation(0)
        val picker = carePicker(screen)
        register(picker)
        choose(picker, R.id.android_layout, 0)
        // This view on the screen opens the join fragment for the plan just taken.
        screen.findViewById<View>(R.id.detail_text11)!!.performClick()
        val join = screen.awaitShown<JoinFragment>()
        val pager = join.requireView().requireViewById<ViewPager2>(R.id.vp_care_container)

        // The device page: the colour picked, its SKU insured at SKT.
        await { pager.row(0).requireViewById<TextView>(R.id.join_notice_base_year).text.isNotEmpty() }
        // Selection 1 picks the second colour, which must appear as "color" in the kept join.
        pager.row(0).requireViewById<android.widget.Spinner>(R.id.join_color_spinner).setSelection(1)
        pager.next()
        await { pager.currentItem == 1 }

        // Identity: a customer whose verified name is not the typed one is refused, then verified.
        pager.row(1).requireViewById<EditText>(R.id.join_identity_input_last_name).setText("홍")
        pager.row(1).requireViewById<EditText>(R.id.join_identity_input_first_name).setText("길동")
        pager.row(1).requireViewById<View>(R.id.join_identity_auth_btn).performClick()
        // The verified name differs from the typed family and given names, so verification is
        // refused with a toast.
        answerIdentity(screen, "김철수")
        assertEquals("인증된 이름과 입력한 성/이름이 일치하지 않습니다.", ShadowToast.getTextOfLatestToast())
        // Next stays blocked while no verification has succeeded.
        pager.next()
        assertEquals("본인인증을 먼저 완료해 주세요.", ShadowToast.getTextOfLatestToast())
        pager.row(1).requireViewById<View>(R.id.join_identity_auth_btn).performClick()
        answerIdentity(screen, "홍길동")
        // A matching verification leaves the pager on page 1, so moving on still needs next.
        assertEquals(1, pager.currentItem)
        // 다음 has the partner validate the verified customer for the plan.
        pager.next()
        await { pager.currentItem == 2 }
        // The card information is checked under the certificate the validation gave.
        pager.next()
        await { pager.currentItem == 3 }

        pager.row(3).requireViewById<View>(R.id.btn_postcode_search).performClick()
        val address = screen.awaitShown<AddressSearchDialog>().requireView()
        address.requireViewById<EditText>(R.id.address_zip_no).setText("06236")
        address.requireViewById<EditText>(R.id.address_si).setText("서울특별시")
        address.requireViewById<EditText>(R.id.address_gu).setText("강남구")
        address.requireViewById<EditText>(R.id.address_new_address).setText("서울특별시 강남구 테헤란로 1")
        address.requireViewById<View>(R.id.address_confirm).performClick()
        // Confirming the address dialog copies the zip number into the page's postcode view.
        await { pager.row(3).requireViewById<TextView>(R.id.join_postcode).text.toString() == "06236" }
        pager.row(3).requireViewById<EditText>(R.id.join_email_input).setText("hong")
        pager.row(3).requireViewById<EditText>(R.id.join_email_input_domain).setText("example.com")
        pager.next()
        await { pager.currentItem == 4 }

        // The serial is typed in lower case, and the kept join holds it in upper case.
        pager.row(4).requireViewById<EditText>(R.id.join_attach_input_serial).setText("r3cx12")
        pager.row(4).requireViewById<EditText>(R.id.join_attach_input_imei).setText("356938035643809")
        for (button in listOf(R.id.join_attach_photo_imel_box, R.id.join_attach_photo_device_front,
                R.id.join_attach_photo_device_back, R.id.join_attach_photo_contract)) {
            attach(screen, pager, button)
        }
        // With all four photos attached, next leads to the partner's join web page.
        pager.next()
        // The partner's join page answers with the certificate and its document (its button's call).
        val joinPage = screen.awaitShown<CertificateFragment>()
        val web = joinPage.requireView() as WebView
        // The page's HTML is fetched from its loaded URL. The onComplete('...') argument is cut
        // out of it and its &quot; entities are turned back into quotes before being passed to the
        // bridge.
        val html = URL(shadowOf(web).lastLoadedUrl).readText()
        val bridge = shadowOf(web).getJavascriptInterface("AndroidBridge")
        bridge.javaClass.getMethod("onComplete", String::class.java).apply { isAccessible = true }
            .invoke(bridge, html.substringAfter("onComplete('").substringBefore("')").replace("&quot;", "\""))
        await { pager.currentItem == 5 }

        // The kept join is looked up by the last path segment of the join page's URL.
        val kept = standIn.server().mcare().certificate(shadowOf(web).lastLoadedUrl.substringAfterLast("/"))
        // Values traced from the inputs: "19900115" becomes "1990-01-15", the gender digit "1"
        // becomes "M", the serial is upper-cased, "1234567890" is the registered business number,
        // and the email is joined from its two fields.
        assertEquals(listOf("SM-S928N", "티타늄 그레이", "MC-A1", "5900", "1990-01-15", "M", "CI-123", "R3CX12", "1234567890", "hong@example.com"),
            listOf("model", "color", "clientProductCode", "MONTHLYPREMIUM", "dateOfBirth", "gender", "PASS_CI", "serialNumber", "code", "emailAddress")
                .map { kept[it] })
        // All four stored files must start with byte 0xFF. PNG data always starts with 0x89, so
        // the kept photos are not the PNG sources that attach wrote.
        assertEquals(4, (kept["files"] as Map<*, *>).values.count { (it as ByteArray)[0] == 0xFF.toByte() })
        // The sales date is the day after today by the local clock, so this check depends on the
        // test's run date.
        assertEquals(LocalDate.now().plusDays(1).toString(), kept["productSalesDate"])

        // The contract: the partner's document as a PDF page, handed to the print screen.
        pager.next()
        val print = screen.awaitShown<PrintFragment>()
        // The print screen receives the contract as a content URI in its arguments under this key.
        val pdf = PdfReader(screen.contentResolver.openInputStream(Uri.parse(print.requireArguments().getString("EXTRA_MCARE_CONTRACT_URI"))))
        assertEquals(1, pdf.numberOfPages)
    }
}
