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
import androidx.fragment.app.FragmentActivity;

import java.time.LocalDate;

import org.robolectric.Robolectric;

import app.consulting.ApiRequest;
import app.form.MenuButtonDialog;
import app.util.ConfigUtils;
import app.util.LoginHelper;
import crypto.CryptoUtil;
import sjw.core.monkeysphone.R;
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
        return shown(main, TelecomChoiceFragment.class);
    }

    /** The newest resumed fragment of the type the host shows; null when there is none. */
    private static <T extends Fragment> T shown(FragmentActivity host, Class<T> type) {
        T shown = null;
        for (Fragment f : host.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.isResumed()) {
                shown = type.cast(f);
            }
        }
        return shown;
    }

    /** Clicks the entry at the position in the menu dialog (MenuButtonDialog) the host shows, once it shows. */
    public static void menuEntry(FragmentActivity host, int entry) throws InterruptedException {
        StartFromSplashTest.await(() -> shown(host, MenuButtonDialog.class) != null);
        ((ViewGroup) shown(host, MenuButtonDialog.class).requireView().findViewById(R.id.menu_dialog_container))
                .getChildAt(entry).performClick();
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
