package app.core.monkeysphone.ui.screen.detailcable;

import android.os.Bundle;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;

import callback.AmountCallback;
import app.form.BillSummaryFragment;
import app.form.ItemBillFragment;
import app.form.PackageBillFragment;
import app.form.PrintFormFragment;
import guide.PermissionGuideDialog;
import helper.BottomSheetHelper;
import helper.Permission;
import memo.MemoDialog;
import model.Product;
import payment.CablePayment;
import app.plan.CableCart;
import app.plan.CableItem;
import app.plan.CartItem;
import app.plan.ConnectionMode;
import app.plan.CostRule;
import app.plan.IotProduct;
import app.plan.IotProductLine;
import app.plan.ServiceItem;
import app.plan.ServiceType2;
import app.plan.UsageSummary;
import push.ContentAnalytics;
import app.schedule.NoticeCategory;
import app.schedule.NoticeDialogs;
import sjw.core.monkeysphone.DateSelector;
import sjw.core.monkeysphone.R;
import sjw.core.monkeysphone.SessionHolder;
import subscriber.CablePriceProvider;
import subscriber.DiscountMessages;
import telecom.Carrier;
import app.core.monkeysphone.ui.screen.detailcable.ActivityCallbacks;
import app.util.ConfigUtils;
import app.util.ConfirmDialog;
import app.util.DetailHostBase;
import app.util.StringUtils;
import app.util.ToastUtil;

import java.util.ArrayList;

/**
 * Consultation detail screen for wired services. It keeps, per service, the billed fees and the
 * fees after discount in parallel arrays, with matching cost rows that open item-level bill
 * summaries.
 */
public class CableDetailActivity extends CableDetailBaseActivity implements ActivityCallbacks {
    private static AppCompatActivity appContext;
    ImageView settopIcon;
    Product product;
    ImageView tellIcon;
    PrintFormFragment printForm;
    ImageView tellWorkIcon;
    SessionHolder sessionHolder;
    ImageView iotIcon;
    ImageView iotTerIcon;
    ImageView cctvIcon;
    ImageView cctvTerIcon;
    AppCompatImageView micButton;
    View sohoButton;
    RelativeLayout netSectionLayout;
    RelativeLayout telSectionLayout;

    // 서비스별 청구 금액 행
    CostRule netRow;
    CostRule wifiRow;
    CostRule tvRow;
    CostRule settopRow;
    CostRule tellRow;
    CostRule tellWorkRow;
    CostRule iotPackageRow;
    CostRule iotMonthlyRow;
    CostRule iotLumpSumRow;
    CostRule iotTerRow;
    CostRule iotTerLumpSumRow;
    CostRule cctvRow;
    CostRule cctvTerRow;
    Carrier carrier;
    CostRule discountRow;
    Carrier savedCarrier;
    CostRule totalRow;
    View[] itemViews;

    // 할인 적용 후 청구 금액 행
    CostRule appliedNetRow;
    CartItem[] cartItems;
    CostRule appliedWifiRow;
    View netItemView;
    CostRule appliedTvRow;
    View wifiItemView;
    CostRule appliedSettopRow;
    View tvItemView;
    CostRule appliedTellRow;
    View settopItemView;
    CostRule appliedTellWorkRow;
    View tellItemView;
    CostRule appliedIotPackageRow;
    View tellWorkItemView;
    CostRule appliedIotMonthlyRow;
    View iotItemView;
    CostRule appliedIotLumpSumRow;
    View iotTerItemView;
    CostRule appliedIotTerRow;
    View cctvItemView;
    CostRule appliedIotTerLumpSumRow;
    View cctvTerItemView;
    CostRule appliedCctvRow;
    View discountItemView;
    CostRule appliedCctvTerRow;
    View totalItemView;
    CostRule appliedDiscountRow;
    View[] extraViews;
    CostRule appliedTotalRow;
    View extraServiceView;
    CostRule[] billRows;
    boolean hasInternet;
    View extraTerminalView;
    CostRule[] appliedBillRows;
    boolean hasTv;
    EditText customerNameInput;
    TextView totalAmountView;
    boolean hasGiga;
    EditText customerTelInput;
    LinearLayout listContainer;
    boolean hasDaepyo;
    AutoCompleteTextView memoInput;
    ImageView expandIcon;
    DateSelector dateSelector;
    TextView dateView;
    ImageView collapseIcon;
    View loadingView;
    TextView footerLabel;
    SeekBar discountSeekBar;
    View emptyView;
    ImageView netIcon;
    CableCart cart;
    String customerName;
    ImageView wifiIcon;
    String customerTel;
    ImageView tvIcon;
    DetailHostBase selectionState;
    View headerView;
    int selectedCount;
    private CablePayment cablePayment;
    boolean focusHandled = false;
    private boolean dateChangedByUser = false;

