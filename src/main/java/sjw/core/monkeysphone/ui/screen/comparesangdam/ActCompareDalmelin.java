package sjw.core.monkeysphone.ui.screen.comparesangdam;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.text.NumberFormat;
import java.util.Locale;

import app.plan.CartItem;
import app.plan.DiscountMode;
import app.plan.JoinType;
import telecom.Carrier;

/**
 * Plan comparison ("요금제비교"): up to SLOTS plans side by side, each with its carrier, monthly
 * fee, data, calls, messages and device support for the join type. A plan is put into a slot by
 * the extras of createExtras; the slots last while the app runs, so the screens that add a plan
 * close the open comparison and start it anew.
 */
public class ActCompareDalmelin extends AppCompatActivity {
    public static final int SLOTS = 3;
    private static final String KEY = "ActCompareDalmelin_";

    private static Activity currentActivity;
    static final Bundle[] slots = new Bundle[SLOTS];

    public static Activity getInstance() {
        return currentActivity;
    }

    /** The extras that put a plan (of a carrier and sub carrier, discount, join type, months) into a slot. */
    public static Bundle createExtras(Carrier telecom, Carrier subTelecom, CartItem plan, DiscountMode discountMode,
            JoinType joinType, int months, int slot) {
        Bundle slotArgs = new Bundle();
        slotArgs.putSerializable("telecom", telecom);
        slotArgs.putSerializable("subTelecom", subTelecom);
        slotArgs.putParcelable("plan", plan);
        slotArgs.putSerializable("discountMode", discountMode);
        slotArgs.putSerializable("joinType", joinType);
        slotArgs.putInt("months", months);
        Bundle extras = new Bundle();
        extras.putBundle(KEY + slot, slotArgs);
        return extras;
    }

    public static Bundle buildExtras(Carrier telecom, Carrier subTelecom, CartItem plan, DiscountMode discountMode,
            JoinType joinType, int months, int slot) {
        return createExtras(telecom, subTelecom, plan, discountMode, joinType, months, slot);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        currentActivity = this;
        Bundle extras = getIntent().getExtras();
        for (int i = 0; savedInstanceState == null && extras != null && i < SLOTS; i++) {
            Bundle slot = extras.getBundle(KEY + i);
            if (slot != null && slot.getParcelable("plan") != null) {
                slots[i] = slot;
            }
        }
        render();
    }

    @Override
    protected void onDestroy() {
        if (currentActivity == this) {
            currentActivity = null;
        }
        super.onDestroy();
    }

    private void render() {
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        layout.setPadding(pad, pad, pad, pad);
        TextView title = new TextView(this);
        title.setTextSize(20);
        title.setText("요금제비교");
        layout.addView(title);
        LinearLayout row = new LinearLayout(this);
        for (int i = 0; i < SLOTS; i++) {
            row.addView(slotView(i), new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        }
        layout.addView(row);
        ScrollView scroll = new ScrollView(this);
        scroll.addView(layout);
        setContentView(scroll);
    }

    /** One slot: the plan's figures, or "비어있음". */
    private LinearLayout slotView(int index) {
        LinearLayout column = new LinearLayout(this);
        column.setOrientation(LinearLayout.VERTICAL);
        Bundle slot = slots[index];
        TextView text = new TextView(this);
        column.addView(text);
        if (slot == null) {
            text.setText("비어있음");
            return column;
        }
        CartItem plan = slot.getParcelable("plan");
        Carrier telecom = (Carrier) slot.getSerializable("telecom");
        JoinType joinType = (JoinType) slot.getSerializable("joinType");
        NumberFormat won = NumberFormat.getNumberInstance(Locale.KOREA);
        // The device support applies to public-support (GONGSI) deals; a selective contract (CHOICE)
        // takes the fee discount instead.
        String support = slot.getSerializable("discountMode") == DiscountMode.CHOICE ? "선택약정"
                : "지원금 " + won.format(plan.getSubsidy(true, true, joinType)) + "원";
        text.setText((telecom == null ? "" : telecom.getLabel() + "\n") + plan.getDetail()
                + "\n월 " + won.format(plan.getBaseFee()) + "원"
                + "\n데이터 " + plan.getDataText() + "\n음성 " + plan.getMinutesText() + "\n문자 " + plan.getSmsText()
                + "\n" + support + " (" + slot.getInt("months") + "개월)");
        Button remove = new Button(this);
        remove.setText("빼기");
        remove.setOnClickListener(v -> {
            slots[index] = null;
            render();
        });
        column.addView(remove);
        return column;
    }
}
