/*
 * Walks the signup dialog, hosted in a bare AppCompatActivity, through its validation messages in
 * the order the dialog checks them. First comes the base step: service type, contact, and privacy
 * agreement. Then comes the confirm step: email, birth date, financial agreement, and finally the
 * signature. The @Before hook clears a static field of the view-model factory so each test builds
 * view models against its own Application. click runs the main looper for a second after every tap
 * so posted work and toasts land before the latest toast is read.
 */
package obvavia.signup

import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import sjw.core.monkeysphone.R

@RunWith(RobolectricTestRunner::class)
class ObvaviaSignupDialogTest {
    // The default view-model factory keeps the first test's Application in a static.
    @Before
    fun forgetEarlierApplication() = ViewModelProvider.AndroidViewModelFactory::class.java
        .getDeclaredField("sInstance").run { isAccessible = true; set(null, null) }

    /**
     * Assigned only after the dialog has been shown and its view created; the helpers fail if they
     * are called earlier.
     */
    private lateinit var root: View

    private fun click(id: Int) {
        root.requireViewById<View>(id).performClick()
        // idleFor also runs tasks delayed up to one second, which plain idle would leave queued.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
    }

    /**
     * Typing does not advance the looper, so any check of its effect waits for the next click. The
     * biz-number formatting below already appears on the same call.
     */
    private fun type(id: Int, text: String) = root.requireViewById<EditText>(id).setText(text)

    @Test
    fun eachStepAsksForWhatIsMissingInOrder() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val dialog = ObvaviaSignupDialog.newInstance()
        dialog.show(activity.supportFragmentManager, "signup")
        shadowOf(Looper.getMainLooper()).idle()
        root = dialog.requireView()

        // Submitting with nothing chosen yields the service-type message first.
        click(R.id.btn_obvavia_go_to_sign_up)
        assertEquals("서비스 유형을 선택해주세요.", ShadowToast.getTextOfLatestToast())
        click(R.id.btn_obvavia_signup_service_type_private)
        click(R.id.btn_obvavia_signup_service_type_company) // the pair is exclusive: company stays
        // Choosing a change of type is what later shows the previous-agent block on the confirm
        // step.
        click(R.id.btn_obvavia_signup_type_change)
        type(R.id.et_obvavia_signup_contact, "0101")
        click(R.id.btn_obvavia_go_to_sign_up)
        // A 4-digit contact such as 0101 is rejected. The 11-digit 01012345678 given next passes.
        assertEquals("유효한 연락처가 아닙니다. 다시 입력해 주세요.", ShadowToast.getTextOfLatestToast())
        type(R.id.et_obvavia_signup_contact, "01012345678")
        click(R.id.btn_obvavia_signup_agree_terms)
        click(R.id.btn_obvavia_go_to_sign_up)
        // Terms are agreed but privacy is not, so the privacy message is the next one shown.
        assertEquals("개인정보 수집 및 이용동의를 선택해주세요.", ShadowToast.getTextOfLatestToast())
        click(R.id.btn_obvavia_signup_agree_privacy)
        click(R.id.btn_obvavia_go_to_sign_up)

        // The confirm step, with the previous-agent block for a change of agent.
        assertEquals(View.GONE, root.requireViewById<View>(R.id.layout_obvavia_signup_base).visibility)
        assertEquals(View.VISIBLE, root.requireViewById<View>(R.id.layout_obvavia_signup_confirm).visibility)
        assertEquals(View.VISIBLE, root.requireViewById<View>(R.id.cl_ease_signup_confirm_before_agent).visibility)

        type(R.id.et_obvavia_signup_confirm_biz_number, "1234567890")
        // Ten digits are regrouped 3-2-5 with hyphens: 1234567890 becomes 123-45-67890.
        assertEquals("123-45-67890", root.requireViewById<EditText>(R.id.et_obvavia_signup_confirm_biz_number).text.toString())
        type(R.id.et_obvavia_signup_confirm_company_name, "행복폰")
        type(R.id.et_obvavia_signup_confirm_ceo_name, "홍길동")
        type(R.id.et_obvavia_signup_confirm_phone, "0212345678")
        type(R.id.et_obvavia_signup_confirm_fax, "05071234567")
        type(R.id.et_obvavia_signup_confirm_email, "shop@")
        click(R.id.btn_obvavia_signup_confirm_show_preview)
        // "shop@" has no domain, so the email check fails before the birth date is even looked at.
        assertEquals("유효한 이메일이 아닙니다.", ShadowToast.getTextOfLatestToast())
        type(R.id.et_obvavia_signup_confirm_email, "shop@example.com")
        type(R.id.et_obvavia_signup_confirm_bank, "국민은행")
        type(R.id.et_obvavia_signup_confirm_account_number, "123-456-789")
        type(R.id.et_obvavia_signup_confirm_account_holder, "행복폰")
        type(R.id.et_obvavia_signup_confirm_birth, "9001")
        click(R.id.btn_obvavia_signup_confirm_show_preview)
        // A 4-digit birth date (9001) is refused. The 6-digit 900115 given next is accepted.
        assertEquals("생년월일을 다시 확인해주세요.", ShadowToast.getTextOfLatestToast())
        type(R.id.et_obvavia_signup_confirm_birth, "900115")
        click(R.id.btn_obvavia_signup_confirm_show_preview)
        assertEquals("금융거래정보의 제공을 동의해주세요.", ShadowToast.getTextOfLatestToast())
        click(R.id.btn_obvavia_signup_confirm_agree_financial)
        click(R.id.btn_obvavia_signup_confirm_show_preview)
        // With every field valid, only the handwritten name and signature remain.
        assertEquals("신청인을 클릭하여 자필 성함/서명을 해주세요.", ShadowToast.getTextOfLatestToast())
    }
}
