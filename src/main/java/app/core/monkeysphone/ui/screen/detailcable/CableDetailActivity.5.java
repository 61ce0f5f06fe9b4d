package app.core.monkeysphone.ui.screen.detailcable;

import telecom.Carrier;
import telecom.ProductFilter;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import discount.CablePriceProvider;
import subscriber.CableProduct;
import discount.ConnectionType;
import subscriber.DiscountMessages;
import discount.DiscountOrder;
import app.plan.Addon;
import app.plan.CableCart;
import app.plan.CableItem;
import app.plan.CartItem;
import app.plan.CostRule;
import app.plan.ServiceItem;
import app.plan.ServiceType2;
import usage.UsageCounter;
import app.core.monkeysphone.ui.screen.detailcable.ActivityCallbacks;
import app.util.StringUtils;
import java.util.ArrayList;

public class CableDetailActivity extends CableDetailBaseActivity implements ActivityCallbacks {
    RelativeLayout rightPanel;
    /**
     * The before rows serve the unbundled panel and the after rows serve the result page.
     * updatePriceSummary picks one set per call.
     */
    CostRule beforeDiscountRow;
    CostRule beforeNetRow;
    CostRule beforeWifiRow;
    CostRule beforeTvRow;
    CostRule beforeSettopRow;
    CostRule beforeAddonARow;
    CostRule beforeAddonBRow;
    CostRule beforeAddonCRow;
    CostRule beforeAddonDRow;
    CostRule beforeAddonERow;
    CostRule afterDiscountRow;
    CostRule afterNetRow;
    CostRule afterWifiRow;
    Carrier carrier;
    CostRule afterTvRow;
    CostRule afterSettopRow;
    CostRule afterAddonARow;
    CartItem[] cartItems;
    CostRule afterAddonBRow;
    CostRule afterAddonCRow;
    CostRule afterAddonDRow;
    CostRule afterAddonERow;
    CostRule beforeIotProductRow;
    CostRule beforeIotFeeMinRow;
    CostRule beforeIotFeeMaxRow;
    CostRule beforeIotTerMinRow;
    CostRule beforeIotTerMaxRow;
    CostRule afterIotProductRow;
    CostRule afterIotFeeMinRow;
    View headerView;
    CostRule afterIotFeeMaxRow;
    CostRule afterIotTerMinRow;
    CostRule afterIotTerMaxRow;
    boolean hasInternet;
    View footerView;
    boolean hasTv;
    boolean hasDaepyo;
    LinearLayout detailLayout;
    boolean hasGiga;
    ImageView arrowImage;
    View emptyView;
    CableCart cableData;
    View dividerView;
    /**
     * These hold per-line list prices. The charge arrays below hold the same lines after
     * discounts. Both are reallocated on every full summary.
     */
    int[] netPrices;
    int[] wifiPrices;
    int[] tvPrices;
    int[] settopPrices;
    int[] tellPrices;
    int[] tellWorkPrices;
    int[] iotPackagePrices;
    int[] iotFeePrices;
    int[] iotFeeCombinedPrices;
    int[] iotTerPrices;
    int[] iotTerCombinedPrices;
    int[] cctvPrices;
    int[] netCharges;
    int[] wifiCharges;
    int[] tvCharges;
    int[] settopCharges;
    int[] tellCharges;
    int[] tellWorkCharges;
    int[] iotPackageCharges;
    int[] iotFeeCharges;
    int[] iotFeeCombinedCharges;
    int[] iotTerCharges;
    int[] iotTerCombinedCharges;
    int[] cctvCharges;
    int[] cctvTerCharges;
    /**
     * This is a list of per-line lists of Addon rows, indexed like cartItems.
     */
    ArrayList lineDiscounts;
    ArrayList netDiscounts;
    ArrayList wifiDiscounts;
    ArrayList tvDiscounts;
    ArrayList settopDiscounts;
    ArrayList tellDiscounts;
    ArrayList tellWorkDiscounts;
    ArrayList iotPackageDiscounts;
    ArrayList iotFeeDiscounts;
    ArrayList iotTerDiscounts;
    ArrayList cctvDiscounts;
    ArrayList cctvTerDiscounts;

