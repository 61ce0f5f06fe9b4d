/*
 * Opens the guide book and the data room from the main menu and checks that each shows its page
 * picture. shown polls the fragment manager until a dialog with the given tag exists. pictureShape
 * waits for the picture's drawable and returns its width over its height, so both tests expect 160
 * / 120 = 1.333, within 0.01 of 4/3. The data-room test also goes through the carrier chooser and
 * checks the chosen page's address.
 */
package sjw.core.monkeysphone.ui.screen.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import dataroom.DataRoomDialog;
import guide.GuideDialog;
import sjw.core.monkeysphone.R;
import start.MainMenuPath;
import stubs.server.StandInRule;

@RunWith(RobolectricTestRunner.class)
public class GuideAndDataRoomTest {
    @Rule
    public StandInRule standIn = new StandInRule();

    private MainActivity main;

    private DialogFragment shown(String tag) throws InterruptedException {
        // Dialogs are added asynchronously, so the lookup below is safe to cast only after this
        // wait.
        StandInRule.await(() -> main.getSupportFragmentManager().findFragmentByTag(tag) != null);
        return (DialogFragment) main.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** Waits for the page's picture (the dialog's second view) and gives its width to height (the file's 160 x 120). */
    private double pictureShape(DialogFragment dialog) throws InterruptedException {
        // Assumes the dialog root's first child holds the picture as its second view. Another
        // layout would fail this cast or pick the wrong view.
        ImageView page = (ImageView) ((ViewGroup) ((ViewGroup) dialog.requireView()).getChildAt(0)).getChildAt(1);
        StandInRule.await(() -> page.getDrawable() != null);
        // Casting to double avoids integer division, which would turn 160 / 120 into 1.
        return (double) page.getDrawable().getIntrinsicWidth() / page.getDrawable().getIntrinsicHeight();
    }

    /** 가이드북 on the main menu shows the guide book's picture. */
    @Test
    public void guideBookShowsItsPicture() throws InterruptedException {
        main = MainMenuPath.main(standIn);
        main.findViewById(R.id.btn_guide).performClick();
        assertEquals(4 / 3.0, pictureShape(shown(GuideDialog.class.getName())), 0.01);
    }

    /** 자료실 → 유선 → SKB shows the data room's page of SK Broadband's cable products. */
    @Test
    public void dataRoomShowsTheCarriersPage() throws InterruptedException {
        main = MainMenuPath.main(standIn);
        main.findViewById(R.id.btn_data_room).performClick();
        MainMenuPath.menuEntry(main, 1);
        // Choosing the SKB carrier is what opens the data room dialog on its cable page.
        shown("TelecomChoiceFragment").requireView().findViewById(R.id.btn_skb).performClick();
        DataRoomDialog room = (DataRoomDialog) shown(DataRoomDialog.class.getName());
        // Only the end of the address is checked.
        assertTrue(room.documentUrl().endsWith("/data_room/cable_9"));
        assertEquals(4 / 3.0, pictureShape(room), 0.01);
    }
}
