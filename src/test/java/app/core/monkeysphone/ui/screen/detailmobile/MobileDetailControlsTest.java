package app.core.monkeysphone.ui.screen.detailmobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import app.dialog.DalmelinListDialog;
import app.dialog.OptionsDialog;
import app.form.NumberPadDialog;
import app.plan.DiscountMode;
import app.plan.JoinType;
import discount.DiscountSelectDialog;
import picker.SelectionDialog;
import sjw.core.monkeysphone.R;
import start.MainMenuPath;
import stubs.server.StandInRule;
import telecom.choice.TelecomChoiceFragment;

/**
 * The mobile screen's price controls, worked as a user does: 무선상담, the carrier, a device from
 * the screen's own picker and a plan from its list, then each row's dialog; what is entered there
 * comes off the device's installment principal or the monthly total.
 */
@RunWith(RobolectricTestRunner.class)
public class MobileDetailControlsTest {
    @Rule
    public StandInRule standIn = new StandInRule();

    @Test
    public void thePaymentRowsTakeWhatIsEnteredOffTheInstallmentPrincipal() throws Exception {
        MobileDetailActivity screen = consult(R.id.btn_skt);
        // 포인트 (T모아쿠폰): the point dialog's amount, applied.
        int principal = principal(screen);
        int total = total(screen);
        click(screen, 2131299471);
        Fragment points = screen.getSupportFragmentManager().findFragmentByTag("dlg_pointPark");
        points.requireView().findViewById(R.id.pointText).performClick();
        settle();
        pad(screen, "30000");
        points.requireView().findViewById(R.id.pointFarkType).performClick();
        settle();
        assertEquals(principal - 30000, principal(screen));
        assertTrue(total(screen) < total);
        // The deposit pad refuses more than the device's rest with the code's message, then takes 50,000.
        principal = principal(screen);
        click(screen, 2131299488);
        pad(screen, "99999999");
        assertEquals("최대 적용 가능 금액을 초과하였습니다", ShadowToast.getTextOfLatestToast());
        assertEquals(principal, principal(screen));
        dismissAll(screen);
        click(screen, 2131299488);
        pad(screen, "50000");
        assertEquals(principal - 50000, principal(screen));
        // Extra support, prepayment and other support: 부분지원/부분후납, then an amount above one
        // month's installment but below the rest of the price comes off the principal (not full support).
        int[] rows = {2131299469, 2131299463, 2131298463};
        for (int row : rows) {
            principal = principal(screen);
            assertTrue(MobileDetailActivity.getCurrentPlan(screen).createFeeCalculator().getTotal() < 60000);
            click(screen, row);
            option(screen, 2);
            pad(screen, "60000");
            assertEquals(principal - 60000, principal(screen));
        }
    }

    @Test
    public void theDevicePriceAndSupportTypedOnTheirPadsAreTheOnesTheTotalsUse() throws Exception {
        MobileDetailActivity screen = consult(R.id.btn_skt);
        TextView price = screen.findViewById(R.id.detail_text36);
        TextView baseDate = screen.findViewById(R.id.based_on_date_view);
        int total = total(screen);
        // 출고가 직접입력 1,180,000: the principal is it less the public support (500,000); a typed
        // price has no base date.
        click(screen, 2131298172);
        option(screen, 2);
        pad(screen, "1180000");
        assertEquals("1,180,000원", price.getText().toString());
        assertEquals(680000, principal(screen));
        assertEquals("", baseDate.getText().toString());
        assertTrue(total(screen) < total);
        // 공시지원금 직접입력 350,000.
        click(screen, 2131298173);
        option(screen, 2);
        pad(screen, "350000");
        assertEquals("-350,000원", ((TextView) screen.findViewById(R.id.contract_fee_view)).getText().toString());
        assertEquals(830000, principal(screen));
        // 최신 출고가 / 최신 공시지원금 적용: the device's and the plan's own figures again.
        click(screen, 2131298172);
        option(screen, 0);
        click(screen, 2131298173);
        option(screen, 0);
        assertEquals("1,698,400원", price.getText().toString());
        assertEquals(1198400, principal(screen));
        assertEquals("(25/01/01 기준)", baseDate.getText().toString());
        assertEquals(total, total(screen));
    }

