package app.core.monkeysphone.ui.screen.detailcable;

import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import notice.NoticeDialog;
import app.plan.Addon;
import app.plan.CableCart;
import app.plan.CableItem;
import app.plan.CartItem;
import app.plan.CostRule;
import app.plan.Displayable;
import app.plan.NetworkType;
import app.plan.ServiceType2;
import result.ListResult;
import sjw.core.monkeysphone.R;
import sjw.core.monkeysphone.SessionHolder;
import subscriber.DiscountMessages;
import telecom.Carrier;
import app.core.monkeysphone.ui.screen.detailcable.ActivityCallbacks;
import app.util.ConfigUtils;
import app.util.StorageUtils;
import app.util.StringUtils;
import app.util.ToastUtil;
import viewmodel.MemoViewModel;

public class CableDetailActivity extends CableDetailBaseActivity implements ActivityCallbacks {
    private static androidx.appcompat.app.c_2 appContext;
    AppCompatImageView helpIcon;
    CostRule mainCostRule;
    Carrier carrier;
    View[] itemViews;
    CartItem[] products;
    CostRule tvCostRule;
    CostRule internetCostRule;
    CostRule phoneCostRule;
    CostRule iotCostRule;
    View summaryView;
    LinearLayout memoLayout;
    boolean memoExpanded;
    AutoCompleteTextView memoInput;
    ImageView decrementButton;
    SessionHolder carrierStateHolder;
    ImageView arrowImage;
    View headerView;
    SeekBar fontSizeSeekBar;
    View footerView;
    ImageView iconView2;
    CableCart cableData;
    ImageView headerImage;
    ImageView arrowIcon;
    int productTextWidth;
    private MemoViewModel viewModel;
    int[] discountAmounts;
    ArrayList cableList;
    ArrayList optionList;
    ArrayList extraList;

    /**
     * Shows the addon dialog when the first TV item carries the welcome promotion that has not
     * been applied yet. The applied flag is cleared when there is no TV item or it names another
     * promotion. A TV item whose promotion name is null leaves the flag as it is.
     */
    private void syncPrimaryCable() {
        this.cableData.getInternetItem(0);
        this.cableData.getExtraItem(0);
        CableItem cableItem = this.cableData.getTvItem(0);
        if (cableItem != null && cableItem.getPromotionName() != null && cableItem.getPromotionName().equals("웰컴 TV테리어 프로모션") && !this.cableData.isPromotionApplied()) {
            showAddonDialog();
        }
        if (cableItem == null || cableItem.getPromotionName() != null && !cableItem.getPromotionName().equals("웰컴 TV테리어 프로모션")) {
            this.cableData.setPromotionApplied(false);
        }
        if (cableItem == null) {
            this.cableData.setPromotionApplied(false);
        }
    }

    /**
     * Data plans are checked against n and other plans against n2. Meeting the threshold exactly
     * counts.
     */
    private boolean applyDalmelinRule(CartItem item, int n, int n2) {
        if (item.isDataPlan()) {
            if (item.getBaseFee() >= n) {
                return true;
            }
        } else if (item.getBaseFee() >= n2) {
            return true;
        }
        return false;
    }

