/*
 * Builds a member-details form in code, fills it from the server and sends the edits back.
 * onCreate lays out four fields and a save button, then load asks for the record of the stored
 * member index (MEMBER_VIEW) and copies name, phone and address into the fields. save sends every
 * field with MEMBER_UPDATE; only on a "Y" result are the name and, if one was typed, the encrypted
 * new password kept in ConfigUtils before the screen closes.
 */
package sjw.core.monkeysphone;

import android.os.Bundle;
import android.text.InputType;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.consulting.ApiResult;
import app.consulting.MemberAction;
import app.util.ConfigUtils;
import app.util.ToastUtil;
import crypto.CryptoUtil;
import plan.MemberInfo;

/**
 * Edits the member's details (name, phone, address) and, when filled in, the password. Opened
 * after the password check of the main screen's drawer.
 */
public class ActProfileNew extends AppCompatActivity {
    EditText name, phone, address, password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        // 24 dp in pixels, cut to an int: at density 2.0 the padding is 48 px on each side.
        int pad = (int) (24 * getResources().getDisplayMetrics().density);
        layout.setPadding(pad, pad, pad, pad);
        TextView title = new TextView(this);
        title.setTextSize(20);
        title.setText("회원정보 수정");
        layout.addView(title);
        name = field(layout, "이름", InputType.TYPE_CLASS_TEXT);
        phone = field(layout, "휴대폰 번호", InputType.TYPE_CLASS_PHONE);
        address = field(layout, "주소", InputType.TYPE_CLASS_TEXT);
        password = field(layout, "새 비밀번호 (변경 시에만 입력)", InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        Button save = new Button(this);
        save.setText("저장");
        save.setOnClickListener(v -> save());
        layout.addView(save);
        setContentView(layout);
        // The fields must exist before load, because its response writes into them.
        load();
    }

    private EditText field(LinearLayout layout, String hint, int inputType) {
        EditText field = new EditText(this);
        field.setHint(hint);
        field.setInputType(inputType);
        layout.addView(field);
        return field;
    }

    private void load() {
        MemberAction request = new MemberAction(this, MemberAction.MemberActionType.MEMBER_VIEW) {
            @Override
            public void onResponse(int code, ApiResult result) {
                // A failed or empty answer leaves the fields blank; only the first item is read,
                // and it must be a MemberInfo.
                if ("Y".equals(result.getResultCode()) && !result.getItems().isEmpty()) {
                    MemberInfo info = (MemberInfo) result.getItems().get(0);
                    name.setText(info.getName());
                    phone.setText(info.getPhone());
                    address.setText(info.getAddress());
                }
            }
        };
        request.putParam("m_idx", ConfigUtils.getMemberIdx(this));
        request.setRefreshing(true, true);
    }

    void save() {
        String newPassword = password.getText().toString();
        // An empty password means no change; 1 to 3 characters are refused with a toast and
        // nothing is sent, so "abc" stops here while "abcd" goes on.
        if (!newPassword.isEmpty() && newPassword.length() < 4) {
            ToastUtil.show(this, "비밀번호는 4자리 이상으로 설정해주세요.");
            return;
        }
        MemberAction request = new MemberAction(this, MemberAction.MemberActionType.MEMBER_UPDATE) {
            @Override
            public void onResponse(int code, ApiResult result) {
                if ("Y".equals(result.getResultCode())) {
                    ConfigUtils.putString(ActProfileNew.this, "mName", name.getText().toString());
                    // newPassword is the text read when save was pressed, so editing the field
                    // while the request is pending changes neither what is sent nor what is
                    // stored.
                    if (!newPassword.isEmpty()) {
                        ConfigUtils.putString(ActProfileNew.this, "mPass", CryptoUtil.encrypt(newPassword));
                    }
                    ToastUtil.show(ActProfileNew.this, "변경되었습니다.");
                    finish();
                } else {
                    ToastUtil.show(ActProfileNew.this, result.getMessage());
                }
            }
        };
        request.putParam("m_idx", ConfigUtils.getMemberIdx(this));
        request.putParam("m_name", name.getText().toString().trim());
        request.putParam("m_tel", phone.getText().toString().trim());
        request.putParam("m_address", address.getText().toString().trim());
        // An empty m_pass goes out when no password was typed; otherwise it is the same
        // CryptoUtil.encrypt form that is stored under mPass on success.
        request.putParam("m_pass", newPassword.isEmpty() ? "" : CryptoUtil.encrypt(newPassword));
        request.setRefreshing(true, true);
    }
}
