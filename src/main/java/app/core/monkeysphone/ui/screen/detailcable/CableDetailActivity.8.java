package app.core.monkeysphone.ui.screen.detailcable;

import app.form.FreeSettopDialog;
import app.plan.CableCart;
import app.plan.CableItem;
import app.plan.CartItem;
import app.plan.CostRule;
import app.plan.OptionCode;
import app.plan.ServiceType2;
import app.plan.UsageSummary;
import app.util.ConfirmDialog;
import app.util.ImageHost;
import app.util.StringUtils;
import app.util.ToastUtil;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import sjw.core.monkeysphone.R;

import subscriber.CablePriceProvider;
import subscriber.CableProduct;
import subscriber.DiscountMessages;
import subscriber.SettopProvider;

import telecom.Carrier;
import telecom.ProductFilter;

import viewmodel.CableDetailViewModel;

import java.util.ArrayList;
import java.util.HashMap;

public class CableDetailActivity extends CableDetailBaseActivity implements ImageHost {

    int selectedCount;
    private static androidx.appcompat.app.c_2 appContext;
    int[] deposits;
    int[] extraCounts;
    int[] bundleCounts;
    int[] guideCounts;
    int[] bonusCounts;
    int[] baseFees;
    int[] installFees;
    int[] cableIndices;

    ArrayList cctvItems;
    ArrayList tellItems;
    Carrier region;
    Carrier carrier;
    boolean hasGiga;
    private CableDetailViewModel viewModel;
    View[] extraViews;
    View[] itemViews;
    UsageSummary[] usages;
    View backButton;
    TextView dateView;
    ImageView iconView;
    EditText customerPhoneField;
    LinearLayout listContainer;
    SeekBar fontSizeSeekBar;
    CableCart cableData;
    CostRule internetPanel;
    CostRule cctvPanel;
    CostRule extraPanel;
    CostRule addonPanel;
    View footerView;
    View footerView2;
    View divider;
    ImageView arrowIcon;
    View headerView;
    AppCompatImageView helpIcon;
    View carrierHeaderView;
    View overlayView;
    View bottomView;
    View loadingView;
    CostRule addonSlotA;
    CostRule addonSlotB;
    CostRule addonSlotC;
    CostRule addonSlotD;
    CostRule addonSlotE;
    CostRule addonSlotG;

