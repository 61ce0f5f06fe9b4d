package subscriber;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.plan.CartItem;
import telecom.Carrier;

@RunWith(RobolectricTestRunner.class)
public class CableBundleTest {

    /** A mobile line as the plan list sends it: plan code and monthly fee without VAT. */
    private static CartItem line(String code, int fee) {
        return new Gson().fromJson("{\"label\":\"" + code + "\",\"detail\":\"" + code + "\",\"remainder\":" + fee + "}", CartItem.class);
    }

    /** Shared-out (나눔) lines take their share; a youth line takes the extra once, however often it is worked out. */
    @Test
    public void shareLinesTakeTheirShareAndYouthTheExtraOnce() {
        CartItem first = line("P1", 60000);
        CartItem second = line("P2", 50000);
        DiscountOrder order = new DiscountOrder(Carrier.KT, "투게더 결합", new CartItem[]{first, second}, null, null);
        order.setContractType(ContractType.SHARE);
        order.setShareDiscounts(new int[]{7000, 3000, -1, -1, -1});

        assertEquals(10000, order.getShareTotal(2));
        assertEquals(10000, order.getDiscountTotal(2, false));
        order.addYouth(1);
        order.refresh();
        assertEquals(3000 + DiscountOrder.YOUTH_DISCOUNT, order.getCounts()[1]);
        assertEquals(10000 + DiscountOrder.YOUTH_DISCOUNT, order.getDiscountTotal(2, false));
        assertEquals(3000, second.getDiscount());
        order.removeYouth(1);
        assertEquals(10000, order.getDiscountTotal(2, false));
    }

    /** The premium family bundle holds while two lines are on premium-fee plans and falls back when one leaves. */
    @Test
    public void premiumHoldsOnlyWithTwoPremiumLines() {
        CablePriceProvider bundle = new CablePriceProvider(Carrier.KT, "프리미엄 가족결합",
                new CartItem[]{line("P1", 80000), line("P2", 72000)}, null, null);
        bundle.setContractType(ContractType.ALL);
        assertTrue(bundle.isPremiumEligible());
        assertEquals(ContractType.PREMIUM_ALL, bundle.getPremiumContractType(true));
        assertEquals(ContractType.ALL, bundle.getPremiumContractType(false));

        bundle.setContractType(ContractType.PREMIUM_ALL);
        bundle.removeAddon(1);
        assertFalse(bundle.isPremiumEligible());
        assertEquals(ContractType.ALL, bundle.resolveContractType(true));
        assertEquals(1, bundle.getLineCount());
    }
}