    // 서비스별 청구 금액
    int[] netFees;
    int[] wifiFees;
    int[] tvFees;
    int[] settopFees;
    int[] tellFees;
    int[] tellWorkFees;
    int[] iotPackageFees;
    int[] iotMonthlyFees;
    int[] iotLumpSumFees;
    int[] iotTerFees;
    int[] iotTerLumpSumFees;
    int[] cctvFees;
    int[] cctvTerFees;

    // 할인 적용 후 청구 금액
    int[] appliedNetFees;
    int[] appliedWifiFees;
    int[] appliedTvFees;
    int[] appliedSettopFees;
    int[] appliedTellFees;
    int[] appliedTellWorkFees;
    int[] appliedIotPackageFees;
    int[] appliedIotMonthlyFees;
    int[] appliedIotLumpSumFees;
    int[] appliedIotTerFees;
    int[] appliedIotTerLumpSumFees;
    int[] appliedCctvFees;
    int[] appliedCctvTerFees;

    ArrayList extraOptions;
    ArrayList netOptions;
    ArrayList wifiOptions;
    ArrayList tvOptions;
    ArrayList settopOptions;
    ArrayList tellOptions;
    ArrayList tellWorkOptions;
    ArrayList iotPackageOptions;
    ArrayList iotFeeOptions;
    ArrayList iotTerOptions;
    ArrayList cctvOptions;
    ArrayList cctvTerOptions;
    private boolean initialized;

    /**
     * Each fee array runs parallel to one list of cart items: internet and Wi-Fi have one slot per
     * cart slot, TV and set-top box have 5, phone has 3, and IoT and CCTV have one. Plain and
     * discounted arrays of a service must keep the same length, since the same index is read from
     * either.
     */
    public CableDetailActivity() {
        int slotCount = CableCart.SLOT_COUNT;
        netFees = new int[slotCount];
        wifiFees = new int[slotCount];
        tvFees = new int[5];
        settopFees = new int[5];
        tellFees = new int[3];
        tellWorkFees = new int[3];
        iotPackageFees = new int[1];
        iotMonthlyFees = new int[1];
        iotLumpSumFees = new int[1];
        iotTerFees = new int[1];
        iotTerLumpSumFees = new int[1];
        cctvFees = new int[1];
        cctvTerFees = new int[1];
        appliedNetFees = new int[slotCount];
        appliedWifiFees = new int[slotCount];
        appliedTvFees = new int[5];
        appliedSettopFees = new int[5];
        appliedTellFees = new int[3];
        appliedTellWorkFees = new int[3];
        appliedIotPackageFees = new int[1];
        appliedIotMonthlyFees = new int[1];
        appliedIotLumpSumFees = new int[1];
        appliedIotTerFees = new int[1];
        appliedIotTerLumpSumFees = new int[1];
        appliedCctvFees = new int[1];
        appliedCctvTerFees = new int[1];
        extraOptions = new ArrayList<>();
        netOptions = new ArrayList<>(CableCart.SLOT_COUNT);
        wifiOptions = new ArrayList<>(CableCart.SLOT_COUNT);
        tvOptions = new ArrayList<>(5);
        settopOptions = new ArrayList<>(5);
        tellOptions = new ArrayList<>(3);
        tellWorkOptions = new ArrayList<>(3);
        iotPackageOptions = new ArrayList<>(3);
        iotFeeOptions = new ArrayList<>(3);
        iotTerOptions = new ArrayList<>(3);
        cctvOptions = new ArrayList<>(1);
        cctvTerOptions = new ArrayList<>(1);
        initialized = true;
    }

    static Bundle buildSaveBundleFor(CableDetailActivity activity) {
        return activity.buildSaveBundle();
    }

