package sjw.core.monkeysphone.ui.screen.join;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.consulting.ApiResult;
import app.consulting.MemberAction;
import app.util.ConfirmDialog;
import app.util.StringUtils;
import app.util.ToastUtil;
import crypto.CryptoUtil;

/**
 * Sign-up: email, password (twice), name and phone. A joined account returns its email and
 * password to the caller (RESULT_OK), which logs in with them.
 */
public class JoinActivity extends AppCompatActivity {
    public static final String EXTRA_EMAIL = "EXTRA_EMAIL";
    public static final String EXTRA_PASSWORD = "EXTRA_PASSWORD";

    EditText email, password, passwordCheck, name, phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (24 * getResources().getDisplayMetrics().density);
        layout.setPadding(pad, pad, pad, pad);
        TextView title = new TextView(this);
        title.setTextSize(22);
        title.setText("회원가입");
        layout.addView(title);
        email = field(layout, "이메일", InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        password = field(layout, "비밀번호 (4자 이상)", InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        passwordCheck = field(layout, "비밀번호 확인", InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        name = field(layout, "이름", InputType.TYPE_CLASS_TEXT);
        phone = field(layout, "휴대폰 번호", InputType.TYPE_CLASS_PHONE);
        Button join = new Button(this);
        join.setText("가입하기");
        join.setOnClickListener(v -> join());
        layout.addView(join);
        setContentView(layout);
    }

    private EditText field(LinearLayout layout, String hint, int inputType) {
        EditText field = new EditText(this);
        field.setHint(hint);
        field.setInputType(inputType);
        layout.addView(field);
        return field;
    }

    /** Checks the form in order (email, password length, repeat, name, phone), then sends it. */
    void join() {
        String mail = email.getText().toString().trim();
        String pass = password.getText().toString();
        String message = null;
        if (!android.util.Patterns.EMAIL_ADDRESS.matcher(mail).matches()) {
            message = "이메일을 정확히 입력해주세요.";
        } else if (pass.length() < 4) {
            message = "비밀번호는 4자리 이상으로 설정해주세요.";
        } else if (!pass.equals(passwordCheck.getText().toString())) {
            message = "입력하신 비밀번호와 비밀번호 확인이 일치하지 않습니다.";
        } else if (StringUtils.isBlank(name.getText())) {
            message = "이름을 입력해주세요.";
        } else if (StringUtils.isBlank(phone.getText())) {
            message = "휴대폰 번호를 입력해주세요.";
        }
        if (message != null) {
            ToastUtil.show(this, message);
            return;
        }
        MemberAction request = new MemberAction(this, MemberAction.MemberActionType.JOIN) {
            @Override
            public void onResponse(int code, ApiResult result) {
                if ("Y".equals(result.getResultCode())) {
                    setResult(Activity.RESULT_OK, new Intent().putExtra(EXTRA_EMAIL, mail).putExtra(EXTRA_PASSWORD, pass));
                    finish();
                } else {
                    new ConfirmDialog(JoinActivity.this).setMessage(result.getMessage()).show();
                }
            }
        };
        request.putParam("m_id", mail);
        request.putParam("m_pass", CryptoUtil.encrypt(pass));
        request.putParam("m_name", name.getText().toString().trim());
        request.putParam("m_tel", phone.getText().toString().trim());
        request.setRefreshing(true, true);
    }
}
