package app.core.monkeysphone.ui.screen.detailcable;

import app.discount.DiscountDialog;
import app.plan.Addon;
import app.plan.CableCart;
import app.plan.CableItem;
import app.plan.CartItem;
import app.plan.CostRule;
import app.plan.DiscountMode;
import app.plan.JoinType;
import app.plan.ListMode;
import app.plan.ServiceItem;
import app.plan.ServiceType2;
import app.plan.SubPackage;
import app.plan.UsageSummary;
import app.util.ImageHost;
import app.util.StringUtils;
import app.util.ToastUtil;
import app.dalmelin.DalmelinBaseDialog;
import app.dalmelin.DalmelinListDialog;
import payment.CablePayment;
import subscriber.ConnectionType;
import subscriber.DiscountMessages;
import subscriber.PlanInfo;
import telecom.Carrier;
import usage.UsageCounter;

import android.content.Intent;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.LeadingMarginSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;

import sjw.core.monkeysphone.R;
import sjw.core.monkeysphone.SessionHolder;
import sjw.core.monkeysphone.ui.screen.comparesangdam.ActCompareDalmelin;

public class CableDetailActivity extends CableDetailBaseActivity implements ImageHost {

    private static androidx.appcompat.app.c_2 appContext;
    ImageView alwaysOnToggle;
    ImageView iconView;
    ImageView noticeIcon;
    ImageView callIcon;
    ImageView brandImage;
    ImageView optionIconF;
    ImageView optionIconG;
    AppCompatImageView helpIcon;
    RelativeLayout firstPanel;
    RelativeLayout rightPanel;
    CostRule cellConfig;
    CostRule cellConfigBackup;
    Carrier carrier;
    Carrier region;
    View[] itemViews;
    CartItem[] products;
    View backButton;
    View mobileRow;
    View memoRow;
    View thirdRow;
    CostRule cellConfigExtra;
    View fourthRow;
    View fifthRow;
    View detailContainer;
    View addContractButton;
    View carrierHeaderView;
    View iotRow;
    View cctvItemView;
    View footerView;
    View[] extraViews;
    boolean hasInternet;
    TextView footerLabel;
    SessionHolder carrierStateHolder;
    CableCart cableData;
    int selectedCount;
    private CablePayment viewModel;
    int[] amounts;
    int[] cctvCountsCopyA;
    ArrayList tellItems;
    ArrayList netItems;
    ArrayList wifiItems;
    ArrayList tvItems;
    ArrayList cctvItems;
    ArrayList cableList;
    ArrayList cctvExtras;

