package sjw.core.monkeysphone.ui.screen.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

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
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import app.core.monkeysphone.ui.screen.detailcable.CableDetailActivity;
import app.core.monkeysphone.ui.screen.detailmobile.MobileDetailActivity;
import app.form.ReceiptFormFragment;
import app.util.ConfigUtils;
import dataroom.DataRoomDialog;
import favorite.FavoriteListDialog;
import guide.GuideDialog;
import mcare.MobileInfoDialog;
import option.PlanOption;
import recorder.RecorderMenuDialogFragment;
import sjw.core.monkeysphone.CalculatorSerivce;
import sjw.core.monkeysphone.R;
import sjw.core.monkeysphone.ui.screen.comparesangdam.ActCompareDalmelin;
import sjw.core.monkeysphone.ui.screen.comparesangdam.ActCompareSpec;
import sjw.core.monkeysphone.ui.screen.comparesangdam.ActCompareTotal;
import sjw.core.monkeysphone.ui.screen.notice.NoticeActivity;
import sjw.core.monkeysphone.ui.screen.ranking.RankingActivity;
import sjw.core.monkeysphone.ui.screen.search.SearchActivity;
import sjw.core.monkeysphone.ui.screen.supportpricechange.SupportPriceChangeActivity;
import start.StartFromSplashTest;
import stubs.server.StandInRule;
import taxaccounting.TaxAccountingFragment;
import telecom.Carrier;
import telecom.choice.TelecomChoiceFragment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Rule
    public StandInRule standIn = new StandInRule();

    private MainActivity main;

    private MainActivity startMain() {
        Application app = RuntimeEnvironment.getApplication();
        ConfigUtils.saveLoginInfo(app, "101");
        ConfigUtils.putString(app, "mainPopup", "N");
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Clicks a main-screen view and waits until it has opened an activity or a dialog. */
    private Intent click(int id) throws InterruptedException {
        ShadowToast.reset();
        main.findViewById(id).performClick();
        StartFromSplashTest.await(() -> shadowOf(main).peekNextStartedActivity() != null
                || dialog() != null || ShadowToast.getTextOfLatestToast() != null);
        return shadowOf(main).getNextStartedActivity();
    }

    private DialogFragment dialog() {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment && f.isResumed()) {
                return (DialogFragment) f;
            }
        }
        return null;
    }

    /** The dialog now shown, of the type expected. */
    private <T extends DialogFragment> T shown(Class<T> type) {
        DialogFragment shown = dialog();
        assertNotNull(shown);
        assertEquals(type, shown.getClass());
        return type.cast(shown);
    }

    private <T extends DialogFragment> T closed(Class<T> type) {
        T shown = shown(type);
        shown.dismissNow();
        return shown;
    }

    /** Picks a carrier in the carrier chooser now shown. */
    private Intent choose(int carrierButton) throws InterruptedException {
        TelecomChoiceFragment choice = (TelecomChoiceFragment) dialog();
        choice.requireView().findViewById(carrierButton).performClick();
        StartFromSplashTest.await(() -> shadowOf(main).peekNextStartedActivity() != null || dialog() != choice);
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(main).getNextStartedActivity();
    }

    private void menuEntry(int position) {
        ((ViewGroup) dialog().requireView().findViewById(R.id.menu_dialog_container)).getChildAt(position).performClick();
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
        for (int gated : new int[]{R.id.btn_ranking, R.id.btn_wireless, R.id.btn_compare, R.id.btn_tax}) {
            assertNull(click(gated));
            assertEquals("VIP 종사자 인증 후 사용가능합니다.", ShadowToast.getTextOfLatestToast());
            assertNull(dialog());
        }

        standIn.server().main().setPaidUntil("101", LocalDate.now().plusDays(30));
        Intent ranking = click(R.id.btn_ranking);
        assertEquals(RankingActivity.class.getName(), ranking.getComponent().getClassName());
        RankingActivity rankingScreen = Robolectric.buildActivity(RankingActivity.class, ranking).setup().get();
        StartFromSplashTest.await(() -> StartFromSplashTest.texts(rankingScreen.getWindow().getDecorView(), new ArrayList<>()).size() > 1);
        assertTrue(StartFromSplashTest.texts(rankingScreen.getWindow().getDecorView(), new ArrayList<>()).get(1).startsWith("1. "));
        assertEquals(SearchActivity.class.getName(), click(R.id.btn_search).getComponent().getClassName());
        assertEquals(SupportPriceChangeActivity.class.getName(), click(R.id.btn_support_change).getComponent().getClassName());

        assertNull(click(R.id.btn_wireless));
        Intent mobile = choose(R.id.btn_skt);
        assertEquals(MobileDetailActivity.class.getName(), mobile.getComponent().getClassName());
        assertEquals(Carrier.SKT, mobile.getSerializableExtra("telecom"));
        assertNull(click(R.id.btn_wired));
        Intent cable = choose(R.id.btn_skb);
        assertEquals(CableDetailActivity.class.getName(), cable.getComponent().getClassName());
        assertEquals(Carrier.SKB, cable.getSerializableExtra("telecom"));
        assertNull(dialog());

        Class<?>[] compares = {ActCompareTotal.class, ActCompareSpec.class, ActCompareDalmelin.class};
        for (int i = 0; i < compares.length; i++) {
            assertNull(click(R.id.btn_compare));
            menuEntry(i);
            assertEquals(compares[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }

        assertNull(click(R.id.btn_contract));
        assertTrue(choose(R.id.btn_skb).getDataString().endsWith("/e_contract/" + Carrier.getCarrierKey(Carrier.SKB, null)));
        assertNull(click(R.id.btn_data_room));
        menuEntry(0);
        choose(R.id.btn_kt);
        assertTrue(shown(DataRoomDialog.class).documentUrl().endsWith("/data_room/mobile_2"));
        closed(DataRoomDialog.class);

        click(R.id.btn_guide);
        closed(GuideDialog.class);
        click(R.id.btn_favorite);
        closed(FavoriteListDialog.class);
        click(R.id.btn_load);
        assertEquals("101", closed(PlanOption.class).requireArguments().getString("memberIdx"));
        click(R.id.btn_forms);
        assertEquals("MainActivity", shown(ReceiptFormFragment.class).getTag());
        closed(ReceiptFormFragment.class);
        click(R.id.btn_mcare_plus);
        closed(MobileInfoDialog.class);
        click(R.id.btn_tax);
        closed(TaxAccountingFragment.class);

        ShadowSettings.setCanDrawOverlays(true);
        main.findViewById(R.id.btn_calculator).performClick();
        StartFromSplashTest.await(() -> shadowOf(main).peekNextStartedService() != null);
        assertEquals(CalculatorSerivce.class.getName(), shadowOf(main).getNextStartedService().getComponent().getClassName());
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        click(R.id.btn_recorder);
        closed(RecorderMenuDialogFragment.class);
    }
}
