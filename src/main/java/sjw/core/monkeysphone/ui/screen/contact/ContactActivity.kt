/*
 * Builds a customer-centre screen in code with a title, the opening hours and two buttons that
 * hand a dial or mail intent to another app. The open method turns a failed launch into a toast
 * instead of a crash.
 */
package sjw.core.monkeysphone.ui.screen.contact

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.util.ToastUtil

/** The customer centre: its hours, and buttons to call it or write to it. */
class ContactActivity : AppCompatActivity() {
    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, ContactActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 16 dp in pixels; at density 2.0 this gives 32 px of padding.
        val pad = (16 * resources.displayMetrics.density).toInt()
        val layout = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(pad, pad, pad, pad)
        }
        layout.addView(TextView(this).apply {
            textSize = 20f
            text = "문의하기"
        })
        layout.addView(TextView(this).apply { text = "고객센터 운영시간: 평일 10:00 ~ 18:00 (주말, 공휴일 휴무)" })
        layout.addView(Button(this).apply {
            text = "전화 문의"
            // ACTION_DIAL only fills in the dialer, so no call permission is needed.
            setOnClickListener { open(Intent(Intent.ACTION_DIAL, Uri.parse("tel:0000000000"))) }
        })
        layout.addView(Button(this).apply {
            text = "메일 문의"
            // SENDTO with a mailto URI offers only mail apps.
            setOnClickListener { open(Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:help@company.example"))) }
        })
        setContentView(layout)
    }

    private fun open(intent: Intent) {
        try {
            startActivity(intent)
        } catch (e: Exception) {
            ToastUtil.show(this, "연결할 수 있는 앱이 없습니다.")
        }
    }
}
