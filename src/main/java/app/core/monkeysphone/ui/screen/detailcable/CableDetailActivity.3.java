package app.core.monkeysphone.ui.screen.detailcable;

import app.consulting.ApiResult;
import app.consulting.ListAction;
import app.plan.CableCart;
import app.plan.CableItem;
import app.plan.CartItem;
import app.plan.ConnectionMode;
import app.plan.CostRule;
import app.plan.MobilePlan;
import plan.ServiceType;
import product.BundleProduct;
import subscriber.CableProduct;
import product.PlanInfo;
import payment.CablePayment;
import support.ScreenSupport;
import app.util.DetailHostBase;
import app.util.ImageHost;
import app.util.StringUtils;
import app.util.ToastUtil;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import sjw.core.monkeysphone.InstallAction;
import sjw.core.monkeysphone.ProductLoader;
import telecom.Carrier;

/**
 * Detail screen for a cable bundle: it restores or links the cart, reloads items and plan info,
 * and builds the price comparison rows.
 */
public class CableDetailActivity extends CableDetailBaseActivity implements ImageHost {

    private static AppCompatActivity appContext;
    ScreenSupport screenSupport;
    ImageView iconView;
    Carrier carrier;
    Carrier region;
    View[] lineViews;
    CartItem[] products;
    View firstSectionView;
    View secondSectionView;
    CostRule firstCostRule;
    CostRule secondCostRule;
    CostRule thirdCostRule;
    View thirdSectionView;
    CostRule fourthCostRule;
    CostRule fifthCostRule;
    CostRule sixthCostRule;
    View fourthSectionView;
    View fifthSectionView;
    CostRule seventhCostRule;
    View sixthSectionView;
    boolean hasInternet;
    View seventhSectionView;
    boolean hasTv;
    boolean hasDaepyo;
    EditText customerPhoneField;
    boolean hasGiga;
    AutoCompleteTextView memoInput;
    ImageView secondIconView;
    CableCart cableData;
    ImageView thirdIconView;
    DetailHostBase cableStore;
    int selectedCount;
    private CablePayment viewModel;
    private boolean dateChangedByUser = false;
    int[] cableIndices;
    int[] baseAmounts;
    int[] discountAmounts;
    int[] bonusCounts;
    int[] extraCounts;
    int[] baseFees2;
    int[] cctvCountsC;
    int[] cctvBaseAmounts;
    int[] cctvMaxFees;
    ArrayList tvItems;
    ArrayList tellItems;

    static View findViewByLabel(CableDetailActivity activity, CharSequence label) {
        return activity.createHeaderView(label);
    }