    /**
     * Clears the container first so repeated calls do not stack duplicate rows. Groups are added
     * in a fixed display order.
     */
    private void buildDetailList() {
        LinearLayout container = (LinearLayout) findViewById(R.id.llay_item_container);
        container.removeAllViews();

        boolean hasContent = cableData.hasBundlePlan() || cableData.hasInternetService() || cableData.hasTell()
                || cableData.hasTv() || cableData.hasWifi() || cableData.hasIotHub()
                || cableData.hasBlocks() || cableData.hasIptv() || cableData.hasCctv()
                || cableData.hasWifiCredit() || cableData.hasCctvExtras();

        if (hasContent) {
            // The bundle row is shown only when the plan has a non-empty code.
            if (cableData.getBundlePlan() != null && !StringUtils.isEmpty(cableData.getBundlePlan().getCode())) {
                container.addView(createInfoRow(cableData.getBundlePlan().getName(),
                        cableData.getBundlePlan().getDescription(), R.drawable.ic_phone_blk, false));
            }

            addItemGroup(container, cableData.getInternetItems(), R.drawable.ic_net);
            addItemGroup(container, cableData.getTellItems(), R.drawable.ic_tv);
            addItemGroup(container, cableData.getTvItems(), R.drawable.ic_phone);
            addItemGroup(container, cableData.getWifiItems(), R.drawable.ic_phone_set);

            ArrayList<CableItem> iotItems = new ArrayList<>();
            ArrayList<CableItem> others = new ArrayList<>();
            ArrayList<CableItem> iotList = new ArrayList<>();

            for (int i = 0; i < cableData.getIotHubProducts().size(); i++) {
                ServiceItem product = cableData.getIotHubProduct(i);
                CableItem item = CableCart.toCableItem(product, i, false);
                if (item != null) {
                    // IoT packages go to their own group, and their sub-packages, sorted by price,
                    // go to the hub list. Non-package IoT products go to the "others" group.
                    if (item.getType() == ServiceType2.IOT_PACKAGE) {
                        iotItems.add(item);
                        ArrayList<SubPackage> sorted = new ArrayList<>(product.getSubPackages());
                        Collections.sort(sorted, createPriceComparator());
                        for (SubPackage sub : sorted) {
                            CableItem subItem = new CableItem();
                            subItem.setId(sub.getId());
                            subItem.setName(sub.getName());
                            subItem.setDisplayName(sub.getName());
                            subItem.setCategory(sub.getCategory());
                            subItem.setType(sub.getType());
                            // Line price is unit price times count, e.g. 3000 × 2 = 6000.
                            subItem.setPrice(sub.getPrice() * sub.getCount());
                            iotList.add(subItem);
                        }
                    } else {
                        others.add(item);
                    }
                }
            }

            // Sorts the cart's own block list in place, so later reads of getBlockItems see price
            // order.
            Collections.sort(cableData.getBlockItems(), createPriceComparator());
            for (int i = 0; i < cableData.getBlockItems().size(); i++) {
                CableItem item = CableCart.toCableItem(cableData.getBlockItem(i), i, false);
                if (item != null) {
                    iotList.add(item);
                }
            }

            addItemGroup(container, (CableItem[]) iotItems.toArray(new CableItem[iotItems.size()]), R.drawable.ic_iot_set);
            addItemGroup(container, (CableItem[]) others.toArray(new CableItem[others.size()]), R.drawable.ic_band);
            addItemGroup(container, (CableItem[]) iotList.toArray(new CableItem[iotList.size()]), R.drawable.ic_iothub);

            addItemGroup(container, cableData.getIptvItems(), R.drawable.ic_iptv);
            addItemGroup(container, cableData.getCctvItems(), R.drawable.ic_cctv);
            addItemGroup(container, cableData.getWifiCreditItems(), R.drawable.ic_wifi);
            addItemGroup(container, (CableItem[]) cableData.getCctvExtras().toArray(new CableItem[cableData.getCctvExtras().size()]), R.drawable.ic_wifi);
            addItemGroup(container, cableData.getOtherItems(), R.drawable.ic_other);
        }

        // The whole group is hidden when the cart has none of the checked service kinds.
        findViewById(R.id.group_item_container).setVisibility(hasContent ? View.VISIBLE : View.GONE);
    }

    /**
     * LG phone service gets its own label. Any exception falls back to the type's default label.
     */
    private String productLabel(Carrier carrier, ServiceType2 type) {
        try {
            if (carrier == Carrier.LG && type == ServiceType2.TELL) {
                return "홈보이";
            }
            return type.getLabel();
        } catch (Exception e) {
            return type.getLabel();
        }
    }

