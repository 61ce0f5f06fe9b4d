/*
 * Shows the notice list. onCreate inflates the layout, keeps the screen on when the config says
 * so, and sets up a RecyclerView with a NoticeAdapter and a vertical linear layout. It then asks
 * MobileNoticeDialog for the notice list. The response switches the screen between the list and a
 * message view.
 */
package sjw.core.monkeysphone.ui.screen.notice;

import app.consulting.ApiResult;
import app.consulting.MobileNoticeDialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import databinding.ActNoticeBinding;
import app.util.ConfigUtils;
import app.util.NoAnimationItemAnimator;

import sjw.core.monkeysphone.NoticeAdapter;
import sjw.core.monkeysphone.R;

public class NoticeActivity extends Activity {
    RecyclerView recyclerView;
    NoticeAdapter adapter;

    ActNoticeBinding binding;

    private NoticeActivity getActivity() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must be inflated and set as content before rvNotice and R.id.msg can be
        // looked up.
        binding = ActNoticeBinding.inflate(getActivity().getLayoutInflater());
        setContentView(binding.getRoot());

        if (ConfigUtils.getString(getActivity(), "mAlwaysOn").
                equals("Y")) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        recyclerView = binding.rvNotice;

        adapter = new NoticeAdapter(getActivity());
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(new NoAnimationItemAnimator());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        loadNotices();
    }

    private void loadNotices() {
        // The anonymous subclass handles the list response in onResponse; the count argument is
        // not used there.
        new MobileNoticeDialog(getActivity(), MobileNoticeDialog.NoticeType.LIST) {
            @Override
            public void onResponse(int count, ApiResult res) {
                // Status "Y" loads the items, hides the message and shows the list; refresh runs
                // after setItems so the new items are drawn.
                if (res.getStatus().equals("Y")) {
                    adapter.setItems(res.getItems());
                    findViewById(R.id.msg).setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    adapter.refresh();
                } else {
                    ((TextView)findViewById(R.id.msg)).setText("공지사항이 없습니다.");
                    findViewById(R.id.msg).setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                }

            }
        }.setRefreshing(true, true);

    }
}
