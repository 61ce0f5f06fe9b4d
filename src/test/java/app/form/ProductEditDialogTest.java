/*
 * Checks a product picker that shows its products as a list in an AlertDialog. Picking a product
 * opens a second list of that product's options. The onConfirm callback then receives the chosen
 * item and option. The list helpers read the latest showing AlertDialog and poll until a different
 * list appears, because each list loads its products before it is shown.
 */
package app.form;

import static stubs.server.StandInRule.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.plan.CableItem;
import app.plan.ServiceType2;
import stubs.server.StandInRule;
import telecom.Carrier;

@RunWith(RobolectricTestRunner.class)
public class ProductEditDialogTest {
    @Rule
    public StandInRule standIn = new StandInRule();

    /** The next list the picker shows, once its products are loaded. */
    private static ListView awaitList(ListView previous) throws InterruptedException {
        // Requiring a list other than the previous one keeps the options step from returning the
        // product list, which may still be the latest dialog.
        await(() -> list() != null && list() != previous);
        return list();
    }

    private static ListView list() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Anything other than a showing AlertDialog yields null, so await keeps polling.
        return dialog instanceof AlertDialog && dialog.isShowing() ? ((AlertDialog) dialog).getListView() : null;
    }

    /** An internet line as the cable screen opens it: the product, then its Wi-Fi option, from KT's list. */
    @Test
    public void pickedProductAndItsOptionGoToTheScreen() throws InterruptedException {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The arguments are the carrier, the service type of the product and the service type of
        // its option.
        ProductEditDialog.ProductEditBuilder builder = new ProductEditDialog.ProductEditBuilder(Carrier.KT, ServiceType2.NET, ServiceType2.WIFI);
        builder.setSubtitle("KT-NET-1G");
        // As a required pick, the product list offers no "선택 안함" row, which is why the count below
        // is 2.
        builder.setRequired(true);
        ProductEditDialog dialog = builder.build();
        List<CableItem[]> picks = new ArrayList<>();
        // The callback's first and last parameters are ignored. Only the item and its option are
        // recorded.
        dialog.setOnConfirm((shown, item, option, withWifi) -> picks.add(new CableItem[]{item, option}));
        dialog.show(activity.getSupportFragmentManager(), "edit");

        ListView products = awaitList(null);
        // Required: no "선택 안함"; the line's current product is marked.
        assertEquals(2, products.getAdapter().getCount());
        assertTrue(products.getAdapter().getItem(1).toString().endsWith("(현재)"));
        // The click passes no view and uses position 0 with id 0, so the first product is picked.
        products.performItemClick(null, 0, 0);

        ListView options = awaitList(products);
        assertEquals("선택 안함", options.getAdapter().getItem(0).toString());
        // Row 0 of the options is "선택 안함", so row 1 is the first real option.
        options.performItemClick(null, 1, 1);

        // Exactly one confirm call follows the two picks, and it carries both codes.
        assertEquals(1, picks.size());
        assertEquals("KT-NET-500", picks.get(0)[0].getCode());
        assertEquals("KT-WIFI", picks.get(0)[1].getCode());
    }
}