    private void bindDetail() {
        // This must run before the combination update and before planInfo is read. Clearing the
        // bundle plan here makes every later step treat the cart as having no plan.
        if (carrier == Carrier.LG && cableData.hasBundlePlan()
                && cableData.getBundlePlan().getTitle(true).contains("YO") && cableData.getBundlePlan().getTitle(true).contains("TV")
                && cableData.hasTv() && cableData.getTvItem(0).getTitle(true).contains("보급")) {
            // Show popup
            ToastUtil.showPopup(appContext, "해당 할인은 TV보급형은 해당되지 않습니다.");
            cableData.setBundlePlan(null);
        }

        if (cableData.getCombination() != null) {
            cableData.getCombination().update();
        }

        PlanInfo planInfo = cableData.getBundlePlan();
        UsageCounter counter = cableData.getUsageCounter();
        CableItem[] internetItems = cableData.getInternetItems();
        CableItem[] tellItems = cableData.getTellItems();
        CableItem[] tvItems = cableData.getTvItems();
        CableItem[] wifiItems = cableData.getWifiItems();
        ServiceItem[] iotHubProducts = (ServiceItem[]) cableData.getIotHubProducts().toArray(new ServiceItem[cableData.getIotHubProducts().size()]);
        ServiceItem[] blockItems = (ServiceItem[]) cableData.getBlockItems().toArray(new ServiceItem[cableData.getBlockItems().size()]);
        CableItem[] iptvItems = cableData.getIptvItems();
        CableItem[] cctvItems = cableData.getCctvItems();
        CableItem[] wifiCreditItems = cableData.getWifiCreditItems();
        ArrayList<CableItem> cctvExtras = cableData.getCctvExtras();
        boolean planNameEmpty = planInfo == null ? true : StringUtils.isEmpty(planInfo.getName());

        ((TextView) mobileRow.findViewById(R.id.tv_item_detail_data)).setText(buildLabel(internetItems, cableData.getInternetCount()));
        ((TextView) memoRow.findViewById(R.id.tv_item_detail_data)).setText(buildLabel(tellItems, cableData.getTellCount()));
        ((TextView) thirdRow.findViewById(R.id.tv_item_detail_data)).setText(buildLabel(tvItems, cableData.getTvCount()));
        ((TextView) fourthRow.findViewById(R.id.tv_item_detail_data)).setText(buildLabel(wifiItems, cableData.getWifiCount()));
        ((TextView) carrierHeaderView.findViewById(R.id.tv_item_detail_data)).setText(buildLabel(iotHubProducts, cableData.getIotHubCount()));

        ArrayList<CableItem> mergedBlocks = new ArrayList<>();
        mergedBlocks.addAll(new ArrayList(Arrays.asList(blockItems)));
        int hubIndex = -1;
        for (int i = 0; i < mergedBlocks.size(); i++) {
            if (((CableItem) mergedBlocks.get(i)).getType() == ServiceType2.IOT_HUB) {
                hubIndex = i;
            }
        }
        // Move the IoT hub to the front of the list
        if (hubIndex != -1) {
            CableItem hubItem = (CableItem) mergedBlocks.get(hubIndex);
            // Inserting at 0 shifts the original entry to hubIndex + 1, so lastIndexOf removes
            // that original and the front copy stays. If several IOT_HUB entries exist, only the
            // last one found is moved.
            mergedBlocks.add(0, hubItem);
            mergedBlocks.remove(mergedBlocks.lastIndexOf(hubItem));
        }

        // Only the first IOT_PACKAGE product contributes sub-packages, because of the break below.
        // Hub-type subs are inserted at 0, so they come before the earlier hub entry. Their
        // relative order follows HashSet iteration, which is unspecified.
        for (int i = 0; i < iotHubProducts.length; i++) {
            if (iotHubProducts[i] != null && iotHubProducts[i].getType() == ServiceType2.IOT_PACKAGE) {
                HashSet<SubPackage> subPackages = iotHubProducts[i].getSubPackages();
                for (SubPackage sub : subPackages) {
                    CableItem subItem = new CableItem();
                    subItem.setId(sub.getId());
                    subItem.setName(sub.getName());
                    subItem.setType(sub.getType());
                    subItem.setCategory(sub.getCategory());
                    subItem.setPrice(sub.getPrice() * sub.getCount());
                    if (sub.getType() != ServiceType2.IOT_HUB && sub.getType() != ServiceType2.IOT_HUB_PACKAGE) {
                        mergedBlocks.add(subItem);
                    } else {
                        mergedBlocks.add(0, subItem);
                    }
                }
                break;
            }
        }

        ((TextView) iotRow.findViewById(R.id.tv_item_detail_data)).setText(buildLabel((CableItem[]) mergedBlocks.toArray(new CableItem[mergedBlocks.size()]), mergedBlocks.size()));
        ((TextView) fifthRow.findViewById(R.id.tv_item_detail_data)).setText(buildLabel(iptvItems, cableData.getIptvCount()));
        ((TextView) detailContainer.findViewById(R.id.tv_item_detail_data)).setText(buildLabel(cctvItems, cableData.getCctvCount()));
        ((TextView) cctvItemView.findViewById(R.id.tv_item_detail_data)).setText(buildLabel(wifiCreditItems, cableData.getWifiCreditCount()));

        // The extras row uses the first extra's quantity as its count, not the list size.
        if (cableData.getCctvExtraCount() > 0) {
            ((TextView) footerView.findViewById(R.id.tv_item_detail_data)).setText(buildLabel((CableItem[]) cctvExtras.toArray(new CableItem[cctvExtras.size()]), cableData.getCctvExtra(0).getQuantity()));
            footerView.setVisibility(View.VISIBLE);
        } else {
            footerView.setVisibility(View.GONE);
        }

        String cableName = planInfo == null ? "" : planInfo.getName();
        if ((carrier == Carrier.SKT || carrier == Carrier.SKB) && cableName.contains("온가족할인")) {
            // Keeps the text up to three characters past the first "년" (index + 4 is the end
            // bound). If "년" sits at index 5, the first 9 characters are kept. If it is absent,
            // the bound becomes 3.
            int year = cableName.indexOf("년") + 4;
            cableName = cableName.substring(0, year);
        }
        if (carrier == Carrier.LG && cableName.toUpperCase().contains("YO")) {
            cableName = "한방에Yo";
        }
        // Cuts the name before its first "(" unless that "(" is the first character, the name maps
        // to TYPE_LGEASY, or it contains "총액결합".
        if (cableName.contains("(") && cableName.indexOf("(") != 0
                && DiscountMessages.fromName(cableName) != DiscountMessages.TYPE_LGEASY) {
            if (!cableName.contains("총액결합") && cableName.contains("(")) {
                cableName = cableName.substring(0, cableName.indexOf("("));
            }
        }
        if ((cableName.contains("총액결합") || cableName.contains("참 쉬운 가족결합")) && cableName.contains("프로모션")) {
            // Moves the 5G part of promotional family-bundle names to a second line.
            cableName = cableName.replace(" 5G", "\n5G");
        }

        ((TextView) backButton.findViewById(R.id.tv_item_detail_data)).setText(cableName);
        ((TextView) addContractButton.findViewById(R.id.tv_item_detail_data))
                .setText(counter != null ? counter.getTitle() : "");

        for (int i = 0; i < extraViews.length; i++) {
            TextView labelView = (TextView) extraViews[i].findViewById(R.id.tv_item_detail_data);
            // Empty labels get no discount icon and no padding, so blank rows do not show a stray
            // icon.
            if (!StringUtils.isEmpty(labelView.getText().toString())) {
                labelView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_discount, 0, 0, 0);
                labelView.setCompoundDrawablePadding(getResources().getDimensionPixelSize(R.dimen.dim_item_padd));
                // Offset is the left compound padding (icon plus drawable padding) plus two
                // dim_1_2 units.
                int iconOffset = labelView.getCompoundPaddingLeft()
                        + getResources().getDimensionPixelSize(R.dimen.dim_1_2) * 2;
                String fullText = labelView.getText().toString();
                // Find the longest prefix that fits the title width
                for (int j = 0; j < fullText.length(); j++) {
                    labelView.setText(fullText.substring(0, j + 1));
                    if (labelView.getPaint().measureText(fullText.substring(0, j + 1)) > findViewById(R.id.lay_detail_item_title).getWidth() - iconOffset) {
                        if (labelView.getText().toString().lastIndexOf(" ") + 1 == labelView.getText().length()) {
                            labelView.setText(fullText.substring(0, j + 1));
                        } else {
                            labelView.setText(fullText.substring(0, j));
                        }
                        break;
                    }
                }
                // Break the line at the last space of the fitting prefix
                if (fullText.length() > labelView.getText().length()) {
                    StringBuilder sb = new StringBuilder(fullText);
                    if (labelView.getText().toString().contains(" ")) {
                        sb.setCharAt(labelView.getText().toString().lastIndexOf(" "), '\n');
                    }
                    labelView.setText(sb.toString());
                }
            } else {
                labelView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                labelView.setCompoundDrawablePadding(0);
            }
        }

