/*
 * Checks PlanListLoader's JSON parsing with no server involved: parse() calls parseResponse
 * directly on a string for one ListMode. A list row becomes a UsageSummary with formatted texts
 * and numbers. A view row becomes a CartItem, which is then set on a MobilePlan with a carrier, a
 * join type and a device so the plan's subsidy and contract discount can be read from it.
 */
package app.consulting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.plan.CartItem;
import app.plan.JoinType;
import app.plan.MobilePlan;
import app.plan.NetworkType;
import app.plan.PlanItem2;
import app.plan.UsageSummary;
import telecom.Carrier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PlanListLoaderTest {

    /**
     * The empty braces make an anonymous subclass; only parseResponse is called on it, with the
     * application as context.
     */
    private static ApiResult parse(PlanListLoader.ListMode mode, String json) {
        return new PlanListLoader(RuntimeEnvironment.getApplication(), mode, false) {
        }.parseResponse(json);
    }

    @Test
    public void planListRowsKeepTheirTextsAndPrices() {
        ApiResult result = parse(PlanListLoader.ListMode.DALMELIN_LIST, "{\"LIST\":[{\"P_idx\":\"31\",\"pg_idx\":\"2\",\"PG_name\":\"5G\","
                + "\"P_plan_name\":\"5G 프라임\",\"P_tel\":\"맞춤형 100분\",\"P_sms\":\"기본제공\",\"P_lte\":\"1500MB\",\"P_type\":\"PHONE5G\","
                + "\"P_logAgeType\":\"YOUTH\",\"P_plan_price\":\"80000\",\"P_order\":\"3\"}]}");

        assertEquals("Y", result.getResultCode());
        UsageSummary row = (UsageSummary) result.getItems().get(0);
        assertEquals("31", row.getId());
        assertEquals("5G 프라임", row.getDetail());
        // The raw "1500MB" comes back with a thousands separator and a space before the unit.
        assertEquals("1,500 MB", row.getDataText());
        assertEquals(NetworkType.PHONE5G, row.getNetwork());
        // P_plan_price 80000 is read back through getRemainder, and P_order 3 through getRank.
        assertEquals(80000, row.getRemainder());
        assertEquals(3, row.getRank());
        assertTrue(row.isUnlimited());
    }

    @Test
    public void planViewPricesTheConsultation() {
        ApiResult result = parse(PlanListLoader.ListMode.DALMELIN_VIEW, "{\"LIST\":[{\"TD_open_subsidy\":\"300000\","
                + "\"TD_open_subsidy_sec\":\"450000\",\"TD_open_subsidy_new\":\"350000\",\"MD_gongsi_date\":\"2025-01-02\",\"P_idx\":\"31\","
                + "\"P_type\":\"PHONE5G\",\"P_logAgeType\":\"\",\"pg_idx\":\"2\",\"PG_name\":\"5G\",\"P_pure_type\":\"\",\"P_plan_name\":\"5G 프라임\","
                + "\"P_plan_price\":\"80000\",\"P_lte\":\"무제한\",\"P_sms\":\"기본제공\",\"P_tel\":\"무선 집/이동전화 무제한\","
                + "\"P_plan_price_12month\":\"0\",\"P_plan_price_24month\":\"70000\",\"P_plan_price_30month\":\"0\",\"P_plan_price_36month\":\"0\","
                + "\"P_plan_price_choice25\":\"\",\"P_info\":\"\",\"P_plan_realPrice\":\"\",\"P_regi_date\":\"2024-09-01\",\"P_order\":\"1\"}]}");
        CartItem cart = (CartItem) result.getItems().get(0);

        MobilePlan plan = new MobilePlan();
        plan.setCarrier(Carrier.SKT);
        // Of the three subsidy fields (300,000, 450,000 and 350,000), an MNP join takes the
        // second, TD_open_subsidy_sec, so 450,000 is applied.
        plan.setChangeType(JoinType.MNP);
        plan.setPlanInfo(new PlanItem2("SM-S931N", "갤럭시 S25", "", "", "", NetworkType.PHONE5G, "", NetworkType.PHONE5G, 1155000, false, "", "", "", "", false));
        plan.setPlanDetail(cart);

        assertEquals(450000, plan.getAppliedSubsidy());
        // 80,000 less the 24-month price 70,000, with VAT.
        assertEquals(11000, plan.getContractDiscount(true));
        // P_tel "무선 집/이동전화 무제한" loses its first word and the space after it.
        assertEquals("집/이동전화 무제한", cart.getMinutesText());
    }
}
