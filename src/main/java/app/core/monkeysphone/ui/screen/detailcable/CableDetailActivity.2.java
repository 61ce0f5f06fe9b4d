package app.core.monkeysphone.ui.screen.detailcable;

import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;

import aftercard.AftercardCallbacks;
import aftercard.AftercardDialog;
import dialog.OptionsDialog;
import app.discount.BaseDiscountFragment;
import discount.CombinedDiscount;
import discount.DiscountOptionDialog;
import app.discount.DiscountPage;
import discount.DiscountSelectDialog;
import discount.FrugalDiscount;
import discount.OtherDiscountDialog;
import discount.SettopDiscount;
import discount.SimpleDiscount;
import discount.TogetherDiscount;
import loader.DetailLoader;
import app.plan.Addon;
import app.plan.CableItem;
import app.plan.CartItem;
import model.DeviceInfo2;
import model.MobileAction;
import app.plan.NetworkType;
import app.plan.OptionCode;
import model.OptionsSource;
import app.plan.ServiceType2;
import app.plan.UsageSummary;
import plan.CablePriceProvider;
import subscriber.CableProduct;
import plan.ContractPlan;
import subscriber.DiscountMessages;
import plan.DiscountOrder;
import plan.DiscountablePlan;
import plan.LgPlan;
import plan.PlanInfo;
import plan.SettopProvider;
import plan.TelecomProvidedPlan;
import pricing.PriceSummary;
import sjw.core.monkeysphone.R;
import state.DetailState;
import telecom.Carrier;
import telecom.ProductFilter;
import usage.AftercardKind;
import usage.UsageCounter;
import util.DetailHost;
import util.ItemFilter;
import util.PlanHeader;
import app.util.StringUtils;
import app.util.ToastUtil;

import java.util.ArrayList;
import java.util.Arrays;

public class CableDetailActivity extends CableDetailBaseActivity implements DetailHost {
    DetailState detailState;
    ImageView arrowIcon;
    ImageView iconView2;
    ImageView optionIcon;
    AppCompatImageView helpIcon;
    View footerView;
    RelativeLayout firstPanel;
    RelativeLayout rightPanel;
    MobileAction internetPanel;
    MobileAction cctvTerRow;
    MobileAction cctvPanel;
    MobileAction addonPanel;
    Carrier carrier;
    MobileAction extraPanel;
    Carrier region;
    View[] itemViews;
    MobileAction cellConfigBackup;
    CartItem[] products;
    MobileAction addonRow;
    View addContractButton;
    MobileAction configRow;
    View headerView;
    MobileAction cardRow;
    View memoRow;
    MobileAction addonSlotB;
    MobileAction benefitRow;
    MobileAction addonSlotD;
    View bundleItemView;
    MobileAction giftRow;
    View backButton;
    View bottomView;
    View topView;
    View carrierHeaderView;
    View[] extraViews;
    View detailContainer;
    boolean hasInternet;
    View summaryView;
    boolean hasTv;
    EditText customerField;
    boolean hasDaepyo;
    LinearLayout listContainer;
    boolean hasGiga;
    ImageView iconView;
    ImageView callIcon;
    DeviceInfo2 cableData;
    ImageView arrowImage;
    PlanHeader planHeader;
    int selectedCount;
    private DetailLoader detailLoader;
    int[] internetIds;
    int[] wifiIds;
    int[] tvIds;
    int[] settopIds;
    int[] phoneIds;
    int[] phoneDeviceIds;
    int[] cctvIds;
    int[] cctvDeviceIds;
    int[] homeServiceIds;
    int[] homeDeviceIds;
    int[] discountIds;
    int[] giftIds;
    int[] cardIds;
    int[] optionIds;
    int[] lineIds;
    int[] benefitIds;
    int[] promotionIds;
    int[] bundleIds;
    int[] feeIds;
    ArrayList planItems;
    ArrayList netItems;
    ArrayList tvItems;
    ArrayList settopItems;
    ArrayList phoneItems;
    ArrayList cctvItems;