        updatePriceSummary(firstPanel);
        updatePriceSummary(rightPanel);
        // Exactly one panel is selected: the first when there is no plan name, the right one
        // otherwise.
        firstPanel.setSelected(planNameEmpty);
        rightPanel.setSelected(!planNameEmpty);

        String summary = buildPriceSummary(cableData);
        // Only the parent row is hidden when the summary is empty; the label text is still set
        // below.
        if (StringUtils.isEmpty(summary)) {
            ((View) footerLabel.getParent()).setVisibility(View.GONE);
        } else {
            ((View) footerLabel.getParent()).setVisibility(View.VISIBLE);
        }

        footerLabel.setText(StringUtils.fromHtml(summary));
        SpannableStringBuilder spannable = new SpannableStringBuilder(footerLabel.getText());
        // The check is "> 0", not ">= 0", so a "필수" at the very start gets no margin. The margin
        // is the width of "* ", so wrapped lines from "필수" to the end line up after the bullet.
        if (footerLabel.getText().toString().indexOf("필수") > 0) {
            spannable.setSpan(new LeadingMarginSpan.Standard(
                    (int) footerLabel.getPaint().measureText("* ")),
                    footerLabel.getText().toString().indexOf("필수"),
                    footerLabel.getText().length(), 0);
        }
        spannable.setSpan(new StyleSpan(Typeface.BOLD), 0, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        footerLabel.setText(spannable);
        applyTextSize(footerLabel, (Integer) viewModel.getTextSize().e());
    }