    /**
     * Fills one summary panel. On the result page it uses the after-bundle rows and applies plan
     * discounts; otherwise it uses the before-bundle rows. Rows are labelled and reset first, then
     * charges and discounts are computed per category. Last, the total is set, along with the
     * tenure hint where it applies.
     */
    private void updatePriceSummary(ViewGroup summaryView) {
        UsageCounter usage = cableData.usageCounter();
        TextView totalView = (TextView) summaryView.findViewById(2131299245);

        // The panel id alone picks between the after rows and the before rows, and decides whether
        // bundle discounts are applied.
        boolean isResultPage = summaryView.getId() == 2131298157;

        int maxR = 0;
        int minR = 0;
        int R2 = 0;

        // These are sums of item prices split by kind: package, combined and other. An item whose
        // calls throw is skipped and adds nothing.
        for (int l = 0; l < cableData.productItems().size(); l++) {
            ServiceItem m = (ServiceItem) cableData.productItems().get(l);

            try {
                if (m.getType() == ServiceType2.IOT_PACKAGE) {
                    R2 += m.getPrice();
                } else if (m.isCombined()) {
                    maxR += m.getPrice();
                } else {
                    minR += m.getPrice();
                }
            }
            catch (Exception e) {

            }
        }

        int noneCnt = 0;
        int someCnt = 0;

        // Combined IoT items add to noneCnt and others to someCnt. Throwing items are skipped.
        for (int s = 0; s < cableData.iotProductItems().size(); s++) {
            ServiceItem t = (ServiceItem) cableData.iotProductItems().get(s);

            try {
                if (t.isCombined()) {
                    noneCnt += t.getPrice();
                } else {
                    someCnt += t.getPrice();
                }
            }
            catch (Exception e) {

            }
        }

        // rows of the bundled view on the result page, else rows of the unbundled view
        CostRule netItem = isResultPage ? afterNetRow : beforeNetRow;
        CostRule wifiItem = isResultPage ? afterWifiRow : beforeWifiRow;
        CostRule tvItem = isResultPage ? afterTvRow : beforeTvRow;
        CostRule settopItem = isResultPage ? afterSettopRow : beforeSettopRow;
        CostRule addonAItem = isResultPage ? afterAddonARow : beforeAddonARow;

        // The settop row keeps its exact price under carrier and service conditions close to those
        // that skip the total rounding further down.
        settopItem.setKeepExactPrice(
                carrier == Carrier.LG ||
                        (carrier == Carrier.KT && cableData.containsService("지니") && cableData.containsService("탭3"))
        );

        CostRule iotProductItem = isResultPage ? afterIotProductRow : beforeIotProductRow;
        CostRule iotFeeMinItem = isResultPage ? afterIotFeeMinRow : beforeIotFeeMinRow;
        CostRule iotFeeMaxItem = isResultPage ? afterIotFeeMaxRow : beforeIotFeeMaxRow;
        CostRule iotTerMinItem = isResultPage ? afterIotTerMinRow : beforeIotTerMinRow;
        CostRule iotTerMaxItem = isResultPage ? afterIotTerMaxRow : beforeIotTerMaxRow;

        CostRule addonBItem = isResultPage ? afterAddonBRow : beforeAddonBRow;
        CostRule addonCItem = isResultPage ? afterAddonCRow : beforeAddonCRow;
        CostRule addonDItem = isResultPage ? afterAddonDRow : beforeAddonDRow;
        CostRule addonEItem = isResultPage ? afterAddonERow : beforeAddonERow;
        CostRule discountItem = isResultPage ? afterDiscountRow : beforeDiscountRow;

        setItemLabel(netItem, cableData.netCount(), ServiceType2.NET);
        setItemLabel(wifiItem, cableData.wifiCount(), ServiceType2.WIFI);
        setItemLabel(tvItem, cableData.tvCount(), ServiceType2.TV);
        setItemLabel(settopItem, cableData.settopCount(), ServiceType2.SETTOP);
        setItemLabel(addonBItem, cableData.tellCount(), ServiceType2.TELL);
        setItemLabel(addonCItem, cableData.tellWorkCount(), ServiceType2.TELL_WORKSTATION);

        // Both CCTV rows get the same flag. It is true with more than one CCTV terminal or any
        // extra CCTV.
        boolean cctvSharedWhite = cableData.cctvTerCount() > 1 || cableData.hasExtraCctv();

        setItemLabelDetailed(
                addonDItem,
                cableData.cctvCount(),
                ServiceType2.CCTV,
                false,
                cctvSharedWhite
        );

        setItemLabelDetailed(
                addonEItem,
                cableData.cctvTerCount(),
                ServiceType2.CCTV_TER,
                false,
                cctvSharedWhite
        );

        boolean iotGroup = cableData.iotCount() > 0;

        setItemLabelDetailed(
                iotProductItem,
                R2,
                ServiceType2.IOT_PACKAGE,
                false,
                iotGroup
        );

        setItemLabelDetailed(
                iotFeeMinItem,
                minR,
                ServiceType2.IOT_FEE,
                false,
                iotGroup
        );

        setItemLabelDetailed(
                iotFeeMaxItem,
                maxR,
                ServiceType2.IOT_FEE,
                true,
                iotGroup
        );

        setItemLabelDetailed(
                iotTerMinItem,
                someCnt,
                ServiceType2.IOT_TER,
                false,
                iotGroup
        );

        setItemLabelDetailed(
                iotTerMaxItem,
                noneCnt,
                ServiceType2.IOT_TER,
                true,
                iotGroup
        );

        netItem.reset();
        wifiItem.reset();
        tvItem.reset();
        settopItem.reset();
        addonAItem.reset();
        iotProductItem.reset();
        iotFeeMinItem.reset();
        iotFeeMaxItem.reset();
        iotTerMinItem.reset();
        iotTerMaxItem.reset();
        addonBItem.reset();
        addonCItem.reset();
        discountItem.reset();
        addonDItem.reset();
        addonEItem.reset();

        // Full pricing runs when a current plan exists, or for any view other than the right
        // panel. Only the right panel without a plan reaches the zeroed branch at the end.
        if (cableData.hasCurrentPlan() || summaryView.getId() != rightPanel.getId()) {

            // The discount lists are fields that are refilled on every call. They are cleared
            // first so rows from an earlier call do not add up.
            for (ArrayList options2 : (ArrayList<ArrayList>) lineDiscounts) {
                options2.clear();
            }

            netDiscounts.clear();
            wifiDiscounts.clear();
            tvDiscounts.clear();
            settopDiscounts.clear();
            iotPackageDiscounts.clear();
            iotFeeDiscounts.clear();
            iotTerDiscounts.clear();
            tellDiscounts.clear();
            tellWorkDiscounts.clear();
            cctvDiscounts.clear();
            cctvTerDiscounts.clear();

            // The price and charge arrays are replaced with zero-filled ones before
            // loadCableLists() runs, so nothing carries over from the previous summary.
            netPrices = new int[CableCart.MAX_COUNT];
            wifiPrices = new int[CableCart.MAX_COUNT];
            tvPrices = new int[5];
            settopPrices = new int[5];
            tellPrices = new int[3];
            tellWorkPrices = new int[3];
            iotPackagePrices = new int[R2];
            iotFeePrices = new int[minR];
            iotFeeCombinedPrices = new int[maxR];
            iotTerPrices = new int[someCnt];
            iotTerCombinedPrices = new int[noneCnt];
            cctvPrices = new int[1];
            netCharges = new int[CableCart.MAX_COUNT];
            wifiCharges = new int[CableCart.MAX_COUNT];
            tvCharges = new int[5];
            settopCharges = new int[5];
            tellCharges = new int[3];
            tellWorkCharges = new int[3];
            iotPackageCharges = null;
            iotFeeCharges = null;
            iotFeeCombinedCharges = null;
            iotTerCharges = null;
            iotTerCombinedCharges = null;
            cctvCharges = new int[1];

            // With no current plan, the plan count is taken with an empty plan name.
            int lineCount = StringUtils.countPlans(carrier, cableData.hasCurrentPlan() ? cableData.selectedPlan().getName() : "", cartItems, true);

            loadCableLists();

            if (isResultPage) {
                String planName = cableData.selectedPlan().getDisplayName(false);

                DiscountMessages.log(planName);

                if (cableData.getPriceProvider() != null) {
                    if (planName.contains("가족무한사랑")) {
                        planName = "가족무한사랑";
                    } else if (planName.contains("프로모션") && planName.contains("5G")) {
                        planName = planName.replace(" 프로모션", "");
                    }

                    // The name is cut at the first "(" unless "(" is its first character. "Plan
                    // (24)" becomes "Plan ", and "(24)" is kept as is.
                    String base = ((planName).contains("(") && (planName).indexOf("(") != 0 && (planName).contains("(")) ?
                            planName.substring(0, planName.indexOf("(")) :
                            planName;

                    int[] counts;

                    if (cableData.getPriceProvider() instanceof CablePriceProvider) {
                        counts = ((CablePriceProvider) cableData.getPriceProvider()).getCountsDetailed(false);
                    }
                    else {
                        if (cableData.getPriceProvider() instanceof DiscountOrder) {
                            counts = ((DiscountOrder) cableData.getPriceProvider()).getCounts();
                        } else {
                            counts = cableData.getPriceProvider().getCounts(cartItems.length);
                        }
                    }

                    // Every provider that reaches this point must also be a CableProduct. Any
                    // other provider makes the cast throw ClassCastException.
                    int[] fees = (((CableProduct) cableData.getPriceProvider()).getCounts());

                    // A count is attached to line i only when it is non-zero and lineDiscounts has
                    // an entry i. Surplus counts are ignored.
                    for (int i = 0; i < counts.length; i++) {
                        if (counts[i] != 0 && lineDiscounts.size() > i) {
                            ((ArrayList) lineDiscounts.get(i)).add(new Addon(base, counts[i], true, true));
                        }
                    }

                    // Fees beyond netCharges.length are ignored. Each charge is floored at 0
                    // before its discount row is built.
                    for (int i = 0; i < fees.length; i++) {
                        if (i < netCharges.length) {
                            netCharges[i] = Math.max(0, netCharges[i] - fees[i]);

                            if (carrier == Carrier.KT &&
                                    cableData.getPriceProvider() != null &&
                                    DiscountMessages.isKtGroupPlan(cableData.getPriceProvider().getName()) &&
                                    i == 0) {
                                String cur = base.replace("가족결합", "\n가족결합");
                                int cnt2 = ((CablePriceProvider) cableData.getPriceProvider()).getDiscountCount();

                                if (((CablePriceProvider) cableData.getPriceProvider()).isFamilyBundle()) {
                                    applyFamilyBundlePrices(netDiscounts, ServiceType2.NET, i, cur, cnt2, true, true);
                                } else {
                                    String desc = DiscountMessages.formatLabel(cableData.getPriceProvider().getDescription());

                                    // Without a family bundle, the description row carries the fee
                                    // minus cnt2, capped at the reduced charge. cnt2 is shown as
                                    // its own row, and only when a net plan exists and
                                    // netDiscounts is not empty.
                                    applyFamilyBundlePrices(netDiscounts, ServiceType2.NET, i, desc, Math.min(netCharges[i], fees[i] - cnt2), true, true);

                                    if (cableData.hasNetPlan() && !netDiscounts.isEmpty() && cnt2 > 0) {
                                        ((ArrayList) netDiscounts.get(i)).add(new Addon(cur, cnt2, true, true));
                                    }
                                }
                            } else {
                                applyFamilyBundlePrices(netDiscounts, ServiceType2.NET, i, base, Math.min(netCharges[i], fees[i]),
                                        true, true);
                            }
                        }
                    }

                    if (cableData.getPriceProvider() instanceof CablePriceProvider) {
                        if (Carrier.isSkGroup(carrier) && cableData.planName(0, false).contains("광랜") && !cableData.isLocked(0) && lineCount > 3) {
                            CableItem cableItem2 = cableData.getCableItem(1);

                            if (cableItem2 != null && !StringUtils.isEmpty(cableItem2.getCode()) && cableItem2.getFullName(true).contains("광랜") && !cableItem2.getOptionName().contains("패밀리")) {
                                netCharges[1] = Math.max(0, netCharges[1] - 10000);

                                applyFamilyBundlePrices(netDiscounts, ServiceType2.NET, 1, base, Math.min(netCharges[1], 10000), true, true);
                            }
                        }
                    }
                } else {
                    // These locals hold the working charges for the first two net lines and the
                    // first tell line. Below, the gap between each list price and its working
                    // charge is recorded as a discount row, and only then are the charges written
                    // back. Writing them back earlier would make every recorded gap zero. This
                    // branch also assumes netCharges has at least two entries.
                    int firstNetCharge = netCharges[0];
                    int secondNetCharge = netCharges[1];
                    int tellCharge = tellCharges[0];

                    if (Carrier.isSkGroup(carrier)) {
                        if (planName.contains("한가족") && planName.contains("할인")) {
                            if (cableData.hasNetPlan() && cableData.getCableItem(0).getProductName().contains("광랜")) {
                                for (int lineIndex = 0; lineIndex < lineCount; lineIndex++) {
                                    if (hasPriceInRangeOrExact(1, 47000, 62000, 44546)) {
                                        firstNetCharge = Math.max(0, netCharges[0] - 8000);

                                        break;
                                    }
                                }
                            }
                        } else if (planName.contains("온") && planName.contains("가족") && planName.contains("무료")) {
                            if (cableData.hasAddonB() && cableData.getPlanItem(0).getProductName().contains("250") &&
                                    !cableData.isLocked(0) && cableData.hasCurrentPlan() &&
                                    ((!cableData.hasNetPlan()) ?
                                            lineCount >= 2 :

                                            lineCount >= 4 && cableData.getCableItem(0).getProductName().contains("광랜") && cableData.getConnectionType() != ConnectionType.INTERNET)) {
                                tellCharge = 0;
                            }

                            if (cableData.planName(0, false).contains("광랜") && !cableData.isLocked(0)) {
                                if (lineCount >= 3) {
                                    firstNetCharge -= 20000;
                                    if (lineCount >= 4 && cableData.planName(1, false).contains("광랜") && !cableData.isLocked(1) && cableData.getConnectionType() != ConnectionType.PHONE) {
                                        secondNetCharge -= 10000;
                                    }
                                } else if (lineCount == 2) {
                                    if (hasPriceInRangeOrExact(1, 59000, 75000, 62728)) {
                                        firstNetCharge -= 20000;
                                    } else {
                                        firstNetCharge -= 10000;
                                    }
                                }
                            } else if (!cableData.planName(0, true).contains("기가")
                                    && !cableData.planName(0, true).contains("GIGA")
                                    || !cableData.planName(0, false).contains("라이트")) {
                                if (cableData.planName(0, true).contains("기가") || cableData.planName(0, true).contains("GIGA")) {
                                    if (lineCount == 5) {
                                        firstNetCharge -= 35000;
                                    } else if (lineCount == 4) {
                                        firstNetCharge -= 30000;
                                    } else if (lineCount == 3) {
                                        firstNetCharge -= 25000;
                                    } else if (lineCount == 2) {
                                        firstNetCharge -= 15000;
                                    }
                                }
                            } else if (lineCount < 4) {
                                if (lineCount == 3) {
                                    firstNetCharge -= 25000;
                                } else if (lineCount == 2) {
                                    firstNetCharge -= 15000;
                                }
                            } else {
                                firstNetCharge -= 30000;
                            }
                        } else if (planName.contains("온") && planName.contains("가족") && planName.contains("프리")) {
                            if (lineCount > 0 && cableData.hasNetPlan()) {
                                // Names with the token start from 3000 and others from 7000. Each
                                // extra line adds 1000, counting at most cartItems.length lines.
                                // Without the token and with three lines and five cart slots: 7000
                                // + 2 * 1000 = 9000.
                                int o = (!cableData.planName(0, true).contains("광랜")) ? 7000 : 3000;

                                o += (Math.min(lineCount, cartItems.length) - 1) * 1000;

                                firstNetCharge = Math.max(0, netCharges[0] - o);

                                if (!cableData.isLocked(0)) {
                                    ((ArrayList) lineDiscounts.get(findProductIndex(planName))).add(new Addon(planName, 3000, true, true));
                                }
                            }
                        } else if (planName.contains("온") && planName.contains("가족") && planName.contains("할인")) {
                            // f stays 0 for "10년" and "20년" names. It is 0.05 for "30년" with "미만"
                            // and 0.1 for "30년" with "이상". The result is truncated, so 33000 at
                            // 0.1 becomes 29700.
                            float f = 0.0F;

                            if (lineCount > 0 && (!cableData.selectedPlan().getName().contains("10년") && !cableData.selectedPlan().getName().contains("20년"))) {
                                if (cableData.selectedPlan().getName().contains("30년") && cableData.selectedPlan().getName().contains("미만")) {
                                    f = 0.05F;
                                } else if (cableData.selectedPlan().getName().contains("30년") && cableData.selectedPlan().getName().contains("이상")) {
                                    f = 0.1F;
                                }
                            }

                            firstNetCharge = (int) ((float) firstNetCharge - (float) firstNetCharge * f);

                            // The second line gets the same rate only when rounding is enabled and
                            // neither of the first two lines is locked.
                            if (cableData.isRoundingEnabled() && !cableData.isLocked(0) && !cableData.isLocked(1)) {
                                secondNetCharge = (int) ((float) secondNetCharge - (float) secondNetCharge * f);
                            }

                            // the rate carries over to the next line when no case below matches
                            float q = 0.0F;
                            int c = 0;

                            // The loop is bounded by lineDiscounts.size() but indexes cartItems,
                            // so cartItems must have at least as many entries as lineDiscounts.
                            while (c < lineDiscounts.size()) {
                                if (cartItems[c] != null) {
                                    // Trial lines take their rate from f: f 0 gives 0, f 0.05
                                    // gives 0.1, and any other f gives 0.3. Other lines take it
                                    // from the tenure token: "10년" gives 0.1, "20년" gives 0.2,
                                    // "30년" with "미만" gives 0.3, and "30년" with "이상" gives 0.5.
                                    if (cartItems[c].isTrial()) {
                                        if (f == 0.0F) {
                                            q = 0.0F;
                                        } else if (f != 0.05F) {
                                            q = 0.3F;
                                        } else {
                                            q = 0.1F;
                                        }
                                    } else if (!cableData.selectedPlan().getName().contains("10년")) {
                                        if (cableData.selectedPlan().getName().contains("20년")) {
                                            q = 0.20F;
                                        } else if (cableData.selectedPlan().getName().contains("30년") && cableData.selectedPlan().getName().contains("미만")) {
                                            q = 0.3F;
                                        } else if (cableData.selectedPlan().getName().contains("30년") && cableData.selectedPlan().getName().contains("이상")) {
                                            q = 0.5F;
                                        }
                                    } else {
                                        q = 0.1F;
                                    }

                                    // Each line's amount is its base price times the rate,
                                    // truncated. A 50000 base at 0.3 adds a 15000 row.
                                    if (q > 0) {
                                        ((ArrayList) lineDiscounts.get(c)).add(
                                                new Addon(
                                                        "온가족할인",
                                                        (int) (cartItems[c].getBasePrice() * q),
                                                        true, true));
                                    }
                                }

                                ++c;
                            }

                            // The name is replaced here so that the line-0 match check below and
                            // the discount-row labels use this name.
                            planName = "온가족할인";
                        }

                        if (cableData.getCableItem(0) == null || !cableData.getCableItem(0).matchesName(planName)) {
                            firstNetCharge = netCharges[0];
                        }

                        if (cableData.promoAmount() > 0 && cableData.isCombined()) {
                            cableData.setPromoAmount(cableData.promoAmount());
                            cableData.setPromoName(cableData.promoName());
                            cableData.setTvAmount(cableData.tvAmount());
                            cableData.setTvName(cableData.tvName());
                        }
                    } else if (carrier == Carrier.KT) {
                        if (planName.contains("인터넷") && planName.contains("뭉올")
                                && !cableData.planName(0, false).contains("패밀리")
                                && !cableData.planName(0, false).contains("싱글")) {
                            int discount;
                            if (!cableData.planName(0, false).contains("100") && !cableData.planName(0, false).contains("슬림")) {
                                if (!cableData.planName(0, false).contains("500M")
                                        && !cableData.planName(0, false).contains("베이직")) {
                                    if (lineCount == 5) {
                                        discount = 30000;
                                    } else if (lineCount != 4) {
                                        if (lineCount == 3) {
                                            discount = 20000;
                                        } else if (lineCount == 2) {
                                            if (cableData.planName(0, false).contains("에센스")) {
                                                if (!hasPriceInRange(1, 59900, 79000)) {
                                                    if (hasPriceInRange(2, 36000, 52000)) {
                                                        discount = 12500;
                                                    } else if (hasPriceInRange(2, 20000, 20000)) {
                                                        discount = 7500;
                                                    } else {
                                                        discount = 0;
                                                    }
                                                } else {
                                                    discount = 20000;
                                                }
                                            } else if (!hasPriceInRange(1, 59900, 79000) && !hasPriceInRange(2, 49900, 67000)) {
                                                if (hasPriceInRange(2, 36000, 52000)) {
                                                    discount = 12500;
                                                } else if (hasPriceInRange(2, 20000, 20000)) {
                                                    discount = 7500;
                                                } else {
                                                    discount = 0;
                                                }
                                            } else {
                                                discount = 20000;
                                            }
                                            // These checks run after the block above and overwrite
                                            // discount whenever one of their ranges matches. With
                                            // two lines, the result of the "에센스" split therefore
                                            // holds only when none of these ranges hit.
                                            if (hasPriceInRange(1, 59900, 79000)) {
                                                discount = 20000;
                                            } else if (hasPriceInRange(2, 36000, 52000)) {
                                                discount = 12500;
                                            } else if (hasPriceInRange(2, 20000, 20000)) {
                                                discount = 7500;
                                            }
                                        } else if (lineCount == 1) {
                                            if (hasPriceInRange(1, 59900, 79000)) {
                                                discount = 10000;
                                            } else if (hasPriceInRange(1, 49900, 67000)) {
                                                discount = 7500;
                                            } else if (hasPriceInRange(1, 36000, 52000)) {
                                                discount = 2500;
                                            } else {
                                                hasPriceInRange(1, 20000, 20000);
                                                discount = 0;
                                            }
                                        } else {
                                            discount = 0;
                                        }
                                    } else {
                                        discount = 25000;
                                    }
                                } else if (!cableData.planName(0, false).contains("500M")
                                        && !cableData.planName(0, false).contains("베이직")) {
                                    discount = 0;
                                } else if (lineCount < 4) {
                                    if (lineCount == 3) {
                                        discount = 20000;
                                    } else if (lineCount == 2) {
                                        if (hasPriceInRange(1, 59900, 79000) || hasPriceInRange(2, 49900, 67000)) {
                                            discount = 20000;
                                        } else if (hasPriceInRange(2, 36000, 52000)) {
                                            discount = 12500;
                                        } else if (hasPriceInRange(2, 20000, 20000)) {
                                            discount = 7500;
                                        } else {
                                            discount = 0;
                                        }
                                    } else if (lineCount == 1) {
                                        if (hasPriceInRange(1, 59900, 79000)) {
                                            discount = 10000;
                                        } else if (hasPriceInRange(1, 49900, 67000)) {
                                            discount = 7500;
                                        } else if (hasPriceInRange(1, 36000, 52000)) {
                                            discount = 2500;
                                        } else {
                                            hasPriceInRange(1, 20000, 20000);
                                            discount = 0;
                                        }
                                    } else {
                                        discount = 0;
                                    }
                                } else {
                                    discount = 25000;
                                }
                            } else if (lineCount < 3) {
                                if (lineCount != 2) {
                                    if (lineCount == 1) {
                                        if (hasPriceInRange(1, 59900, 79000)) {
                                            discount = 10000;
                                        } else if (hasPriceInRange(1, 49900, 67000)) {
                                            discount = 7500;
                                        } else if (hasPriceInRange(1, 36000, 52000)) {
                                            discount = 2500;
                                        } else {
                                            hasPriceInRange(1, 20000, 20000);
                                            discount = 0;
                                        }
                                    } else {
                                        discount = 0;
                                    }
                                } else if (!hasPriceInRange(1, 59900, 79000) && !hasPriceInRange(2, 49900, 67000)) {
                                    if (hasPriceInRange(2, 36000, 52000)) {
                                        discount = 12500;
                                    } else if (hasPriceInRange(2, 20000, 20000)) {
                                        discount = 7500;
                                    } else {
                                        discount = 0;
                                    }
                                } else {
                                    discount = 20000;
                                }
                            } else {
                                discount = 20000;
                            }
                            // The charge is floored at 0, so a discount larger than the charge
                            // leaves 0, never a negative amount.
                            firstNetCharge = Math.max(0, netCharges[0] - discount);
                        } else if (planName.contains("프리미엄") && planName.contains("싱글결합")
                                && cartItems[0] != null && cableData.getCableItem(0) != null
                                && cartItems[0].matchesPlan(carrier, planName) && cableData.getCableItem(0).matchesName(planName)) {
                            int price;
                            if (cartItems[0].isGrouped()) {
                                price = cartItems[0].getBasePrice();
                            } else {
                                price = cartItems[0].getPrice();
                            }
                            // A price ending in 900 is rounded up by 100 before the 25% is taken.
                            // For example, 32900 becomes 33000, and with an 8000 monthly discount
                            // the row is (33000 - 8000) * 0.25 = 6250.
                            if (price % 1000 == 900) {
                                price += 100;
                            }
                            int monthlyDiscount = cartItems[0].getMonthlyDiscount(false, 24);
                            int amount = (int) ((monthlyDiscount > 0 ? price - monthlyDiscount : price) * 0.25F);
                            ((ArrayList) lineDiscounts.get(0)).add(new Addon(planName, amount, true, true));
                        }
                    } else if (planName.contains("한방에") && planName.toUpperCase().contains("HOME")) {
                        int discount;
                        if (lineCount == 1) {
                            if (hasPriceInRange(1, 44000, 62000)) {
                                if (cableData.isCombined() && ProductFilter.matchesCarrier(cableData.getCarrier())) {
                                    discount = 10000;
                                } else {
                                    discount = 8000;
                                }
                            } else {
                                discount = 0;
                            }
                        } else if (lineCount >= 2) {
                            discount = lineCount == 2 && !hasPriceInRange(1, 59900, 80000) ? 10000 : 19000;

                            if (cableData.planName(0, true).contains("500M") || cableData.planName(0, true).contains("GIGA")
                                    || cableData.planName(0, false).contains("기가")) {
                                for (int lineIndex = 0; lineIndex < lineCount; lineIndex++) {
                                    if (hasPriceInRange(1, 59900, 80000)) {
                                        discount += 4000;
                                        break;
                                    }
                                }
                            }
                        } else {
                            discount = 0;
                        }
                        firstNetCharge = Math.max(0, netCharges[0] - discount);

                    } else if (planName.toUpperCase().contains("YO")) {
                        if (hasInternet || hasTv) {
                            int lineIndex = 0;
                            while (lineIndex < cartItems.length) {
                                if (cartItems[lineIndex] != null) {
                                    String code = lineIndex == 0 ? ((hasInternet && hasTv) ? ProductFilter.CODE_BOTH :
                                            ((hasInternet && !hasTv) ? ProductFilter.CODE_A :
                                                    ((!hasInternet && hasTv) ? ProductFilter.CODE_B : ""))
                                    ) : (hasInternet ? ProductFilter.CODE_A : "");

                                    if (!StringUtils.isEmpty(code)) {
                                        // Grouped lines are priced from their base price and other
                                        // lines from their price. Trial and grouped lines both
                                        // pass true as the second argument.
                                        int amount = ProductFilter.getDiscount(code, (cartItems[lineIndex].isTrial() || cartItems[lineIndex].isGrouped()),
                                                cartItems[lineIndex].isGrouped() ? cartItems[lineIndex].getBasePrice() : cartItems[lineIndex].getPrice());
                                        if (lineIndex == 0) {

                                            if (hasDaepyo && !hasGiga) {
                                                amount += 3000;
                                            } else if (hasGiga && !hasDaepyo) {
                                                amount += 4000;
                                            } else if (hasDaepyo && hasGiga) {
                                                amount += 7000;
                                            }
                                        }

                                        ((ArrayList) lineDiscounts.get(lineIndex)).add(new Addon("한방에YO", amount, true, true));
                                    }
                                }
                                lineIndex++;
                            }
                        }
                    } else if (planName.contains("인터넷") && planName.toUpperCase().contains("가족끼리") && cableData.hasNetPlan()) {
                        int lineIndex = 0;
                        while (lineIndex < cableData.netCount()) {
                            if (lineIndex == 0) {
                                firstNetCharge = netPrices[lineIndex] - cableData.selectedPlan().getBasePrice();
                            } else if (lineIndex == 1) {
                                secondNetCharge = netPrices[lineIndex] - cableData.selectedPlan().getBasePrice();
                            } else {
                                netCharges[lineIndex] = netPrices[lineIndex] - cableData.selectedPlan().getBasePrice();

                                applyFamilyBundlePrices(netDiscounts, ServiceType2.NET, lineIndex, planName, cableData.selectedPlan().getBasePrice(), true, true);
                            }
                            lineIndex++;
                        }
                    }

                    // A discount row is added only when a rule lowered the charge below its list
                    // price. The row's amount is that gap, so 30000 listed and 22000 charged gives
                    // an 8000 row.
                    if (firstNetCharge < netPrices[0]) {
                        applyFamilyBundlePrices(netDiscounts, ServiceType2.NET, 0, planName, netPrices[0] - firstNetCharge, true, true);
                    }

                    if (secondNetCharge < netPrices[1]) {
                        applyFamilyBundlePrices(netDiscounts, ServiceType2.NET, 1, planName, netPrices[1] - secondNetCharge, true, true);
                    }

                    if (tellCharge < tellPrices[0]) {
                        applyFamilyBundlePrices(tellDiscounts, ServiceType2.TELL, 0, planName, tellPrices[0] - tellCharge, true, true);
                    }

                    // The write-back must stay after the discount rows above, because those rows
                    // are computed from the unchanged netCharges and tellCharges.
                    netCharges[0] = firstNetCharge;
                    netCharges[1] = secondNetCharge;
                    tellCharges[0] = tellCharge;
                }

                if (cableData.isCombined()) {
                    if (cableData.promoAmount() > 0) {
                        int lineIndex;
                        if (cableData.getPriceProvider() != null && cableData.getPriceProvider() instanceof CablePriceProvider && ((CablePriceProvider) cableData.getPriceProvider()).hasSpecialOffer()) {
                            lineIndex = ((CablePriceProvider) cableData.getPriceProvider()).getSpecialIndex();
                        } else {
                            lineIndex = 0;
                        }

                        // -1 from getSpecialIndex means no promo row. Any other index must be
                        // within cartItems.
                        if (lineIndex != -1 && cartItems[lineIndex] != null) {
                            ((ArrayList) lineDiscounts.get(lineIndex)).add(new Addon(cableData.promoName(), cableData.promoAmount(), true, true));
                        }
                    }

                    // Precedence is tvAmount > 0 && (named products > 0 || (current plan && name
                    // contains "알뜰한")).
                    if (cableData.tvAmount() > 0 && (countNamedProducts() > 0 || cableData.hasCurrentPlan() &&
                            cableData.selectedPlan().getName().contains("알뜰한"))) {
                        if (carrier == Carrier.KT && DiscountMessages.isKtGroupPlan(cableData.selectedPlan().getName())) {
                            applyKtGroupDiscount();
                        } else {
                            applyFamilyBundlePrices(tvDiscounts, ServiceType2.TV, 0, cableData.tvName(), cableData.tvAmount(), true, true);

                            CableItem tvCableItem = cableData.getTvItem(0);

                            // The first TV charge is reduced by tvAmount unless the first TV
                            // item's product name contains the excluded token. Unlike the net
                            // charges, this reduction is not floored at 0.
                            if (tvCableItem != null && tvCableItem.getProductName() != null && !(tvCableItem.getProductName()).contains("B tv pop")) {
                                tvCharges[0] = tvPrices[0] - cableData.tvAmount();
                            }
                        }
                    } else if (carrier == Carrier.KT && DiscountMessages.isKtGroupPlan(cableData.selectedPlan().getName()) && countNamedProducts() > 0) {
                        applyKtGroupDiscount();
                    }
                }
            }

            // The shared discount rules run after the plan-specific rules, on the charges they
            // left.
            applyDiscounts(lineCount, cableData, isResultPage);

            int netTotal = sumArray(netCharges);
            int wifiTotal = sumArray(wifiCharges);
            int tvTotal = sumArray(tvCharges);
            int settopTotal = sumArray(settopCharges);
            int iotPackageTotal = sumArray(iotPackageCharges);
            int iotFeeTotal = sumArray(iotFeeCharges);
            int iotFeeCombinedTotal = sumArray(iotFeeCombinedCharges);
            int iotTerTotal = sumArray(iotTerCharges);
            int iotTerCombinedTotal = sumArray(iotTerCombinedCharges);
            int tellTotal = sumArray(tellCharges);
            int tellWorkTotal = sumArray(tellWorkCharges);
            int cctvTotal = sumArray(cctvCharges);
            // The CCTV amount also includes the fee items from calculateFees.
            int cctvWithFees = sumArray(calculateFees(cableData.feeItems())) + cctvTotal;
            int cctvTerTotal = sumArray(cctvTerCharges);

            if (isResultPage) {
                ((TextView) summaryView.findViewById(2131299252)).setText("결합 후 청구금액");
            } else {
                ((TextView) summaryView.findViewById(2131299252)).setText("결합 전 청구금액");
            }

            int netDiscount = computeDiscount(isResultPage, true, true, netCharges, ServiceType2.NET, cableData.netCableItems());
            int wifiDiscount = computeDiscount(isResultPage, true, true, wifiCharges, ServiceType2.WIFI, cableData.wifiCableItems());
            int tvDiscount = computeDiscount(isResultPage, true, true, tvCharges, ServiceType2.TV, cableData.tvCableItems());
            int settopDiscount = computeDiscount(isResultPage, true, true, settopCharges, ServiceType2.SETTOP, cableData.settopCableItems());
            int tellDiscount = computeDiscount(isResultPage, true, true, tellCharges, ServiceType2.TELL, cableData.tellCableItems());
            int tellWorkDiscount = computeDiscount(isResultPage, true, true, tellWorkCharges, ServiceType2.TELL_WORKSTATION, cableData.tellWorkCableItems());
            int cctvDiscount = computeDiscount(isResultPage, true, true, cctvCharges, ServiceType2.CCTV, cableData.cctvCableItems());
            int cctvTerDiscount = computeDiscount(isResultPage, true, true, cctvTerCharges, ServiceType2.CCTV_TER,
                    (CableItem[]) cableData.cctvTerCableItems().toArray(new CableItem[cableData.cctvTerItemCount()]));

            // IoT
            ArrayList<ServiceItem> itemsA = new ArrayList<>();
            ArrayList<ServiceItem> itemsB = new ArrayList<>();
            ArrayList<ServiceItem> itemsAB = new ArrayList<>();
            ArrayList<ServiceItem> itemsC = new ArrayList<>();
            ArrayList<ServiceItem> itemsCD = new ArrayList<>();

            // This grouping mirrors the sums at the top. Only NullPointerException is skipped
            // here, so any other exception from an item propagates.
            for (ServiceItem item : (ArrayList<ServiceItem>) cableData.productItems()) {
                try {
                    if (item.getType() == ServiceType2.IOT_PACKAGE) {
                        itemsA.add(item);
                    } else {
                        if (item.isCombined()) {
                            itemsAB.add(item);
                        } else {
                            itemsB.add(item);
                        }
                    }
                } catch (NullPointerException e) {

                }
            }

            for (ServiceItem item : (ArrayList<ServiceItem>) cableData.iotProductItems()) {
                try {
                    if (item.isCombined()) {
                        itemsCD.add(item);
                    } else {
                        itemsC.add(item);
                    }
                } catch (NullPointerException e) {

                }
            }

            int subscriptionFee = computeDiscount(isResultPage, false, true, iotPackageCharges, ServiceType2.IOT_PACKAGE, itemsA.toArray(new ServiceItem[itemsA.size()]))
                    + (isResultPage ? cableData.combinedIotFee() : cableData.iotFee());
            // Each IoT fee gets 10% added with integer division and is capped at the category
            // total. A fee of 12345 becomes 12345 + 1234 = 13579.
            int subscriptionTotal = Math.min(iotPackageTotal, subscriptionFee + subscriptionFee / 10);
            int boxFee = computeDiscount(isResultPage, false, true, iotFeeCharges, ServiceType2.IOT_FEE, itemsB.toArray(new ServiceItem[itemsB.size()]))
                    + (isResultPage ? cableData.combinedIotFee() : cableData.iotFee());
            int boxTotal = Math.min(iotFeeTotal, boxFee + boxFee / 10);
            int subscriptionFeeTotal = Math.min(iotFeeCombinedTotal, computeDiscount(isResultPage, false, true, iotFeeCombinedCharges, ServiceType2.IOT_FEE, itemsAB.toArray(new ServiceItem[itemsAB.size()])) / 10);
            int boxFeeOld = computeDiscount(isResultPage, false, true, iotTerCharges, ServiceType2.IOT_FEE, itemsC.toArray(new ServiceItem[itemsC.size()]))
                    + (isResultPage ? cableData.combinedIotTerFee() : cableData.iotTerFee());
            int boxFeeOldTotal = Math.min(iotTerTotal, boxFeeOld + boxFeeOld / 10);
            int boxFeeOldFee = computeDiscount(isResultPage, false, true, iotTerCombinedCharges, ServiceType2.IOT_FEE, itemsCD.toArray(new ServiceItem[itemsCD.size()]));
            int boxFeeOldTotalFee = Math.min(iotTerCombinedTotal, boxFeeOldFee + boxFeeOldFee);

            // Add-on A is a flat 1500 whenever present.
            int addonAPrice = cableData.hasAddonA() ? 1500 : 0;
            // Without a usage counter, the usage deduction is 0.
            int discountCount = usage != null ? usage.getCount() : 0;

            netItem.setDiscount(netDiscount, false);
            wifiItem.setDiscount(wifiDiscount, false);
            tvItem.setDiscount(tvDiscount, false);
            settopItem.setDiscount(settopDiscount, false);
            addonBItem.setDiscount(tellDiscount, false);
            addonCItem.setDiscount(tellWorkDiscount, false);
            iotProductItem.setDiscount(subscriptionTotal, false);
            iotFeeMinItem.setDiscount(boxTotal, false);
            iotFeeMaxItem.setDiscount(subscriptionFeeTotal, false);
            iotTerMinItem.setDiscount(boxFeeOldTotal, false);
            iotTerMaxItem.setDiscount(boxFeeOldTotalFee, false);
            int cctvFee;
            // The CCTV row's discount also carries the first net item's monthly fee plus 10%:
            // 10000 gives 11000. A free item adds 0.
            if (isFreeItem(cableData.getNetItem(0))) {
                cctvFee = 0;
            } else {
                cctvFee = cableData.getNetItem(0).getMonthlyFee() + cableData.getNetItem(0).getMonthlyFee() / 10;
            }
            addonDItem.setDiscount(cctvDiscount + cctvFee, false);
            addonEItem.setDiscount(cctvTerDiscount, false);
            // This sum leaves out the two combined IoT amounts and cctvFee, although those appear
            // on their rows.
            int totalDiscount = netDiscount + wifiDiscount + tvDiscount + settopDiscount + subscriptionTotal + boxTotal + boxFeeOldTotal
                    + tellDiscount + tellWorkDiscount + cctvDiscount + cctvTerDiscount;
            int netAmount = Math.max(0, netTotal);
            int wifiAmount = Math.max(0, wifiTotal);
            int tvAmount = Math.max(0, tvTotal);
            int settopAmount = Math.max(0, settopTotal);
            int iotPackageAmount = Math.max(0, iotPackageTotal);
            int iotFeeAmount = Math.max(0, iotFeeTotal);
            int iotFeeCombinedAmount = Math.max(0, iotFeeCombinedTotal);
            int iotTerAmount = Math.max(0, iotTerTotal);
            int iotTerCombinedAmount = Math.max(0, iotTerCombinedTotal);
            int tellAmount = Math.max(0, tellTotal);
            int tellWorkAmount = Math.max(0, tellWorkTotal);
            int cctvAmount = Math.max(0, cctvWithFees);
            int cctvTerAmount = Math.max(0, cctvTerTotal);
            // Only these amounts get 10% added. The tell-workstation and IoT amounts are added
            // without it, and the combined IoT amounts are not in the total. Taxable 50000 becomes
            // 55000 before the untaxed amounts.
            int taxable = netAmount + wifiAmount + tvAmount + settopAmount + tellAmount + cctvAmount + cctvTerAmount + addonAPrice;
            int total = taxable + taxable / 10 + tellWorkAmount + iotPackageAmount + iotFeeAmount + iotTerAmount;
            // The usage deduction is capped at the total, so total minus the deduction never goes
            // below 0.
            if (total - discountCount < 0) {
                discountCount = total;
            }
            int payment = Math.max(0, total - discountCount - totalDiscount);
            netItem.setCharge(netAmount, true, false, cableData.hasNetPlan());
            wifiItem.setCharge(wifiAmount, true, false, cableData.hasWifi());
            tvItem.setCharge(tvAmount, true, false, cableData.isCombined());
            settopItem.setCharge(settopAmount, true, false, cableData.hasSettop());
            addonAItem.setCharge(addonAPrice, true, false, cableData.hasAddonA());
            addonBItem.setCharge(tellAmount, true, false, cableData.hasAddonB());
            addonCItem.setCharge(tellWorkAmount, false, false, cableData.hasAddonC());
            addonDItem.setCharge(cctvAmount, true, false, cableData.hasAddonD());
            addonEItem.setCharge(cctvTerAmount, true, false, cableData.hasAddonE());
            discountItem.setCharge(discountCount, false, true, false);
            iotProductItem.setCharge(iotPackageAmount, false, false, R2 > 0);
            iotFeeMinItem.setCharge(iotFeeAmount, false, false, minR > 0);
            iotFeeMaxItem.setCharge(iotFeeCombinedAmount, false, false, maxR > 0);
            iotTerMinItem.setCharge(iotTerAmount, false, false, someCnt > 0);
            iotTerMaxItem.setCharge(iotTerCombinedAmount, false, false, noneCnt > 0);
            // 0 is View.VISIBLE and 8 is View.GONE.
            wifiItem.setVisibility(cableData.hasWifi() ? 0 : 8);
            settopItem.setVisibility(cableData.hasSettop() ? 0 : 8);
            addonAItem.setVisibility(cableData.hasAddonA() ? 0 : 8);
            addonCItem.setVisibility(cableData.hasAddonC() ? 0 : 8);
            iotProductItem.setVisibility(R2 > 0 ? 0 : 8);
            // The fee-min row is shown when minR is positive, or when there are no IoT amounts at
            // all.
            iotFeeMinItem.setVisibility(R2 == 0 && minR == 0 && maxR == 0 || minR > 0 ? 0 : 8);
            iotFeeMaxItem.setVisibility(maxR > 0 ? 0 : 8);
            iotTerMinItem.setVisibility(someCnt > 0 ? 0 : 8);
            iotTerMaxItem.setVisibility(noneCnt > 0 ? 0 : 8);
            addonEItem.setVisibility(cableData.hasAddonE() ? 0 : 8);
            discountItem.setVisibility(cableData.hasDiscount() ? 0 : 8);
            // The total reads "무료" only when every listed row reads "무료". The package and terminal
            // IoT rows are not checked.
            if (netItem.getChargeText().equals("무료") && wifiItem.getChargeText().equals("무료") && tvItem.getChargeText().equals("무료") &&
                    settopItem.getChargeText().equals("무료") && iotFeeMinItem.getChargeText().equals("무료") &&
                    iotFeeMaxItem.getChargeText().equals("무료") && addonBItem.getChargeText().equals("무료") &&
                    addonCItem.getChargeText().equals("무료") && addonDItem.getChargeText().equals("무료") &&
                    addonEItem.getChargeText().equals("무료")) {
                totalView.setText("무료");
            } else {
                // Unless a carrier and service exception applies, a payment that is not a multiple
                // of 5 is rounded to the nearest 10. 43217 becomes 43220 and 43214 becomes 43210,
                // while 43215 is kept.
                if ((carrier != Carrier.LG || !cableData.containsService("프리"))
                        && (carrier != Carrier.KT || !cableData.containsService("지니") || !cableData.containsService("탭3"))
                        && payment % 5 != 0) {
                    payment = (int) (Math.round(payment / 10.0) * 10L);
                }
                totalView.setText(StringUtils.formatPriceText("" + payment) + "원");
                if (cableData.hasCurrentPlan()) {
                    String displayName = cableData.selectedPlan().getDisplayName(false);
                    TextView textView = (TextView) findViewById(2131298703);
                    if (cableData.hasNetPlan() && (displayName.contains("온") && displayName.contains("가족") &&
                            displayName.contains("할인")) && isResultPage && !cableData.isLocked(0)) {
                        // The net charges plus 10% are taken out of the payment. A payment of
                        // 80000 with 30000 in net charges gives 80000 - 33000 = 47000.
                        int baseAmount = (int) (payment - sumArray(netCharges) * 1.1);
                        float f;
                        float f2;
                        float f3;
                        // f, f2 and f3 are the rates for the one-, two- and three-year labels. A
                        // "10년" name gives 0, 0.05 and 0.1. Unmatched names, or no lines, give 0
                        // for all three.
                        if (lineCount > 0) {
                            if (cableData.selectedPlan().getName().contains("10년")) {
                                f = 0.0f;
                                f2 = 0.05f;
                                f3 = 0.1f;
                            } else if (cableData.selectedPlan().getName().contains("20년")) {
                                f = 0.05f;
                                f2 = 0.1f;
                                f3 = 0.2f;
                            } else if (cableData.selectedPlan().getName().contains("30년") && cableData.selectedPlan().getName().contains("미만")) {
                                f = 0.1f;
                                f2 = 0.2f;
                                f3 = 0.3f;
                            } else if (cableData.selectedPlan().getName().contains("30년") && cableData.selectedPlan().getName().contains("이상")) {
                                f = 0.2f;
                                f2 = 0.3f;
                                f3 = 0.5f;
                            } else {
                                f = 0.0f;
                                f2 = 0.0f;
                                f3 = 0.0f;
                            }
                        } else {
                            f = 0.0f;
                            f2 = 0.0f;
                            f3 = 0.0f;
                        }
                        int f6 = calculateDiscountedTotal(baseAmount, f, cableData.isRoundingEnabled(), netPrices);
                        int f62 = calculateDiscountedTotal(baseAmount, f2, cableData.isRoundingEnabled(), netPrices);
                        int f63 = calculateDiscountedTotal(baseAmount, f3, cableData.isRoundingEnabled(), netPrices);
                        String str5 = StringUtils.formatPrice(f6) + "원";
                        String str6 = StringUtils.formatPrice(f62) + "원";
                        String str8 = StringUtils.formatPrice(f63) + "원";

                        int color = ContextCompat.getColor(this, 2131099772);
                        int color2 = ContextCompat.getColor(this, 2131100632);

                        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();

                        // Each segment is styled from the previous length snapshot to the current
                        // end, so the snapshot must be taken before every append. 33 is
                        // Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, and StyleSpan(1) is bold.
                        int length = spannableStringBuilder.length();

                        spannableStringBuilder.append("※ 가입기간에 따른 월 예상 납부금액 : ");

                        spannableStringBuilder.setSpan(new StyleSpan(1), length, spannableStringBuilder.length(), 33);
                        spannableStringBuilder.setSpan(new ForegroundColorSpan(color), length, spannableStringBuilder.length(), 33);

                        // Only the heading segment is drawn at 0.7 size.
                        spannableStringBuilder.setSpan(new RelativeSizeSpan(0.7f), length, spannableStringBuilder.length(), 33);

                        length = spannableStringBuilder.length();

                        spannableStringBuilder.append("1년 이상 월 ");

                        spannableStringBuilder.setSpan(new StyleSpan(1), length, spannableStringBuilder.length(), 33);
                        spannableStringBuilder.setSpan(new ForegroundColorSpan(color2), length, spannableStringBuilder.length(), 33);

                        length = spannableStringBuilder.length();

                        spannableStringBuilder.append(str5);

                        spannableStringBuilder.setSpan(new StyleSpan(1), length, spannableStringBuilder.length(), 33);
                        spannableStringBuilder.setSpan(new ForegroundColorSpan(color2), length, spannableStringBuilder.length(), 33);

                        length = spannableStringBuilder.length();

                        spannableStringBuilder.append(" / 2년 이상 월 ");

                        spannableStringBuilder.setSpan(new StyleSpan(1), length, spannableStringBuilder.length(), 33);
                        spannableStringBuilder.setSpan(new ForegroundColorSpan(color2), length, spannableStringBuilder.length(), 33);

                        length = spannableStringBuilder.length();

                        spannableStringBuilder.append(str6);

                        spannableStringBuilder.setSpan(new StyleSpan(1), length, spannableStringBuilder.length(), 33);
                        spannableStringBuilder.setSpan(new ForegroundColorSpan(color2), length, spannableStringBuilder.length(), 33);

                        length = spannableStringBuilder.length();

                        spannableStringBuilder.append(" / 3년 이상 월 ");

                        spannableStringBuilder.setSpan(new StyleSpan(1), length, spannableStringBuilder.length(), 33);
                        spannableStringBuilder.setSpan(new ForegroundColorSpan(color2), length, spannableStringBuilder.length(), 33);

                        length = spannableStringBuilder.length();

                        spannableStringBuilder.append(str8);

                        spannableStringBuilder.setSpan(new StyleSpan(1), length, spannableStringBuilder.length(), 33);
                        spannableStringBuilder.setSpan(new ForegroundColorSpan(color2), length, spannableStringBuilder.length(), 33);

                        textView.setVisibility(0);
                        textView.setText(spannableStringBuilder);
                        summaryView.findViewById(2131298425).setVisibility(0);
                    } else {
                        summaryView.findViewById(2131298425).setVisibility(8);
                        textView.setVisibility(8);
                    }
                }
            }
        } else {
            // This branch is reached only when summaryView is the right panel, which is why the
            // hint row is looked up on rightPanel here. Every row is disabled and zeroed, and the
            // total reads "0원". The visibility rules repeat those of the priced path.
            netItem.setEnabled(false);
            wifiItem.setEnabled(false);
            tvItem.setEnabled(false);
            settopItem.setEnabled(false);
            addonAItem.setEnabled(false);
            iotProductItem.setEnabled(false);
            iotFeeMinItem.setEnabled(false);
            iotFeeMaxItem.setEnabled(false);
            iotTerMinItem.setEnabled(false);
            iotTerMaxItem.setEnabled(false);
            addonBItem.setEnabled(false);
            addonCItem.setEnabled(false);
            discountItem.setEnabled(false);
            addonDItem.setEnabled(false);
            addonEItem.setEnabled(false);
            netItem.setBasePrice(0, false, false);
            wifiItem.setBasePrice(0, false, false);
            tvItem.setBasePrice(0, false, false);
            settopItem.setBasePrice(0, false, false);
            addonAItem.setBasePrice(0, false, false);
            iotProductItem.setBasePrice(0, false, false);
            iotFeeMinItem.setBasePrice(0, false, false);
            iotFeeMaxItem.setBasePrice(0, false, false);
            iotTerMinItem.setBasePrice(0, false, false);
            iotTerMaxItem.setBasePrice(0, false, false);
            addonBItem.setBasePrice(0, false, false);
            addonCItem.setBasePrice(0, false, false);
            discountItem.setBasePrice(0, false, false);
            addonDItem.setBasePrice(0, false, false);
            addonEItem.setBasePrice(0, false, false);
            netItem.setDiscount(0, false);
            wifiItem.setDiscount(0, false);
            tvItem.setDiscount(0, false);
            settopItem.setDiscount(0, false);
            addonAItem.setDiscount(0, false);
            iotProductItem.setDiscount(0, false);
            iotFeeMinItem.setDiscount(0, false);
            iotFeeMaxItem.setDiscount(0, false);
            iotTerMinItem.setDiscount(0, false);
            iotTerMaxItem.setDiscount(0, false);
            addonBItem.setDiscount(0, false);
            addonCItem.setDiscount(0, false);
            discountItem.setDiscount(0, false);
            addonDItem.setDiscount(0, false);
            addonEItem.setDiscount(0, false);
            totalView.setText("0원");
            findViewById(2131298703).setVisibility(8);
            rightPanel.findViewById(2131298425).setVisibility(8);
            wifiItem.setVisibility(cableData.hasWifi() ? 0 : 8);
            settopItem.setVisibility(cableData.hasSettop() ? 0 : 8);
            addonAItem.setVisibility(cableData.hasAddonA() ? 0 : 8);
            iotProductItem.setVisibility(R2 > 0 ? 0 : 8);
            iotFeeMinItem.setVisibility(R2 == 0 && minR == 0 && maxR == 0 || minR > 0 ? 0 : 8);
            iotFeeMaxItem.setVisibility(maxR > 0 ? 0 : 8);
            iotTerMinItem.setVisibility(someCnt > 0 ? 0 : 8);
            iotTerMaxItem.setVisibility(noneCnt > 0 ? 0 : 8);
            addonCItem.setVisibility(cableData.hasAddonC() ? 0 : 8);
            discountItem.setVisibility(cableData.hasDiscount() ? 0 : 8);
            addonEItem.setVisibility(cableData.hasAddonE() ? 0 : 8);
        }
    }
}
