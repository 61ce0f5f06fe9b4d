package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import sjw.core.monkeysphone.R;
import sjw.core.monkeysphone.ui.screen.login.LoginActivity;
import sjw.core.monkeysphone.ui.screen.main.MainActivity;
import sjw.core.monkeysphone.ui.screen.splash.SplashActivity;
import stubs.server.StandInRule;

/**
 * The program's start (README "Starting the program"): SplashActivity with the server stand-in,
 * through the app's own flow to the login screen, a login, and the main screen. Prints what each
 * screen shows and writes target/start-*.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartFromSplashTest {
    /**
     * Each run of splashLoginMain gets a server started before the test and stopped after it.
     */
    @Rule
    public StandInRule standIn = new StandInRule();

    /**
     * Polls up to 1000 rounds. Each round sleeps 10 ms of real time so worker threads can answer,
     * then advances the main looper's clock by 100 ms so posted and delayed tasks run. In the
     * worst case that is about 10 s of real time and 100 s of simulated time.
     */
    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // Checks again after the loop, so a condition that is never met fails the test instead of
        // returning quietly.
        assertTrue(done.getAsBoolean());
    }

    /**
     * Walks the tree depth-first and appends the text of every non-empty TextView. Buttons and
     * EditTexts are TextViews, so they count too. Returns the same list it was given.
     */
    public static List<String> texts(View view, List<String> out) {
        // A view that is not VISIBLE skips its whole subtree, because the children of a hidden
        // parent are not shown either.
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            // Newlines become spaces so each text stays on the single printed line.
            out.add(((TextView) view).getText().toString().replace('\n', ' '));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }

    static void show(String screen, Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        System.out.println("== " + screen + ": " + String.join(" | ", texts(root, new ArrayList<>())));
        // Measures exactly at 1080x1920 and lays out at that size. This makes the drawn size
        // independent of the window Robolectric gives the activity.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and FileOutputStream throws
        // FileNotFoundException if target does not exist.
        File file = new File("target/start-" + screen + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   screenshot: " + file.getPath());
    }

    @Test
    public void splashLoginMain() throws Exception {
        // The device is online (Wi-Fi).
        Context context = org.robolectric.RuntimeEnvironment.getApplication();
        ConnectivityManager connectivity = context.getSystemService(ConnectivityManager.class);
        // Builds capabilities with INTERNET over Wi-Fi and attaches them to the active network.
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TextView status = splash.findViewById(R.id.status_text);
        // Waits until the splash status text begins with the prefix the app writes, so the
        // screenshot shows the finished state.
        await(() -> status.getText().toString().startsWith("현재버전"));
        show("splash", splash);
        // The splash starts the login screen on its own; the test only reads the Intent it started
        // and checks where it points.
        await(() -> shadowOf(splash).peekNextStartedActivity() != null);
        Intent toLogin = shadowOf(splash).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());

        // Building from toLogin gives LoginActivity whatever extras the splash put into the
        // Intent.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, toLogin).setup().get();
        ((EditText) login.findViewById(R.id.et_login_email)).setText("staff@shop.example");
        ((EditText) login.findViewById(R.id.et_login_password)).setText("pass1234");
        show("login", login);
        login.findViewById(R.id.btn_login_ok).performClick();
        await(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent toMain = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, toMain).setup().get();
        TextView name = main.findViewById(R.id.name_text);
        TextView title = main.findViewById(R.id.title_text);
        TextView pay = main.findViewById(R.id.pay_status_text);
        // Unlike MainMenuPath.main, this test sets no paid period, so the pay status keeps the
        // text compared here. The name must match the seeded member.
        await(() -> "Kim Staff".contentEquals(name.getText()) && title.getText().length() > 0
                && "미인증 사용자입니다".contentEquals(pay.getText()));
        show("main", main);
    }
}
