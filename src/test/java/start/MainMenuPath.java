package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import java.time.LocalDate;

import org.robolectric.Robolectric;

import app.consulting.ApiRequest;
import app.util.ConfigUtils;
import app.util.LoginHelper;
import crypto.CryptoUtil;
import sjw.core.monkeysphone.ui.screen.main.MainActivity;
import stubs.server.StandInRule;
import telecom.choice.TelecomChoiceFragment;

/**
 * The way a user reaches a consultation screen: the seeded member logs in, the test has the
 * stand-in give that member a pay period, the main screen opens, a menu button is pressed and a
 * carrier picked in the carrier chooser; the screen that choice starts is returned.
 */
public final class MainMenuPath {
    private MainMenuPath() {
    }

    public static MainActivity main(StandInRule standIn) throws InterruptedException {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        boolean[] done = new boolean[1];
        LoginHelper.login(ApiRequest.ApiRequestType.LOGIN, false, host, "staff@shop.example", CryptoUtil.encrypt("pass1234"),
                new LoginHelper.LoginCallback() {
                    @Override
                    public void onSuccess(String resCode) {
                        done[0] = true;
                    }

                    @Override
                    public void onFailure(String resCode, String resMsg) {
                    }
                });
        StartFromSplashTest.await(() -> done[0]);
        ConfigUtils.putString(host, "mainPopup", "N");
        standIn.server().main().setPaidUntil("101", LocalDate.now().plusDays(30));
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Presses a menu button, picks the carrier and starts the screen the choice asks for. */
    public static <T extends Activity> T open(MainActivity main, int menuButton, int carrierButton, Class<T> screen)
            throws InterruptedException {
        main.findViewById(menuButton).performClick();
        StartFromSplashTest.await(() -> chooser(main) != null);
        chooser(main).requireView().findViewById(carrierButton).performClick();
        StartFromSplashTest.await(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent intent = shadowOf(main).getNextStartedActivity();
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        for (int i = 0; i < 15; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return activity;
    }

    private static TelecomChoiceFragment chooser(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof TelecomChoiceFragment && f.isResumed()) {
                return (TelecomChoiceFragment) f;
            }
        }
        return null;
    }

    /** The first list (ListView) in a view's tree, such as the rows a list dialog shows; null when there is none. */
    public static ListView listIn(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView found = listIn(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
