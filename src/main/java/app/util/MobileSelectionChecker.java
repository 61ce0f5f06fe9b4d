/*
 * Decides whether the plan and bundle choices in the current cable data differ from the snapshot
 * stored in the intent, and if they do, offers a TelecomSelectDialog to link or re-link a line.
 * refreshView drives the flow. It resolves carriers from the cable data and the two intent
 * bundles, calls hasPlanChanged, and decides whether the update is forced. It then either shows
 * the dialog or falls back to restoreDefault. The dialog's select callback goes to onPlanSelected
 * and its cancel callback to restoreDefault, and both end in startNextActivity with
 * ConnectionMode.NORMAL. The inherited fields activity, cableData, phoneData, connected and the
 * stored position carry the state between these steps.
 */
package app.util;

import app.form.TelecomSelectDialog;

import subscriber.CablePriceProvider;
import subscriber.CableProduct;
import subscriber.ContractType;
import subscriber.DiscountMessages;
import subscriber.PlanInfo;
import subscriber.TelecomProvidedPlan;

import telecom.Carrier;

import app.plan.CableCart;
import app.plan.CartItem;
import app.plan.ConnectionMode;
import app.plan.UsageSummary;

import android.app.Activity;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import app.core.monkeysphone.ui.screen.detailmobile.MobileDetailActivity;

/**
 * Host for MobileDetailActivity: the overrides below name that class as the target and supply the
 * two intent bundles that refreshView compares.
 */
public class MobileSelectionChecker extends DetailHostBase {

    public MobileSelectionChecker(AppCompatActivity activity) {
        super(activity);
    }

