package app.core.monkeysphone.ui.screen.detailcable;

import app.form.DiscountSelectFragment2;
import app.form.TvPlusFragment;

import app.plan.Addon;
import app.plan.CableCart;
import app.plan.CableItem;
import app.plan.CartItem;
import app.plan.CostRule;
import app.plan.OptionCode;
import app.plan.ServiceType2;
import checkout.CheckoutDialog;
import checkout.CheckoutType;
import dialog.DiscountSelectDialog;
import subscriber.CablePriceProvider;
import telecom.Carrier;
import app.core.monkeysphone.ui.screen.detailcable.ActivityCallbacks;
import app.util.ConfirmDialog;
import app.util.StringUtils;
import app.util.ToastUtil;

import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import sjw.core.monkeysphone.R;

public class CableDetailActivity extends CableDetailBaseActivity implements ActivityCallbacks {
    private static AppCompatActivity appContext;
    ImageView iconView;

    LinearLayout listContainer;
    View footerView;
    View footerView2;
    View headerView2;

    CostRule addonSlotC;
    CostRule addonSlotD;
    CostRule addonSlotE;
    CostRule fourthRow2;
    CostRule addonSlotG;
    CostRule giftSpinner;
    CostRule extraSpinner;

    int selectedCount;
    View[] itemViews;

    ArrayList cctvItems;
    ArrayList tellItems;

    CableCart cableData;
    CartItem[] products;

    Carrier carrier;
    Carrier region;

    int[] baseFees2;
    int[] installFees;
    int[] addonCounts;
    int[] allCounts;
    int[] cctvCountsC;
    int[] extraCounts;
    int[] deposits;
    int[] guideCounts;
    int[] settopCountsCopy;
    int[] iotCountsCopyA;

    /**
     * Before layout the width is 0, so the last measured height is returned as is. Otherwise the
     * view is measured at its exact width with unbounded height to get the wrapped text height.
     */
    private int measureTextHeight(EditText editText) {
        int i = editText.getWidth();
        if (i <= 0) return editText.getMeasuredHeight();

        editText.measure(
                View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        );
        return editText.getMeasuredHeight();

    }

    /**
     * Static forwarders that only call the instance method in their body. Their names do not
     * describe what that method does.
     */
    static void updateTextStyle(CableDetailActivity cableDetailActivity, TextView textView, int i) {
        cableDetailActivity.applyTextSize(textView, i);
    }

    static void updateTextAndIcon(CableDetailActivity cableDetailActivity, TextView textView, ImageView imageView, int i) {
        cableDetailActivity.applyTextAndIconSize(textView, imageView, i);
    }

    static void addProductItem(CableDetailActivity cableDetailActivity, int a,CableItem i, CableItem f) {
        cableDetailActivity.onProductSelected(a,i, f);
    }

    static void reloadOptions(CableDetailActivity cableDetailActivity) {
        cableDetailActivity.syncPrimaryCable();
    }

    static void refreshSummary(CableDetailActivity cableDetailActivity) {
        cableDetailActivity.bindDetail();
    }

    static void applyUiState(CableDetailActivity cableDetailActivity) {
        cableDetailActivity.recalculateTotals();
    }

    static void applyOptionName(CableDetailActivity cableDetailActivity, String str) {
        cableDetailActivity.applyPlanRestriction(str);
    }

    static void showPromotionDialog(CableDetailActivity cableDetailActivity) {
        cableDetailActivity.removeUnavailableProducts();
    }

    /**
     * Carriers that use TV plus, and LG, get "스마트홈". Hello gets "CCTV" and every other carrier
     * gets "IOT".
     */
    public static String getHomeServiceName(Carrier carrier) {
        if (!Carrier.isSkGroup(carrier) && carrier != Carrier.LG) {
            if (carrier == Carrier.Hello) {
                return "CCTV";
            }
            return "IOT";
        }
        return "스마트홈";
    }

    private View createInfoRow(String str, String str2, int i, boolean z) {
        View inflate = (ViewGroup) View.inflate(appContext, R.layout.item_cable_info, null);
        ((ImageView) inflate.findViewById(R.id.iconInfo)).setImageResource(i);
        ((TextView) inflate.findViewById(R.id.txtTitle)).setText(str);
        // A null description is shown as empty text.
        String EMPTY = str2 == null ? "" : str2;
        TextView textview = (TextView) inflate.findViewById(R.id.txtDesc);
        textview.setText(EMPTY);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT. z adds a 1-pixel top gap between stacked
        // rows.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
        if (z) {
            params.setMargins(0, 1, 0, 0);
        }
        inflate.setLayoutParams(params);
        return inflate;
    }

