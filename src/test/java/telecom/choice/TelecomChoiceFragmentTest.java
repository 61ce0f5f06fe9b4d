/*
 * Shows TelecomChoiceFragment on a plain AppCompatActivity in mobile or cable mode. Each test
 * checks which carrier buttons are visible and what the choice listener receives. The listener
 * writes the fragment, carrier and sub-carrier into choice, so a later callback overwrites an
 * earlier one.
 */
package telecom.choice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import recorder.RecorderMenuDialogFragment;

import sjw.core.monkeysphone.R;
import telecom.Carrier;

@RunWith(RobolectricTestRunner.class)
public class TelecomChoiceFragmentTest {
    /**
     * JUnit makes a new instance for each test, so choice starts empty every time.
     */
    private final Object[] choice = new Object[3];

    /**
     * show commits the fragment transaction through the main looper. The idle afterwards lets the
     * view exist before requireView is called.
     */
    private TelecomChoiceFragment open(AppCompatActivity activity, boolean mobile) {
        TelecomChoiceFragment.Companion.Builder builder = new TelecomChoiceFragment.Companion.Builder();
        builder.setMobileMode(mobile);
        TelecomChoiceFragment dialog = builder.build();
        dialog.setOnChoiceListener((fragment, carrier, subCarrier) -> {
            choice[0] = fragment;
            choice[1] = carrier;
            choice[2] = subCarrier;
        });
        dialog.show(activity.getSupportFragmentManager(), "choice");
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    /**
     * The mobile set offers the MVNOs and hides the cable carriers; a carrier button hands the
     * carrier on, and Hello asks for its network first (Hello on LG is server code 12).
     */
    @Test
    public void mobileChoiceHandsOnTheCarrierAndHellosNetwork() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        TelecomChoiceFragment dialog = open(activity, true);
        View root = dialog.requireView();
        assertEquals(View.VISIBLE, root.findViewById(R.id.btn_telink).getVisibility());
        // INVISIBLE keeps the button's space in the layout, unlike the GONE button in the cable
        // test.
        assertEquals(View.INVISIBLE, root.findViewById(R.id.btn_skb).getVisibility());

        // A plain carrier's callback is checked straight after the click with no looper idle. The
        // sub-carrier stays null.
        root.findViewById(R.id.btn_kt).performClick();
        assertSame(dialog, choice[0]);
        assertEquals(Carrier.KT, choice[1]);
        assertNull(choice[2]);

        // Hello opens a list of networks first; the idle lets that dialog show before it is read
        // as the latest dialog.
        root.findViewById(R.id.btn_hello_choice).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog networks = (AlertDialog) ShadowDialog.getLatestDialog();
        // Position 1 in that list yields LG, as the asserts below show.
        networks.getListView().performItemClick(null, 1, 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(dialog, choice[0]);
        assertEquals(Carrier.Hello, choice[1]);
        assertEquals(Carrier.LG, choice[2]);
        // Ties the chosen pair to the server code that CarrierTest pins.
        assertEquals("12", Carrier.getCarrierKey((Carrier) choice[1], (Carrier) choice[2]));
    }

    /** With the microphone already allowed, opening the choice opens no recorder menu by itself. */
    @Test
    public void anAllowedMicrophoneOpensNoRecorderMenuUnasked() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The permission is granted before open, so opening the choice finds the microphone
        // already allowed.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        open(activity, true);
        // The recorder menu would be added under its class name as the tag.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag(RecorderMenuDialogFragment.class.getName()));
    }

    @Test
    public void cableChoiceOffersTheCableCarriers() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        DialogFragment dialog = open(activity, false);
        View root = dialog.requireView();
        assertEquals(View.VISIBLE, root.findViewById(R.id.btn_skb).getVisibility());
        assertEquals(View.INVISIBLE, root.findViewById(R.id.btn_telink).getVisibility());
        // In cable mode btn_other is removed from the layout entirely, not just hidden.
        assertEquals(View.GONE, root.findViewById(R.id.btn_other).getVisibility());

        // The cable carrier's callback fires straight after the click, with no idle.
        root.findViewById(R.id.btn_skb).performClick();
        assertEquals(Carrier.SKB, choice[1]);
    }
}
