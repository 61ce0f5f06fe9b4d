/*
 * Pins Carrier's static helpers: the server code each carrier sends, which carriers count as main,
 * the SK group, and which carriers are available as wired or wireless. It runs as a plain JUnit
 * test without Robolectric.
 */
package telecom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class CarrierTest {
    @Test
    public void carrierKeyIsTheServersCodeAndHelloTakesItsNetworks() {
        // The codes are strings. The first six carriers map to "1" through "6".
        assertEquals("1", Carrier.getCarrierKey(Carrier.SKT, null));
        assertEquals("2", Carrier.getCarrierKey(Carrier.KT, null));
        assertEquals("3", Carrier.getCarrierKey(Carrier.LG, null));
        assertEquals("4", Carrier.getCarrierKey(Carrier.Telink, null));
        assertEquals("5", Carrier.getCarrierKey(Carrier.MMobile, null));
        assertEquals("6", Carrier.getCarrierKey(Carrier.UMobi, null));
        // Hello's code is picked by its second argument: KT gives "8" and LG gives "12".
        assertEquals("8", Carrier.getCarrierKey(Carrier.Hello, Carrier.KT));
        assertEquals("12", Carrier.getCarrierKey(Carrier.Hello, Carrier.LG));
        // Only Hello's code depends on the network under it.
        assertEquals("4", Carrier.getCarrierKey(Carrier.Telink, Carrier.LG));
        // A null carrier gives null even when a network is passed.
        assertNull(Carrier.getCarrierKey(null, Carrier.KT));
    }

    @Test
    public void mainCarriersAreSktKtAndLgOnly() {
        // The loop covers every constant, so one added later is checked too. needsRefresh must be
        // the exact opposite of isMainCarrier for each carrier.
        for (Carrier carrier : Carrier.values()) {
            boolean main = carrier == Carrier.SKT || carrier == Carrier.KT || carrier == Carrier.LG;
            assertEquals(carrier.name(), main, Carrier.isMainCarrier(carrier));
            assertEquals(carrier.name(), !main, Carrier.needsRefresh(carrier));
        }
        // For null the two are not opposite: both return false.
        assertFalse(Carrier.isMainCarrier(null));
        assertFalse(Carrier.needsRefresh(null));
    }

    @Test
    public void skGroupIsSktAndSkb() {
        assertTrue(Carrier.isSkGroup(Carrier.SKT));
        assertTrue(Carrier.isSkGroup(Carrier.SKB));
        assertFalse(Carrier.isSkGroup(Carrier.Telink));
        assertFalse(Carrier.isSkGroup(Carrier.KT));
    }

    @Test
    public void formKeysSplitIntoWiredAndWireless() {
        // Hello is wired only when no network is given, and wireless only when one is. SKB is
        // wired only.
        assertTrue(Carrier.isWiredAvailable(Carrier.SKB, null));
        assertTrue(Carrier.isWiredAvailable(Carrier.Hello, null));
        assertFalse(Carrier.isWiredAvailable(Carrier.Hello, Carrier.KT));
        assertFalse(Carrier.isWiredAvailable(Carrier.MMobile, null));
        assertTrue(Carrier.isWirelessAvailable(Carrier.Hello, Carrier.LG));
        assertFalse(Carrier.isWirelessAvailable(Carrier.Hello, null));
        assertFalse(Carrier.isWirelessAvailable(Carrier.SKB, null));
        assertTrue(Carrier.isWirelessAvailable(Carrier.Skylife, null));
    }
}