    private View createItemRow(String str, int i, boolean z, boolean z2, boolean z3, boolean z4) {
        // z3 adds 10% VAT using integer division, and the result is rounded to the nearest 10
        // unless z4 is set. For example, 1234 becomes 1234 + 123 = 1357, shown as 1360.
        int feeVat = (z3 ? i / 10 : 0) + i;
        if (!z4) feeVat = (int) (Math.round(feeVat / 10.0f) * 10.0f);

        // A fee of -1 marks a label-only row: the price is hidden and the name takes its own
        // colour. z marks a deduction shown with "-", and it turns red only when z2 is also set.
        boolean isDi = (i == -1);
        View view = View.inflate(appContext, R.layout.item_cable_detail_row, null);
        ((TextView) view.findViewById(R.id.tvRowName)).setText(str);

        int text_color = -16777216;

        if (isDi)
            text_color = -5592406;
        else if (z && z2)
            text_color = ContextCompat.getColor(appContext, R.color.red);

        ((TextView) view.findViewById(R.id.tvRowName)).setTextColor(text_color);
        ((TextView) view.findViewById(R.id.tvRowPrice)).setText((z ? "-" : "") + StringUtils.formatNumber("" + feeVat) + "원");
        ((TextView) view.findViewById(R.id.tvRowPrice)).setTextColor(text_color);
        ((TextView) view.findViewById(R.id.tvRowPrice)).setVisibility(isDi ? View.GONE : View.VISIBLE);

        view.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
        return view;
    }


    /**
     * Adds a priced row (z = true, z2 = false); zero or negative fees are dropped.
     */
    private void addOption(ArrayList arrayList, ServiceType2 serviceType, int a, String option_txt, int option_fee) {
        addOrUpdateOption(arrayList, serviceType, a, option_txt, option_fee, true, false);
    }

    private void showAddonDialog() {
        // The flag is set before the dialog opens, so it is already true while the dialog is
        // showing.
        cableData.setAddonSelecting(true);
        DiscountSelectDialog.Companion.newInstance().show(getSupportFragmentManager(), DiscountSelectFragment2.class.getName());
    }

