package sjw.core.monkeysphone.ui.screen.comparesangdam;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import java.text.NumberFormat;
import java.util.Locale;

import app.consulting.ApiResult;
import app.consulting.PlanListLoader;
import app.form.BaseDialog;
import app.plan.CartItem;
import app.util.ToastUtil;
import callback.AmountCallback;
import sjw.core.monkeysphone.BaseActivity;
import sjw.core.monkeysphone.R;
import telecom.Carrier;

/**
 * Base of the compare screens (phones by price, by spec): the screen's layout holds SLOTS slot
 * views in slotContainer, each slot one item (a MobilePlan or a PlanDetail) drawn by bindItem.
 * The menu (getMenuResId) opens the other compare screens with buildExtras, which start from this
 * screen's intent: changed slots are first written into it (saveState), so they travel with the
 * other screen and come back when it opens this one again. Each slot has a consult button
 * (onEmptySlotClicked) and a detail button (createFragment).
 */
public abstract class CompareListBase extends BaseActivity {
    static final int SLOTS = 3;

    private final Object[] items = new Object[SLOTS];
    private final boolean[] changed = new boolean[SLOTS];
    private ViewGroup[] slotViews;
    private int selectedIndex;

    protected ViewGroup slotContainer;

    public abstract int getLayoutResId();

    public abstract int getMenuResId();

    protected abstract String getScreenName();

    public abstract void bindItem(int index);

    /** Fills slot index from the screen's intent. */
    public abstract void loadSpecForPosition(Intent intent, int index);

    protected abstract void attachClickListeners(ViewGroup slot, int index);

    protected abstract void onEmptySlotClicked(int index);

    public abstract Bundle saveState();

    /** The extras that carry this screen's slots into the compare screen of the class className. */
    public abstract Bundle buildExtras(String className);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResId());
        slotContainer = findViewById(R.id.ll_compare_slots);
        slotViews = new ViewGroup[SLOTS];
        for (int i = 0; i < SLOTS; i++) {
            int index = i;
            slotViews[i] = (ViewGroup) slotContainer.getChildAt(i);
            slotViews[i].findViewById(R.id.btn_compare_consult).setOnClickListener(v -> onEmptySlotClicked(index));
            slotViews[i].findViewById(R.id.btn_compare_detail).setOnClickListener(v -> {
                markSelected(index);
                BaseDialog dialog = createFragment(index);
                if (dialog != null) {
                    dialog.show(getSupportFragmentManager(), dialog.getClass().getSimpleName());
                }
            });
            attachClickListeners(slotViews[i], i);
        }
        ViewGroup menu = findViewById(getMenuResId());
        Class<?>[] screens = {ActCompareTotal.class, ActCompareSpec.class, ActCompareDalmelin.class};
        for (int i = 0; i < menu.getChildCount() && i < screens.length; i++) {
            Class<?> screen = screens[i];
            menu.getChildAt(i).setOnClickListener(v -> openCompare(screen));
        }
    }

    /** The slots are filled once the screen's own onCreate has run. */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        for (int i = 0; i < SLOTS; i++) {
            loadSpecForPosition(getIntent(), i);
            bindItem(i);
        }
    }

    /** Opens another compare screen with this one's slots, and closes this one. */
    private void openCompare(Class<?> screen) {
        if (screen == getClass()) {
            return;
        }
        boolean any = false;
        for (int i = 0; i < SLOTS; i++) {
            any |= changed[i];
            changed[i] = false;
        }
        if (any) {
            getIntent().putExtras(saveState());
        }
        Intent intent = new Intent(this, screen);
        intent.putExtras(buildExtras(screen.getName()));
        intent.putExtra("previousActivity", getScreenName());
        startActivity(intent);
        finish();
    }

    public int getItemCount() {
        return SLOTS;
    }

    public int getSlotCount() {
        return getItemCount();
    }

    public Object getItem(int index) {
        return items[index];
    }

    public Object getSlotItem(int index) {
        return getItem(index);
    }

    public void setItem(Object item, int index) {
        items[index] = item;
    }

    public void setSlotItem(Object item, int index) {
        setItem(item, index);
    }

    public ViewGroup[] getItemViews() {
        return slotViews;
    }

    public ViewGroup[] getSlotViews() {
        return getItemViews();
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public int getSelectedSlot() {
        return getSelectedIndex();
    }

    public void markSelected(int index) {
        selectedIndex = index;
    }

    public void setSelectedSlot(int index) {
        markSelected(index);
    }

    /** Marks slot index as changed: the slots go into the intent when the screen is left. */
    public void setItemLoading(boolean value, int index) {
        changed[index] = value;
    }

    public void setSlotUpdated(boolean value, int index) {
        setItemLoading(value, index);
    }

    /** Empties slot index. */
    protected void resetSelection(int index) {
        setItem(null, index);
    }

    public Context getActivityContext() {
        return this;
    }

    /** The slot's detail dialog, or null when the slot has nothing to show. */
    protected BaseDialog createFragment(int index) {
        return createDetailDialog(index);
    }

    protected BaseDialog createDetailDialog(int index) {
        return null;
    }

    public String formatWon(int amount) {
        return NumberFormat.getNumberInstance(Locale.KOREA).format(amount) + "원";
    }

    /** The amount in won, with a minus sign in front when negative is set and it is not 0. */
    public String formatWonSigned(int amount, boolean negative) {
        return (negative && amount != 0 ? "-" : "") + formatWon(amount);
    }

    /**
     * Loads the plan planCode of device modelCode at the carrier (DALMELIN_VIEW) and hands it to
     * callback, or null when the server has none. customize and smsText are the plan's custom flag
     * and message amount the slot held; a custom plan keeps that amount.
     */
    public void loadPlanOptions(Carrier carrier, Carrier secondCarrier, String modelCode, String planCode,
            boolean customize, String smsText, AmountCallback callback) {
        PlanListLoader task = new PlanListLoader(this, PlanListLoader.ListMode.DALMELIN_VIEW, false) {
            @Override
            public void onResponse(int code, ApiResult result) {
                if (result.getItems() == null || result.getItems().isEmpty()) {
                    ToastUtil.showToast(CompareListBase.this, result.getMessage());
                    callback.onSelected(null);
                    return;
                }
                CartItem plan = (CartItem) result.getItems().get(0);
                plan.setFlag(customize);
                if (customize) {
                    plan.setSmsText(smsText);
                }
                callback.onSelected(plan);
            }
        };
        task.putParam("tk_idx", Carrier.getCarrierKey(carrier, secondCarrier));
        task.putParam("md_model", modelCode);
        task.putParam("p_idx", planCode);
        task.setRefreshing(true, true);
    }
}
