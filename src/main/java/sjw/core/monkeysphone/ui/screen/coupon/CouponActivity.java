package sjw.core.monkeysphone.ui.screen.coupon;

import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import org.json.JSONArray;
import org.json.JSONObject;

import app.consulting.ApiResult;
import app.consulting.CouponAction;
import app.util.ConfigUtils;
import app.util.ConfirmDialog;
import app.util.ToastUtil;

/**
 * The member's coupons: each with the days of use it adds; an unused one can be used here, which
 * extends the paid period.
 */
public class CouponActivity extends AppCompatActivity {
    LinearLayout list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        list.setPadding(pad, pad, pad, pad);
        ScrollView scroll = new ScrollView(this);
        scroll.addView(list);
        setContentView(scroll);
        load();
    }

    void load() {
        CouponAction request = new CouponAction(this, CouponAction.CouponType.COUPON_LIST) {
            @Override
            public void onResponse(int code, ApiResult result) {
                list.removeAllViews();
                TextView title = new TextView(CouponActivity.this);
                title.setTextSize(20);
                title.setText("쿠폰함");
                list.addView(title);
                if (!"Y".equals(result.getResultCode()) || result.getItems().isEmpty()) {
                    TextView empty = new TextView(CouponActivity.this);
                    empty.setText("보유한 쿠폰이 없습니다.");
                    list.addView(empty);
                    return;
                }
                for (Object item : result.getItems()) {
                    addCoupon((JSONObject) item);
                }
            }
        };
        request.putParam("m_idx", ConfigUtils.getMemberIdx(this));
        request.setRefreshing(true, true);
    }

    private void addCoupon(JSONObject row) {
        boolean used = "Y".equals(row.optString("c_use"));
        TextView text = new TextView(this);
        text.setText(row.optString("c_name") + " (" + row.optString("c_days") + "일)" + (used ? " - 사용완료" : ""));
        list.addView(text);
        if (!used) {
            Button use = new Button(this);
            use.setText("사용하기");
            use.setOnClickListener(v -> use(row.optString("c_num")));
            list.addView(use);
        }
    }

    private void use(String number) {
        CouponAction request = new CouponAction(this, CouponAction.CouponType.COUPON_ARR_USE) {
            @Override
            public void onResponse(int code, ApiResult result) {
                if ("Y".equals(result.getResultCode())) {
                    ToastUtil.show(CouponActivity.this, "쿠폰 사용이 완료되었습니다.");
                    load();
                } else {
                    new ConfirmDialog(CouponActivity.this).setMessage(result.getMessage()).show();
                }
            }
        };
        request.putParam("m_idx", ConfigUtils.getMemberIdx(this));
        request.putParam("c_num_arr", new JSONArray().put(number).toString());
        request.setRefreshing(true, true);
    }
}