    /**
     * One shared handler serves every bound view and branches on the view id. Each branch either
     * opens a dialog or edits cableData and refreshes the screen.
     */
    private void bindClickListeners() {
        View.OnClickListener onClick = v -> {
            if (v.getId() == R.id.addonSlotC) {
                // The third argument is passed as false. The result callback below runs once the
                // user picks a plan or none.
                DiscountSelectDialog dialog = DiscountSelectDialog.FACTORY.create(carrier, region, false);
                dialog.setListener(new DiscountSelectDialog.Listener() {
                    private void onNetPhoneConfirmed(View view) {
                        refreshAddons(CableDetailActivity.this);
                        refreshAll();
                    }

                    // Updates the stored plan info in place with the chosen name, bundle type and
                    // plan id.
                    private void onFamilyDiscountSelected(PlanInfo info, int bundleType, String planName) {
                        cableData.getPlanInfo().setPlanName(planName);
                        cableData.getPlanInfo().setBundleType(bundleType);
                        cableData.getPlanInfo().setPlanId(info.getPlanId());
                        // With two or more internet lines, the second summary is refreshed only
                        // when neither of the first two lines has a line plan.
                        if (cableData.getInternetCount() > 1 && !cableData.hasLinePlan(0)
                                && !cableData.hasLinePlan(1)) {
                            refreshSummary2(CableDetailActivity.this);
                        }
                        if (cableData.hasTv() && !isPreviousStepDone(CableDetailActivity.this)) {
                            refreshHeader(CableDetailActivity.this);
                        } else {
                            showPromotionDialog(CableDetailActivity.this);
                        }
                    }

                    @Override
                    public void onResult(PlanInfo info) {
                        if (info != null) {
                            final String name = info.getPlanName();
                            // Names that contain "Home" but not "2" are forced to TYPE_NORMAL
                            // here, while choice below always comes from the name. Which of the
                            // two a branch tests decides how such plans are routed.
                            final DiscountMessages discountType = name.contains("Home") && !name.contains("2")
                                    ? DiscountMessages.TYPE_NORMAL : DiscountMessages.fromName(name);
                            int productCount = 0;
                            // Counts only lines with a non-empty category; null slots are skipped.
                            for (int idx = 0; idx < products.length; idx++) {
                                UsageSummary current = products[idx];
                                if (current != null && !StringUtils.isEmpty(current.getCategory())) {
                                    productCount++;
                                }
                            }
                            if (Carrier.isSkGroup(carrier)) {
                                applyOptionName(CableDetailActivity.this, info.getPlanName());
                                if (name.contains("한") && name.contains("가족")) {
                                    // Applies only when the first line is filled and fails the
                                    // price check; an empty first line passes.
                                    if (products[0] != null
                                            && !isPriceMatched(CableDetailActivity.this, 1, 46000, 62000, 44546)) {
                                        ToastUtil.show(getDialogContext(), "순액 월정액 50,600원 (5G 49,000원) 이상부터 결합 가능합니다.");
                                        return;
                                    }
                                    if (cableData.hasInternet() && !cableData.getInternet(0).supportsPlan(name)) {
                                        ToastUtil.show(getDialogContext(), "한가족할인 결합은 100M 인터넷 상품만 결합 가능합니다.");
                                        return;
                                    }
                                    // With more than one counted line, every line after the first
                                    // is cleared before the discount continues.
                                    if (productCount > 1) {
                                        for (int k = 1; k < products.length; k++) {
                                            products[k] = null;
                                        }
                                        ToastUtil.show(getDialogContext(), "1회선을 제외한 회선의 요금제가 해제되었습니다.");
                                    }
                                }
                            }
                            if (carrier == Carrier.KT && name.contains("인터넷") && name.contains("묶올")) {
                                CartItem product = products[0];
                                // Blocks only a lone first line under the fee limit. With two or
                                // more lines the check is skipped.
                                if (product != null && product.getMonthlyFee() < 36000 && productCount == 1) {
                                    ToastUtil.show(getDialogContext(), "월정액 39,600원(순액) 이상부터 결합 가능합니다.");
                                    return;
                                }
                            }
                            if (carrier == Carrier.KT && name.contains("프리미엄") && name.contains("싱글결합")) {
                                int lteDiff = 0;
                                if (products[0] != null) {
                                    lteDiff = products[0].getPrice() - products[0].getDiscountAmount();
                                }
                                // Worked example: a price of 69000 less a 5000 discount gives
                                // 64000, which is inside the range of 59900 up to, but not
                                // including, 70000.
                                boolean isNetPhone = products[0] != null
                                        && products[0].getNetworkType() == NetworkType.PHONE4G
                                        && lteDiff >= 59900 && lteDiff < 70000;
                                // This local hides the field of the same name. It is true when
                                // there is no first internet line or when that line supports the
                                // plan.
                                boolean hasInternet = !cableData.hasInternet() || cableData.getInternet(0) == null
                                        || cableData.getInternet(0).supportsPlan(name);
                                boolean tellPremium = products[0] == null || products[0].supportsBundle(carrier, name);
                                // Checked first, so the centered toast wins over the action
                                // buttons below.
                                if (hasNoExtras(CableDetailActivity.this)) {
                                    ToastUtil.showWithGravity(getDialogContext(), "프리미엄 싱글결합은 GiGA Wi 싱글 인터넷과 결합이 불가능합니다.", Gravity.CENTER, 1);
                                    return;
                                }
                                // Shows the buttons in their off state and stops here when either
                                // the internet line or the first mobile line rejects the plan.
                                if (!hasInternet || !tellPremium) {
                                    showActionButtons(CableDetailActivity.this, false, false, null, null);
                                    return;
                                }
                                // Does not return, so the steps below still run after the buttons
                                // are shown.
                                if (isNetPhone) {
                                    showActionButtons(CableDetailActivity.this, true, true, null,
                                            view -> onNetPhoneConfirmed(view));
                                }
                                if (productCount > 1) {
                                    for (int k = 1; k < products.length; k++) {
                                        products[k] = null;
                                    }
                                    ToastUtil.show(getDialogContext(), "1회선을 제외한 회선의 요금제가 해제되었습니다.");
                                }
                            }
                            final DiscountMessages choice = DiscountMessages.fromName(name);
                            if (DiscountMessages.isDiscountable(discountType)) {
                                // A plan of another carrier or with another name than the current contract starts a new discount
                                boolean otherProduct;
                                if (cableData.getContractPlan() != null) {
                                    // SKB selected against an SKT contract counts as the same
                                    // carrier, so only the names are compared. Any other carrier
                                    // mismatch always starts a new discount.
                                    if (carrier != ((CableProduct) cableData.getContractPlan()).getCarrier()
                                            && (carrier != Carrier.SKB
                                            || ((CableProduct) cableData.getContractPlan()).getCarrier() != Carrier.SKT)) {
                                        otherProduct = true;
                                    } else {
                                        otherProduct = !cableData.getContractPlan().getName().equals(name);
                                    }
                                } else {
                                    otherProduct = true;
                                }
                                BaseDiscountFragment.Builder discountFragment = null;
                                if (otherProduct) {
                                    Carrier discountAggregator = carrier;
                                    // By default this is the products array itself, so the
                                    // discount page receives the live lines.
                                    CartItem[] product = products;
                                    if (choice == DiscountMessages.TYPE_DUAL) {
                                        // Picks the carrier that aggregates a dual discount from
                                        // the plan name. Names that match none keep the selected
                                        // carrier.
                                        if (name.contains("온가족") && name.contains("플랜") || name.equals("케이블 가족결합")) {
                                            discountAggregator = Carrier.SKT;
                                        } else if (name.contains("총액")) {
                                            discountAggregator = Carrier.KT;
                                        } else if (name.contains("쉬운") && name.contains("가족")) {
                                            discountAggregator = Carrier.LG;
                                        }
                                    }
                                    // When the aggregator differs from the contract's bundle
                                    // carrier, an empty array of the same length replaces the
                                    // current lines. They are then not handed to the other
                                    // carrier's discount.
                                    if (cableData.getContractPlan() != null && discountAggregator
                                            != ((CableProduct) cableData.getContractPlan()).getBundleCarrier()) {
                                        product = new CartItem[products.length];
                                    }
                                    // For KT, an existing contract's own cart items take the place
                                    // of the current lines.
                                    if (choice == DiscountMessages.TYPE_PRICESUM) {
                                        if (carrier == Carrier.KT && cableData.getContractPlan() != null
                                                && cableData.getContractPlan().getCartItems() != null) {
                                            product = cableData.getContractPlan().getCartItems();
                                        }
                                        // The entry is built with SKT in place of SKB, and its
                                        // carrier is set back to SKB right after.
                                        PriceSummary.Entry priceEntry = new PriceSummary.Entry(
                                                carrier == Carrier.SKB ? Carrier.SKT : carrier, name, product,
                                                cableData.getInternet(0), cableData.getWifi(0), cableData.getTv(0));
                                        if (carrier == Carrier.SKB) {
                                            priceEntry.setCarrier(Carrier.SKB);
                                        }
                                        // Special carriers count TV as bundled only when the first
                                        // TV's name lacks "케이블". Others bundle whenever a TV
                                        // exists.
                                        boolean value = Carrier.isSkGroup(carrier)
                                                ? cableData.hasTv() && !cableData.getTv(0).getName().contains("케이블")
                                                : cableData.hasTv();
                                        priceEntry.setTvBundled(value);
                                        if (Carrier.isSkGroup(carrier) && value) {
                                            // Full incentive applies when the subsidy code is zero
                                            // or less, or exactly 1000. Any other positive code
                                            // turns it off.
                                            priceEntry.setFullIncentive(cableData.getSubsidyCode() <= 0
                                                    || cableData.getSubsidyCode() == 1000);
                                            priceEntry.setTvDiscount(0);
                                        }
                                        discountFragment = priceEntry;
                                    } else if (discountType == DiscountMessages.TYPE_SIMPLE) {
                                        SimpleDiscount.Entry simpleEntry = new SimpleDiscount.Entry(name, product,
                                                cableData.getInternet(0), cableData.getWifi(0));
                                        int combinedDiscount = 0;
                                        if (netItems.size() > 0) {
                                            for (Addon addon : (ArrayList<Addon>) netItems.get(0)) {
                                                if (addon.isChecked() && !addon.isExcluded()) {
                                                    combinedDiscount += addon.getDiscount();
                                                }
                                            }
                                        }
                                        simpleEntry.setExtraDiscount(combinedDiscount);
                                        discountFragment = simpleEntry;
                                    } else if (discountType == DiscountMessages.TYPE_DUAL) {
                                        discountFragment = new CombinedDiscount.Entry(discountAggregator, null, carrier, name,
                                                product, cableData.getInternet(0), cableData.getWifi(0));
                                    } else if (choice == DiscountMessages.TYPE_UTOGETHER) {
                                        discountFragment = new TogetherDiscount.Entry(carrier, name, product,
                                                cableData.getInternet(0), cableData.getWifi(0));
                                    } else if (choice == DiscountMessages.TYPE_FRUGAL) {
                                        FrugalDiscount.Entry frugalEntry = new FrugalDiscount.Entry(carrier, name, product,
                                                cableData.getInternet(0), cableData.getWifi(0));
                                        discountFragment = frugalEntry;
                                        frugalEntry.setHasTv(cableData.hasTv());
                                        CableItem tv = cableData.getTv(0);
                                        if (tv != null && tv.getDisplayName() != null) {
                                            frugalEntry.setBtvPop(tv.getDisplayName().contains("B tv pop"));
                                        }
                                    } else {
                                        discountFragment = new SettopDiscount.Entry(name, products,
                                                cableData.getInternets(), cableData.getWifis());
                                    }
                                } else if (choice == DiscountMessages.TYPE_PRICESUM) {
                                    PriceSummary.Entry priceEntry = new PriceSummary.Entry(
                                            (CablePriceProvider) cableData.getContractPlan());
                                    discountFragment = priceEntry;
                                    boolean value = Carrier.isSkGroup(carrier)
                                            ? (name.contains("요즘")
                                            ? cableData.hasTv() && !cableData.getTv(0).getName().contains("케이블")
                                            : cableData.getSubsidyCode() > 0 && cableData.hasTv()
                                            && !cableData.getTv(0).getName().contains("케이블"))
                                            : cableData.hasTv();
                                    priceEntry.setTvBundled(value);
                                    // -1 marks an unbundled TV; a bundled one takes the contract's
                                    // TV discount.
                                    priceEntry.setTvDiscount(value
                                            ? ((CablePriceProvider) cableData.getContractPlan()).getTvDiscount() : -1);
                                } else if (choice == DiscountMessages.TYPE_LGEASY) {
                                    discountFragment = new SettopDiscount.Entry((LgPlan) cableData.getContractPlan());
                                } else if (choice == DiscountMessages.TYPE_SIMPLE) {
                                    discountFragment = new SimpleDiscount.Entry((DiscountablePlan) cableData.getContractPlan());
                                } else if (choice == DiscountMessages.TYPE_DUAL) {
                                    discountFragment = new CombinedDiscount.Entry((TelecomProvidedPlan) cableData.getContractPlan());
                                } else if (choice == DiscountMessages.TYPE_FRUGAL) {
                                    FrugalDiscount.Entry frugalEntry = new FrugalDiscount.Entry(
                                            (SettopProvider) cableData.getContractPlan());
                                    discountFragment = frugalEntry;
                                    frugalEntry.setHasTv(cableData.hasTv());
                                    CableItem tv = cableData.getTv(0);
                                    if (tv != null && tv.getDisplayName() != null) {
                                        frugalEntry.setBtvPop(cableData.getTv(0).getDisplayName().contains("B tv pop"));
                                    }
                                    frugalEntry.setSavingOption(((SettopProvider) cableData.getContractPlan())
                                            .getSavingOption());
                                } else if (choice == DiscountMessages.TYPE_UTOGETHER) {
                                    discountFragment = new TogetherDiscount.Entry((DiscountOrder) cableData.getContractPlan());
                                }
                                discountFragment.setInternets(cableData.getInternets());
                                discountFragment.setWifis(cableData.getWifis());
                                // This runs after the per-type setup and sets TV bundling again
                                // for TYPE_PRICESUM. A change to those TV rules must be made here
                                // as well as above.
                                if (choice == DiscountMessages.TYPE_PRICESUM) {
                                    if (Carrier.isSkGroup(carrier)) {
                                        boolean value = cableData.hasTv()
                                                && !cableData.getTv(0).getName().contains("케이블");
                                        if (!otherProduct) {
                                            // For the current contract, TV stays bundled only for
                                            // "요즘" names or a positive subsidy code.
                                            value = value && (name.contains("요즘") || cableData.getSubsidyCode() > 0);
                                        }
                                        PriceSummary.Entry priceEntry = (PriceSummary.Entry) discountFragment;
                                        priceEntry.setTvBundled(value);
                                        if (value) {
                                            if (otherProduct) {
                                                priceEntry.setFullIncentive(cableData.getSubsidyCode() <= 0
                                                        || cableData.getSubsidyCode() == 1000);
                                                priceEntry.setTvDiscount(0);
                                            } else {
                                                priceEntry.setTvDiscount(value && cableData.getContractPlan() != null
                                                        ? ((CablePriceProvider) cableData.getContractPlan()).getTvDiscount()
                                                        : -1);
                                            }
                                        }
                                    } else if (carrier == Carrier.LG && name.toUpperCase().contains("HOME")
                                            && name.contains("2")) {
                                        // For LG "HOME" plans containing "2", TV is bundled only
                                        // with an unlimited plan code. It is never bundled once
                                        // the previous step is done.
                                        boolean value = cableData.hasTv() && ProductFilter.isUnlimit(cableData.getPlanCode());
                                        if (isPreviousStepDone(CableDetailActivity.this)) {
                                            value = false;
                                        }
                                        PriceSummary.Entry priceEntry = (PriceSummary.Entry) discountFragment;
                                        priceEntry.setTvBundled(value);
                                        priceEntry.setTvDiscount(value ? 0 : -1);
                                    }
                                    if (Carrier.isSkGroup(carrier)) {
                                        ((PriceSummary.Entry) discountFragment).setTv(cableData.getTv(0));
                                    }
                                    // The TV list is passed only for KT and special carriers.
                                    if (carrier == Carrier.KT || Carrier.isSkGroup(carrier)) {
                                        discountFragment.setTvs(cableData.getTvs());
                                    }
                                }
                                if (carrier == Carrier.LG) {
                                    discountFragment.setLgBenefit(cableData.getLgBenefit());
                                }
                                ItemFilter filter = (builder, index, f, prev) -> {
                                    boolean isPassed = isItemMatched(CableDetailActivity.this, index, f, prev, name);
                                    // A KT premium single plan refuses "GiGA Wi 싱글" as the first
                                    // internet line, even when the shared check passed.
                                    if (carrier == Carrier.KT && index == 0 && f.getName().equals("GiGA Wi 싱글")
                                            && name.contains("프리미엄") && name.contains("싱글")) {
                                        ToastUtil.showWithGravity(getDialogContext(), "프리미엄 싱글결합은 GiGA Wi 싱글 인터넷과 결합이 불가능합니다.", Gravity.CENTER, 1);
                                        isPassed = false;
                                    }
                                    // The discount index is written to the builder only for a
                                    // passed item under TYPE_SIMPLE, and it is 0 when no item is
                                    // given.
                                    if (isPassed && discountType == DiscountMessages.TYPE_SIMPLE) {
                                        int simplDiscountIndex = 0;
                                        if (f != null) {
                                            int tvPrice = f.getBasePrice();
                                            if (cableData.hasTv()) {
                                                CableItem[] cableItemlist = cableData.getTvs();
                                                boolean uhd = false;
                                                boolean hd = false;
                                                // UHD wins over HD across all TVs. A spec containing
                                                // both "HD" and "U" sets uhd, "HD" alone sets hd,
                                                // and specs without "HD" count for neither.
                                                for (CableItem item : cableItemlist) {
                                                    if (item != null && item.getSpec(true).contains("HD")) {
                                                        if (item.getSpec(true).contains("U")) {
                                                            uhd = true;
                                                        } else {
                                                            hd = true;
                                                        }
                                                    }
                                                }
                                                if (uhd) {
                                                    tvPrice = f.getOptionPrice(OptionCode.OPTION_TV_UHD);
                                                } else if (hd) {
                                                    tvPrice = f.getOptionPrice(OptionCode.OPTION_TV_HD);
                                                } else {
                                                    tvPrice = f.getOptionPrice(OptionCode.OPTION_TV);
                                                }
                                            }
                                            // Worked example: a base price of 33000 and a UHD
                                            // option price of 27500 give an index of 5500. With no
                                            // TV, tvPrice stays the base price and the index is 0.
                                            simplDiscountIndex = f.getBasePrice() - tvPrice;
                                        }
                                        ((SimpleDiscount) builder).setDiscountIndex(simplDiscountIndex);
                                    }
                                    return isPassed;
                                };
                                DiscountPage.Listener listener = new DiscountPage.Listener() {
                                    @Override
                                    public void onPlanSelected(ContractPlan cablePlan) {
                                        // The count is taken before the fill below, because the
                                        // fill erases the lines it needs.
                                        int beforeCount = 0;
                                        for (CartItem item : products) {
                                            if (item != null) {
                                                beforeCount++;
                                            }
                                        }
                                        Arrays.fill(products, null);
                                        if (cablePlan != null) {
                                            // Only for special carriers with an "알뜰한" plan that
                                            // replaced existing lines: mobile plans and discounts
                                            // are dropped as well.
                                            if (Carrier.isSkGroup(carrier) && name.contains("알뜰한") && beforeCount > 0) {
                                                ToastUtil.show(getDialogContext(), "요금제가 해제되었습니다.");
                                                cableData.clearMobilePlans();
                                                cableData.clearMobileDiscounts();
                                            }
                                            if (carrier == Carrier.LG) {
                                                ((CableProduct) cablePlan).setLgBenefit(cableData.getLgBenefit());
                                            }
                                            cableData.setPlanInfo(info);
                                            cableData.setContractPlan(cablePlan);
                                            planHeader.bind(cablePlan.getSummary());
                                            // Copies by the plan's internet count, so its wifi
                                            // array must be at least as long. The false flag is
                                            // passed through for every line.
                                            for (int i = 0; i < ((CableProduct) cablePlan).getInternets().length; i++) {
                                                cableData.setInternet(i, ((CableProduct) cablePlan).getInternets()[i], false);
                                                cableData.setWifi(i, ((CableProduct) cablePlan).getWifis()[i], false);
                                            }
                                            // Worked example: 4 product slots and a 2-line plan
                                            // take 2 cart items. The remaining slots stay null
                                            // from the fill above.
                                            CartItem[] matchingProducts = cablePlan.takeCartItems(
                                                    Math.min(products.length, cablePlan.getLineCount()));
                                            for (int i = 0; i < Math.min(products.length, matchingProducts.length); i++) {
                                                products[i] = matchingProducts[i];
                                            }
                                        } else {
                                            // A null plan resets the selection to an empty
                                            // PlanInfo, drops the mobile plans and hides the
                                            // header.
                                            cableData.setPlanInfo(new PlanInfo());
                                            cableData.setContractPlan(null);
                                            cableData.clearMobilePlans();
                                            cableData.clearMobileDiscounts();
                                            findViewById(R.id.header_container).setVisibility(View.GONE);
                                        }
                                        refreshAll();
                                    }
                                };
                                // The listener and filter are attached before show, so the first
                                // selection already goes through them.
                                BaseDiscountFragment discountPage = (BaseDiscountFragment) discountFragment.build();
                                discountPage.setOnPlanSelectedListener(listener);
                                discountPage.setItemFilter(filter);
                                discountPage.show(getSupportFragmentManager(), discountPage.getClass().getSimpleName());
                            } else {
                                // Kept so that the LG option dialog below can restore it if the
                                // user does not confirm.
                                PlanInfo previous = cableData.getPlanInfo();
                                // Non-discountable plans drop any contract plan before the
                                // follow-up dialog opens.
                                cableData.setContractPlan(null);
                                cableData.setPlanInfo(info);
                                if (Carrier.isSkGroup(carrier) && name.contains("온가족할인")) {
                                    OtherDiscountDialog discountDialog = OtherDiscountDialog.FACTORY.create(name, false);
                                    discountDialog.setListener((bundleType, planName) ->
                                            onFamilyDiscountSelected(info, bundleType, planName));
                                    discountDialog.show(getSupportFragmentManager(), OtherDiscountDialog.class.getName());
                                } else if (Carrier.isSkGroup(carrier) && cableData.hasInternet() && cableData.hasTv()
                                        && !name.contains("요즘") && !name.contains("알뜰한")
                                        && !cableData.getTv(0).getName().contains("케이블")
                                        && cableData.getSubsidyCode() == 0) {
                                    if (isPreviousStepDone(CableDetailActivity.this) && name.contains("TV플러스")) {
                                        ToastUtil.show(getDialogContext(), "B tv pop은 TV플러스 결합이 불가능한 상품입니다.");
                                        // A refused "TV플러스" plan leaves planInfo null rather than
                                        // restoring the previous one.
                                        cableData.setPlanInfo(null);
                                        return;
                                    }
                                    if (isPreviousStepDone(CableDetailActivity.this)) {
                                        showPromotionDialog(CableDetailActivity.this);
                                    } else {
                                        refreshHeader(CableDetailActivity.this);
                                    }
                                } else if (carrier == Carrier.LG && info.getGroupName(true).contains("YO")) {
                                    // The option dialog decides the plan name; the previous plan stays until then
                                    PlanInfo selected = cableData.getPlanInfo();
                                    // The previous plan is put back until the option dialog
                                    // confirms; the new one is held in selected.
                                    cableData.setPlanInfo(previous);
                                    DiscountOptionDialog.Builder builder = new DiscountOptionDialog.Builder();
                                    if (carrier == Carrier.LG && cableData.hasTv()) {
                                        builder.setPremiumTv(!cableData.getTv(0).getDisplayName().contains("보급"));
                                    }
                                    // Reopening over an existing "YO" plan starts the dialog in
                                    // editing mode with that plan name.
                                    if (previous != null && previous.getGroupName(true).contains("YO")) {
                                        builder.setPlanName(previous.getPlanName());
                                        builder.setEditing(true);
                                    }
                                    DiscountOptionDialog optionDialog = builder.build();
                                    optionDialog.setListener(new DiscountOptionDialog.Listener() {
                                        @Override
                                        public void onSelected(String planName, int bundleType, boolean isDaepyo, boolean isGiga) {
                                            // These flags come only from the confirmed plan name
                                            // and the dialog's choices.
                                            CableDetailActivity.this.hasInternet = planName.contains("인터넷");
                                            CableDetailActivity.this.hasTv = planName.contains("TV");
                                            CableDetailActivity.this.hasDaepyo = isDaepyo;
                                            CableDetailActivity.this.hasGiga = isGiga;
                                            selected.setPlanName(planName);
                                            cableData.setPlanInfo(selected);
                                            showPromotionDialog(CableDetailActivity.this);
                                        }
                                    });
                                    optionDialog.show(getSupportFragmentManager(), DiscountOptionDialog.class.getSimpleName());
                                } else if (Carrier.isSkGroup(carrier)) {
                                    // Switching special-carrier plans drops mobile plans only when
                                    // a mobile plan id is set.
                                    if (!StringUtils.isEmpty(cableData.getMobilePlanId())) {
                                        cableData.clearMobilePlans();
                                        cableData.clearMobileDiscounts();
                                    }
                                    if (isPreviousStepDone(CableDetailActivity.this) && name.contains("TV플러스")) {
                                        ToastUtil.show(getDialogContext(), "B tv pop은 TV플러스 결합이 불가능한 상품입니다.");
                                        cableData.setPlanInfo(null);
                                        return;
                                    }
                                    // "TV플러스" always goes to the header refresh. Other plans do so
                                    // only with a TV while the previous step is not done.
                                    if (cableData.hasTv() && !isPreviousStepDone(CableDetailActivity.this)
                                            || name.contains("TV플러스")) {
                                        refreshHeader(CableDetailActivity.this);
                                    } else {
                                        showPromotionDialog(CableDetailActivity.this);
                                    }
                                } else {
                                    showPromotionDialog(CableDetailActivity.this);
                                }
                            }
                        } else {
                            refreshAddons(CableDetailActivity.this);
                            refreshAll();
                        }
                        // Reached only when no rule above returned early. Every early return
                        // leaves the select dialog open, so the user can pick another plan without
                        // reopening it.
                        dialog.dismiss();
                    }
                });
                dialog.show(getSupportFragmentManager(), DiscountSelectDialog.class.getName());
            } else if (v.getId() == R.id.addonSlotA) {
                AftercardDialog.Builder.Config config = new AftercardDialog.Builder.Config();
                config.setBenefit(cableData.getCardBenefit());
                AftercardDialog aftercard = config.build(carrier, region, AftercardKind.Origin.AFTERCARD_MOB);
                aftercard.setListener(new AftercardCallbacks.Listener() {
                    @Override
                    public void onSelected(UsageCounter counter) {
                        // A card benefit needs at least one wired product; otherwise the current
                        // benefit stays unchanged.
                        if (!cableData.hasInternet() && !cableData.hasWifi() && !cableData.hasTv()
                                && !cableData.hasSettop() && !cableData.hasPhone() && !cableData.hasPhoneDevice()
                                && !cableData.hasHomeService() && !cableData.hasExtraDevice() && !cableData.hasCctv()) {
                            ToastUtil.show(getDialogContext(), "유선상품을 선택해주세요!");
                            return;
                        }
                        if (counter == null) {
                            cableData.setCardBenefit(null);
                        } else {
                            cableData.setCardBenefit(counter);
                        }
                        refreshSummary(CableDetailActivity.this);
                        applyUiState(CableDetailActivity.this);
                    }
                });
                aftercard.show(getSupportFragmentManager(), AftercardDialog.class.getName());
            } else {
                int count;
                int total;
                // count is the number of lines already chosen and total the most allowed. A
                // new-line entry is offered only while count is below total.
                if (v.getId() == R.id.addonSlotG) {
                    count = cableData.getInternetCount();
                    if (carrier == Carrier.KT && cableData.hasInternet()) {
                        // A "GiGA Wi 싱글" line allows no further internet lines
                        boolean hasGigaWiSingle = false;
                        for (int i = 0; i < cableData.getInternets().length; i++) {
                            if (cableData.getInternet(i) != null
                                    && cableData.getInternet(i).getName().equals("GiGA Wi 싱글")) {
                                hasGigaWiSingle = true;
                            }
                        }
                        total = hasGigaWiSingle ? count : DeviceInfo2.MAX_INTERNET_LINES;
                    } else {
                        total = DeviceInfo2.MAX_INTERNET_LINES;
                    }
                } else if (v.getId() == R.id.addonSlotE) {
                    count = cableData.getTvCount();
                    // TV allows up to 5 lines and phone up to 3; home service and CCTV allow a
                    // single entry.
                    total = 5;
                } else if (v.getId() == R.id.cellNumA || v.getId() == R.id.fragmentConfig) {
                    count = total = 1;
                } else {
                    count = cableData.getPhoneCount();
                    total = 3;
                }
                // When the tapped service already has lines, a chooser is shown. Otherwise the
                // first row is added directly by the branches below.
                if (v.getId() == R.id.addonSlotG && cableData.hasInternet()
                        || v.getId() == R.id.addonSlotE && cableData.hasTv()
                        || v.getId() == R.id.cellNumA && cableData.hasHomeService()
                        || v.getId() == R.id.cellA && cableData.hasPhone()
                        || v.getId() == R.id.fragmentConfig && cableData.hasCctv()) {
                    ArrayList<String> listItems = new ArrayList<>();
                    // Worked example: 2 internet lines with a limit of 3 list "1회선 … 변경", "2회선 …
                    // 변경", "새 인터넷 회선 추가" and "미적용". With count 1 and total 1, only "선택한 … 변경" and
                    // "미적용" appear.
                    for (int q = 0; q < count + 1; q++) {
                        String labelTitle;
                        if (v.getId() == R.id.addonSlotG) {
                            labelTitle = "인터넷";
                        } else if (v.getId() == R.id.addonSlotE) {
                            labelTitle = "TV";
                        } else if (v.getId() == R.id.cellNumA) {
                            labelTitle = getServiceLabel(carrier);
                        } else if (v.getId() == R.id.cellA) {
                            labelTitle = "전화";
                        } else if (v.getId() == R.id.fragmentConfig) {
                            labelTitle = "CCTV";
                        } else {
                            labelTitle = "";
                        }
                        if (q == count) {
                            if (q < total) {
                                listItems.add("새 " + labelTitle + " 회선 추가");
                            }
                            listItems.add("미적용");
                        } else if (count == 1) {
                            listItems.add("선택한 " + labelTitle + " 상품 변경");
                        } else {
                            listItems.add((q + 1) + "회선 " + labelTitle + " 상품 변경");
                        }
                    }
                    OptionsDialog optionsDialog = new OptionsDialog.OptionsDialogBuilder(OptionsSource.of(listItems)).build();
                    // Holds count, which is the index a newly added line takes.
                    int finalQ = count;
                    optionsDialog.setOnItemClickListener((parent, view, pos, rowId) -> {
                        String settopDescription = "";
                        String label1 = null;
                        // Matched by exact text, so the removal entry must keep this label.
                        if (listItems.get(pos).equals("미적용")) {
                            if (v.getId() == R.id.addonSlotG) {
                                // Internet cannot be removed while a settop or TV depends on it.
                                // The matching toast explains why, and nothing is cleared.
                                for (int k = 0; k < cableData.getSettops().length; k++) {
                                    if (Carrier.isSkGroup(carrier) && cableData.getSettops()[k] != null
                                            && cableData.getSettops()[k].getDisplayName().toUpperCase().contains("AIR")) {
                                        ToastUtil.showWithGravity(getDialogContext(), "\"Btv Air\" 상품은 인터넷 동시청약 필수입니다.", Gravity.CENTER, 1);
                                        return;
                                    }
                                    if (carrier == Carrier.LG && cableData.getSettops()[k] != null
                                            && (cableData.getSettops()[k].getDisplayName().contains("프리")
                                            || cableData.getSettops()[k].getDisplayName().contains("크롬캐스트"))) {
                                        ToastUtil.showWithGravity(getDialogContext(), "\"크롬캐스트, U+tv 프리5 SE, U+tv 프리4 SE/LE, 프리3 LE\" 셋톱은 인터넷 1회선 필수입니다.", Gravity.CENTER, 1);
                                        return;
                                    }
                                    if (carrier == Carrier.Hello && cableData.getTvs()[k] != null
                                            && cableData.getTvs()[k].getDisplayName().contains("Pro")) {
                                        ToastUtil.showWithGravity(getDialogContext(), "'Pro' 상품은 인터넷 1회선 가입 후 선택 가능합니다.", Gravity.CENTER, 1);
                                        return;
                                    }
                                }
                                // Hello with a WIFI_TV wifi line keeps its internet without any
                                // message.
                                if (carrier == Carrier.Hello && cableData.hasWifi() && cableData.getWifi(0) != null
                                        && cableData.getWifi(0).getServiceType() == ServiceType2.WIFI_TV) {
                                    return;
                                }
                                cableData.clearItems(cableData.getInternets());
                                cableData.setHasInternet(false);
                                cableData.clearItems(cableData.getWifis());
                                if (cableData.getContractPlan() != null) {
                                    // The contract plan's arrays are cleared in place too, so the
                                    // plan no longer carries the removed lines.
                                    for (int x = 0; x < ((CableProduct) cableData.getContractPlan()).getInternets().length; x++) {
                                        ((CableProduct) cableData.getContractPlan()).getInternets()[x] = null;
                                        ((CableProduct) cableData.getContractPlan()).getWifis()[x] = null;
                                    }
                                }
                                if (carrier == Carrier.KT && cableData.hasTv()) {
                                    refreshFooter(CableDetailActivity.this);
                                }
                                if (Carrier.isSkGroup(carrier)) {
                                    reloadOptions(CableDetailActivity.this);
                                }
                            } else if (v.getId() == R.id.addonSlotE) {
                                // Hello clears a WIFI_TV wifi line together with the TV.
                                if (carrier == Carrier.Hello && cableData.hasWifi()
                                        && cableData.getWifi(0).getServiceType() == ServiceType2.WIFI_TV) {
                                    cableData.clearItems(cableData.getWifis());
                                }
                                cableData.clearItems(cableData.getTvs());
                                cableData.clearItems(cableData.getSettops());
                                // A price-based contract loses its TV bundle, and any mobile
                                // discount tied to it is dropped.
                                if (cableData.getContractPlan() != null
                                        && cableData.getContractPlan() instanceof CablePriceProvider) {
                                    ((CablePriceProvider) cableData.getContractPlan()).setTvBundled(false);
                                    if (!StringUtils.isEmpty(cableData.getMobileDiscountId())) {
                                        cableData.clearMobileDiscounts();
                                        cableData.clearMobilePlans();
                                    }
                                }
                                cableData.setHasTv(false);
                                if (Carrier.isSkGroup(carrier)) {
                                    reloadOptions(CableDetailActivity.this);
                                }
                            } else if (v.getId() == R.id.cellNumA) {
                                cableData.clearServices(cableData.getHomeServices());
                                cableData.clearServices(cableData.getHomeDevices());
                            } else if (v.getId() == R.id.fragmentConfig) {
                                cableData.clearItems(cableData.getCctvs());
                                cableData.clearServices(cableData.getCctvServices());
                                cableData.clearItems(cableData.getCctvDevices());
                            } else {
                                cableData.clearItems(cableData.getPhones());
                                cableData.clearItems(cableData.getPhoneDevices());
                                // settopDescription is still empty here, so with no applied plan
                                // the option name is set to "".
                                applyOptionName(CableDetailActivity.this,
                                        cableData.isPlanApplied() ? cableData.getPlanInfo().getPlanName() : settopDescription);
                            }
                            refreshSummary(CableDetailActivity.this);
                            applyUiState(CableDetailActivity.this);
                            refreshAmounts(CableDetailActivity.this);
                        } else {
                            // Matched by substring, so a label title containing "추가" would also be
                            // taken as a new line. Such a pick moves pos to the first unused
                            // index.
                            if (listItems.get(pos).contains("추가")) {
                                pos = finalQ;
                            }
                            String label2;
                            String label3;
                            if (v.getId() == R.id.addonSlotG) {
                                if (!isNoneFee(CableDetailActivity.this, cableData.getInternet(pos))) {
                                    label3 = cableData.getInternet(pos).getCode();
                                    label2 = cableData.getInternet(pos).getGroupCode();
                                } else {
                                    label2 = null;
                                    label3 = null;
                                }
                                String wifiCode = !isNoneFee(CableDetailActivity.this, cableData.getWifi(pos))
                                        ? cableData.getWifi(pos).getCode() : label1;
                                addRow(CableDetailActivity.this, pos, label2, label3, ServiceType2.NET, wifiCode,
                                        ServiceType2.WIFI, null, null, null, null, null, null, null);
                            } else if (v.getId() == R.id.addonSlotE) {
                                if (!isNoneFee(CableDetailActivity.this, cableData.getTv(pos))) {
                                    label3 = cableData.getTv(pos).getCode();
                                    label2 = cableData.getTv(pos).getGroupCode();
                                } else {
                                    label2 = null;
                                    label3 = null;
                                }
                                String settopCode = !isNoneFee(CableDetailActivity.this, cableData.getSettop(pos))
                                        ? cableData.getSettop(pos).getCode() : label1;
                                if (carrier != Carrier.Hello) {
                                    settopDescription = "※ 셋톱박스는 대리점별로 재고가 상이할 수 있습니다. 재고 확인 후 상담바랍니다.";
                                }
                                if (carrier == Carrier.KT) {
                                    // The TV-only warning is added only for lines after the first.
                                    if (pos > 0) {
                                        settopDescription += "\n※ TV only (TV 단독) 가입 시 다회선할인등 기타할인이 적용되지않으니 주의바랍니다.";
                                    }
                                    settopDescription += "\n※ \"키즈랜드\" 상품 설명은 \"자료실\"을 확인해주세요.";
                                } else if (carrier == Carrier.LG) {
                                    settopDescription += "\n※ \"아이들나라\" 상품 설명은 \"자료실\"을 확인해주세요.(UHD 계열의 셋톱만 가능)";
                                }
                                addRow(CableDetailActivity.this, pos, label2, label3, ServiceType2.TV, settopCode,
                                        ServiceType2.SETTOP, settopDescription, null, null, null, null, null, null);
                            } else if (v.getId() == R.id.cellNumA) {
                                showConfirmDialog(CableDetailActivity.this, cableData.getHomeServices(),
                                        cableData.getHomeDevices());
                            } else if (v.getId() == R.id.fragmentConfig) {
                                if (!isNoneFee(CableDetailActivity.this, cableData.getCctv(pos))) {
                                    cableData.getCctv(pos).getCode();
                                }
                                if (!isNoneFee(CableDetailActivity.this, cableData.getCctvDevice(pos))) {
                                    cableData.getCctvDevice(pos).getCode();
                                }
                                showCctvDialog(CableDetailActivity.this);
                            } else {
                                if (!isNoneFee(CableDetailActivity.this, cableData.getPhone(pos))) {
                                    label3 = cableData.getPhone(pos).getCode();
                                    label2 = cableData.getPhone(pos).getGroupCode();
                                } else {
                                    label3 = null;
                                    label2 = null;
                                }
                                if (!isNoneFee(CableDetailActivity.this, cableData.getPhoneDevice(pos))) {
                                    // For CPG devices the device code is the line code with "-1"
                                    // appended.
                                    label1 = cableData.getPhoneDevice(pos).getServiceType() == ServiceType2.CPG
                                            ? label3 + "-1" : cableData.getPhoneDevice(pos).getCode();
                                } else {
                                    label1 = null;
                                }
                                // Internet phone uses one row. Otherwise a second TELL row repeats
                                // the codes, and LG also gets the device code and workstation type
                                // there.
                                if (cableData.isInternetPhone()) {
                                    addRow(CableDetailActivity.this, pos, label2, label3, ServiceType2.NET_TELL, label1,
                                            ServiceType2.TELL_WORKSTATION, null, null, null, null, null, null, null);
                                } else {
                                    addRow(CableDetailActivity.this, pos, label2, label3, ServiceType2.NET_TELL, label1,
                                            ServiceType2.TELL_WORKSTATION, null, label2, label3, ServiceType2.TELL,
                                            carrier == Carrier.LG ? label1 : null,
                                            carrier == Carrier.LG ? ServiceType2.TELL_WORKSTATION : null, null);
                                }
                            }
                        }
                    });
                    optionsDialog.show(getSupportFragmentManager(), OptionsDialog.class.getSimpleName());
                } else if (v.getId() == R.id.addonSlotG) {
                    addRow(CableDetailActivity.this, 0, null, null, ServiceType2.NET, null, ServiceType2.WIFI, null,
                            null, null, null, null, null, null);
                } else if (v.getId() == R.id.addonSlotE) {
                    String trigger = "";
                    if (carrier != Carrier.Hello) {
                        trigger = "※ 셋톱박스는 대리점별로 재고가 상이할 수 있습니다. 재고 확인 후 상담바랍니다.";
                    }
                    if (carrier == Carrier.KT) {
                        trigger += "\n※ \"키즈랜드\" 상품 설명은 \"자료실\"을 확인해주세요.";
                    } else if (carrier == Carrier.LG) {
                        trigger += "\n※ \"아이들나라\" 상품 설명은 \"자료실\"을 확인해주세요.(UHD 계열의 셋톱만 가능)";
                    }
                    addRow(CableDetailActivity.this, 0, null, null, ServiceType2.TV, null, ServiceType2.SETTOP, trigger,
                            null, null, null, null, null, null);
                } else if (v.getId() == R.id.cellNumA) {
                    // SKB and Hello home service can only be joined through their customer
                    // centers, so no row is added.
                    if (carrier == Carrier.SKB) {
                        ToastUtil.show(getDialogContext(), "고객센터(106)를 통해서만 가입가능합니다.");
                    } else if (carrier == Carrier.Hello) {
                        ToastUtil.show(getDialogContext(), "고객센터(1855-1000)를 통해서만 가입 가능합니다.");
                    } else {
                        showConfirmDialog(CableDetailActivity.this, null, null);
                    }
                } else if (v.getId() == R.id.cellA) {
                    if (cableData.isInternetPhone()) {
                        addRow(CableDetailActivity.this, 0, null, null, ServiceType2.NET_TELL, null,
                                ServiceType2.TELL_WORKSTATION, null, null, null, null, null, null, null);
                    } else {
                        addRow(CableDetailActivity.this, 0, null, null, ServiceType2.NET_TELL, null,
                                ServiceType2.TELL_WORKSTATION, null, null, null, ServiceType2.TELL, null,
                                carrier == Carrier.LG ? ServiceType2.TELL_WORKSTATION : null, null);
                    }
                } else if (v.getId() == R.id.fragmentConfig) {
                    showCctvDialog(CableDetailActivity.this);
                }
            }
        };
        backButton.setOnClickListener(onClick);
        addContractButton.setOnClickListener(onClick);
        findViewById(R.id.addonSlotG).setOnClickListener(onClick);
        findViewById(R.id.addonSlotE).setOnClickListener(onClick);
        findViewById(R.id.cellNumA).setOnClickListener(onClick);
        findViewById(R.id.cellA).setOnClickListener(onClick);
        findViewById(R.id.fragmentConfig).setOnClickListener(onClick);
    }
}