    @Test
    public void aWelfareDiscountTakesItsPercentageOrItsAmountOffTheMonth() throws Exception {
        MobileDetailActivity screen = consult(R.id.btn_skt);
        int total = total(screen);
        TextView row = screen.findViewById(R.id.welfare_text);
        // 장애인 35%: of the 89,000 plan (no bundle or contract discount), 31,150, 34,270 with VAT.
        welfare(screen, 0);
        assertEquals(total - 34270, total(screen));
        assertEquals("장애인(35%)", row.getText().toString());
        // 기초생활수급자 28,600원 is named with VAT; 기초연금수급자 (11,000원: 12,100 with VAT) with its rule.
        welfare(screen, 1);
        assertEquals("기초생활수급자(31,460원)", row.getText().toString());
        welfare(screen, 2);
        assertEquals(total - 12100, total(screen));
        assertEquals("기초연금수급자(50%, 최대 12,100원)", row.getText().toString());
    }

    @Test
    public void eachActionIconOpensWhatItsBranchOpens() throws Exception {
        MobileDetailActivity screen = consult(R.id.btn_skt);
        android.app.Application application = screen.getApplication();
        // 계산기: the floating calculator, once drawing over other apps is allowed.
        org.robolectric.shadows.ShadowSettings.setCanDrawOverlays(true);
        icon(screen, R.id.btnCalc);
        assertEquals(sjw.core.monkeysphone.CalculatorSerivce.class.getName(), Shadows.shadowOf(application).getNextStartedService().getComponent().getClassName());
        // 문의하기, 녹음기 (with the microphone allowed).
        icon(screen, R.id.btnContact);
        assertNotNull(screen.getSupportFragmentManager().findFragmentByTag("ContactDialogFragment"));
        Shadows.shadowOf(application).grantPermissions(android.Manifest.permission.RECORD_AUDIO);
        icon(screen, R.id.btnRecord);
        assertNotNull(screen.getSupportFragmentManager().findFragmentByTag(recorder.RecorderMenuDialogFragment.class.getName()));
        dismissAll(screen);
        // 전자청약: the carrier's e-contract page, a page naming the carrier; 공시변동: the support-price changes.
        icon(screen, R.id.btnAutoCloser);
        String page = Shadows.shadowOf(screen).getNextStartedActivity().getDataString();
        assertTrue(page.endsWith("/e_contract/" + telecom.Carrier.getCarrierKey(telecom.Carrier.SKT, null)));
        assertTrue(new String(new java.net.URL(page).openStream().readAllBytes(), java.nio.charset.StandardCharsets.UTF_8).contains("SKT 전자청약"));
        icon(screen, R.id.btnMidaNoChange);
        assertEquals(sjw.core.monkeysphone.ui.screen.supportpricechange.SupportPriceChangeActivity.class.getName(),
                Shadows.shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // 메모: its panel opens holding the memo field, typed there; the font bar's larger step enlarges the memo.
        icon(screen, R.id.btnCallcost);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.memo_panel).getVisibility());
        EditText memo = screen.findViewById(R.id.search_input);
        assertEquals(screen.findViewById(R.id.memo_panel), memo.getParent());
        memo.setText("내일 재방문");
        float size = memo.getTextSize();
        click(screen, R.id.memo_font_large_icon);
        assertTrue(memo.getTextSize() > size);
        // The info panel opens.
        icon(screen, R.id.btnToggleState);
        assertEquals(View.VISIBLE, screen.findViewById(2131297846).getVisibility());
        // 유선상담 연동: the carrier for the cable screen, which then opens.
        icon(screen, R.id.btnMobileComlink);
        ((TelecomChoiceFragment) screen.getSupportFragmentManager().findFragmentByTag(TelecomChoiceFragment.class.getSimpleName()))
                .requireView().findViewById(R.id.btn_kt).performClick();
        settle();
        assertEquals(app.core.monkeysphone.ui.screen.detailcable.CableDetailActivity.class.getName(),
                Shadows.shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theDiscountRowsOpenTheirDialogsAndChangeTheMonthlyTotal() throws Exception {
        MobileDetailActivity screen = consult(R.id.btn_kt);
        app.plan.MobilePlan plan = MobileDetailActivity.getCurrentPlan(screen);
        // The monthly installment shows its principal share and the installment fee (5.9%).
        String[] installment = ((TextView) screen.findViewById(R.id.detail_text24)).getText().toString().replaceAll("[^0-9+]", "").split("\\+");
        assertEquals(principal(screen) / 24, Integer.parseInt(installment[0]));
        assertEquals(plan.createFeeCalculator().getTotal() - principal(screen) / 24, Integer.parseInt(installment[1]));
        assertTrue(Integer.parseInt(installment[1]) > 0);
        // 결합: KT's 가족 무선결합 from the carrier's bundle list takes the family amount of a 90,000
        // plan (5,000, 5,500 with VAT) off the month.
        int total = total(screen);
        click(screen, R.id.bundle_text);
        list((DialogFragment) screen.getSupportFragmentManager().findFragmentByTag(DiscountSelectDialog.class.getName())).performItemClick(null, 2, 2);
        settle();
        assertEquals("가족 무선결합", plan.getMainDiscountText());
        assertEquals(total - 5500, total(screen));
        // 상조: two accounts of 보람 120 (39,600 a month with VAT) come off the month.
        total = total(screen);
        click(screen, 2131298186);
        Fragment membership = screen.getSupportFragmentManager().findFragmentByTag("교원");
        ((EditText) views(membership.requireView(), EditText.class).get(0)).setText("2");
        tap(membership, "적용");
        assertEquals(total - 2 * 39600, total(screen));
        // 제휴카드: its amount comes off the installment principal.
        int principal = principal(screen);
        click(screen, 2131299559);
        tap(screen.getSupportFragmentManager().findFragmentByTag("discount.CardChoiceDialog"), "제휴카드");
        Fragment partner = screen.getSupportFragmentManager().findFragmentByTag("card.CardDiscountDialog");
        ((EditText) views(partner.requireView(), EditText.class).get(0)).setText("30000");
        tap(partner, "적용");
        assertEquals(principal - 30000, principal(screen));
        // 복지할인: the first welfare discount the server lists.
        total = total(screen);
        welfare(screen, 0);
        assertTrue(total(screen) < total);
        // 카드 할인 → 후할인카드: its monthly discount comes off the total.
        total = total(screen);
        click(screen, 2131299559);
        tap(screen.getSupportFragmentManager().findFragmentByTag("discount.CardChoiceDialog"), "후할인카드");
        Fragment card = screen.getSupportFragmentManager().findFragmentByTag("card.CardDiscountDialog");
        ((EditText) views(card.requireView(), EditText.class).get(0)).setText("20000");
        tap(card, "적용");
        assertEquals(total - 20000, total(screen));
        // 공시/선택 할인비교: picking 선택약정 switches the plan's mode.
        screen.findViewById(R.id.menu_discount_compare).performClick();
        settle();
        tap(screen.getSupportFragmentManager().findFragmentByTag("compare.DiscountCompareDialog"), "선택약정");
        assertEquals(DiscountMode.CHOICE, MobileDetailActivity.getCurrentPlan(screen).getDiscountMode());
        // 프로모션 (약정 선택): 12개월(추가 12개월 사전예약) is shown as 12+12개월; 무약정 (the last of the
        // carrier's list) drops the selective-contract discount.
        click(screen, 2131298184);
        option(screen, 2);
        assertEquals("12+12개월", ((TextView) screen.findViewById(R.id.detail_text41)).getText().toString());
        total = total(screen);
        click(screen, 2131298184);
        option(screen, 3);
        assertTrue(total(screen) > total);
        // In 선택약정 the 공시지원금 pad is refused, and with 무약정 so is 추가지원.
        click(screen, 2131298173);
        assertEquals("현재 모드에서는 설정할 수 없습니다.", ShadowToast.getTextOfLatestToast());
        click(screen, 2131299469);
        assertEquals("선택약정 무약정을 선택한 경우, 추가지원은 제공되지 않습니다.", ShadowToast.getTextOfLatestToast());
        assertEquals(null, screen.getSupportFragmentManager().findFragmentByTag(OptionsDialog.class.getName()));
        // 예상위약금 opens its estimate of the device, the plan and its monthly fee.
        screen.findViewById(R.id.menu_penalty).performClick();
        settle();
        List<String> penalty = texts(views(screen.getSupportFragmentManager().findFragmentByTag("penalty.PenaltyEstimateDialog").requireView(), TextView.class));
        assertTrue(penalty.containsAll(List.of("갤럭시 S24 울트라", "5G 슈퍼플랜 베이직")));
        assertTrue(penalty.get(3).endsWith("월 99,000원"));
        dismissAll(screen);
        // The data allowance dialog shows the plan's allowance, not only its title; 30 GB typed
        // there becomes the plan's data figure and leaves the contract months as they were.
        int contractMonths = MobileDetailActivity.getCurrentPlan(screen).getLimitAmount();
        click(screen, 2131299518);
        Fragment data = screen.getSupportFragmentManager().findFragmentByTag("PLAN");
        assertTrue(texts(views(data.requireView(), TextView.class)).contains("무제한"));
        ((EditText) views(data.requireView(), EditText.class).get(0)).setText("30");
        tap(data, "적용");
        assertEquals("30 GB", ((TextView) screen.findViewById(R.id.detail_text96)).getText().toString());
        assertEquals(contractMonths, MobileDetailActivity.getCurrentPlan(screen).getLimitAmount());
        // The join-type tabs: 신규 and 번호이동 become the plan's join type.
        click(screen, 2131298958);
        assertEquals(JoinType.NEW, MobileDetailActivity.getCurrentPlan(screen).getChangeType());
        click(screen, 2131298942);
        assertEquals(JoinType.MNP, MobileDetailActivity.getCurrentPlan(screen).getChangeType());
        // The carrier option row opens its dialog.
        click(screen, 2131299557);
        assertNotNull(screen.getSupportFragmentManager().findFragmentByTag("extra.CarrierOptionDialog"));
    }

    /** On a 1080 px wide screen no text of the consultation is drawn over another. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void noTextOfTheScreenIsDrawnOverAnother() throws Exception {
        MobileDetailActivity screen = consult(R.id.btn_lg);
        View content = ((ViewGroup) screen.findViewById(R.id.scroll_view)).getChildAt(0);
        content.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        content.layout(0, 0, 1080, content.getMeasuredHeight());
        List<Rect> shown = new ArrayList<>();
        List<String> names = new ArrayList<>();
        for (View text : views(content, TextView.class)) {
            Rect rect = new Rect(0, 0, text.getWidth(), text.getHeight());
            ((ViewGroup) content).offsetDescendantRectToMyCoords(text, rect);
            if (text.isShown() && ((TextView) text).length() > 0) {
                for (int i = 0; i < shown.size(); i++) {
                    assertFalse(names.get(i) + " / " + ((TextView) text).getText(), Rect.intersects(shown.get(i), rect));
                }
                shown.add(rect);
                names.add(((TextView) text).getText().toString());
            }
        }
    }

    /**
     * Each shown control with a listener has a size and draws its name, hint or placeholder art (the
     * join tabs read 기기변경, 번호이동, 신규); with a device and plan, the bill preview's months stack,
     * each row the preview's width, its label, items and amount one under another.
     */
    @Test
    public void everyControlShowsAndTheBillPreviewStacksItsMonths() throws Exception {
        MobileDetailActivity screen = chosen(R.id.btn_lg);
        List<String> unseen = new ArrayList<>();
        for (View v : views(screen.getWindow().getDecorView(), View.class)) {
            boolean drawn = v.getBackground() != null || v instanceof android.widget.ImageView && ((android.widget.ImageView) v).getDrawable() != null
                    || !String.join("", texts(views(v, TextView.class))).isEmpty() || v instanceof TextView && ((TextView) v).getHint() != null;
            if (v.isShown() && v.hasOnClickListeners() && (v.getWidth() == 0 || v.getHeight() == 0 || !drawn)) {
                unseen.add(v.toString());
            }
        }
        assertEquals(List.of(), unseen);
        assertEquals(List.of("기기변경", "번호이동", "신규"), texts(List.of(screen.findViewById(2131298442), screen.findViewById(2131298942), screen.findViewById(2131298958))));
        pick(screen);
        ViewGroup bill = screen.findViewById(R.id.bill_container);
        assertTrue(bill.getChildCount() > 1);
        for (int i = 0; i < bill.getChildCount(); i++) {
            ViewGroup row = (ViewGroup) bill.getChildAt(i);
            assertEquals(bill.getWidth(), row.getWidth());
            assertTrue(i == 0 || row.getTop() >= bill.getChildAt(i - 1).getBottom());
            assertTrue(row.getChildAt(1).getTop() >= row.getChildAt(0).getBottom() && row.getChildAt(2).getTop() >= row.getChildAt(1).getBottom());
        }
    }

    /**
     * 결합 with a wired bundle: KT's 인터넷 뭉올 on its 90,000 plan takes the internet bundle's revised
     * amount (README, telecom.BundleRateTable: 11,000, 12,100 with VAT); LG U+'s 한방에 YO with
     * internet and TV, on the LG device of the picker and its 85,000 plan, the internet-and-TV amount
     * (telecom.ProductFilter: 10,000, 11,000 with VAT). 선택 안함 drops the bundle again.
     */
    @Test
    public void aKtAndAnLgWiredBundleTakeTheirAmountsFromTheRateTables() throws Exception {
        String[][] cases = {{"KT", "인터넷 뭉올", "12100"}, {"LG", "한방에 YO", "11000"}};
        for (String[] c : cases) {
            MobileDetailActivity screen = consult(c[0].equals("KT") ? R.id.btn_kt : R.id.btn_lg);
            assertEquals("갤럭시 S24 울트라", MobileDetailActivity.getCurrentPlan(screen).getPlanInfo().getTitle());
            int total = total(screen);
            click(screen, R.id.bundle_text);
            ListView bundles = list((DialogFragment) screen.getSupportFragmentManager().findFragmentByTag(DiscountSelectDialog.class.getName()));
            for (int i = 0; i < bundles.getAdapter().getCount(); i++) {
                if (String.valueOf(bundles.getAdapter().getItem(i)).startsWith(c[1])) {
                    bundles.performItemClick(null, i, i);
                }
            }
            settle();
            assertTrue(MobileDetailActivity.getCurrentPlan(screen).getMainDiscountText().startsWith(c[1]));
            assertEquals(Integer.parseInt(c[2]), MobileDetailActivity.getCurrentPlan(screen).calculateBundleDiscount(true));
            assertEquals(total - Integer.parseInt(c[2]), total(screen));
            click(screen, R.id.bundle_text);
            list((DialogFragment) screen.getSupportFragmentManager().findFragmentByTag(DiscountSelectDialog.class.getName())).performItemClick(null, 0, 0);
            settle();
            assertEquals("", MobileDetailActivity.getCurrentPlan(screen).getMainDiscountText());
            assertEquals(total, total(screen));
            // on the same screen: neither the cable screen's carrier chooser nor another screen opens.
            assertNull(screen.getSupportFragmentManager().findFragmentByTag(TelecomChoiceFragment.class.getSimpleName()));
            assertNull(Shadows.shadowOf(screen).getNextStartedActivity());
        }
    }

    /**
     * The join tabs: 신규 and 번호이동 take the plan's support for that join type (the seed's
     * TD_open_subsidy is the 기기변경 figure; its NEW and MNP figures are 0), on the screen as in
     * the model, and 기기변경 gives the 500,000 and the total back.
     */
    @Test
    public void aJoinTabShowsTheSupportAndTotalTheModelHoldsForThatJoinType() throws Exception {
        MobileDetailActivity screen = consult(R.id.btn_skt);
        app.plan.MobilePlan plan = MobileDetailActivity.getCurrentPlan(screen);
        TextView support = screen.findViewById(R.id.contract_fee_view);
        int total = total(screen);
        int principal = principal(screen);
        for (int tab : new int[]{2131298958, 2131298942}) {
            click(screen, tab);
            assertEquals(0, plan.getCommonSupport());
            assertEquals("0원", support.getText().toString());
            assertEquals(principal + 500000, principal(screen));
            assertTrue(total(screen) > total);
        }
        click(screen, 2131298442);
        assertEquals(JoinType.CHANGE, plan.getChangeType());
        assertEquals(500000, plan.getCommonSupport());
        assertEquals("-500,000원", support.getText().toString());
        assertEquals(total, total(screen));
    }

    @Test
    public void theAddOnServicesTickedInTheirPickerAreTheConsultationsAndAGroupedOneShowsTheDataPlanRow() throws Exception {
        MobileDetailActivity screen = consult(R.id.btn_skt);
        TextView services = screen.findViewById(R.id.amount_text);
        assertEquals("미적용", services.getHint().toString());
        // 부가서비스: the picker lists SKT's services; 원스토리 데이터 팩 (a data service, 5,500원) and 웅진 스마트올 (9,900원) ticked.
        click(screen, R.id.amount_text);
        DialogFragment picker = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag(SelectionDialog.class.getName());
        ListView rows = list(picker);
        assertEquals(List.of("원스토리 데이터 팩", "웅진 스마트올", "V 컬러링"), List.of(rows.getAdapter().getItem(0), rows.getAdapter().getItem(1), rows.getAdapter().getItem(2)));
        rows.performItemClick(null, 0, 0);
        rows.performItemClick(null, 1, 1);
        ((AlertDialog) picker.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals("2개 (15,400원)", services.getHint().toString());
        assertEquals("웅진 스마트올, 원스토리 데이터 팩", MobileDetailActivity.getCurrentPlan(screen).getSelectedItemNames());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.data_plan_value_text).getVisibility());
        // The picker opens again with the two ticked; leaving only 웅진 스마트올 hides the data-plan row.
        click(screen, R.id.amount_text);
        picker = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag(SelectionDialog.class.getName());
        rows = list(picker);
        assertTrue(rows.isItemChecked(0) && rows.isItemChecked(1) && !rows.isItemChecked(2));
        rows.performItemClick(null, 0, 0);
        ((AlertDialog) picker.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals("1개 (9,900원)", services.getHint().toString());
        assertEquals(View.GONE, screen.findViewById(R.id.data_plan_value_text).getVisibility());
        // Its row: the keep-period line (hinted 부가서비스 유지 기간) opens the date dialog, whose date that line then shows under
        // the service's own name and amount; 삭제 takes it off.
        TextView period = screen.findViewById(R.id.detail_row_title);
        View remove = screen.findViewById(R.id.detail_row_clear);
        assertTrue(period.getWidth() > 0 && remove.getWidth() > 0 && remove.getHeight() > 0);
        period.performClick();
        settle();
        Fragment dates = screen.getSupportFragmentManager().findFragmentByTag("SERVICE");
        android.widget.DatePicker datePicker = (android.widget.DatePicker) views(dates.requireView(), android.widget.DatePicker.class).get(0);
        Calendar picked = Calendar.getInstance();
        picked.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
        picked.add(Calendar.DAY_OF_MONTH, 105);
        datePicker.updateDate(picked.get(Calendar.YEAR), picked.get(Calendar.MONTH), picked.get(Calendar.DAY_OF_MONTH));
        tap(dates, "적용");
        period = screen.findViewById(R.id.detail_row_title);
        assertEquals(new java.text.SimpleDateFormat("yyyy.MM.dd", java.util.Locale.KOREA).format(picked.getTime()) + " 이후 해지 가능", period.getText().toString());
        assertEquals("웅진 스마트올", ((TextView) screen.findViewById(R.id.detail_row_price)).getText().toString());
        assertEquals("웅진 스마트올", MobileDetailActivity.getCurrentPlan(screen).getSelectedItemNames());
        click(screen, R.id.detail_row_clear);
        assertTrue(MobileDetailActivity.getCurrentPlan(screen).getSelectedItems().isEmpty());
        assertNull(screen.findViewById(R.id.detail_row_clear));
    }

    @Test
    public void theJoinAndUsimRowsTakeTheCarriersOptionsAndTheCouponRowOpensItsList() throws Exception {
        MobileDetailActivity screen = consult(R.id.btn_skt);
        // 가입비: the carrier's join options after 미적용; the row shows the choice's terms.
        click(screen, 2131299494);
        assertEquals(List.of("미적용", "가입비 면제", "가입비 분납 (2,400원)", "가입비 일시납"), options(screen));
        option(screen, 2);
        assertEquals("가입비 분납 (2,400원)", MobileDetailActivity.getCurrentPlan(screen).getPrimaryLabel());
        assertEquals("2,400원 x 3개월", ((TextView) screen.findViewById(2131299494)).getText().toString());
        // USIM: the four deferral choices come before the carrier's 대납 row; Nano+eSIM 후납 shows
        // its billing in the row and its fee in the SIM row, and leaves the bundle discount alone.
        click(screen, 2131299501);
        assertEquals(List.of("미적용", "Nano USIM 후납 (7,700원)", "eSIM (2,750원)", "기존유심+eSIM 후납 (2,750원)",
                "Nano+eSIM 후납 (10,450원)", "Nano 선납+eSIM 후납 (10,450원)", "eSIM 후납 (2,750원)", "USIM 대납"), options(screen));
        option(screen, 4);
        assertEquals("7,700원+2,750원 1회 청구", ((TextView) screen.findViewById(2131299501)).getText().toString());
        List<String> sim = texts(views(screen.findViewById(2131297869), TextView.class));
        assertTrue(sim.toString(), sim.containsAll(List.of("Nano+eSIM", "10,450원", "7,700원+2,750원 1회 청구")));
        assertEquals("", MobileDetailActivity.getCurrentPlan(screen).getMainDiscountText());
        // A server USIM row: its label's fee.
        click(screen, 2131299501);
        option(screen, 1);
        assertTrue(texts(views(screen.findViewById(2131297869), TextView.class)).containsAll(List.of("Nano USIM", "7,700원", "7,700원 1회 청구")));
        // 미적용 clears both rows and the SIM row.
        click(screen, 2131299501);
        option(screen, 0);
        click(screen, 2131299494);
        option(screen, 0);
        assertEquals("", ((TextView) screen.findViewById(2131299501)).getText().toString());
        assertEquals("", ((TextView) screen.findViewById(2131299494)).getText().toString());
        assertEquals(0, ((ViewGroup) screen.findViewById(2131297869)).getChildCount());
        // 쿠폰: the carrier's coupon banner opens as its coupon list, its image shown.
        click(screen, 2131299493);
        DialogFragment coupons = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag(app.form.CouponListDialog.class.getName());
        assertTrue(texts(views(coupons.requireView(), TextView.class)).contains("SKT 제휴카드 쿠폰"));
        android.widget.ImageView image = (android.widget.ImageView) views(coupons.requireView(), io.getstream.photoview.PhotoView.class).get(0);
        assertEquals(160, image.getDrawable().getIntrinsicWidth());
    }

    /**
     * KT's 청구서 미리보기 from the date row's picker (2027-01-10: this month is 22 of its 31 days), with
     * 가입비 분납 (2,400원), Nano USIM 후납 (8,800원) and M케어+ 안드로이드 기본 (5,900원; the store
     * registered through its picker): this month's row bills each for those days, cut to tens; the
     * plan's fee with VAT is billed under "(VAT 포함)" every month; M케어+ is listed with VAT (6,490원).
     */
    @Test
    public void theBillPreviewCountsFromThePickedDateAndListsTheJoinFeeUsimAndMcare() throws Exception {
        MobileDetailActivity screen = consult(R.id.btn_kt);
        click(screen, R.id.date_selector);
        android.app.DatePickerDialog date = (android.app.DatePickerDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        date.updateDate(2027, Calendar.JANUARY, 10);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        click(screen, 2131299494);
        option(screen, 2);
        click(screen, 2131299501);
        option(screen, 1);
        click(screen, R.id.care_button);
        Fragment care = screen.getSupportFragmentManager().findFragmentByTag(app.insurance.InsuranceFragment.class.getName());
        care.requireView().findViewById(R.id.insurance_button).performClick();
        settle();
        View store = care.getChildFragmentManager().getFragments().get(0).requireView();
        ((EditText) store.findViewById(R.id.mcare_store_biz_no)).setText("1234567890");
        store.findViewById(R.id.mcare_store_register).performClick();
        settle();
        RecyclerView plans = care.requireView().findViewById(R.id.android_layout).findViewById(R.id.lv_insurance);
        plans.measure(0, 0);
        plans.layout(0, 0, 1000, 2000);
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        plans.findViewHolderForAdapterPosition(0).itemView.performClick();
        settle();
        List<String> bill = texts(views(screen.findViewById(R.id.bill_container), TextView.class));
        assertEquals(List.of("당월 사용 청구금액", "가입비(1,700원) + Nano USIM(6,240원) + 5G 슈퍼플랜 베이직(70,250원)",
                "(VAT 포함) 78,190원", "2월"), bill.subList(0, 4));
        assertEquals(List.of("5G 슈퍼플랜 베이직(99,000원)", "(VAT 포함) 99,000원"), bill.subList(bill.size() - 2, bill.size()));
        List<String> rows = texts(views(screen.findViewById(R.id.price_title_container), TextView.class));
        assertTrue(rows.toString(), rows.containsAll(List.of("M케어+ 안드로이드 기본", "6,490원")));
    }

    /** 무선상담 → carrier → the screen's carrier chooser → its device picker (first device) → its plan list (first plan). */
    private MobileDetailActivity consult(int carrier) throws Exception {
        return pick(chosen(carrier));
    }

    /** 무선상담 → carrier → the screen's carrier chooser. */
    private MobileDetailActivity chosen(int carrier) throws Exception {
        MobileDetailActivity screen = MainMenuPath.open(MainMenuPath.main(standIn), R.id.btn_wireless, carrier, MobileDetailActivity.class);
        ((TelecomChoiceFragment) screen.getSupportFragmentManager().findFragmentByTag(TelecomChoiceFragment.class.getSimpleName()))
                .requireView().findViewById(carrier).performClick();
        settle();
        return screen;
    }

    /** The screen's device picker (first device), then its plan list (first plan). */
    private static MobileDetailActivity pick(MobileDetailActivity screen) {
        click(screen, R.id.divider);
        list((DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("DanmalSelectFragment")).performItemClick(null, 0, 0);
        settle();
        click(screen, R.id.card_label);
        list((DialogFragment) screen.getSupportFragmentManager().findFragmentByTag(DalmelinListDialog.class.getName())).performItemClick(null, 0, 0);
        settle();
        return screen;
    }

    /** The icons share one listener that takes one tap in 500 ms. */
    private static void icon(MobileDetailActivity screen, int id) {
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        click(screen, id);
    }

    /** 복지할인: the row of the server's welfare discounts (장애인, 기초생활수급자, 기초연금수급자). */
    private static void welfare(MobileDetailActivity screen, int row) {
        click(screen, 2131299549);
        RecyclerView list = screen.getSupportFragmentManager().findFragmentByTag("bokji").requireView().findViewById(R.id.recycler_view);
        list.measure(1000, 1000);
        list.layout(0, 0, 1000, 1000);
        list.getChildAt(row).performClick();
        settle();
    }

    private static int principal(MobileDetailActivity screen) {
        return MobileDetailActivity.getCurrentPlan(screen).createFeeCalculator().calculate();
    }

    /** The monthly total the screen shows. */
    private static int total(MobileDetailActivity screen) {
        return Integer.parseInt(((TextView) screen.findViewById(R.id.detail_text100)).getText().toString().replaceAll("[^0-9]", ""));
    }

    private static void click(MobileDetailActivity screen, int id) {
        screen.findViewById(id).performClick();
        settle();
    }

    private static void pad(MobileDetailActivity screen, String digits) {
        NumberPadDialog pad = pad(screen.getSupportFragmentManager());
        int[] keys = {R.id.bt_0, R.id.bt_1, R.id.bt_2, R.id.bt_3, R.id.bt_4, R.id.bt_5, R.id.bt_6, R.id.bt_7, R.id.bt_8, R.id.bt_9};
        for (char c : digits.toCharArray()) {
            pad.requireView().findViewById(keys[c - '0']).performClick();
        }
        pad.requireView().findViewById(R.id.bt_ok).performClick();
        settle();
    }

    /** The open number pad, on the screen or inside one of its dialogs. */
    private static NumberPadDialog pad(FragmentManager fm) {
        for (Fragment f : fm.getFragments()) {
            NumberPadDialog found = f instanceof NumberPadDialog ? (NumberPadDialog) f : f.isAdded() ? pad(f.getChildFragmentManager()) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static void option(MobileDetailActivity screen, int position) {
        DialogFragment options = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag(OptionsDialog.class.getName());
        list(options).performItemClick(null, position, position);
        settle();
    }

    /** The lines of the open options dialog. */
    private static List<String> options(MobileDetailActivity screen) {
        ListView list = list((DialogFragment) screen.getSupportFragmentManager().findFragmentByTag(OptionsDialog.class.getName()));
        List<String> lines = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            lines.add(String.valueOf(list.getAdapter().getItem(i)));
        }
        return lines;
    }

    private static void dismissAll(MobileDetailActivity screen) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment) {
                ((DialogFragment) f).dismissAllowingStateLoss();
            }
        }
        settle();
    }

    /** Taps the line or button of a dialog whose text starts with label. */
    private static void tap(Fragment dialog, String label) {
        for (View v : views(dialog.requireView(), TextView.class)) {
            if (((TextView) v).getText().toString().startsWith(label)) {
                v.performClick();
                settle();
                return;
            }
        }
        throw new AssertionError(label);
    }

    private static List<String> texts(List<View> views) {
        List<String> texts = new ArrayList<>();
        for (View v : views) {
            texts.add(((TextView) v).getText().toString());
        }
        return texts;
    }

    private static List<View> views(View view, Class<?> type) {
        List<View> found = new ArrayList<>();
        if (type.isInstance(view)) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(views(((ViewGroup) view).getChildAt(i), type));
            }
        }
        return found;
    }

    private static ListView list(DialogFragment dialog) {
        return (ListView) views(dialog.getDialog().getWindow().getDecorView(), ListView.class).get(0);
    }

    /** The screen's server calls answer on worker threads; their results are posted to the main looper. */
    private static void settle() {
        for (int i = 0; i < 15; i++) {
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