    /**
     * An empty array gives 0; the int sum wraps on overflow.
     */
    private int sumArray(int[] arr) {
        int sum = 0;
        for (int val : arr) {
            sum += val;
        }
        return sum;
    }

    private void clearGroupText(ViewGroup group) {
        ((TextView) group.findViewById(R.id.tv_view_group_title)).setText("");
        ((TextView) group.findViewById(R.id.tv_view_group_memo)).setText("");
        // Resets a group to its empty look: image shown, history hidden.
        group.findViewById(R.id.view_group_img).setVisibility(View.VISIBLE);
        group.findViewById(R.id.tv_cable_history).setVisibility(View.GONE);
    }

    private void applyPlanRestriction(String cableName) {
        // The offer needs at least 4 named products, the first two internet names containing "광랜"
        // with no options, and an IPTV grade containing "250". Any mismatch resets the connection
        // type to NONE.
        if (Carrier.isSkGroup(carrier) && countNamedProducts() >= 4 && cableName.contains("무료")
                && cableData.getInternetName(0, false).contains("광랜")
                && cableData.getInternetName(1, false).contains("광랜")
                && !cableData.hasInternetOption(0) && !cableData.hasInternetOption(1)
                && cableData.hasIptv() && cableData.getIptvItem(0).getGrade().contains("250")) {
            // The dialog only appears while no choice exists; an earlier INTERNET or PHONE choice
            // is kept.
            if (cableData.getConnectionType() == ConnectionType.NONE) {
                DiscountDialog dialog = new DiscountDialog();
                dialog.setCallback(new DiscountDialog.Callback() {
                    @Override
                    public void onSelected(boolean isChecked) {
                        // Checked means INTERNET, unchecked means PHONE. Either way the whole
                        // screen is refreshed.
                        CableDetailActivity.this.cableData.setConnectionType(isChecked ? ConnectionType.INTERNET : ConnectionType.PHONE);
                        CableDetailActivity.this.refreshAll();
                    }
                });
                dialog.n2(n0(), CableDetailActivity.class.getSimpleName());
            }
        } else {
            cableData.setConnectionType(ConnectionType.NONE);
        }
    }

    /**
     * Each element is itself a list of Addon. Only addons that are both selected and checked are
     * added; an empty list gives 0.
     */
    private int sumPriceItems(ArrayList list) {
        int total = 0;
        Iterator it = list.iterator();
        while (it.hasNext()) {
            for (Addon addon : (ArrayList<Addon>) it.next()) {
                if (addon.isSelected() && addon.isChecked()) {
                    total += addon.getPrice();
                }
            }
        }
        return total;
    }

    private void fitTextSize(TextView textView, String str, int maxWidth, int textSizeSp, int minTextSizeSp) {
        float unitPerPixel;
        if (StringUtils.isEmpty(str)) {
            textView.setText("");
            textView.setTextSize(1, StringUtils.scaleTextSize(P0(), getWindowManager(), textSizeSp));
        } else {
            // Unit 1 is dp, so the text is measured at the scaled dp size. The sizes set below use
            // unit 0, which is pixels. The ratio is applied to textSizeSp as a pixel value.
            // Example: max 200, text 250, size 20 gives 16; with min 18 the result is 18.
            textView.setTextSize(1, StringUtils.scaleTextSize(P0(), getWindowManager(), textSizeSp));
            Rect bounds = new Rect();
            textView.getPaint().getTextBounds(str, 0, str.length(), bounds);
            int textWidth = bounds.width();
            // A negative maxWidth falls back to the selectedCount field as the width limit.
            int effectiveMaxWidth = maxWidth < 0 ? selectedCount : maxWidth;
            if (textWidth > effectiveMaxWidth) {
                unitPerPixel = ((float) effectiveMaxWidth / (float) textWidth) * ((float) textSizeSp);
                if (unitPerPixel < ((float) textSizeSp)) {
                    if (unitPerPixel < ((float) minTextSizeSp)) {
                        textView.setTextSize(0, (float) minTextSizeSp);
                    } else {
                        textView.setTextSize(0, unitPerPixel);
                    }
                } else {
                    textView.setTextSize(0, (float) textSizeSp);
                }
            } else {
                textView.setTextSize(0, (float) textSizeSp);
            }
            textView.setText(str);
        }
    }

