/*
 * Floats a four-function calculator over other apps as an overlay window. start checks the overlay
 * permission and either starts the service or opens that permission's settings page for this
 * package. onStartCommand adds the panel once. Each key goes through press, which keeps a running
 * total, the pending entry text and the last operator; apply folds the entry into the total with
 * that operator. onDestroy takes the panel off the screen.
 */
package sjw.core.monkeysphone;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.IBinder;
import android.provider.Settings;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.math.BigDecimal;
import java.math.RoundingMode;

import app.util.ToastUtil;

/**
 * A small calculator floating over the other screens while a consultation goes on. It needs the
 * "draw over other apps" permission; without it the settings page for it opens.
 */
public class CalculatorSerivce extends Service {
    private WindowManager windowManager;
    private LinearLayout panel;
    private TextView display;
    /**
     * total, entry and operator make up the calculator state; operator 0 means the next entry
     * replaces total.
     */
    private BigDecimal total = BigDecimal.ZERO;
    private String entry = "";
    private char operator = 0;

    public static void start(Context context) {
        if (Settings.canDrawOverlays(context)) {
            context.startService(new Intent(context, CalculatorSerivce.class));
        } else {
            ToastUtil.show(context, "다른 앱 위에 표시 권한을 허용해주세요.");
            context.startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + context.getPackageName())));
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Repeated starts reuse the panel already shown instead of adding a second window.
        if (panel == null) {
            showPanel();
        }
        return START_NOT_STICKY;
    }

    private void showPanel() {
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        panel = new LinearLayout(this);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundColor(0xFFFAFAFA);
        display = new TextView(this);
        display.setTextSize(22);
        display.setGravity(Gravity.END);
        display.setText("0");
        panel.addView(display);
        GridLayout keys = new GridLayout(this);
        keys.setColumnCount(4);
        // Seventeen keys in four columns, so 닫기 sits alone on a fifth row.
        for (String key : new String[]{"7", "8", "9", "/", "4", "5", "6", "*", "1", "2", "3", "-", "0", "C", "=", "+", "닫기"}) {
            Button button = new Button(this);
            button.setText(key);
            button.setOnClickListener(v -> press(key));
            keys.addView(button);
        }
        panel.addView(keys);
        // Not focusable: the overlay takes no key input, and touches outside it reach the app
        // underneath.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.END | Gravity.BOTTOM;
        windowManager.addView(panel, params);
    }

    /** A key of the pad; operators apply left to right, as on a pocket calculator. */
    void press(String key) {
        switch (key) {
            case "닫기":
                // stopSelf leads to onDestroy, which removes the panel.
                stopSelf();
                return;
            case "C":
                total = BigDecimal.ZERO;
                entry = "";
                operator = 0;
                display.setText("0");
                return;
            case "+": case "-": case "*": case "/": case "=":
                // The pending entry is applied with the previous operator first, then the new one
                // is stored. For 7 + 3 * 2 =, + sets total to 7, * makes it 10, and = makes it 20
                // and clears the operator. Two operators in a row only swap the operator, since
                // the entry is empty.
                apply();
                operator = key.equals("=") ? 0 : key.charAt(0);
                // 10/4 shows 2.5 rather than 2.50000000, and 10 shows "10" rather than 1E+1.
                display.setText(total.stripTrailingZeros().toPlainString());
                return;
            default:
                entry += key;
                display.setText(entry);
        }
    }

    private void apply() {
        if (entry.isEmpty()) {
            return;
        }
        BigDecimal value = new BigDecimal(entry);
        entry = "";
        switch (operator) {
            case '+': total = total.add(value); break;
            case '-': total = total.subtract(value); break;
            case '*': total = total.multiply(value); break;
            // Dividing by zero gives 0 instead of an ArithmeticException; other quotients keep
            // eight decimals rounded half up, so 1/3 is 0.33333333.
            case '/': total = value.signum() == 0 ? BigDecimal.ZERO : total.divide(value, 8, RoundingMode.HALF_UP); break;
            default: total = value;
        }
    }

    @Override
    public void onDestroy() {
        if (panel != null) {
            windowManager.removeView(panel);
            panel = null;
        }
        super.onDestroy();
    }
}