    /**
     * The helper is built only on the first request and reused after that. Denial does not close
     * the screen and shows no settings dialog.
     */
    private void requestRecordAudioPermission() {
        if (permissionHelper == null) {
            permissionHelper = new BottomSheetHelper(this);
            permissionHelper.setShowRationale(false);
            permissionHelper.setRationale(permissionRationale);
            permissionHelper.setCallback(new BottomSheetHelper.Callback() {
                @Override
                public void onGranted() {
                }

                @Override
                public void onResult(String[] permissions, int[] grantResults) {
                    permissionHelper.onPermissionResult(permissions, grantResults);
                }

                @Override
                public void onDenied() {
                    // 권한 안내 다이얼로그가 이미 떠 있지 않을 때만 표시
                    if (getSupportFragmentManager().findFragmentByTag(PermissionGuideDialog.class.getName()) == null) {
                        PermissionGuideDialog.Companion.newInstance()
                                .show(getSupportFragmentManager(), PermissionGuideDialog.class.getName());
                    }
                }
            });
            permissionHelper.setFinishOnDeny(false);
            permissionHelper.setShowSettingDialog(false);
            permissionHelper.setPermission(Permission.RECORD_AUDIO);
        }
        permissionHelper.request();
    }

    private void showMemoDialog(View view) {
        ArrayList<String> memoList = new ArrayList<>();
        // The memo is read from the second child of the content layout, so that child must stay a
        // TextView at that position. An empty memo is left out of the list.
        String memo = ((TextView) ((RelativeLayout) this.findViewById(R.id.contentLayout)).getChildAt(1)).getText().toString();
        if(!memo.equals("")) {
            memoList.add(memo);
        }

        // Notices are refreshed before they are read, so the dialog lists the ones for the current
        // cart.
        cablePayment.refresh();
        memoList.addAll(cablePayment.getNotices());

        MemoDialog.newInstance(memoList).show(this.getSupportFragmentManager(), MemoDialog.class.getName());
        ContentAnalytics.logContentSelected(getCurrentActivity(), "유선상담 유의사항 상세보기 클릭");
    }

