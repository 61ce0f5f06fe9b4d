package sjw.core.monkeysphone.ui.screen.appsetting;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;

import app.util.ConfigUtils;

/**
 * The app settings, each a "Y"/"N" setting of its own: push messages, keeping the screen on, the
 * main screen's effects, the daily popup, the server notice and the payment reminder.
 */
public class SettingActivity extends AppCompatActivity {
    static final String[][] SETTINGS = {
            {"mPush", "푸시 알림 받기"},
            {"mAlwaysOn", "화면 항상 켜두기"},
            {"mMainEffect", "메인화면 효과 보기"},
            {"mainPopup", "메인 팝업 보기"},
            {"serverNoticePopup", "서버 공지 보기"},
            {"requirePay", "결제 안내 보기"},
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        layout.setPadding(pad, pad, pad, pad);
        TextView title = new TextView(this);
        title.setTextSize(20);
        title.setText("환경설정");
        layout.addView(title);
        for (String[] setting : SETTINGS) {
            SwitchCompat toggle = new SwitchCompat(this);
            toggle.setText(setting[1]);
            // An unset value counts as on, as the screens that read them do.
            toggle.setChecked(!"N".equals(ConfigUtils.getString(this, setting[0])));
            toggle.setOnCheckedChangeListener((v, on) -> ConfigUtils.putString(this, setting[0], on ? "Y" : "N"));
            layout.addView(toggle);
        }
        setContentView(layout);
    }
}