    private void updateToggleVisibility(boolean z) {
        CableItem[] items = cableData.getSettopItems();
        int count = 0;
        for (CableItem k : items) {
            // Counts set-top items whose name has "프리" plus "4" or "5" and that carry one of the
            // four agency options. The toggle is shown only when z is set and at least one such
            // item exists.
            if (k != null && k.getName().contains("프리") && (k.getName().contains("4") || k.getName().contains("5")) && (k.getOptions().containsKey(OptionCode.OPTION_SETTOP_100MB_BASIC_AGENCY) || k.getOptions().containsKey(OptionCode.OPTION_SETTOP_500MB_BASIC_AGENCY) || k.getOptions().containsKey(OptionCode.OPTION_SETTOP_500MB_PREMIUM_AGENCY) || k.getOptions().containsKey(OptionCode.OPTION_SETTOP_1G_PREMIUM_AGENCY))) {
                count++;
            }
        }
        // The two views show opposite selected states for the agency choice.
        footerView.setSelected(!cableData.isAgencySelected());
        headerView2.setSelected(cableData.isAgencySelected());
        footerView.setVisibility(z && count > 0 ? View.VISIBLE : View.GONE);
        headerView2.setVisibility(z && count > 0 ? View.VISIBLE : View.GONE);
        findViewById(R.id.footerView).setVisibility(z && count > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Returns i when slot i holds a named product. Otherwise slot i is itself empty, so the loop
     * always stops at the lowest empty index, which is at most i.
     */
    private int findFirstAvailableSlot(int i) {
        if (products[i] != null && !StringUtils.isEmpty(products[i].getProductName())) return i;

        for (int j = 0; j < products.length; j++) {
            if (products[j] == null || StringUtils.isEmpty(products[j].getProductName())) {
                return j;
            }
        }
        return i;
    }

    /**
     * A miss also returns 0, so callers cannot tell "not found" from a match in slot 0.
     */
    private int findProductIndex(String str) {
        for (int i = 0; i < products.length; i++) {
            if (products[i] != null && products[i].matches(carrier, str)) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Clears the bundle, promotion, both discount levels and every product slot. It also resets
     * the notice flag so the notice can be shown again.
     */
    private void clearSelection() {
        cableData.setBundle(null);
        cableData.setPromotion(null);
        cableData.clearDiscount();
        cableData.clearExtraDiscount();

        for (int j = 0; j < products.length; j++) products[j] = null;

        cableData.setNoticeShown(false);
        findViewById(R.id.clIotcctvNotice).setVisibility(View.GONE);
    }

    private float[] getDiscountRates() {
        float basePlanDiscountRate = 0.0f;
        float internetDiscountRate = 0.0f;
        float tvDiscountRate = 0.0f;
        float digitalLifeDiscountRate = 0.0f;
        // Rates are returned in the order base plan, internet, TV, digital life. A bundle name
        // matching none of the cases, or a missing bundle, gives all zeros.
        if (cableData != null && cableData.getBundle() != null && !StringUtils.isEmpty(cableData.getBundle().getName())) {
            String planName = cableData.getBundle().getName();
            if (planName.contains("10년")) {
                basePlanDiscountRate = 0.0f;
                internetDiscountRate = 0.0f;
                tvDiscountRate = 0.05f;
                digitalLifeDiscountRate = 0.1f;
            } else if (planName.contains("20년")) {
                basePlanDiscountRate = 0.0f;
                internetDiscountRate = 0.05f;
                tvDiscountRate = 0.1f;
                digitalLifeDiscountRate = 0.2f;
            } else if (planName.contains("30년") && planName.contains("미만")) {
                basePlanDiscountRate = 0.05f;
                internetDiscountRate = 0.1f;
                tvDiscountRate = 0.2f;
                digitalLifeDiscountRate = 0.3f;
            } else if (planName.contains("30년") && planName.contains("이상")) {
                basePlanDiscountRate = 0.1f;
                internetDiscountRate = 0.2f;
                tvDiscountRate = 0.3f;
                digitalLifeDiscountRate = 0.5f;
            }
        }
        return new float[]{basePlanDiscountRate, internetDiscountRate, tvDiscountRate, digitalLifeDiscountRate};
    }

    /**
     * A row is kept when it is a priced row (z) above zero, or a non-priced row with text. Rows
     * whose name is already present add their price to the existing row rather than creating a
     * second one.
     */
    private void addOrUpdateOption(ArrayList arrayList, ServiceType2 serviceType, int a, String str, int i, boolean z, boolean z2) {
        if (i > 0 && z || !z && !StringUtils.isEmpty(str)) {
            ArrayList arrayList2;
            try {
                arrayList2 = (ArrayList) arrayList.get(a);
            } catch (Exception e) {
                arrayList2 = new ArrayList();
            }

            // Base fee, rental and instalment rows always go first
            if (str.equals("기본료") || str.equals("기본료1234") || str.equals("임대료") || str.equals("할부금")) {
                arrayList2.add(0, new Addon(serviceType, a, str, i, z, z2));
            } else {
                boolean sameKeyInList = false;
                for (int b = 0; b < arrayList2.size(); b++) {
                    if (((Addon) arrayList2.get(b)).getName().equals(str)) {
                        sameKeyInList = true;
                        Addon addon = (Addon) arrayList2.get(b);
                        addon.setPrice(addon.getPrice() + i);
                        arrayList2.set(b, addon);
                    }
                }

                if (!sameKeyInList) arrayList2.add(new Addon(serviceType, a, str, i, z, z2));
            }

            // If slot a does not exist, the outer list is emptied and rebuilt with 5 slots for
            // TV/SETTOP, DEFAULT_SLOT_COUNT for NET/WIFI, or 3 otherwise. That drops every other
            // slot's rows, and a must be below the new size or the second set throws too.
            try {
                arrayList.set(a, arrayList2);
            } catch (Exception e) {
                arrayList.removeAll(arrayList);
                int b;

                if (serviceType == ServiceType2.TV || serviceType == ServiceType2.SETTOP) {
                    b = 5;
                } else if (serviceType == ServiceType2.NET || serviceType == ServiceType2.WIFI) {
                    b = CableCart.DEFAULT_SLOT_COUNT;
                } else {
                    b = 3;
                }

                for (int c = 0; c < b; c++)
                    arrayList.add(new ArrayList());

                arrayList.set(a, arrayList2);
            }
        }
    }


    private Comparator createPriceComparator() {
        return (first, second) -> compareByPriority((CableRow) first, (CableRow) second);
    }

    /**
     * Only prices that are not multiples of 5 are rounded to the nearest 10. For example, 1653
     * becomes 1650, while 1655 stays 1655.
     */
    private int roundToTen(int price) {
        if (price % 5 != 0)
            return (int) (Math.round(price / 10.0) * 10);

        return price;
    }

    /**
     * Month 0 always applies the discount and month 2 never does; any other month follows the
     * flag. Example: fee 20000 with discount 0.05 gives 22000 * 0.95 = 20900.
     */
    private int calculateDiscountedPrice(int fee, int month, float discount, boolean defaultBasedOnMonth) {
        float priceWithVat = fee * 1.1f;
        if (month == 0) {
            defaultBasedOnMonth = true;
        } else if (month == 2) {
            defaultBasedOnMonth = false;
        }
        return roundToTen(Math.round(defaultBasedOnMonth ? priceWithVat * (1.0f - discount) : priceWithVat));
    }

    private void openCheckout(List list) {
        CheckoutDialog.Companion.show(getSupportFragmentManager(), CheckoutType.CABLE, new ArrayList(list), carrier, region);
    }

    private void showInternetDiscountDialog() {
        ConfirmDialog confirmDialog = new ConfirmDialog(getCurrentActivity());
        // Not cancelable, so one of the two buttons must be chosen.
        confirmDialog.setCancelable(false);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append("온가족할인 2번째 인터넷 회선 할인은");
        spannableStringBuilder.append("\n1회선 인터넷 명의자 외 결합 구성원 명의의 인터넷에 결합할인이 가능합니다.");
        spannableStringBuilder.append("\n2회선 인터넷에 온가족 할인을 적용 하시겠습니까?");
        spannableStringBuilder.append("\n(1회선 명의자와 동일한 경우 미적용 선택)");
        int indexOf = spannableStringBuilder.toString().indexOf("결합 구성원 명의의 인터넷");
        // 14 is the length of the phrase found just above, so both must change together. If that
        // phrase is edited out of the message, indexOf returns -1 and setSpan throws.
        spannableStringBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.red)), indexOf, indexOf + 14, 0);
        confirmDialog.setMessage(spannableStringBuilder);
        confirmDialog.setWidth((int) (StringUtils.getScreenWidth(getWindowManager()) * 0.7d));
        confirmDialog.setPositiveButton("적용",  v -> onPositiveChoice(v));
        confirmDialog.setNegativeButton("미적용", v ->  onNegativeChoice(v));

        confirmDialog.show();
    }

    private void showConditionDialog(boolean z, boolean z2, View.OnClickListener onClickListener, View.OnClickListener onClickListener2) {
        ConfirmDialog confirmDialog = new ConfirmDialog(appContext);
        StringBuilder sb = new StringBuilder();
        // When the condition is not met, the dialog offers only a plain 확인 button with no
        // listener. z2 adds a "미적용" choice to the met case.
        if (!z) {
            sb.append("조건이 충족되지 않습니다.\n\n");
        }
        sb.append("※ 프리미엄 싱글결합 조건 ※\n인터넷 500M 이상 + 모바일 월정액 77,000원 이상");
        confirmDialog.setMessage(sb.toString());
        if (z) {
            confirmDialog.setNote("※ 22.12.01 이전 결합한 LTE 65,800원 이상 할인 유지");
        }
        if (z) {
            confirmDialog.setPositiveButton("적용", onClickListener);
            if (z2) {
                confirmDialog.setNegativeButton("미적용", onClickListener2);
            }
        } else {
            confirmDialog.setPositiveButton("확인", null);
        }
        confirmDialog.setCancelable(false);
        confirmDialog.show();
    }

    private void checkUhdRestriction() {
        // The first item is the main line. It may not be a UHD3 set-top unless isSinieaEligible,
        // so TV and set-top items are cleared and TV plus is switched off.
        if (cableData != null && cableData.getItem(0) != null && !isSinieaEligible() && cableData.getItem(0).getDisplayName(true).contains("UHD3")) {
            ToastUtil.show(appContext, "\"UHD3\"셋톱상품은 메인 회선으로 청약 불가능합니다. (2회선부터 선택가능)", 17, 1);
            cableData.clearItems(cableData.getTvItems());
            cableData.clearItems(cableData.getSettopItems());
            if (cableData.getContractPlan() != null && (cableData.getContractPlan() instanceof CablePriceProvider)) {
                ((CablePriceProvider) cableData.getContractPlan()).setTvPlusApplied(false);
                // Discounts are cleared only when a discount name is set.
                if (!StringUtils.isEmpty(cableData.getDiscountName())) {
                    cableData.clearExtraDiscount();
                    cableData.clearDiscount();
                }
            }
            refreshAll();
        }
    }

    private void showDiscountDialog() {
        TvPlusFragment fragment = new TvPlusFragment.Builder(carrier).build();
        fragment.setListener(new TvPlusFragment.OnSelectListener() {
            @Override
            public void onSelect(int i, int i2) {
                // Both values at -1 means the discount was cleared.
                boolean z2;
                String str;
                if (cableData.getContractPlan() != null && (cableData.getContractPlan() instanceof CablePriceProvider)) {
                    // With a price provider, TV plus is forced off once the previous step is done.
                    // Otherwise it is on when either amount is positive.
                    if (isPreviousStepDone(CableDetailActivity.this)) {
                        ((CablePriceProvider) cableData.getContractPlan()).setTvPlusApplied(false);
                    } else {
                        ((CablePriceProvider) cableData.getContractPlan()).setTvPlusApplied(i > 0 || i2 > 0);
                    }
                    if (i == -1 && i2 == -1) {
                        ((CablePriceProvider) cableData.getContractPlan()).setDiscountIndex(-1);
                    } else {
                        ((CablePriceProvider) cableData.getContractPlan()).setDiscountIndex(((CablePriceProvider) cableData.getContractPlan()).getDiscountIndex() == -1 ? 0 : ((CablePriceProvider) cableData.getContractPlan()).getDiscountIndex());
                        ((CablePriceProvider) cableData.getContractPlan()).setFullDiscount(i == 1000);
                    }
                    cableData.getContractPlan().recalculate();
                } else {
                    if (i == -1 && i2 == -1) {
                        z2 = true;
                    } else {
                        z2 = false;
                    }
                    if (!z2) {
                        if (Carrier.isSkGroup(carrier)) {
                            str = "TV플러스";
                        } else {
                            str = "결합추가할인";
                        }
                    } else {
                        str = "";
                    }
                    // -1 is stored as a zero amount. The name is left empty when cleared,
                    // otherwise it depends on whether the carrier uses TV plus.
                    cableData.setFirstDiscountAmount(i == -1 ? 0 : i);
                    cableData.setFirstDiscountName(str);
                    cableData.setSecondDiscountAmount(i2 == -1 ? 0 : i2);
                    cableData.setSecondDiscountName(str);
                    // A cleared discount on a TV플러스 bundle refreshes add-ons. Every other case
                    // goes through showPromotionDialog, which calls removeUnavailableProducts.
                    if (cableData.getBundle() != null && cableData.getBundle().getName().contains("TV플러스") && z2) {
                        CableDetailActivity.refreshAddons(CableDetailActivity.this);
                    } else {
                        CableDetailActivity.showPromotionDialog(CableDetailActivity.this);
                    }
                }
                refreshAll();
            }
        });
        fragment.show(getSupportFragmentManager(), TvPlusFragment.class.getSimpleName());
    }

    private void showIptvStandaloneDialog() {
        ConfirmDialog confirmDialog = new ConfirmDialog(appContext);
        confirmDialog.setMessage("IPTV 단독 신규가입 시 임대료 1,650원이 발생됩니다.");
        confirmDialog.setNote("※ 단독 기준 : 기존 인터넷이 없거나 인터넷 동시가입이 아닌 TV만 단독으로 설치하는 경우");
        confirmDialog.setQuestion("IPTV 단독 가입으로 적용하시겠습니까?");
        confirmDialog.setPositiveButton("적용",  v -> onAllowChoice(v));
        confirmDialog.setNegativeButton("미적용",  v -> onDenyChoice(v));
        confirmDialog.setCancelable(false);
        confirmDialog.show();
    }

}
