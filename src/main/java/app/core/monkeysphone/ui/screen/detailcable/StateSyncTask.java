/*
 * Re-checks a saved cable consultation against current product data, then loads it into
 * CableDetailActivity. run builds one slot tracker per product group and the cart items from the
 * saved addons, shows a progress dialog, and starts lookups for the bundle card info, each product
 * group, the addon chain and the discount card. Helper classes report back through the static
 * bridge methods at the end. validateAll is re-entered as lookups end: directly for empty ids and
 * at the end of the addon chain, otherwise through finishStep. Only when productsChecked and
 * profilesChecked are both set does finishIfReady post applyResult, which rebuilds the contract
 * and product lists and fills the screen on the UI thread.
 */
package app.core.monkeysphone.ui.screen.detailcable;

import subscriber.CablePriceProvider;
import subscriber.CableProduct;
import subscriber.ContractType;
import subscriber.DiscountMessages;
import subscriber.PlanInfo;

import app.consulting.BaseConnector;
import app.consulting.CategoryAction;
import app.consulting.ListAction;

import app.lifecycle.LifecycleLaunchers;

import telecom.Carrier;

import android.content.DialogInterface;

import app.util.DismissListener;
import app.util.ProgressDialog2;
import app.util.StringUtils;
import app.util.ToastUtil;

import app.plan.CableCart;
import app.plan.CableItem;
import app.plan.CartItem;
import app.plan.ConsultingData;
import app.plan.DiscountItem2;
import app.plan.IotProduct;
import app.plan.IotProductLine;
import app.plan.NumberInputDialog;
import app.plan.SavedCableData;
import app.plan.ServiceType2;
import app.plan.SubPackage;
import app.plan.UsageSummary;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;

import usage.UsageCounter;

/**
 * run does not reset the check flags, the change lists or the reported guard, so each check needs
 * its own instance.
 */
class StateSyncTask implements Runnable {
    /**
     * The saved snapshot being checked; its goods arrays drive the lookups, and its memo and
     * customer fields are written to the screen once the check applies.
     */
    final SavedCableData savedData;
    final CableDetailActivity activity;
    /**
     * changedItems and changedLabels collect, without duplicates, the names of product groups that
     * failed validation. profileMessages holds the notice texts shown in the promotion dialog.
     */
    ArrayList changedItems, changedLabels, profileLabels, profileMessages;
    final ProgressDialog2 progress;
    /**
     * productsChecked is set when every product group is valid or the product dialog is dismissed,
     * and profilesChecked the same way for promotions; finishIfReady needs both.
     */
    boolean productsChecked, profilesChecked;
    /**
     * One entry per addon slot, built in run from the saved addons; syncIndex nulls entries
     * without a code, and applyContract hands the array to the product.
     */
    CartItem[] cartItems;
    /**
     * Per-group slot trackers created in run. Each slot is marked empty when there is no saved
     * item, and validateAll reads isFinished, isValid and isPromotionValid across all of them;
     * carrierPackageSlots holds at most one slot.
     */
    NumberInputDialog carrierRateSlots, carrierPackageSlots, carrierTellerSlots, phoneSlots, tellSlots;
    NumberInputDialog cctvSlots, cctvTellerSlots, cctvAfterSlots;
    NumberInputDialog discountCardSlots, addonSlots;
    NumberInputDialog bundleSlots, internetSlots, wifiSlots, tvSlots, settopSlots;
    /**
     * Sized like the IoT fee and IoT terminal goods; updateLists drops entries still null, and
     * validateAll scans cableProducts for an IOT_PACKAGE line.
     */
    IotProductLine[] cableProducts;
    IotProduct[] iotProducts;

    StateSyncTask(CableDetailActivity activity, SavedCableData savedData) {
        this.activity = activity;
        this.savedData = savedData;
        changedItems = new ArrayList();
        changedLabels = new ArrayList();
        profileLabels = new ArrayList();
        profileMessages = new ArrayList();
        // The progress dialog is built against the shared dialog context here but only shown once
        // run starts.
        progress = new ProgressDialog2(CableDetailActivity.getDialogContext());
    }

    /**
     * Records only when changed is true; callers pass the negation of isPromotionValid. The label
     * goes to profileLabels, and the message, or the label when the message is empty, goes to
     * profileMessages; both lists skip duplicates.
     */
    private void addProfileChange(boolean changed, String label, String message) {
        if (changed) {
            if (!profileLabels.contains(label)) {
                profileLabels.add(label);
            }
            if (!StringUtils.isEmpty(message)) {
                label = message;
            }
            if (!profileMessages.contains(label)) {
                profileMessages.add(label);
            }
        }
    }

    /**
     * Records only when the flag is false: callers pass isValid(), so an invalid group is listed.
     * Because both lists skip duplicates, a repeated validateAll run adds nothing twice.
     */
    private void addChangedItem(boolean changed, String label) {
        if (!changed) {
            if (!changedItems.contains(label)) {
                changedItems.add(label);
            }
            if (!changedLabels.contains(label)) {
                changedLabels.add(label);
            }
        }
    }

