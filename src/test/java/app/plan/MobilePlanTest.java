/*
 * Unit tests for the plan price rules, run under Robolectric so that Parcel works. Three helpers
 * build each case: cart gives the fees and four fixed subsidy amounts, device gives a phone of a
 * chosen network type costing 1,000,000, and plan joins them with a carrier, a plan type and the
 * MNP join type. Each test then reads the derived subsidy, discounts, net amount, payment
 * trimming, plan-change rule or parcel round trip, and checks them against hand-worked numbers.
 */
package app.plan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import telecom.Carrier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MobilePlanTest {

    /**
     * The two arguments feed setRemainder and set24MonthPrice, and the subsidies are fixed. The
     * tests get 500,000 for SKT, KT and LG six plans and 200,000 for the LG basic plan, so these
     * two values come from the four set here.
     */
    private static CartItem cart(int baseFee, int price24) {
        CartItem cart = new CartItem();
        cart.setRemainder(baseFee);
        cart.set24MonthPrice(price24);
        cart.setOpenSubsidy(300000);
        cart.setOpenSubsidySec(500000);
        cart.setOpenSubsidy2(100000);
        cart.setOpenSubsidySec2(200000);
        return cart;
    }

    private static PlanItem2 device(NetworkType type, int price) {
        // Most fields are blank, the network type fills two slots, and the price fills the one
        // slot that the payment trimming test counts on.
        return new PlanItem2("M1", "단말", "", "", "", type, "", type, price, false, "", "", "", "", false);
    }

    private static MobilePlan plan(Carrier carrier, PlanType type, CartItem cart, NetworkType device) {
        MobilePlan plan = new MobilePlan();
        plan.setCarrier(carrier);
        plan.setPlanType(type);
        // MNP is set on every plan, and the subsidy test depends on it, since its name says the
        // public subsidy follows the join type.
        plan.setChangeType(JoinType.MNP);
        plan.setPlanInfo(device(device, 1000000));
        plan.setPlanDetail(cart);
        return plan;
    }

    @Test
    public void publicSubsidyFollowsTheJoinTypeAndLgBasicPlansTakeTheBasicSet() {
        // SKT and LG six plans take 500,000 and the LG basic plan takes 200,000, all for the same
        // join type.
        assertEquals(500000, plan(Carrier.SKT, PlanType.SK_PREMIUM_PASS, cart(60000, 0), NetworkType.PHONE5G).getAppliedSubsidy());
        assertEquals(500000, plan(Carrier.LG, PlanType.LG_SIX_PLAN, cart(60000, 0), NetworkType.PHONE5G).getAppliedSubsidy());
        assertEquals(200000, plan(Carrier.LG, PlanType.LG_BASIC_PLAN, cart(60000, 0), NetworkType.PHONE5G).getAppliedSubsidy());
    }

    @Test
    public void choiceModeTakesAQuarterOfTheFeeInsteadOfTheSubsidy() {
        MobilePlan plan = plan(Carrier.KT, PlanType.KT_SIMPLE_COURSE, cart(60000, 0), NetworkType.PHONE5G);
        // While the plan is still in the default mode, the choice discount is 0.
        assertEquals(0, plan.getChoiceDiscount(true));

        plan.setDiscountMode(DiscountMode.CHOICE);
        assertEquals(0, plan.getAppliedSubsidy());
        // In CHOICE mode the subsidy drops to 0. A quarter of the 60,000 fee is 15,000, and a
        // tenth more for VAT makes 16,500.
        assertEquals(16500, plan.getChoiceDiscount(true));
        assertEquals(15000, plan.getChoiceDiscount(false));
    }

    @Test
    public void contractDiscountAddsVatAndRoundsToTenWon() {
        MobilePlan plan = plan(Carrier.SKT, PlanType.SK_PREMIUM_PASS, cart(45456, 40000), NetworkType.PHONE5G);
        // 5,456 plus its tenth 545 is 6,001, which rounds to 6,000.
        assertEquals(6000, plan.getContractDiscount(true));
        // Without VAT the 45,456 fee less the 40,000 24-month price leaves 5,456, which shows as
        // 5,460 after rounding to ten won.
        assertEquals(5460, plan.getContractDiscount(false));
        // Fee with VAT 50,001 less 6,000 gives 44,001, truncated to 44,000.
        assertEquals(44000, plan.calculateNetAmount(true, true, true, true, true, true, true, true, true));
    }

    @Test
    public void ktFamilyBundleIsAPercentOfTheFeeByMembers() {
        MobilePlan plan = plan(Carrier.KT, PlanType.KT_SIMPLE_COURSE, cart(60000, 50000), NetworkType.PHONE4G);
        plan.setPlanDescription("구 가족결합 3인");
        plan.setDiscountType(DiscountDetail.PERCENT);

        // The bundle percent is 30 for this description, read as a member count by the test's
        // name.
        assertEquals(30, plan.getDiscountAmount());
        // 30% of 60,000 is 18,000, 19,800 with VAT; the percent bundle drops the contract discount.
        assertEquals(19800, plan.calculateBundleDiscount(true));
        // The same plan gives 50,000 as its 24-month price, yet with the percent bundle the
        // contract discount comes out as 0.
        assertEquals(0, plan.getContractDiscount(true));
    }

    @Test
    public void welfareDiscountsByCategory() {
        MobilePlan plan = plan(Carrier.SKT, PlanType.SK_PREMIUM_PASS, cart(50000, 0), NetworkType.PHONE5G);
        plan.setPlanCategory("주거/교육");
        plan.setDiscountRate(11000);
        // 11,000 plus 35% of the rest, at most 10,500: 21,500, and 23,650 with VAT.
        assertEquals(23650, plan.calculateDiscount(true));

        plan.setPlanCategory("장애인");
        plan.setPriceMode(DiscountDetail.PERCENT);
        plan.setDiscountRate(35);
        // For this category, PERCENT mode takes 35% of the whole 50,000 fee, so 17,500 without
        // VAT.
        assertEquals(17500, plan.calculateDiscount(false));

        plan.setPlanCategory("기초연금");
        // The mode must go back to PRICE here, because the step before left it on PERCENT.
        plan.setPriceMode(DiscountDetail.PRICE);
        plan.setDiscountRate(12100);
        assertEquals(11000, plan.calculateDiscount(false));
    }

    @Test
    public void paymentsOverTheDeviceRestAreTrimmed() {
        MobilePlan plan = plan(Carrier.SKT, PlanType.SK_PREMIUM_PASS, cart(60000, 0), NetworkType.PHONE5G);
        // The three amounts are set before the price, because setPlanPrice is the call that trims
        // them.
        plan.setPointAmount(300000);
        plan.setCardAmount(150000);
        plan.setCashAmount(100000);
        // 1,000,000 less the 500,000 subsidy leaves 500,000: cash goes, card and points fit.
        plan.setPlanPrice(1000000);
        // With 500,000 left, points and card together are 450,000 and fit, and adding cash would
        // make 550,000. So cash is the one dropped, which shows that cash goes before card and
        // card goes before points.
        assertEquals(0, plan.getCashAmount());
        assertEquals(150000, plan.getCardAmount());
        assertEquals(300000, plan.getPointAmount());

        // Card and cash are set again, and points keep 300,000 from before. With 400,000 left,
        // points fit, but points plus card would make 450,000.
        plan.setCardAmount(150000);
        plan.setCashAmount(100000);
        // 900,000 leaves 400,000: card goes too, points still fit.
        plan.setPlanPrice(900000);
        assertEquals(0, plan.getCashAmount());
        assertEquals(0, plan.getCardAmount());
        assertEquals(300000, plan.getPointAmount());
    }

    @Test
    public void lgBasicPlanChangeFollowsTheDeviceThresholds() {
        MobilePlan cheap = plan(Carrier.LG, PlanType.LG_BASIC_PLAN, cart(20000, 0), NetworkType.PHONE4G);
        // With a 20,000 fee, change is refused even when the third argument is true.
        assertFalse(cheap.isChangeAllowed(0, 0, true, null, null));
        assertFalse(plan(Carrier.LG, PlanType.LG_BASIC_PLAN, cart(30000, 0), NetworkType.PHONE4G).isChangeAllowed(0, 0, false, null, null));
        // At 30,000 the answer turns on the third argument alone: it is false above and true here.
        assertTrue(plan(Carrier.LG, PlanType.LG_BASIC_PLAN, cart(30000, 0), NetworkType.PHONE4G).isChangeAllowed(0, 0, true, null, null));

        // A special plan (100분, 500MB, reduced) holds back LTE devices only.
        CartItem special = cart(50000, 0);
        special.setMinutesText("100분");
        special.setDataText("500MB");
        special.setSmsText("100건");
        special.setPure(true);
        // The same special cart allows a 5G device and refuses an LTE one, so the device type
        // decides this case.
        assertTrue(plan(Carrier.LG, PlanType.LG_BASIC_PLAN, special, NetworkType.PHONE5G).isChangeAllowed(0, 0, true, null, null));
        assertFalse(plan(Carrier.LG, PlanType.LG_BASIC_PLAN, special, NetworkType.PHONE4G).isChangeAllowed(0, 0, true, null, null));
    }

    @Test
    public void parcelKeepsThePlanAndItsAmounts() {
        MobilePlan plan = plan(Carrier.KT, PlanType.KT_SIMPLE_COURSE, cart(60000, 50000), NetworkType.PHONE5G);
        // initializeDataBoosters is called before the round trip, and the copy must give back 3
        // boosters.
        plan.initializeDataBoosters();
        plan.setPointAmount(200000);
        plan.setPlanDescription("구 가족결합 2인");
        // The added option's name is what getSelectedItemNames returns on the copy.
        plan.getSelectedItems().add(new PlanOption("부가", 1, app.consulting.BohumAction.Tier.NONE));

        Parcel parcel = Parcel.obtain();
        plan.writeToParcel(parcel, 0);
        // The position goes back to 0 after writing, or createFromParcel would start reading at
        // the end of the data.
        parcel.setDataPosition(0);
        MobilePlan copy = MobilePlan.CREATOR.createFromParcel(parcel);
        parcel.recycle();

        assertEquals(Carrier.KT, copy.getCarrier());
        assertEquals(PlanType.KT_SIMPLE_COURSE, copy.getPlanType());
        // The copy gives the same 500,000 subsidy as before, so the carrier, plan type and cart
        // survive the parcel well enough to derive it again.
        assertEquals(500000, copy.getAppliedSubsidy());
        assertEquals(200000, copy.getPointAmount());
        // The contract discount is compared against the original instead of a fixed number, so any
        // change to the formula still tests the round trip.
        assertEquals(plan.getContractDiscount(true), copy.getContractDiscount(true));
        assertEquals(3, copy.getDataBoosters().length);
        assertEquals("부가", copy.getSelectedItemNames());
        assertEquals(NetworkType.PHONE5G, copy.getDeviceType());
    }
}
