package telecom;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.plan.CartItem;
import app.plan.DiscountMode;
import app.plan.JoinType;
import app.plan.MobilePlan;
import app.plan.NetworkType;
import app.plan.PlanItem2;
import app.plan.PlanType;
import app.util.FeeCalculator;
import plan.PeriodFee;

/**
 * What the forms print of a contract's money: the penalty table (what is paid back when the
 * 24-month contract ends after 12 or 18 months) and the device installment split in periods.
 */
@RunWith(RobolectricTestRunner.class)
public class DiscountTableTest {

    private static MobilePlan plan(DiscountMode mode) {
        CartItem cart = new CartItem();
        cart.setRemainder(60000);
        cart.setOpenSubsidy(300000);
        cart.setOpenSubsidySec(500000);
        MobilePlan plan = new MobilePlan();
        plan.setCarrier(Carrier.SKT);
        plan.setPlanType(PlanType.SK_PREMIUM_PASS);
        plan.setChangeType(JoinType.MNP);
        plan.setPlanInfo(new PlanItem2("M1", "단말", "", "", "", NetworkType.PHONE5G, "", NetworkType.PHONE5G, 1000000, false, "", "", "", "", false));
        plan.setPlanDetail(cart);
        plan.setDiscountMode(mode);
        return plan;
    }

    @Test
    public void subsidyIsPaidBackForTheMonthsLeftAndChoiceDiscountsForTheMonthsReceived() {
        DiscountTable subsidy = new DiscountTable(plan(DiscountMode.GONGSI));
        assertEquals(250000, subsidy.getAccountBalance(true, 12));
        assertEquals(125000, subsidy.getAccountBalance(true, 18));

        DiscountTable choice = new DiscountTable(plan(DiscountMode.CHOICE));
        // 16,500 a month received for 12 months, half of it owed with 12 of 24 months left.
        assertEquals(99000, choice.getAccountBalance(false, 12));
        assertEquals(0, choice.getCashDiscountA());
    }

    @Test
    public void installmentPeriodsAddUpToTheRestOfThePriceAndCarryTheFeeOnlyWhenAsked() {
        MobilePlan plan = plan(DiscountMode.GONGSI);
        FeeCalculator plain = new FeeCalculator(Carrier.SKT, plan.getDiscountMode(), plan);
        PeriodFee whole = plain.firstPeriod();
        assertEquals(500000, whole.principal(), 0.5);
        assertEquals(0, whole.interest(), 0.001);
        assertEquals(null, plain.secondPeriod());

        FeeCalculator withFee = new FeeCalculator(Carrier.SKT, plan.getDiscountMode(), plan, true, false);
        assertEquals(500000, withFee.firstPeriod().principal(), 0.5);
        assertEquals(Math.round(withFee.firstPeriod().interest()), withFee.getDepositFee());
        // 5.9% a year on 500,000 over 24 months comes to a little over 30,000.
        assertEquals(true, withFee.getDepositFee() > 30000 && withFee.getDepositFee() < 32000);
    }
}