    /**
     * Builds the one-off installation fee notice as HTML-style markup, with br and font tags, and
     * returns it as a string. Each fee gets 10% VAT and is rounded to 10 won. Each present service
     * adds a weekday-day / weekday-night line. When more than one line is shown, a grand total
     * follows.
     */
    private String buildPriceSummary(CableCart info) {
        int internetWeekday = 0;
        int internetWeekend = 0;
        int iptvWeekday = 0;
        int iptvWeekend = 0;
        int homeWeekday = 0;
        int homeWeekend = 0;
        int phoneWeekday = 0;
        int phoneWeekend = 0;
        int cctvWeekday = 0;
        int cctvWeekend = 0;

        // info only gates these lookups; every fee is read from cableData. With null info all fees
        // stay 0, but the rows below still test cableData.
        if (info != null) {
            if (cableData.hasInternet()) {
                internetWeekday = cableData.getInternetInstallFee(carrier, false);
                internetWeekend = cableData.getInternetInstallFee(carrier, true);
            }
            if (cableData.hasIptv()) {
                iptvWeekday = cableData.getIptvInstallFee(carrier, false);
                iptvWeekend = cableData.getIptvInstallFee(carrier, true);
            }
            if (cableData.hasCarrierService()) {
                homeWeekday = cableData.getCarrierServiceInstallFee(carrier, false) + cableData.getCarrierServiceDeviceFee(carrier, false);
                homeWeekend = cableData.getCarrierServiceInstallFee(carrier, true) + cableData.getCarrierServiceDeviceFee(carrier, true);
            }
            if (cableData.hasPhone()) {
                phoneWeekday = cableData.getPhoneInstallFee(carrier, false);
                phoneWeekend = cableData.getPhoneInstallFee(carrier, true);
            }
            if (cableData.getCctvCount() > 0) {
                cctvWeekday = cableData.getCctvInstallFee(false);
                cctvWeekend = cableData.getCctvInstallFee(true);
            }
        }

        // add 10% VAT
        internetWeekday += internetWeekday / 10;
        internetWeekend += internetWeekend / 10;
        iptvWeekday += iptvWeekday / 10;
        iptvWeekend += iptvWeekend / 10;
        homeWeekday += homeWeekday / 10;
        homeWeekend += homeWeekend / 10;
        phoneWeekday += phoneWeekday / 10;
        phoneWeekend += phoneWeekend / 10;
        cctvWeekday += cctvWeekday / 10;
        cctvWeekend += cctvWeekend / 10;
        int cctvTerminalWeekday = 0;
        int cctvTerminalWeekend = 0;

        // round each fee to the nearest 10 won
        internetWeekday = Math.round(internetWeekday / 10.0F) * 10;
        internetWeekend = Math.round(internetWeekend / 10.0F) * 10;
        iptvWeekday = Math.round(iptvWeekday / 10.0F) * 10;
        iptvWeekend = Math.round(iptvWeekend / 10.0F) * 10;
        homeWeekday = Math.round(homeWeekday / 10.0F) * 10;
        homeWeekend = Math.round(homeWeekend / 10.0F) * 10;
        phoneWeekday = Math.round(phoneWeekday / 10.0F) * 10;
        phoneWeekend = Math.round(phoneWeekend / 10.0F) * 10;
        cctvWeekday = Math.round(cctvWeekday / 10.0F) * 10;
        cctvWeekend = Math.round(cctvWeekend / 10.0F) * 10;
        cctvTerminalWeekday = Math.round(cctvTerminalWeekday / 10.0F) * 10;
        cctvTerminalWeekend = Math.round(cctvTerminalWeekend / 10.0F) * 10;

        // The fee word used in every line depends on the carrier. SK carriers and Carrier.KT get
        // one label; all others get the other.
        String terminalType = (Carrier.isSkGroup(carrier) || carrier == Carrier.KT) ? "출동비" : "설치비";

        android.text.SpannableStringBuilder builder = new android.text.SpannableStringBuilder(terminalType).append("는 1회 청구됩니다.");
        String timeLabel = "* 평일 주간 - 오전 9시~오후 7시 / 평일 야간(주말/공휴일 포함) - 오후 7시~오전 9시";
        builder.append("<br/>").append(timeLabel);
        timeLabel = "* 평일 야간 접수 시 지사마다 설치 가능 유무 상이하므로 별도 확인 필수";
        builder.append("<br/>").append(timeLabel);

        int total = 0;
        int totalWeekend = 0;
        int pos = 0;

        if (cableData.hasInternet()) {
            // Internet is always the first row, so this assigns the total instead of adding to it.
            total = internetWeekday;
            totalWeekend = internetWeekend;
            pos++;
            builder.append("<br/>").append("- 인터넷 ").append(terminalType).append(" : 평일 주간 ");
            builder.append("<font color=" + "#eb4079" + ">").append(StringUtils.formatNumber(internetWeekday)).append("원").append("</font>");
            builder.append(" / 평일 야간 ").append("<font color=" + "#eb4079" + ">").append(StringUtils.formatNumber(internetWeekend)).append("원").append("</font>");
        }
        if (cableData.hasIptv()) {
            total += iptvWeekday;
            totalWeekend += iptvWeekend;
            pos++;
            builder.append("<br/>").append("- IPTV ").append(terminalType).append(" : 평일 주간 ");
            builder.append("<font color=" + "#eb4079" + ">").append(StringUtils.formatNumber(iptvWeekday)).append("원").append("</font>");
            builder.append(" / 평일 야간 ").append("<font color=" + "#eb4079" + ">").append(StringUtils.formatNumber(iptvWeekend)).append("원").append("</font>");
        }
        // The internet and IPTV rows appear whenever the service exists, even at a fee of 0. The
        // home, phone and CCTV rows appear only when their weekday fee is positive. A zero weekday
        // fee hides that row's weekend fee as well.
        if (homeWeekday > 0) {
            total += homeWeekday;
            totalWeekend += homeWeekend;
            pos++;
            builder.append("<br/>").append("- ").append(getServiceLabel(carrier)).append(" ").append(terminalType).append(" : 평일 주간 ");
            builder.append("<font color=" + "#eb4079" + ">").append(StringUtils.formatNumber(homeWeekday)).append("원").append("</font>");
            builder.append(" / 평일 야간 ").append("<font color=" + "#eb4079" + ">").append(StringUtils.formatNumber(homeWeekend)).append("원").append("</font>");
        }
        if (phoneWeekday > 0) {
            total += phoneWeekday;
            totalWeekend += phoneWeekend;
            pos++;
            builder.append("<br/>").append("- 전화 ").append(terminalType).append(" : 평일 주간 ");
            builder.append("<font color=" + "#eb4079" + ">").append(StringUtils.formatNumber(phoneWeekday)).append("원").append("</font>");
            builder.append(" / 평일 야간 ").append("<font color=" + "#eb4079" + ">").append(StringUtils.formatNumber(phoneWeekend)).append("원").append("</font>");
        }
        if (cctvWeekday > 0) {
            total += cctvWeekday;
            totalWeekend += cctvWeekend;
            pos++;
            builder.append("<br/>").append("- CCTV ").append(terminalType).append(" : 평일 주간 ");
            builder.append("<font color=" + "#eb4079" + ">").append(StringUtils.formatNumber(cctvWeekday)).append("원").append("</font>");
            builder.append(" / 평일 야간 ").append("<font color=" + "#eb4079" + ">").append(StringUtils.formatNumber(cctvWeekend)).append("원").append("</font>");
        }
        if (cctvTerminalWeekday > 0) {
            total += cctvTerminalWeekday;
            totalWeekend += cctvTerminalWeekend;
            pos++;
            builder.append("<br/>").append("- CCTV 단말기 ").append(terminalType).append(" : 평일 주간 ");
            builder.append("<font color=" + "#eb4079" + ">").append(StringUtils.formatNumber(cctvTerminalWeekday)).append("원").append("</font>");
            builder.append(" / 평일 야간 ").append("<font color=" + "#eb4079" + ">").append(StringUtils.formatNumber(cctvTerminalWeekend)).append("원").append("</font>");
        }
        // With two or more rows, every per-item amount is recolored grey by a plain text replace
        // of the highlight colour. Only the total, appended afterwards, keeps the highlight. The
        // replace acts on every occurrence of that hex string in the text built so far.
        if (pos > 1) {
            // with several items only the total stays highlighted
            SpannableStringBuilder replaced = new SpannableStringBuilder(builder.toString().replace("eb4079", "333333"));
            builder.clear();
            builder.append(replaced);
            builder.append("<br/>").append("* 총 ").append(terminalType).append(" : 평일 주간 ");
            builder.append("<font color=" + "#eb4079" + ">").append(StringUtils.formatNumber(total)).append("원").append("</font>");
            builder.append(" / 평일 야간 ").append("<font color=" + "#eb4079" + ">").append(StringUtils.formatNumber(totalWeekend)).append("원").append("</font>");
        }

        return builder.toString();
    }