    /**
     * Null slots and products with an empty name are not counted.
     */
    private int countNamedProducts() {
        int count = 0;
        for (CartItem product : this.products) {
            if (product != null && !StringUtils.isEmpty(product.getName())) {
                count++;
            }
        }
        return count;
    }

    private void bindClickListeners2() {
        // One listener instance handles every icon.
        ClickListener clickListener = new ClickListener(this);
        alwaysOnToggle.setOnClickListener(clickListener);
        iconView.setOnClickListener(clickListener);
        noticeIcon.setOnClickListener(clickListener);
        brandImage.setOnClickListener(clickListener);
        callIcon.setOnClickListener(clickListener);
        optionIconF.setOnClickListener(clickListener);
        optionIconG.setOnClickListener(clickListener);
        helpIcon.setOnClickListener(clickListener);
    }

    /**
     * A combination, when present, overrides both carrier and region. SKB is listed as SKT with no
     * target carrier.
     */
    private void openCompareScreen(int index) {
        Carrier regionCarrier = carrier;
        Carrier targetCarrier = region;
        if (cableData.getCombination() != null) {
            regionCarrier = cableData.getCombination().getCarrier();
            targetCarrier = cableData.getCombination().getRegion();
        }
        if (regionCarrier == Carrier.SKB) {
            regionCarrier = Carrier.SKT;
            targetCarrier = null;
        }

        DalmelinListDialog.DalmelinListBuilder builder = new DalmelinListDialog.DalmelinListBuilder(
                regionCarrier, targetCarrier, ListMode.LIST_DALMELIN_SANGDAM);
        builder.setShowCompare(true);

        // An empty slot opens the list with no preselected plan.
        UsageSummary product = products[index];
        if (product != null) {
            builder.setSelectedCode(product.getPlanCode());
        }

        DalmelinListDialog dialog = (DalmelinListDialog) builder.build();
        dialog.setOnPlanSelectedListener(new ContractSearchHandler(this, index));

        // Comparison is offered for every carrier except Hello, and for Hello only when a
        // combination exists.
        if (carrier != Carrier.Hello || cableData.getCombination() != null) {
            dialog.setCompareCallback(new DalmelinBaseDialog.CompareCallback() {
                @Override
                public void onCompare(Intent intent) {
                    // Finishes any open compare screen so a new one replaces it.
                    if (ActCompareDalmelin.getInstance() != null) {
                        ActCompareDalmelin.getInstance().finish();
                    }
                    Carrier carrier2 = carrier;
                    Carrier targetCarrier2;
                    if (cableData.getCombination() != null) {
                        carrier2 = cableData.getCombination().getCarrier();
                        targetCarrier2 = cableData.getCombination().getRegion();
                    } else {
                        // Without a combination the target is the carrier itself, not the stored
                        // region used for the list.
                        targetCarrier2 = carrier2;
                    }
                    if (carrier2 == Carrier.SKB) {
                        carrier2 = Carrier.SKT;
                        targetCarrier2 = null;
                    }
                    // Compares a copy of the slot's item with its discount zeroed, leaving the
                    // slot itself unchanged.
                    CartItem cartItem = new CartItem(products[index]);
                    cartItem.setDiscount(0);
                    intent.putExtras(ActCompareDalmelin.createExtras(carrier2, targetCarrier2, cartItem, DiscountMode.GONGSI, JoinType.CHANGE, 24, 0));
                    // 67108864 is Intent.FLAG_ACTIVITY_CLEAR_TOP (0x04000000).
                    intent.setFlags(67108864);
                    startActivity(intent);
                    dialog.Y1();
                }
            });
        }
        dialog.n2(n0(), DalmelinListDialog.class.getSimpleName());
    }
}
