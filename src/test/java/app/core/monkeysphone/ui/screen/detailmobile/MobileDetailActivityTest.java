package app.core.monkeysphone.ui.screen.detailmobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.os.Looper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.Map;

import format.PriceFormatter;

import sjw.core.monkeysphone.R;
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
        assertEquals(PriceFormatter.formatCarrierLabel(Carrier.KT, null) + "/선택\n할인비교",
                ((android.widget.TextView) activity.findViewById(R.id.tab_view)).getText().toString());
    }

    @Test
    public void aDeviceAndPlanHandedInShowThePlanAndItsPrice() {
        MobileDetailActivity.IntentBuilder builder = new MobileDetailActivity.IntentBuilder(Carrier.SKT, null);
        builder.setPhoneModelIdx("5001");
        builder.setDalmelinIdx("101");
        // Every caller names itself (the screen reads handed-in data only when "activity" is set).
        builder.setActivity("ActCompareSpec");
        MobileDetailActivity activity = open(builder.toIntent(RuntimeEnvironment.getApplication()));
        // The handed-in plan is the model's plan detail (getPlanName/getPlanPrice() hold the device
        // side: a lookup code and the device price); its fee is read as the bill preview reads it.
        assertEquals("5GX 프라임", MobileDetailActivity.getCurrentPlan(activity).getPlanDetailName());
        assertEquals(89000, MobileDetailActivity.getCurrentPlan(activity).getPlanPrice(false));
        // The device's price is the stand-in's for device 5001, less plan 101's public support.
        assertEquals("1,698,400원", ((android.widget.TextView) activity.findViewById(R.id.detail_text36)).getText().toString());
        assertEquals("1,198,400원", ((android.widget.TextView) activity.findViewById(R.id.detail_text23)).getText().toString());
    }

    @Test
    public void aSavedConsultationIsKeptByTheServerAndListedForTheCarrier() {
        MobileDetailActivity.IntentBuilder builder = new MobileDetailActivity.IntentBuilder(Carrier.SKT, null);
        builder.setDalmelinIdx("101");
        builder.setActivity("ActCompareSpec");
        MobileDetailActivity activity = open(builder.toIntent(RuntimeEnvironment.getApplication()));
        activity.findViewById(R.id.menu_save_load).performClick();
        settle();
        // The save/load menu (MenuButtonDialog) comes first; its first entry is 상담데이터 저장하기.
        app.form.MenuButtonDialog menu = (app.form.MenuButtonDialog) activity.getSupportFragmentManager()
                .findFragmentByTag(app.form.MenuButtonDialog.class.getName());
        ((android.view.ViewGroup) menu.requireView().findViewById(R.id.menu_dialog_container)).getChildAt(0).performClick();
        settle();
        // 상담데이터 저장하기 → the title input → saved under its title for SKT.
        assertEquals(0, standIn.server().mobile().getConsultations().size());
        Map<String, String> saved = saveWithTitle(activity, "김고객 상담");
        assertEquals("1", saved.get("tk_idx"));
        assertEquals("김고객 상담", saved.get("ds_title"));
    }

    @Test
    public void thePrintMenuOpensThePrintSheetForTheHandedInPlan() {
        MobileDetailActivity.IntentBuilder builder = new MobileDetailActivity.IntentBuilder(Carrier.SKT, null);
        builder.setPhoneModelIdx("5001");
        builder.setDalmelinIdx("101");
        builder.setActivity("ActCompareSpec");
        MobileDetailActivity activity = open(builder.toIntent(RuntimeEnvironment.getApplication()));
        activity.findViewById(R.id.menu_print_share).performClick();
        settle();
        // 출력 is the print/share menu's first entry.
        app.form.MenuButtonDialog menu = (app.form.MenuButtonDialog) activity.getSupportFragmentManager()
                .findFragmentByTag(app.form.MenuButtonDialog.class.getName());
        ((android.view.ViewGroup) menu.requireView().findViewById(R.id.menu_dialog_container)).getChildAt(0).performClick();
        settle();
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag(MobileDetailActivity.class.getSimpleName()));
    }

    @Test
    public void choosingTheSelectiveContractSwitchesTheDiscountMode() {
        MobileDetailActivity.IntentBuilder builder = new MobileDetailActivity.IntentBuilder(Carrier.SKT, null);
        builder.setPhoneModelIdx("5001");
        builder.setDalmelinIdx("101");
        builder.setActivity("ActCompareSpec");
        MobileDetailActivity activity = open(builder.toIntent(RuntimeEnvironment.getApplication()));
        assertEquals(app.plan.DiscountMode.GONGSI, MobileDetailActivity.getCurrentPlan(activity).getDiscountMode());
        activity.findViewById(R.id.choice_layout).performClick();
        settle();
        assertEquals(app.plan.DiscountMode.CHOICE, MobileDetailActivity.getCurrentPlan(activity).getDiscountMode());
    }

    @Test
    public void aSavedConsultationIsLoadedBackWithItsDiscountMode() {
        MobileDetailActivity.IntentBuilder builder = new MobileDetailActivity.IntentBuilder(Carrier.SKT, null);
        builder.setPhoneModelIdx("5001");
        builder.setDalmelinIdx("101");
        builder.setActivity("ActCompareSpec");
        MobileDetailActivity activity = open(builder.toIntent(RuntimeEnvironment.getApplication()));
        activity.findViewById(R.id.choice_layout).performClick();
        settle();
        pickMenu(activity, R.id.menu_save_load, 0);
        saveWithTitle(activity, "선택약정 상담");
        // 불러오기 lists the carrier's saved consultations; picking one reopens the screen on it.
        pickMenu(activity, R.id.menu_save_load, 2);
        app.dialog.OptionsDialog list = (app.dialog.OptionsDialog) activity.getSupportFragmentManager()
                .findFragmentByTag(app.dialog.OptionsDialog.class.getName());
        android.widget.ListView rows = findList(list.getDialog().getWindow().getDecorView());
        assertEquals("선택약정 상담", rows.getAdapter().getItem(0));
        rows.performItemClick(null, 0, 0);
        Intent reopened = Shadows.shadowOf(activity).getNextStartedActivity();
        MobileDetailActivity loaded = open(reopened);
        assertEquals(app.plan.DiscountMode.CHOICE, MobileDetailActivity.getCurrentPlan(loaded).getDiscountMode());
    }

    @Test
    public void pickingAPlanFromTheListChangesThePlanAndItsPrice() {
        MobileDetailActivity activity = openWithDeviceAndPlan();
        activity.findViewById(R.id.card_label).performClick();
        settle();
        app.dialog.DalmelinListDialog list = (app.dialog.DalmelinListDialog) activity.getSupportFragmentManager()
                .findFragmentByTag(app.dialog.DalmelinListDialog.class.getName());
        android.widget.ListView rows = findList(list.getDialog().getWindow().getDecorView());
        // The list holds SKT's plans in order: 5GX 프라임 (picked), T플랜 에센스.
        rows.performItemClick(null, 1, 1);
        settle();
        assertEquals("T플랜 에센스", MobileDetailActivity.getCurrentPlan(activity).getPlanDetailName());
        assertEquals(69000, MobileDetailActivity.getCurrentPlan(activity).getPlanPrice(false));
    }

    @Test
    public void inPlanChangeConsultationThePlanToChangeToIsPickedFromTheList() {
        MobileDetailActivity activity = openWithDeviceAndPlan();
        activity.findViewById(R.id.card_layout).performClick();
        settle();
        org.junit.Assert.assertTrue(MobileDetailActivity.getChangeMode(activity));
        activity.findViewById(R.id.choice_header_text).performClick();
        settle();
        app.dialog.DalmelinListDialog list = (app.dialog.DalmelinListDialog) activity.getSupportFragmentManager()
                .findFragmentByTag(app.dialog.DalmelinListDialog.class.getName());
        findList(list.getDialog().getWindow().getDecorView()).performItemClick(null, 1, 1);
        settle();
        // The plan to change to is shown beside the current one, which stays.
        assertEquals("T플랜 에센스(69,000원)",
                ((android.widget.TextView) activity.findViewById(R.id.choice_header_text)).getText().toString());
        assertEquals("T플랜 에센스", MobileDetailActivity.getViewModel(activity).getDalmelin().getPlanDetailName());
        assertEquals("5GX 프라임", MobileDetailActivity.getCurrentPlan(activity).getPlanDetailName());
    }

    @Test
    public void theContractAndInstallmentEditorsChangeWhatTheScreenShows() {
        MobileDetailActivity activity = openWithDeviceAndPlan();
        // The plan condition (약정 요금제) picked in its dialog is what the condition label shows.
        activity.findViewById(R.id.plan_fee_label).performClick();
        settle();
        app.form.PlanSelectDialog conditions = (app.form.PlanSelectDialog) activity.getSupportFragmentManager()
                .findFragmentByTag(app.form.PlanSelectDialog.class.getSimpleName());
        conditions.requireView().findViewById(R.id.btn_apply_plan1).performClick();
        settle();
        assertEquals(app.plan.PlanType.SK_PREMIUM_PASS.getLabel(),
                ((android.widget.TextView) activity.findViewById(R.id.plan_fee_label)).getText().toString());
        // The installment months picked from the carrier's list become the plan's.
        activity.findViewById(R.id.support_label).performClick();
        settle();
        app.dialog.OptionsDialog months = (app.dialog.OptionsDialog) activity.getSupportFragmentManager()
                .findFragmentByTag(app.dialog.OptionsDialog.class.getName());
        android.widget.ListView rows = findList(months.getDialog().getWindow().getDecorView());
        android.widget.TextView shownMonths = activity.findViewById(R.id.support_label);
        assertEquals("24개월", shownMonths.getText().toString());
        // SKT's list starts at 12개월.
        rows.performItemClick(null, 0, 0);
        settle();
        assertEquals(12, MobileDetailActivity.getCurrentPlan(activity).getInstallmentMonths());
        assertEquals("12개월", shownMonths.getText().toString());
    }

    private MobileDetailActivity openWithDeviceAndPlan() {
        MobileDetailActivity.IntentBuilder builder = new MobileDetailActivity.IntentBuilder(Carrier.SKT, null);
        builder.setPhoneModelIdx("5001");
        builder.setDalmelinIdx("101");
        builder.setActivity("ActCompareSpec");
        return open(builder.toIntent(RuntimeEnvironment.getApplication()));
    }

    private void pickMenu(MobileDetailActivity activity, int menuId, int entry) {
        activity.findViewById(menuId).performClick();
        settle();
        app.form.MenuButtonDialog menu = (app.form.MenuButtonDialog) activity.getSupportFragmentManager()
                .findFragmentByTag(app.form.MenuButtonDialog.class.getName());
        ((android.view.ViewGroup) menu.requireView().findViewById(R.id.menu_dialog_container)).getChildAt(entry).performClick();
        settle();
    }

    private static android.widget.ListView findList(android.view.View view) {
        if (view instanceof android.widget.ListView) {
            return (android.widget.ListView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                android.widget.ListView found = findList(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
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