    private void refreshOptionList() {
        View discountLayout = (LinearLayout) findViewById(R.id.detailcostSelect);
        LinearLayout container = findViewById(R.id.cost_table);
        container.removeAllViews();
        if (baseFees == null || baseFees.length == 0) {
            if (discountLayout != null) discountLayout.setVisibility(View.GONE);
            return;
        }
        // Clearing the table first keeps repeated calls from stacking rows. With no base fees, the
        // discount panel is hidden and no header is drawn.
        View header = buildColumnRow(new String[]{"인터넷", "기본료", "1년미만", "2년미만", "3년미만", "3년이상"});
        addWithDividers(container, header);
        // The four rates are indexed 0 to 3 to match the four contract-period columns of the
        // header.
        float[] discountRates = getDiscountRates();
        boolean applyDiscountAdjustment = false;
        if (cableData != null && cableData.hasMultipleLines() == true) {
            applyDiscountAdjustment = !cableData.isLineExcluded(1);
        }
        int visibleCount = 0;
        for (int i = 0; i < baseFees.length; i++) {
            if (cableData != null && cableData.getInternetItem(i) != null
                    && !StringUtils.isEmpty(cableData.getInternetItem(i).getId())) {
                if (i == 0) {
                    visibleCount++;
                } else if (i == 1 && applyDiscountAdjustment) {
                    visibleCount++;
                }
            }
        }
        int rowIndex = 0;
        for (int i = 0; i < baseFees.length; i++) {
            if (cableData != null && cableData.getInternetItem(i) != null
                    && !StringUtils.isEmpty(cableData.getInternetItem(i).getId())) {
                if (i == 0) {
                    String label = cableData.getInternetItem(i).getName();
                    int basePrice = baseFees[i];
                    // The list price shown includes VAT. For example, 33,000 × 1.1 is about 36,300
                    // before roundToTen.
                    int adjusted = roundToTen(Math.round(basePrice * 1.1f));
                    int d0 = calculateDiscountedPrice(basePrice, i, discountRates[0], applyDiscountAdjustment);
                    int d1 = calculateDiscountedPrice(basePrice, i, discountRates[1], applyDiscountAdjustment);
                    int d2 = calculateDiscountedPrice(basePrice, i, discountRates[2], applyDiscountAdjustment);
                    int d3 = calculateDiscountedPrice(basePrice, i, discountRates[3], applyDiscountAdjustment);
                    View row = buildPriceRow(label, adjusted, d0, d1, d2, d3);
                    rowIndex++;
                    if (rowIndex == visibleCount) {
                        container.addView(row);
                    } else {
                        addWithDividers(container, row);
                    }
                } else if (i == 1 && applyDiscountAdjustment) {
                    String label = cableData.getInternetItem(i).getName();
                    int basePrice = baseFees[i];
                    int adjusted = roundToTen(Math.round(basePrice * 1.1f));
                    int d0 = calculateDiscountedPrice(basePrice, i, discountRates[0], applyDiscountAdjustment);
                    int d1 = calculateDiscountedPrice(basePrice, i, discountRates[1], applyDiscountAdjustment);
                    int d2 = calculateDiscountedPrice(basePrice, i, discountRates[2], applyDiscountAdjustment);
                    int d3 = calculateDiscountedPrice(basePrice, i, discountRates[3], applyDiscountAdjustment);
                    View row = buildPriceRow(label, adjusted, d0, d1, d2, d3);
                    rowIndex++;
                    if (rowIndex == visibleCount) {
                        container.addView(row);
                    } else {
                        addWithDividers(container, row);
                    }
                }
            }
        }
        CartItem firstUsage = usages[0];
        boolean hasInstall = firstUsage != null && firstUsage.getCount() > 0;
        boolean showNote = cableData != null && cableData.getBundle() != null
                && cableData.hasInternet()
                && cableData.getBundle().getTitle(false).contains("온") && cableData.getBundle().getTitle(false).contains("가족")
                && cableData.getBundle().getTitle(false).contains("할인");
        if (showNote && !cableData.isLineExcluded(0)) {
            if (hasInstall) {
                if (discountLayout != null) discountLayout.setVisibility(View.VISIBLE);
            } else {
                if (discountLayout != null) discountLayout.setVisibility(View.GONE);
            }
        } else {
            if (discountLayout != null) discountLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Static entry point that forwards to bindItemValue on the given activity.
     */
    static void applyPlanChange(CableDetailActivity activity, ServiceType2 serviceType, CableItem item, HashMap options, int position, boolean notify) {
        activity.bindItemValue(serviceType, item, options, position, notify);
    }

    private ViewGroup.LayoutParams createSideLayoutParams() {
        // Width follows the table column width. Aligning both top and bottom to the same sibling
        // gives the view that sibling's height, pinned to the parent's right edge.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(getColumnWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_BOTTOM, 2131297849);
        params.addRule(RelativeLayout.ALIGN_TOP, 2131297849);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params.leftMargin = getResources().getDimensionPixelSize(2131165378);
        return params;
    }

    /**
     * A null item gives a null group, so none of the branches run and only the final refreshAll
     * does. The TELL and NET_TELL path returns early and refreshes on its own.
     */
    private void onProductSelected(int index, CableItem item, CableItem option) {
        ServiceType2 itemGroup = item == null ? null : item.getServiceType();
        if (itemGroup == ServiceType2.TELL || itemGroup == ServiceType2.NET_TELL) {
            cableData.setTellItem(index, item, false);
            // A combined NET_TELL product with no phone option yet, for Carrier.LG only, must load
            // its phone part before anything can be stored or refreshed.
            if (!StringUtils.isEmpty(item.getId()) && carrier == Carrier.LG
                    && itemGroup == ServiceType2.NET_TELL
                    && StringUtils.isEmpty(option.getId())) {
                // the phone part of a combined product has to be loaded first
                fetchDetail(ServiceType2.CPG, item.getId(),
                        new ListCallback() {
                            @Override
                            public void onListLoaded(ArrayList items) {
                                cableData.setTellOption(index, (CableItem) items.get(0), false);
                                cableData.syncItems(cableData.getTellItems(),
                                        cableData.getTellOptions(), ServiceType2.TELL);
                                refreshSummary(CableDetailActivity.this);
                                refreshAll();
                            }
                        });
                return;
            }
            cableData.setTellOption(index, option, false);
            cableData.syncItems(cableData.getTellItems(), cableData.getTellOptions(),
                    ServiceType2.TELL);
            refreshAll();
            String conditions = cableData.hasBundle()
                    ? cableData.getBundle().getName() : "";
            applyPlanRestriction(conditions);
            return;
        }
        if (itemGroup == ServiceType2.NET) {
            cableData.setNetItem(index, item, false);
            cableData.setNetOption(index, option, false);
            cableData.syncItems(cableData.getNetItems(), cableData.getNetOptions(),
                    ServiceType2.NET);
            if (cableData.getCombination() != null) {
                // Copies each internet line into the combination, up to whichever is shorter: the
                // combination's lines or the cart's internet items.
                for (int i = 0; i < ((CableProduct) cableData.getCombination()).getLines().length; i++) {
                    if (i < cableData.getNetItems().length) {
                        ((CableProduct) cableData.getCombination()).setNetItem(i, cableData.getNetItems()[i]);
                        ((CableProduct) cableData.getCombination()).setNetOption(i, cableData.getNetOptions()[i]);
                    }
                }
                if (carrier == Carrier.KT || Carrier.isSkGroup(carrier)) {
                    ((CableProduct) cableData.getCombination()).setTvItems(cableData.getTvItems());
                }
                if (carrier == Carrier.LG) {
                    ((CableProduct) cableData.getCombination()).setAddonItems(cableData.getAddonItems());
                }
            }
            // The internet discount dialog is tied to picking the second line. It needs at least
            // two internet lines, a family-discount bundle, and neither of the first two lines
            // excluded.
            if (Carrier.isSkGroup(carrier) && index == 1
                    && cableData.getNetLineCount() > 1 && cableData.hasBundle()
                    && cableData.getBundle().getName().contains("온가족할인")
                    && !cableData.isLineExcluded(0) && !cableData.isLineExcluded(1)) {
                showInternetDiscountDialog();
            }
            String conditions = cableData.hasBundle()
                    ? cableData.getBundle().getName() : "";
            applyPlanRestriction(conditions);
            if (carrier == Carrier.KT
                    && !cableData.hasInternet() && cableData.hasIptv()) {
                showIptvStandaloneDialog();
            }
        } else if (itemGroup == ServiceType2.TV) {
            cableData.selectTvItem(index, item, option, true);
            // find the line the selected product ended up on after sorting
            int matchIndex = index;
            for (int i = 0; i < cableData.getTvItems().length; i++) {
                CableItem tvItem = cableData.getTvItems()[i];
                CableItem tvOption = cableData.getTvOptions()[i];
                boolean aMatch = tvItem != null && tvItem.getId() != null
                        && tvItem.getId().equals(item.getId());
                boolean bMatch = (tvOption == null || tvOption.getId() == null)
                        && (option == null || option.getId() == null)
                        || (tvOption != null && tvOption.getId() != null && option != null
                        && tvOption.getId().equals(option.getId()));
                if (aMatch && bMatch) {
                    matchIndex = i;
                }
            }
            if (matchIndex != index) {
                if (Carrier.isSkGroup(carrier)) {
                    ToastUtil.show(appContext, "TV 상품이 재정렬되었습니다.");
                } else {
                    // For carriers other than SK, the toast appears only when the two slots hold
                    // different products. A null slot counts as different. Swapping two lines with
                    // the same id moves nothing the user can see, so no toast is shown.
                    boolean aEmpty = cableData.getTvItems()[matchIndex] == null;
                    boolean bEmpty = cableData.getTvItems()[index] == null;
                    if (aEmpty || bEmpty
                            || !cableData.getTvItems()[matchIndex].getId()
                                    .equals(cableData.getTvItems()[index].getId())) {
                        int high = matchIndex;
                        int low = index;
                        if (index > matchIndex) {
                            high = index;
                            low = matchIndex;
                        }
                        String message = (high + 1) + "회선은 " + (low + 1)
                                + "회선보다 월정액이 낮거나 같아야 하므로 상품이 재정렬 됩니다.";
                        ToastUtil.showAt(appContext, message, 17, 1);
                    }
                }
            }
            if (index == 0) {
                if (carrier == Carrier.LG && isEmptyCable(item)) {
                    // An empty first TV line clears the following lines, up to index 4, stopping
                    // at the first line that is already empty.
                    for (int o = 1; o < 5
                            && !isEmptyCable(cableData.getTvItem(o)); o++) {
                        cableData.setTvItem(o, null, null);
                    }
                }
                if (carrier == Carrier.KT
                        && !isEmptyCable(item)
                        && !cableData.hasInternet()) {
                    showIptvStandaloneDialog();
                }
                if (Carrier.isSkGroup(carrier)
                        && cableData.getCombination() != null
                        && !isEmptyCable(item)) {
                    CableItem firstOption = cableData.getTvOption(0);
                    if (cableData.getCombination().getName().contains("요즘가족결합")
                            && !hasPopTv()) {
                        ConfirmDialog dialog = new ConfirmDialog(appContext);
                        dialog.setMessage("'요즘가족결합'시\nIPTV 1,100원 할인 및 모바일 Btv 데이터팩(5,500원)이 제공됩니다.");
                        dialog.setOnConfirmListener(null);
                        dialog.show();
                        ((CablePriceProvider) cableData.getCombination()).setDiscountAmount(1000);
                        ((CablePriceProvider) cableData.getCombination()).setDiscountApplied(!hasPopTv());
                    } else if (cableData.getCombination().getName().contains("알뜰한")) {
                        ((SettopProvider) cableData.getCombination())
                                .setTvSelected(item != null);
                        if (firstOption != null && firstOption.getName() != null) {
                            ((SettopProvider) cableData.getCombination())
                                    .setPopTv(cableData.getTvOption(0).getName().contains("B tv pop"));
                        }
                    }
                }
            }
            if (carrier == Carrier.LG) {
                CableItem[] items = cableData.getTvOptions();
                int familyCount = 0;
                // A line qualifies when its option name contains the free marker and a 4 or 5, and
                // the option carries one of the four agency settop option codes. This assumes
                // every non-null option has a non-null name and options map.
                for (CableItem a : items) {
                    if (a != null && a.getName().contains("프리")
                            && (a.getName().contains("4") || a.getName().contains("5"))
                            && (a.getOptions().containsKey(
                                    OptionCode.OPTION_SETTOP_100MB_BASIC_AGENCY)
                                    || a.getOptions().containsKey(
                                            OptionCode.OPTION_SETTOP_500MB_BASIC_AGENCY)
                                    || a.getOptions().containsKey(
                                            OptionCode.OPTION_SETTOP_500MB_PREMIUM_AGENCY)
                                    || a.getOptions().containsKey(
                                            OptionCode.OPTION_SETTOP_1G_PREMIUM_AGENCY))) {
                        familyCount++;
                    }
                }
                // The free settop dialog needs the new option to qualify and exactly one
                // qualifying option across all lines. In practice it opens only when the first
                // such option is picked, not when a second one is added.
                if (option != null && option.getOptions() != null
                        && option.getName().contains("프리")
                        && (option.getName().contains("4") || option.getName().contains("5"))
                        && familyCount == 1
                        && (option.getOptions().containsKey(
                                OptionCode.OPTION_SETTOP_100MB_BASIC_AGENCY)
                                || option.getOptions().containsKey(
                                        OptionCode.OPTION_SETTOP_500MB_BASIC_AGENCY)
                                || option.getOptions().containsKey(
                                        OptionCode.OPTION_SETTOP_500MB_PREMIUM_AGENCY)
                                || option.getOptions().containsKey(
                                        OptionCode.OPTION_SETTOP_1G_PREMIUM_AGENCY))) {
                    FreeSettopDialog.Companion.newInstance(option.getName())
                            .show(getSupportFragmentManager(), FreeSettopDialog.class.getSimpleName());
                }
            }
            // This runs after the per-line checks above, which read the TV arrays in their earlier
            // order. The last argument is false only for Carrier.SKT and Carrier.SKB.
            cableData.arrangeItems(cableData.getTvItems(), cableData.getTvOptions(),
                    ServiceType2.TV,
                    carrier != Carrier.SKT && carrier != Carrier.SKB);
            if (Carrier.isSkGroup(carrier)) {
                if (!cableData.hasIptv() && cableData.getCombination() != null
                        && cableData.getCombination() instanceof CablePriceProvider) {
                    ((CablePriceProvider) cableData.getCombination())
                            .setDiscountApplied(false);
                    if (!StringUtils.isEmpty(cableData.getTvBenefit())) {
                        cableData.clearTvBenefit();
                        cableData.clearTvBenefitOption();
                    }
                }
                // Without a bundle code, choosing a real product on the only TV line resets the
                // cable selection.
                if (StringUtils.isEmpty(cableData.getBundleCode())
                        && cableData.getTvLineCount() == 1 && index == 0
                        && !StringUtils.isEmpty(item.getId())) {
                    resetCableSelection();
                }
            }
            // For price-sum bundles, the combination discount is on only when at least one TV item
            // has a discount-target product code. The extra discount is cleared on every TV
            // change.
            if (carrier == Carrier.LG
                    && cableData.getBundle() != null
                    && DiscountMessages.TYPE_PRICESUM == DiscountMessages.getType(
                    cableData.hasBundle() ? cableData.getBundle().getName() : "")) {
                CableItem[] lgItems = cableData.getTvItems();
                boolean hasFullSpeed = false;
                for (CableItem a : lgItems) {
                    if (a != null && ProductFilter.isDiscountTarget(a.getProductCode())) {
                        hasFullSpeed = true;
                    }
                }
                if (cableData.getCombination() != null
                        && cableData.getCombination() instanceof CablePriceProvider) {
                    ((CablePriceProvider) cableData.getCombination())
                            .setDiscountApplied(hasFullSpeed);
                    ((CablePriceProvider) cableData.getCombination()).setExtraDiscount(0);
                }
            }
            // For Carrier.Hello, when the first internet line is a WIFI_TV product and no IPTV
            // remains, the internet options are applied again.
            if (carrier == Carrier.Hello
                    && cableData.hasNetSelection()
                    && cableData.getSelectedNetItem(0).getServiceType() == ServiceType2.WIFI_TV
                    && !cableData.hasIptv()) {
                cableData.applyNetOptions(cableData.getNetOptions());
            }
            // This mirrors the TV items into the combination after arrangeItems, so the
            // combination holds the final order. Moving it above the arrange step would leave the
            // combination with the old order.
            if (carrier == Carrier.KT
                    || Carrier.isSkGroup(carrier)) {
                if (cableData.getCombination() != null) {
                    ((CableProduct) cableData.getCombination())
                            .setTvItems(cableData.getTvItems());
                }
            }
        }
        // Runs for the NET and TV branches and for unknown or null groups. The phone path has
        // already returned above.
        refreshAll();
    }
}
