package app.core.monkeysphone.ui.screen.detailcable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import app.core.monkeysphone.ui.screen.detailmobile.MobileDetailActivity;
import app.databinding.ShareBinding;
import app.form.BaseFormFragment;
import app.form.PrintFormFragment;
import app.plan.CableItem;
import app.util.StorageUtils;
import androidx.recyclerview.widget.RecyclerView;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.parser.PdfTextExtractor;
import java.io.File;
import sjw.core.monkeysphone.R;
import sjw.core.monkeysphone.ui.screen.supportpricechange.SupportPriceChangeActivity;
import start.MainMenuPath;
import start.StartFromSplashTest;
import stubs.server.StandInRule;
import telecom.Carrier;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CableDetailActivityTest {
    @Rule
    public StandInRule standIn = new StandInRule();

    /** As MainMenuClickListener's carrier choice opens it (openTelecomDetail(false)). */
    private CableDetailActivity open(Carrier carrier) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CableDetailActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("telecom", carrier);
        intent.putExtra("subTelecom", (Carrier) null);
        ActivityController<CableDetailActivity> controller = Robolectric.buildActivity(CableDetailActivity.class, intent).setup();
        ShadowLooper.idleMainLooper();
        return controller.get();
    }

    private static CableItem product(String json) {
        return new Gson().fromJson(json, CableItem.class);
    }

    @Test
    public void opensWithTheCarriersNoticesForToday() throws Exception {
        CableDetailActivity activity = open(Carrier.KT);
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        // KT has two notices, one of them expired.
        assertEquals(1, activity.listContainer.getChildCount());
    }



    /** 유선상담 on the main menu, then the carrier: the cable screen as the user reaches it. */
    private CableDetailActivity fromMainMenu(int carrierButton) throws InterruptedException {
        return MainMenuPath.open(MainMenuPath.main(standIn), sjw.core.monkeysphone.R.id.btn_wired, carrierButton, CableDetailActivity.class);
    }

    /**
     * From the main menu, the header's icons show their art (the sliding 요금 toggle clear of 녹음기) and
     * 자료실 and 문구 their width; 공시변동 opens the support-price screen, whose device name, picture
     * and buttons show before a device is picked.
     */
    @Test
    public void iconsAndButtonsShowAndSoDoesTheSupportScreen() throws Exception {
        CableDetailActivity screen = fromMainMenu(R.id.btn_kt);
        for (int id : new int[]{R.id.cable_info_icon, R.id.cable_detail_arrow, R.id.btnContact, R.id.btnMidaNoChange, R.id.btnCallcost, R.id.btnRecord, R.id.btnMobileComlink}) {
            assertTrue(screen.findViewById(id).getWidth() > 0 && ((ImageView) screen.findViewById(id)).getDrawable() != null);
        }
        View cost = screen.findViewById(R.id.btnCallcost);
        assertTrue(cost.getRight() + cost.getTranslationX() <= screen.findViewById(R.id.btnRecord).getLeft());
        assertTrue(screen.findViewById(R.id.cable_btn_archive).getWidth() > 0 && screen.findViewById(R.id.cable_btn_phrase).getWidth() > 0);
        screen.findViewById(R.id.btnMidaNoChange).performClick();
        SupportPriceChangeActivity support = Robolectric.buildActivity(SupportPriceChangeActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        settle();
        assertEquals("단말기를 선택해주세요", ((TextView) support.findViewById(R.id.tv_compare_name)).getHint().toString());
        assertNotNull(((ImageView) support.findViewById(R.id.iv_compare_img)).getDrawable());
        for (int id : new int[]{R.id.btn_compare_detail, R.id.btn_compare_reset_item, R.id.btn_compare_more}) {
            assertTrue(support.findViewById(id).getHeight() > 0);
        }
    }

    /** Taps the entry holding the text in the newest open list dialog (product, option, chooser, bundle or plan list). */
    private static void pick(String text) throws InterruptedException {
        java.util.List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int k = shown.size() - 1; k >= 0; k--) {
            ListView list = shown.get(k).isShowing() ? MainMenuPath.listIn(shown.get(k).getWindow().getDecorView()) : null;
            for (int i = 0; list != null && i < list.getAdapter().getCount(); i++) {
                if (String.valueOf(list.getAdapter().getItem(i)).contains(text)) {
                    list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
                    settle();
                    return;
                }
            }
        }
        throw new AssertionError("no list entry " + text);
    }

    /** Lets the stand-in answer and the screen redraw. */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 8; i++) {
            Thread.sleep(40);
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
    }

    /** A section's "+" (or row), then the picks in the dialogs it opens. */
    private static void add(CableDetailActivity screen, int button, String... picks) throws InterruptedException {
        screen.findViewById(button).performClick();
        settle();
        for (String text : picks) {
            pick(text);
        }
    }

    /** A cost panel's row: its charge without VAT and the discount beside it. */
    private static String row(CableDetailActivity screen, int panel, int row) {
        View view = screen.findViewById(panel).findViewById(row);
        return ((TextView) view.findViewById(sjw.core.monkeysphone.R.id.cost_charge)).getText() + " "
                + ((TextView) view.findViewById(sjw.core.monkeysphone.R.id.cost_discount)).getText();
    }

    /** A cost panel's monthly total with VAT. */
    private static String total(CableDetailActivity screen, int panel) {
        return ((TextView) screen.findViewById(panel).findViewById(sjw.core.monkeysphone.R.id.panel_total)).getText().toString();
    }

    private static final int BEFORE = sjw.core.monkeysphone.R.id.cable_panel_before;
    private static final int AFTER = sjw.core.monkeysphone.R.id.cable_panel_after;
    private static final int NET = sjw.core.monkeysphone.R.id.cost_row_net;
    private static final int WIFI = sjw.core.monkeysphone.R.id.cost_row_wifi;
    private static final int TV = sjw.core.monkeysphone.R.id.cost_row_tv;
    private static final int SETTOP = sjw.core.monkeysphone.R.id.cost_row_settop;
    private static final int TELL = sjw.core.monkeysphone.R.id.cost_row_tell;
    private static final int CARD = sjw.core.monkeysphone.R.id.cost_row_card;

    /** The install fee notice under the panels. */
    private static String installFees(CableDetailActivity screen) {
        return screen.footerLabel.getText().toString();
    }

    /**
     * KT from 유선상담: two internet lines (인터넷 에센스 1G has no Wi-Fi option and goes in as it is, the
     * second through "+"'s line chooser with its Wi-Fi), two TV lines with their set-tops and a
     * phone line; the panels follow the stand-in's prices (TV takes the internet's OPTION_TV price),
     * with VAT in the total, and the install fees the README's table.
     */
    @Test
    public void ktLinesGoIntoTheCartWithTheirOptionsAndTotals() throws Exception {
        CableDetailActivity screen = fromMainMenu(sjw.core.monkeysphone.R.id.btn_kt);
        add(screen, sjw.core.monkeysphone.R.id.addonSlotG, "에센스 1G");
        assertEquals("49,500원 ", row(screen, BEFORE, NET));
        assertEquals("54,450원", total(screen, BEFORE));
        assertTrue(installFees(screen), installFees(screen).contains("인터넷 출동비 : 평일 주간 39,600원 / 평일 야간 47,520원"));

        add(screen, sjw.core.monkeysphone.R.id.addonSlotG, "새 인터넷 회선 추가", "베이직 500M", "기가 와이파이");
        assertEquals("88,000원 ", row(screen, BEFORE, NET));
        assertEquals("1,100원 ", row(screen, BEFORE, WIFI));
        assertEquals("98,010원", total(screen, BEFORE));

        add(screen, sjw.core.monkeysphone.R.id.addonSlotE, "지니 TV", "UHD 셋톱");
        add(screen, sjw.core.monkeysphone.R.id.addonSlotE, "새 TV 회선 추가", "지니 TV", "UHD 셋톱");
        assertEquals(2, screen.cableData.getTvCount());
        assertEquals(2, screen.cableData.getSettopCount());
        // 1G with TV: 44,000 (its OPTION_TV price) + 38,500.
        assertEquals("82,500원 ", row(screen, BEFORE, NET));
        assertEquals("33,000원 ", row(screen, BEFORE, TV));
        assertEquals("8,800원 ", row(screen, BEFORE, SETTOP));

        add(screen, sjw.core.monkeysphone.R.id.cellA, "집전화");
        assertEquals("5,500원 ", row(screen, BEFORE, TELL));
        // (82,500 + 1,100 + 33,000 + 8,800 + 5,500) + 10% VAT.
        assertEquals("143,990원", total(screen, BEFORE));
        assertTrue(installFees(screen), installFees(screen).contains("인터넷 출동비 : 평일 주간 30,250원"));
        assertTrue(installFees(screen), installFees(screen).contains("IPTV 출동비 : 평일 주간 48,400원"));
    }

    /** 결합 on KT's 1G cart: 인터넷 뭉올, its first line picked in the plan list it opens, the second through 2회선. */
    private static void ktBundleOfTwoLines(CableDetailActivity screen) throws InterruptedException {
        add(screen, sjw.core.monkeysphone.R.id.addonSlotG, "에센스 1G");
        add(screen, sjw.core.monkeysphone.R.id.addonSlotC, "인터넷 뭉올", "5G 슈퍼플랜 베이직");
        screen.findViewById(sjw.core.monkeysphone.R.id.cable_line_2).performClick();
        settle();
        pick("5G 슈퍼플랜 베이직");
    }

    /**
     * 결합 takes the carrier's bundle and two mobile lines: KT's 인터넷 뭉올 takes 10,000 off the
     * 에센스 internet line for one line of 79,000 or more and 20,000 for two (the first commit's own
     * rule); the bundle row names it and the line cells show the plans.
     */
    @Test
    public void bundleThroughTheBundleRowTakesTwoMobileLines() throws Exception {
        CableDetailActivity screen = fromMainMenu(sjw.core.monkeysphone.R.id.btn_kt);
        add(screen, sjw.core.monkeysphone.R.id.addonSlotG, "에센스 1G");
        add(screen, sjw.core.monkeysphone.R.id.addonSlotC, "인터넷 뭉올", "5G 슈퍼플랜 베이직");
        assertEquals("인터넷 뭉올 2.0", ((TextView) screen.findViewById(sjw.core.monkeysphone.R.id.addonSlotC)
                .findViewById(sjw.core.monkeysphone.R.id.tv_item_detail_data)).getText().toString());
        assertEquals("39,500원 ", row(screen, AFTER, NET));
        assertEquals("43,450원", total(screen, AFTER));

        screen.findViewById(sjw.core.monkeysphone.R.id.cable_line_2).performClick();
        settle();
        pick("5G 슈퍼플랜 베이직");
        assertEquals("5G 슈퍼플랜 베이직", screen.products[1].getPlanName());
        assertEquals("29,500원 ", row(screen, AFTER, NET));
        assertEquals("32,450원", total(screen, AFTER));
        // Before the bundle nothing changes.
        assertEquals("54,450원", total(screen, BEFORE));
    }

    /**
     * 할인/프로모션 gives the internet line a promotion of 5,000 (taken with VAT off the line) and 카드 a
     * partner card of 15,000 a month; both panels take them.
     */
    @Test
    public void promotionAndCardComeOffTheTotals() throws Exception {
        CableDetailActivity screen = fromMainMenu(sjw.core.monkeysphone.R.id.btn_kt);
        add(screen, sjw.core.monkeysphone.R.id.addonSlotG, "에센스 1G");
        promote(screen, "NET 1", "5000");
        assertEquals("49,500원 -5,500원", row(screen, BEFORE, NET));
        assertEquals("48,950원", total(screen, BEFORE));

        card(screen, "KT-CARD-1");
        assertEquals("-15,000원 ", row(screen, BEFORE, CARD));
        assertEquals("33,950원", total(screen, BEFORE));
        assertEquals("KT-CARD-1", ((TextView) screen.findViewById(sjw.core.monkeysphone.R.id.addonSlotA)
                .findViewById(sjw.core.monkeysphone.R.id.tv_item_detail_data)).getText().toString());
    }

    /** 할인/프로모션: the lines named by their tags ("TV 1") take the amounts after them. */
    private static void promote(CableDetailActivity screen, String... tagsAndAmounts) throws InterruptedException {
        screen.firstPanel.findViewById(sjw.core.monkeysphone.R.id.cable_btn_discount).performClick();
        settle();
        androidx.fragment.app.DialogFragment promotions = (androidx.fragment.app.DialogFragment) screen.getSupportFragmentManager()
                .findFragmentByTag(app.form.DiscountSelectFragment2.class.getSimpleName());
        ViewGroup lines = promotions.requireView().findViewById(sjw.core.monkeysphone.R.id.items);
        for (int i = 0; i < lines.getChildCount(); i++) {
            for (int k = 0; k < tagsAndAmounts.length; k += 2) {
                if (tagsAndAmounts[k].equals(lines.getChildAt(i).getTag())) {
                    lines.getChildAt(i).findViewById(sjw.core.monkeysphone.R.id.tvTitle).performClick();
                    ((TextView) lines.getChildAt(i).findViewById(sjw.core.monkeysphone.R.id.etDiscount)).setText(tagsAndAmounts[k + 1]);
                }
            }
        }
        promotions.requireView().findViewById(sjw.core.monkeysphone.R.id.layAdd).performClick();
        promotions.requireView().findViewById(sjw.core.monkeysphone.R.id.appliedBtn).performClick();
        settle();
    }

    /** 카드: the partner card by its code, taken as the stand-in's card terms list it. */
    private static void card(CableDetailActivity screen, String code) throws InterruptedException {
        screen.findViewById(sjw.core.monkeysphone.R.id.addonSlotA).performClick();
        settle();
        androidx.appcompat.app.AlertDialog card = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        editText(card.getWindow().getDecorView()).setText(code);
        card.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
    }

    /**
     * 모바일 연동 with the bundle and its mobile lines: the link asks for the line to consult (the first)
     * and opens the carrier's mobile screen on that line's plan, the bundle's discount off the month: KT's 인터넷 뭉올 the internet bundle's amount of the 90,000 plan (README,
     * telecom.BundleRateTable: 11,000, 12,100 with VAT), LG's 한방에 YO with internet and TV on the
     * 85,000 plan the first line's amount the cable screen shows (telecom.ProductFilter: 11,000 with VAT).
     */
    @Test
    public void mobileLinkOpensTheMobileScreenOnTheBundlesLineWithItsDiscount() throws Exception {
        CableDetailActivity kt = fromMainMenu(sjw.core.monkeysphone.R.id.btn_kt);
        ktBundleOfTwoLines(kt);
        assertEquals(java.util.List.of("99,000원", "86,900원"), mobileLink(kt));

        CableDetailActivity lg = fromMainMenu(sjw.core.monkeysphone.R.id.btn_lg);
        add(lg, sjw.core.monkeysphone.R.id.addonSlotG, "슬림 500M", "와이파이");
        add(lg, sjw.core.monkeysphone.R.id.addonSlotE, "U+tv", "UHD4");
        add(lg, sjw.core.monkeysphone.R.id.addonSlotC, "한방에 YO");
        androidx.appcompat.app.AlertDialog options = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        options.getListView().performItemClick(options.getListView().getChildAt(1), 1, 1);
        options.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        pick("5G 프리미어 에센스");
        assertEquals(java.util.List.of("93,500원", "82,500원"), mobileLink(lg));
    }

    /**
     * 모바일 연동, its first line confirmed in the link's dialog: on the mobile screen it starts, the
     * plan's fee and the monthly total (marked when hidden).
     */
    private static java.util.List<String> mobileLink(CableDetailActivity screen) throws InterruptedException {
        screen.findViewById(sjw.core.monkeysphone.R.id.btnMobileComlink).performClick();
        settle();
        androidx.fragment.app.DialogFragment link = (androidx.fragment.app.DialogFragment) screen.getSupportFragmentManager()
                .findFragmentByTag(app.form.TelecomSelectDialog.class.getSimpleName());
        link.requireView().findViewById(sjw.core.monkeysphone.R.id.btn_normal_ok).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertTrue(next.getBooleanExtra("bConnect", false));
        MobileDetailActivity mobile = Robolectric.buildActivity(MobileDetailActivity.class, next).setup().get();
        for (int i = 0; i < 3; i++) {
            settle();
        }
        java.util.List<String> shown = new java.util.ArrayList<>();
        for (int id : new int[] {sjw.core.monkeysphone.R.id.detail_text31, sjw.core.monkeysphone.R.id.detail_text100}) {
            TextView view = mobile.findViewById(id);
            shown.add((view.isShown() ? "" : "(hidden) ") + view.getText());
        }
        return shown;
    }

    /**
     * LG from 유선상담: two internet lines with Wi-Fi, two TV lines with set-tops and a phone line with
     * its terminal; 결합's 한방에 YO with internet and TV chosen in its options and two mobile lines
     * takes LG's YO amounts (README, telecom.ProductFilter: 10,000 for the first line of 80,000 or
     * more with internet and TV, 5,000 for the next with internet), shown with VAT per line.
     */
    @Test
    public void lgLinesAndYoBundleWithTwoMobileLines() throws Exception {
        CableDetailActivity screen = fromMainMenu(sjw.core.monkeysphone.R.id.btn_lg);
        add(screen, sjw.core.monkeysphone.R.id.addonSlotG, "슬림 500M", "와이파이");
        add(screen, sjw.core.monkeysphone.R.id.addonSlotG, "새 인터넷 회선 추가", "슬림 500M", "와이파이");
        assertEquals("83,600원 ", row(screen, BEFORE, NET));
        assertEquals("2,200원 ", row(screen, BEFORE, WIFI));
        assertEquals("94,380원", total(screen, BEFORE));
        add(screen, sjw.core.monkeysphone.R.id.addonSlotE, "U+tv", "UHD4");
        add(screen, sjw.core.monkeysphone.R.id.addonSlotE, "새 TV 회선 추가", "U+tv", "UHD4");
        // The first internet line takes its OPTION_TV price (36,300) with TV.
        assertEquals("78,100원 ", row(screen, BEFORE, NET));
        assertEquals("37,400원 ", row(screen, BEFORE, TV));
        assertEquals("8,800원 ", row(screen, BEFORE, SETTOP));
        add(screen, sjw.core.monkeysphone.R.id.cellA, "U+ 인터넷전화", "무선 전화기");
        assertEquals("4,400원 ", row(screen, BEFORE, TELL));
        // (78,100 + 2,200 + 37,400 + 8,800 + 4,400) + VAT, and the terminal's 2,200 as it is.
        assertEquals("146,190원", total(screen, BEFORE));

        add(screen, sjw.core.monkeysphone.R.id.addonSlotC, "한방에 YO");
        androidx.appcompat.app.AlertDialog options = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        options.getListView().performItemClick(options.getListView().getChildAt(1), 1, 1);
        options.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        pick("5G 프리미어 에센스");
        screen.findViewById(sjw.core.monkeysphone.R.id.cable_line_2).performClick();
        settle();
        pick("5G 프리미어 에센스");
        assertEquals("[기본료, 93,500원, 한방에YO, -11,000원, 최종 금액, 82,500원, 기본료, 93,500원, 한방에YO, -5,500원, 최종 금액, 88,000원]",
                StartFromSplashTest.texts(screen.findViewById(sjw.core.monkeysphone.R.id.layout_price_list), new java.util.ArrayList<>()).toString());
        assertEquals("16,500원", ((TextView) screen.findViewById(sjw.core.monkeysphone.R.id.price_list_total_price_discount)).getText().toString());
    }

    /**
     * A KT TV line without internet: the IPTV-alone confirm opens with the TV at its price and no
     * rental; "적용" adds the 1,500 rental (1,650 with VAT), and "+" then offers the TV lines.
     */
    @Test
    public void tvAloneTakesTheRentalOnceAccepted() throws Exception {
        CableDetailActivity screen = fromMainMenu(sjw.core.monkeysphone.R.id.btn_kt);
        add(screen, sjw.core.monkeysphone.R.id.addonSlotE, "지니 TV", "UHD 셋톱");
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        assertEquals("16,500원 ", row(screen, BEFORE, TV));
        assertEquals("4,400원 ", row(screen, BEFORE, SETTOP));
        assertEquals("22,990원", total(screen, BEFORE));

        confirm.findViewById(sjw.core.monkeysphone.R.id.confirm_ok).performClick();
        settle();
        assertEquals("1,500원 ", row(screen, BEFORE, sjw.core.monkeysphone.R.id.cost_row_rental));
        assertEquals("24,640원", total(screen, BEFORE));

        screen.findViewById(sjw.core.monkeysphone.R.id.addonSlotE).performClick();
        settle();
        pick("새 TV 회선 추가");
    }

    /**
     * KT's 지니 TV with its set-top "선택 안함": the set-top confirm asks first (the "선택 안함" item has
     * no service), and 확인 adds the TV alone, at its price.
     */
    @Test
    public void tvWithoutSetTopAsksFirstAndGoesInAlone() throws Exception {
        CableDetailActivity screen = fromMainMenu(sjw.core.monkeysphone.R.id.btn_kt);
        add(screen, sjw.core.monkeysphone.R.id.addonSlotE, "지니 TV", "선택 안함");
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("셋톱박스 미적용을 하시겠습니까?", ((TextView) confirm.findViewById(sjw.core.monkeysphone.R.id.confirm_title)).getText().toString());
        assertEquals(0, screen.cableData.getTvCount());

        confirm.findViewById(sjw.core.monkeysphone.R.id.confirm_ok).performClick();
        settle();
        assertEquals(1, screen.cableData.getTvCount());
        assertEquals(0, screen.cableData.getSettopCount());
        assertEquals("16,500원 ", row(screen, BEFORE, TV));
        assertEquals("18,150원", total(screen, BEFORE));
    }

    /**
     * LGU+: an internet line whose Wi-Fi is "선택 안함", then a TV whose set-top is "선택 안함" (the
     * item has no service type): each reaches the cart and the panels follow.
     */
    @Test
    public void lgInternetWithoutWifiAndTvWithoutSetTopGoIntoTheCart() throws Exception {
        CableDetailActivity screen = fromMainMenu(sjw.core.monkeysphone.R.id.btn_lg);
        add(screen, sjw.core.monkeysphone.R.id.addonSlotG, "슬림 500M", "선택 안함");
        assertEquals(1, screen.cableData.getNetCount());
        assertEquals("41,800원 ", row(screen, BEFORE, NET));
        assertEquals("45,980원", total(screen, BEFORE));
        add(screen, sjw.core.monkeysphone.R.id.addonSlotE, "U+tv", "선택 안함");
        assertEquals(1, screen.cableData.getTvCount());
        assertEquals(0, screen.cableData.getSettopCount());
        // The internet takes its OPTION_TV price with TV: (36,300 + 18,700) + VAT.
        assertEquals("36,300원 ", row(screen, BEFORE, NET));
        assertEquals("18,700원 ", row(screen, BEFORE, TV));
        assertEquals("60,500원", total(screen, BEFORE));
    }

    /**
     * LG's second 인터넷전화 line without a handset ("선택 안함") takes the product's phone part (CPG)
     * from the stand-in, and the panels follow at once.
     */
    @Test
    public void lgSecondPhoneLineWithoutHandsetTakesItsPhonePart() throws Exception {
        CableDetailActivity screen = fromMainMenu(sjw.core.monkeysphone.R.id.btn_lg);
        add(screen, sjw.core.monkeysphone.R.id.cellA, "U+ 인터넷전화", "무선 전화기");
        add(screen, sjw.core.monkeysphone.R.id.cellA, "새 전화 회선 추가", "U+ 인터넷전화", "선택 안함");
        assertEquals(2, screen.cableData.getTellCount());
        assertEquals("LG-TEL-CPG", screen.cableData.getTellOptions()[1].getCode());
        assertEquals("8,800원 ", row(screen, BEFORE, TELL));
        // The handset's 2,200 and the CPG's 1,100, as they are.
        assertEquals("3,300원 ", row(screen, BEFORE, sjw.core.monkeysphone.R.id.cost_row_tell_workstation));
        // 8,800 + VAT and the phone parts.
        assertEquals("12,980원", total(screen, BEFORE));
    }

    private static void await(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 3000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper(10, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * The print sheet with the consulting sheet and a sign-up form picked in the form picker is
     * previewed as one PDF: the captured screen, then the form filled from the consultation.
     */
    @Test
    public void printSheetPreviewsTheConsultingSheetAndThePickedFormAsOnePdf() throws Exception {
        CableDetailActivity activity = open(Carrier.KT);
        activity.cableData.setNetItem(0, product("{\"code\":\"KT-NET-500\",\"name\":\"인터넷 베이직 500M\",\"serviceType\":\"NET\",\"price\":38500}"), false);
        activity.cableData.setTv(0, product("{\"code\":\"KT-TV-BASIC\",\"name\":\"지니 TV 베이직\",\"serviceType\":\"TV\",\"price\":16500}"),
                product("{\"code\":\"KT-STB-UHD\",\"name\":\"UHD 셋톱\",\"serviceType\":\"SETTOP\",\"price\":4400}"));
        activity.refreshAll();
        activity.findViewById(sjw.core.monkeysphone.R.id.cable_btn_print).performClick();
        ShadowLooper.idleMainLooper();
        PrintFormFragment sheet = (PrintFormFragment) activity.getSupportFragmentManager().findFragmentByTag(PrintFormFragment.class.getSimpleName());
        ShareBinding share = ShareBinding.bind(sheet.requireView());
        share.wiredFormRow.getRoot().performClick();
        ShadowLooper.idleMainLooper();
        BaseFormFragment picker = (BaseFormFragment) sheet.getChildFragmentManager().findFragmentByTag(BaseFormFragment.class.getSimpleName());
        RecyclerView list = picker.requireView().findViewById(sjw.core.monkeysphone.R.id.rv_document_list);
        await(() -> list.getChildCount() > 0);
        list.getChildAt(0).performClick();
        ((TextView) picker.requireView().findViewById(sjw.core.monkeysphone.R.id.edittext_form_phone)).setText("01098765432");
        picker.requireView().findViewById(sjw.core.monkeysphone.R.id.btn_confirm).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(share.wiredFormRow.getRoot().isSelected());
        // The output buttons take a click 500 ms after the last one (BaseClickListener).
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        share.btnPreview.performClick();

        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        File merged = null;
        for (File f : StorageUtils.getStorageDir(activity).listFiles()) {
            if (f.getName().startsWith("monkey_")) merged = f;
        }
        PdfReader reader = new PdfReader(merged.getAbsolutePath());
        assertEquals(2, reader.getNumberOfPages());
        String form = PdfTextExtractor.getTextFromPage(reader, 2);
        assertTrue(form, form.contains("01098765432"));
        assertTrue(form, form.contains("500M"));
    }

    private static android.widget.EditText editText(View view) {
        if (view instanceof android.widget.EditText) return (android.widget.EditText) view;
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            android.widget.EditText found = editText(((android.view.ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /** The save menu (저장)'s entry at the position. */
    private static void saveMenu(CableDetailActivity screen, int entry) throws InterruptedException {
        screen.findViewById(sjw.core.monkeysphone.R.id.cable_btn_save).performClick();
        ShadowLooper.idleMainLooper();
        MainMenuPath.menuEntry(screen, entry);
        ShadowLooper.idleMainLooper();
    }

    /** 저장: the consultation under a title, as the stand-in then holds it. */
    private void saveUnder(CableDetailActivity screen, String title) throws InterruptedException {
        saveMenu(screen, 0);
        androidx.fragment.app.DialogFragment save = (androidx.fragment.app.DialogFragment) screen.getSupportFragmentManager()
                .findFragmentByTag(consultsave.SaveConsultDialog.class.getSimpleName());
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) save.requireDialog();
        editText(dialog.getWindow().getDecorView()).setText(title);
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> standIn.server().mobile().getConsultations().size() == 1);
        assertEquals(title, standIn.server().mobile().getConsultations().get(0).get("ds_title"));
    }

    /** 불러오기 of the consultation saved under the title: the check the loaded screen asks first. */
    private static androidx.fragment.app.DialogFragment checkOnLoad(CableDetailActivity screen, String title) throws InterruptedException {
        saveMenu(screen, 2);
        settle();
        pick(title);
        CableDetailActivity loaded = Robolectric.buildActivity(CableDetailActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        await(() -> loaded.getSupportFragmentManager().findFragmentByTag(app.form.MessageDialogFragment2.class.getSimpleName()) != null);
        return (androidx.fragment.app.DialogFragment) loaded.getSupportFragmentManager()
                .findFragmentByTag(app.form.MessageDialogFragment2.class.getSimpleName());
    }

    /**
     * The main menu's 즐겨찾기 and 불러오기 open on "무선"; on "유선" they list the cable consultation
     * saved under a title, and the one picked opens the cable screen on it (its carrier and index).
     */
    @Test
    public void mainMenuListsOpenASavedCableConsultationOnTheWiredTab() throws Exception {
        sjw.core.monkeysphone.ui.screen.main.MainActivity main = MainMenuPath.main(standIn);
        CableDetailActivity screen = MainMenuPath.open(main, sjw.core.monkeysphone.R.id.btn_wired, sjw.core.monkeysphone.R.id.btn_kt, CableDetailActivity.class);
        add(screen, sjw.core.monkeysphone.R.id.addonSlotG, "에센스 1G");
        saveUnder(screen, "박고객 인터넷");
        String saved = standIn.server().mobile().getConsultations().get(0).get("ds_idx");

        for (int button : new int[]{sjw.core.monkeysphone.R.id.btn_favorite, sjw.core.monkeysphone.R.id.btn_load}) {
            main.findViewById(button).performClick();
            await(() -> shownList(main) != null);
            ViewGroup rows = (ViewGroup) ((ViewGroup) shownList(main).requireView()).getChildAt(0);
            await(() -> rows.getChildCount() > 2);
            assertEquals("저장된 상담 내역이 없습니다.", ((TextView) rows.getChildAt(2)).getText().toString());
            ((ViewGroup) rows.getChildAt(1)).getChildAt(1).performClick();
            await(() -> rows.getChildCount() > 2);
            assertEquals("박고객 인터넷", ((TextView) rows.getChildAt(2)).getText().toString());
            rows.getChildAt(2).performClick();
            Intent next = shadowOf(main).getNextStartedActivity();
            assertEquals(CableDetailActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(Carrier.KT, next.getSerializableExtra("telecom"));
            assertEquals(saved, next.getStringExtra("lIdx"));
            ShadowLooper.idleMainLooper();
            if (shownList(main) != null) {
                shownList(main).dismiss();
            }
        }
    }

    private static option.PlanOption shownList(androidx.fragment.app.FragmentActivity main) {
        for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof option.PlanOption && f.isResumed()) {
                return (option.PlanOption) f;
            }
        }
        return null;
    }

    /**
     * A consultation saved under a title (저장) comes back through 불러오기's list: the check on load
     * finds the TV's promotion changed on the stand-in, "기존 저장 값 불러오기" keeps the saved ones (the
     * promotions entered in 할인/프로모션), the partner card passes its check against the card's terms,
     * and the cart, the bundle with its two mobile lines, the card and the totals are those saved.
     */
    @Test
    public void savedConsultationComesBackThroughTheLoadListWithItsBundle() throws Exception {
        CableDetailActivity screen = fromMainMenu(sjw.core.monkeysphone.R.id.btn_kt);
        ktBundleOfTwoLines(screen);
        add(screen, sjw.core.monkeysphone.R.id.addonSlotE, "지니 TV", "UHD 셋톱");
        card(screen, "KT-CARD-1");
        promote(screen, "TV 1", "2000", "NET 1", "3000");
        // (44,000 + 16,500 + 4,400) + VAT, less the promotions' 5,000 + VAT and the card's 15,000,
        // before; 20,000 off the internet line after.
        assertEquals("50,890원", total(screen, BEFORE));
        assertEquals("28,890원", total(screen, AFTER));

        saveUnder(screen, "이고객 결합");

        saveMenu(screen, 2);
        settle();
        pick("이고객 결합");
        Intent again = shadowOf(screen).getNextStartedActivity();
        CableDetailActivity loaded = Robolectric.buildActivity(CableDetailActivity.class, again).setup().get();
        await(() -> loaded.getSupportFragmentManager().findFragmentByTag(app.form.MessageDialogFragment2.class.getSimpleName()) != null);
        androidx.fragment.app.DialogFragment check = (androidx.fragment.app.DialogFragment) loaded.getSupportFragmentManager()
                .findFragmentByTag(app.form.MessageDialogFragment2.class.getSimpleName());
        assertTrue(StartFromSplashTest.texts(check.requireView(), new java.util.ArrayList<>()).toString().contains("TV상품 프로모션"));
        check.requireView().findViewById(sjw.core.monkeysphone.R.id.btn_cancel).performClick();
        settle();

        assertEquals("KT-NET-1G", loaded.cableData.getNetItem(0).getCode());
        assertEquals("KT-STB-UHD", loaded.cableData.getSettopItem(0).getCode());
        assertEquals("인터넷 뭉올 2.0(뭉치면 올레)", loaded.cableData.getPlanInfo().getName());
        assertEquals("5G 슈퍼플랜 베이직", loaded.products[1].getPlanName());
        assertEquals("16,500원 -2,200원", row(loaded, BEFORE, TV));
        assertEquals("-15,000원 ", row(loaded, BEFORE, CARD));
        assertEquals("50,890원", total(loaded, BEFORE));
        assertEquals("28,890원", total(loaded, AFTER));
    }

    /**
     * A consultation saved with a partner card the stand-in no longer lists: the check on load
     * cannot read the card's terms, and asks about the card instead of waiting on it.
     */
    @Test
    public void savedCardNoLongerListedIsAskedAboutOnLoad() throws Exception {
        CableDetailActivity screen = fromMainMenu(sjw.core.monkeysphone.R.id.btn_kt);
        add(screen, sjw.core.monkeysphone.R.id.addonSlotG, "에센스 1G");
        card(screen, "KT-CARD-1");
        saveUnder(screen, "정고객 카드");
        java.util.Map<String, String> saved = standIn.server().mobile().getConsultations().get(0);
        assertTrue(saved.get("ds_data").contains("KT-CARD-1"));
        saved.put("ds_data", saved.get("ds_data").replace("KT-CARD-1", "KT-CARD-0"));

        androidx.fragment.app.DialogFragment check = checkOnLoad(screen, "정고객 카드");
        String asked = StartFromSplashTest.texts(check.requireView(), new java.util.ArrayList<>()).toString();
        assertTrue(asked, asked.contains("청구할인카드"));
    }

    /**
     * LG lines saved with promotions entered in 할인/프로모션 (no promotion of the stand-in changed):
     * the check on load asks about them, and "기존 저장 값 불러오기" brings them back with the totals.
     */
    @Test
    public void lgPromotionsEnteredByHandComeBackWithTheSavedTotals() throws Exception {
        CableDetailActivity screen = fromMainMenu(sjw.core.monkeysphone.R.id.btn_lg);
        add(screen, sjw.core.monkeysphone.R.id.addonSlotG, "슬림 500M", "와이파이");
        add(screen, sjw.core.monkeysphone.R.id.addonSlotE, "U+tv", "UHD4");
        add(screen, sjw.core.monkeysphone.R.id.addonSlotE, "새 TV 회선 추가", "U+tv", "UHD4");
        promote(screen, "NET 1", "1500", "TV 2", "1000");
        // (36,300 + 1,100 + 37,400 + 8,800) + VAT, less the promotions' 2,500 + VAT.
        assertEquals("89,210원", total(screen, BEFORE));
        saveUnder(screen, "최고객 인터넷 TV");

        androidx.fragment.app.DialogFragment check = checkOnLoad(screen, "최고객 인터넷 TV");
        CableDetailActivity loaded = (CableDetailActivity) check.requireActivity();
        String asked = StartFromSplashTest.texts(check.requireView(), new java.util.ArrayList<>()).toString();
        assertTrue(asked, asked.contains("인터넷 상품 프로모션") && asked.contains("TV상품 프로모션"));
        check.requireView().findViewById(sjw.core.monkeysphone.R.id.btn_cancel).performClick();
        settle();
        assertEquals("36,300원 -1,650원", row(loaded, BEFORE, NET));
        assertEquals("89,210원", total(loaded, BEFORE));
    }

    /** SK's 온가족할인 bundle named with its years last shows its whole name on the bundle row. */
    @Test
    public void skFamilyBundleEndingInItsYearsShowsItsName() throws Exception {
        CableDetailActivity activity = open(Carrier.SKT);
        activity.cableData.setPlanInfo(new Gson().fromJson("{\"name\":\"온가족할인 30년\"}", subscriber.PlanInfo.class));
        activity.refreshAll();
        assertEquals("온가족할인 30년", ((TextView) activity.findViewById(sjw.core.monkeysphone.R.id.addonSlotC)
                .findViewById(sjw.core.monkeysphone.R.id.tv_item_detail_data)).getText().toString());
    }

    /** Shared with the consulting sheet alone, the captured screen goes out as an image. */
    @Test
    public void printSheetSharesTheConsultingSheetAloneAsAnImage() throws Exception {
        CableDetailActivity activity = open(Carrier.KT);
        activity.cableData.setNetItem(0, product("{\"code\":\"KT-NET-500\",\"name\":\"인터넷 베이직 500M\",\"serviceType\":\"NET\",\"price\":38500}"), false);
        activity.cableData.setTv(0, product("{\"code\":\"KT-TV-BASIC\",\"name\":\"지니 TV 베이직\",\"serviceType\":\"TV\",\"price\":16500}"),
                product("{\"code\":\"KT-STB-UHD\",\"name\":\"UHD 셋톱\",\"serviceType\":\"SETTOP\",\"price\":4400}"));
        activity.refreshAll();
        activity.findViewById(sjw.core.monkeysphone.R.id.cable_btn_print).performClick();
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        PrintFormFragment sheet = (PrintFormFragment) activity.getSupportFragmentManager().findFragmentByTag(PrintFormFragment.class.getSimpleName());
        ShareBinding share = ShareBinding.bind(sheet.requireView());
        assertTrue(share.wirelessFormRow.getRoot().isSelected());
        share.btnShare.performClick();

        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
        assertEquals("image/*", send.getType());
        assertEquals(1, send.getParcelableArrayListExtra(Intent.EXTRA_STREAM).size());
    }

    /** With a partner card, the consulting sheet carries the card's guide page after the screen. */
    @Test
    public void printSheetPreviewsTheCardGuideAfterTheScreen() throws Exception {
        CableDetailActivity activity = open(Carrier.KT);
        activity.cableData.setNetItem(0, product("{\"code\":\"KT-NET-500\",\"name\":\"인터넷 베이직 500M\",\"serviceType\":\"NET\",\"price\":38500}"), false);
        usage.UsageCounter card = new usage.UsageCounter();
        card.setCode("KT-CARD-1");
        activity.cableData.setCardBenefit(card);
        activity.refreshAll();
        activity.findViewById(sjw.core.monkeysphone.R.id.cable_btn_print).performClick();
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        PrintFormFragment sheet = (PrintFormFragment) activity.getSupportFragmentManager().findFragmentByTag(PrintFormFragment.class.getSimpleName());
        ShareBinding.bind(sheet.requireView()).btnPreview.performClick();

        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        // The card's guide sheet was shown and captured for the consulting sheet.
        assertTrue(new File(activity.getCacheDir(), "screenShot").listFiles()[0].getName().startsWith("CardDiscountFragment"));
    }
}