    /**
     * Builds one row: a bold label, the base price, and four cells that each show a discount and a
     * price. The weights are 0.8 + 0.8 + 4 × 1.1 = 6.0, which matches the weight sum.
     */
    private View buildPriceRow(String label, int price, int extra1, int extra2, int extra3, int extra4) {
        int outerPaddingSpacing = getResources().getDimensionPixelSize(2131165378);
        int cellSpacing = getResources().getDimensionPixelSize(2131165382);

        LinearLayout rowLayout = new LinearLayout(this);
        rowLayout.setOrientation(LinearLayout.HORIZONTAL);
        // Must equal the total of the child weights below; if the weights change, this sum must
        // change with them.
        rowLayout.setWeightSum(6.0f);
        // -1 is MATCH_PARENT. Child cells use -2 (WRAP_CONTENT) for height and width 0, so the
        // weight alone sets their width.
        rowLayout.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
        // Vertical padding is half the horizontal padding.
        rowLayout.setPadding(outerPaddingSpacing, outerPaddingSpacing / 2, outerPaddingSpacing, outerPaddingSpacing / 2);

        TextView header = new TextView(this);
        LinearLayout.LayoutParams headerParams =
                new LinearLayout.LayoutParams(0, -2, 0.8f);
        headerParams.rightMargin = cellSpacing;
        header.setLayoutParams(headerParams);
        header.setText(label);
        // Style 1 is Typeface.BOLD. Unit 0 on the next setTextSize calls is pixels, which is what
        // getDimension returns. Gravity 17 is CENTER.
        header.setTypeface(header.getTypeface(), 1);
        header.setTextColor(getResources().getColor(2131099681));
        header.setTextSize(0, getResources().getDimension(2131166501));
        header.setGravity(17);
        rowLayout.addView(header);

        TextView valueCell = new TextView(this);
        LinearLayout.LayoutParams valueParams =
                new LinearLayout.LayoutParams(0, -2, 0.8f);
        valueParams.rightMargin = cellSpacing;
        valueCell.setLayoutParams(valueParams);
        valueCell.setText(StringUtils.formatNumber(price) + "원");
        valueCell.setTypeface(valueCell.getTypeface(), 1);
        valueCell.setTextColor(getResources().getColor(2131099681));
        valueCell.setTextSize(0, getResources().getDimension(2131166501));
        valueCell.setGravity(17);
        rowLayout.addView(valueCell);

        int[] extras = {extra1, extra2, extra3, extra4};

        // Exactly four extra cells, one for each of extra1..extra4, in that order.
        for (int i = 0; i < 4; i++) {
            View extraView = getLayoutInflater().inflate(2131493169, rowLayout, false);
            LinearLayout.LayoutParams extraParams =
                    new LinearLayout.LayoutParams(0, -2, 1.1f);
            // The last cell gets no right margin, so the row ends on the padding alone.
            if (i < 3) {
                extraParams.rightMargin = cellSpacing;
            }
            extraView.setLayoutParams(extraParams);

            TextView amountText = (TextView)extraView.findViewById(2131298526);
            TextView adjustedPriceText = (TextView)extraView.findViewById(2131298704);
            int extraPrice = extras[i];
            // The shown discount is price minus the extra price, rounded to the nearest 10 with
            // round-half-up. For example, 33000 - 29955 = 3045 gives 304.5, which rounds to 305,
            // so the cell shows 3050. Any difference below 5 rounds to 0.
            int roundedDiscount = Math.round((price - extraPrice) / 10.0f) * 10;

            // A zero discount is shown as plain "0원" with no minus sign.
            if (roundedDiscount == 0) {
                amountText.setText("0원");
            } else {
                amountText.setText("-" + StringUtils.formatNumber(roundedDiscount) + "원");
            }

            adjustedPriceText.setText(StringUtils.formatNumber(extraPrice) + "원");
            rowLayout.addView(extraView);
        }
        return rowLayout;
    }

    /**
     * Header row for the price table. With six columns the weights are 0.8, 0.8 and then 1.1 each,
     * totalling 6.0, so the columns line up with the cells from buildPriceRow.
     */
    private View buildColumnRow(String[] columns) {
        int outerPaddingSpacing = getResources().getDimensionPixelSize(2131165378);
        int cellSpacing = getResources().getDimensionPixelSize(2131165382);

        LinearLayout rowLayout = new LinearLayout(this);
        rowLayout.setOrientation(LinearLayout.HORIZONTAL);
        // The weight sum is the column count. It equals the real weight total only when there are
        // six columns.
        rowLayout.setWeightSum((float) columns.length);
        rowLayout.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
        rowLayout.setPadding(
                outerPaddingSpacing,
                outerPaddingSpacing / 2,
                outerPaddingSpacing,
                outerPaddingSpacing / 2
        );

        for (int i = 0; i < columns.length; ++i) {
            TextView columnView = new TextView(this);
            // The first two columns take the narrower 0.8 weight to match the label and value
            // cells in buildPriceRow.
            float weight = (i == 0 || i == 1) ? 0.8f : 1.1f;

            LinearLayout.LayoutParams params =
                    new LinearLayout.LayoutParams(0, -2, weight);

            // The last column has no right margin, as in buildPriceRow.
            if (i < columns.length - 1) {
                params.rightMargin = cellSpacing;
            }

            columnView.setLayoutParams(params);
            columnView.setText(columns[i]);
            columnView.setTextColor(getResources().getColor(2131099681));
            columnView.setTextSize(0, getResources().getDimension(2131166501));
            columnView.setGravity(17);
            columnView.setTypeface(columnView.getTypeface(), 1);
            rowLayout.addView(columnView);
        }

        return rowLayout;
    }