    /**
     * Compares the intent's "bCableData" bundle (the earlier snapshot) with cableData (the current
     * state) and returns true at the first difference found. An all-empty item list or two empty
     * plan names mean no change. A different plan name means a change. Same-name plans then get
     * type-specific product checks, and a final per-slot item comparison runs last.
     */
    private boolean hasPlanChanged() {
        boolean changed = false;
        CableCart mainTelecomProd = null;
        CableCart mainTelecomProd2 = null;
        // The old and new bundles are read under the same keys, so every comparison below pairs a
        // value from telecomBundle with the same key from cableBundle.
        Bundle telecomBundle = activity.getIntent().getBundleExtra("bCableData");

        Bundle cableBundle = cableData;
        Parcelable[] itemList = (Parcelable[]) StringUtils.getParcelableArray(cableBundle, "dcDalmelinList", CartItem.class);
        // The flag stays true unless some slot holds a CartItem with a non-empty kind, so a list
        // like [null, item with kind ""] counts as empty and reports no change whatever the plans
        // say.
        boolean isEmptyProd = true;
        for (Parcelable item : itemList) {
            if (item != null && !StringUtils.isEmpty(((CartItem) item).getKind())) {
                isEmptyProd = false;
            }
        }

        if (isEmptyProd)
            return changed;

        String plan1 = "";
        String plan2 = "";

        // Any failure here, such as a missing bundle, missing main data or null plan info, leaves
        // plan1 as "" and mainTelecomProd as null instead of propagating; the same holds for the
        // new side below.
        try {
            mainTelecomProd = (CableCart) StringUtils.getParcelable(telecomBundle, "dcMainData", CableCart.class);
            plan1 = mainTelecomProd.getPlanInfo().getName();
        }
        catch (Exception e) {
            e.printStackTrace();
            plan1 = "";
            mainTelecomProd = null;
        }

        try {
            mainTelecomProd2 = (CableCart) StringUtils.getParcelable(cableBundle, "dcMainData", CableCart.class);
            plan2 = mainTelecomProd2.getPlanInfo().getName();
        }
        catch (Exception e) {
            e.printStackTrace();
            plan2 = "";
            mainTelecomProd2 = null;
        }


        // Only the case where both names are empty returns here; if just one is empty, the next
        // test sees "" against a name and reports a change.
        if (StringUtils.isEmpty(plan1) && StringUtils.isEmpty(plan2)) {
            return false;
        }


        if (!plan2.equals(plan1)) {
            // 요금제가 달라진 경우 true 리턴
            return true;
        } else {
            // Only these three plan types get the product-level comparison; any other plan type
            // with an unchanged name takes the carrier-specific LG and SK checks instead.
            if (DiscountMessages.getPlanType(plan2) == DiscountMessages.TYPE_PRICESUM
                || DiscountMessages.getPlanType(plan2) == DiscountMessages.TYPE_LGEASY
                || DiscountMessages.getPlanType(plan2) == DiscountMessages.TYPE_UTOGETHER) {
                CableProduct telecom1 = null;
                CableProduct telecom2 = null;

                try {
                    telecom1 = (CableProduct) mainTelecomProd.getProduct();
                }
                catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    telecom2 = (CableProduct) mainTelecomProd2.getProduct();
                }
                catch (Exception e) {
                    e.printStackTrace();
                }

                // The checks run in order: contract type, then the choice discount (only when both
                // are CHOICE), then partner and division (only for price-sum plans).
                if (telecom1.getContractType() != telecom2.getContractType()) {
                    // 요금제 약정형태가 달라졌을 경우, return true
                    return true;
                } else if (telecom1.getContractType() == ContractType.CHOICE
                           && telecom1.getChoiceDiscount() != telecom2.getChoiceDiscount()) {
                    // 요금제 약정형태가 초이스 유형일 경우 초이스로 줄 수 있는 할인이 변한 경우, return true
                    return true;
                } else {
                    if (DiscountMessages.getPlanType(plan2) == DiscountMessages.TYPE_PRICESUM) {
                        CablePriceProvider mtp1 = (CablePriceProvider) telecom1;
                        CablePriceProvider mtp2 = (CablePriceProvider) telecom2;
                        if (mtp1.getPartner() != mtp2.getPartner()
                            || mtp1.getDivision() != mtp2.getDivision()) {
                            // 프라이스썸 제휴처 선택이 바뀌거나 구분이 달라진 경우
                            return true;
                        }
                    }
                }

                // Only the first discount card and the first internet discount are compared; a
                // missing array, an empty array, a null entry or a null code all end up as "", so
                // having no card on either side counts as equal.
                String dis1 = "";
                String dis2 = "";
                String dis3 = "";
                String dis4 = "";
                // 할인 내역 비교
                try {
                    dis1 = telecom1.getDiscountCards()[0].getCode();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    dis2 = telecom2.getDiscountCards()[0].getCode();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    dis3 = telecom1.getDiscountInternets()[0].getCode();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    dis4 = telecom2.getDiscountInternets()[0].getCode();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (dis1 == null)
                    dis1 = "";

                if (dis2 == null)
                    dis2 = "";

                if (dis3 == null)
                    dis3 = "";

                if (dis4 == null)
                    dis4 = "";

                // A differing first card or internet code returns true at once; combine type, add
                // services and channels are examined only when both codes match.
                if (!dis1.equals(dis2) || !dis3.equals(dis4)) {
                    // 할인 카드/인터넷 선택이 다른 경우 true 리턴
                    if (!dis1.equals(dis2) || !dis3.equals(dis4)) {
                        return true;
                    }
                } else {
                    // 결합유형이 바뀐 경우도 return true
                    if (mainTelecomProd.getCombineType() != mainTelecomProd2.getCombineType()) {
                        return true;
                    }

                    // Slot i of add services and channels is compared across both products,
                    // bounded by the old product's add-service count; a null slot counts as code
                    // "".
                    int sizeTarget = mainTelecomProd.getAddServices().length;
                    for (int i=0; i<sizeTarget; i++) {
                        String add1 = mainTelecomProd.getAddServices()[i] == null ? "" : mainTelecomProd.getAddServices()[i].getCode();
                        String add2 = mainTelecomProd2.getAddServices()[i] == null ? "" : mainTelecomProd2.getAddServices()[i].getCode();
                        String cha1 = mainTelecomProd.getChannels()[i] == null ? "" : mainTelecomProd.getChannels()[i].getCode();
                        String cha2 = mainTelecomProd2.getChannels()[i] == null ? "" : mainTelecomProd2.getChannels()[i].getCode();

                        if (!add1.equals(add2)) {
                            // 부가서비스 유형이 달라진 경우 return true
                            return true;
                        } else {
                            // A channel difference matters only when the old channel code is
                            // non-empty, so old "" and new "X" is not treated as a change.
                            if (!StringUtils.isEmpty(cha1)) {
                                if (!cha1.equals(cha2)) {
                                    // 1+1등 유형이고, 선택한 채널이 달라졌을 경우 return true
                                    return true;
                                }
                            }
                        }
                    }
                }
            } else {
                // LG YO 요금제는 결합 옵션(인터넷/TV/대표/기가) 선택이 바뀐 경우 return true
                if (StringUtils.getSerializable(cableBundle, "telecom", Carrier.class) == Carrier.LG
                    && plan2.toUpperCase().contains("YO")) {
                    // Reached only when the current carrier is LG and the plan name contains YO in
                    // any case; a missing key reads as false through Bundle.getBoolean, and a null
                    // bundle is caught, leaving all four flags false.
                    boolean yoInternet1 = false;
                    boolean yoTv1 = false;
                    boolean yoDaepyo1 = false;
                    boolean yoGiga1 = false;

                    try {
                        yoInternet1 = telecomBundle.getBoolean("dcLGYoInternet");
                        yoTv1 = telecomBundle.getBoolean("dcLGYoTV");
                        yoDaepyo1 = telecomBundle.getBoolean("dcLGYoDaepyo");
                        yoGiga1 = telecomBundle.getBoolean("dcLGYoGiga");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    boolean yoInternet2 = false;
                    boolean yoTv2 = false;
                    boolean yoDaepyo2 = false;
                    boolean yoGiga2 = false;

                    try {
                        yoInternet2 = cableBundle.getBoolean("dcLGYoInternet");
                        yoTv2 = cableBundle.getBoolean("dcLGYoTV");
                        yoDaepyo2 = cableBundle.getBoolean("dcLGYoDaepyo");
                        yoGiga2 = cableBundle.getBoolean("dcLGYoGiga");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (yoInternet1 != yoInternet2 || yoTv1 != yoTv2
                        || yoDaepyo1 != yoDaepyo2 || yoGiga1 != yoGiga2) {
                        return true;
                    }
                }

                // SK 계열은 선택 위치가 바뀐 경우 return true
                if ((StringUtils.getSerializable(cableBundle, "telecom", Carrier.class) == Carrier.SKB
                     || StringUtils.getSerializable(cableBundle, "telecom", Carrier.class) == Carrier.SKT)
                    && mainTelecomProd.getPrevPosition() != mainTelecomProd2.getPrevPosition()) {
                    // For SKB or SKT, a different previous position on the two main products
                    // counts as a change even when the plan and options match.
                    return true;
                }
            }
        }
        
        // This per-slot comparison runs only when no earlier rule returned and the current plan
        // name is non-empty; if reading a list fails, that side keeps its default single null
        // slot.
        if (!StringUtils.isEmpty(plan2))
        {
            CartItem[] list1 = new CartItem[1];
            CartItem[] list2 = new CartItem[1];
            
            try
            {
                Parcelable[] list3 = (Parcelable[]) StringUtils.getParcelableArray(telecomBundle, "dcDalmelinList", CartItem.class);
                list1 = new CartItem[list3.length];

                for (int i=0; i<list3.length; i++)
                {
                    CartItem prod = (CartItem) list3[i];
                    list1[i] = prod;
                }
            }
            catch (Exception e) {
                e.printStackTrace();
            }
            
            try
            {
                Parcelable[] list4 = (Parcelable[]) StringUtils.getParcelableArray(cableBundle, "dcDalmelinList", CartItem.class);
                list2 = new CartItem[list4.length];
    
                for (int i=0; i<list4.length; i++)
                {
                    CartItem prod = (CartItem) list4[i];
                    list2[i] = prod;
                }
            }
            catch (Exception e) {
                e.printStackTrace();
            }
            
            
            // The loop is bounded by the old list's length. A slot filled on one side only counts
            // as a change, e.g. old [A, null] against new [A, B] returns true at slot 1. Two
            // filled slots are compared by kind, contract and price.
            for (int i=0; i<list1.length; i++)
            {
                UsageSummary utd1 = list1[i];
                CartItem utd2 = list2[i];
                
                if (utd1 == null ^ utd2 == null) {
                    // 선택 여부가 바뀌면 return true;
                    return true;
                } else {
                    if (utd1 != null && utd2 != null) {
                        if (!list1[i].getKind().equals(list2[i].getKind()))
                            // 종류가 바뀐 경우, return true;
                            return true;
    
                        if (!list1[i].getContract().equals(list2[i].getContract()))
                            // 약정 항목이 변동된 경우
                            return true;
    
                        if (list1[i].getPrice() != list2[i].getPrice()) {
                            // 가격이 바뀐 경우
                            return true;
                        }
                    }
                }
            }
        }
    
        return false;
    }

    /**
     * Returns true for any bundle plan whatever the carrier. For the SK group, since && binds
     * tighter than ||, "온" and "할인" must both appear, while "프리", "플랜", "TV플러스" or a positive
     * prevPosition each suffice alone. For LG, any name containing YO in any case qualifies. A
     * null plan, or any other carrier, gives false.
     */
    private boolean isSpecialPlan(Carrier telecom, String plan, int prevPosition) {
        if (plan == null) return false;

        if (DiscountMessages.isBundlePlan(plan)) {
            return true;
        }

        if (Carrier.isSkGroup(telecom)) {
            if (plan.contains("온") && plan.contains("할인") || plan.contains("프리") || plan.contains("플랜") || prevPosition > 0
                || plan.contains("TV플러스")) {
                return true;
            }
        } else
        if (telecom == Carrier.LG) {
            if (plan.toUpperCase().contains("YO"))
                return true;
        }

        return false;
    }


    @Override
    public Bundle buildPhoneData() {
        // Reads the intent extra on every call, so each of refreshView's repeated calls fetches
        // the bundle again.
        return activity.getIntent().getBundleExtra("bCableData");
    }

    @Override
    public Bundle buildCableData() {
        return activity.getIntent().getBundleExtra("bPhoneData");
    }

    @Override
    public Activity getHostActivity() {
        return MobileDetailActivity.getCurrentActivity();
    }


    @Override
    public Class getTargetActivityClass() {
        return MobileDetailActivity.class;
    }


    /**
     * Computes whether the plan changed and whether the update is forced, then shows the dialog
     * only for a changed, non-empty special or bundle plan; every other path ends in
     * restoreDefault.
     */
    @Override
    public void refreshView() {
        String destMainPlan2 = "";
        Carrier dest3TelecomCompany = null;
        CableCart mainTelecomProd = cableData == null ? null : (CableCart) StringUtils.getParcelable(cableData, "dcMainData", CableCart.class);
        Carrier dest1TelecomCompany = (Carrier) StringUtils.getSerializable(cableData, "telecom", Carrier.class);

        // 케이블 상품에 통신사 정보가 있으면 그 통신사를 사용
        if (mainTelecomProd != null && mainTelecomProd.getProduct() != null
            && mainTelecomProd.getProduct() instanceof TelecomProvidedPlan) {
            // When the cable product is a TelecomProvidedPlan, the carrier on its contract plan
            // replaces the carrier read from the bundle, and it is also the only carrier offered
            // in the dialog.
            dest1TelecomCompany = mainTelecomProd.getContractPlan().getCarrier();
        }

        Carrier dest2TelecomCompany = buildPhoneData() == null ? null : (Carrier) StringUtils.getSerializable(buildPhoneData(), "telecom", Carrier.class);
        if (buildCableData() != null) {
            dest3TelecomCompany = (Carrier) StringUtils.getSerializable(buildCableData(), "telecom", Carrier.class);
        }

        // A carrier in the SK group later selects the confirm-only message for free or family
        // plans.
        boolean isCableRequired = Carrier.isSkGroup(dest1TelecomCompany);
        boolean isPromotionChanged = hasPlanChanged();

        boolean isForceUpdate;

        try {
            // A missing bundle forces the update. Otherwise both halves of the next test must
            // hold. For example, dest1 SKB with dest3 SKT passes both through the SKB/SKT
            // pairings, and dest1 LG with dest2 and dest3 LG passes through the equality tests.
            // With dest1 SKT, dest3 SKB and no main product, the equality tests fail and the
            // update is forced.
            if (buildPhoneData() == null || buildCableData() == null) {
                isForceUpdate = true;
            } else if ((((dest1TelecomCompany == Carrier.SKB || dest1TelecomCompany == Carrier.SKT) && dest3TelecomCompany == Carrier.SKT)
                        || dest2TelecomCompany == dest3TelecomCompany
                        || (mainTelecomProd != null && mainTelecomProd.getProduct() != null
                            && mainTelecomProd.getContractPlan().getCarrier() == dest3TelecomCompany))
                       && ((dest1TelecomCompany == Carrier.SKB && dest3TelecomCompany == Carrier.SKT)
                        || dest1TelecomCompany == dest3TelecomCompany
                        || (mainTelecomProd != null && mainTelecomProd.getProduct() != null
                            && mainTelecomProd.getContractPlan().getCarrier() == dest3TelecomCompany))) {
                // 양쪽 화면의 통신사가 같은 계열인 경우
                CableCart phoneMainProd = (CableCart) StringUtils.getParcelable(buildPhoneData(), "dcMainData", CableCart.class);
                // Without a main product on the phone side there is nothing to compare, so the
                // update is not forced.
                if (phoneMainProd == null) {
                    isForceUpdate = false;
                } else {
                    PlanInfo planInfo = phoneMainProd.getPlanInfo();
                    String plan = planInfo != null ? planInfo.getName() : "";

                    // 이전 화면의 요금제가 특정 요금제가 아니고 현재 요금제가 특정 요금제일 때만 강제 갱신
                    if (this.isSpecialPlan((Carrier) StringUtils.getSerializable(buildPhoneData(), "telecom", Carrier.class), plan, phoneMainProd.getPrevPosition())
                        || !this.isSpecialPlan(dest1TelecomCompany, mainTelecomProd.hasPlanInfo() ? mainTelecomProd.getPlanInfo().getName() : "", mainTelecomProd.getPrevPosition())) {
                        isForceUpdate = false;
                    } else {
                        isForceUpdate = true;
                    }
                }
            } else {
                isForceUpdate = true;
            }
        }
        catch (Exception e) {
            isForceUpdate = false;
        }

        int position = this.getPosition();
        // A position of -1 always forces the update, which also keeps the unforced branch below
        // from indexing dalmelinList with -1.
        if (position == -1) isForceUpdate = true;

        if (isPromotionChanged && mainTelecomProd != null) {
            if (mainTelecomProd.hasPlanInfo()) {
                destMainPlan2 = mainTelecomProd.getPlanInfo().getName();
            }
            // The name is tested against the SKT, SKB and LG rules regardless of the actual
            // carrier, so a name that matches any of those rules qualifies; bundle plans also pass
            // through isSpecialPlan's first check.
            boolean isSkSpecial = isSpecialPlan(Carrier.SKT, destMainPlan2, mainTelecomProd.getPrevPosition())
                                  || isSpecialPlan(Carrier.SKB, destMainPlan2, mainTelecomProd.getPrevPosition());
            boolean isLgSpecial = isSpecialPlan(Carrier.LG, destMainPlan2, mainTelecomProd.getPrevPosition());
            boolean isBundlePlan = DiscountMessages.isBundlePlan(destMainPlan2);
            if (!StringUtils.isEmpty(destMainPlan2)
                && ((isBundlePlan && !destMainPlan2.toUpperCase().endsWith("E")) || isSkSpecial || isLgSpecial)) {
                // The current item list is copied into a CartItem array for the dialog; its slots
                // line up with the positions passed to setSelectedPosition.
                Parcelable[] itemList = (Parcelable[]) StringUtils.getParcelableArray(cableData, "dcDalmelinList", CartItem.class);
                CartItem[] dalmelinList = new CartItem[itemList.length];

                for (int i=0; i<itemList.length; i++) {
                    CartItem prod = (CartItem) itemList[i];
                    dalmelinList[i] = prod;
                }

                TelecomSelectDialog.Builder builder = new TelecomSelectDialog.Builder();

                if (isForceUpdate) {
                    // A forced update on an SK-group carrier with a plan name containing "프리",
                    // "무료" or "한가족" only asks for confirmation. Every other forced case asks the
                    // user to choose the line to link, and both start at slot 0.
                    if (isCableRequired && (destMainPlan2.contains("프리") || destMainPlan2.contains("무료") || destMainPlan2.contains("한가족"))) {
                        builder.setMessage("결합 정보가 확인됩니다.\n연동하여 상담하시겠습니까?");
                        builder.setSelectDalmelin(false);
                    } else {
                        builder.setMessage("결합 정보가 확인됩니다.\n연동하여 상담하시려면 연동할 회선의 요금제를 선택해주세요.");
                        builder.setSelectDalmelin(true);
                    }
                    builder.setSelectedPosition(0);
                } else {
                    // In the unforced case, the user must choose a line again when the stored slot
                    // is empty or when both carriers are SK-group but different, e.g. current SKB
                    // and processed SKT.
                    boolean isEmptySlot = dalmelinList[position] == null;

                    builder.setMessage("연동한 결합 정보가 변경되었습니다.\n변경된 내용을 반영하시겠습니까?");
                    Carrier processedTelecom = (Carrier) StringUtils.getSerializableExtra(activity.getIntent(), "telecom", Carrier.class);
                    builder.setSelectDalmelin(isEmptySlot
                        || (Carrier.isSkGroup(dest1TelecomCompany) && Carrier.isSkGroup(processedTelecom) && dest1TelecomCompany != processedTelecom));
                    builder.setSelectedPosition(Math.max(0, position));
                }

                // Only the resolved carrier is listed and carrier choice is disabled, so the user
                // can pick a line but not a carrier.
                builder.setTelecomList(new Carrier[] {dest1TelecomCompany});
                builder.setSelectTelecom(false);

                builder.setDalmelinList(dalmelinList);
                TelecomSelectDialog dialog = builder.build();

                dialog.setSelectListener(new TelecomSelectDialog.OnSelectListener() {
                    @Override
                    public void onSelect(Carrier selectedTelecom, Carrier requiredTelecom, int plan, ConnectionMode providerInfo) {
                        // The ConnectionMode argument is not passed on; onPlanSelected always
                        // continues with ConnectionMode.NORMAL.
                        MobileSelectionChecker.this.onPlanSelected(selectedTelecom, requiredTelecom, plan);
                    }
                });

                dialog.setCancelListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MobileSelectionChecker.this.restoreDefault();
                    }
                });

                dialog.show(activity.getSupportFragmentManager(), TelecomSelectDialog.class.getSimpleName());
            } else {
                restoreDefault();
            }
        } else {
            restoreDefault();
        }
    }


    /**
     * Clears the linked state. Without phoneData it falls back to the confirm dialog; otherwise it
     * continues with the carrier and sub-carrier stored in phoneData.
     */
    protected void restoreDefault() {
        connected = false;

        if (phoneData == null) {
            showConfirmDialog();
        } else {
            Carrier telecom = (Carrier) phoneData.get("telecom");
            Carrier subTelecom = (Carrier) phoneData.get("subTelecom");

            startNextActivity(telecom, subTelecom, ConnectionMode.NORMAL);
        }
    }


    /**
     * Stores the chosen slot index as the position and marks the state as linked. SKB is mapped to
     * SKT, but when cableData holds a main product, its contract plan's carrier and region replace
     * both incoming arguments before startNextActivity runs.
     */
    protected void onPlanSelected(Carrier telecom, Carrier subTelecom, int plan) {
        setPosition(plan);
        connected = true;

        if (telecom == Carrier.SKB)
            telecom = Carrier.SKT;

        CableCart mainTelecomProd = (CableCart) StringUtils.getParcelable(cableData, "dcMainData", CableCart.class);

        if (cableData != null && mainTelecomProd != null && mainTelecomProd.getProduct() != null) {
            telecom = mainTelecomProd.getContractPlan().getCarrier();
            subTelecom = mainTelecomProd.getContractPlan().getRegion();
        }

        startNextActivity(telecom, subTelecom, ConnectionMode.NORMAL);
    }
}
