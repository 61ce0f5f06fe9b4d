/*
 * Shows one of two pages, chosen by the boolean extra "_TERM_MODE": the terms text from a string
 * resource, or two consent switches. Each switch is made by consent(), which reads its starting
 * state from ConfigUtils under its key and writes "Y" or "N" back whenever it is toggled, so a
 * change is stored at once and there is no separate save step.
 */
package sjw.core.monkeysphone.ui.screen.terms;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;

import app.util.ConfigUtils;
import sjw.core.monkeysphone.R;

/**
 * The terms of use and privacy policy (_TERM_MODE true), or the consents the member may give or
 * withdraw (false): push messages and marketing information.
 */
public class TermsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        layout.setPadding(pad, pad, pad, pad);
        TextView title = new TextView(this);
        title.setTextSize(20);
        layout.addView(title);
        // When the extra is absent the default true applies, so only an explicit false opens the
        // consent page.
        if (getIntent().getBooleanExtra("_TERM_MODE", true)) {
            title.setText("약관보기");
            TextView terms = new TextView(this);
            terms.setText(R.string.terms_text);
            layout.addView(terms);
        } else {
            title.setText("정보동의 설정");
            consent(layout, "mPush", "푸시 알림 수신 동의");
            consent(layout, "mMarketing", "마케팅 정보 수신 동의");
        }
        ScrollView scroll = new ScrollView(this);
        scroll.addView(layout);
        setContentView(scroll);
    }

    private void consent(LinearLayout layout, String key, String label) {
        SwitchCompat toggle = new SwitchCompat(this);
        toggle.setText(label);
        // Any stored value other than "Y", including none, starts the switch off.
        toggle.setChecked("Y".equals(ConfigUtils.getString(this, key)));
        // The listener is attached after setChecked, so setting the starting state does not write
        // the value back.
        toggle.setOnCheckedChangeListener((v, on) -> ConfigUtils.putString(this, key, on ? "Y" : "N"));
        layout.addView(toggle);
    }
}
