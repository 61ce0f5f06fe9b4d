/*
 * Robolectric tests of two WebView fragments, AuthWebViewFragment and CertificateFragment. Each
 * fragment is shown and the looper idled. Its registered JavaScript interface is then fetched from
 * the WebView shadow and called by reflection, in place of the page script. The tests check what
 * reaches the fragment's listener, the request header, the thread the listener runs on, and that
 * the fragment dismisses itself afterwards.
 */
package app.webview

import android.os.Looper
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import app.register.RepresentativeIdVerificationPayload
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** JavaScript does not run here: the pages' bridge calls are made on the bridges directly. */
@RunWith(RobolectricTestRunner::class)
class WebPagesTest {
    /**
     * JUnit makes a new test class instance for each test, so each test gets its own activity.
     */
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    /**
     * Looks up the object registered with addJavascriptInterface under the given name.
     */
    private fun bridge(view: android.view.View?, name: String): Any = shadowOf(view as WebView).getJavascriptInterface(name)

    @Test
    fun identityPageAnswerReachesTheListenerWithTheTokenSentToThePage() {
        var answer: RepresentativeIdVerificationPayload? = null
        val page = AuthWebViewFragment.Companion(null).newInstance("tok-1", "http://127.0.0.1:47213/page/nice/init.do")
        page.setListener { answer = it }
        page.show(activity.supportFragmentManager, "auth")
        shadowOf(Looper.getMainLooper()).idle()
        val web = page.requireView() as WebView
        // The token given to newInstance goes with the page load as a Bearer Authorization header.
        assertEquals("Bearer tok-1", shadowOf(web).lastAdditionalHttpHeaders["Authorization"])

        // validated takes seven strings, and the last is passed as null.
        bridge(web, "monkey").javaClass.getMethod("validated", String::class.java, String::class.java, String::class.java,
            String::class.java, String::class.java, String::class.java, String::class.java)
            .invoke(bridge(web, "monkey"), "0000", "홍길동", "01012345678", "19900115", "1", "CI-1", null)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("홍길동", answer!!.name)
        // A null last argument comes through to the listener as an empty message.
        assertEquals("", answer!!.message)
        assertFalse(page.isAdded)
    }

    @Test
    fun joinPageCompletionHandsOnTheCertificateAndItsDocuments() {
        var certificate = ""
        var images = emptyList<String>()
        var listenerThread: Thread? = null
        val page = CertificateFragment.Companion(null).newInstance("http://127.0.0.1:47213/join/C000001")
        // The listener records its thread, so the test can check that the fragment moves the call
        // onto the main thread.
        page.setListener { number, imgs -> certificate = number; images = imgs; listenerThread = Thread.currentThread() }
        page.show(activity.supportFragmentManager, "join")
        shadowOf(Looper.getMainLooper()).idle()

        // The page calls the bridge on the WebView's own thread.
        val web = page.requireView() as WebView
        Thread { bridge(web, "AndroidBridge").javaClass.getMethod("onComplete", String::class.java)
            .invoke(bridge(web, "AndroidBridge"), """{"result":"success","certificateNumber":"C000001","joinDocumentImgs":["aW1n"," "]}""") }
            .apply { start(); join() }
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(Looper.getMainLooper().thread, listenerThread)
        assertEquals("C000001", certificate)
        // The blank image entry is dropped and only the non-blank one is handed on.
        assertEquals(listOf("aW1n"), images)
        assertFalse(page.isAdded)
    }
}
