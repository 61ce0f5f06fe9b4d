package sjw.core.monkeysphone.ui.screen.find;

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

/**
 * Finds a member's email (by name and phone) or has a temporary password issued (by email and
 * phone); the server's answer is shown as it comes.
 */
public class FindEmailPasswordActivity extends AppCompatActivity {
    EditText name, idPhone, email, passPhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (24 * getResources().getDisplayMetrics().density);
        layout.setPadding(pad, pad, pad, pad);
        text(layout, "이메일 찾기", 20);
        name = field(layout, "이름", InputType.TYPE_CLASS_TEXT);
        idPhone = field(layout, "휴대폰 번호", InputType.TYPE_CLASS_PHONE);
        Button findId = new Button(this);
        findId.setText("이메일 찾기");
        findId.setOnClickListener(v -> search(MemberAction.MemberActionType.ID_SEARCH, "m_name", name, idPhone));
        layout.addView(findId);
        text(layout, "비밀번호 찾기", 20);
        email = field(layout, "이메일", InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        passPhone = field(layout, "휴대폰 번호", InputType.TYPE_CLASS_PHONE);
        Button findPass = new Button(this);
        findPass.setText("임시 비밀번호 발급");
        findPass.setOnClickListener(v -> search(MemberAction.MemberActionType.PASSWORD_SEARCH, "m_id", email, passPhone));
        layout.addView(findPass);
        setContentView(layout);
    }

    private void text(LinearLayout layout, String value, int sp) {
        TextView view = new TextView(this);
        view.setTextSize(sp);
        view.setText(value);
        layout.addView(view);
    }

    private EditText field(LinearLayout layout, String hint, int inputType) {
        EditText field = new EditText(this);
        field.setHint(hint);
        field.setInputType(inputType);
        layout.addView(field);
        return field;
    }

    void search(MemberAction.MemberActionType type, String key, EditText value, EditText phone) {
        if (StringUtils.isBlank(value.getText()) || StringUtils.isBlank(phone.getText())) {
            ToastUtil.show(this, "입력하지 않은 항목이 있습니다.");
            return;
        }
        MemberAction request = new MemberAction(this, type) {
            @Override
            public void onResponse(int code, ApiResult result) {
                new ConfirmDialog(FindEmailPasswordActivity.this).setMessage(result.getMessage()).show();
            }
        };
        request.putParam(key, value.getText().toString().trim());
        request.putParam("m_tel", phone.getText().toString().trim());
        request.setRefreshing(true, true);
    }
}
