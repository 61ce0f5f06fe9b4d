/*
 * Drives the cable screen's favourite menu end to end. pickFromFavoriteMenu opens the menu and
 * picks an entry, running the main looper after each click so the popup and then the entry's
 * dialog exist before they are looked up. Entry 0 opens a CodeInputDialog, and its confirm button
 * registers the typed title as a consultation on the rule's server. Entry 2 opens
 * FavoriteListDialog, whose rows arrive asynchronously. Clicking the row must start the cable
 * screen again with the saved carrier and the server's index, and that screen must stay open.
 */
package favorite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.core.monkeysphone.ui.screen.detailcable.CableDetailActivity;
import app.form.CodeInputDialog;
import sjw.core.monkeysphone.R;
import start.MainMenuPath;
import stubs.server.StandInRule;
import telecom.Carrier;

@RunWith(RobolectricTestRunner.class)
public class FavoriteListDialogTest {
    @Rule
    public StandInRule standIn = new StandInRule();

    /**
     * Callers pass the menu position, so the test depends on the menu's order: 0 registers a title
     * and 2 lists the saved ones.
     */
    private static void pickFromFavoriteMenu(CableDetailActivity screen, int index) throws InterruptedException {
        screen.findViewById(R.id.cable_btn_favorite).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        MainMenuPath.menuEntry(screen, index);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The cable screen's favourites: the consultation registered under a title (FavoriteUtils) is in
     * the list; the one picked opens the cable screen with its carrier and index, which loads it.
     */
    @Test
    public void listsWhatFavoriteUtilsSavedAndLoadsOne() throws InterruptedException {
        // The cast to Carrier chooses the Serializable overload of putExtra, because a bare null
        // would match several overloads and not compile.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CableDetailActivity.class)
                .putExtra("telecom", Carrier.KT).putExtra("subTelecom", (Carrier) null);
        CableDetailActivity screen = Robolectric.buildActivity(CableDetailActivity.class, intent).setup().get();
        pickFromFavoriteMenu(screen, 0);
        // The dialog is found under its simple class name, so a different tag would make this
        // lookup return null.
        CodeInputDialog input = (CodeInputDialog) screen.getSupportFragmentManager().findFragmentByTag(CodeInputDialog.class.getSimpleName());
        LinearLayout fields = input.requireView().findViewById(R.id.ll_code_input_fields);
        ((EditText) fields.getChildAt(0)).setText("김고객 인터넷");
        input.requireView().findViewById(R.id.btn_code_input_positive).performClick();
        // Saving is asynchronous, so the test polls until the server holds exactly one
        // consultation before it opens the list.
        StandInRule.await(() -> standIn.server().mobile().getConsultations().size() == 1);

        pickFromFavoriteMenu(screen, 2);
        FavoriteListDialog list = (FavoriteListDialog) screen.getSupportFragmentManager().findFragmentByTag(FavoriteListDialog.class.getSimpleName());
        // The rows sit in the dialog root's first child, and the saved title is expected at child
        // index 2, so the wait below needs at least three children.
        ViewGroup rows = (ViewGroup) ((ViewGroup) list.requireView()).getChildAt(0);
        StandInRule.await(() -> rows.getChildCount() > 2);
        TextView row = (TextView) rows.getChildAt(2);
        assertEquals("김고객 인터넷", row.getText().toString());

        row.performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(CableDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(Carrier.KT, next.getSerializableExtra("telecom"));
        // lIdx must carry the ds_idx the server stored for the consultation, not the title.
        assertEquals(standIn.server().mobile().getConsultations().get(0).get("ds_idx"), next.getStringExtra("lIdx"));
        CableDetailActivity reopened = Robolectric.buildActivity(CableDetailActivity.class, next).setup().get();
        // The sleep gives the reopened screen's background load time to post its results, which
        // idle then runs before the finishing check.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(reopened.isFinishing());
    }
}