    /**
     * First marks as empty every slot whose saved item is missing or unnamed, so groups with
     * nothing to look up can finish. The report block below runs only once, behind the reported
     * guard, even though the marking repeats on every call.
     */
    private void validateAll() {
        PlanInfo goodsPlanInfo = this.savedData.getPlanInfo();
        ConsultingData[] goodsNet = this.savedData.getNetGoods();
        ConsultingData[] goodsWifi = this.savedData.getWifiGoods();
        ConsultingData[] goodsTv = this.savedData.getTvGoods();
        ConsultingData[] goodsSettop = this.savedData.getSettopGoods();
        ConsultingData[] goodsIotFee = this.savedData.getIotFeeGoods();
        ConsultingData[] goodsIotTer = this.savedData.getIotTerGoods();
        ConsultingData[] goodsTell = this.savedData.getTellGoods();
        ConsultingData[] goodsTellter = this.savedData.getTellWorkstationGoods();
        ConsultingData[] goodsCctv = this.savedData.getCctvGoods();
        ConsultingData[] goodscctvter = this.savedData.getCctvTerGoods();
        ConsultingData[] goodscctvaffiliate = this.savedData.getCctvAffiliateGoods();
        UsageCounter usageCounter = this.savedData.getDiscountCard();
        int i = 0;
        while (i < bundleSlots.size()) {
            // The condition does not depend on i: with no plan info or no bundle name, every
            // bundle slot is marked empty together.
            if (goodsPlanInfo == null || StringUtils.isEmpty(goodsPlanInfo.getBundleName())) {
                bundleSlots.markEmpty(i);
            }
            i++;
        }
        i = 0;
        while (i < internetSlots.size()) {
            if (goodsNet[i] == null || StringUtils.isEmpty(goodsNet[i].getName())) {
                internetSlots.markEmpty(i);
            }
            i++;
        }
        i = 0;
        while (i < wifiSlots.size()) {
            if (goodsWifi[i] == null || StringUtils.isEmpty(goodsWifi[i].getName())) {
                wifiSlots.markEmpty(i);
            }
            i++;
        }
        i = 0;
        while (i < tvSlots.size()) {
            if (goodsTv[i] == null || StringUtils.isEmpty(goodsTv[i].getName())) {
                tvSlots.markEmpty(i);
            }
            i++;
        }
        i = 0;
        while (i < settopSlots.size()) {
            if (goodsSettop[i] == null || StringUtils.isEmpty(goodsSettop[i].getName())) {
                settopSlots.markEmpty(i);
            }
            i++;
        }
        i = 0;
        while (i < carrierRateSlots.size()) {
            if (goodsIotFee[i] == null || StringUtils.isEmpty(goodsIotFee[i].getName())) {
                // A missing IoT fee item also empties the single package slot, since there is no
                // package composition left to check for it.
                carrierRateSlots.markEmpty(i);
                carrierPackageSlots.markEmpty(0);
            }
            i++;
        }
        i = 0;
        while (i < carrierTellerSlots.size()) {
            if (goodsIotTer[i] == null || StringUtils.isEmpty(goodsIotTer[i].getName())) {
                carrierTellerSlots.markEmpty(i);
            }
            i++;
        }
        i = 0;
        while (i < phoneSlots.size()) {
            if (goodsTell[i] == null || StringUtils.isEmpty(goodsTell[i].getName())) {
                phoneSlots.markEmpty(i);
            }
            i++;
        }
        i = 0;
        while (i < tellSlots.size()) {
            if (goodsTellter[i] == null || StringUtils.isEmpty(goodsTellter[i].getName())) {
                tellSlots.markEmpty(i);
            }
            i++;
        }
        i = 0;
        while (i < cctvSlots.size()) {
            if (goodsCctv[i] == null || StringUtils.isEmpty(goodsCctv[i].getName())) {
                cctvSlots.markEmpty(i);
            }
            i++;
        }
        i = 0;
        while (i < cctvTellerSlots.size()) {
            if (goodscctvter[i] == null || StringUtils.isEmpty(goodscctvter[i].getName())) {
                cctvTellerSlots.markEmpty(i);
            }
            i++;
        }
        i = 0;
        while (i < cctvAfterSlots.size()) {
            if (goodscctvaffiliate[i] == null || StringUtils.isEmpty(goodscctvaffiliate[i].getName())) {
                cctvAfterSlots.markEmpty(i);
            }
            i++;
        }
        i = 0;
        while (i < discountCardSlots.size()) {
            // Like the bundle check, this does not depend on i: without a card code every discount
            // card slot is marked empty.
            if (usageCounter == null || StringUtils.isEmpty(usageCounter.getCardCode())) {
                discountCardSlots.markEmpty(i);
            }
            i++;
        }
        // Addons come from the current cable product when there is one, otherwise from the saved
        // addons; the loop follows that array's length, not the size of addonSlots.
        UsageSummary[] frames = this.savedData.getCableProduct() == null ? this.savedData.getSavedAddons() : this.savedData.getCableProduct().getAddons();
        i = 0;
        while (i < frames.length) {
            if (frames[i] == null || StringUtils.isEmpty(frames[i].getCode())) {
                addonSlots.markEmpty(i);
            }
            i++;
        }
        if (this.carrierRateSlots.isFinished(true)) {
            // Without an IoT package line there is no package composition to check
            boolean isPackage = false;
            int i3 = 0;
            while (i3 < this.cableProducts.length) {
                CableItem cableItem = this.cableProducts[i3];
                // isPackage stays true once any line matches; for lines {null, a non-package line}
                // it stays false and every package slot is emptied.
                if (isPackage || (cableItem != null && cableItem.getServiceType() == ServiceType2.IOT_PACKAGE)) {
                    isPackage = true;
                }
                i3++;
            }
            if (!isPackage) {
                i3 = 0;
                while (i3 < this.carrierPackageSlots.size()) {
                    this.carrierPackageSlots.markEmpty(i3);
                    i3++;
                }
            }
        }
        // Waits until every group reports finished, passing false for the package, discount card
        // and addon trackers and true for the others. reported is set before any dialog, so later
        // answers cannot open a second report.
        if (!reported && bundleSlots.isFinished(true) && internetSlots.isFinished(true) && wifiSlots.isFinished(true) && tvSlots.isFinished(true) && settopSlots.isFinished(true) && carrierRateSlots.isFinished(true) && carrierPackageSlots.isFinished(false) && carrierTellerSlots.isFinished(true) && phoneSlots.isFinished(true) && tellSlots.isFinished(true) && cctvSlots.isFinished(true) && cctvTellerSlots.isFinished(true) && cctvAfterSlots.isFinished(true) && discountCardSlots.isFinished(false) && addonSlots.isFinished(false)) {
            reported = true;
            boolean allValid;
            // Addon slots take part in finishing but not in this validity check.
            if (bundleSlots.isValid() && internetSlots.isValid() && wifiSlots.isValid() && tvSlots.isValid() && settopSlots.isValid() && carrierRateSlots.isValid() && carrierPackageSlots.isValid() && carrierTellerSlots.isValid() && phoneSlots.isValid() && tellSlots.isValid() && cctvSlots.isValid() && cctvTellerSlots.isValid() && cctvAfterSlots.isValid() && discountCardSlots.isValid()) {
                allValid = true;
            } else {
                allValid = false;
            }
            // The promotion check leaves out the package, discount card and addon trackers, and is
            // evaluated independently of product validity.
            boolean promotionsValid = bundleSlots.isPromotionValid() && internetSlots.isPromotionValid() && wifiSlots.isPromotionValid() && tvSlots.isPromotionValid() && settopSlots.isPromotionValid() && carrierRateSlots.isPromotionValid() && carrierTellerSlots.isPromotionValid() && phoneSlots.isPromotionValid() && tellSlots.isPromotionValid() && cctvSlots.isPromotionValid() && cctvTellerSlots.isPromotionValid() && cctvAfterSlots.isPromotionValid();
            if (allValid) {
                this.productsChecked = true;
                finishIfReady();
            } else {
                // Each call passes the group's isValid(); carrier-dependent labels are prefixed
                // with getServiceLabel for the activity's carrier.
                addChangedItem(bundleSlots.isValid(), "유선 결합 상품");
                addChangedItem(internetSlots.isValid(), "인터넷 상품");
                addChangedItem(wifiSlots.isValid(), "WiFi 상품");
                addChangedItem(tvSlots.isValid(), "TV 상품 일부");
                addChangedItem(settopSlots.isValid(), "셋톱박스 상품");
                addChangedItem(carrierRateSlots.isValid(), CableDetailActivity.getServiceLabel(this.activity.carrier) + " 요금제/패키지 상품 일부");
                addChangedItem(carrierPackageSlots.isValid(), CableDetailActivity.getServiceLabel(this.activity.carrier) + " 패키지 상품 구성");
                addChangedItem(carrierTellerSlots.isValid(), CableDetailActivity.getServiceLabel(this.activity.carrier) + " 단말기 상품");
                addChangedItem(phoneSlots.isValid(), "전화 상품");
                addChangedItem(tellSlots.isValid(), "단말기 상품");
                addChangedItem(cctvSlots.isValid(), "CCTV 상품");
                addChangedItem(cctvTellerSlots.isValid(), "CCTV 단말기 상품");
                addChangedItem(cctvAfterSlots.isValid(), "CCTV 제휴서비스 상품");
                addChangedItem(discountCardSlots.isValid(), "청구할인카드");
                // The dialog opens only when some label was collected. It is not cancelable, its
                // negative button has no action, and closing it sets productsChecked.
                if (changedItems.size() > 0) {
                    showConfirm(false, changedItems.toString() + "\n정보 변동 재컨설팅 요망", new String[]{"해당 상품은 더 이상 지원되지 않습니다."}, "확인", new ViewRefreshRunnable(this), "기존 저장 값 불러오기", null, new DismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            productsChecked = true;
                            finishIfReady();
                        }
                    });
                }
            }
            // With valid promotions the check finishes here, so the promotion dialog never opens.
            if (promotionsValid) {
                this.profilesChecked = true;
                finishIfReady();
                return;
            }
            // Each notice gets its group's slot count; tvSlots has 5 slots, so the TV notice gets
            // the partial suffix, while cctvSlots has 1 and its notice does not.
            addProfileChange(!bundleSlots.isPromotionValid(), "유선 결합 상품 프로모션", changeNotice(bundleSlots.size(), "유선 결합 상품 프로모션"));
            addProfileChange(!internetSlots.isPromotionValid(), "인터넷 상품 프로모션", changeNotice(internetSlots.size(), "인터넷 상품 프로모션"));
            addProfileChange(!wifiSlots.isPromotionValid(), "WiFi 상품 프로모션", changeNotice(wifiSlots.size(), "WiFi 상품 프로모션"));
            addProfileChange(!tvSlots.isPromotionValid(), "TV 상품 프로모션", changeNotice(tvSlots.size(), "TV상품 프로모션"));
            addProfileChange(!settopSlots.isPromotionValid(), "셋톱박스 상품 프로모션", changeNotice(settopSlots.size(), "셋톱박스 상품 프로모션"));
            addProfileChange(!carrierRateSlots.isPromotionValid(), CableDetailActivity.getServiceLabel(this.activity.carrier) + " 요금제/패키지 상품 프로모션", changeNotice(carrierRateSlots.size(), CableDetailActivity.getServiceLabel(this.activity.carrier) + " 요금제/패키지 상품 프로모션"));
            addProfileChange(!carrierTellerSlots.isPromotionValid(), CableDetailActivity.getServiceLabel(this.activity.carrier) + " 단말기 상품 프로모션", changeNotice(carrierTellerSlots.size(), CableDetailActivity.getServiceLabel(this.activity.carrier) + " 단말기 상품 프로모션"));
            addProfileChange(!phoneSlots.isPromotionValid(), "전화 상품 프로모션", changeNotice(phoneSlots.size(), "전화 상품 프로모션"));
            addProfileChange(!tellSlots.isPromotionValid(), "단말기 상품 프로모션", changeNotice(tellSlots.size(), "단말기 상품 프로모션"));
            addProfileChange(!cctvSlots.isPromotionValid(), "CCTV 상품 프로모션", changeNotice(cctvSlots.size(), "CCTV 상품 프로모션"));
            addProfileChange(!cctvTellerSlots.isPromotionValid(), "CCTV 단말기 상품 프로모션", changeNotice(cctvTellerSlots.size(), "CCTV 단말기 상품 프로모션"));
            // Cancelable, unlike the product dialog. The positive button has no runnable, the
            // negative one runs RestoreRunnable with the saved goods arrays, and closing the
            // dialog sets profilesChecked.
            showConfirm(true, "프로모션 정보 변동 재컨설팅 요망", (String[]) this.profileMessages.toArray(new String[this.profileMessages.size()]), "오늘 기준 값 불러오기", null, "기존 저장 값 불러오기", new RestoreRunnable(this, goodsNet, goodsWifi, goodsTv, goodsSettop, goodsIotFee, goodsIotTer, goodsTell, goodsTellter, goodsCctv, goodscctvter), new DismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    StateSyncTask.this.profilesChecked = true;
                    StateSyncTask.this.finishIfReady();
                }
            });
        }
    }

    /**
     * For size 1 and category "CCTV 상품 프로모션" the result is "※[CCTV 상품 프로모션]의 정보가 변경되었습니다.※". Any
     * size above 1 adds "중 일부" inside the brackets.
     */
    private String changeNotice(int size, String category) {
        StringBuilder sb = new StringBuilder();
        sb.append("※[");
        sb.append(category);
        sb.append(size > 1 ? "중 일부" : "");
        sb.append("]의 정보가 변경되었습니다.※");
        return sb.toString();
    }

    /**
     * Returns true when any of discount amount, card name or minimum usage differs; the amounts
     * are compared with != and the name with equals.
     */
    private boolean hasChanged(UsageCounter counter, UsageCounter src) {
        boolean amountChanged = counter.getDiscountAmount() != src.getDiscountAmount();
        boolean nameChanged = !counter.getCardName().equals(src.getCardName());
        boolean limitChanged = counter.getMinimumUsage() != src.getMinimumUsage();
        if (amountChanged || nameChanged || limitChanged) {
            return true;
        }
        return false;
    }

    /**
     * The contract is rebuilt before the product lists and both before refreshAll, so the refresh
     * sees merged data; the progress dialog closes only after that refresh. The KT footer is
     * refreshed only for unlocked data that has a footer.
     */
    private void applyResult(SavedCableData data) {
        applyContract();
        updateLists();
        this.activity.refreshAll();
        showLoading(false);
        if (this.activity.carrier == Carrier.KT && !this.activity.cableData.isLocked() && this.activity.cableData.hasFooter()) {
            CableDetailActivity.refreshFooter(this.activity);
        }
        this.activity.memoInput.setText(data.getMemo());
        this.activity.customerField.setText(data.getCustomerName());
        this.activity.customerPhoneField.setText(data.getCustomerPhone());
        this.activity.discountPriceText.setText(data.getDiscountPrice());
    }

    /**
     * Two passes. First, each product with a code gets a rebuilt sub-package set without null or
     * id-less entries; products without a code keep theirs. Second, every non-null product is
     * copied into fresh lists that replace those on cableData.
     */
    private void updateLists() {
        int i;
        for (i = 0; i < this.cableProducts.length; i++) {
            if (this.cableProducts[i] != null && !StringUtils.isEmpty(this.cableProducts[i].getCode())) {
                HashSet<SubPackage> packages = new HashSet<>();
                for (SubPackage subPackage : (HashSet<SubPackage>) this.cableProducts[i].getSubPackages()) {
                    if (subPackage != null && !StringUtils.isEmpty(subPackage.getId())) {
                        packages.add(subPackage);
                    }
                }
                this.cableProducts[i].setSubPackages(packages);
            }
        }
        for (i = 0; i < this.iotProducts.length; i++) {
            if (this.iotProducts[i] != null && !StringUtils.isEmpty(this.iotProducts[i].getCode())) {
                HashSet<SubPackage> packages = new HashSet<>();
                for (SubPackage subPackage : (HashSet<SubPackage>) this.iotProducts[i].getSubPackages()) {
                    if (subPackage != null && !StringUtils.isEmpty(subPackage.getId())) {
                        packages.add(subPackage);
                    }
                }
                this.iotProducts[i].setSubPackages(packages);
            }
        }
        ArrayList iotPackages = new ArrayList();
        ArrayList cablePackages = new ArrayList();
        for (i = 0; i < this.cableProducts.length; i++) {
            if (this.cableProducts[i] != null) {
                cablePackages.add(this.cableProducts[i]);
            }
        }
        this.activity.cableData.setIotProductLines(cablePackages);
        for (i = 0; i < this.iotProducts.length; i++) {
            if (this.iotProducts[i] != null) {
                iotPackages.add(this.iotProducts[i]);
            }
        }
        this.activity.cableData.setIotProducts(iotPackages);
    }

    /**
     * Waits for both checks, then posts applyResult to the UI thread; every call made after both
     * flags are set posts it again.
     */
    private void finishIfReady() {
        if (!this.productsChecked || !this.profilesChecked) {
            return;
        }
        this.activity.runOnUiThread(() -> StateSyncTask.this.applyResult(savedData));
    }

    private void applyContract() {
        CableProduct product = (CableProduct) this.savedData.getCableProduct();
        // The saved product is merged with the current selections only once addon and bundle slots
        // have finished; it is set on cableData below either way, even when null.
        if (product != null && addonSlots.isFinished(false) && bundleSlots.isFinished(false)) {
            DiscountMessages.selectBundle(savedData.getPlanInfo().getBundleName());
            // Plans and options are copied by index up to the shorter array: with 3 plans and 2
            // selected plans, plans 0 and 1 are replaced and plan 2 is kept.
            for (int i = 0; i < product.getPlans().length; i++) {
                if (i < activity.cableData.getSelectedPlans().length) {
                    product.setPlan(i, activity.cableData.getSelectedPlans()[i]);
                }
            }
            for (int i = 0; i < product.getOptions().length; i++) {
                if (i < activity.cableData.getSelectedOptions().length) {
                    product.setOption(i, activity.cableData.getSelectedOptions()[i]);
                }
            }

            product.setCartItems(cartItems);
            product.setProductDetail(savedData.getProductDetail());
        }
        activity.cableData.setCableProduct(product);
        if (activity.carrier == Carrier.KT) {
            // The KT pricing steps run only for products that implement CablePriceProvider.
            if (product != null && product instanceof CablePriceProvider) {
                // Cutoff: contracts saved before 2022-12-01 are checked item by item
                Calendar changeDate = Calendar.getInstance();
                changeDate.set(Calendar.YEAR, 2022);
                changeDate.set(Calendar.MONTH, Calendar.DECEMBER);
                changeDate.set(Calendar.DAY_OF_MONTH, 1);
                changeDate.set(Calendar.HOUR, 0);
                changeDate.set(Calendar.MINUTE, 0);
                changeDate.set(Calendar.SECOND, 0);
                // contractDate starts as the current time and keeps it when the saved date fails
                // to parse.
                Calendar contractDate = Calendar.getInstance();
                DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                try {
                    contractDate.setTime(dateFormat.parse(savedData.getSavedDate()));
                    // One day is added, so the comparison uses the day after the saved date.
                    contractDate.add(Calendar.DATE, 1);
                } catch (ParseException e) {

                }

                // Only for contracts dated before the cutoff, each cart item the product reports
                // as outdated is removed by its cart index.
                for (int i = 0; i < cartItems.length; i++) {
                    if (cartItems[i] != null && contractDate.before(changeDate)) {
                        if (((CablePriceProvider) product).isOutdated(cartItems[i])) {
                            ((CablePriceProvider) product).removeAddon(i);
                        }
                    }
                }


                // prev is read before resolveContractType(true) so a drop out of a premium type
                // can be detected.
                ContractType prev = product.getContractType();
                ContractType applied = ((CablePriceProvider) product).resolveContractType(true);
                String planName = activity.cableData.getContract().getPlanName();
                // A drop from the premium contribute or premium all type switches the name to the
                // total-discount name; a drop from premium flat rate switches it to the
                // flat-discount name.
                if (prev == ContractType.PREMIUM_CONTRIBUTE && applied != ContractType.PREMIUM_CONTRIBUTE) {
                    ToastUtil.show(CableDetailActivity.getDialogContext(), "요금제가 프리미엄 가족결합 조건에 충족되지 않아 총액결합할인으로 적용됩니다.");
                    planName = DiscountMessages.getTotalDiscountName();
                } else if (prev == ContractType.PREMIUM_ALL && applied != ContractType.PREMIUM_ALL) {
                    ToastUtil.show(CableDetailActivity.getDialogContext(), "요금제가 프리미엄 가족결합 조건에 충족되지 않아 총액결합할인으로 적용됩니다.");
                    planName = DiscountMessages.getTotalDiscountName();
                } else if (prev == ContractType.PREMIUM_FLAT_RATE && applied != ContractType.PREMIUM_FLAT_RATE) {
                    ToastUtil.show(CableDetailActivity.getDialogContext(), "요금제가 프리미엄 가족결합 조건에 충족되지 않아 정액결합할인으로 적용됩니다.");
                    planName = DiscountMessages.getFlatDiscountName();
                }
                // The fixed-plan test reads the contract's plan name before it is overwritten
                // below, and its name wins over any downgrade name.
                if (DiscountMessages.isFixedPlan(this.activity.cableData.getContract().getPlanName())) {
                    planName = DiscountMessages.getFixedPlanName();
                }
                activity.cableData.getSummary().setDiscountName(planName);
                activity.cableData.getContract().setPlanName(planName);
                activity.cableData.getContract().setContractType(applied);
                // Checked after the resolved type is stored; the toast is chosen by the earlier
                // non-premium type, and the plan name is left as set above.
                if (((CablePriceProvider) activity.cableData.getContract()).isPremiumUnmet()) {
                    if (prev == ContractType.CONTRIBUTE) {
                        ToastUtil.show(CableDetailActivity.getDialogContext(), "요금제가 프리미엄 가족결합 조건에 충족되지 않아 총액결합할인으로 적용됩니다.");
                    } else if (prev == ContractType.ALL) {
                        ToastUtil.show(CableDetailActivity.getDialogContext(), "요금제가 프리미엄 가족결합 조건에 충족되지 않아 총액결합할인으로 적용됩니다.");
                    } else if (prev == ContractType.FLAT_RATE) {
                        ToastUtil.show(CableDetailActivity.getDialogContext(), "요금제가 프리미엄 가족결합 조건에 충족되지 않아 정액결합할인으로 적용됩니다.");
                    }
                }

            }
        }
    }

    /**
     * Posted to the UI thread so it can be called from lookup callbacks as well as from run.
     */
    private void showLoading(final boolean loading) {
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (loading) {
                    progress.show();
                } else {
                    progress.dismiss();
                }
            }
        });
    }

    /**
     * Also posted to the UI thread; DialogRunnable receives this task so its buttons and dismissal
     * can reach back through the bridge methods.
     */
    private void showConfirm(final boolean cancelable, final String title, final String[] items, final String positiveText, final Runnable positiveAction, final String negativeText, final Runnable negativeAction, final DismissListener listener) {
        this.activity.runOnUiThread(new DialogRunnable(this, title, items, positiveText, positiveAction, cancelable, negativeText, negativeAction, listener));
    }

    /**
     * An empty id means there is nothing to look up, so the check re-runs at once. Otherwise
     * ProductSyncTask is given the service type twice, the slot index and the discount item, plus
     * the carrier key, product id and SOHO flag as Y or N.
     */
    private void syncItem(ServiceType2 subtype, String id, DiscountItem2 goods, final int index) {
        if (StringUtils.isEmpty(id)) {
            validateAll();
        } else {
            BaseConnector connector = new ProductSyncTask(this, CableDetailActivity.getDialogContext(), CategoryAction.CategoryType.VIEW, subtype, subtype, index, goods);
            connector.putParam("tk_idx", Carrier.getCarrierKey(this.activity.carrier, null));
            connector.putParam("cd_idx", id);
            connector.putParam("cd_isSOHO", this.activity.cableData.isSoho() ? "Y" : "N");
            connector.setRefreshing(false, false);
        }
    }

    private void syncGroup(ServiceType2 subtype, ConsultingData[] goods) {
        if (goods != null) {
            for (int i = 0; i < goods.length; i++) {
                try {
                    // Picks each entry's service type: TELL and NET_TELL from the tell types,
                    // TELL_WORKSTATION and CPG from the workstation types, groups with subtypes or
                    // variants from those arrays, and any other group uses its own type. An
                    // exception, such as a null entry or a shorter type array, skips that entry
                    // and the loop continues.
                    syncItem((subtype == ServiceType2.TELL || subtype == ServiceType2.NET_TELL) ? this.savedData.getTellTypes()[i] : (subtype == ServiceType2.TELL_WORKSTATION || subtype == ServiceType2.CPG) ? this.savedData.getWorkstationTypes()[i] : ServiceType2.hasSubtypes(subtype) ? this.savedData.getSubtypes()[i] : ServiceType2.hasVariants(subtype) ? this.savedData.getVariants()[i] : subtype, goods[i].getId(), goods[i].getDiscountItem(), i);
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Without a bundle date the bundle slot is emptied and the check re-runs; otherwise
     * CardInfoLoader is started with the carrier and that date.
     */
    private void syncCardInfo(String bundleDate) {
        if (StringUtils.isEmpty(bundleDate)) {
            this.bundleSlots.markEmpty(0);
            validateAll();
        } else {
            new CardInfoLoader(this, CableDetailActivity.getDialogContext(), this.activity.carrier, false, ListAction.ListViewMode.LIST, bundleDate).setRefreshing(false, false);
        }
    }

    /**
     * Walks the addon slots one at a time. An empty slot clears the activity's product at that
     * index when in range and nulls the cart item when a cable product exists, then moves on,
     * re-running the check at the last index. With count 3 and only slot 2 coded, the walk goes 0,
     * 1, 2 and loads slot 2's addon.
     */
    private void syncIndex(final int startIndex, final int count) {
        if (this.cartItems[startIndex] == null || StringUtils.isEmpty(this.cartItems[startIndex].getCode())) {
            if (startIndex < this.activity.products.length) {
                this.activity.products[startIndex] = null;
            }
            if (this.savedData.getCableProduct() != null) {
                cartItems[startIndex] = null;
            }
            if (startIndex == count - 1) {
                validateAll();
            } else {
                syncIndex(startIndex + 1, count);
            }
            return;
        }
        // The flag is true when the saved addon name contains "맞춤형" or "선택형"; ProductCallback
        // carries startIndex and count so the walk can continue after the load.
        CableDetailActivity.loadAddon(this.activity, cartItems[startIndex].getCode(), (this.savedData.getSavedAddons()[startIndex].getName().contains("맞춤형") || this.savedData.getSavedAddons()[startIndex].getName().contains("선택형")), new ProductCallback(this, startIndex, count), true, false);
    }

    @Override
    public void run() {
        // The progress dialog can be cancelled while lookups are running.
        this.progress.setCancelable(true);
        this.bundleSlots = new NumberInputDialog();
        // Slot counts: internet and WiFi use CableCart.MAX_LINES, TV and set-top 5, phone and
        // terminal 3, CCTV and CCTV affiliate 1, and the CCTV terminal, IoT fee and IoT terminal
        // trackers follow their saved goods arrays, 0 when absent.
        this.internetSlots = new NumberInputDialog(CableCart.MAX_LINES);
        this.wifiSlots = new NumberInputDialog(CableCart.MAX_LINES);
        this.tvSlots = new NumberInputDialog(5);
        this.settopSlots = new NumberInputDialog(5);
        this.phoneSlots = new NumberInputDialog(3);
        this.tellSlots = new NumberInputDialog(3);
        this.cctvSlots = new NumberInputDialog(1);
        this.cctvTellerSlots = new NumberInputDialog(this.savedData.getCctvTerGoods() == null ? 0 : this.savedData.getCctvTerGoods().length);
        this.cctvAfterSlots = new NumberInputDialog(1);
        this.carrierRateSlots = new NumberInputDialog(this.savedData.getIotFeeGoods() == null ? 0 : this.savedData.getIotFeeGoods().length);
        // The package tracker has one slot only when there is at least one IoT fee slot.
        this.carrierPackageSlots = new NumberInputDialog(this.carrierRateSlots.size() == 0 ? 0 : 1);
        this.carrierTellerSlots = new NumberInputDialog(this.savedData.getIotTerGoods() == null ? 0 : this.savedData.getIotTerGoods().length);
        this.cableProducts = new IotProductLine[(this.savedData.getIotFeeGoods() == null ? 0 : this.savedData.getIotFeeGoods().length)];
        this.iotProducts = new IotProduct[(this.savedData.getIotTerGoods() == null ? 0 : this.savedData.getIotTerGoods().length)];
        this.discountCardSlots = new NumberInputDialog();
        // Discount card slots start valid; the card's check (or validateAll, without a card) marks
        // them done.
        for (int i = 0; i < this.discountCardSlots.size(); i++) {
            this.discountCardSlots.markDone(i);
        }
        if (this.savedData.getCableProduct() == null) {
            // Addon slot count: with 4 activity products and a cable product holding 6 addons,
            // there are 6 slots.
            this.addonSlots = new NumberInputDialog(this.activity.products.length);
        } else {
            this.addonSlots = new NumberInputDialog(Math.max(this.activity.products.length, this.savedData.getCableProduct().getAddonCount()));
        }
        // All addon slots start done, so slots without an item need no answer to finish.
        for (int i = 0; i < this.addonSlots.size(); i++) {
            this.addonSlots.markDone(i);
        }
        this.cartItems = new CartItem[this.addonSlots.size()];
        for (int i = 0; i < this.addonSlots.size(); i++) {
            // A cart item is created only for entries with a code; the rest stay null and are
            // skipped by syncIndex.
            UsageSummary product = this.savedData.getCableProduct() == null ? this.savedData.getSavedAddons()[i] : this.savedData.getCableProduct().getAddon(i);
            if (!(product == null || StringUtils.isEmpty(product.getCode()))) {
                this.cartItems[i] = new CartItem(product);
            }
        }
        // Loading is shown before any lookup starts; the order is bundle card info, the product
        // groups, the addon walk, then the discount card.
        showLoading(true);
        syncCardInfo(this.savedData.getPlanInfo().getBundleDate());
        syncGroup(ServiceType2.NET, this.savedData.getNetGoods());
        syncGroup(ServiceType2.WIFI, this.savedData.getWifiGoods());
        syncGroup(ServiceType2.TV, this.savedData.getTvGoods());
        syncGroup(ServiceType2.SETTOP, this.savedData.getSettopGoods());
        syncGroup(ServiceType2.TELL, this.savedData.getTellGoods());
        syncGroup(ServiceType2.TELL_WORKSTATION, this.savedData.getTellWorkstationGoods());
        syncGroup(ServiceType2.IOT_FEE, this.savedData.getIotFeeGoods());
        syncGroup(ServiceType2.IOT_TER, this.savedData.getIotTerGoods());
        syncGroup(ServiceType2.CCTV, this.savedData.getCctvGoods());
        syncGroup(ServiceType2.CCTV_TER, this.savedData.getCctvTerGoods());
        syncGroup(ServiceType2.CCTV_AFFILIATE, this.savedData.getCctvAffiliateGoods());
        syncIndex(0, this.addonSlots.size());
        // With no card code the check re-runs at once. Otherwise the card is put on cableData,
        // loaded through the view model, and its result is observed by CardChangeHandler for the
        // activity's lifecycle.
        if (this.savedData.getDiscountCard() == null || StringUtils.isEmpty(this.savedData.getDiscountCard().getCardCode())) {
            validateAll();
            return;
        }
        this.activity.cableData.setDiscountCard(this.savedData.getDiscountCard());
        CableDetailActivity.getViewModel(this.activity).loadCard(this.savedData.getDiscountCard().getCardCode());
        CableDetailActivity detailActivity = this.activity;
        LifecycleLaunchers.observe(detailActivity, CableDetailActivity.getViewModel(detailActivity).getCardData(), new CardChangeHandler(this));
    }

    // The helper classes' names for the steps above: every lookup that answers re-runs the check,
    // a card's terms are compared with hasChanged, messages go through showConfirm, the addon
    // chain continues with syncIndex, and a closed dialog lets a finished check apply.

    /** Set once a dialog of this check or its progress dialog has been closed. */
    boolean dismissed;

    /** Set once every group has finished and the result has been reported: later answers change nothing. */
    private boolean reported;

    /**
     * Re-runs validateAll; slot marking repeats each time, but the report is made only once.
     */
    static void finishStep(StateSyncTask task) {
        task.validateAll();
    }

    static void checkCompleted(StateSyncTask task) {
        finishStep(task);
    }

    /**
     * Lets a handler compare a loaded card with the saved one through hasChanged.
     */
    static boolean checkCardChange(StateSyncTask task, UsageCounter counter, UsageCounter src) {
        return task.hasChanged(counter, src);
    }

    /**
     * Forwards to showConfirm, so the dialog is still posted to the UI thread.
     */
    static void showMessageDialog(StateSyncTask task, boolean cancelable, String title, String[] items, String positiveText, Runnable positiveAction, String negativeText, Runnable negativeAction, DismissListener listener) {
        task.showConfirm(cancelable, title, items, positiveText, positiveAction, negativeText, negativeAction, listener);
    }

    /**
     * Continues the addon walk at the given index.
     */
    static void syncNext(StateSyncTask task, int startIndex, int count) {
        task.syncIndex(startIndex, count);
    }

    /**
     * Does nothing until both the product and promotion checks are marked done.
     */
    static void resumeSync(StateSyncTask task) {
        task.finishIfReady();
    }

    /**
     * Same path as resumeSync, taken when a check dialog is closed.
     */
    static void notifyDismissed(StateSyncTask task) {
        resumeSync(task);
    }

    /**
     * Same path as resumeSync, taken when the progress dialog is closed.
     */
    static void onProgressDismissed(StateSyncTask task) {
        resumeSync(task);
    }
}
