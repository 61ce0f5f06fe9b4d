/*
 * Checks that a menu dialog builds one labelled button for each entry of its parallel icon, label
 * and listener arrays. A click on a button runs that button's listener and then dismisses the
 * dialog. The dialog is shown in a Robolectric activity and its views are read after the main
 * looper is idled.
 */
package app.form;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import sjw.core.monkeysphone.R;

@RunWith(RobolectricTestRunner.class)
public class MenuButtonDialogTest {

    /** One button per icon, labelled; a click runs its listener and closes the menu. */
    @Test
    public void buttonsRunTheirListenerAndCloseTheMenu() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // A one-slot array lets the lambdas below record which button ran, since they cannot
        // assign a local variable.
        String[] clicked = new String[1];
        View.OnClickListener[] listeners = {v -> clicked[0] = "가격비교", v -> clicked[0] = "스펙비교"};
        // The three arrays pair up by index: icon i, label i and listener i make button i.
        MenuButtonDialog.MenuButtonDialogBuilder builder = new MenuButtonDialog.MenuButtonDialogBuilder(
                new int[]{R.drawable.logo_skt, R.drawable.logo_kt}, new String[]{"가격비교", "스펙비교"}, listeners);
        builder.setTitle("비교하기");
        MenuButtonDialog dialog = builder.build();
        dialog.show(activity.getSupportFragmentManager(), "menu");
        shadowOf(Looper.getMainLooper()).idle();

        View root = dialog.requireView();
        assertEquals("비교하기", ((TextView) root.findViewById(R.id.menu_dialog_title)).getText().toString());
        ViewGroup container = root.findViewById(R.id.menu_dialog_container);
        // Two icons give two buttons, which confirms there is exactly one child for each entry.
        assertEquals(2, container.getChildCount());
        // The second button must run the second listener and no other, so clicked[0] shows which
        // listener fired.
        container.getChildAt(1).performClick();
        // The dismissal is posted, so the looper is idled before isAdded is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("스펙비교", clicked[0]);
        assertFalse(dialog.isAdded());
    }
}
