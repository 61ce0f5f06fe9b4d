package app.core.monkeysphone.ui.screen.detailmobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.plan.MobilePlan;
import format.PriceFormatter;

import sjw.core.monkeysphone.R;
import sjw.core.monkeysphone.ui.screen.main.MainActivity;
import start.MainMenuPath;
import stubs.server.StandInRule;
import telecom.Carrier;
import telecom.choice.TelecomChoiceFragment;

/**
 * The mobile consultation screen as the main menu and the compare screens open it.
 */
@RunWith(RobolectricTestRunner.class)
public class MobileDetailActivityTest {
    @Rule
    public StandInRule standIn = new StandInRule();

    private MobileDetailActivity open(Intent intent) {
        MobileDetailActivity activity = Robolectric.buildActivity(MobileDetailActivity.class, intent).setup().get();
        settle();
        return activity;
    }

    /** The screen's server calls answer on background threads; their results are posted to the main looper. */
    static void settle() {
        for (int i = 0; i < 15; i++) {
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }

    @Test
    public void fromTheMainMenuTheCarrierIsChosenFirst() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MobileDetailActivity.class);
        intent.putExtra("telecom", Carrier.SKT);
        MobileDetailActivity activity = open(intent);
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag(TelecomChoiceFragment.class.getSimpleName()));
    }

    @Test
    public void choosingACarrierClosesTheChoiceAndLabelsTheCompareTabs() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MobileDetailActivity.class);
        intent.putExtra("telecom", Carrier.SKT);
        MobileDetailActivity activity = open(intent);
        TelecomChoiceFragment choice = (TelecomChoiceFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(TelecomChoiceFragment.class.getSimpleName());
        choice.requireView().findViewById(R.id.btn_kt).performClick();
        settle();
        assertEquals(null, activity.getSupportFragmentManager().findFragmentByTag(TelecomChoiceFragment.class.getSimpleName()));
        assertEquals(Carrier.KT, MobileDetailActivity.getViewModel(activity).getTelecom());
        // The card row is labelled with the carrier chosen here, not the one the screen was opened with.
        assertEquals(Carrier.KT.getLabel() + "\n카드", ((TextView) activity.findViewById(R.id.text_carrier_tag)).getText().toString());
        assertEquals(PriceFormatter.formatCarrierLabel(Carrier.KT, null) + "/선택\n할인비교",
                ((android.widget.TextView) activity.findViewById(R.id.tab_view)).getText().toString());
    }

    @Test
    public void aDevicePickedOnTheScreenAndAPlanFromItsListGiveThePrices() throws Exception {
        MainActivity main = MainMenuPath.main(standIn);
        // SKT: device 5001 at 1,698,400원; plan 101 at 89,000원 (97,900원 with VAT), public support
        // 500,000원; 24 months at the carriers' 5.9% a year (the total: the installment with its
        // fee, then the plan, each rounded down to 10원).
        MobileDetailActivity skt = consultation(main, R.id.btn_skt);
        assertEquals("갤럭시 S24 울트라", MobileDetailActivity.getCurrentPlan(skt).getPlanInfo().getTitle());
        assertEquals("5GX 프라임", MobileDetailActivity.getCurrentPlan(skt).getPlanDetailName());
        assertEquals("5GX 프라임", ((TextView) skt.findViewById(R.id.card_label)).getText().toString());
        assertFigures(skt, "1,698,400원", "-500,000원", "1,273,436원", "49,933원+3,117원", "97,900원", "150,950원");
        // The device price is as of the plan row's public-subsidy date (MD_gongsi_date 2025-01-01).
        assertEquals("(25/01/01 기준)", ((TextView) skt.findViewById(R.id.based_on_date_view)).getText().toString());
        // 선택약정: no public support; 25% off the plan (73,420원) and the whole price in installments.
        skt.findViewById(R.id.choice_layout).performClick();
        settle();
        assertFigures(skt, "1,698,400원", "0원", "1,804,743원", "70,766원+4,424원", "97,900원", "148,610원");
        // The carrier's notices for the consultation came (the server's answer parsed, no toast).
        assertEquals(List.of("공시지원금은 개통일 기준 금액으로 적용됩니다.", "선택약정 할인은 요금제 월정액의 25%입니다."),
                MobileDetailActivity.getViewModel(skt).getNoticeList());
        assertFalse("메세지 파싱 실패".equals(ShadowToast.getTextOfLatestToast()));
        // 36 of SKT's months (12 to 48: a device change keeps 12, which only a new or moving line loses).
        assertEquals(List.of("12개월", "24개월", "30개월", "36개월", "48개월"), pickMonths(skt, "36개월"));
        assertEquals("36개월", ((TextView) skt.findViewById(R.id.support_label)).getText().toString());
        assertFigures(skt, "1,698,400원", "0원", "1,857,301원", "47,177원+4,413원", "97,900원", "125,010원");

        // KT: device 5002 at 1,698,400원; plan 201 at 90,000원, public support 450,000원.
        MobileDetailActivity kt = consultation(main, R.id.btn_kt);
        assertEquals("5G 슈퍼플랜 베이직", MobileDetailActivity.getCurrentPlan(kt).getPlanDetailName());
        assertEquals("5G 슈퍼플랜 베이직", ((TextView) kt.findViewById(R.id.card_label)).getText().toString());
        assertFigures(kt, "1,698,400원", "-450,000원", "1,326,567원", "52,016원+3,254원", "99,000원", "154,270원");
        // KT's months on a plain device: its whole list, 12 to 48 (not the excluded models' 24/30/36).
        assertEquals(List.of("12개월", "24개월", "30개월", "36개월", "48개월"), pickMonths(kt, "48개월"));
        assertEquals(48, MobileDetailActivity.getCurrentPlan(kt).getInstallmentMonths());
    }

    /** Opened with no carrier, the screen waits for its own carrier choice, which gives it one. */
    @Test
    public void openedWithoutACarrierTheScreensChoiceGivesIt() {
        MobileDetailActivity kt = deviceAndPlan(open(new Intent(RuntimeEnvironment.getApplication(), MobileDetailActivity.class)), R.id.btn_kt, 0);
        assertEquals(Carrier.KT, MobileDetailActivity.getViewModel(kt).getTelecom());
        assertEquals(Carrier.KT, MobileDetailActivity.getCurrentPlan(kt).getCarrier());
        assertFigures(kt, "1,698,400원", "-450,000원", "1,326,567원", "52,016원+3,254원", "99,000원", "154,270원");
    }

    /** 유선상담 연동 from a 헬로모바일 (LG U+망) consultation: the phone data handed to the cable screen names both carriers and holds no backup plan. */
    @Test
    public void theCableLinkHandsOnTheSecondCarrier() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MobileDetailActivity.class);
        intent.putExtra("telecom", Carrier.Hello);
        intent.putExtra("subTelecom", Carrier.LG);
        MobileDetailActivity activity = open(intent);
        ((TelecomChoiceFragment) activity.getSupportFragmentManager().findFragmentByTag(TelecomChoiceFragment.class.getSimpleName()))
                .requireView().findViewById(R.id.btn_hello_choice).performClick();
        androidx.appcompat.app.AlertDialog networks = (androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        networks.getListView().performItemClick(networks.getListView().getChildAt(1), 1, 1);
        settle();
        android.os.Bundle link = cableLink(activity);
        assertEquals(Carrier.LG, link.getSerializable("subTelecom"));
        // Not in plan-change mode: no backup plan goes with it.
        assertNull(link.getParcelable("dpMainDataBackup"));
    }

    /** 유선상담 연동 after an opening date is picked: the phone data handed to the cable screen holds that date. */
    @Test
    public void theCableLinkHandsOnThePickedOpeningDate() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MobileDetailActivity.class);
        intent.putExtra("telecom", Carrier.SKT);
        MobileDetailActivity activity = open(intent);
        ((TelecomChoiceFragment) activity.getSupportFragmentManager().findFragmentByTag(TelecomChoiceFragment.class.getSimpleName()))
                .requireView().findViewById(R.id.btn_skt).performClick();
        settle();
        activity.findViewById(R.id.date_selector).performClick();
        android.app.DatePickerDialog date = (android.app.DatePickerDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        date.updateDate(2025, 2, 7);
        date.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        java.util.Calendar saved = (java.util.Calendar) cableLink(activity).getBundle("bSeller").getSerializable("bDate");
        assertEquals("2025-03-07", new java.text.SimpleDateFormat("yyyy-MM-dd").format(saved.getTime()));
    }

    /** 유선상담 연동, KT picked for the cable screen: the phone data the cable screen is started with. */
    private static android.os.Bundle cableLink(MobileDetailActivity activity) {
        activity.findViewById(R.id.btnMobileComlink).performClick();
        settle();
        ((TelecomChoiceFragment) activity.getSupportFragmentManager().findFragmentByTag(TelecomChoiceFragment.class.getSimpleName()))
                .requireView().findViewById(R.id.btn_kt).performClick();
        settle();
        return Shadows.shadowOf(activity).getNextStartedActivity().getBundleExtra("bPhoneData");
    }

    /** A caller opening the screen for a new line (signupType NEW): KT, as any main carrier, no longer offers 12 months. */
    @Test
    public void aNewLineIsNotOfferedTwelveMonths() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MobileDetailActivity.class);
        intent.putExtra("telecom", Carrier.KT);
        intent.putExtra("signupType", "NEW");
        MobileDetailActivity kt = deviceAndPlan(open(intent), R.id.btn_kt, 0);
        assertEquals(List.of("24개월", "30개월", "36개월", "48개월"), pickMonths(kt, "24개월"));
    }

    @Test
    public void aConsultationSavedUnderATitleComesBackWithItsDeviceAndPlan() throws Exception {
        MobileDetailActivity activity = consultation(MainMenuPath.main(standIn), R.id.btn_skt);
        activity.findViewById(R.id.choice_layout).performClick();
        settle();
        pickMonths(activity, "36개월");
        // A deposit of 50,000 on its pad, the first welfare discount the server lists (장애인), then
        // 제휴카드 30,000 and 후할인카드 20,000 through the card choice.
        activity.findViewById(2131299488).performClick();
        settle();
        pad(activity, "50000");
        activity.findViewById(2131299549).performClick();
        settle();
        androidx.recyclerview.widget.RecyclerView welfare = activity.getSupportFragmentManager().findFragmentByTag("bokji")
                .requireView().findViewById(R.id.recycler_view);
        welfare.measure(1000, 1000);
        welfare.layout(0, 0, 1000, 1000);
        welfare.getChildAt(0).performClick();
        settle();
        card(activity, "제휴카드", "30000");
        card(activity, "후할인카드", "20000");
        List<String> before = figures(activity);
        MobileDetailActivity loaded = savedAndLoaded(activity, "김고객 상담");
        MobilePlan plan = MobileDetailActivity.getCurrentPlan(loaded);
        assertEquals("갤럭시 S24 울트라", plan.getPlanInfo().getTitle());
        assertEquals("5GX 프라임", plan.getPlanDetailName());
        assertEquals("5GX 프라임", ((TextView) loaded.findViewById(R.id.card_label)).getText().toString());
        assertEquals(36, plan.getInstallmentMonths());
        assertEquals(app.plan.DiscountMode.CHOICE, plan.getDiscountMode());
        assertEquals(50000, plan.getCardAmount());
        assertEquals("장애인", plan.getWelfareType());
        assertEquals(30000, plan.getDataUsage().getAmount());
        assertEquals(20000, plan.getVoiceUsage().getCount());
        assertEquals(before, figures(loaded));
    }

    /** KT's 가족 무선결합 and two 부가서비스, saved with the consultation, come back with it and the same figures. */
    @Test
    public void aConsultationSavedWithABundleAndServicesComesBackWithThem() throws Exception {
        MobileDetailActivity activity = consultation(MainMenuPath.main(standIn), R.id.btn_kt);
        activity.findViewById(R.id.bundle_text).performClick();
        settle();
        MainMenuPath.listIn(((androidx.fragment.app.DialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(discount.DiscountSelectDialog.class.getName())).getDialog().getWindow().getDecorView()).performItemClick(null, 2, 2);
        settle();
        activity.findViewById(R.id.amount_text).performClick();
        settle();
        androidx.fragment.app.DialogFragment picker = (androidx.fragment.app.DialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(picker.SelectionDialog.class.getName());
        android.widget.ListView services = MainMenuPath.listIn(picker.getDialog().getWindow().getDecorView());
        services.performItemClick(null, 0, 0);
        services.performItemClick(null, 1, 1);
        ((androidx.appcompat.app.AlertDialog) picker.getDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        List<String> before = figures(activity);
        MobileDetailActivity loaded = savedAndLoaded(activity, "박고객 결합");
        MobilePlan plan = MobileDetailActivity.getCurrentPlan(loaded);
        assertEquals("가족 무선결합", plan.getMainDiscountText());
        assertEquals("데이터 충전 5GB, V 컬러링", plan.getSelectedItemNames());
        assertEquals("2개 (9,900원)", ((TextView) loaded.findViewById(R.id.amount_text)).getHint().toString());
        assertEquals(before, figures(loaded));
    }

    /**
     * LG U+ 선택약정 (the carrier's 12+12개월) and 번호이동, loaded, changed to 48 months and overwritten,
     * then registered as a favourite from the screen loaded again: each load brings back the months,
     * the join type, the term and the figures.
     */
    @Test
    public void anOverwrittenConsultationAndAFavouriteOfALoadedOneComeBackWithTheirMonthsJoinTypeAndTerm() throws Exception {
        MobileDetailActivity activity = consultation(MainMenuPath.main(standIn), R.id.btn_lg);
        activity.findViewById(R.id.choice_layout).performClick();
        settle();
        activity.findViewById(R.id.mnp_type_text).performClick();
        settle();
        MobileDetailActivity loaded = savedAndLoaded(activity, "이고객 번호이동");
        pickMonths(loaded, "48개월");
        List<String> before = figures(loaded);
        pickMenu(loaded, R.id.menu_save_load, 1);
        MobileDetailActivity overwritten = loaded(loaded, "이고객 번호이동");
        assertKept(overwritten, before);
        pickMenu(overwritten, R.id.menu_favorite, 0);
        saveWithTitle(overwritten, "이고객 즐겨찾기");
        assertKept(loaded(overwritten, "이고객 즐겨찾기"), before);
    }

    /** LG U+ 선택약정 24개월 on a future opening date, saved and loaded: the date, the term and the figures come back. */
    @Test
    public void aConsultationSavedWithAFutureDateAndATermComesBackWithBoth() throws Exception {
        MobileDetailActivity activity = consultation(MainMenuPath.main(standIn), R.id.btn_lg);
        activity.findViewById(R.id.choice_layout).performClick();
        settle();
        activity.findViewById(2131298184).performClick();
        settle();
        MainMenuPath.listIn(((androidx.fragment.app.DialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(app.dialog.OptionsDialog.class.getName())).getDialog().getWindow().getDecorView()).performItemClick(null, 0, 0);
        settle();
        java.time.LocalDate day = java.time.LocalDate.now().plusMonths(3);
        activity.findViewById(R.id.date_selector).performClick();
        android.app.DatePickerDialog date = (android.app.DatePickerDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        date.updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        date.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals("24개월", ((TextView) activity.findViewById(R.id.detail_text41)).getText().toString());
        List<String> before = figures(activity);
        MobileDetailActivity loaded = savedAndLoaded(activity, "최고객 예약");
        assertEquals(day.toString(), ((TextView) loaded.findViewById(R.id.date_selector)).getText().toString());
        assertEquals("24개월", ((TextView) loaded.findViewById(R.id.detail_text41)).getText().toString());
        assertEquals(before, figures(loaded));
    }

    private static void assertKept(MobileDetailActivity loaded, List<String> figures) {
        assertEquals("48개월", ((TextView) loaded.findViewById(R.id.support_label)).getText().toString());
        assertEquals(app.plan.JoinType.MNP, MobileDetailActivity.getCurrentPlan(loaded).getChangeType());
        org.junit.Assert.assertTrue(loaded.findViewById(R.id.mnp_type_text).isSelected());
        assertEquals("12+12개월", ((TextView) loaded.findViewById(R.id.detail_text41)).getText().toString());
        assertEquals(figures, figures(loaded));
    }

    @Test
    public void inPlanChangeConsultationThePlanToChangeToIsPickedFromTheListAndItsDetailOpens() {
        MobileDetailActivity activity = openWithDeviceAndPlan();
        activity.findViewById(R.id.card_layout).performClick();
        settle();
        org.junit.Assert.assertTrue(MobileDetailActivity.getChangeMode(activity));
        org.junit.Assert.assertTrue(activity.findViewById(R.id.card_layout).isSelected());
        activity.findViewById(R.id.choice_header_text).performClick();
        settle();
        app.dialog.DalmelinListDialog list = (app.dialog.DalmelinListDialog) activity.getSupportFragmentManager()
                .findFragmentByTag(app.dialog.DalmelinListDialog.class.getName());
        MainMenuPath.listIn(list.getDialog().getWindow().getDecorView()).performItemClick(null, 1, 1);
        settle();
        // The plan to change to is shown beside the current one, which stays.
        assertEquals("T플랜 에센스(69,000원)",
                ((android.widget.TextView) activity.findViewById(R.id.choice_header_text)).getText().toString());
        assertEquals("T플랜 에센스", MobileDetailActivity.getViewModel(activity).getDalmelin().getPlanDetailName());
        assertEquals("5GX 프라임", MobileDetailActivity.getCurrentPlan(activity).getPlanDetailName());
        // 선택약정 in the mode changes the figures; no plan list opens again.
        List<String> before = figures(activity);
        activity.findViewById(R.id.choice_layout).performClick();
        settle();
        assertEquals(null, activity.getSupportFragmentManager().findFragmentByTag(app.dialog.DalmelinListDialog.class.getName()));
        org.junit.Assert.assertNotEquals(before, figures(activity));
        // 부가 요금제 상세 shows with the changed figures and opens the sub-plan's detail.
        android.view.View subPlan = activity.findViewById(R.id.divider_view);
        org.junit.Assert.assertTrue(subPlan.isShown() && subPlan.getWidth() > 0 && subPlan.getHeight() > 0);
        subPlan.performClick();
        settle();
        // It names the plan it was handed and the discounted monthly price set on it, not the device's price.
        androidx.fragment.app.DialogFragment subDetail = (androidx.fragment.app.DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("subDalmelinDetail");
        android.view.ViewGroup column = (android.view.ViewGroup) ((android.view.ViewGroup) subDetail.requireView()).getChildAt(0);
        assertEquals("T플랜 에센스", ((TextView) column.getChildAt(0)).getText().toString());
        assertEquals("월 " + app.util.StringUtils.formatNumber(MobileDetailActivity.getCurrentPlan(activity).getDiscountedPrice()) + "원",
                ((TextView) column.getChildAt(1)).getText().toString());
        // Its panel's detail button opens the plan detail page (PlanDetailFragment) the sheet can print.
        activity.findViewById(R.id.choice_divider).performClick();
        settle();
        androidx.fragment.app.Fragment detail = activity.getSupportFragmentManager().findFragmentByTag("dalmelin_detail");
        assertEquals("T플랜 에센스", ((TextView) detail.requireView().findViewById(R.id.tvName)).getText().toString());
        assertEquals("100GB", ((TextView) detail.requireView().findViewById(R.id.tvData)).getText().toString());
    }

    @Test
    public void theSchemePickedInItsDialogIsNamedAndLgsBasicSchemeTakesItsSupportSet() throws Exception {
        MainActivity main = MainMenuPath.main(standIn);
        // SKT: the scheme's second card (프리미엄 패스 미가입) is named apart from the first.
        MobileDetailActivity skt = consultation(main, R.id.btn_skt);
        pickScheme(skt);
        assertEquals("프리미엄 패스 미가입", ((TextView) skt.findViewById(R.id.plan_fee_label)).getText().toString());
        // LG U+: plan 301's support is 450,000원 on the six-month scheme, the basic scheme's set (350,000원) on 기본 요금제.
        MobileDetailActivity lg = consultation(main, R.id.btn_lg);
        assertEquals("5G 프리미어 에센스", ((TextView) lg.findViewById(R.id.card_label)).getText().toString());
        assertEquals("-450,000원", ((TextView) lg.findViewById(R.id.contract_fee_view)).getText().toString());
        pickScheme(lg);
        assertEquals("베이직 플랜", ((TextView) lg.findViewById(R.id.plan_fee_label)).getText().toString());
        assertEquals("-350,000원", ((TextView) lg.findViewById(R.id.contract_fee_view)).getText().toString());
    }

    /** The plan scheme (약정 요금제) dialog from its row, its second card applied. */
    private static void pickScheme(MobileDetailActivity activity) {
        activity.findViewById(R.id.plan_fee_label).performClick();
        settle();
        app.form.PlanSelectDialog schemes = (app.form.PlanSelectDialog) activity.getSupportFragmentManager()
                .findFragmentByTag(app.form.PlanSelectDialog.class.getSimpleName());
        schemes.requireView().findViewById(R.id.btn_apply_plan2).performClick();
        settle();
    }

    @Test
    public void anEsimDeviceKeepsTheEsimChoiceAndTakesTheLinesFeeWhichAnotherDeviceResets() throws Exception {
        // SKT's 갤럭시 S24 (third in the picker): its spec's SIM line names an eSIM.
        MobileDetailActivity activity = consultation(MainMenuPath.main(standIn), R.id.btn_skt, 2);
        activity.findViewById(2131299501).performClick();
        settle();
        app.dialog.OptionsDialog usim = (app.dialog.OptionsDialog) activity.getSupportFragmentManager()
                .findFragmentByTag(app.dialog.OptionsDialog.class.getName());
        MainMenuPath.listIn(usim.getDialog().getWindow().getDecorView()).performItemClick(null, 2, 2);
        settle();
        assertEquals("eSIM (2,750원)", MobileDetailActivity.getCurrentPlan(activity).getTertiaryLabel());
        assertEquals("eSIM", ((TextView) activity.findViewById(R.id.card_benefit_label)).getText().toString());
        // The eSIM line's fee, entered on the row's number pad, is shown there and added to the monthly total.
        int total = Integer.parseInt(figures(activity).get(5).replaceAll("[^0-9]", ""));
        activity.findViewById(R.id.card_benefit_value).performClick();
        settle();
        pad(activity, "5500");
        assertEquals("5,500원", ((TextView) activity.findViewById(R.id.card_benefit_value)).getText().toString());
        assertEquals(total + 5500, Integer.parseInt(figures(activity).get(5).replaceAll("[^0-9]", "")));
        // With the eSIM line, the USIM choice is Nano+eSIM.
        assertEquals("Nano+eSIM 후납 (10,450원)", MobileDetailActivity.getCurrentPlan(activity).getTertiaryLabel());
        // A device without eSIM (the picker's first) resets both, with a toast.
        activity.findViewById(R.id.divider).performClick();
        settle();
        danmal.subsidy.DanmalSelectFragment picker = (danmal.subsidy.DanmalSelectFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(danmal.subsidy.DanmalSelectFragment.class.getSimpleName());
        MainMenuPath.listIn(picker.getDialog().getWindow().getDecorView()).performItemClick(null, 0, 0);
        settle();
        assertEquals("eSIM 가입불가 단말기로 변경되어 'eSIM','Nano+eSIM'이 초기화됩니다.", ShadowToast.getTextOfLatestToast());
        assertEquals("", MobileDetailActivity.getCurrentPlan(activity).getTertiaryLabel());
        assertEquals(android.view.View.GONE, activity.findViewById(R.id.card_benefit_label).getVisibility());
    }

    static MobileDetailActivity consultation(MainActivity main, int carrier) throws InterruptedException {
        return consultation(main, carrier, 0);
    }

    /** From the main menu: 무선상담, the carrier, the screen's own carrier choice, the device at row in its picker and the first plan in its list. */
    static MobileDetailActivity consultation(MainActivity main, int carrier, int row) throws InterruptedException {
        return deviceAndPlan(MainMenuPath.open(main, R.id.btn_wireless, carrier, MobileDetailActivity.class), carrier, row);
    }

    private static MobileDetailActivity deviceAndPlan(MobileDetailActivity activity, int carrier, int row) {
        ((TelecomChoiceFragment) activity.getSupportFragmentManager().findFragmentByTag(TelecomChoiceFragment.class.getSimpleName()))
                .requireView().findViewById(carrier).performClick();
        settle();
        activity.findViewById(R.id.divider).performClick();
        settle();
        danmal.subsidy.DanmalSelectFragment picker = (danmal.subsidy.DanmalSelectFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(danmal.subsidy.DanmalSelectFragment.class.getSimpleName());
        MainMenuPath.listIn(picker.getDialog().getWindow().getDecorView()).performItemClick(null, row, row);
        settle();
        activity.findViewById(R.id.card_label).performClick();
        settle();
        app.dialog.DalmelinListDialog plans = (app.dialog.DalmelinListDialog) activity.getSupportFragmentManager()
                .findFragmentByTag(app.dialog.DalmelinListDialog.class.getName());
        MainMenuPath.listIn(plans.getDialog().getWindow().getDecorView()).performItemClick(null, 0, 0);
        settle();
        return activity;
    }

    /** The installment months the row offers; the one labelled month is picked. */
    private List<String> pickMonths(MobileDetailActivity activity, String month) {
        activity.findViewById(R.id.support_label).performClick();
        settle();
        app.dialog.OptionsDialog months = (app.dialog.OptionsDialog) activity.getSupportFragmentManager()
                .findFragmentByTag(app.dialog.OptionsDialog.class.getName());
        android.widget.ListView rows = MainMenuPath.listIn(months.getDialog().getWindow().getDecorView());
        List<String> offered = new java.util.ArrayList<>();
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            offered.add(String.valueOf(rows.getAdapter().getItem(i)));
        }
        rows.performItemClick(null, offered.indexOf(month), offered.indexOf(month));
        settle();
        return offered;
    }

    private static void assertFigures(MobileDetailActivity activity, String... figures) {
        assertEquals(List.of(figures), figures(activity));
    }

    /** Device price, public support, installment principal with its fee, monthly installment (principal+fee), plan fee, monthly total; each on screen. */
    private static List<String> figures(MobileDetailActivity activity) {
        int[] views = {R.id.detail_text36, R.id.contract_fee_view, R.id.detail_text23, R.id.detail_text24, R.id.detail_text31, R.id.detail_text100};
        String[] shown = new String[views.length];
        for (int i = 0; i < views.length; i++) {
            TextView view = activity.findViewById(views[i]);
            shown[i] = (view.isShown() ? "" : "(hidden) ") + view.getText();
        }
        return List.of(shown);
    }

    /** The number pad the screen opened: the digits, then OK. */
    private static void pad(MobileDetailActivity activity, String digits) {
        app.form.NumberPadDialog pad = (app.form.NumberPadDialog) activity.getSupportFragmentManager()
                .findFragmentByTag(app.form.NumberPadDialog.class.getName());
        int[] keys = {R.id.bt_0, R.id.bt_1, R.id.bt_2, R.id.bt_3, R.id.bt_4, R.id.bt_5, R.id.bt_6, R.id.bt_7, R.id.bt_8, R.id.bt_9};
        for (char c : digits.toCharArray()) {
            pad.requireView().findViewById(keys[c - '0']).performClick();
        }
        pad.requireView().findViewById(R.id.bt_ok).performClick();
        settle();
    }

    /** 카드 할인: the card kind picked in the card choice, then its amount applied in the card's dialog. */
    private static void card(MobileDetailActivity activity, String kind, String amount) {
        activity.findViewById(2131299559).performClick();
        settle();
        tap(activity.getSupportFragmentManager().findFragmentByTag("discount.CardChoiceDialog").requireView(), kind);
        android.view.View card = activity.getSupportFragmentManager().findFragmentByTag("card.CardDiscountDialog").requireView();
        ((android.widget.EditText) find(card, android.widget.EditText.class, null)).setText(amount);
        tap(card, "적용");
    }

    private static void tap(android.view.View root, String label) {
        find(root, TextView.class, label).performClick();
        settle();
    }

    /** The first view of the type under root (a TextView starting with label, when one is given). */
    private static android.view.View find(android.view.View view, Class<?> type, String label) {
        if (type.isInstance(view) && (label == null || ((TextView) view).getText().toString().startsWith(label))) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                android.view.View found = find(((android.view.ViewGroup) view).getChildAt(i), type, label);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private MobileDetailActivity openWithDeviceAndPlan() {
        MobileDetailActivity.IntentBuilder builder = new MobileDetailActivity.IntentBuilder(Carrier.SKT, null);
        builder.setPhoneModelIdx("5001");
        builder.setDalmelinIdx("101");
        builder.setActivity("ActCompareSpec");
        return open(builder.toIntent(RuntimeEnvironment.getApplication()));
    }

    private void pickMenu(MobileDetailActivity activity, int menuId, int entry) throws InterruptedException {
        activity.findViewById(menuId).performClick();
        settle();
        MainMenuPath.menuEntry(activity, entry);
        settle();
    }

    /** 저장 under the title, then 불러오기: the carrier's saved consultations listed, this one picked, the screen reopened on it. */
    private MobileDetailActivity savedAndLoaded(MobileDetailActivity activity, String title) throws InterruptedException {
        pickMenu(activity, R.id.menu_save_load, 0);
        saveWithTitle(activity, title);
        return loaded(activity, title);
    }

    /** 불러오기: the carrier's saved consultations listed, the one of the title picked, the screen reopened on it. */
    private MobileDetailActivity loaded(MobileDetailActivity activity, String title) throws InterruptedException {
        pickMenu(activity, R.id.menu_save_load, 2);
        app.dialog.OptionsDialog list = (app.dialog.OptionsDialog) activity.getSupportFragmentManager()
                .findFragmentByTag(app.dialog.OptionsDialog.class.getName());
        android.widget.ListView rows = MainMenuPath.listIn(list.getDialog().getWindow().getDecorView());
        int row = 0;
        while (!title.equals(rows.getAdapter().getItem(row))) {
            row++;
        }
        rows.performItemClick(null, row, row);
        MobileDetailActivity loaded = open(Shadows.shadowOf(activity).getNextStartedActivity());
        settle();
        return loaded;
    }

    private Map<String, String> saveWithTitle(MobileDetailActivity activity, String title) {
        app.form.CodeInputDialog dialog = (app.form.CodeInputDialog) activity.getSupportFragmentManager()
                .findFragmentByTag(app.form.CodeInputDialog.class.getSimpleName());
        android.widget.LinearLayout fields = dialog.requireView().findViewById(R.id.ll_code_input_fields);
        ((android.widget.EditText) fields.getChildAt(0)).setText(title);
        dialog.requireView().findViewById(R.id.btn_code_input_positive).performClick();
        settle();
        return standIn.server().mobile().getConsultations().get(0);
    }
}
