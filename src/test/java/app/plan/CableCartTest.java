package app.plan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CableCartTest {

    private static CableItem item(String json) {
        return new Gson().fromJson(json, CableItem.class);
    }

    /** The saved-consultation bundle carries the cart as a Parcelable (dcMainData) and the screen copies it. */
    @Test
    public void savedCartComesBackWithItsSlotsOptionsAndMode() {
        CableCart cart = new CableCart();
        cart.setNetItem(1, item("{\"code\":\"KT-NET-500\",\"name\":\"인터넷 베이직 500M\",\"serviceType\":\"NET\",\"price\":38500,\"options\":{\"OPTION_TV\":33000}}"), false);
        cart.setTv(0, item("{\"code\":\"KT-TV\",\"name\":\"지니 TV\",\"serviceType\":\"TV\",\"price\":16500}"), null);
        cart.setConnectionMode(ConnectionMode.SOHO);

        Parcel parcel = Parcel.obtain();
        cart.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        CableCart copy = new CableCart(CableCart.CREATOR.createFromParcel(parcel));
        parcel.recycle();

        assertNull(copy.getNetItem(0));
        assertEquals("인터넷 베이직 500M", copy.getNetItem(1).getName());
        assertEquals(33000, copy.getNetItem(1).getPriceWithOption(OptionCode.OPTION_TV));
        assertEquals(1, copy.getNetCount());
        assertTrue(copy.hasTv());
        assertTrue(copy.isSoho());
        // With an internet line no single set-top rental is billed.
        assertFalse(copy.hasAddonA());
    }

    /** Empty codes do not count as a product; a reset leaves nothing. */
    @Test
    public void itemsWithoutCodeAreEmptySlotsAndResetClearsAll() {
        CableCart cart = new CableCart();
        cart.setNetItem(0, new CableItem(), false);
        assertFalse(cart.hasNet());
        cart.setNetItem(0, item("{\"code\":\"N\",\"name\":\"n\",\"serviceType\":\"NET\"}"), false);
        cart.setSettopItem(0, item("{\"code\":\"S\",\"name\":\"s\",\"serviceType\":\"SETTOP\"}"), false);
        assertTrue(cart.hasNet());
        cart.reset();
        assertFalse(cart.hasNet());
        assertFalse(cart.hasSettop());
    }

    /** Leaving the screen asks first once anything differs from the cart as it was loaded. */
    @Test
    public void changesAreMeasuredFromTheLoadedCart() {
        CableCart cart = new CableCart();
        cart.setNetItem(0, item("{\"code\":\"N1\",\"name\":\"n\",\"serviceType\":\"NET\"}"), false);
        assertTrue(cart.isNetChanged());
        cart.updateItems();
        assertFalse(cart.isNetChanged());
        assertFalse(cart.isTvChanged());
        cart.setNetItem(0, item("{\"code\":\"N2\",\"name\":\"n2\",\"serviceType\":\"NET\"}"), false);
        assertTrue(cart.isNetChanged());
    }

    /** An option whose line is removed goes with it; the lines left move up with their options. */
    @Test
    public void syncedLinesKeepTheirOptions() {
        CableCart cart = new CableCart();
        cart.setTellItem(1, item("{\"code\":\"T\",\"name\":\"t\",\"serviceType\":\"TELL\"}"), false);
        cart.setTellOption(1, item("{\"code\":\"O\",\"name\":\"o\",\"serviceType\":\"TELL\"}"), false);
        cart.setTellOption(0, item("{\"code\":\"X\",\"name\":\"x\",\"serviceType\":\"TELL\"}"), false);
        cart.syncItems(cart.getTellItems(), cart.getTellOptions(), ServiceType2.TELL);
        assertEquals("T", cart.getTellItem(0).getCode());
        assertEquals("O", cart.getTellOptions()[0].getCode());
        assertNull(cart.getTellOptions()[1]);
    }
}
