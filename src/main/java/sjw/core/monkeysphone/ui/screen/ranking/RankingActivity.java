package sjw.core.monkeysphone.ui.screen.ranking;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import org.json.JSONObject;

import app.consulting.ApiResult;
import app.consulting.PopularAction;

/** The devices most consulted by all shops, in rank order, with their consultation counts. */
public class RankingActivity extends AppCompatActivity {
    LinearLayout list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        list.setPadding(pad, pad, pad, pad);
        addRow("랭킹", 20);
        ScrollView scroll = new ScrollView(this);
        scroll.addView(list);
        setContentView(scroll);
        PopularAction request = new PopularAction(this, PopularAction.PopularType.POPULAR) {
            @Override
            public void onResponse(int code, ApiResult result) {
                if (!"Y".equals(result.getResultCode()) || result.getItems().isEmpty()) {
                    addRow("랭킹 정보가 없습니다.", 14);
                    return;
                }
                int rank = 1;
                for (Object item : result.getItems()) {
                    JSONObject row = (JSONObject) item;
                    addRow(rank++ + ". " + row.optString("md_name") + " (" + row.optString("count") + "건)", 15);
                }
            }
        };
        request.setRefreshing(true, true);
    }

    void addRow(String text, int sp) {
        TextView view = new TextView(this);
        view.setTextSize(sp);
        view.setText(text);
        list.addView(view);
    }
}