    /*
     * setDetailClickListeners – 서비스 종류별 상세보기 버튼 일괄 클릭 처리
     *
     * - 인터넷/TV/전화/IoT/CCTV 항목별 상세보기 클릭 리스너를 한 번에 설정
     * - 클릭한 행의 부모 뷰 id로 서비스 종류를 구분해 상세 계산서 화면을 띄움
     *
     * - useCopy: true면 할인 적용 후 금액 배열, false면 일반 금액 배열 사용
     */
    private void setDetailClickListeners(CostRule[] targetRows, boolean useCopy) {

        View.OnClickListener listenerHead = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The service is chosen by the id of the row's parent view, not the row itself. A
                // row moved into another container stops matching every branch below.
                int id = ((View) v.getParent()).getId();

                if (id == 2131298152 || id == 2131298151 || id == 2131298150 || id == 2131298149 || id == 2131298148) {
                    // IoT
                    if (cart.getIotItemCount() > 0 || cart.getIotTerminalCount() > 0) {
                        ArrayList<ServiceItem> firstItems = new ArrayList<>();
                        ArrayList<ServiceItem> secondItems = new ArrayList<>();
                        ArrayList<ServiceItem> typeItemsB = new ArrayList<>();
                        ArrayList<ServiceItem> typeItems = new ArrayList<>();
                        ArrayList tempServiceItems = cart.getIotItems();
                        ArrayList tempLineItems = cart.getIotTerminals();

                        // Monthly and lump-sum items each take the next slot of their own applied
                        // fee array, while a package takes the slot matching its position in the
                        // full list. For example, items [package, monthly, lump sum] read package
                        // slot 0, monthly slot 0 and lump-sum slot 0.
                        int packIdx = 0;
                        int lineIdx = 0;

                        // 패키지/월 요금 항목은 firstItems, 일시납 항목은 secondItems로 분리
                        for (int i = 0; i < tempServiceItems.size(); i++) {
                            // Any exception while copying or pricing an item drops that item from
                            // the summary without notice. An example is an index past the end of
                            // the one-entry IoT fee arrays.
                            try {
                                ServiceItem item = new ServiceItem((ServiceItem) tempServiceItems.get(i));

                                if (item.getServiceType() == ServiceType2.IOT_PACKAGE) {
                                    item.setLumpSumAmount(appliedIotPackageFees[i]);
                                    firstItems.add(item);
                                } else if (((IotProduct) tempServiceItems.get(i)).isLumpSum()) {
                                    item.setLumpSumAmount(appliedIotLumpSumFees[lineIdx]);
                                    secondItems.add(item);
                                    lineIdx++;
                                } else {
                                    item.setMonthlyAmount(appliedIotMonthlyFees[packIdx]);
                                    firstItems.add(item);
                                    packIdx++;
                                }
                            } catch (Exception e) {
                            }
                        }

                        // 단말기는 단가 x 수량으로 금액 산출
                        for (int i = 0; i < tempLineItems.size(); i++) {
                            try {
                                ServiceItem item = new ServiceItem((ServiceItem) tempLineItems.get(i));

                                if (((IotProductLine) tempLineItems.get(i)).isLumpSum()) {
                                    // Terminal amounts are unit fee times quantity, e.g. 3000 × 2
                                    // = 6000.
                                    item.setLumpSumAmount(item.getLumpSumFee() * item.getQuantity());
                                    typeItems.add(item);
                                } else {
                                    item.setMonthlyAmount(item.getMonthlyFee() * item.getQuantity());
                                    typeItemsB.add(item);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        getServiceLabel(carrier);
                        BillSummaryFragment.BillSummaryBuilder builder = new PackageBillFragment.PackageBillBuilder();

                        //IOT패키지 가입여부 확인
                        boolean hasPackage_Iot = false;
                        // With an IoT package in the cart, terminal titles read as additional
                        // terminals.
                        for (Object item : cart.getIotItems()) {
                            if (((ServiceItem) item).getServiceType() == ServiceType2.IOT_PACKAGE) {
                                hasPackage_Iot = true;
                                break;
                            }
                        }

                        String termName = getServiceLabel(carrier);
                        builder.setMainFull(ServiceType2.IOT_FEE, termName + " 청구 금액 상세보기",
                                firstItems.toArray(new ServiceItem[firstItems.size()]),
                                termName + " 일시납 금액 상세보기",
                                secondItems.toArray(new ServiceItem[secondItems.size()]));

                        builder.setSubFull(ServiceType2.IOT_TER,
                                termName + (hasPackage_Iot ? " 추가 " : " ") + " 단말기 청구 금액 상세보기",
                                typeItemsB.toArray(new ServiceItem[typeItemsB.size()]),
                                termName + (hasPackage_Iot ? " 추가 " : " ") + " 단말기 일시납 금액 상세보기",
                                typeItems.toArray(new ServiceItem[typeItems.size()]));

                        builder.build().show(getSupportFragmentManager(), BillSummaryFragment.class.getSimpleName());
                    }
                    // IoT rows never fall through to the generic path. With no IoT items or
                    // terminals, nothing is shown.
                    return;
                }

                CableItem[] primary1;
                CableItem[] primary2;
                int[] idx1;
                int[] idx2;
                ServiceType2 serviceCode;
                ServiceType2 serviceCode3;

                // useCopy selects the discounted fee arrays instead of the plain ones.
                if (id == 2131298147 || id == 2131298161) {   // 인터넷
                    primary1 = cart.getNetItems();
                    primary2 = cart.getWifiItems();
                    idx1 = useCopy ? appliedNetFees : netFees;
                    idx2 = useCopy ? appliedWifiFees : wifiFees;
                    serviceCode = ServiceType2.NET;
                    serviceCode3 = ServiceType2.WIFI;
                } else if (id == 2131298160 || id == 2131298158) {     // TV
                    primary1 = cart.getTvItems();
                    primary2 = cart.getSettopItems();
                    idx1 = useCopy ? appliedTvFees : tvFees;
                    idx2 = useCopy ? appliedSettopFees : settopFees;
                    serviceCode = ServiceType2.TV;
                    serviceCode3 = ServiceType2.SETTOP;
                } else if (id == 2131298155 || id == 2131298146) { // 전화
                    primary1 = cart.getTellItems();
                    primary2 = cart.getTellWorkItems();
                    idx1 = useCopy ? appliedTellFees : tellFees;
                    idx2 = useCopy ? appliedTellWorkFees : tellWorkFees;
                    serviceCode = ServiceType2.TELL;
                    serviceCode3 = ServiceType2.TELL_WORKSTATION;
                } else if (id == 2131298144 || id == 2131298145) {        // CCTV
                    // The main CCTV list is the CCTV item followed by one row per extra. Only the
                    // first row takes its amount from the fee arrays; extras use their own monthly
                    // fee and get a "└ " prefix. A quantity above 1 appends the unit price and
                    // count, e.g. "(10,000원) X 2개".
                    int mainCount = cart.getCctvExtraCount() + 1;
                    primary1 = new CableItem[mainCount];
                    idx1 = new int[cart.getCctvExtraCount() + 1];
                    for (int i = 0; i < mainCount; i++) {
                        if (i == 0) {
                            CableItem item = new CableItem(cart.getCctvItem(i));
                            primary1[i] = item;
                            item.setDisplayName(item.getDisplayName() + (item.getQuantity() > 1
                                    ? "(" + StringUtils.formatNumber(item.getPrice(true)) + "원) X " + item.getQuantity() + "개" : ""));
                            idx1[i] = useCopy ? appliedCctvFees[i] : cctvFees[i];
                        } else {
                            CableItem item = new CableItem(cart.getCctvExtra(cart.getCctvExtraCount() - 1));
                            primary1[i] = item;
                            item.setDisplayName("└ " + item.getDisplayName());
                            idx1[i] = item.getMonthlyFee();
                        }
                    }

                    int subCount = cart.getCctvTerminalCount();
                    primary2 = new CableItem[subCount];
                    idx2 = new int[cart.getCctvTerminalCount()];
                    for (int i = 0; i < subCount; i++) {
                        CableItem item = new CableItem(cart.getCctvTerminal(i));
                        primary2[i] = item;
                        item.setDisplayName(item.getDisplayName() + (item.getQuantity() > 1
                                ? "(" + StringUtils.formatNumber(item.getPrice(true)) + "원) X " + item.getQuantity() + "개" : ""));
                        // -1 marks a terminal with no stored fee. The CCTV terminal fee arrays
                        // hold one entry each, so every terminal after the first is shown with -1
                        // here.
                        int fee = -1;
                        if (useCopy) {
                            if (appliedCctvTerFees.length > i) {
                                fee = appliedCctvTerFees[i];
                            }
                        } else {
                            if (cctvTerFees.length > i) {
                                fee = cctvTerFees[i];
                            }
                        }
                        idx2[i] = fee;
                    }
                    serviceCode = ServiceType2.CCTV;
                    serviceCode3 = ServiceType2.CCTV_TER;
                } else {
                    primary1 = null;
                    primary2 = null;
                    idx1 = null;
                    idx2 = null;
                    serviceCode = null;
                    serviceCode3 = null;
                }

                // Items are copied before amounts are set, so the cart's own items keep their
                // values. Each fee array must be at least as long as its item array, because the
                // loop reads one fee per non-null item.
                final CableItem[] main = new CableItem[primary1.length];
                final CableItem[] sub = new CableItem[primary2.length];
                int nullCnt1 = 0, nullCnt2 = 0;

                // 본상품 복사 후 청구 금액 적용
                for (int i = 0; i < primary1.length; i++) {
                    if (primary1[i] == null) {
                        main[i] = null;
                        ++nullCnt1;
                    } else {
                        main[i] = new CableItem(primary1[i]);
                        main[i].setMonthlyAmount(idx1[i]);
                    }
                }

                // 부가상품 복사 후 청구 금액 적용 (코드가 없는 항목은 제외)
                for (int i = 0; i < primary2.length; i++) {
                    // A sub item without a code counts as empty and is not shown.
                    if (primary2[i] == null || StringUtils.isEmpty(primary2[i].getCode())) {
                        sub[i] = null;
                        ++nullCnt2;
                    } else {
                        sub[i] = new CableItem(primary2[i]);
                        sub[i].setMonthlyAmount(idx2[i]);
                    }
                }

                // at least one element
                if (nullCnt1 == main.length)
                    return;

                // 팝업창 생성
                BillSummaryFragment.BillSummaryBuilder builder = new ItemBillFragment.ItemBillBuilder();
                builder.setMainBasic(serviceCode, serviceCode.getLabel() + " 청구 금액 상세 보기", main);

                // The sub section is added only when at least one sub item remains.
                if(nullCnt2 != sub.length)
                    builder.setSubBasic(serviceCode3, serviceCode3.getLabel() + " 청구 금액 상세 보기", sub);

                builder.build().show(getSupportFragmentManager(), ItemBillFragment.class.getSimpleName());
            }
        };

        // Only rows that have a detail view get the listener.
        for (CostRule row : targetRows) {
            if(!row.hasDetail()) continue;
            row.setOnDetailClickListener(listenerHead);
        }
    }

    static void openDalmelinDialogFor(CableDetailActivity fr, String title, boolean inter, AmountCallback callback) {
        fr.showDalmelinDialog(title, inter, callback);
    }

    /**
     * Keeps the selected index pointing at the same entry after the entry at idx is removed. This
     * happens only when the group is null or has an empty key; otherwise the selection is left as
     * is. -1 means nothing is selected. Example: selection 4 and removal at 2 gives 3; removal at
     * 4 clears it.
     */
    private void adjustSelectedIndex(int idx, UsageSummary group) {
        // idx: 삭제되었거나 변경될 배열 인덱스
        DetailHostBase selection = this.selectionState;
        if (selection != null && selection.getSelectedIndex() != -1) {
            int cur = this.selectionState.getSelectedIndex();
            if (cur == idx) {
                // 현재 선택된 항목이 삭제 대상이면 선택 해제
                if (group == null || StringUtils.isEmpty(group.getKey())) {
                    this.selectionState.setSelectedIndex(-1);
                }
            } else if (cur > idx && (group == null || StringUtils.isEmpty(group.getKey()))) {
                this.selectionState.setSelectedIndex(cur - 1);
            }
        }
    }

    private void showStandardNotice(View view) {
        NoticeDialogs.Companion.newInstance(NoticeCategory.CABLE, ConfigUtils.getRegion(getUserInfo()), getSelectedCalendar())
                .show(getSupportFragmentManager(), "StandardNoticeDialog");
    }

    /**
     * SOHO mode is offered only for LG. Other carriers are forced back to normal mode and get the
     * button set to INVISIBLE, which keeps its layout space. The listener is set again on every
     * call.
     */
    private void updateBundleButtons() {
        sohoButton.setSelected(cart.isSoho());
        sohoButton.setOnClickListener(this::showSwitchDialog);
        if (carrier == Carrier.LG) {
            findViewById(R.id.lg_explanation_type2).setVisibility(cart.isSoho() ? View.VISIBLE : View.GONE);
            netSectionLayout.findViewById(R.id.lg_explanation).setVisibility(cart.isSoho() ? View.VISIBLE : View.GONE);
            telSectionLayout.findViewById(R.id.lg_explanation).setVisibility(cart.isSoho() ? View.VISIBLE : View.GONE);
            sohoButton.setVisibility(View.VISIBLE);

        } else {
            cart.setConnectionMode(ConnectionMode.NORMAL);
            findViewById(R.id.lg_explanation_type2).setVisibility(View.GONE);
            netSectionLayout.findViewById(R.id.lg_explanation).setVisibility(View.GONE);
            telSectionLayout.findViewById(R.id.lg_explanation).setVisibility(View.GONE);
            sohoButton.setVisibility(View.INVISIBLE);
        }
    }

    static void openDalmelinViewFor(CableDetailActivity fr, String title, boolean filter, AmountCallback callback, boolean inter, boolean foreign) {
        fr.showDalmelinView(title, filter, callback, inter, foreign);
    }

    /**
     * Without consultation text, the discount dialog appears only for a bundled cart with TV and a
     * mobile plan, when no excluded plan name, cable TV product or pop TV applies. The null check
     * on the mobile plan must stay ahead of the name lookups.
     */
    private void checkCableRules() {
        if (StringUtils.isEmpty(cart.getConsultation())) {
            /************************************************
             * 상담내용이 없는 경우 : 알뜰/기타 요금제가 아니면 할인 안내
             ************************************************/
            if (!cart.isBundled() || !cart.hasTv() || cart.getMobilePlan() == null)
                return;

            if (cart.getMobilePlan().getName().contains("요즘")||cart.getMobilePlan().getName().contains("알뜰한")||
                    cart.getTvProduct(0).getName().contains("케이블")||hasPopTv())
                return;

            showDiscountDialog();
        } else {
            /************************************************
             * 상담내용이 있는 경우
             ************************************************/

            if (cart.hasTv() && cart.getTvProduct(0).getName().contains("케이블")) {
                cart.clearTvProducts();
                cart.clearTvOptions();

                if(cart.getTvPriceProvider()!=null && cart.getTvPriceProvider() instanceof CablePriceProvider){
                    ((CablePriceProvider) cart.getTvPriceProvider()).release();
                }

                ToastUtil.show(appContext,"케이블 TV는 TV플러스 결합이 불가능하여 해제됩니다.");
            } else {
                if (cart.getTvPriceProvider() != null && cart.getTvPriceProvider() instanceof CablePriceProvider)
                    if (((CablePriceProvider)cart.getTvPriceProvider()).getEventIndex() == -1) {

                        boolean isTVPost = !hasPopTv();
                        boolean isPreferred = (cart.getPlanCode()==1000);

                        ((CablePriceProvider) cart.getTvPriceProvider()).setStandaloneDiscount(isTVPost);
                        ((CablePriceProvider) cart.getTvPriceProvider()).setDiscountLevel(0);
                        ((CablePriceProvider) cart.getTvPriceProvider()).setPreferred(isPreferred);

                        cart.getTvPriceProvider().recalculate();
                    }
            }
        }
    }

    /**
     * The event is logged before the mode changes, so "ON" records a switch into SOHO. The
     * button's selected state mirrors the current mode, so a selected button means switching to
     * normal.
     */
    private void toggleSohoMode(View view, View secondView) {
        ContentAnalytics.logContentSelected(appContext, "유선상담 소호전환 " + (cart.isSoho() ? "OFF" : "ON"));

        cart.setConnectionMode(view.isSelected() ? ConnectionMode.NORMAL : ConnectionMode.SOHO);
        resetState();
    }

    /**
     * Adds or updates the first TV option and its discounted fee. Family plans, "GiGA Wi 싱글",
     * carts without TV and carts without a TV price provider are left unchanged.
     */
    private void updateTvOption() {
        CableItem tvItem = cart.getTvPlan(0);

        if(tvItem==null || tvItem.getDisplayName().contains("패밀리") || tvItem.getName().equals("GiGA Wi 싱글")
                || !cart.hasTv() || cart.getTvPriceProvider()==null) {
            return;
        }

        // The discount is 2000 unless the plan is a slim plan, the first TV product is missing, or
        // it is a Skylife product. Example: a fee of 22000 becomes 20000.
        int discount = 0;
        if (!tvItem.getDisplayName().contains("슬림")) {
            CableItem p = cart.getTvProduct(0);
            if(p!=null && !p.getDisplayName().contains("스카이라이프"))
                discount = 2000;
        }

        addOrUpdateOption(tvOptions, ServiceType2.TV, 0, DiscountMessages.getTvOptionLabel(), discount, true, true);

        appliedTvFees[0] = tvFees[0]-discount;
    }

    static int findFreeSlot(CableDetailActivity fr, int from) {
        return fr.findFirstAvailableSlot(from);
    }

    /**
     * Every element must be an Integer. A null element fails on unboxing, and an empty list gives
     * an empty array.
     */
    private int[] toIntArray(ArrayList list) {
        int[] ret = new int[list.size()];
        for (int i = 0; i < list.size(); i++) ret[i] = (Integer) list.get(i);
        return ret;
    }

    /**
     * The message follows the current mode. Choosing "아니오" closes the dialog without changing the
     * mode.
     */
    private void showSwitchDialog(View view) {
        final ConfirmDialog confirmDialog = new ConfirmDialog(appContext);
        confirmDialog.setMessage(cart.isSoho() ? "일반 상담으로 전환하시겠습니까?" : "소호 상담으로 전환하시겠습니까?");
        confirmDialog.setSubMessage("전환 시 상담내용은 모두 초기화됩니다.");
        confirmDialog.setPositiveButton("예", view1 -> toggleSohoMode(view, view1));
        confirmDialog.setNegativeButton("아니오", null);
        confirmDialog.show();
    }
}