    /**
     * When bl is set, the memo grows to fit its text plus top and bottom padding, but only if that
     * is taller than the memo layout's current height. Otherwise the memo fills its parent again
     * and the layout wraps its content.
     */
    private void applyLayoutMode(boolean bl) {
        View linearLayout = (View)this.memoInput.getParent();
        View linearLayout2 = findViewById(R.id.layout_memo);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, -1);
        layoutParams.setMargins(0, this.getResources().getDimensionPixelSize(R.dimen.memo_paddingTop), 0, this.getResources().getDimensionPixelSize(R.dimen.description_padding_normal_mini));
        RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) this.buildButtonLayoutParams();
        RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams(-1, -2);
        // The memo layout runs from the parent's left edge up to the left side of the action
        // buttons.
        layoutParams3.addRule(9);
        layoutParams3.addRule(0, R.id.layout_actionbtn);
        this.memoInput.setLayoutParams(layoutParams);
        linearLayout.setLayoutParams(layoutParams2);
        linearLayout2.setLayoutParams(layoutParams3);
        if (bl) {
            int n = this.measureTextHeight(this.memoInput) + this.getResources().getDimensionPixelSize(R.dimen.memo_paddingTop) + this.getResources().getDimensionPixelSize(R.dimen.description_padding_normal_mini);
            if (n > linearLayout2.getHeight()) {
                this.memoInput.getLayoutParams().height = n;
                linearLayout.getLayoutParams().height = n;
                linearLayout2.getLayoutParams().height = n;
            }
            ((LinearLayout)linearLayout2).setGravity(Gravity.TOP);
        } else {
            this.memoInput.getLayoutParams().height = -1;
            linearLayout.getLayoutParams().height = -1;
            linearLayout2.getLayoutParams().height = -2;
            ((LinearLayout)linearLayout2).setGravity(Gravity.CENTER);
        }
        this.memoInput.invalidate();
        linearLayout.invalidate();
        linearLayout2.invalidate();
    }

    /**
     * A limit of 0 means 5G phones use the same data-plan threshold as the others.
     */
    private boolean hasAtLeast(int n, int n2, int n3) {
        return this.hasAtLeastWithLimit(n, n2, n3, 0);
    }

    /**
     * Both buttons step the seek bar by one. Each progress change, including one made by a button,
     * is saved as a string under mMemoFontSize and sent to the view model.
     */
    private void bindListeners() {
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (view == decrementButton) {
                    fontSizeSeekBar.setProgress(fontSizeSeekBar.getProgress() - 1);
                } else {
                    fontSizeSeekBar.setProgress(fontSizeSeekBar.getProgress() + 1);
                }
            }
        };
        this.decrementButton.setOnClickListener(onClickListener);
        this.arrowImage.setOnClickListener(onClickListener);
        this.fontSizeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int n, boolean bl) {
                ConfigUtils.putString(CableDetailActivity.this, "mMemoFontSize", "" + n);
                CableDetailActivity.getViewModel(CableDetailActivity.this).setFontSize(n);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    public static boolean isCombinable(CableItem cableItem) {
        if (CableDetailActivity.isPop(cableItem)) {
            return true;
        }
        return false;
    }

    /**
     * Counts the non-null products whose base fee meets the threshold. n2 applies to data plans
     * and n3 to the others, and a positive n4 replaces n2 for 5G phones. A required count of n <=
     * 0 is always met.
     */
    private boolean hasAtLeastWithLimit(int n, int n2, int n3, int n4) {
        CartItem[] cartItemArray = this.products;
        int n5 = cartItemArray.length;
        int n6 = 0;
        int n7 = 0;
        while (n6 < n5) {
            CartItem cartItem = cartItemArray[n6];
            int n8 = n2;
            if (n4 > 0 && cartItem != null && cartItem.getNetworkType() == NetworkType.PHONE5G) {
                n8 = n4;
            }
            n7 += (cartItem != null && this.applyDalmelinRule(cartItem, n8, n3) ? 1 : 0);
            ++n6;
        }
        if (n7 >= n) {
            return true;
        }
        return false;
    }

    private void refreshPriceList() {
        int n;
        int n2 = 0;
        LinearLayout linearLayout = (LinearLayout)this.findViewById(R.id.layout_price_list);
        int n3 = 0;
        do {
            n = 1;
            // Product slot n3 uses the child at the same index in layout_price_list and the list
            // at the same index in cableList, so both need at least products.length entries.
            if (n3 >= this.products.length) break;
            LinearLayout linearLayout2 = (LinearLayout)linearLayout.getChildAt(n3).findViewById(R.id.layout_price_item_wrap);
            linearLayout2.removeAllViews();
            if (this.products[n3] == null || StringUtils.isEmpty(this.products[n3].getPlanName())) {
                // 4 is INVISIBLE, so an empty slot keeps its space in the list.
                linearLayout.getChildAt(n3).setVisibility(4);
            } else {
                int n4 = this.products[n3].getMonthlyFee(true);
                linearLayout.getChildAt(n3).setVisibility(0);
                ArrayList arrayList = (ArrayList)this.cableList.get(n3);
                arrayList.size();
                linearLayout2.addView(this.createItemRow("기본료", n4, false, false, false, false));
                int n6 = 0;
                for (int i = 0; arrayList.size() != 0 && i < arrayList.size(); ++i) {
                    int n7;
                    ((Addon)arrayList.get(i)).getAmount();
                    if (((Addon)arrayList.get(i)).isDiscount()) {
                        n6 += ((Addon)arrayList.get(i)).getAmount();
                    }
                    String string = ((Addon)arrayList.get(i)).getAddonName();
                    n7 = ((Addon)arrayList.get(i)).getAmount();
                    // The indexOf != 0 check keeps substring from getting an end of -1. The cut
                    // also drops the character just before the first '+'.
                    if ((this.carrier == Carrier.SKT || this.carrier == Carrier.SKB) && string.indexOf("+") != 0 && string.contains("+")) {
                        string = string.substring(0, string.indexOf("+") - 1);
                    }
                    // For KT with a known bundle discount code, every addon row in this slot gets
                    // the same bundle message in place of its own name.
                    if (this.carrier == Carrier.KT && this.cableData.getMobileBundle() != null && DiscountMessages.isKnownCode(this.cableData.getMobileBundle().getDiscountCode())) {
                        string = DiscountMessages.getMessage(this.cableData.getMobileBundle().getDiscountKey());
                    }
                    linearLayout2.addView(this.createItemRow(string, n7, ((Addon)arrayList.get(i)).isRequired(), ((Addon)arrayList.get(i)).isDiscount(), true, false));
                }
                // discounts include 10% VAT and are rounded to tens
                int n8 = (int) (Math.round((float)(n6 + n6 / 10) / 10.0f) * 10);
                // Example: addon discounts totalling 12345 become 12345 + 1234 = 13579, which
                // rounds to 13580 and is subtracted from the base fee.
                n4 -= n8;
                n6 = n4;
                // The final amount shown is never below zero, but the full rounded discount n8
                // still goes into the overall discount total.
                if (n4 < 0) {
                    n6 = 0;
                }
                ((TextView)linearLayout.getChildAt(n3).findViewById(R.id.layout_totalamount).findViewById(R.id.price_list_totalamountname)).setText("최종 금액");
                ((TextView)linearLayout.getChildAt(n3).findViewById(R.id.layout_totalamount).findViewById(R.id.price_list_totalamountprice)).setText(StringUtils.formatNumber("" + n6) + "원");
                n2 += n8;
            }
            ((TextView)this.findViewById(R.id.price_list_total_price_discount)).setText(StringUtils.formatNumber("" + n2) + "원");
            ++n3;
        } while (true);
        boolean bl = this.cableData.hasBundle();
        int n9 = 0;
        if (bl) {
            String string = this.cableData.getBundle().getDisplayName(true);
            // For the listed bundle names (blank, SK names with 프리, or with both 온 and 할인, KT
            // premium single, LG names with YO), the home discount row depends only on having a
            // named product. Other bundles need a home discount and a discount on the first
            // product.
            n = DiscountMessages.isBlank(string) || Carrier.isSkGroup(this.carrier) && string.contains("프리") || Carrier.isSkGroup(this.carrier) && string.contains("온") && string.contains("할인") || this.carrier == Carrier.KT && string.contains("프리미엄") && string.contains("싱글결합") || this.carrier == Carrier.LG && string.toUpperCase().contains("YO") ? (this.countNamedProducts() > 0 ? n : 0) : (this.cableData.getHomeDiscount() > 0 && this.products[0] != null && this.products[0].getDiscountAmount() > 0 ? n : 0);
        } else {
            n = n9;
            if (this.cableData.getHomeDiscount() > 0 && this.products[0] != null) {
                n = n9;
                if (this.products[0].getDiscountAmount() > 0) {
                    n = 1;
                }
            }
        }
        // 0 is VISIBLE and 8 is GONE.
        n9 = n != 0 ? 0 : 8;
        this.findViewById(R.id.price_list_home_discount_wrap).setVisibility(n9);
    }

    /**
     * LG only. It checks the mobile bundle's products when there is a bundle and this screen's
     * products otherwise, and needs a senior plan, a 광랜 or 100 internet product, and a bundle
     * named with both 쉬운 and 가족.
     */
    private boolean isSinieaEligible() {
        if (this.carrier != Carrier.LG) {
            return false;
        }
        CartItem[] cartItemArray = this.cableData.getMobileBundle() != null ? this.cableData.getMobileBundle().getProducts() : this.products;
        boolean bl = false;
        for (CartItem cartItem : cartItemArray) {
            if (cartItem != null && cartItem.getPlanName().contains("시니어")) {
                bl = true;
                break;
            }
        }
        return bl && this.cableData.hasInternet()
                && (this.cableData.getInternetName(0, false).contains("광랜") || this.cableData.getInternetName(0, false).contains("100"))
                && this.cableData.hasBundle() && this.cableData.getBundle().getBundleName().contains("쉬운")
                && this.cableData.getBundle().getBundleName().contains("가족");
    }

    private void refreshProductViews() {
        // move the filled products to the front of the array
        ArrayList<CartItem> arrayList = new ArrayList<CartItem>();
        int n = 0;
        while (n < this.products.length) {
            if (this.products[n] != null && !StringUtils.isEmpty(this.products[n].getPlanCode())) {
                arrayList.add(this.products[n]);
            }
            this.products[n] = null;
            ++n;
        }
        n = 0;
        while (n < arrayList.size()) {
            this.products[n] = arrayList.get(n);
            ++n;
        }
        n = 0;
        // Every item view is indexed into products, so itemViews must not be longer than products.
        while (n < this.itemViews.length) {
            ViewGroup viewGroup = (ViewGroup)this.itemViews[n];
            if (this.products[n] != null && !StringUtils.isEmpty(this.products[n].getPlanName())) {
                int n2 = this.getResources().getDimensionPixelSize(R.dimen.product_minPriceTextSize);
                String string = this.products[n].getPlanName();
                TextView textView = (TextView)viewGroup.findViewById(R.id.cable_name);
                this.fitTextSize(textView, string, this.productTextWidth, this.getResources().getDimensionPixelSize(R.dimen.product_minNameTextSize), n2);
                textView = (TextView)viewGroup.findViewById(R.id.cable_price);
                this.fitTextSize(textView, StringUtils.formatNumber("" + this.products[n].getMonthlyFee(true)) + "원", this.productTextWidth, this.getResources().getDimensionPixelSize(R.dimen.product_minNameTextSize), n2);
                viewGroup.findViewById(R.id.cable_imgInfo).setVisibility(8);
                viewGroup.findViewById(R.id.layout_cable_price).setVisibility(0);
            } else {
                this.clearGroupText(viewGroup);
            }
            ++n;
        }
    }

    private boolean isEmptyCable(CableItem cableItem) {
        if (cableItem == null || StringUtils.isEmpty(cableItem.getProductCode())) {
            return true;
        }
        return false;
    }

    private void setItemLabel(CostRule costRule, int n, ServiceType2 serviceType2) {
        this.setItemLabelDetailed(costRule, n, serviceType2, false, n > 1);
    }

    private boolean hasExtras() {
        boolean bl = false;
        CableItem cableItem = this.cableData.getInternetItem(0);
        if (cableItem != null && cableItem.getProductName() != null) {
            bl = cableItem.getDescription().contains("GiGA Wi 싱글");
        }
        return bl;
    }

    private void setItemLabelDetailed(CostRule costRule, int n, ServiceType2 serviceType2, boolean bl, boolean bl2) {
        // Grouping is decided from the count before the LG branch lowers it.
        boolean bl3 = bl2 || n > 1;
        String string;
        if (serviceType2 == ServiceType2.TELL) {
            if (this.cableData.getTellCount() == 0) {
                string = ServiceType2.TELL.getDefaultLabel();
            } else {
                string = this.productLabel(this.carrier, this.cableData.getTellType(0) == null ? serviceType2 : this.cableData.getTellType(0));
            }
            if (this.carrier == Carrier.LG) {
                int n2 = 0;
                if (this.cableData.getTellCount() > 1) {
                    for (int i = 0; i < this.cableData.getTellCount(); ++i) {
                        if (this.cableData.getTell(i).getServiceType() != serviceType2) {
                            ++n2;
                        }
                    }
                }
                // Example: LG with n = 3, where another line has a different service type, gives
                // the title "<label> 외 2대". With n = 2 the count suffix disappears.
                if (n2 > 0) {
                    string = string + " 외";
                    --n;
                }
            }
        } else if (serviceType2 == ServiceType2.IOT_FEE) {
            string = this.cableData.hasIotBase() ? getServiceLabel(this.carrier) + " 추가 요금제" : getServiceLabel(this.carrier);
        } else if (serviceType2 == ServiceType2.IOT_TER) {
            string = this.cableData.hasIotBase() ? getServiceLabel(this.carrier) + " 추가 단말기" : getServiceLabel(this.carrier) + " 단말기";
        } else if (serviceType2 == ServiceType2.TELL_WORKSTATION) {
            string = "단말기";
        } else {
            string = serviceType2.getLabel(this.carrier);
        }
        // The one-time-payment mark goes before the count suffix.
        if (bl) {
            string = string + "(일시납)";
        }
        costRule.setTitle(new StringBuilder().append(string).append(n > 1 ? " " + n + "대" : "").toString());
        costRule.setGrouped(bl3);
    }

    private static void showResetDateMessage() {
        ToastUtil.show(appContext, "개통일이 오늘날짜로 초기화 되었습니다.");
    }

    /**
     * Drops every product that cannot be combined with the current bundle name (empty when there
     * is no bundle) and lists the dropped names in one toast as "[a, b]".
     */
    private void removeUnavailableProducts() {
        this.cableData.setDiscountInfo(null);
        ArrayList<String> arrayList = new ArrayList<String>();
        String string = this.cableData.hasBundle() ? this.cableData.getBundle().getBundleName() : "";
        int n = 0;
        while (n < this.products.length) {
            if (this.products[n] != null && !StringUtils.isEmpty(this.products[n].getPlanCode())) {
                if (!this.products[n].canCombine(this.carrier, string)) {
                    arrayList.add(this.products[n].getPlanName());
                    this.products[n] = null;
                }
            }
            ++n;
        }
        if (arrayList.size() > 0) {
            string = "[";
            for (int i = 0; i < arrayList.size(); ++i) {
                if (i > 0) {
                    string = string + ", ";
                }
                string = string + arrayList.get(i);
            }
            ToastUtil.show(appContext, string + "] 요금제는 해당 결합이 불가능합니다.");
        }
        this.refreshAll();
        // When no named product is left and the bundle type is not 유유선, the compare screen opens
        // at index 0.
        if (this.countNamedProducts() == 0 && !this.cableData.getBundle().getBundleType().equals("유유선")) {
            this.openCompareScreen(0);
        }
    }

    private void handleResult(boolean bl, ListResult listResult) {
        if (listResult.isSuccess()) {
            List list = listResult.getItems();
            if (list != null && list.size() != 0) {
                // When bl is set, checkout opens even if NoticeDialog.HISTORY reports the list as
                // already shown. A failure message is toasted only when bl is set.
                if (!NoticeDialog.HISTORY.isShown(listResult.getItems()) || bl) {
                    this.openCheckout(list);
                }
                // The help icon shows only after a successful, non-empty result.
                this.helpIcon.setVisibility(0);
            } else {
                this.helpIcon.setVisibility(8);
            }
        } else {
            if (bl) {
                ToastUtil.show(this.getHostActivity().getApplicationContext(), listResult.getMessage());
            }
            this.helpIcon.setVisibility(8);
        }
    }

    private void bindInfoButton() {
        View.OnClickListener onClickListener = view -> CableDetailActivity.this.onInfoClick(view);
        this.headerImage.setOnClickListener(onClickListener);
    }

    /**
     * Higher priority sorts first. Any other pair compares as 0.
     */
    private static int compareByPriority(Displayable displayable, Displayable displayable2) {
        if (displayable.getPriority() > displayable2.getPriority()) {
            return -1;
        }
        return 0;
    }

    private void bindDetailButton() {
        View.OnClickListener onClickListener = view -> CableDetailActivity.this.onDetailClick(view);
        this.arrowIcon.setOnClickListener(onClickListener);
    }

    private void addCableViews(ViewGroup viewGroup, CableItem[] cableItemArray, int n) {
        // IoT hub rows go to the position the group had before this call
        int n2 = viewGroup.getChildCount();
        if (cableItemArray == null || cableItemArray.length == 0) {
            // IoT hub rows are all inserted at index n2, so each one lands ahead of the hub rows
            // added before it in this call and ahead of every other row this call adds. Rows are
            // deduplicated by product name, and Hello set-top boxes with a zero fee are left out.
            return;
        }
        HashSet hashSet = new HashSet();
        for (CableItem cableItem : cableItemArray) {
            if (cableItem != null && !StringUtils.isEmpty(cableItem.getProductCode()) && (this.carrier != Carrier.Hello || cableItem.getServiceType() != ServiceType2.SETTOP || cableItem.getFee() != 0) && !hashSet.contains(cableItem.getProductName())) {
                hashSet.add(cableItem.getProductName());
                int n3 = cableItem.getServiceType() != ServiceType2.IOT_HUB && cableItem.getServiceType() != ServiceType2.IOT_HUB_PACKAGE ? viewGroup.getChildCount() : n2;
                viewGroup.addView(this.createInfoRow(cableItem.getProductName(), cableItem.getPriceText(), n, viewGroup.getChildCount() > 0), n3);
            }
        }
    }

    /**
     * The POP match ignores case.
     */
    private static boolean isPop(CableItem cableItem) {
        if (cableItem.getProductName().toUpperCase().contains("POP")) {
            return true;
        }
        return false;
    }

    private void applyTextSize(TextView textView, int n) {
        this.applyTextAndIconSize(textView, null, n);
    }

    /**
     * Adds view and then a divider line below it. The divider is indented by the normal padding,
     * with a third of that padding above it.
     */
    private void addWithDividers(LinearLayout linearLayout, View view) {
        int n = this.getResources().getDimensionPixelSize(R.dimen.description_padding_normal);
        int n2 = this.getResources().getDimensionPixelSize(R.dimen.description_padding_normal_mini);
        int n3 = this.getResources().getDimensionPixelSize(R.dimen.divider_thickness);
        int n4 = this.getResources().getDimensionPixelSize(R.dimen.description_margin_bottom);
        linearLayout.addView(view);
        if (view instanceof LinearLayout && ((LinearLayout)view).getChildCount() > 0) {
            // one divider segment per child, weighted like the child
            LinearLayout linearLayout2 = (LinearLayout)view;
            view = new LinearLayout(this);
            ((LinearLayout)view).setOrientation(LinearLayout.HORIZONTAL);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
            layoutParams.leftMargin = n;
            layoutParams.rightMargin = n;
            layoutParams.topMargin = n / 3;
            ((LinearLayout)view).setLayoutParams(layoutParams);
            // Weights of zero or less count as 1. Example: children weighted 2, 0 and 1 give
            // segments 2, 1 and 1 with a weight sum of 4.
            float[] fArray = new float[linearLayout2.getChildCount()];
            int[] nArray = new int[linearLayout2.getChildCount()];
            float f = 0.0f;
            for (int i = 0; i < fArray.length; ++i) {
                int n5 = i < fArray.length - 1 ? n2 : 0;
                ViewGroup.LayoutParams childParams = linearLayout2.getChildAt(i).getLayoutParams();
                float f2 = 1.0f;
                if (childParams instanceof LinearLayout.LayoutParams) {
                    float weight = ((LinearLayout.LayoutParams)childParams).weight;
                    if (weight > 0.0f) {
                        f2 = weight;
                    }
                    // Each segment copies its child's right margin, except the last, which gets
                    // none. Children without LinearLayout params use the mini padding as the gap.
                    n5 = i < fArray.length - 1 ? ((LinearLayout.LayoutParams)childParams).rightMargin : 0;
                }
                fArray[i] = f2;
                nArray[i] = n5;
                f += f2;
            }
            ((LinearLayout)view).setWeightSum(f);
            for (int i = 0; i < fArray.length; ++i) {
                ImageView imageView = new ImageView(this);
                imageView.setBackgroundColor(-2631721);
                layoutParams = new LinearLayout.LayoutParams(0, n3, fArray[i]);
                layoutParams.rightMargin = nArray[i];
                layoutParams.bottomMargin = n4;
                imageView.setLayoutParams(layoutParams);
                ((LinearLayout)view).addView(imageView);
            }
            linearLayout.addView(view);
        } else {
            view = new ImageView(this);
            ((ImageView)view).setBackgroundColor(-2631721);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, n3);
            layoutParams.topMargin = n / 3;
            layoutParams.leftMargin = n;
            layoutParams.rightMargin = n;
            layoutParams.bottomMargin = n4;
            ((ImageView)view).setLayoutParams(layoutParams);
            linearLayout.addView(view);
        }
    }

    private static boolean isNotPop(CableItem cableItem) {
        if (!cableItem.getProductName().toUpperCase().contains("POP")) {
            return true;
        }
        return false;
    }

    private void applyTextAndIconSize(TextView textView, ImageView imageView, int n) {
        // Unit 0 is pixels, so the size is the maximum name size in pixels scaled by the font-size
        // setting.
        textView.setTextSize(0, (float) this.getResources().getDimensionPixelSize(R.dimen.product_maxNameTextSize) * this.viewModel.getFontScale(n));
        if (imageView != null) {
            int n2 = (int)((float)textView.getLineHeight() + (float)textView.getPaddingBottom() + (float)textView.getPaddingTop() + textView.getLineSpacingExtra());
            if (imageView.getLayoutParams() == null) {
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-2, n2);
                layoutParams.rightMargin = this.getResources().getDimensionPixelSize(R.dimen.topButton_imagePadding);
                layoutParams.addRule(10);
                layoutParams.addRule(9);
            }
            // The icon is as tall as the text's font metrics, top to bottom. This needs the icon
            // to already have layout params.
            n = (int) (textView.getPaint().getFontMetrics().bottom - textView.getPaint().getFontMetrics().top);
            imageView.getLayoutParams().height = n;
        }
    }

    /**
     * Adds each amount plus 10% VAT to n. The first amount is reduced by fraction f, the third
     * never is, and the others are reduced only when bl is set. A null or empty list returns n
     * unchanged.
     */
    private int computeRoundedTotal(int n, float f, boolean bl, int ... nArray) {
        if (nArray == null) {
            return n;
        }
        if (nArray.length == 0) {
            return n;
        }
        long l = n;
        for (n = 0; n < nArray.length; ++n) {
            // Example: n = 10000, f = 0.25, one amount of 1003 gives 1103.3 * 0.75 = 827, so the
            // total is 10827.
            float f2 = 1.1f * (float)nArray[n];
            l += (long)(n == 0 ? Math.round((1.0f - f) * f2) : (n == 2 ? Math.round(f2) : (bl ? Math.round((1.0f - f) * f2) : Math.round(f2))));
        }
        // A total that is not a multiple of 5 is rounded to the nearest ten, e.g. 10827 becomes
        // 10830; 10825 stays as it is.
        if ((n = (int)l) % 5 != 0) {
            n = (int)Math.round((double)n / 10.0) * 10;
        }
        return n;
    }

    private void setSignatureBitmap(Bitmap bitmap) {
        this.iconView2.setImageBitmap(bitmap);
        // The tag records the path of sign.png in the storage directory next to the bitmap shown.
        this.iconView2.setTag(StorageUtils.getStorageDir(appContext).getAbsolutePath() + "/sign.png");
    }

}
