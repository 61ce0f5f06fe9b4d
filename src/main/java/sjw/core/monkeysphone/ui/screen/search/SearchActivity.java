/*
 * Builds a search screen in code: a title, a keyword field, a search button and a results list,
 * stacked in a vertical layout inside a ScrollView. Pressing the button runs search(). It trims
 * the keyword and refuses an empty one with a toast. Otherwise it sends a SearchAction request
 * with the keyword as its "keyword" parameter. The request's onResponse empties the results list
 * and refills it through addRow, with one line per returned item or a single no-results line.
 */
package sjw.core.monkeysphone.ui.screen.search;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import org.json.JSONObject;

import app.consulting.ApiResult;
import app.consulting.SearchAction;
import app.util.StringUtils;
import app.util.ToastUtil;

/** Searches devices and plans by a keyword and lists what the server finds. */
public class SearchActivity extends AppCompatActivity {
    EditText keyword;
    /**
     * Emptied at the start of every response, so rows from an earlier search never mix with new
     * ones.
     */
    LinearLayout results;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        // 16 dp in pixels: at density 2.0 pad is 32 px, and at 1.5 it is 24 px, because the cast
        // truncates.
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        layout.setPadding(pad, pad, pad, pad);
        TextView title = new TextView(this);
        title.setTextSize(20);
        title.setText("맞춤검색");
        layout.addView(title);
        keyword = new EditText(this);
        keyword.setHint("기종명 또는 요금제명");
        layout.addView(keyword);
        Button search = new Button(this);
        search.setText("검색");
        search.setOnClickListener(v -> search());
        layout.addView(search);
        results = new LinearLayout(this);
        results.setOrientation(LinearLayout.VERTICAL);
        layout.addView(results);
        // One ScrollView wraps the whole column, so a long result list scrolls together with the
        // title and the search field.
        ScrollView scroll = new ScrollView(this);
        scroll.addView(layout);
        setContentView(scroll);
    }

    void search() {
        String word = keyword.getText().toString().trim();
        if (StringUtils.isEmpty(word)) {
            ToastUtil.show(this, "검색어를 입력해주세요.");
            return;
        }
        SearchAction request = new SearchAction(this, SearchAction.SearchType.SEARCH) {
            @Override
            public void onResponse(int code, ApiResult result) {
                results.removeAllViews();
                // A result code other than "Y" and an empty item list both lead here, so a refused
                // request and a search with no hits show the same single line.
                if (!"Y".equals(result.getResultCode()) || result.getItems().isEmpty()) {
                    addRow("검색 결과가 없습니다.");
                    return;
                }
                for (Object item : result.getItems()) {
                    // Each item must be a JSONObject; optString gives "" for a missing name or
                    // kind, so such a row still appears.
                    JSONObject row = (JSONObject) item;
                    addRow(row.optString("name") + "  " + row.optString("kind"));
                }
            }
        };
        request.putParam("keyword", word);
        request.setRefreshing(true, true);
    }

    /**
     * Appends one plain TextView to results; used both for item rows and for the no-results line.
     */
    void addRow(String text) {
        TextView view = new TextView(this);
        view.setText(text);
        results.addView(view);
    }
}