    /**
     * Applies a picked discount item, its list and its extra item at slot 0. The refresh runs last
     * so it sees all three changes.
     */
    private void onDiscountPicked(CableItem item, ArrayList list, CableItem extraItem) {
        cableData.setFirstItem(0, item, false);
        cableData.setItemList(list);
        cableData.setSecondItem(0, extraItem, false);
        refreshAll();
    }


    /**
     * Rebuilds the cart from the store's saved bundle when it belongs to the current carrier and
     * region. When the "bConnect" extra is set, it then merges data linked from the store's cable
     * bundle, reloads items and plan info, and refreshes.
     */
    private void restoreState() {
        // The requested carrier and region are applied only after the saved state is read (see
        // updateCarrier below).
        final Carrier requestedCarrier =
                (Carrier) getIntent().getSerializableExtra("telecom");
        final Carrier requestedRegion =
                (Carrier) getIntent().getSerializableExtra("subTelecom");

        cableStore.onBeforeLaunch();
        final Bundle cableBundle = cableStore.buildPhoneData();
        final boolean useCachedCableData =
                getIntent().getBooleanExtra("bConnect", false);

        // Saved state is reused only when it was saved for the same carrier and region as the
        // current fields. Otherwise the current cart is left as is.
        if (cableBundle != null
                && carrier == cableBundle.getSerializable("telecom")
                && region == cableBundle.getSerializable("subTelecom")) {
            Parcelable[] savedProducts =
                    cableBundle.getParcelableArray("dcDalmelinList");

            if (savedProducts != null) {
                // Each saved entry goes through the CartItem constructor rather than being used
                // directly. Null slots stay null, so every index still matches its line.
                products = new CartItem[savedProducts.length];
                for (int index = 0; index < savedProducts.length; ++index) {
                    products[index] = savedProducts[index] == null
                            ? null
                            : new CartItem((CartItem) savedProducts[index]);
                }
            }

            CableCart restoredCart =
                    (CableCart) cableBundle.getParcelable("dcMainData");

            // A missing cart in the bundle falls back to an empty CableCart, so cableData is
            // always set on this path.
            if (restoredCart == null) {
                restoredCart = new CableCart();
            }

            cableData = new CableCart(restoredCart);
            restoreCableItems();

            hasInternet =
                    cableBundle.getBoolean("dcLGYoInternet");
            hasTv =
                    cableBundle.getBoolean("dcLGYoTV");
            hasDaepyo =
                    cableBundle.getBoolean("dcLGYoDaepyo");
            hasGiga =
                    cableBundle.getBoolean("dcLGYoGiga");

            dateChangedByUser =
                    cableBundle.getBoolean("backup_is_notice_open_date_changed_by_user", false);

            // -1 marks a missing value. The month is zero-based, so 0 is valid for it, while year
            // and day must be positive. The date is applied only when all three are present.
            int restoredYear = cableBundle.getInt("backup_cable_notice_year", -1);
            int restoredMonth0 = cableBundle.getInt("backup_cable_notice_month0", -1);
            int restoredDay = cableBundle.getInt("backup_cable_notice_day", -1);

            if (restoredYear > 0 && restoredMonth0 >= 0 && restoredDay > 0) {
                viewModel.setDate(restoredYear, restoredMonth0, restoredDay);
            }

            // Runs after the restored date has been set.
            showCableNotice();

            updateCarrier(requestedCarrier, requestedRegion);

            memoInput.setText(
                    cableBundle.getString("dcMemo")
            );

            applySellerBundle(cableBundle.getBundle("bSeller"));
        }

        // The product stays non-selectable on every path, whether or not state was restored.
        if (cableData.getCableProduct() != null) {
            cableData.getCableProduct().setSelectable(false);
        }

        // Linked path: it merges data from the store's cable bundle and returns before the default
        // refresh below.
        if (useCachedCableData) {
            final Bundle linkedBundle =
                    cableStore.buildCableData();

            final MobilePlan mainData =
                    (MobilePlan) linkedBundle.getParcelable("dpMainData");

            // With no linked plan, the tag text is empty, so none of the tag checks further down
            // can match.
            final String discountTags =
                    mainData == null
                            ? ""
                            : mainData.buildDiscountText(false);

            final String processedDiscountTags = discountTags;

            cableData.setCarrierName(
                    mainData != null
                            && mainData.getProductDetail() != null
                            ? mainData.getProductDetail().getCarrierName()
                            : null
            );

            if (cableData.getCableProduct() != null) {
                cableData.getCableProduct().setPosition(cableStore.getPosition());
            }

            // For Carrier.SKB and Carrier.SKT only, the four cart amounts are copied from the
            // linked plan's pending fields.
            if (carrier == Carrier.SKB
                    || carrier == Carrier.SKT) {
                cableData.setDefaultAmount(mainData.getPendingPoints());
                cableData.setExemptionAmount(mainData.getTvServiceName());
                cableData.setCardAmount(mainData.getPendingLabel());
                cableData.setCashAmount(mainData.getPendingAmount());
            }

            if (carrier == Carrier.LG) {

                // For LG, the connection mode comes from the linked product when it has a first
                // item. Otherwise it comes from the "_P_SOHO_TYPE" extra.
                if (mainData.getProductDetail() != null
                        && ((CableProduct) mainData.getProductDetail()).getFirstItems()[0] != null) {

                    CableProduct cableProduct =
                            (CableProduct) mainData.getProductDetail();

                    ConnectionMode newLgbConnectionMode =
                            cableProduct.getConnectionMode();

                    // a changed connection mode invalidates every selected item and bonus
                    if (!cableData.getConnectionMode().equals(newLgbConnectionMode)) {

                        cableData.clearItems(cableData.getPrimaryItems());
                        cableData.clearItems(cableData.getSecondaryItems());
                        cableData.clearItems(cableData.getTertiaryItems());
                        cableData.clearItems(cableData.getExtraItems());
                        cableData.clearItems(cableData.getGiftItems());
                        cableData.clearItems(cableData.getAddonItems());

                        cableData.clearBonuses(cableData.getPrimaryBonuses());
                        cableData.clearBonuses(cableData.getSecondaryBonuses());

                        cableData.setProductInfo(null);
                    }

                    cableData.setConnectionMode(newLgbConnectionMode);

                } else {

                    ConnectionMode newLgbConnectionMode =
                            (ConnectionMode) getIntent()
                                    .getSerializableExtra("_P_SOHO_TYPE");

                    // A missing extra leaves the current connection mode and items untouched.
                    if (newLgbConnectionMode != null) {

                        // Same reset as above: a new mode clears all six item groups, both bonus
                        // groups and the product info.
                        if (!cableData.getConnectionMode().equals(newLgbConnectionMode)) {

                            cableData.clearItems(cableData.getPrimaryItems());
                            cableData.clearItems(cableData.getSecondaryItems());
                            cableData.clearItems(cableData.getTertiaryItems());
                            cableData.clearItems(cableData.getExtraItems());
                            cableData.clearItems(cableData.getGiftItems());
                            cableData.clearItems(cableData.getAddonItems());

                            cableData.clearBonuses(cableData.getPrimaryBonuses());
                            cableData.clearBonuses(cableData.getSecondaryBonuses());

                            cableData.setProductInfo(null);
                        }

                        cableData.setConnectionMode(newLgbConnectionMode);
                    }

                }

                // Runs after the connection mode is settled, so the items are restored under the
                // final mode.
                restoreCableItems();
            }

            final String searchName = mainData.getPlanName();

            if (!StringUtils.isEmpty(searchName)) {

                final CableProduct cableProduct =
                        (CableProduct) cableData.getCableProduct();

                if (cableProduct != null) {

                    final CableItem firstSelectedItem =
                            cableProduct.getFirstItems()[0];
                    final CableItem secondSelectedItem =
                            cableProduct.getSecondItems()[0];

                    // Items are re-matched from a fresh NET product load only when the link comes
                    // from Carrier.SKT into Carrier.SKB and the first item has an id. Any other
                    // case copies the items over directly.
                    if (firstSelectedItem != null
                            && !StringUtils.isEmpty(firstSelectedItem.getItemId())
                            && linkedBundle.getSerializable("telecom") == Carrier.SKT
                            && carrier == Carrier.SKB) {
                        new ProductLoader().load(
                                appContext,
                                ServiceType.NET,
                                carrier,
                                "",
                                false,
                                new InstallAction() {
                                    // Each flag starts true when its item is missing and is set
                                    // true when a match is found. showMissingProductError does
                                    // nothing only while both are true.
                                    boolean primaryMissing;
                                    boolean secondaryMissing;

                                    {
                                        primaryMissing =
                                                firstSelectedItem == null
                                                        || StringUtils.isEmpty(firstSelectedItem.getItemId());

                                        secondaryMissing =
                                                secondSelectedItem == null
                                                        || StringUtils.isEmpty(secondSelectedItem.getItemId());
                                    }

                                    private void showMissingProductError() {
                                        // Shows a toast and adds a default NET/WIFI row unless
                                        // both flags are true.
                                        if (!primaryMissing || !secondaryMissing) {
                                            ToastUtil.show(
                                                    getDialogContext(),
                                                    "상품 데이터를 불러올 수 없습니다. 다시 선택해주세요."
                                            );

                                            addRow(
                                                    CableDetailActivity.this,
                                                    0,
                                                    (String) null,
                                                    (String) null,
                                                    ServiceType.NET,
                                                    (String) null,
                                                    ServiceType.WIFI,
                                                    (String) null,
                                                    (String) null,
                                                    (String) null,
                                                    (ServiceType) null,
                                                    (String) null,
                                                    (ServiceType) null,
                                                    (String) null
                                            );
                                        }
                                    }

                                    @Override
                                    public void onLoaded(List loadedList) {
                                        // Only CableItem entries from the loaded list are
                                        // considered.
                                        ArrayList items = new ArrayList();
                                        Iterator iterator = loadedList.iterator();

                                        while (iterator.hasNext()) {
                                            Object entry = iterator.next();
                                            if (entry instanceof CableItem) {
                                                items.add((CableItem) entry);
                                            }
                                        }

                                        for (int index = 0; index < items.size(); ++index) {
                                            CableItem item = (CableItem) items.get(index);
                                            // The first item is matched by code among top-level
                                            // entries (parent id "0"). Only the first match is
                                            // used.
                                            if (item.getCode().equals(firstSelectedItem.getCode())
                                                    && item.getParentId().equals("0")) {
                                                primaryMissing = true;
                                                cableData.setCableItem(0, item, false);
                                                if (cableData.getCableProduct() != null) {
                                                    ((CableProduct) cableData.getCableProduct())
                                                            .setFirstItem(0, item);
                                                }

                                                Iterator childIterator = items.iterator();

                                                // The second item is searched only among children of
                                                // the matched top-level entry, by code.
                                                // showMissingProductError is called for each child
                                                // that comes before the match.
                                                while (childIterator.hasNext()) {
                                                    CableItem child = (CableItem) childIterator.next();
                                                    if (child.getParentId().equals(
                                                            ((CableItem) items.get(index)).getItemId())) {
                                                        if (child.getCode().equals(
                                                                secondSelectedItem.getCode())) {
                                                            secondaryMissing = true;
                                                            cableData.setSecondCableItem(0, child, false);
                                                            if (cableData.getCableProduct() != null) {
                                                                ((CableProduct) cableData.getCableProduct())
                                                                        .setSecondItem(0, child);
                                                            }
                                                            break;
                                                        }

                                                        showMissingProductError();
                                                    }
                                                }
                                                break;
                                            }
                                        }

                                    }

                                    @Override
                                    public void onFailed(String message) {
                                        // A failed load is reported the same way as a missing
                                        // match.
                                        showMissingProductError();
                                    }
                                }
                        );

                    } else {

                        // Primary and secondary items are cleared when the plan name no longer
                        // equals the product's carrier code, or when a BundleProduct does not have
                        // exactly 5 first items.
                        if (
                                (cableData.getPlanInfo() != null
                                        && !cableData.getPlanInfo()
                                        .getName()
                                        .equals(cableProduct.getCarrierCode()))
                                        || (cableProduct instanceof BundleProduct
                                        && cableProduct.getFirstItems().length != 5)
                        ) {
                            cableData.clearItems(cableData.getPrimaryItems());
                            cableData.clearItems(cableData.getSecondaryItems());
                        }

                        // Items are copied index by index, up to the shorter of the cart's primary
                        // slots and the product's first items. The second item at the same index
                        // is copied along with each one.
                        for (int i = 0; i < cableData.getPrimaryItems().length; ++i) {
                            if (i < cableProduct.getFirstItems().length) {
                                cableData.setCableItem(
                                        i,
                                        cableProduct.getFirstItems()[i],
                                        false
                                );
                                cableData.setSecondCableItem(
                                        i,
                                        cableProduct.getSecondItems()[i],
                                        false
                                );
                            }
                        }
                    }

                }

                // Looks up the plan list for the carrier to find the plan info that matches the
                // linked tags or plan name.
                new ListAction(appContext, carrier, false, ListAction.ListViewMode.LIST) {
                    private void postRefresh() {
                        getDialogContext().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // After the lookup, the cart is saved both into the intent's
                                // "bCableData" and into the store, so a later restore sees the
                                // matched plan. The view is then reset and refreshed.
                                new Handler(Looper.getMainLooper()).postDelayed(
                                        new Runnable() {
                                            @Override
                                            public void run() {
                                                final Bundle savedBundle =
                                                        buildCableBundle(CableDetailActivity.this);

                                                getIntent().putExtra(
                                                        "bCableData",
                                                        savedBundle
                                                );

                                                cableStore.setCableData(savedBundle);

                                                memoInput.clearFocus();
                                                findViewById(2131298331).scrollTo(0, 0);

                                                refreshAll();
                                            }
                                        },
                                        500L
                                );
                            }
                        });
                    }

                    @Override
                    public void onResult(int requestCode, ApiResult result) {
                        // Any status other than "Y" only shows a toast. The refresh still runs
                        // below in both cases.
                        if (result.getResultCode().equals("Y")) {
                            ArrayList planList = result.getItems();

                            for (int idx = 0; idx < planList.size(); ++idx) {
                                // The first plan whose name appears in the tag text, or whose code
                                // equals the linked plan name, wins. Plans tagged "YO" also get
                                // the linked tags appended.
                                if (processedDiscountTags.contains(((PlanInfo) planList.get(idx)).getName())
                                        || searchName.equals(
                                                ((PlanInfo) planList.get(idx)).getCode())
                                ) {
                                    cableData.setPlanInfo((PlanInfo) planList.get(idx));

                                    if (cableData.getPlanInfo().getTags(true).contains("YO")) {
                                        cableData.getPlanInfo().addTag(processedDiscountTags);
                                    }
                                    break;
                                }

                                if ((processedDiscountTags.contains("케이블") || carrier == Carrier.SKB)
                                        && processedDiscountTags.contains(((PlanInfo) planList.get(idx)).getName())) {
                                    cableData.setPlanInfo((PlanInfo) planList.get(idx));
                                    break;
                                }
                            }

                            if (cableData.getCableProduct() != null) {
                                // Products are rebuilt from the cable product, keeping the same
                                // number of lines.
                                products = cableData.getCableProduct().createCartItems(products.length);
                                cableData.getCableProduct().setSelectable(false);
                                cableData.getCableProduct().notifyChanged();

                            } else {
                                int dalmelinIndex =
                                        getIntent().getIntExtra("bPosition", 0);

                                if (carrier == Carrier.KT
                                        && processedDiscountTags.contains("프리미엄")
                                        && processedDiscountTags.contains("싱글결합")) {

                                    products[0] = new CartItem(mainData.getPlanDetail());

                                    if (hasGigaWiSingle(CableDetailActivity.this)) {

                                        ToastUtil.showWithGravity(
                                                getDialogContext(),
                                                "GiGA Wi 싱글 인터넷은 프리미엄 싱글결합이 불가능한 상품이므로 프리미엄 싱글결합은 초기화 됩니다.",
                                                17,
                                                1
                                        );

                                        refreshAddons(CableDetailActivity.this);

                                    } else {

                                        int clearedCount = 0;

                                        for (int j = 1; j < products.length; ++j) {

                                            if (products[j] != null) {
                                                products[j] = null;
                                                ++clearedCount;
                                            }

                                        }

                                        if (clearedCount > 0) {

                                            ToastUtil.show(
                                                    getDialogContext(),
                                                    "1회선을 제외한 회선의 요금제가 해제되었습니다."
                                            );

                                        }

                                    }

                                } else {

                                    products[dalmelinIndex] = new CartItem(mainData.getPlanDetail());

                                    if (Carrier.isSkGroup(carrier)
                                            && processedDiscountTags.contains("TV플러스")) {

                                        // B tv pop cannot be combined with TV플러스, so add-ons are
                                        // refreshed after the toast.
                                        if (hasBtvPop(CableDetailActivity.this)) {

                                            ToastUtil.show(
                                                    getDialogContext(),
                                                    "B tv pop은 TV플러스 결합이 불가능한 상품이므로 TV플러스는 초기화 됩니다."
                                            );

                                            refreshAddons(CableDetailActivity.this);
                                        }

                                    }

                                    // The "YO" check ignores case, but the flag checks below match
                                    // exact text. "7천원" sets both hasDaepyo and hasGiga, "3천원"
                                    // sets only hasDaepyo, and "4천원" sets only hasGiga.
                                    if (carrier == Carrier.LG
                                            && processedDiscountTags.toUpperCase().contains("YO")) {

                                        hasInternet =
                                                processedDiscountTags.contains("인터넷");
                                        hasTv =
                                                processedDiscountTags.contains("TV");
                                        hasDaepyo =
                                                processedDiscountTags.contains("3천원")
                                                        || processedDiscountTags.contains("7천원");

                                        hasGiga =
                                                processedDiscountTags.contains("4천원")
                                                        || processedDiscountTags.contains("7천원");

                                    } else if (Carrier.isSkGroup(carrier)
                                            && processedDiscountTags.contains("온가족할인")) {

                                        cableData.getPlanInfo().addTag(processedDiscountTags);

                                    }

                                }


                            }

                        } else {

                            ToastUtil.show(
                                    getDialogContext(),
                                    "연동된 결합 상품 정보를 찾을 수 없습니다."
                            );

                        }

                        // Runs whatever the status was, so the screen always refreshes once the
                        // lookup answers.
                        postRefresh();
                    }
                }.setRefreshing(true, true);

            }

            // The seller data here comes from the linked bundle, not the restored one. The return
            // skips the default delayed refresh; on this path the refresh, if any, comes from
            // postRefresh.
            applySellerBundle(
                    linkedBundle.getBundle("bSeller")
            );
            return;
        }

        // Default path: the same view reset and refresh as postRefresh, without saving the bundle.
        new Handler(Looper.getMainLooper()).postDelayed(
                new Runnable() {
                    @Override
                    public void run() {
                        memoInput.clearFocus();
                        findViewById(2131298331).scrollTo(0, 0);
                        refreshAll();
                    }
                },
                500L
        );
    }

    static int getRowCount(CableDetailActivity activity) {
        return activity.countNamedProducts();
    }
}
