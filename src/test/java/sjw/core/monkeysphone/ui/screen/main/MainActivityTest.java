/*
 * Drives the main screen under Robolectric against the server held by StandInRule. It checks which
 * screen, dialog, service or toast each menu button, drawer entry, banner and deep link leads to.
 * Each test first logs the seeded member in through LoginHelper on a throwaway host activity, then
 * builds MainActivity. The helpers click a view, poll with StartFromSplashTest.await until
 * something visible happens, and then read the started intent or the resumed DialogFragment. The
 * fields main and controller, which the helpers share, are set only through startMain, so each
 * test assigns main from it before using any helper.
 */
package sjw.core.monkeysphone.ui.screen.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import java.time.LocalDate;
import java.util.ArrayList;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import app.consulting.ApiRequest;
import app.core.monkeysphone.ui.screen.detailcable.CableDetailActivity;
import app.core.monkeysphone.ui.screen.detailmobile.MobileDetailActivity;
import app.form.CodeInputDialog;
import app.form.CouponListDialog;
import app.form.ReceiptFormFragment;
import app.util.ConfigUtils;
import app.util.ConfirmDialog;
import app.util.LoginHelper;
import crypto.CryptoUtil;
import databinding.DrawerBinding;
import dataroom.DataRoomDialog;
import favorite.FavoriteListDialog;
import guide.GuideDialog;
import mcare.MobileInfoDialog;
import option.PlanOption;
import recorder.RecorderMenuDialogFragment;
import sjw.core.monkeysphone.ActProfileNew;
import sjw.core.monkeysphone.CalculatorSerivce;
import sjw.core.monkeysphone.R;
import sjw.core.monkeysphone.ui.screen.appsetting.SettingActivity;
import sjw.core.monkeysphone.ui.screen.comparesangdam.ActCompareDalmelin;
import sjw.core.monkeysphone.ui.screen.comparesangdam.ActCompareSpec;
import sjw.core.monkeysphone.ui.screen.comparesangdam.ActCompareTotal;
import sjw.core.monkeysphone.ui.screen.contact.ContactActivity;
import sjw.core.monkeysphone.ui.screen.coupon.CouponActivity;
import sjw.core.monkeysphone.ui.screen.login.LoginActivity;
import sjw.core.monkeysphone.ui.screen.notice.NoticeActivity;
import sjw.core.monkeysphone.ui.screen.ranking.RankingActivity;
import sjw.core.monkeysphone.ui.screen.search.SearchActivity;
import sjw.core.monkeysphone.ui.screen.supportpricechange.SupportPriceChangeActivity;
import sjw.core.monkeysphone.ui.screen.terms.TermsActivity;
import start.MainMenuPath;
import start.StartFromSplashTest;
import stubs.server.StandInRule;
import taxaccounting.TaxAccountingFragment;
import telecom.Carrier;
import telecom.choice.TelecomChoiceFragment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The rule's server holds the seeded member, the paid-until dates and the coupons that the
     * tests change through standIn.server().
     */
    @Rule
    public StandInRule standIn = new StandInRule();

    /**
     * Read by every helper; null until the test assigns it from startMain.
     */
    private MainActivity main;
    /**
     * Kept so a test can hand a new intent to the same running activity, as the banner test does
     * with newIntent.
     */
    private ActivityController<MainActivity> controller;

    /** Logs the seeded member in (the server keeps the device's session) and opens the main screen. */
    private MainActivity startMain() throws InterruptedException {
        // LoginHelper.login needs an activity, so a bare AppCompatActivity is built and set up
        // just for the login.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // A one-element array lets the anonymous callback set a flag that the await lambda reads;
        // only onSuccess sets it, and onFailure leaves it false.
        boolean[] done = new boolean[1];
        LoginHelper.login(ApiRequest.ApiRequestType.LOGIN, false, host, "staff@shop.example", CryptoUtil.encrypt("pass1234"),
                new LoginHelper.LoginCallback() {
                    @Override
                    public void onSuccess(String resCode) {
                        done[0] = true;
                    }

                    @Override
                    public void onFailure(String resCode, String resMsg) {
                    }
                });
        // Blocks until onSuccess has run, so the session is in place before MainActivity is built.
        StartFromSplashTest.await(() -> done[0]);
        // Written before MainActivity is built, so the screen finds "N" under "mainPopup" from its
        // first start.
        ConfigUtils.putString(host, "mainPopup", "N");
        // setup() runs create, start and resume, so the activity's views and click listeners exist
        // when it is returned.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        return controller.get();
    }

    /** Clicks a main-screen view and waits until it has opened an activity or a dialog. */
    private Intent click(int id) throws InterruptedException {
        // Clears the latest toast so the wait below reacts only to a toast from this click, not
        // one left by an earlier click.
        ShadowToast.reset();
        main.findViewById(id).performClick();
        // Any of three outcomes ends the wait: a started activity, a resumed dialog, or a toast
        // such as the pay-gate message.
        StartFromSplashTest.await(() -> shadowOf(main).peekNextStartedActivity() != null
                || dialog() != null || ShadowToast.getTextOfLatestToast() != null);
        // getNextStartedActivity removes the intent from the queue, so the next click's peek
        // starts fresh; it is null when the click showed a dialog or a toast instead.
        return shadowOf(main).getNextStartedActivity();
    }

    /**
     * Returns the first resumed DialogFragment in the manager, so dismissed dialogs are skipped;
     * returns null when none is resumed.
     */
    private DialogFragment dialog() {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment && f.isResumed()) {
                return (DialogFragment) f;
            }
        }
        return null;
    }

    /** The dialog now shown, of the type expected. */
    private <T extends DialogFragment> T shown(Class<T> type) throws InterruptedException {
        // A gated dialog opens after the pay check answers, which can come after the click's wait.
        StartFromSplashTest.await(() -> type.isInstance(dialog()));
        DialogFragment shown = dialog();
        assertNotNull(shown);
        // Compares exact classes, so a subclass of the expected type fails here even though the
        // isInstance wait passed.
        assertEquals(type, shown.getClass());
        return type.cast(shown);
    }

    private <T extends DialogFragment> T closed(Class<T> type) throws InterruptedException {
        T shown = shown(type);
        // dismissNow removes the dialog at once, so the next dialog() call can no longer find it.
        shown.dismissNow();
        return shown;
    }

    /** Picks a carrier in the carrier chooser now shown. */
    private Intent choose(int carrierButton) throws InterruptedException {
        // Assumes the dialog now shown is the carrier chooser; the cast throws otherwise.
        TelecomChoiceFragment choice = (TelecomChoiceFragment) dialog();
        choice.requireView().findViewById(carrierButton).performClick();
        // Ends either on a started activity or once the chooser is no longer the shown dialog, as
        // when the pick opens a further dialog.
        StartFromSplashTest.await(() -> shadowOf(main).peekNextStartedActivity() != null || dialog() != choice);
        // Runs posted main-looper work so that whatever the pick queued is in place before the
        // intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(main).getNextStartedActivity();
    }

    /**
     * Picks an entry in the menu that a compare or data-room click opened, then runs queued
     * main-looper work so the entry's action takes effect.
     */
    private void menuEntry(int position) throws InterruptedException {
        MainMenuPath.menuEntry(main, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The main menu: notice and cafe open freely; every other button first shows the VIP gate
     * while the member is unpaid, and once the stand-in has the member paid opens its screen
     * (carrier-first ones through the carrier chooser, the compare and data-room ones through
     * their menu) with what the screen needs.
     */
    @Test
    public void mainMenuOpensItsScreensBehindThePayGate() throws InterruptedException {
        main = startMain();
        assertEquals(NoticeActivity.class.getName(), click(R.id.btn_notice).getComponent().getClassName());
        assertEquals(Intent.ACTION_VIEW, click(R.id.btn_cafe).getAction());
        // While the member is unpaid, each of these buttons starts nothing, shows the gate toast
        // and opens no dialog.
        for (int gated : new int[]{R.id.btn_ranking, R.id.btn_wireless, R.id.btn_compare, R.id.btn_tax}) {
            assertNull(click(gated));
            assertEquals("VIP 종사자 인증 후 사용가능합니다.", ShadowToast.getTextOfLatestToast());
            assertNull(dialog());
        }

        // Makes member "101" paid for 30 more days on the server; every click that follows passes
        // the gate.
        standIn.server().main().setPaidUntil("101", LocalDate.now().plusDays(30));
        Intent ranking = click(R.id.btn_ranking);
        assertEquals(RankingActivity.class.getName(), ranking.getComponent().getClassName());
        // The ranking screen is built from the intent it was given, to check that it loads
        // entries.
        RankingActivity rankingScreen = Robolectric.buildActivity(RankingActivity.class, ranking).setup().get();
        // Waits for more than one text in the screen; the text at index 1 is taken as the first
        // ranking entry and must start with "1. ".
        StartFromSplashTest.await(() -> StartFromSplashTest.texts(rankingScreen.getWindow().getDecorView(), new ArrayList<>()).size() > 1);
        assertTrue(StartFromSplashTest.texts(rankingScreen.getWindow().getDecorView(), new ArrayList<>()).get(1).startsWith("1. "));
        assertEquals(SearchActivity.class.getName(), click(R.id.btn_search).getComponent().getClassName());
        assertEquals(SupportPriceChangeActivity.class.getName(), click(R.id.btn_support_change).getComponent().getClassName());

        // Wireless opens the carrier chooser rather than a screen, so the click itself starts no
        // activity.
        assertNull(click(R.id.btn_wireless));
        Intent mobile = choose(R.id.btn_skt);
        assertEquals(MobileDetailActivity.class.getName(), mobile.getComponent().getClassName());
        // The chosen carrier travels to the detail screen as the serializable "telecom" extra.
        assertEquals(Carrier.SKT, mobile.getSerializableExtra("telecom"));
        assertNull(click(R.id.btn_wired));
        Intent cable = choose(R.id.btn_skb);
        assertEquals(CableDetailActivity.class.getName(), cable.getComponent().getClassName());
        assertEquals(Carrier.SKB, cable.getSerializableExtra("telecom"));
        assertNull(dialog());

        Class<?>[] compares = {ActCompareTotal.class, ActCompareSpec.class, ActCompareDalmelin.class};
        // Entry i of the compare menu must open compares[i], so the array order follows the menu
        // order.
        for (int i = 0; i < compares.length; i++) {
            assertNull(click(R.id.btn_compare));
            menuEntry(i);
            assertEquals(compares[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }

        assertNull(click(R.id.btn_contract));
        // Contract, after SKB is chosen, starts a view intent whose data ends in the e_contract
        // path plus the key that Carrier.getCarrierKey gives for SKB.
        assertTrue(choose(R.id.btn_skb).getDataString().endsWith("/e_contract/" + Carrier.getCarrierKey(Carrier.SKB, null)));
        assertNull(click(R.id.btn_data_room));
        // The data room takes three steps: its menu, entry 0, then KT in the carrier chooser; the
        // dialog's document URL must end in the mobile document path.
        menuEntry(0);
        choose(R.id.btn_kt);
        assertTrue(shown(DataRoomDialog.class).documentUrl().endsWith("/data_room/mobile_2"));
        closed(DataRoomDialog.class);

        // Each dialog is checked and dismissed before the next click, since dialog() returns the
        // first resumed one and a leftover would be found instead.
        click(R.id.btn_guide);
        closed(GuideDialog.class);
        click(R.id.btn_favorite);
        closed(FavoriteListDialog.class);
        click(R.id.btn_load);
        // PlanOption must get the logged-in member's index as its "memberIdx" argument.
        assertEquals("101", closed(PlanOption.class).requireArguments().getString("memberIdx"));
        click(R.id.btn_forms);
        // The receipt form dialog must carry the tag "MainActivity".
        assertEquals("MainActivity", shown(ReceiptFormFragment.class).getTag());
        closed(ReceiptFormFragment.class);
        click(R.id.btn_mcare_plus);
        closed(MobileInfoDialog.class);
        click(R.id.btn_tax);
        closed(TaxAccountingFragment.class);

        // The calculator starts a service, not an activity or a dialog, so click() cannot be used;
        // overlay drawing is allowed before the button is pressed.
        ShadowSettings.setCanDrawOverlays(true);
        main.findViewById(R.id.btn_calculator).performClick();
        StartFromSplashTest.await(() -> shadowOf(main).peekNextStartedService() != null);
        assertEquals(CalculatorSerivce.class.getName(), shadowOf(main).getNextStartedService().getComponent().getClassName());
        // RECORD_AUDIO is granted before the recorder click, which must then show the recorder
        // menu dialog.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        click(R.id.btn_recorder);
        closed(RecorderMenuDialogFragment.class);
    }

    /**
     * Waits for the next activity that the given activity starts, then takes that intent off the
     * queue.
     */
    private static Intent started(android.app.Activity activity) throws InterruptedException {
        StartFromSplashTest.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The drawer's entries open the store, the dialler, contact, coupons, terms, settings and the homepage. */
    @Test
    public void drawerOpensItsScreens() throws InterruptedException {
        main = startMain();
        // The activity's binding field gives direct access to the drawer's views.
        DrawerBinding drawer = main.binding.drawer;
        main.findViewById(R.id.btn_menu).performClick();
        // The pay status text reaches the unpaid message only after the server answers, so the
        // drawer entries are clicked after this wait.
        StartFromSplashTest.await(() -> "미인증 사용자입니다".contentEquals(drawer.payStatusText.getText()));

        drawer.btnVipAuth.performClick();
        assertEquals("https://store.example/app/pay", started(main).getDataString());
        drawer.supportMenu.btnCall.performClick();
        assertEquals("tel:0000000000", started(main).getDataString());
        drawer.supportMenu.btnContact.performClick();
        assertEquals(ContactActivity.class.getName(), started(main).getComponent().getClassName());
        drawer.btnCoupon.performClick();
        assertEquals(CouponActivity.class.getName(), started(main).getComponent().getClassName());
        drawer.btnTerms.performClick();
        // The terms entry and the terms-agree entry differ only in "_TERM_MODE": true for the
        // first and false for the second. Each default is the opposite of the expected value, so a
        // missing extra fails.
        assertTrue(started(main).getBooleanExtra("_TERM_MODE", false));
        drawer.btnTermsAgree.performClick();
        Intent agree = started(main);
        assertEquals(TermsActivity.class.getName(), agree.getComponent().getClassName());
        assertFalse(agree.getBooleanExtra("_TERM_MODE", true));
        drawer.btnSettings.performClick();
        assertEquals(SettingActivity.class.getName(), started(main).getComponent().getClassName());
        drawer.btnHomepage.performClick();
        assertEquals("http://company.example", started(main).getDataString());
    }

    /**
     * Returns the last ConfirmDialog in the shown list that is still showing, so the newest one
     * wins when several are open; returns null when none is.
     */
    private static ConfirmDialog confirm() {
        ConfirmDialog last = null;
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof ConfirmDialog && d.isShowing()) {
                last = (ConfirmDialog) d;
            }
        }
        return last;
    }

    /**
     * Types the code into the first field of the code input dialog and presses its positive
     * button.
     */
    private void submitCode(String code) throws InterruptedException {
        CodeInputDialog input = shown(CodeInputDialog.class);
        ((EditText) ((ViewGroup) input.requireView().findViewById(R.id.ll_code_input_fields)).getChildAt(0)).setText(code);
        input.requireView().findViewById(R.id.btn_code_input_positive).performClick();
    }

    /**
     * A period ending in 3 days warns that 4 days are left; a coupon code from the drawer, once
     * confirmed, adds its days (the drawer shows the new end); the password check opens the
     * profile; logging out clears the session and returns to the login screen.
     */
    @Test
    public void drawerCouponPasswordAndLogout() throws InterruptedException {
        // The period ends 3 days from now; the warning is expected to say 4 days, one more than
        // plusDays(3).
        LocalDate end = LocalDate.now().plusDays(3);
        standIn.server().main().setPaidUntil("101", end);
        // Gives member "101" coupon "CP100", which is worth 30 days.
        standIn.server().main().addCoupon("101", "CP100", "30일 이용권", 30);
        main = startMain();
        StartFromSplashTest.await(() -> confirm() != null);
        assertTrue(((TextView) confirm().findViewById(R.id.confirm_message)).getText().toString()
                .startsWith("사용기간이 4일 남았습니다."));
        confirm().dismiss();
        DrawerBinding drawer = main.binding.drawer;
        // The drawer shows the end as "~" followed by the ISO date with dots in place of dashes.
        assertEquals("~" + end.toString().replace("-", "."), drawer.payStatusText.getText().toString());

        drawer.btnCouponInput.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The code is typed as "CP-100" while the coupon was stored as "CP100", and the test
        // expects it to be accepted.
        submitCode("CP-100");
        // The coupon is used only after OK on the confirm dialog; the drawer then shows the new
        // end.
        confirm().findViewById(R.id.confirm_ok).performClick();
        // The expected new end is the old end plus the coupon's 30 days.
        String extended = "~" + end.plusDays(30).toString().replace("-", ".");
        StartFromSplashTest.await(() -> extended.contentEquals(drawer.payStatusText.getText()));
        assertEquals("쿠폰 사용이 완료되었습니다.", ShadowToast.getTextOfLatestToast());

        drawer.btnPassword.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The member's login password passes the check and opens the profile screen.
        submitCode("pass1234");
        assertEquals(ActProfileNew.class.getName(), started(main).getComponent().getClassName());

        drawer.btnLogout.performClick();
        confirm().findViewById(R.id.confirm_ok).performClick();
        assertEquals(LoginActivity.class.getName(), started(main).getComponent().getClassName());
        // After logout the stored member index is the empty string.
        assertEquals("", ConfigUtils.getMemberIdx(main));
    }

    /**
     * Banners are behind the VIP gate too; once paid, an image banner opens its pictures and the
     * tax-accounting banner its dialog. The return link of M-Care+ closes open dialogs and opens
     * the M-Care+ dialog as returned.
     */
    @Test
    public void bannersAndTheMcareReturnLink() throws InterruptedException {
        main = startMain();
        // The second banner turning visible marks that the banners have loaded.
        StartFromSplashTest.await(() -> main.binding.content.banner2.getVisibility() == android.view.View.VISIBLE);
        // A banner is gated like the menu buttons while the member is unpaid.
        assertNull(click(R.id.banner1));
        assertEquals("VIP 종사자 인증 후 사용가능합니다.", ShadowToast.getTextOfLatestToast());

        standIn.server().main().setPaidUntil("101", LocalDate.now().plusDays(30));
        click(R.id.banner1);
        closed(CouponListDialog.class);
        click(R.id.banner2);
        // Left open so the return link below has a dialog to close.
        shown(TaxAccountingFragment.class);

        // Hands the M-Care+ return link to the running activity as a new intent, as a view intent
        // from outside would arrive.
        controller.newIntent(new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("monkeysphone://mcare/return")));
        shadowOf(Looper.getMainLooper()).idle();
        // The M-Care+ dialog opened by the link gets "returned" set to true in its arguments.
        assertTrue(shown(MobileInfoDialog.class).requireArguments().getBoolean("returned"));
        // The tax-accounting dialog left open above must no longer be in the fragment manager.
        assertNull(main.getSupportFragmentManager().findFragmentByTag(TaxAccountingFragment.class.getName()));
    }
}
