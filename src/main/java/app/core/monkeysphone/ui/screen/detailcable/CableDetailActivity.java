package app.core.monkeysphone.ui.screen.detailcable;

import aftercard.AftercardCallbacks;
import aftercard.AftercardDialog;
import api.ProductApi;
import api.ProductCategory;
import app.consulting.ApiResult;
import app.consulting.BaseConnector;
import app.consulting.BasePresetPage;
import app.consulting.CategoryAction;
import app.consulting.ListAction;
import app.consulting.MobileNoticeDialog;
import app.consulting.PlanListLoader;
import app.dalmelin.DalmelinBaseDialog;
import app.dialog.DalmelinListDialog;
import app.discount.BaseDiscountFragment;
import app.discount.DiscountDialog;
import app.discount.DiscountPage;
import app.form.BillSummaryFragment;
import app.form.DiscountSelectFragment2;
import app.form.FreeSettopDialog;
import app.form.ItemBillFragment;
import app.form.MenuButtonDialog;
import app.form.PackageBillFragment;
import app.form.PrintFormFragment;
import app.form.ProductEditDialog;
import app.form.TvPlusFragment;
import app.form.TelecomShareFragment;
import app.phrase.PhraseDialogFragment;
import app.plan.Addon;
import app.plan.BasePlanSummary;
import app.plan.CableCart;
import app.plan.CableItem;
import app.plan.CartItem;
import app.plan.ConnectionMode;
import app.plan.ConsultingData;
import app.plan.CostRule;
import app.plan.DiscountItem2;
import app.plan.DiscountMode;
import app.plan.Displayable;
import app.plan.FormData;
import app.plan.IotProduct;
import app.plan.IotProductLine;
import app.plan.JoinType;
import app.plan.ListMode;
import app.plan.MobilePlan;
import app.plan.NetworkType;
import app.plan.OptionsSource;
import app.plan.OptionCode;
import app.plan.PlanSummary;
import app.plan.SavedCableData;
import app.plan.ServiceItem;
import app.plan.ServiceType2;
import app.plan.SubPackage;
import app.plan.UsageSummary;
import app.schedule.NoticeCategory;
import notice.StandardNoticeDialog;
import app.util.BaseClickListener;
import app.util.ConfigUtils;
import app.util.ConfirmDialog;
import app.util.DetailHostBase;
import app.util.ImageHost;
import app.util.MobileSelectionChecker;
import app.util.StorageUtils;
import app.util.StringUtils;
import app.util.ToastUtil;
import dataroom.DataRoomDialog;
import callback.AmountCallback;
import card.CardDiscountFragment;
import cart.AddonBundle;
import checkout.CheckoutDialog;
import checkout.CheckoutType;
import consultload.SavedListDialog;
import consultoverwrite.SavedOverwriteDialog;
import consultsave.SaveConsultDialog;
import app.form.BaseFormFragment;
import app.form.CodeInputDialog;
import app.dialog.OptionsDialog;
import discount.CombinedDiscount;
import discount.DiscountOptionDialog;
import discount.DiscountSelectDialog;
import discount.FrugalDiscount;
import discount.OtherDiscountDialog;
import discount.SettopDiscount;
import discount.SimpleDiscount;
import app.discount.DiscountFragment;
import expectedpenalty.ExpectedPenaltyDialog;
import favorite.FavoriteListDialog;
import favorite.FavoriteUpdateDialog;
import guide.PermissionGuideDialog;
import memo.MemoDialog;
import app.plan.DialogParams;
import notice.NoticeDialog;
import penalty.PenaltyLookupDialog;
import permission.BottomSheetHelper;
import permission.Permission;
import plan.LgPlan;
import plan.ProductLine;
import predicate.BtvSeriesPredicate;
import predicate.PopSeriesPredicate;
import app.discount.ValidItemPredicate;
import pricing.PriceSummary;
import subscriber.BundleProduct;
import push.ContentAnalytics;
import result.ListResult;
import select.ProductSelectDialog;
import sjw.core.monkeysphone.DateSelector;
import sjw.core.monkeysphone.InstallAction;
import sjw.core.monkeysphone.ProductLoader;
import sjw.core.monkeysphone.R;
import sjw.core.monkeysphone.SessionHolder;
import sjw.core.monkeysphone.ui.screen.comparesangdam.ActCompareDalmelin;
import state.DetailState;
import subscriber.CablePriceProvider;
import subscriber.CableProduct;
import subscriber.ConnectionType;
import subscriber.ContractPlan;
import subscriber.DiscountMessages;
import subscriber.DiscountOrder;
import subscriber.DiscountablePlan;
import subscriber.PlanInfo;
import subscriber.SettopProvider;
import subscriber.TelecomProvidedPlan;
import telecom.Carrier;
import telecom.ProductFilter;
import telecom.choice.TelecomChoiceFragment;
import usage.AftercardKind;
import usage.UsageCounter;
import app.util.FavoriteUtils;
import app.util.LoginCodeCallback;
import util.ItemFilter;
import util.LaunchParams;
import util.PlanHeader;
import viewmodel.CableDetailViewModel;
import viewmodel.NoticeDate;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.LeadingMarginSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import java.io.File;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;
// the split pieces' own imports (each piece imported what it used)
import app.plan.Addon;
import app.plan.CableCart;
import app.plan.CableItem;
import app.plan.CartItem;
import app.plan.CostRule;
import app.plan.ServiceItem;
import app.plan.ServiceType2;
import app.plan.UsageSummary;
import app.util.ImageHost;
import app.util.StringUtils;
import app.util.ToastUtil;
import app.dialog.DalmelinListDialog;
import subscriber.DiscountMessages;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import androidx.appcompat.widget.AppCompatImageView;
import sjw.core.monkeysphone.SessionHolder;
import app.plan.Addon;
import app.plan.CableCart;
import app.plan.CableItem;
import app.plan.CartItem;
import app.plan.IotProductLine;
import app.plan.OptionCode;
import app.plan.ServiceType2;
import app.util.ImageHost;
import app.util.ToastUtil;
import app.util.StringUtils;
import app.util.ImageHost;
import app.util.ConfirmDialog;
import app.util.ToastUtil;
import app.plan.ServiceType2;
import app.plan.CableCart;
import app.plan.CableItem;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import androidx.appcompat.widget.AppCompatImageView;
import app.plan.Addon;
import app.plan.CableCart;
import app.plan.CableItem;
import app.plan.CartItem;
import app.plan.CostRule;
import app.plan.ServiceType2;
import sjw.core.monkeysphone.SessionHolder;
import subscriber.DiscountMessages;
import app.util.ConfigUtils;
import app.util.StringUtils;
import app.util.ToastUtil;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import app.consulting.BaseConnector;
import app.consulting.CategoryAction;
import app.util.ConfigUtils;
import app.util.StringUtils;
import app.util.ToastUtil;
import app.plan.CableCart;
import app.plan.CableItem;
import app.plan.CartItem;
import app.plan.ConsultingData;
import app.plan.IotProduct;
import app.plan.IotProductLine;
import app.plan.SavedCableData;
import app.plan.ServiceType2;
import sjw.core.monkeysphone.DateSelector;
import app.consulting.BaseConnector;
import app.plan.CableCart;
import app.plan.CableItem;
import app.plan.CartItem;
import app.plan.CostRule;
import app.plan.SavedCableData;
import app.plan.ServiceType2;
import app.plan.UsageSummary;
import app.util.ConfigUtils;
import app.util.ImageHost;
import app.util.StringUtils;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import sjw.core.monkeysphone.DateSelector;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import androidx.appcompat.widget.AppCompatImageView;
import app.consulting.BaseConnector;
import app.plan.CableCart;
import app.plan.CartItem;
import app.plan.ConnectionMode;
import app.plan.CostRule;
import app.plan.SavedCableData;
import sjw.core.monkeysphone.DateSelector;
import sjw.core.monkeysphone.SessionHolder;
import app.util.ConfigUtils;
import app.util.DetailHostBase;
import app.util.ImageHost;
import app.util.ToastUtil;
import viewmodel.CableDetailViewModel;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import androidx.appcompat.widget.AppCompatImageView;
import app.plan.Addon;
import app.plan.CableItem;
import app.plan.OptionCode;
import app.plan.ServiceType2;
import state.DetailState;
import telecom.ProductFilter;
import app.util.StringUtils;
import app.util.ToastUtil;
import app.plan.CableCart;
import app.plan.CableItem;
import app.plan.ConnectionMode;
import app.plan.CostRule;
import app.util.DetailHostBase;
import app.util.ImageHost;
import app.util.StringUtils;
import app.util.ToastUtil;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.ImageView;
import app.util.StringUtils;
import app.util.ImageHost;
import app.util.ConfirmDialog;
import app.util.ToastUtil;
import app.plan.CableItem;
import app.plan.ServiceType2;
import app.plan.CableCart;
import sjw.core.monkeysphone.SessionHolder;
import telecom.ProductFilter;
import android.text.SpannableStringBuilder;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import app.plan.Addon;
import app.plan.CableCart;
import app.plan.CableItem;
import app.plan.CostRule;
import app.plan.ServiceType2;
import app.util.StringUtils;
import app.plan.Addon;
import app.plan.CableCart;
import app.plan.CableItem;
import app.plan.CostRule;
import app.plan.ServiceType2;
import app.util.StringUtils;
import app.util.ToastUtil;
import app.plan.Addon;
import app.plan.CableCart;
import app.plan.CableItem;
import app.plan.CostRule;
import app.plan.OptionCode;
import app.plan.ServiceType2;
import subscriber.CablePriceProvider;
import app.util.StringUtils;
import app.plan.CableCart;
import app.plan.CableItem;
import app.plan.CostRule;
import app.plan.ServiceType2;
import app.util.StringUtils;
import subscriber.CableProduct;
import app.plan.CostRule;
import app.plan.IotProduct;
import app.plan.IotProductLine;
import app.util.StringUtils;
import app.util.StringUtils;

/**
 * Consultation detail screen for wired services. It keeps, per service, the billed fees and the
 * fees after discount in parallel arrays, with matching cost rows that open item-level bill
 * summaries.
 */
public class CableDetailActivity extends CableDetailBaseActivity implements ImageHost {
    /**
     * Static, so static helpers and dialogs can reach the screen; each onCreate replaces it with
     * the newest instance.
     */
    private static AppCompatActivity appContext;
    SessionHolder carrierStateHolder;
    View sohoButton;
    RelativeLayout netSectionLayout;
    RelativeLayout telSectionLayout;
    Carrier carrier;
    View[] itemViews;
    /**
     * One slot per entry in itemViews, so index i of products matches line view i.
     */
    CartItem[] products;
    View wifiItemView;
    View tvItemView;
    View settopItemView;
    View iotItemView;
    View cctvItemView;
    boolean hasInternet;
    boolean hasTv;
    EditText customerField;
    boolean hasGiga;
    EditText customerPhoneField;
    LinearLayout listContainer;
    boolean hasDaepyo;
    AutoCompleteTextView memoInput;
    DateSelector dateSelector;
    TextView dateView;
    TextView footerLabel;
    CableCart cableData;
    DetailHostBase cableStore;
    View headerView;
    private CableDetailViewModel viewModel;
    /**
     * Makes applyInitialLayout run only on the first window focus gain.
     */
    boolean focusHandled = false;
    private boolean dateChangedByUser = false;
    // 서비스별 청구 금액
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
    int[] cctvTerPrices;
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
    /**
     * One inner list per products slot, added in onCreate.
     */
    ArrayList lineItems;
    ArrayList netItems;
    ArrayList wifiItems;
    ArrayList tvItems;
    ArrayList settopItems;
    ArrayList tellItems;
    ArrayList tellWorkItems;
    ArrayList iotPackageItems;
    ArrayList iotFeeItems;
    ArrayList iotTerItems;
    ArrayList cctvItems;
    ArrayList cctvTerItems;
    /**
     * Set to false at the very end of onCreate.
     */
    private boolean initialized;
    DetailState detailState;
    ImageView arrowIcon;
    AppCompatImageView helpIcon;
    View footerView;
    RelativeLayout firstPanel;
    RelativeLayout rightPanel;
    Carrier region;
    View cardItemView;
    View bundleItemView;
    ImageView iconView;
    ImageView callIcon;
    PlanHeader planHeader;
    CostRule primaryIotFeeRow;
    CostRule primaryCardRow;
    CostRule primaryNetRow;
    CostRule primaryWifiRow;
    CostRule primaryTvRow;
    CostRule primarySettopRow;
    CostRule primaryRentalRow;
    CostRule primaryTellRow;
    CostRule primaryTellWorkstationRow;
    CostRule primaryCctvRow;
    CostRule primaryCctvTerRow;
    CostRule secondaryCardRow;
    CostRule secondaryNetRow;
    CostRule secondaryWifiRow;
    CostRule secondaryTvRow;
    CostRule secondarySettopRow;
    CostRule secondaryRentalRow;
    CostRule secondaryTellRow;
    CostRule secondaryTellWorkstationRow;
    CostRule secondaryCctvRow;
    CostRule secondaryCctvTerRow;
    CostRule primaryIotPackageRow;
    CostRule primaryIotFeeAltRow;
    CostRule primaryIotTerRow;
    CostRule primaryIotTerAltRow;
    CostRule secondaryIotPackageRow;
    CostRule secondaryIotFeeRow;
    CostRule secondaryIotFeeAltRow;
    CostRule secondaryIotTerRow;
    CostRule secondaryIotTerAltRow;
    TextView sellerNameText;
    ImageView photoView;
    View subFooterView;
    SeekBar fontSizeSeekBar;
    ImageView alwaysOnToggle;
    ImageView noticeIcon;
    ImageView brandImage;
    ImageView optionIconF;
    ImageView optionIconG;
    View internetItemView;
    View phoneItemView;
    View iotTerminalItemView;
    View cctvTerminalItemView;
    View[] sectionViews;
    /**
     * Width of one of seven equal columns, set once in onCreate.
     */
    int cellWidth;
    ImageView decrementButton;
    ImageView incrementButton;
    CostRule[] primaryRows;
    CostRule[] secondaryRows;
    View panelContainer;
    View pickerButton;
    LaunchParams launchParams;
    SaveConsultDialog saveDialog;
    ImageView sideIcon;
    PrintFormFragment printDialog;
    View phoneTerminalItemView;
    TextView discountPriceText;
    String staffName;
    String staffPhone;
    View bottomBar;

    /**
     * Each fee array runs parallel to one list of cableData items: internet and Wi-Fi have one slot per
     * cableData slot, TV and set-top box have 5, phone has 3, and IoT and CCTV have one. Plain and
     * discounted arrays of a service must keep the same length, since the same index is read from
     * either.
     */
    public CableDetailActivity() {
        int slotCount = CableCart.SLOT_COUNT;
        netPrices = new int[slotCount];
        wifiPrices = new int[slotCount];
        tvPrices = new int[5];
        settopPrices = new int[5];
        tellPrices = new int[3];
        tellWorkPrices = new int[3];
        iotPackagePrices = new int[1];
        iotFeePrices = new int[1];
        iotFeeCombinedPrices = new int[1];
        iotTerPrices = new int[1];
        iotTerCombinedPrices = new int[1];
        cctvPrices = new int[1];
        cctvTerPrices = new int[1];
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
        lineItems = new ArrayList<>();
        netItems = new ArrayList<>(CableCart.SLOT_COUNT);
        wifiItems = new ArrayList<>(CableCart.SLOT_COUNT);
        tvItems = new ArrayList<>(5);
        settopItems = new ArrayList<>(5);
        tellItems = new ArrayList<>(3);
        tellWorkItems = new ArrayList<>(3);
        iotPackageItems = new ArrayList<>(3);
        iotFeeItems = new ArrayList<>(3);
        iotTerItems = new ArrayList<>(3);
        cctvItems = new ArrayList<>(1);
        cctvTerItems = new ArrayList<>(1);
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
                public void onPermissionResult(String[] permissions, int[] grantResults) {
                    permissionHelper.handleResult(permissions, grantResults);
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
            permissionHelper.setShowSettings(false);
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
        // cableData.
        viewModel.refresh();
        memoList.addAll(viewModel.getNotices());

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
                    if (cableData.getIotItemCount() > 0 || cableData.getIotTerminalCount() > 0) {
                        ArrayList<ServiceItem> firstItems = new ArrayList<>();
                        ArrayList<ServiceItem> secondItems = new ArrayList<>();
                        ArrayList<ServiceItem> typeItemsB = new ArrayList<>();
                        ArrayList<ServiceItem> typeItems = new ArrayList<>();
                        ArrayList tempServiceItems = cableData.getIotItems();
                        ArrayList tempLineItems = cableData.getIotTerminals();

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
                                    item.setLumpSumAmount(iotPackageFees[i]);
                                    firstItems.add(item);
                                } else if (((IotProduct) tempServiceItems.get(i)).isLumpSum()) {
                                    item.setLumpSumAmount(iotLumpSumFees[lineIdx]);
                                    secondItems.add(item);
                                    lineIdx++;
                                } else {
                                    item.setMonthlyAmount(iotMonthlyFees[packIdx]);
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
                        // With an IoT package in the cableData, terminal titles read as additional
                        // terminals.
                        for (Object item : cableData.getIotItems()) {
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
                    primary1 = cableData.getNetItems();
                    primary2 = cableData.getWifiItems();
                    idx1 = useCopy ? netFees : netPrices;
                    idx2 = useCopy ? wifiFees : wifiPrices;
                    serviceCode = ServiceType2.NET;
                    serviceCode3 = ServiceType2.WIFI;
                } else if (id == 2131298160 || id == 2131298158) {     // TV
                    primary1 = cableData.getTvItems();
                    primary2 = cableData.getSettopItems();
                    idx1 = useCopy ? tvFees : tvPrices;
                    idx2 = useCopy ? settopFees : settopPrices;
                    serviceCode = ServiceType2.TV;
                    serviceCode3 = ServiceType2.SETTOP;
                } else if (id == 2131298155 || id == 2131298146) { // 전화
                    primary1 = cableData.getTellItems();
                    primary2 = cableData.getTellWorkstationItems();
                    idx1 = useCopy ? tellFees : tellPrices;
                    idx2 = useCopy ? tellWorkFees : tellWorkPrices;
                    serviceCode = ServiceType2.TELL;
                    serviceCode3 = ServiceType2.TELL_WORKSTATION;
                } else if (id == 2131298144 || id == 2131298145) {        // CCTV
                    // The main CCTV list is the CCTV item followed by one row per extra. Only the
                    // first row takes its amount from the fee arrays; extras use their own monthly
                    // fee and get a "└ " prefix. A quantity above 1 appends the unit price and
                    // count, e.g. "(10,000원) X 2개".
                    int mainCount = cableData.getCctvExtraCount() + 1;
                    primary1 = new CableItem[mainCount];
                    idx1 = new int[cableData.getCctvExtraCount() + 1];
                    for (int i = 0; i < mainCount; i++) {
                        if (i == 0) {
                            CableItem item = new CableItem(cableData.getCctvItem(i));
                            primary1[i] = item;
                            item.setDisplayName(item.getDisplayName() + (item.getQuantity() > 1
                                    ? "(" + StringUtils.formatNumber(item.getPrice(true)) + "원) X " + item.getQuantity() + "개" : ""));
                            idx1[i] = useCopy ? cctvFees[i] : cctvPrices[i];
                        } else {
                            CableItem item = new CableItem(cableData.getCctvExtra(i - 1));
                            primary1[i] = item;
                            item.setDisplayName("└ " + item.getDisplayName());
                            idx1[i] = item.getMonthlyFee();
                        }
                    }

                    int subCount = cableData.getCctvTerminalCount();
                    primary2 = new CableItem[subCount];
                    idx2 = new int[cableData.getCctvTerminalCount()];
                    for (int i = 0; i < subCount; i++) {
                        CableItem item = new CableItem(cableData.getCctvTerminal(i));
                        primary2[i] = item;
                        item.setDisplayName(item.getDisplayName() + (item.getQuantity() > 1
                                ? "(" + StringUtils.formatNumber(item.getPrice(true)) + "원) X " + item.getQuantity() + "개" : ""));
                        // -1 marks a terminal with no stored fee. The CCTV terminal fee arrays
                        // hold one entry each, so every terminal after the first is shown with -1
                        // here.
                        int fee = -1;
                        if (useCopy) {
                            if (cctvTerFees.length > i) {
                                fee = cctvTerFees[i];
                            }
                        } else {
                            if (cctvTerPrices.length > i) {
                                fee = cctvTerPrices[i];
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

                // Items are copied before amounts are set, so the cableData's own items keep their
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
        DetailHostBase selection = this.cableStore;
        if (selection != null && selection.getPosition() != -1) {
            int cur = this.cableStore.getPosition();
            if (cur == idx) {
                // 현재 선택된 항목이 삭제 대상이면 선택 해제
                if (group == null || StringUtils.isEmpty(group.getKey())) {
                    this.cableStore.setPosition(-1);
                }
            } else if (cur > idx && (group == null || StringUtils.isEmpty(group.getKey()))) {
                this.cableStore.setPosition(cur - 1);
            }
        }
    }

    private void showStandardNotice(View view) {
        StandardNoticeDialog.Companion.newInstance(NoticeCategory.CABLE, ConfigUtils.getRegion(getUserInfo()), getSelectedCalendar())
                .show(getSupportFragmentManager(), "StandardNoticeDialog");
    }

    /**
     * SOHO mode is offered only for LG. Other carriers are forced back to normal mode and get the
     * button set to INVISIBLE, which keeps its layout space. The listener is set again on every
     * call.
     */
    private void updateBundleButtons() {
        sohoButton.setSelected(cableData.isSoho());
        sohoButton.setOnClickListener(this::showSwitchDialog);
        if (carrier == Carrier.LG) {
            findViewById(R.id.lg_explanation_type2).setVisibility(cableData.isSoho() ? View.VISIBLE : View.GONE);
            netSectionLayout.findViewById(R.id.lg_explanation).setVisibility(cableData.isSoho() ? View.VISIBLE : View.GONE);
            telSectionLayout.findViewById(R.id.lg_explanation).setVisibility(cableData.isSoho() ? View.VISIBLE : View.GONE);
            sohoButton.setVisibility(View.VISIBLE);

        } else {
            cableData.setConnectionMode(ConnectionMode.NORMAL);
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
     * Without consultation text, the discount dialog appears only for a bundled cableData with TV and a
     * mobile plan, when no excluded plan name, cable TV product or pop TV applies. The null check
     * on the mobile plan must stay ahead of the name lookups.
     */
    private void checkCableRules() {
        if (StringUtils.isEmpty(cableData.getConsultation())) {
            /************************************************
             * 상담내용이 없는 경우 : 알뜰/기타 요금제가 아니면 할인 안내
             ************************************************/
            if (!cableData.isBundled() || !cableData.hasTv() || cableData.getMobilePlan() == null)
                return;

            if (cableData.getMobilePlan().getName().contains("요즘")||cableData.getMobilePlan().getName().contains("알뜰한")||
                    cableData.getTvItem(0).getName().contains("케이블")||hasPopTv())
                return;

            showDiscountDialog();
        } else {
            /************************************************
             * 상담내용이 있는 경우
             ************************************************/

            if (cableData.hasTv() && cableData.getTvItem(0).getName().contains("케이블")) {
                cableData.clearTvProducts();
                cableData.clearTvOptions();

                if(cableData.getContractPlan()!=null && cableData.getContractPlan() instanceof CablePriceProvider){
                    ((CablePriceProvider) cableData.getContractPlan()).release();
                }

                ToastUtil.show(appContext,"케이블 TV는 TV플러스 결합이 불가능하여 해제됩니다.");
            } else {
                if (cableData.getContractPlan() != null && cableData.getContractPlan() instanceof CablePriceProvider)
                    if (((CablePriceProvider)cableData.getContractPlan()).getEventIndex() == -1) {

                        boolean isTVPost = !hasPopTv();
                        boolean isPreferred = (cableData.getPlanCode()==1000);

                        ((CablePriceProvider) cableData.getContractPlan()).setStandaloneDiscount(isTVPost);
                        ((CablePriceProvider) cableData.getContractPlan()).setDiscountLevel(0);
                        ((CablePriceProvider) cableData.getContractPlan()).setPreferred(isPreferred);

                        cableData.getContractPlan().recalculate();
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
        ContentAnalytics.logContentSelected(appContext, "유선상담 소호전환 " + (cableData.isSoho() ? "OFF" : "ON"));

        cableData.setConnectionMode(view.isSelected() ? ConnectionMode.NORMAL : ConnectionMode.SOHO);
        resetState();
    }

    /**
     * Adds or updates the first TV option and its discounted fee. Family plans, "GiGA Wi 싱글",
     * carts without TV and carts without a TV price provider are left unchanged.
     */
    private void updateTvOption() {
        CableItem tvItem = cableData.getTvItem(0);

        if(tvItem==null || tvItem.getDisplayName().contains("패밀리") || tvItem.getName().equals("GiGA Wi 싱글")
                || !cableData.hasTv() || cableData.getContractPlan()==null) {
            return;
        }

        // The discount is 2000 unless the plan is a slim plan, the first TV product is missing, or
        // it is a Skylife product. Example: a fee of 22000 becomes 20000.
        int discount = 0;
        if (!tvItem.getDisplayName().contains("슬림")) {
            CableItem p = cableData.getTvItem(0);
            if(p!=null && !p.getDisplayName().contains("스카이라이프"))
                discount = 2000;
        }

        addOrUpdateOption(tvItems, ServiceType2.TV, 0, DiscountMessages.getTvOptionLabel(), discount, true, true);

        tvFees[0] = tvPrices[0]-discount;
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
        confirmDialog.setMessage(cableData.isSoho() ? "일반 상담으로 전환하시겠습니까?" : "소호 상담으로 전환하시겠습니까?");
        confirmDialog.setSubMessage("전환 시 상담내용은 모두 초기화됩니다.");
        confirmDialog.setPositiveButton("예", view1 -> toggleSohoMode(view, view1));
        confirmDialog.setNegativeButton("아니오", null);
        confirmDialog.show();
    }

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
                            if (Carrier.isSk(carrier)) {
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
                                if (cableData.getCombination() != null) {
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
                                BaseDiscountFragment.BaseFragmentArgs discountFragment = null;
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
                                        boolean value = Carrier.isSpecial(carrier)
                                                ? cableData.hasTv() && !cableData.getTv(0).getName().contains("케이블")
                                                : cableData.hasTv();
                                        priceEntry.setTvBundled(value);
                                        if (Carrier.isSpecial(carrier) && value) {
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
                                        discountFragment = new DiscountFragment.DiscountFragmentState(carrier, name, product,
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
                                    boolean value = Carrier.isSpecial(carrier)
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
                                    discountFragment = new DiscountFragment.DiscountFragmentState((DiscountOrder) cableData.getContractPlan());
                                }
                                discountFragment.setInternets(cableData.getInternets());
                                discountFragment.setWifis(cableData.getWifis());
                                // This runs after the per-type setup and sets TV bundling again
                                // for TYPE_PRICESUM. A change to those TV rules must be made here
                                // as well as above.
                                if (choice == DiscountMessages.TYPE_PRICESUM) {
                                    if (Carrier.isSk(carrier)) {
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
                                    if (Carrier.isSk(carrier)) {
                                        ((PriceSummary.Entry) discountFragment).setTv(cableData.getTv(0));
                                    }
                                    // The TV list is passed only for KT and special carriers.
                                    if (carrier == Carrier.KT || Carrier.isSk(carrier)) {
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
                                            if (cableData.hasIptv()) {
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
                                            if (Carrier.isSpecial(carrier) && name.contains("알뜰한") && beforeCount > 0) {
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
                                if (Carrier.isSpecial(carrier) && name.contains("온가족할인")) {
                                    OtherDiscountDialog discountDialog = OtherDiscountDialog.FACTORY.create(name, false);
                                    discountDialog.setListener((bundleType, planName) ->
                                            onFamilyDiscountSelected(info, bundleType, planName));
                                    discountDialog.show(getSupportFragmentManager(), OtherDiscountDialog.class.getName());
                                } else if (Carrier.isSkGroup(carrier) && cableData.hasNet() && cableData.hasTv()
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
                                } else if (Carrier.isSkFamily(carrier)) {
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
                                && !cableData.hasSettop() && !cableData.hasTell() && !cableData.hasTellWorkstation()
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
                        total = hasGigaWiSingle ? count : CableCart.SLOT_COUNT;
                    } else {
                        total = CableCart.SLOT_COUNT;
                    }
                } else if (v.getId() == R.id.addonSlotE) {
                    count = cableData.getTvCount();
                    // TV allows up to 5 lines and phone up to 3; home service and CCTV allow a
                    // single entry.
                    total = 5;
                } else if (v.getId() == R.id.cellNumA || v.getId() == R.id.fragmentConfig) {
                    count = total = 1;
                } else {
                    count = cableData.getTellCount();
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
                                    if (Carrier.isSkGroup(carrier) && cableData.getSettopItems()[k] != null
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
                                if (cableData.getCombination() != null) {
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
                                if (Carrier.isSkFamily(carrier)) {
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
                                if (cableData.getCombination() != null
                                        && cableData.getCombination() instanceof CablePriceProvider) {
                                    ((CablePriceProvider) cableData.getContractPlan()).setTvBundled(false);
                                    if (!StringUtils.isEmpty(cableData.getMobileDiscountId())) {
                                        cableData.clearMobileDiscounts();
                                        cableData.clearMobilePlans();
                                    }
                                }
                                cableData.setHasTv(false);
                                if (Carrier.isSpecial(carrier)) {
                                    reloadOptions(CableDetailActivity.this);
                                }
                            } else if (v.getId() == R.id.cellNumA) {
                                cableData.clearServices(cableData.getHomeServices());
                                cableData.clearServices(cableData.getHomeDevices());
                            } else if (v.getId() == R.id.fragmentConfig) {
                                cableData.clearItems(cableData.getCctvItems());
                                cableData.clearServices(cableData.getCctvServices());
                                cableData.clearItems(cableData.getCctvTerminals());
                            } else {
                                cableData.clearItems(cableData.getTellItems());
                                cableData.clearItems(cableData.getTellWorkstationItems());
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
                                if (!isNoneFee(CableDetailActivity.this, cableData.getCctvTerminal(pos))) {
                                    cableData.getCctvTerminal(pos).getCode();
                                }
                                showCctvDialog(CableDetailActivity.this);
                            } else {
                                if (!isNoneFee(CableDetailActivity.this, cableData.getTellItem(pos))) {
                                    label3 = cableData.getTellItem(pos).getCode();
                                    label2 = cableData.getTellItem(pos).getGroupCode();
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
        bundleItemView.setOnClickListener(onClick);
        cardItemView.setOnClickListener(onClick);
        findViewById(R.id.addonSlotG).setOnClickListener(onClick);
        findViewById(R.id.addonSlotE).setOnClickListener(onClick);
        findViewById(R.id.cellNumA).setOnClickListener(onClick);
        findViewById(R.id.cellA).setOnClickListener(onClick);
        findViewById(R.id.fragmentConfig).setOnClickListener(onClick);
    }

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
        cableData.setCableItem(0, item, false);
        cableData.setItemList(list);
        cableData.setCableItem(0, extraItem, false);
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
        if (cableData.getCombination() != null) {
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
            // can match; the amounts are not copied and the plan lookup below does not run.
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

            if (cableData.getCombination() != null) {
                cableData.getCableProduct().setPosition(cableStore.getPosition());
            }

            // For Carrier.SKB and Carrier.SKT only, the four cart amounts are copied from the
            // linked plan's pending fields.
            if (mainData != null && (carrier == Carrier.SKB
                    || carrier == Carrier.SKT)) {
                cableData.setDefaultAmount(mainData.getPendingPoints());
                cableData.setExemptionAmount(mainData.getTvServiceName());
                cableData.setCardAmount(mainData.getPendingLabel());
                cableData.setCashAmount(mainData.getPendingAmount());
            }

            if (carrier == Carrier.LG) {

                // For LG, the connection mode comes from the linked product when it has a first
                // item. Otherwise it comes from the "_P_SOHO_TYPE" extra.
                if (mainData != null && mainData.getProductDetail() != null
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

            final String searchName = mainData == null ? null : mainData.getPlanName();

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
                                ServiceType2.NET,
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
                                            ToastUtil.showToast(
                                                    getDialogContext(),
                                                    "상품 데이터를 불러올 수 없습니다. 다시 선택해주세요."
                                            );

                                            addRow(
                                                    CableDetailActivity.this,
                                                    0,
                                                    (String) null,
                                                    (String) null,
                                                    ServiceType2.NET,
                                                    (String) null,
                                                    ServiceType2.WIFI,
                                                    (String) null,
                                                    (String) null,
                                                    (String) null,
                                                    (ServiceType2) null,
                                                    (String) null,
                                                    (ServiceType2) null,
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
                                                cableData.setNetItem(0, item, false);
                                                if (cableData.getCombination() != null) {
                                                    ((CableProduct) cableData.getCombination())
                                                            .setFirstItem(0, item);
                                                }

                                                Iterator childIterator = items.iterator();

                                                // The second item, when there is one, is searched
                                                // only among children of the matched top-level
                                                // entry, by code.
                                                while (childIterator.hasNext()) {
                                                    CableItem child = (CableItem) childIterator.next();
                                                    if (secondSelectedItem != null && child.getParentId().equals(
                                                            ((CableItem) items.get(index)).getItemId())) {
                                                        if (child.getCode().equals(
                                                                secondSelectedItem.getCode())) {
                                                            secondaryMissing = true;
                                                            cableData.setWifiItem(0, child, false);
                                                            if (cableData.getPriceProvider() != null) {
                                                                ((CableProduct) cableData.getCableProduct())
                                                                        .setSecondItem(0, child);
                                                            }
                                                            break;
                                                        }
                                                    }
                                                }
                                                break;
                                            }
                                        }

                                        // Reported once the search is over, when either item was
                                        // not found.
                                        showMissingProductError();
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
                                cableData.setWifiItem(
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
                        if (result.getStatus().equals("Y")) {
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

                                    if (Carrier.isSk(carrier)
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
                }.execute(true, true);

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

    void handleCableSelection(int index, DialogFragment dlg, CableItem product, CableItem current, boolean forceConfirm) {
        // Taken before any item is cleared or removed, so later checks see the state on entry.
        // True only for Hello with slot 0 holding a WIFI_TV item.
        boolean isWifiTvSelected = (carrier == Carrier.Hello) && (cableData.getItem(0) != null)
                && (cableData.getItem(0).getServiceType() == ServiceType2.WIFI_TV);

        // Empty when no telecom is set, so the name checks below never match.
        String mTelecomName = cableData.hasTelecom() ? cableData.getTelecom().getName() : "";

        // A product that does not match the slot leaves everything unchanged.
        if (!matchesItem(index, product, current, mTelecomName)) return;
        if (isEmptyCable(product)) {

            if (Carrier.isSpecial(carrier)) {
                // A failed clear is only logged, so the dialog call still runs.
                try {
                    cableData.clearItem(index);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            dlg.dismiss();

        } else if (Carrier.isSpecial(carrier)) {

            if (mTelecomName.contains("TV플러스") && product.getName().contains("B tv pop")) {
                ToastUtil.show(appContext, "B tv pop은 TV플러스 결합이 불가능한 상품이므로 TV플러스는 초기화 됩니다.");
                clearSelection();
            }
        }

        if (carrier == Carrier.Hello) {
            // Runs only when forceConfirm and the WIFI_TV state differ. If forceConfirm is set
            // with no WIFI_TV, the WIFI connector takes over. If it is not set while WIFI_TV is
            // held, WIFI_TV is removed before TV is selected.
            if ((product.getServiceType() == ServiceType2.TV) && (isWifiTvSelected != forceConfirm)) {
                if (forceConfirm) {
                    BaseConnector action = new WifiTvConnector(this, appContext, CategoryAction.CategoryType.LIST, ServiceType2.WIFI, index, product, current, dlg);
                    action.putParam("tk_idx", Carrier.getCarrierKey(carrier, null));
                    action.putParam("cd_model_type", ServiceType2.WIFI_TV.name());
                    action.setRefreshing(true, true);
                    // Returns early, so no product is selected and the dialog is left to the
                    // connector flow.
                    return;
                } else {
                    cableData.removeProduct(cableData.findWifiTvProduct());
                }

            } else if (product.getServiceType() == ServiceType2.NET) {
                // A NET item with no code while WIFI_TV is held stops here without selecting.
                if (StringUtils.isEmpty(product.getCode()) && isWifiTvSelected) {
                    dlg.dismiss();
                    return;

                } else if (!StringUtils.isEmpty(product.getCode()) && isWifiTvSelected) {
                    ToastUtil.show(appContext, "TV 단독 시 가입 가능한 '헬로 tv WiFi' 상품이 자동 해지되었습니다.");
                    cableData.removeProduct(cableData.findWifiTvProduct());
                }
            }
        }

        // A TV pick for a KT slot with no service type waits for the confirm dialog. Cancel
        // changes nothing.
        if (carrier == Carrier.KT && current.getServiceType() == null && product.getServiceType() == ServiceType2.TV) {
            int pad = getResources().getDimensionPixelSize(2131165389);

            ConfirmDialog confirmDialog = new ConfirmDialog(appContext);
            // Uses 55% of the screen width, for example 1080 px gives 594.
            confirmDialog.setDialogWidth((int) (StringUtils.getScreenWidth(getWindowManager()) * 0.55));
            confirmDialog.setContentPadding(pad);

            confirmDialog.setDescription("지니 TV탭 등 'TV 요금제만 가입이 필요한 경우'에 이용가능합니다.");
            confirmDialog.setNote("거래처별 셋탑에 따른 정책 별도 확인 필수");
            confirmDialog.setTitle("셋톱박스 미적용을 하시겠습니까?");
            confirmDialog.setPositiveButton("확인", v -> confirmAndSelect(index, product, current, dlg, v));
            confirmDialog.setNegativeButton("취소", CableDetailActivity::ignoreClick);
            confirmDialog.show();

        } else {
            onProductSelected(index, product, current);
            dlg.dismiss();
        }
    }

    private void updateCarrier(Carrier carrier, Carrier region) {

        // Fields and the holder are set before the views are refreshed, which read the new
        // carrier.
        this.carrier = carrier;
        this.region = region;
        this.carrierStateHolder.setCarrier(carrier);

        if (primaryIotFeeRow != null) {
            primaryIotFeeRow.setTitle(getHomeServiceName(carrier));
        }

        if (iotItemView != null) {
            ((TextView) iotItemView.findViewById(2131299236)).setText(getHomeServiceName(carrier));
        }

        ImageView imageView = callIcon;

        if (imageView != null) {
            int type = 0;

            // Carrier logo; other carriers have none and hide the icon
            if (carrier == Carrier.SKT) {
                type = 2131231039;

            } else if (carrier == Carrier.KT) {
                type = 2131231037;

            } else if (carrier == Carrier.LG) {
                type = 2131231038;
            }
            if (type == 0) {
                imageView.setVisibility(View.GONE);

            } else {
                imageView.setImageResource(type);
            }
        }

        refreshViews();

        if (!initialized) {
            showCableNotice();
        }
        syncTodayDate();
    }

    static void selectTab(CableDetailActivity activity, int index) {
        activity.openCompareScreen(index);
    }

    private void requestCableInfo(boolean forceReload) {
        // With no carrier there is no key to build, so no request is made.
        if (carrier == null) return;

        ProductApi.Companion.request(this, Carrier.getCarrierKey(carrier, region), ProductCategory.CABLE.getCode(), result -> handleResult(forceReload, result));
    }

    private void confirmAndSelect(int index, CableItem product, CableItem current, DialogFragment dlg, View v) {
        onProductSelected(index, product, current);
        dlg.dismiss();
    }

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
        CostRule netItem = isResultPage ? secondaryNetRow : primaryNetRow;
        CostRule wifiItem = isResultPage ? secondaryWifiRow : primaryWifiRow;
        CostRule tvItem = isResultPage ? secondaryTvRow : primaryTvRow;
        CostRule settopItem = isResultPage ? secondarySettopRow : primarySettopRow;
        CostRule addonAItem = isResultPage ? secondaryRentalRow : primaryRentalRow;

        // The settop row keeps its exact price under carrier and service conditions close to those
        // that skip the total rounding further down.
        settopItem.setKeepExactPrice(
                carrier == Carrier.LG ||
                        (carrier == Carrier.KT && cableData.containsService("지니") && cableData.containsService("탭3"))
        );

        CostRule iotProductItem = isResultPage ? secondaryIotPackageRow : primaryIotPackageRow;
        CostRule iotFeeMinItem = isResultPage ? secondaryIotFeeRow : primaryIotFeeRow;
        CostRule iotFeeMaxItem = isResultPage ? secondaryIotFeeAltRow : primaryIotFeeAltRow;
        CostRule iotTerMinItem = isResultPage ? secondaryIotTerRow : primaryIotTerRow;
        CostRule iotTerMaxItem = isResultPage ? secondaryIotTerAltRow : primaryIotTerAltRow;

        CostRule addonBItem = isResultPage ? secondaryTellRow : primaryTellRow;
        CostRule addonCItem = isResultPage ? secondaryTellWorkstationRow : primaryTellWorkstationRow;
        CostRule addonDItem = isResultPage ? secondaryCctvRow : primaryCctvRow;
        CostRule addonEItem = isResultPage ? secondaryCctvTerRow : primaryCctvTerRow;
        CostRule discountItem = isResultPage ? secondaryCardRow : primaryCardRow;

        setItemLabel(netItem, cableData.netCount(), ServiceType2.NET);
        setItemLabel(wifiItem, cableData.getWifiCount(), ServiceType2.WIFI);
        setItemLabel(tvItem, cableData.getTvCount(), ServiceType2.TV);
        setItemLabel(settopItem, cableData.getSettopCount(), ServiceType2.SETTOP);
        setItemLabel(addonBItem, cableData.getTellCount(), ServiceType2.TELL);
        setItemLabel(addonCItem, cableData.getTellWorkstationCount(), ServiceType2.TELL_WORKSTATION);

        // Both CCTV rows get the same flag. It is true with more than one CCTV terminal or any
        // extra CCTV.
        boolean cctvSharedWhite = cableData.getCctvTerminalCount() > 1 || cableData.hasExtraCctv();

        setItemLabelDetailed(
                addonDItem,
                cableData.getCctvCount(),
                ServiceType2.CCTV,
                false,
                cctvSharedWhite
        );

        setItemLabelDetailed(
                addonEItem,
                cableData.getCctvTerminalCount(),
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
            for (ArrayList options2 : (ArrayList<ArrayList>) lineItems) {
                options2.clear();
            }

            netItems.clear();
            wifiItems.clear();
            tvItems.clear();
            settopItems.clear();
            iotPackageItems.clear();
            iotFeeItems.clear();
            iotTerItems.clear();
            tellItems.clear();
            tellWorkItems.clear();
            cctvItems.clear();
            cctvTerItems.clear();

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
            netFees = new int[CableCart.MAX_COUNT];
            wifiFees = new int[CableCart.MAX_COUNT];
            tvFees = new int[5];
            settopFees = new int[5];
            tellFees = new int[3];
            tellWorkFees = new int[3];
            iotPackageFees = null;
            iotMonthlyFees = null;
            iotLumpSumFees = null;
            iotTerFees = null;
            iotTerLumpSumFees = null;
            cctvFees = new int[1];

            // With no current plan, the plan count is taken with an empty plan name.
            int lineCount = StringUtils.countPlans(carrier, cableData.hasPlanInfo() ? cableData.getPlanInfo().getName() : "", products, true);

            loadCableLists();

            if (isResultPage) {
                String planName = cableData.selectedPlan().getDisplayName(false);

                DiscountMessages.log(planName);

                if (cableData.getCableProduct() != null) {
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
                            counts = cableData.getContractPlan().getCounts(products.length);
                        }
                    }

                    // Every provider that reaches this point must also be a CableProduct. Any
                    // other provider makes the cast throw ClassCastException.
                    int[] fees = (((CableProduct) cableData.getPriceProvider()).getCounts());

                    // A count is attached to line i only when it is non-zero and lineItems has
                    // an entry i. Surplus counts are ignored.
                    for (int i = 0; i < counts.length; i++) {
                        if (counts[i] != 0 && lineItems.size() > i) {
                            ((ArrayList) lineItems.get(i)).add(new Addon(base, counts[i], true, true));
                        }
                    }

                    // Fees beyond netFees.length are ignored. Each charge is floored at 0
                    // before its discount row is built.
                    for (int i = 0; i < fees.length; i++) {
                        if (i < netFees.length) {
                            netFees[i] = Math.max(0, netFees[i] - fees[i]);

                            if (carrier == Carrier.KT &&
                                    cableData.getPriceProvider() != null &&
                                    DiscountMessages.isKtGroupPlan(cableData.getPriceProvider().getName()) &&
                                    i == 0) {
                                String cur = base.replace("가족결합", "\n가족결합");
                                int cnt2 = ((CablePriceProvider) cableData.getPriceProvider()).getDiscountCount();

                                if (((CablePriceProvider) cableData.getPriceProvider()).isFamilyBundle()) {
                                    applyFamilyBundlePrices(netItems, ServiceType2.NET, i, cur, cnt2, true, true);
                                } else {
                                    String desc = DiscountMessages.formatLabel(cableData.getPriceProvider().getDescription());

                                    // Without a family bundle, the description row carries the fee
                                    // minus cnt2, capped at the reduced charge. cnt2 is shown as
                                    // its own row, and only when a net plan exists and
                                    // netItems is not empty.
                                    applyFamilyBundlePrices(netItems, ServiceType2.NET, i, desc, Math.min(netFees[i], fees[i] - cnt2), true, true);

                                    if (cableData.hasNetPlan() && !netItems.isEmpty() && cnt2 > 0) {
                                        ((ArrayList) netItems.get(i)).add(new Addon(cur, cnt2, true, true));
                                    }
                                }
                            } else {
                                applyFamilyBundlePrices(netItems, ServiceType2.NET, i, base, Math.min(netFees[i], fees[i]),
                                        true, true);
                            }
                        }
                    }

                    if (cableData.getPriceProvider() instanceof CablePriceProvider) {
                        if (Carrier.isSkGroup(carrier) && cableData.getNetItemName(0, false).contains("광랜") && !cableData.isLocked(0) && lineCount > 3) {
                            CableItem cableItem2 = cableData.getCableItem(1);

                            if (cableItem2 != null && !StringUtils.isEmpty(cableItem2.getCode()) && cableItem2.getFullName(true).contains("광랜") && !cableItem2.getOptionName().contains("패밀리")) {
                                netFees[1] = Math.max(0, netFees[1] - 10000);

                                applyFamilyBundlePrices(netItems, ServiceType2.NET, 1, base, Math.min(netFees[1], 10000), true, true);
                            }
                        }
                    }
                } else {
                    // These locals hold the working charges for the first two net lines and the
                    // first tell line. Below, the gap between each list price and its working
                    // charge is recorded as a discount row, and only then are the charges written
                    // back. Writing them back earlier would make every recorded gap zero. This
                    // branch also assumes netFees has at least two entries.
                    int firstNetCharge = netFees[0];
                    int secondNetCharge = netFees[1];
                    int tellCharge = tellFees[0];

                    if (Carrier.isSpecial(carrier)) {
                        if (planName.contains("한가족") && planName.contains("할인")) {
                            if (cableData.hasNetPlan() && cableData.getCableItem(0).getProductName().contains("광랜")) {
                                for (int lineIndex = 0; lineIndex < lineCount; lineIndex++) {
                                    if (hasPriceInRangeOrExact(1, 47000, 62000, 44546)) {
                                        firstNetCharge = Math.max(0, netFees[0] - 8000);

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
                                // extra line adds 1000, counting at most products.length lines.
                                // Without the token and with three lines and five cart slots: 7000
                                // + 2 * 1000 = 9000.
                                int o = (!cableData.planName(0, true).contains("광랜")) ? 7000 : 3000;

                                o += (Math.min(lineCount, products.length) - 1) * 1000;

                                firstNetCharge = Math.max(0, netFees[0] - o);

                                if (!cableData.isLocked(0)) {
                                    ((ArrayList) lineItems.get(findProductIndex(planName))).add(new Addon(planName, 3000, true, true));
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

                            // The loop is bounded by lineItems.size() but indexes products,
                            // so products must have at least as many entries as lineItems.
                            while (c < lineItems.size()) {
                                if (products[c] != null) {
                                    // Trial lines take their rate from f: f 0 gives 0, f 0.05
                                    // gives 0.1, and any other f gives 0.3. Other lines take it
                                    // from the tenure token: "10년" gives 0.1, "20년" gives 0.2,
                                    // "30년" with "미만" gives 0.3, and "30년" with "이상" gives 0.5.
                                    if (products[c].isTrial()) {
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
                                        ((ArrayList) lineItems.get(c)).add(
                                                new Addon(
                                                        "온가족할인",
                                                        (int) (products[c].getBasePrice() * q),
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
                            firstNetCharge = netFees[0];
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
                            firstNetCharge = Math.max(0, netFees[0] - discount);
                        } else if (planName.contains("프리미엄") && planName.contains("싱글결합")
                                && products[0] != null && cableData.getNetItem(0) != null
                                && products[0].matchesPlan(carrier, planName) && cableData.getNetItem(0).matchesName(planName)) {
                            int price;
                            if (products[0].isGrouped()) {
                                price = products[0].getBasePrice();
                            } else {
                                price = products[0].getPrice();
                            }
                            // A price ending in 900 is rounded up by 100 before the 25% is taken.
                            // For example, 32900 becomes 33000, and with an 8000 monthly discount
                            // the row is (33000 - 8000) * 0.25 = 6250.
                            if (price % 1000 == 900) {
                                price += 100;
                            }
                            int monthlyDiscount = products[0].getMonthlyDiscount(false, 24);
                            int amount = (int) ((monthlyDiscount > 0 ? price - monthlyDiscount : price) * 0.25F);
                            ((ArrayList) lineItems.get(0)).add(new Addon(planName, amount, true, true));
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
                        firstNetCharge = Math.max(0, netFees[0] - discount);

                    } else if (planName.toUpperCase().contains("YO")) {
                        if (hasInternet || hasTv) {
                            int lineIndex = 0;
                            while (lineIndex < products.length) {
                                if (products[lineIndex] != null) {
                                    String code = lineIndex == 0 ? ((hasInternet && hasTv) ? ProductFilter.CODE_BOTH :
                                            ((hasInternet && !hasTv) ? ProductFilter.CODE_A :
                                                    ((!hasInternet && hasTv) ? ProductFilter.CODE_B : ""))
                                    ) : (hasInternet ? ProductFilter.CODE_A : "");

                                    if (!StringUtils.isEmpty(code)) {
                                        // Grouped lines are priced from their base price and other
                                        // lines from their price. Trial and grouped lines both
                                        // pass true as the second argument.
                                        int amount = ProductFilter.getDiscount(code, (products[lineIndex].isTrial() || products[lineIndex].isGrouped()),
                                                products[lineIndex].isGrouped() ? products[lineIndex].getBasePrice() : products[lineIndex].getPrice());
                                        if (lineIndex == 0) {

                                            if (hasDaepyo && !hasGiga) {
                                                amount += 3000;
                                            } else if (hasGiga && !hasDaepyo) {
                                                amount += 4000;
                                            } else if (hasDaepyo && hasGiga) {
                                                amount += 7000;
                                            }
                                        }

                                        ((ArrayList) lineItems.get(lineIndex)).add(new Addon("한방에YO", amount, true, true));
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
                                netFees[lineIndex] = netPrices[lineIndex] - cableData.getPlanInfo().getBasePrice();

                                applyFamilyBundlePrices(netItems, ServiceType2.NET, lineIndex, planName, cableData.getPlanInfo().getBasePrice(), true, true);
                            }
                            lineIndex++;
                        }
                    }

                    // A discount row is added only when a rule lowered the charge below its list
                    // price. The row's amount is that gap, so 30000 listed and 22000 charged gives
                    // an 8000 row.
                    if (firstNetCharge < netPrices[0]) {
                        applyFamilyBundlePrices(netItems, ServiceType2.NET, 0, planName, netPrices[0] - firstNetCharge, true, true);
                    }

                    if (secondNetCharge < netPrices[1]) {
                        applyFamilyBundlePrices(netItems, ServiceType2.NET, 1, planName, netPrices[1] - secondNetCharge, true, true);
                    }

                    if (tellCharge < tellPrices[0]) {
                        applyFamilyBundlePrices(tellItems, ServiceType2.TELL, 0, planName, tellPrices[0] - tellCharge, true, true);
                    }

                    // The write-back must stay after the discount rows above, because those rows
                    // are computed from the unchanged netFees and tellFees.
                    netFees[0] = firstNetCharge;
                    netFees[1] = secondNetCharge;
                    tellFees[0] = tellCharge;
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
                        // within products.
                        if (lineIndex != -1 && products[lineIndex] != null) {
                            ((ArrayList) lineItems.get(lineIndex)).add(new Addon(cableData.promoName(), cableData.promoAmount(), true, true));
                        }
                    }

                    // Precedence is tvAmount > 0 && (named products > 0 || (current plan && name
                    // contains "알뜰한")).
                    if (cableData.tvAmount() > 0 && (countNamedProducts() > 0 || cableData.hasCurrentPlan() &&
                            cableData.selectedPlan().getName().contains("알뜰한"))) {
                        if (carrier == Carrier.KT && DiscountMessages.isKtGroupPlan(cableData.selectedPlan().getName())) {
                            applyKtGroupDiscount();
                        } else {
                            applyFamilyBundlePrices(tvItems, ServiceType2.TV, 0, cableData.tvName(), cableData.tvAmount(), true, true);

                            CableItem tvCableItem = cableData.getTvItem(0);

                            // The first TV charge is reduced by tvAmount unless the first TV
                            // item's product name contains the excluded token. Unlike the net
                            // charges, this reduction is not floored at 0.
                            if (tvCableItem != null && tvCableItem.getProductName() != null && !(tvCableItem.getProductName()).contains("B tv pop")) {
                                tvFees[0] = tvPrices[0] - cableData.tvAmount();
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

            int netTotal = sumArray(netFees);
            int wifiTotal = sumArray(wifiFees);
            int tvTotal = sumArray(tvFees);
            int settopTotal = sumArray(settopFees);
            int iotPackageTotal = sumArray(iotPackageFees);
            int iotFeeTotal = sumArray(iotMonthlyFees);
            int iotFeeCombinedTotal = sumArray(iotLumpSumFees);
            int iotTerTotal = sumArray(iotTerFees);
            int iotTerCombinedTotal = sumArray(iotTerLumpSumFees);
            int tellTotal = sumArray(tellFees);
            int tellWorkTotal = sumArray(tellWorkFees);
            int cctvTotal = sumArray(cctvFees);
            // The CCTV amount also includes the fee items from calculateFees.
            int cctvWithFees = sumArray(calculateFees(cableData.feeItems())) + cctvTotal;
            int cctvTerTotal = sumArray(cctvTerFees);

            if (isResultPage) {
                ((TextView) summaryView.findViewById(2131299252)).setText("결합 후 청구금액");
            } else {
                ((TextView) summaryView.findViewById(2131299252)).setText("결합 전 청구금액");
            }

            int netDiscount = computeDiscount(isResultPage, true, true, netFees, ServiceType2.NET, cableData.netCableItems());
            int wifiDiscount = computeDiscount(isResultPage, true, true, wifiFees, ServiceType2.WIFI, cableData.wifiCableItems());
            int tvDiscount = computeDiscount(isResultPage, true, true, tvFees, ServiceType2.TV, cableData.tvCableItems());
            int settopDiscount = computeDiscount(isResultPage, true, true, settopFees, ServiceType2.SETTOP, cableData.settopCableItems());
            int tellDiscount = computeDiscount(isResultPage, true, true, tellFees, ServiceType2.TELL, cableData.tellCableItems());
            int tellWorkDiscount = computeDiscount(isResultPage, true, true, tellWorkFees, ServiceType2.TELL_WORKSTATION, cableData.tellWorkCableItems());
            int cctvDiscount = computeDiscount(isResultPage, true, true, cctvFees, ServiceType2.CCTV, cableData.cctvCableItems());
            int cctvTerDiscount = computeDiscount(isResultPage, true, true, cctvTerFees, ServiceType2.CCTV_TER,
                    (CableItem[]) cableData.cctvTerCableItems().toArray(new CableItem[cableData.getCctvTerminalCount()]));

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

            int subscriptionFee = computeDiscount(isResultPage, false, true, iotPackageFees, ServiceType2.IOT_PACKAGE, itemsA.toArray(new ServiceItem[itemsA.size()]))
                    + (isResultPage ? cableData.combinedIotFee() : cableData.iotFee());
            // Each IoT fee gets 10% added with integer division and is capped at the category
            // total. A fee of 12345 becomes 12345 + 1234 = 13579.
            int subscriptionTotal = Math.min(iotPackageTotal, subscriptionFee + subscriptionFee / 10);
            int boxFee = computeDiscount(isResultPage, false, true, iotMonthlyFees, ServiceType2.IOT_FEE, itemsB.toArray(new ServiceItem[itemsB.size()]))
                    + (isResultPage ? cableData.combinedIotFee() : cableData.iotFee());
            int boxTotal = Math.min(iotFeeTotal, boxFee + boxFee / 10);
            int subscriptionLumpSum = computeDiscount(isResultPage, false, true, iotLumpSumFees, ServiceType2.IOT_FEE, itemsAB.toArray(new ServiceItem[itemsAB.size()]));
            int subscriptionFeeTotal = Math.min(iotFeeCombinedTotal, subscriptionLumpSum + subscriptionLumpSum / 10);
            int boxFeeOld = computeDiscount(isResultPage, false, true, iotTerFees, ServiceType2.IOT_FEE, itemsC.toArray(new ServiceItem[itemsC.size()]))
                    + (isResultPage ? cableData.combinedIotTerFee() : cableData.iotTerFee());
            int boxFeeOldTotal = Math.min(iotTerTotal, boxFeeOld + boxFeeOld / 10);
            int boxFeeOldFee = computeDiscount(isResultPage, false, true, iotTerLumpSumFees, ServiceType2.IOT_FEE, itemsCD.toArray(new ServiceItem[itemsCD.size()]));
            int boxFeeOldTotalFee = Math.min(iotTerCombinedTotal, boxFeeOldFee + boxFeeOldFee / 10);

            // Add-on A is a flat 1500 whenever present.
            int addonAPrice = cableData.hasAddonA() ? 1500 : 0;
            // Without a usage counter, the usage deduction is 0.
            int discountCount = usage != null ? usage.getDiscountAmount() : 0;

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
            // The CCTV row's discount also carries the first net item's promotion discount plus
            // 10%: 10000 gives 11000. A free item adds 0.
            if (isFreeItem(cableData.getNetItem(0))) {
                cctvFee = 0;
            } else {
                cctvFee = cableData.getNetItem(0).getPromoDiscount() + cableData.getNetItem(0).getPromoDiscount() / 10;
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
                        int baseAmount = (int) (payment - sumArray(netFees) * 1.1);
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

    static boolean isPreviousStepDone(CableDetailActivity activity) {
        return activity.hasPopTv();
    }

    public static Activity getCurrentActivity() {
        return appContext;
    }

    // Consumes the click without any action.
    private static void ignoreClick(View view) {}

    /**
     * 저장했던 Bundle로부터 화면 복원
     */
    private void restoreState(Bundle b) {
        if (b != null) {
            // The seller phone is stored in the session under the key read from config.
            carrierStateHolder.put(ConfigUtils.getString(appContext, "mName"), b.getString("bSellerPhone"));
            sellerNameText.setText(b.getString("bSellerName"));
            customerPhoneField.setText(b.getString("bCustomerPhone"));
            customerField.setText(b.getString("bCustomer"));
            Calendar tempCalendar;
            try {
                // The date comes from the backup provider's seller bundle, not from b. Any failure
                // there, such as a missing bundle or a value that is not a Calendar, falls back to
                // now.
                tempCalendar = (Calendar) cableStore.buildPhoneData()
                        .getBundle("bSeller")
                        .getSerializable("bDate");
            } catch (Exception ex) {
                tempCalendar = Calendar.getInstance();
            }
            dateSelector.setDate(tempCalendar);
            String path = b.getString("bSignPath");
            if (path != null) {
                // The tag holds the path so that buildSaveBundle can save it again.
                photoView.setTag(path.trim());
                File imgFile = new File(path);
                Picasso.get().load(imgFile).into(photoView);
            }
        }
    }

    static boolean isItemMatched(CableDetailActivity self, int productCode, CableItem primaryItem, CableItem secondaryItem, String planName) {
        return self.matchesItem(productCode, primaryItem, secondaryItem, planName);
    }

    private void onPositiveChoice(View view) {
        cableData.setPositive(true);
        refreshAll();
    }

    private void setupMemberViews() {
        //화면에 맞게 layout 재조정
        int mw = LinearLayout.LayoutParams.MATCH_PARENT;
        // A zero width with weight 1 makes the tab share the row equally with its siblings.
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(0, mw, 1.0f);
        int margin = getResources().getDimensionPixelSize(R.dimen.spacing_8);
        param.rightMargin = margin;
        findViewById(R.id.cdTap).setLayoutParams(param);

        for (int i = 0; i < itemViews.length; i++) {
            itemViews[i].setOnClickListener(new TabClickListener(i));
        }
        //고객명 추가
        LinearLayout cuContainer = findViewById(R.id.cuContainer);
        // The first customer row is labelled 대표자, the following ones 가족1, 가족2 and so on. Rows
        // missing from the container are skipped without error.
        for (int i = 0; i < products.length; i++) {
            try {
                ((TextView) cuContainer
                        .getChildAt(i)
                        .findViewById(R.id.titleTv))
                        .setText(i == 0 ? "대표자" : "가족" + i);
            } catch (Exception ex) {
            }
        }
    }

    static boolean isPriceMatched(CableDetailActivity self, int primaryTierG, int secondaryTierG, int primarySt, int secondarySt) {
        return self.hasAtLeastWithLimit(primaryTierG, secondaryTierG, primarySt, secondarySt);
    }

    private View createSummaryRow(ServiceType2 t, ServiceType2 tt, int i, String tempT, ArrayList<Addon> tempArr, boolean rep) {
        View v = View.inflate(appContext, R.layout.row_invoice_cable, null);
        String title = tempT + (rep ? i + 1 : "");
        ((TextView)v.findViewById(R.id.titleTv)).setText(title);
        LinearLayout listGroup = v.findViewById(R.id.groupList);
        ServiceType2 g = ServiceType2.TELL_WORKSTATION;
        CableItem tempCable = cableData.getTvItem(0);
        for (int j = 0; j < tempArr.size(); j++) {
            int amt = tempArr.get(j).getCount();
            // Workstation rows are shown only for items named with 프로모션. IoT and compound rows are
            // never shown.
            boolean visible = (tt != g || (tt == g && tempArr.get(j).getName().contains("프로모션"))) && !ServiceType2.isIot(tt) && !ServiceType2.isCompound(tt);
            String name = tempArr.get(j).getName();
            // For SKT/SKB, TV plus-option names are cut before the "+", and the character just
            // ahead of it is dropped too. The check that "+" is not at index 0 keeps substring's
            // end index from going negative.
            if ((carrier == Carrier.SKT || carrier == Carrier.SKB) && name.indexOf("+") != 0 && name.contains("TV") && name.contains("플러스") && name.contains("+")) {
                name = name.substring(0, name.indexOf("+") - 1);
            }
            boolean dc = tempArr.get(j).isDiscounted();
            boolean sa = tempArr.get(j).isSelected();
            // This matches the set-top exemption in the rounding branch below. Keep the two
            // conditions in step.
            boolean appJigni = (carrier == Carrier.LG && tt == ServiceType2.SETTOP) || (carrier == Carrier.KT && cableData.hasOption("지니") && cableData.hasOption("탭3") && tt == ServiceType2.SETTOP);
            View cV = createItemRow(name, amt, dc, sa, visible, appJigni);
            // When the first TV item is a B tv pop plan, TV rows that are both discounted and
            // selected are left out of the list.
            if (tempCable != null && tempCable.getName() != null && title.contains("TV")) {
                if (!tempArr.get(j).isDiscounted() || !tempArr.get(j).isSelected() || !tempCable.getName().contains("B tv pop")) {
                    listGroup.addView(cV);
                }
            } else {
                listGroup.addView(cV);
            }
        }
        LinearLayout sumGroup = v.findViewById(R.id.groupSum);
        ((TextView)sumGroup.findViewById(R.id.sumTitleTv)).setText("최종 금액");
        int temp = 0;
        if (tt == ServiceType2.TELL_WORKSTATION) {
            // Only the item's promotion discount gets the 10% added here; the stored fee is used as
            // is. A fee of 20,000 against a discount of 10,000 gives 20,000 - 11,000 = 9,000.
            temp = tellWorkFees[i] - (cableData.getTellWorkstationItem(i).getPromoDiscount() + (cableData.getTellWorkstationItem(i).getPromoDiscount() / 10));
        } else if (!ServiceType2.isIot(tt) && !ServiceType2.isCompound(tt)) {
            int net;
            if (tt == ServiceType2.NET) {
                net = netFees[i] - cableData.getNetItem(i).getPromoDiscount();
            } else if (tt == ServiceType2.WIFI) {
                net = wifiFees[i] - cableData.getWifiItem(i).getPromoDiscount();
            } else if (tt == ServiceType2.TV) {
                net = tvFees[i] - cableData.getTvItem(i).getPromoDiscount();
            } else if (tt == ServiceType2.SETTOP) {
                net = settopFees[i] - cableData.getSettopItem(i).getPromoDiscount();
            } else if (tt == ServiceType2.TELL || tt == ServiceType2.NET_TELL) {
                net = tellFees[i] - cableData.getTellItem(i).getPromoDiscount();
            } else if (tt == ServiceType2.CCTV) {
                // The first internet item's price is added to the CCTV fee. The CCTV promotion
                // discount is multiplied by its count only when the item has a code; with no code it counts
                // once. An empty item subtracts nothing.
                net = (cctvFees[i] + (isEmptyCable(cableData.getNetItem(0)) ? 0 : cableData.getNetItem(0).getPrice())) - (isEmptyCable(cableData.getCctvItem(i)) ? 0 : cableData.getCctvItem(i).getPromoDiscount() * (StringUtils.isEmpty(cableData.getCctvItem(i).getCode()) ? 1 : cableData.getCctvItem(i).getCount()));
            } else if (tt == ServiceType2.CCTV_TER) {
                int sum = 0;
                // Every terminal fee is summed, whatever i is, and only row i's discount is subtracted.
                for (int j = 0; j < cctvTerFees.length; j++) {
                    sum += cctvTerFees[j];
                }
                net = sum - (cableData.getCctvTerminal(i).getPromoDiscount() * (StringUtils.isEmpty(cableData.getCctvTerminal(i).getCode()) ? 1 : cableData.getCctvTerminal(i).getCount()));
            } else {
                // Any other type uses a fixed net of 1,500, which shows as 1,650 after VAT.
                net = 1500;
            }
            // add 10% VAT
            temp = net + net / 10;
        } else {
            // IoT and compound rows compare the sum of all their fees with the cart-wide total
            // plus 10%, not with a single item.
            int sum = 0;
            int[] tempAmt;
            if (tt == ServiceType2.IOT_FEE) {
                tempAmt = iotMonthlyFees;
            } else if (tt == ServiceType2.IOT_PACKAGE) {
                tempAmt = iotPackageFees;
            } else {
                tempAmt = iotLumpSumFees;
            }
            for (int j = 0; j < tempAmt.length; j++) {
                sum += tempAmt[j];
            }
            int total;
            if (ServiceType2.isIot(tt)) {
                total = cableData.getTotalAmount(true, false);
            } else {
                total = cableData.getTotalFee(true, false);
            }
            temp = sum - (total + (total / 10));
        }
        // Negative results show as 0. Hello amounts drop the last digit, so 12,345 becomes 12,340.
        // LG set-top rows, and KT set-top rows with both 지니 and 탭3, are left unrounded. Every
        // other amount that is not a multiple of 5 is rounded to the nearest 10, so 12,343 becomes
        // 12,340 and 12,347 becomes 12,350, while 12,345 stays as it is.
        temp = Math.max(0, temp);
        if (carrier == Carrier.Hello) {
            temp -= (temp % 10);
        } else if ((carrier == Carrier.LG && tt == ServiceType2.SETTOP) || (carrier == Carrier.KT && cableData.hasOption("지니") && cableData.hasOption("탭3") && tt == ServiceType2.SETTOP)) {
        } else {
            if (temp % 5 != 0) temp = (int) (Math.round((double) temp / 10) * 10);
        }
        ((TextView)sumGroup.findViewById(R.id.btnTv)).setText(StringUtils.format("" + temp)+"원");

        return v;
    }

    private void onNegativeChoice(View view) {
        cableData.setPositive(false);
        refreshAll();
    }

    private void setupMemoField() {
        layoutPanels(false);
        findViewById(R.id.answerFrame).setLayoutParams(buildButtonLayoutParams());
        findViewById(R.id.answerFrame).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap anywhere in the frame focuses the memo field and opens the keyboard.
                memoInput.requestFocus();
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(memoInput, 0);
            }
        });
        memoInput.clearFocus();
    }

    static boolean isNoneFee(CableDetailActivity self, CableItem primaryItem) {
        return self.isEmptyCable(primaryItem);
    }

    /**
     * 각 item에 대한 요금제를 계산해서 배열로 저장하는 함수
     */
    private int[] calculateFees(CableItem[] cableItem) {
        // The result has one slot per input item. A null item or a failing getter leaves 0 in its
        // slot. CCTV and CCTV terminal prices are multiplied by their count; other types use the
        // plain price.
        int[] temp = new int[cableItem.length];
        for (int i = 0; i < cableItem.length; i++) {
            int price = 0;
            try {
                price = (cableItem[i].getType() == ServiceType2.CCTV || cableItem[i].getType() == ServiceType2.CCTV_TER)
                        ? cableItem[i].getPrice() * cableItem[i].getCount() : cableItem[i].getPrice();
            } catch (Exception ex) {
            }
            temp[i] = price;
        }
        return temp;
    }

    private void onAllowChoice(View view) {
        cableData.setAllow(true);
        refreshAll();
    }

    private void openDiscountDialog() {
        discount.DiscountDialog pD = discount.DiscountDialog.factory.create(carrier);
        pD.setPrimaryItem(cableData.getCctvItem(0));
        pD.setSecondaryItem(cableData.getNetItem(0));
        pD.setItems(cableData.getSelectedList());
        pD.setOnPicked((item, list, item1) -> onDiscountPicked(item, list, item1));
        pD.show(getSupportFragmentManager(), ProductSelectDialog.class.getSimpleName());
        // This refresh runs as soon as the dialog is shown, before any pick. The pick itself is
        // handled in onDiscountPicked.
        refreshAll();
    }

    static boolean hasNoExtras(CableDetailActivity self) {
        return self.hasExtras();
    }

    private Bundle buildSaveBundle() {
        Bundle b = new Bundle();
        b.putSerializable("telecom", carrier);
        b.putSerializable("subTelecom", region);
        // Items and the cart are copied through their copy constructors, so later edits on screen
        // do not reach the saved bundle. Null entries stay null so that family slots keep their
        // positions.
        CartItem[] tempDalmelinList = new CartItem[products.length];
        for (int i = 0; i < products.length; i++) {
            if (products[i] == null) {
                tempDalmelinList[i] = null;
                continue;
            }
            tempDalmelinList[i] = new CartItem(products[i]);
        }
        b.putParcelableArray("dcDalmelinList", tempDalmelinList);
        b.putParcelable("dcMainData", new CableCart(cableData));
        b.putBoolean("dcLGYoInternet", hasInternet);
        b.putBoolean("dcLGYoTV", hasTv);
        b.putBoolean("dcLGYoDaepyo", hasDaepyo);
        b.putBoolean("dcLGYoGiga", hasGiga);
        //memo
        b.putString("dcMemo", memoInput.getText().toString());
        // notice date
        NoticeDate d = viewModel.getNoticeDate();
        // The notice-date keys are written only when a date is set. The user-changed flag is
        // always written.
        if (d != null) {
            b.putInt("backup_cable_notice_year", d.getYear());
            b.putInt("backup_cable_notice_month0", d.getMonth());
            b.putInt("backup_cable_notice_day", d.getDay());
        }
        b.putBoolean("backup_is_notice_open_date_changed_by_user", dateChangedByUser);
        //판매점, 서명
        Bundle b2 = new Bundle();
        b2.putString("bSellerName", sellerNameText.getText().toString());
        b2.putString("bSellerPhone", carrierStateHolder.getSellerPhone());
        b2.putString("bCustomer", customerField.getText().toString());
        b2.putString("bCustomerPhone", customerPhoneField.getText().toString());
        b2.putString("bSignPath", photoView.getTag() != null ? photoView.getTag().toString() : null);
        b2.putSerializable("bDate", (Serializable) dateView.getTag());
        b2.putSerializable("bDate", (Serializable) dateView.getTag());
        b.putBundle("bSeller", b2);
        return b;
    }

    private void onDenyChoice(View view) {
        cableData.setAllow(false);
        refreshAll();
    }

    private void showProductDialog(int cartIndex, String defaultText, String type, ServiceType2 sT, String title, ServiceType2 sT2, String hint, String footnote, String hint3, ServiceType2 sT3, String disclaimer, ServiceType2 sT4, String injeung) {
        ProductEditDialog.ProductEditBuilder eD = new ProductEditDialog.ProductEditBuilder(carrier, sT, sT2);
        eD.setType3(sT3);
        eD.setType4(sT4);
        eD.setSubtitle(type);
        eD.setHint(title);
        eD.setTitle(defaultText);
        eD.setMessage(hint3);
        eD.setCaption(disclaimer);
        eD.setExtra(footnote);
        eD.setNotice(hint);
        eD.setDescription(injeung);
        eD.setCostItem(cableData.getAllItems());
        // Input is required for every carrier except Hello. For Hello it is required only when a
        // subscriber product with a different carrier type is set.
        eD.setRequired(carrier != Carrier.Hello || (cableData.getSubscriber() != null && ((CableProduct) cableData.getSubscriber()).getCarrierType() != Carrier.Hello));
        if (carrier == Carrier.Hello && sT == ServiceType2.TV) {
            if (!cableData.isStandaloneTv()) {
                eD.setNotice("※ TV 단독 가입 시 WiFi 신청을 원하시는 경우 우측 '헬로 tv WiFi'를 선택해주세요.");
                eD.setDescription("※ TV 단독 가입 시 WiFi 신청을 원하시는 경우 우측 '헬로 tv WiFi'를 선택해주세요.");
            }
            // Both WiFi options are enabled only when TV is not standalone. They are preset when
            // the first WiFi item is of type WIFI_TV.
            eD.setWifiOption(!cableData.isStandaloneTv(), (cableData.getWifiItem(0) != null && cableData.getWifiItem(0).getType() == ServiceType2.WIFI_TV));
            eD.setTvWifiOption(!cableData.isStandaloneTv(), (cableData.getWifiItem(0) != null && cableData.getWifiItem(0).getType() == ServiceType2.WIFI_TV));
        }
        ProductEditDialog dialog = eD.build();
        dialog.setOnConfirm((item, tier, loyalty, like) -> handleCableSelection(cartIndex, item, tier, loyalty, like));
        dialog.show(getSupportFragmentManager(), ProductEditDialog.class.getSimpleName());
    }

    static void applySavedData(CableDetailActivity self, SavedCableData data) {
        self.loadSavedData(data);
    }

    private void loadSavedData(SavedCableData data) {
        carrier = data.getCarrier();
        region = data.getRegion();
        cableData.setOrderType(data.getOrderType());
        // State is reset before any saved values are applied, so the reset cannot overwrite them.
        resetState();
        // A saved date that is already past, or one that fails to parse, leaves the date at today.
        Calendar cal = Calendar.getInstance();
        try {
            String dateStr = data.getDate();
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
            Date date = formatter.parse(dateStr);
            if (date.before(cal.getTime())) {
                date = cal.getTime();
            }
            cal.setTime(date);
        } catch (Exception ex) {
        }
        dateSelector.setDate(cal);
        // A loaded preset counts as a user-chosen notice date.
        dateChangedByUser = true;
        if (StringUtils.isNullOrEmpty(data.getSignPath())) {
            ((ImageView) findViewById(R.id.singImg)).setImageBitmap(null);
        } else {
            // The signature image loads on a background thread. With no path, the image is cleared
            // instead.
            new Thread(() -> loadSignImage(data))
                    .start();
        }
        hasInternet = data.hasInternet();
        hasTv = data.hasTv();
        hasDaepyo = data.hasDaepyo();
        hasGiga = data.hasGiga();
        cableData.setPositive(data.isPositive());
        cableData.setSelectedTier(data.getSelectedTier());
        cableData.setCommitted(data.isCommitted());
        // Flags are set before the thread starts, so the task sees them, since Thread.start makes
        // earlier writes visible.
        new Thread(new StateSyncTask(this, data)).start();
    }

    /**
     * 이전 페이지로 돌아갈지 묻는다. 화면이 이미 종료된 경우에는 띄우지 않는다.
     */
    private void confirmGoBack() {
        // Nothing is shown once the activity is destroyed, since a dialog needs a live window.
        if (appContext.isDestroyed())
            return;
        new ConfirmDialog(appContext).setMessage("이전 페이지로 돌아가시겠습니까?")
                .setOnConfirmListener((View.OnClickListener) (v) -> {
                    finish();
                })
                .setCancelListener(null)
                .show();
    }

    static void refreshAddons(CableDetailActivity self) {
        self.clearSelection();
    }

    private void showDalmelinDialog(String planIdxs, boolean mostPrefferedPlanFlag, AmountCallback amountCallback) {
        showDalmelinView(planIdxs, mostPrefferedPlanFlag, amountCallback, true, true);
    }

    /**
     * preset page 분기 처리
     */
    private void loadPresetFromIntent() {
        try {
            // With no extras, the bundle is null. The resulting exception lands in the catch below
            // and is only logged.
            Bundle bundle = getIntent().getExtras();
            if (!StringUtils.isNullOrEmpty(bundle.getString("presetIdx"))) {
                BaseConnector connector = new BasePresetPage(getPresetContext(), false, BasePresetPage.Action.PRESET_VIEW) {
                    @Override
                    public void onResult(int code, ApiResult result) {
                        if (result.getStatus().equals("Y")) {
                            CableDetailActivity.applySavedData(CableDetailActivity.this, (SavedCableData) result.getItems().get(0));
                        } else {
                            // If the preset cannot be loaded, the screen closes.
                            ToastUtil.show(CableDetailActivity.getDialogContext(), "해당 저장 데이터를 불러올 수 없습니다.");
                            CableDetailActivity.this.finish();
                        }
                    }
                };
                connector.put("BMCC_idx", bundle.getString("presetIdx"));
                connector.execute(true, true);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void openCableSelector(ArrayList<CableItem> selectedPrimary, ArrayList<CableItem> selectedSecondary) {
        ProductSelectDialog.ProductSelectBuilder builder
                = new ProductSelectDialog.ProductSelectBuilder(carrier, cableData.getAllItems());
        builder.setLists(selectedPrimary, selectedSecondary);
        ProductSelectDialog tD = builder.build();
        tD.setSelectionListener(new ProductSelectDialog.SelectionListener() {
            @Override
            public void onSelected(ArrayList p, ArrayList s) {
                // A null list means the current primary or secondary list is applied again
                // unchanged.
                if (p == null) {
                    cableData.applyItems(cableData.getPrimaryList());
                } else {
                    cableData.setPrimaryItems(p);
                }
                if (s == null) {
                    cableData.applyItems(cableData.getSecondaryList());
                } else {
                    cableData.setSecondaryItems(s);
                }
                // If any items are selected, the four manually entered promotion discounts are
                // reset to 0 and the user is told to set them again.
                if (cableData.getPrimaryCount() > 0 || cableData.getSecondaryCount() > 0) {
                    ToastUtil.show(CableDetailActivity.getDialogContext(), "수동입력된 프로모션할인이 초기화되었습니다. 재설정해주세요.");
                    cableData.setDiscountA(0);
                    cableData.setDiscountB(0);
                    cableData.setDiscountC(0);
                    cableData.setDiscountD(0);
                }
                refreshAll();
            }
        });
        tD.show(getSupportFragmentManager(), ProductSelectDialog.class.getSimpleName());
    }

    static void refreshAmounts(CableDetailActivity self) {
        self.checkUhdRestriction();
    }

    /**
     * p_idx로 요금제를 불러와 amountCallback에 전달한다.
     */
    private void showDalmelinView(String planIdxs, boolean mostPrefferedPlanFlag, AmountCallback amountCallback, boolean loadFromServer, boolean showProgress) {
        BaseConnector connector = new PlanListLoader(appContext, PlanListLoader.ListMode.DALMELIN_VIEW, true) {
            @Override
            public void onResult(int requestCode, ApiResult result) {
                CartItem cI;
                if (result.getStatus().equals("Y")) {
                    cI = (CartItem) result.getItems().get(0);
                    cI.setDalmelinEnabled(mostPrefferedPlanFlag);
                } else {
                    if (result.getMessage().equals("서버와의 연결에 실패하였습니다.\n네트워크 연결 상태를 확인해주세요.")) {
                        ToastUtil.show(CableDetailActivity.getDialogContext(), result.getMessage());
                    }
                    // On failure the callback still runs, with null. A toast appears only for the
                    // connection-failure message; other failures pass silently.
                    cI = null;
                }
                AmountCallback callback = amountCallback;
                if (callback != null) {
                    try {
                        callback.onAmount(cI);
                        if (CableDetailActivity.getRowCount(CableDetailActivity.this) > 3) {
                            CableDetailActivity activity = CableDetailActivity.this;
                            CableDetailActivity.applyOptionName(activity,
                                    activity.cableData.hasName() ? CableDetailActivity.this.cableData.getSelection().getLabel() : "");
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        ToastUtil.show(CableDetailActivity.getDialogContext(), "해당 단말기에 적용할 수 없는 요금제입니다.");
                    }
                }
            }
        };
        connector.put("p_idx", planIdxs);
        connector.setRefreshing(loadFromServer, showProgress);
    }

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
        dialog.DiscountSelectDialog.Companion.newInstance().show(getSupportFragmentManager(), DiscountSelectFragment2.class.getName());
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
        subFooterView.setSelected(cableData.isAgencySelected());
        footerView.setVisibility(z && count > 0 ? View.VISIBLE : View.GONE);
        subFooterView.setVisibility(z && count > 0 ? View.VISIBLE : View.GONE);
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
        cableData.setPlanInfo(null);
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
        return (first, second) -> compareByPriority((Displayable) first, (Displayable) second);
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
                        if (Carrier.isSpecial(carrier)) {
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
        String terminalType = (Carrier.isSk(carrier) || carrier == Carrier.KT) ? "출동비" : "설치비";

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
        if (cableData.hasTv()) {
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
        if (netPrices == null || netPrices.length == 0) {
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
        for (int i = 0; i < netPrices.length; i++) {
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
        for (int i = 0; i < netPrices.length; i++) {
            if (cableData != null && cableData.getInternetItem(i) != null
                    && !StringUtils.isEmpty(cableData.getInternetItem(i).getId())) {
                if (i == 0) {
                    String label = cableData.getInternetItem(i).getName();
                    int basePrice = netPrices[i];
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
                    int basePrice = netPrices[i];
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
        CartItem firstUsage = products[0];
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
                        new DataCallback() {
                            @Override
                            public void onData(ArrayList items) {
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
            if (cableData.getCableProduct() != null) {
                // Copies each internet line into the combination, up to whichever is shorter: the
                // combination's lines or the cart's internet items.
                for (int i = 0; i < ((CableProduct) cableData.getCombination()).getLines().length; i++) {
                    if (i < cableData.getNetItems().length) {
                        ((CableProduct) cableData.getCombination()).setNetItem(i, cableData.getNetItems()[i]);
                        ((CableProduct) cableData.getCombination()).setNetOption(i, cableData.getNetOptions()[i]);
                    }
                }
                if (carrier == Carrier.KT || Carrier.isSpecial(carrier)) {
                    ((CableProduct) cableData.getCombination()).setTvItems(cableData.getTvItems());
                }
                if (carrier == Carrier.LG) {
                    ((CableProduct) cableData.getCombination()).setAddonItems(cableData.getAddonItems());
                }
            }
            // The internet discount dialog is tied to picking the second line. It needs at least
            // two internet lines, a family-discount bundle, and neither of the first two lines
            // excluded.
            if (Carrier.isSk(carrier) && index == 1
                    && cableData.getNetCount() > 1 && cableData.hasPlanInfo()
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
                if (Carrier.isSpecial(carrier)) {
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
                        && cableData.getTvCount() == 1 && index == 0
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
                if (cableData.getContractPlan() != null
                        && cableData.getContractPlan() instanceof CablePriceProvider) {
                    ((CablePriceProvider) cableData.getCombination())
                            .setDiscountApplied(hasFullSpeed);
                    ((CablePriceProvider) cableData.getCombination()).setExtraDiscount(0);
                }
            }
            // For Carrier.Hello, when the first internet line is a WIFI_TV product and no IPTV
            // remains, the internet options are applied again.
            if (carrier == Carrier.Hello
                    && cableData.hasNet()
                    && cableData.getNetItem(0).getServiceType() == ServiceType2.WIFI_TV
                    && !cableData.hasIptv()) {
                cableData.applyNetOptions(cableData.getNetOptions());
            }
            // This mirrors the TV items into the combination after arrangeItems, so the
            // combination holds the final order. Moving it above the arrange step would leave the
            // combination with the old order.
            if (carrier == Carrier.KT
                    || Carrier.isSk(carrier)) {
                if (cableData.getCableProduct() != null) {
                    ((CableProduct) cableData.getCableProduct())
                            .setTvItems(cableData.getTvItems());
                }
            }
        }
        // Runs for the NET and TV branches and for unknown or null groups. The phone path has
        // already returned above.
        refreshAll();
    }

    private int getColumnWidth() {
        // Half of the screen width after subtracting two pixe_14 paddings and the main view
        // margin.
        return (int) ((StringUtils.getScreenWidth(getWindowManager()) - (getResources().getDimensionPixelSize(R.dimen.pixe_14) * 2) - getResources().getDimensionPixelSize(R.dimen.vertical_mainview_margin)) * 0.5);
    }

    /**
     * Does nothing for an empty item list. The header flag passed on is hasHeader or isMultiple.
     */
    private void addSection(String sectionId, String text, LinearLayout container, ServiceType2 serviceType2, ServiceType2 grandServiceType2, ArrayList items, int index, boolean isMultiple, boolean isExpanded, boolean hasHeader) {
        if (items.size() > 0) {
            addGridRow(sectionId, container, 5, isExpanded);
            // Assumes addGridRow leaves the row to fill as the second-to-last child of the
            // container. It must be a ViewGroup, or the cast fails.
            ViewGroup parent = (ViewGroup) container.getChildAt(container.getChildCount() - 2);
            View view = createSummaryRow(serviceType2, grandServiceType2, index, text, items, hasHeader || isMultiple);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1.0F);
            // The child count is read before adding, so columns 0 to 3 of every five get a right
            // margin and the fifth gets none.
            layoutParams.rightMargin = (parent.getChildCount() % 5 < 4) ? getResources().getDimensionPixelSize(R.dimen.px_6) : 0;
            view.setLayoutParams(layoutParams);
            parent.addView(view);
        }
    }

    /**
     * Builds a section label. If the first item is null or its i() is empty, it uses the last item
     * with a non-empty A(). It returns "" for an empty array or when no such item exists.
     */
    private String buildLabel(CableItem[] items, int nofCount) {
        if (items.length == 0) {
            return "";
        }
        String result = "";
        if (items[0] == null || StringUtils.isEmpty(items[0].getCode())) {
            for (int i = 0; i < items.length; i++) {
                if (items[i] != null && !StringUtils.isEmpty(items[i].getName())) {
                    result = items[i].getName();
                }
            }
            if (StringUtils.isEmpty(result)) {
                return "";
            }
        } else {
            result = items[0].getName();
        }
        // A null first item falls into the non-CCTV branch, giving "외 N-1개". CCTV items instead
        // give the full count as "N대".
        if (nofCount > 1) {
            if (items[0] == null || (items[0].getServiceType() != ServiceType2.CCTV && items[0].getServiceType() != ServiceType2.CCTV_TER)) {
                result += "외 " + (nofCount - 1) + "개";
            } else {
                result += " " + nofCount + "대";
            }
        }
        // For CCTV_TER, a cart count m() above nofCount adds the remainder. For example, m()=5 and
        // nofCount=2 gives " 외 3대".
        if (items[0] != null && items[0].getServiceType() == ServiceType2.CCTV_TER) {
            if (cableData.getCctvTerminalQuantity() > nofCount) {
                result += " 외 " + (cableData.getCctvTerminalQuantity() - nofCount) + "대";
            }
        }
        return result;
    }

    /**
     * Passes the same service type as both the item type and the parent type.
     */
    private void addSingleSection(String sectionId, String text, LinearLayout container, ServiceType2 itemServiceType,
                                ArrayList items, int index, boolean isMultiple, boolean isExpanded, boolean designCondition) {
        addSection(sectionId, text, container, itemServiceType, itemServiceType, items, index, isMultiple, isExpanded, designCondition);
    }

    private void buildCableList() {
        LinearLayout container = findViewById(R.id.contents2);
        container.removeAllViews();

        int i;
        int total;

        // Each discount is capped per slot with Math.min. So netPrices and wifiPrices need
        // CableCart.V entries, tellPrices and tellWorkPrices need 3, and tvPrices and
        // settopPrices need 5.
        for (i = 0; i < CableCart.V; i++) {
            addOrUpdateOption(netItems, ServiceType2.NET , i, isEmptyCable(cableData.getNetItem(i)) ? "" : "기본료", isEmptyCable(cableData.getNetItem(i)) ? 0 : cableData.getNetItem(i).getMonthlyFee(), false, false);
            addOrUpdateOption(wifiItems, ServiceType2.WIFI , i, isEmptyCable(cableData.getWifiItem(i)) ? "" : "기본료", isEmptyCable(cableData.getWifiItem(i)) ? 0 : cableData.getWifiItem(i).getMonthlyFee(), false, false);
            addOption(netItems, ServiceType2.NET, i, isEmptyCable(cableData.getNetItem(i)) ? "" : cableData.getNetItem(i).getPromoName(), isEmptyCable(cableData.getNetItem(i)) ? 0 : Math.min(netPrices[i], cableData.getNetItem(i).getPromoDiscount()));
            addOption(wifiItems, ServiceType2.WIFI , i, isEmptyCable(cableData.getWifiItem(i)) ? "" : cableData.getWifiItem(i).getPromoName(), isEmptyCable(cableData.getWifiItem(i)) ? 0 : Math.min(wifiPrices[i], cableData.getWifiItem(i).getPromoDiscount()));
        }

        for (i = 0; i < 3; i++) {
            addOrUpdateOption(tellItems, ServiceType2.TELL , i, isEmptyCable(cableData.getTellItem(i)) ? "" : "기본료", isEmptyCable(cableData.getTellItem(i)) ? 0 : cableData.getTellItem(i).getMonthlyFee(), false, false);
            addOrUpdateOption(tellWorkItems, ServiceType2.TELL_WORKSTATION , i, isEmptyCable(cableData.getTellWorkstationItem(i)) ? "" : cableData.getTellWorkstationItem(i).getServiceType() == ServiceType2.CPG ? "임대료" : "할부금", isEmptyCable(cableData.getTellWorkstationItem(i)) ? 0 : cableData.getTellWorkstationItem(i).getMonthlyFee(), false, false);
            addOption(tellItems, ServiceType2.TELL , i, isEmptyCable(cableData.getTellItem(i)) ? "" : cableData.getTellItem(i).getPromoName(), isEmptyCable(cableData.getTellItem(i)) ? 0 : Math.min(tellPrices[i], cableData.getTellItem(i).getPromoDiscount()));
            // The cap removes the 1/11 share from tellWorkPrices[i]. For example, 11000 gives 11000 -
            // 1000 = 10000.
            addOption(tellWorkItems, ServiceType2.TELL_WORKSTATION , i, isEmptyCable(cableData.getTellWorkstationItem(i)) ? "" : cableData.getTellWorkstationItem(i).getPromoName(), isEmptyCable(cableData.getTellWorkstationItem(i)) ? 0 : Math.min(tellWorkPrices[i] - tellWorkPrices[i] / 11, cableData.getTellWorkstationItem(i).getPromoDiscount()));
        }

        for (i = 0; i < 5; i++) {
            addOrUpdateOption(tvItems, ServiceType2.TV , i, isEmptyCable(cableData.getTvItem(i)) ? "" : "기본료", isEmptyCable(cableData.getTvItem(i)) ? 0 : cableData.getTvItem(i).getMonthlyFee(), false, false);
            String settopName = cableData.getSettopItem(i) == null ? "" : cableData.getSettopItem(i).getDisplayName(true);
            // For LG only, a settop whose name contains "프리" or "SOUNDBAR" is labelled "할부금"
            // instead of "기본료".
            boolean isSoundBarProduct = (carrier == Carrier.LG) && (settopName.contains("프리") || settopName.contains("SOUNDBAR"));
            addOrUpdateOption(settopItems, ServiceType2.SETTOP , i, isEmptyCable(cableData.getSettopItem(i)) ? "" : isSoundBarProduct ? "할부금" : "기본료", isEmptyCable(cableData.getSettopItem(i)) ? 0 : cableData.getSettopItem(i).getMonthlyFee(), false, false);
            addOption(tvItems, ServiceType2.TV , i, isEmptyCable(cableData.getTvItem(i)) ? "" : cableData.getTvItem(i).getPromoName(), isEmptyCable(cableData.getTvItem(i)) ? 0 : Math.min(tvPrices[i], cableData.getTvItem(i).getPromoDiscount()));
            addOption(settopItems, ServiceType2.SETTOP , i, isEmptyCable(cableData.getSettopItem(i)) ? "" : cableData.getSettopItem(i).getPromoName(), isEmptyCable(cableData.getSettopItem(i)) ? 0 : Math.min(settopPrices[i], cableData.getSettopItem(i).getPromoDiscount()));
        }

        // iot master
        int calsumEsIotRuleA = 0, calsumEsIotRuleB = 0, calsumPmIotRuleA = 0, calsumPmIotRuleB = 0;
        // A sums fee × quantity only for lines where Y0() is false. B sums discount × quantity for
        // every line. IOT_FEE lines go to the Es sums and all others to the Pm sums.
        for(i = 0; i < cableData.getIotLines().size(); i++) {
            IotProductLine iotProductLine = cableData.getIotLine(i);
            if(iotProductLine != null) {
                if(!iotProductLine.isLumpSum()) {
                    if(iotProductLine.getServiceType() == ServiceType2.IOT_FEE) {
                        calsumEsIotRuleA += iotProductLine.getMonthlyFee() * iotProductLine.getQuantity();
                    } else {
                        calsumPmIotRuleA += iotProductLine.getMonthlyFee() * iotProductLine.getQuantity();
                    }
                }
                if(iotProductLine.getServiceType() == ServiceType2.IOT_FEE) {
                    calsumEsIotRuleB += iotProductLine.getPromoDiscount() * iotProductLine.getQuantity();
                } else {
                    calsumPmIotRuleB += iotProductLine.getPromoDiscount() * iotProductLine.getQuantity();
                }
            }
        }
        // The cart-level f() amount goes to the package discount for LG and to the fee discount
        // for every other carrier.
        updateToggleVisibility(true);
        if (carrier == Carrier.LG) {
            calsumPmIotRuleB += cableData.getIotPromoDiscount();
        } else {
            calsumEsIotRuleB += cableData.getIotPromoDiscount();
        }
        // The base row is added only for a positive sum, but the discount entry is added either
        // way. With B at zero it has an empty label and an amount of 0.
        if(calsumEsIotRuleA > 0) {
            addOrUpdateOption(iotFeeItems, ServiceType2.IOT_FEE , 0, "기본료", calsumEsIotRuleA, false, false);
        }
        // The discount is raised by a tenth, then capped at the base fee summed above. For
        // example, B=3000 and A=3200 gives min(3200, 3300) = 3200.
        addOption(iotFeeItems, ServiceType2.IOT_FEE, 0, calsumEsIotRuleB == 0 ? "" : "프로모션 할인", calsumEsIotRuleB == 0 ? 0 : Math.min(calsumEsIotRuleA, calsumEsIotRuleB + calsumEsIotRuleB/10));
        if(calsumPmIotRuleA > 0) {
            addOrUpdateOption(iotPackageItems, ServiceType2.IOT_PACKAGE , 0, "기본료", calsumPmIotRuleA, false, false);
        }
        // Unlike the fee row, this cap comes from iotPackagePrices[0], not from the package base
        // fee, so the array must have at least one entry.
        addOption(iotPackageItems, ServiceType2.IOT_PACKAGE, 0, calsumPmIotRuleB == 0 ? "" : "프로모션 할인", calsumPmIotRuleB == 0 ? 0 : Math.min(iotPackagePrices[0], calsumPmIotRuleB + calsumPmIotRuleB/10));

        // ter iot master
        int calsumTerIotRuleA = 0, calsumTerIotRuleB = 0;
        for(i = 0; i < cableData.getIotTerminals().size(); i++) {
            IotProduct iotTerminal = cableData.getIotTerminal(i);
            if(iotTerminal != null) {
                if(!iotTerminal.isLumpSum()) {
                    calsumTerIotRuleA += iotTerminal.getMonthlyFee() * iotTerminal.getQuantity();
                }
                calsumTerIotRuleB += iotTerminal.getPromoDiscount() * iotTerminal.getQuantity();
            }
        }
        calsumTerIotRuleB += cableData.getIotTerminalPromoDiscount();

        // The terminal base row is always added, even when the sum is 0. The section for it is
        // drawn only when the sum is positive.
        addOrUpdateOption(iotTerItems, ServiceType2.IOT_TER , 0, "기본료", calsumTerIotRuleA, false, false);
        addOption(iotTerItems, ServiceType2.IOT_TER, 0, calsumTerIotRuleB == 0 ? "" : "프로모션 할인", Math.min(calsumTerIotRuleA, calsumTerIotRuleB + (calsumTerIotRuleB/10)));

        //CCTV MASTER
        CableItem cctvFix = null;
        int hOcalsumEsIotRuleA = 0, hOcalsumEsIotRuleB = 0;
        String hoCctvFixName = "";
        if(cableData.hasCctv() && (cctvFix = cableData.getCctvItem(0)) != null && cctvFix.getServiceType() == ServiceType2.CCTV) {
            hOcalsumEsIotRuleA = cctvFix.getMonthlyFee() * cctvFix.getQuantity();
            // The discount is multiplied by quantity only when N() is non-empty. Otherwise it
            // counts once, whatever e() is.
            hOcalsumEsIotRuleB = cctvFix.getPromoDiscount() * (StringUtils.isEmpty(cctvFix.getSubCode()) ? 1 : cctvFix.getQuantity());
            hoCctvFixName = cctvFix.getPromoName();
        }

        int hOcalsumEsIotRuleAB = 0, hOcalsumEsIotRuleBB = 0;
        String hoCctvTerName = "";
        if(cableData.hasCctvTer()) {
            // Uses n() as the count and dereferences every l(i), so none of them may be null. The
            // name shown ends up as the last item's name.
            for (i = 0; i < cableData.getCctvTerminalCount(); i++) {
                CableItem cctvTer = cableData.getCctvTerminal(i);
                hOcalsumEsIotRuleAB += cctvTer.getMonthlyFee() * cctvTer.getQuantity();
                hOcalsumEsIotRuleBB += cableData.getCctvTerminal(i).getPromoDiscount() * (StringUtils.isEmpty(cableData.getCctvTerminal(i).getSubCode()) ? 1 : cableData.getCctvTerminal(i).getQuantity());
                hoCctvTerName = (cableData.getCctvTerminal(i).getPromoName());
            }
        }

        addOrUpdateOption(cctvItems, ServiceType2.CCTV , 0, isEmptyCable(cableData.getCctvItem(0)) ? "" : "기본료", isEmptyCable(cableData.getCctvItem(0)) ? 0 : hOcalsumEsIotRuleA, false, false);
        addOrUpdateOption(cctvItems, ServiceType2.CCTV , 0, isEmptyCable(cableData.getCctvExtra(0)) ? "" : cableData.getCctvExtra(0).getName(), isEmptyCable(cableData.getCctvExtra(0)) ? 0 : cableData.getCctvExtra(0).getMonthlyFee(), false, false);
        // The cap is cctvPrices[0] plus the fee of i(0) when that item is present.
        addOption(cctvItems, ServiceType2.CCTV, 0, hOcalsumEsIotRuleB == 0 ? "" : hoCctvFixName, Math.min(cctvPrices[0] + (isEmptyCable(cableData.getCctvExtra(0)) ? 0 : cableData.getCctvExtra(0).getMonthlyFee()), hOcalsumEsIotRuleB));

        addOrUpdateOption(cctvTerItems, ServiceType2.CCTV_TER , 0, isEmptyCable(cableData.getCctvTerminal(0)) ? "" : "기본료", isEmptyCable(cableData.getCctvTerminal(0)) ? 0 : hOcalsumEsIotRuleAB, false, false);
        // When cctvTerPrices is empty, the cap is the discount itself, so the discount is not limited.
        addOption(cctvTerItems, ServiceType2.CCTV_TER, 0, hOcalsumEsIotRuleBB == 0 ? "" : hoCctvTerName, Math.min(cctvTerPrices.length > 0 ? cctvTerPrices[0] : hOcalsumEsIotRuleBB, hOcalsumEsIotRuleBB));

        // The internet and Wi-Fi sections are drawn only when N0() or a1() is true.
        boolean pageAIsEmpty = (cableData.hasNet() || cableData.hasWifi());
        if(pageAIsEmpty) {
            for (i = 0; i < CableCart.V; i++){
                String panelidx;

                if (i < netItems.size()) {
                    panelidx = "internet" + i;
                    addSingleSection(panelidx, ServiceType2.NET.getLabel(), container, ServiceType2.NET, (ArrayList) netItems.get(i), i, false, !isEmptyCable(cableData.getWifiItem(i)), cableData.getNetCount() > 1);
                }

                if (i < wifiItems.size()) {
                    panelidx = "wifi" + i;
                    addSection(panelidx, ServiceType2.WIFI.getLabel(), container, ServiceType2.NET, ServiceType2.WIFI, (ArrayList) wifiItems.get(i), i, cableData.getNetCount() > 1, false, cableData.getWifiCount() > 1);
                }
            }
        }

        boolean pageBIsEmpty = (cableData.hasTv() || cableData.hasSettop());
        if(pageBIsEmpty) {
            for (i = 0; i < 5; i++) {
                String panelidx;

                if (i < tvItems.size()) {
                    panelidx = "televi" + i;
                    // For Hello, the TV section is expanded only when a settop is present with a
                    // positive fee.
                    addSingleSection(panelidx, ServiceType2.TV.getLabel(), container, ServiceType2.TV, (ArrayList) tvItems.get(i), i, false, !isEmptyCable(cableData.getSettopItem(i)) && (carrier != Carrier.Hello || ((cableData.getSettopItem(i)).getMonthlyFee() > 0)), cableData.getTvCount() > 1);
                }

                // For Hello, the settop section is skipped when a settop is present with a fee of
                // exactly 0.
                if (i < settopItems.size() && (carrier != Carrier.Hello || (cableData.getSettopItem(i) == null || (cableData.getSettopItem(i)).getMonthlyFee() != 0))) {
                    panelidx = "settop" + i;
                    addSection(panelidx, ServiceType2.SETTOP.getLabel(), container, ServiceType2.TV, ServiceType2.SETTOP, (ArrayList) settopItems.get(i), i, cableData.getTvCount() > 1, false, cableData.getSettopCount() > 1);
                }
            }
            if (cableData.hasAddonA() == true) {
                ArrayList hoTvWOBox = new ArrayList();
                // A fixed row of 1500 is shown when X0() is true. It is not counted in the total
                // below.
                hoTvWOBox.add(new Addon("기본료", 1500, false, false));
                addSection("single_tv", "단독 임대료", container, null, null, hoTvWOBox, 0, false, false, false);
            }
        }

        // set once at least one IoT package section has been drawn
        boolean htmlDrawed = false;
        if (cableData.hasIot() && calsumPmIotRuleA > 0) {
            for (i = 0; i< iotPackageItems.size(); i++) {
                try {
                    String panelidx = "iot_pack" + i;
                    addSingleSection(panelidx, ServiceType2.IOT_PACKAGE.getLabel(carrier), container, ServiceType2.IOT_PACKAGE, (ArrayList) iotPackageItems.get(i), i, false, cableData.hasIotTer(), false);
                } catch (Exception e) {}
                htmlDrawed = true;
            }
        }
        if (cableData.hasIot() && calsumEsIotRuleA > 0) {
            String text = htmlDrawed ? getServiceLabel(carrier) + " 추가 요금제" : getServiceLabel(carrier);
            for (i = 0; i < iotFeeItems.size(); i++) {
                try {
                    String panelidx = "iot" + i;
                    addSingleSection(panelidx, text, container, ServiceType2.IOT_FEE, (ArrayList) iotFeeItems.get(i), i, false, cableData.hasIotTer(), false);
                } catch (Exception e) {}
            }
        }
        if (cableData.hasIotTer() && calsumTerIotRuleA > 0) {
            for (i = 0; i < iotTerItems.size(); i++) {
                String text = htmlDrawed ? getServiceLabel(carrier) + " 추가 단말기" : getServiceLabel(carrier) + " 단말기";
                try {
                    String panelidx = "iotDanmal" + i;
                    addSingleSection(panelidx, text, container, ServiceType2.IOT_TER, (ArrayList) iotTerItems.get(i), i, false, false, false);

                } catch (Exception e) {}
            }
        }

        if (carrier == Carrier.LG) {
            ArrayList phoneItemList = new ArrayList();
            ArrayList phoneKoryoList = new ArrayList();
            ArrayList phoneEtcList = new ArrayList();
            ArrayList phoneEtcWorkList = new ArrayList();

            for (i = 0; i<3; i++) {
                if (i < tellItems.size() && cableData.getTellItem(i) != null) {
                    if (cableData.getTellItem(i).getServiceType() == ServiceType2.TELL) {
                        phoneItemList.add((ArrayList) tellItems.get(i));
                        if (i < tellWorkItems.size()) {
                            phoneKoryoList.add((ArrayList) tellWorkItems.get(i));
                        }
                    } else {
                        phoneEtcList.add((ArrayList) tellItems.get(i));
                        if (i < tellWorkItems.size()) {
                            phoneEtcWorkList.add((ArrayList) tellWorkItems.get(i));
                        }
                    }
                }
            }

            // Entries with a null b0(i) are skipped, and types other than TELL and NET_TELL draw
            // nothing. tellWorkItems is read at the same index as tellItems.
            for (i = 0; i<tellItems.size(); i++) {
                if (cableData.getTellItem(i) == null) continue;
                if ((cableData.getTellItem(i).getServiceType() == ServiceType2.TELL)) {
                    addSingleSection("phone_homeboy" + i, "홈보이", container, ServiceType2.TELL, (ArrayList) tellItems.get(i), i, false, !isEmptyCable(cableData.getTellWorkstationItem(i)), tellItems.size()>1);
                    if (i < tellWorkItems.size()) {
                        addSection("danmal_homeboy" + i, "홈보이 단말기", container, ServiceType2.TELL, ServiceType2.TELL_WORKSTATION, (ArrayList) tellWorkItems.get(i), i, tellItems.size()>1, false, tellWorkItems.size()>1);
                    }
                } else if (cableData.getTellItem(i).getServiceType() == ServiceType2.NET_TELL) {
                    addSingleSection("phone" + i, ServiceType2.NET_TELL.getLabel(), container, ServiceType2.NET_TELL, (ArrayList) tellItems.get(i), i, false, !isEmptyCable(cableData.getTellWorkstationItem(i)), tellItems.size()>1);
                    if (i < tellWorkItems.size()) {
                        addSection("danmal" + i, ServiceType2.NET_TELL.getLabel() + " 단말기", container, ServiceType2.NET_TELL, ServiceType2.TELL_WORKSTATION, (ArrayList) tellWorkItems.get(i), i, tellItems.size()>1, false, tellWorkItems.size()>1);
                    }
                }
            }

            // The CCTV sections are drawn only in the LG branch.
            if (cableData.hasCctv() || cableData.hasCctvTer()) {
                if (cctvItems.size() > 0) {
                    addSingleSection("cctv", ServiceType2.CCTV.getLabel(), container, ServiceType2.CCTV, (ArrayList) cctvItems.get(0), 0, false, !isEmptyCable(cableData.getCctvItem(0)) && (carrier != Carrier.Hello || ((cableData.getCctvItem(0)).getMonthlyFee() > 0)), false);
                }
                if (cctvTerItems.size() > 0) {
                    addSection("cctv_danmal", ServiceType2.CCTV_TER.getLabel(), container, ServiceType2.CCTV, ServiceType2.CCTV_TER, (ArrayList) cctvTerItems.get(0), 0, false, false, false);
                }
            }
        } else {
            // A null e0(i), or any value other than TELL, is labelled as NET_TELL. The section
            // type passed is always TELL.
            for (i = 0; i < tellItems.size(); i++) {
                String serviceName = null;
                if (cableData.getTellType(i) != null) {
                    if (cableData.getTellType(i).equals(ServiceType2.TELL)) {
                        serviceName = ServiceType2.TELL.getLabel();
                    } else {
                        serviceName = ServiceType2.NET_TELL.getLabel();
                    }
                } else {
                    serviceName = ServiceType2.NET_TELL.getLabel();
                }
                addSingleSection("phone" + i, serviceName, container, ServiceType2.TELL, (ArrayList) tellItems.get(i), i, false, !isEmptyCable(cableData.getTellWorkstationItem(i)), cableData.getTellCount() > 1);
                if (i < tellWorkItems.size()) {
                    addSection("danmal" + i, serviceName + " 단말기", container, ServiceType2.TELL, ServiceType2.TELL_WORKSTATION, (ArrayList) tellWorkItems.get(i), i, cableData.getTellCount() > 1, false, cableData.getTellWorkstationCount() > 1);
                }
            }
        }

        CableItem tvItem = cableData.getTvItem(0);
        total = sumPriceItems(netItems) + sumPriceItems(wifiItems);
        // TV package fees are left out of the total when the first TV item, or its name, is null,
        // or when the name contains "B tv pop".
        if (tvItem != null && tvItem.getName() != null && !tvItem.getName().contains("B tv pop")) {
            total += sumPriceItems(tvItems);
        }

        total += sumPriceItems(settopItems) + sumPriceItems(iotPackageItems) + sumPriceItems(iotFeeItems) + sumPriceItems(iotTerItems)
                + sumPriceItems(tellItems) + sumPriceItems(tellWorkItems) + sumPriceItems(cctvItems) + sumPriceItems(cctvTerItems);
        // Adds one tenth of the sum, using integer division, before rounding. For example, 33000
        // becomes 36300 and 12345 becomes 13579.
        total += total/10;
        // The button layout is shown only when at least one section was drawn.
        findViewById(R.id.btnLayout).setVisibility((container.getChildCount() > 0) ? View.VISIBLE : View.GONE);
        // Rounds to the nearest 5 first (remainder 3 or 4 goes up, 0 to 2 goes down), then
        // Math.round takes that to the nearest 10, with halves going up. For example, 12347
        // becomes 12345, then 12350; 12341 becomes 12340 and stays 12340.
        int padding = total % 5 > 2 ? total + (5 - total % 5) : total - total % 5;
        total = (int) (Math.round(padding/10f) * 10);
        ((TextView) findViewById(R.id.all_finalprice)).setText(StringUtils.formatNumber(total + "") + "원");
    }

    public static boolean isFeeExempt(CableItem cableItem) {
        return isNotPop(cableItem);
    }

    private View createHeaderView(CharSequence text) {
        ViewGroup view = (ViewGroup) View.inflate(this, R.layout.item_cable_header, null);
        ((TextView) view.findViewById(R.id.header_name_text)).setText(text);
        applyTextAndIconSize((TextView) view.findViewById(R.id.header_name_text), (ImageView) view.findViewById(R.id.add_bu), viewModel.getTextSize().getValue());
        view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        return view;
    }

    /**
     * Clears the container first so repeated calls do not stack duplicate rows. Groups are added
     * in a fixed display order.
     */
    private void buildDetailList() {
        LinearLayout container = (LinearLayout) findViewById(R.id.llay_item_container);
        container.removeAllViews();

        boolean hasContent = cableData.hasPlanInfo() || cableData.hasNet() || cableData.hasTell()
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
        if (carrier == Carrier.LG && cableData.hasPlanInfo()
                && cableData.getBundlePlan().getTitle(true).contains("YO") && cableData.getBundlePlan().getTitle(true).contains("TV")
                && cableData.hasTv() && cableData.getTvItem(0).getTitle(true).contains("보급")) {
            // Show popup
            ToastUtil.showPopup(appContext, "해당 할인은 TV보급형은 해당되지 않습니다.");
            cableData.setPlanInfo(null);
        }

        if (cableData.getCableProduct() != null) {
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

        ((TextView) internetItemView.findViewById(R.id.tv_item_detail_data)).setText(buildLabel(internetItems, cableData.getNetCount()));
        ((TextView) phoneItemView.findViewById(R.id.tv_item_detail_data)).setText(buildLabel(tellItems, cableData.getTellCount()));
        ((TextView) tvItemView.findViewById(R.id.tv_item_detail_data)).setText(buildLabel(tvItems, cableData.getTvCount()));
        ((TextView) wifiItemView.findViewById(R.id.tv_item_detail_data)).setText(buildLabel(wifiItems, cableData.getWifiCount()));
        ((TextView) iotItemView.findViewById(R.id.tv_item_detail_data)).setText(buildLabel(iotHubProducts, cableData.getIotHubCount()));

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

        ((TextView) iotTerminalItemView.findViewById(R.id.tv_item_detail_data)).setText(buildLabel((CableItem[]) mergedBlocks.toArray(new CableItem[mergedBlocks.size()]), mergedBlocks.size()));
        ((TextView) settopItemView.findViewById(R.id.tv_item_detail_data)).setText(buildLabel(iptvItems, cableData.getTvCount()));
        ((TextView) cctvItemView.findViewById(R.id.tv_item_detail_data)).setText(buildLabel(cctvItems, cableData.getCctvCount()));
        ((TextView) cctvTerminalItemView.findViewById(R.id.tv_item_detail_data)).setText(buildLabel(wifiCreditItems, cableData.getWifiCreditCount()));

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
            // bound, at most the name's length). If "년" sits at index 5, the first 9 characters
            // are kept. If it is absent, the bound becomes 3.
            int year = Math.min(cableName.indexOf("년") + 4, cableName.length());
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

        ((TextView) bundleItemView.findViewById(R.id.tv_item_detail_data)).setText(cableName);
        ((TextView) cardItemView.findViewById(R.id.tv_item_detail_data))
                .setText(counter != null ? counter.getTitle() : "");

        for (int i = 0; i < sectionViews.length; i++) {
            TextView labelView = (TextView) sectionViews[i].findViewById(R.id.tv_item_detail_data);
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
        applyTextSize(footerLabel, (Integer) viewModel.getTextSize().getValue());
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
                && cableData.hasTv() && cableData.getTvItem(0).getGrade().contains("250")) {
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
                dialog.show(getSupportFragmentManager(), CableDetailActivity.class.getSimpleName());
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
            textView.setTextSize(1, StringUtils.scaleTextSize(this, getWindowManager(), textSizeSp));
        } else {
            // Unit 1 is dp, so the text is measured at the scaled dp size. The sizes set below use
            // unit 0, which is pixels. The ratio is applied to textSizeSp as a pixel value.
            // Example: max 200, text 250, size 20 gives 16; with min 18 the result is 18.
            textView.setTextSize(1, StringUtils.scaleTextSize(this, getWindowManager(), textSizeSp));
            Rect bounds = new Rect();
            textView.getPaint().getTextBounds(str, 0, str.length(), bounds);
            int textWidth = bounds.width();
            // A negative maxWidth falls back to the cellWidth field as the width limit.
            int effectiveMaxWidth = maxWidth < 0 ? cellWidth : maxWidth;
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
        if (cableData.getContractPlan() != null) {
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
                    if (cableData.getContractPlan() != null) {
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
                    dialog.dismiss();
                }
            });
        }
        dialog.show(getSupportFragmentManager(), DalmelinListDialog.class.getSimpleName());
    }

    // Applies the carrier's bundle discounts to the cable items and records them in the option lists and totals.
    private void applyDiscounts(int mobileLineCount, CableCart cableCart, boolean refresh) {
        // Apart from KT IoT, every section subtracts from the fee and payment arrays in place. The
        // arrays must hold undiscounted amounts on entry and be at least as long as each item
        // array. A second call on the same arrays subtracts again.
        CableItem[] netItems = cableCart.getNetItems();
        CableItem[] wifiItems = cableCart.getWifiItems();
        CableItem[] tellItems = cableCart.getTellItems();
        CableItem[] workstationItems = cableCart.getTellWorkstationItems();
        CableItem[] tvItems = cableCart.getTvItems();
        CableItem[] settopItems = cableCart.getSettopItems();
        CableItem[] cctvItems = cableCart.getCctvItems();
        // The terminal items arrive as a collection and are copied to an array so the loops can
        // index them.
        CableItem[] cctvTerminalItems = (CableItem[]) cableCart.getCctvTerminalItems()
                .toArray(new CableItem[cableCart.getCctvTerminalItems().size()]);
        // The item arrays are read before updateItems; the has-checks and name checks below run
        // after it.
        cableCart.updateItems();
        // Bundled needs a bundle and either the named bundle type or at least one mobile line.
        boolean bundled = cableCart.isBundled()
                && (cableCart.getBundleType().getName().contains("\uc54c\ub730\ud55c") || mobileLineCount > 0);
        // skipMyHome is true only for bundled carts whose bundle name has none of the three
        // fragments. It blocks MyHome on TV, settop and phone, while the net section checks
        // bundled instead.
        boolean skipMyHome = bundled && cableCart.getBundleType() != null && cableCart.getBundleType().getName() != null
                && !cableCart.getBundleType().getName().contains("\uc54c\ub730")
                && !cableCart.getBundleType().getName().contains("\uc694\uc998")
                && !cableCart.getBundleType().getName().contains("\uc628\uac00\uc871\ud560\uc778");
        // Only SK, KT, LG and Hello get discounts. Any other carrier leaves the arrays and lists
        // untouched.
        if (Carrier.isSk(this.carrier)) {
            // Cleared first, so the flag ends true only if a MyHome discount is granted in this
            // pass.
            cableCart.setMyHomeApplied(false);
            if (cableCart.hasNet()) {
                for (int index = 0; index < netItems.length; index++) {
                    CableItem item = netItems[index];
                    String label;
                    int price;
                    if (item == null) {
                        label = "";
                        price = 0;
                    } else {
                        price = item.getPrice();
                        if (index == 0) {
                            if (cableCart.hasTv()) {
                                if (cableCart.containsTvName("ALL")) {
                                    if (bundled || price != item.getPrice()) {
                                        label = "";
                                    } else {
                                        price = item.getPriceWithOption(OptionCode.OPTION_TV);
                                        label = OptionCode.OPTION_MY_HOME.getLabel();
                                        cableCart.setMyHomeApplied(true);
                                    }
                                } else if (bundled || price != item.getPrice()) {
                                    label = "";
                                } else {
                                    price = item.getPriceWithOption(OptionCode.OPTION_TV);
                                    label = OptionCode.OPTION_MY_HOME.getLabel();
                                    cableCart.setMyHomeApplied(true);
                                }
                            } else if (cableCart.hasTell() && !bundled) {
                                if (cableCart.hasServiceType(ServiceType2.TELL)) {
                                    price = item.getPriceWithOption(OptionCode.OPTION_TELL);
                                    label = OptionCode.OPTION_MY_HOME.getLabel();
                                    cableCart.setMyHomeApplied(true);
                                } else {
                                    price = item.getPriceWithOption(OptionCode.OPTION_NETTELL);
                                    label = OptionCode.OPTION_MY_HOME.getLabel();
                                    cableCart.setMyHomeApplied(true);
                                }
                            } else {
                                label = "";
                            }
                        } else {
                            label = "";
                        }
                    }
                    // Each section ends the same way. A null or zero-priced item yields discount
                    // 0. Otherwise the list price minus the chosen price comes off both arrays and
                    // is recorded, even with an empty label, so each list gets one entry per
                    // index. Example: 33000 with an option price of 22000 removes 11000.
                    int original = item == null ? 0 : item.getPrice();
                    int discount = original == 0 ? 0 : original - price;
                    netPrices[index] -= discount;
                    netFees[index] -= discount;
                    addOption(this.netItems, ServiceType2.NET, index, label, discount);
                }
            }
            if (cableCart.hasWifi()) {
                for (int index = 0; index < wifiItems.length; index++) {
                    CableItem item = wifiItems[index];
                    String label;
                    int price;
                    if (item == null) {
                        label = "";
                        price = 0;
                    } else {
                        price = item.getPrice();
                        // Only the first wifi line with a net qualifies. The TV name is tested in
                        // order: basic fragments, then lite names, then ALL. A name matching none,
                        // or a missing first TV item, gets no discount.
                        if (index == 0 && cableCart.hasNet()) {
                            if (cableCart.hasTv()) {
                                String tvName = cableCart.getTvItem(0) != null ? cableCart.getTvItem(0).getFullName(true) : "";
                                if (!tvName.contains("\ubca0\uc774\uc9c1") && !tvName.contains("\uc774\ucf54\ub178\ubbf8")) {
                                    if (!tvName.toUpperCase().contains("LITE") && !tvName.contains("\ub77c\uc774\ud2b8")
                                            && !tvName.contains("\uc2a4\ud0e0\ub2e4\ub4dc")) {
                                        if (tvName.toUpperCase().contains("ALL")) {
                                            price = item.getPriceWithOption(OptionCode.OPTION_NET_TV_CATCH);
                                            label = OptionCode.OPTION_NET_TV_CATCH.getLabel();
                                        } else {
                                            label = "";
                                        }
                                    } else {
                                        price = item.getPriceWithOption(OptionCode.OPTION_NET_TV_LITE);
                                        label = OptionCode.OPTION_NET_TV_LITE.getLabel();
                                    }
                                } else {
                                    price = item.getPriceWithOption(OptionCode.OPTION_NET_TV_BASIC);
                                    label = OptionCode.OPTION_NET_TV_BASIC.getLabel();
                                }
                            } else {
                                price = item.getPriceWithOption(OptionCode.OPTION_NET);
                                label = OptionCode.OPTION_NET.getLabel();
                            }
                        } else {
                            label = "";
                        }
                    }
                    int original = item == null ? 0 : item.getPrice();
                    int discount = original == 0 ? 0 : original - price;
                    wifiPrices[index] -= discount;
                    wifiFees[index] -= discount;
                    addOption(this.wifiItems, ServiceType2.WIFI, index, label, discount);
                }
            }
            if (cableCart.hasTv()) {
                for (int index = 0; index < tvItems.length; index++) {
                    CableItem item = tvItems[index];
                    String label;
                    int price;
                    if (item == null) {
                        label = "";
                        price = 0;
                    } else {
                        price = item.getPrice();
                        if (index == 0) {
                            if (!cableCart.hasNet() || skipMyHome || price != item.getPrice()) {
                                label = "";
                            } else {
                                price = item.getPriceWithOption(OptionCode.OPTION_NET);
                                label = OptionCode.OPTION_MY_HOME.getLabel();
                                cableCart.setMyHomeApplied(true);
                            }
                        } else {
                            // multiPrice is false only for TV lines whose group has the fragment
                            // and whose options lack OPTION_MULTI_PRICE. Null options count as
                            // lacking it.
                            boolean multiPrice = !(item.getGroupName().contains("\ucf00\uc774\ube14")
                                    && (item.getOptions() == null || !item.getOptions().containsKey(OptionCode.OPTION_MULTI_PRICE)));
                            if (!cableCart.hasNet() || !multiPrice) {
                                label = "";
                            } else {
                                price = item.getPriceWithOption(OptionCode.OPTION_MULTI_PRICE);
                                label = OptionCode.OPTION_MULTI_PRICE.getLabel();
                            }
                        }
                    }
                    int original = item == null ? 0 : item.getPrice();
                    int discount = original == 0 ? 0 : original - price;
                    tvPrices[index] -= discount;
                    tvFees[index] -= discount;
                    addOption(this.tvItems, ServiceType2.TV, index, label, discount);
                }
            }
            if (cableCart.hasSettop()) {
                for (int index = 0; index < settopItems.length; index++) {
                    CableItem item = settopItems[index];
                    String label;
                    int price;
                    if (item == null) {
                        label = "";
                        price = 0;
                    } else {
                        item.getName().toUpperCase().contains("AIR");
                        price = item.getPrice();
                        if (index == 0) {
                            if (!skipMyHome) {
                                // Core-only needs net, TV, a gigabit net name and a TV price of at
                                // least 17000. If it leaves the price unchanged, OPTION_NET is
                                // tried whenever there is a net.
                                if (cableCart.hasNet() && cableCart.hasTv() && cableCart.netNameContainsAny("GIGA", "\uae30\uac00")
                                        && cableCart.getTvPrice() >= 17000) {
                                    price = item.getPriceWithOption(OptionCode.OPTION_CORE_ONLY);
                                    label = OptionCode.OPTION_MY_HOME.getLabel();
                                    cableCart.setMyHomeApplied(true);
                                } else {
                                    label = "";
                                }
                                if (price == item.getPrice() && cableCart.hasNet()) {
                                    price = item.getPriceWithOption(OptionCode.OPTION_NET);
                                    label = OptionCode.OPTION_MY_HOME.getLabel();
                                    cableCart.setMyHomeApplied(true);
                                }
                            } else {
                                label = "";
                            }
                        } else if (cableCart.hasNet() || carrier == Carrier.SKB && item.getName().contains("\uc560\ud50c")) {
                            price = item.getPriceWithOption(OptionCode.OPTION_MULTI_PRICE);
                            label = OptionCode.OPTION_MULTI_PRICE.getLabel();
                        } else {
                            label = "";
                        }
                        // Runs at every index after the rules above. A settop with the fragment
                        // that still has its list price gets MyHome through OPTION_TV.
                        if (item.getName().contains("\uc560\ud50c") && !skipMyHome && price == item.getPrice()) {
                            price = item.getPriceWithOption(OptionCode.OPTION_TV);
                            label = OptionCode.OPTION_MY_HOME.getLabel();
                            cableCart.setMyHomeApplied(true);
                        }
                    }
                    int original = item == null ? 0 : item.getPrice();
                    int discount = original == 0 ? 0 : original - price;
                    settopPrices[index] -= discount;
                    settopFees[index] -= discount;
                    addOption(this.settopItems, ServiceType2.SETTOP, index, label, discount);
                    // The vision discount stacks as a second entry on the first settop. It reads
                    // the TV item at the same index, which must be present, and requires one of
                    // two exact TV names.
                    if (index == 0 && item != null) {
                        boolean standardPlus = tvItems[index].getName().equals("B tv \uc2a4\ud0e0\ub2e4\ub4dc+");
                        boolean allPlus = tvItems[index].getName().equals("B tv All+");
                        boolean vision = item.getName().toUpperCase().contains("VISION");
                        if (cableCart.hasNet() && cableCart.hasTv() && (standardPlus || allPlus) && vision) {
                            int visionDiscount = item.getPrice() - item.getPriceWithOption(OptionCode.OPTION_VISION_SETTOP);
                            settopPrices[index] -= visionDiscount;
                            settopFees[index] -= visionDiscount;
                            addOption(this.settopItems, ServiceType2.SETTOP, index, OptionCode.OPTION_VISION_SETTOP.getLabel(), visionDiscount);
                        }
                    }
                    // Each settop with a POP TV at the same index gets the Smart3 promotion on top
                    // of its earlier entries. The first settop uses SETTOP_1 and the others use
                    // SETTOP_2.
                    if (item != null) {
                        boolean pop = tvItems[index].getName().toUpperCase().contains("POP");
                        if (cableCart.hasTv() && pop) {
                            int fullPrice;
                            int promoPrice;
                            if (index == 0) {
                                fullPrice = item.getPrice();
                                promoPrice = item.getPriceWithOption(OptionCode.OPTION_SMART3_SETTOP_1);
                            } else {
                                fullPrice = item.getPrice();
                                promoPrice = item.getPriceWithOption(OptionCode.OPTION_SMART3_SETTOP_2);
                            }
                            int promoDiscount = fullPrice - promoPrice;
                            settopPrices[index] -= promoDiscount;
                            settopFees[index] -= promoDiscount;
                            addOption(this.settopItems, ServiceType2.SETTOP, index, "Smart3 \ud504\ub85c\ubaa8\uc158", promoDiscount);
                        }
                    }
                }
            }
            if (cableCart.hasTell()) {
                for (int index = 0; index < tellItems.length; index++) {
                    CableItem item = tellItems[index];
                    int price;
                    String label;
                    if (item != null) {
                        if (index == 0) {
                            price = item.getPrice();
                            // Only the first phone line can get MyHome, through OPTION_NET_TV with
                            // TV and OPTION_NET without.
                            if (cableCart.hasNet() && !skipMyHome) {
                                if (cableCart.hasTv()) {
                                    price = item.getPriceWithOption(OptionCode.OPTION_NET_TV);
                                    label = OptionCode.OPTION_MY_HOME.getLabel();
                                    cableCart.setMyHomeApplied(true);
                                } else {
                                    price = item.getPriceWithOption(OptionCode.OPTION_NET);
                                    label = OptionCode.OPTION_MY_HOME.getLabel();
                                    cableCart.setMyHomeApplied(true);
                                }
                            } else {
                                label = "";
                            }
                        } else {
                            price = item.getPrice();
                            label = "";
                        }
                    } else {
                        label = "";
                        price = 0;
                    }
                    int original = item == null ? 0 : item.getPrice();
                    int discount = original == 0 ? 0 : original - price;
                    tellPrices[index] -= discount;
                    tellFees[index] -= discount;
                    addOption(this.tellItems, ServiceType2.TELL, index, label, discount);
                }
            }
        } else if (carrier == Carrier.KT) {
            if (cableCart.hasNet()) {
                for (int index = 0; index < netItems.length; index++) {
                    CableItem item = netItems[index];
                    int price;
                    String label;
                    if (item != null) {
                        price = item.getPrice();
                        if (index == 0) {
                            if (cableCart.hasTv()) {
                                price = item.getPriceWithOption(OptionCode.OPTION_TV);
                                label = OptionCode.OPTION_TV.getLabel();
                            } else {
                                label = "";
                            }
                            // Each later step applies only while the list price is untouched. TV
                            // comes first, then the mobile options when bundled, then the phone
                            // options when not bundled.
                            if (price == item.getPrice() && bundled) {
                                if (cableCart.hasTv()) {
                                    price = item.getPriceWithOption(OptionCode.OPTION_TV_MOBILE);
                                    label = OptionCode.OPTION_TV_MOBILE.getLabel();
                                } else {
                                    price = item.getPriceWithOption(OptionCode.OPTION_MOBILE);
                                    label = OptionCode.OPTION_MOBILE.getLabel();
                                }
                            }
                            if (cableCart.hasTell() && price == item.getPrice() && !bundled) {
                                if (cableCart.hasServiceType(ServiceType2.TELL)) {
                                    price = item.getPriceWithOption(OptionCode.OPTION_TELL);
                                    label = OptionCode.OPTION_TELL.getLabel();
                                } else {
                                    price = item.getPriceWithOption(OptionCode.OPTION_NETTELL);
                                    label = OptionCode.OPTION_NETTELL.getLabel();
                                }
                            }
                        } else {
                            label = "";
                        }
                        // The flag is cleared before the toast, so the notice shows once, on the
                        // first non-null net line, and not on later lines or calls while the flag
                        // stays false.
                        if (cableCart.isIptvRentalApplied()) {
                            cableCart.setIptvRentalApplied(false);
                            ToastUtil.show(appContext,
                                    "\uc778\ud130\ub137\uacfc \ub3d9\uc2dc\uac00\uc785 \uc2dc IPTV \uc784\ub300\ub8cc\uac00 \ubbf8\uc801\uc6a9 \ub429\ub2c8\ub2e4.");
                        }
                    } else {
                        label = "";
                        price = 0;
                    }
                    int original = item == null ? 0 : item.getPrice();
                    int discount = original == 0 ? 0 : original - price;
                    netPrices[index] -= discount;
                    netFees[index] -= discount;
                    addOption(this.netItems, ServiceType2.NET, index, label, discount);
                }
            }
            if (cableCart.hasWifi()) {
                for (int index = 0; index < wifiItems.length; index++) {
                    CableItem item = wifiItems[index];
                    int price;
                    String label;
                    if (item != null) {
                        price = item.getPrice();
                        if (index == 0 && price == item.getPrice()) {
                            price = item.getPriceWithOption(OptionCode.OPTION_NET);
                            label = OptionCode.OPTION_NET.getLabel();
                        } else {
                            label = "";
                        }
                    } else {
                        label = "";
                        price = 0;
                    }
                    int original = item == null ? 0 : item.getPrice();
                    int discount = original == 0 ? 0 : original - price;
                    wifiPrices[index] -= discount;
                    wifiFees[index] -= discount;
                    addOption(this.wifiItems, ServiceType2.WIFI, index, label, discount);
                }
            }
            if (cableCart.hasTv()) {
                for (int index = 0; index < tvItems.length; index++) {
                    CableItem item = tvItems[index];
                    String label;
                    int price;
                    if (item == null) {
                        label = "";
                        price = 0;
                    } else {
                        price = item.getPrice();
                        if (index == 0) {
                            if (cableCart.hasNet()) {
                                price = item.getPriceWithOption(OptionCode.OPTION_NET);
                                label = OptionCode.OPTION_NET.getLabel();
                            } else {
                                label = "";
                            }
                        } else if (cableCart.hasNet()) {
                            // A fixed monthly price of 8000 replaces the list price, so the
                            // discount is the list price minus 8000. Example: 13000 gives 5000.
                            // This needs the first TV over 18000, and tvItems[0] must be present.
                            if (item.getName().contains("\uc5d0\uc13c\uc2a4") && !item.getName().contains("\ud50c\ub7ec\uc2a4")
                                    && tvItems[0].getPrice() > 18000) {
                                label = "\uc5d0\uc13c\uc2a4\ub354\ube14\ud560\uc778";
                                price = 8000;
                            } else {
                                price = item.getPriceWithOption(OptionCode.OPTION_MULTI_PRICE);
                                label = OptionCode.OPTION_MULTI_PRICE.getLabel();
                            }
                        } else {
                            label = "";
                        }
                    }
                    int original = item == null ? 0 : item.getPrice();
                    int discount = original == 0 ? 0 : original - price;
                    tvPrices[index] -= discount;
                    tvFees[index] -= discount;
                    addOption(this.tvItems, ServiceType2.TV, index, label, discount);
                }
            } else {
                // Without TV, the IPTV rental flag is cleared with no notice.
                cableCart.setIptvRentalApplied(false);
            }
            if (cableCart.hasSettop()) {
                for (int index = 0; index < settopItems.length; index++) {
                    CableItem item = settopItems[index];
                    String label;
                    int price;
                    if (item == null) {
                        label = "";
                        price = 0;
                    } else {
                        price = item.getPrice();
                        if (index == 0) {
                            if (cableCart.hasNet()) {
                                boolean premiumNet = false;
                                // Scans every net line. One whose name has either fragment and
                                // whose group lacks the other makes the first settop eligible.
                                for (int netIndex = 0; netIndex < cableCart.getNetItems().length; netIndex++) {
                                    String netName = cableCart.getNetItemName(netIndex, false);
                                    String netGroup = cableCart.getNetItem(netIndex) == null ? "" : cableCart.getNetItem(netIndex).getGroupName();
                                    if ((netName.contains("\uc5d0\uc13c\uc2a4") || netName.contains("\ud504\ub9ac\ubbf8\uc5c4"))
                                            && !netGroup.contains("\ud328\ubc00\ub9ac")) {
                                        premiumNet = true;
                                    }
                                }
                                if (premiumNet) {
                                    label = OptionCode.OPTION_NET_TV_CHOICE_1G.getLabel();
                                    price = item.getPriceWithOption(OptionCode.OPTION_NET_TV_CHOICE_1G);
                                } else {
                                    label = "";
                                }
                            } else {
                                label = "";
                            }
                        } else if (price == item.getPrice() && price != 0 && cableCart.hasNet()) {
                            price = item.getPriceWithOption(OptionCode.OPTION_MULTI_PRICE);
                            label = OptionCode.OPTION_MULTI_PRICE.getLabel();
                        } else {
                            label = "";
                        }
                    }
                    int original = item == null ? 0 : item.getPrice();
                    int discount = original == 0 ? 0 : original - price;
                    settopPrices[index] -= discount;
                    settopFees[index] -= discount;
                    addOption(this.settopItems, ServiceType2.SETTOP, index, label, discount);
                }
            }
            if (cableCart.hasTell()) {
                for (int index = 0; index < tellItems.length; index++) {
                    CableItem item = tellItems[index];
                    int price;
                    String label;
                    if (item != null) {
                        price = item.getPrice();
                        if (item.getServiceType() == ServiceType2.TELL) {
                            // Only the first two phone lines are discounted. A TELL line with TV
                            // and the fragment in its name gets OPTION_NET_TV, otherwise
                            // OPTION_NET. NET_TELL lines get OPTION_NET.
                            if (index < 2 && cableCart.hasNet()) {
                                if (cableCart.hasTv() && item.getName().contains("\uae30\ubcf8")) {
                                    price = item.getPriceWithOption(OptionCode.OPTION_NET_TV);
                                    label = OptionCode.OPTION_NET_TV.getLabel();
                                } else {
                                    price = item.getPriceWithOption(OptionCode.OPTION_NET);
                                    label = OptionCode.OPTION_NET.getLabel();
                                }
                            } else {
                                label = "";
                            }
                        } else if (item.getServiceType() == ServiceType2.NET_TELL && index < 2 && cableCart.hasNet()) {
                            price = item.getPriceWithOption(OptionCode.OPTION_NET);
                            label = OptionCode.OPTION_NET.getLabel();
                        } else {
                            label = "";
                        }
                    } else {
                        label = "";
                        price = 0;
                    }
                    int original = item == null ? 0 : item.getPrice();
                    int discount = original == 0 ? 0 : original - price;
                    tellPrices[index] -= discount;
                    tellFees[index] -= discount;
                    addOption(this.tellItems, ServiceType2.TELL, index, label, discount);
                }
            }
            if (cableCart.hasIot()) {
                ArrayList<Integer> packageFeeList = new ArrayList<>();
                ArrayList<Integer> packagePaymentList = new ArrayList<>();
                ArrayList<Integer> feeList = new ArrayList<>();
                ArrayList<Integer> paymentList = new ArrayList<>();
                ArrayList<Integer> extraFeeList = new ArrayList<>();
                ArrayList<Integer> extraPaymentList = new ArrayList<>();
                for (int index = 0; index < cableCart.getIotItems().size(); index++) {
                    IotProductLine iotProductLine = cableCart.getIotItems().get(index);
                    int total;
                    int negative;
                    if (iotProductLine == null) {
                        total = 0;
                        negative = 0;
                    } else {
                        total = iotProductLine.getPrice() * iotProductLine.getCount();
                        if (total < 0) {
                            negative = total;
                        } else {
                            negative = 0;
                        }
                    }
                    // Negative line totals are kept apart from the stored amounts. The fee and
                    // payment are clamped to zero and the negative part becomes the option amount.
                    // Example: a price of -3000 with a count of 2 gives a total of -6000, so 0 is
                    // stored and -6000 is recorded. A positive total records 0.
                    int amount = Math.max(0, total);
                    if (iotProductLine.getServiceType() == ServiceType2.IOT_PACKAGE) {
                        packagePaymentList.add(Integer.valueOf(amount));
                        packageFeeList.add(Integer.valueOf(amount));
                    } else if (iotProductLine.isExtraDevice()) {
                        extraPaymentList.add(Integer.valueOf(amount));
                        extraFeeList.add(Integer.valueOf(amount));
                    } else {
                        paymentList.add(Integer.valueOf(amount));
                        feeList.add(Integer.valueOf(amount));
                    }
                    // These arrays are rewritten from the per-category lists on every pass, so
                    // slot i is the i-th line of that category, not the cart index. Unlike every
                    // other section, KT IoT assigns fees and payments instead of subtracting from
                    // them.
                    for (int i = 0; i < packagePaymentList.size(); i++) {
                        iotPackagePrices[i] = packagePaymentList.get(i);
                        iotPackageFees[i] = packageFeeList.get(i);
                    }
                    for (int i = 0; i < paymentList.size(); i++) {
                        iotFeePrices[i] = paymentList.get(i);
                        iotMonthlyFees[i] = feeList.get(i);
                    }
                    for (int i = 0; i < extraPaymentList.size(); i++) {
                        iotFeeCombinedPrices[i] = extraPaymentList.get(i);
                        iotLumpSumFees[i] = extraFeeList.get(i);
                    }
                    // Only IOT_FEE lines go to iotFeeItems. Packages and extra devices are both
                    // recorded in iotPackageItems, under the cart-wide index.
                    if (iotProductLine.getServiceType() == ServiceType2.IOT_FEE) {
                        addOption(this.iotFeeItems, ServiceType2.IOT_FEE, index, "", negative);
                    } else {
                        addOption(this.iotPackageItems, ServiceType2.IOT_PACKAGE, index, "", negative);
                    }
                }
            }
        } else if (carrier == Carrier.LG) {
            if (cableCart.hasWifi() && cableCart.hasTv()) {
                for (int index = 0; index < tvItems.length; index++) {
                    // Reads the TV items only; nothing is applied and errors are ignored.
                    try {
                        CableItem item = tvItems[index];
                        if (item != null && item.getFullName(true).contains("\uc6b0\ud37c") || tvItems[index].getPrice() >= 16000) {
                            tvItems[index].getPrice();
                        }
                    } catch (Exception e) {}
                }
            }
            // A net name with the fragment or "G" counts, except 2.5G and the 5 and 10 fragments.
            // The IoT and workstation sections use this flag.
            boolean giga = cableCart.hasNet() && cableCart.netNameContainsAny("\uae30\uac00", "G")
                    && !cableCart.netNameContainsAny("2.5G", "5\uae30\uac00", "10\uae30\uac00");
            if (cableCart.hasNet()) {
                for (int index = 0; index < netItems.length; index++) {
                    CableItem item = netItems[index];
                    int price;
                    String label;
                    if (item != null) {
                        price = item.getPrice();
                        if (index == 0) {
                            if (item.getName().contains("\uae30\uac00")
                                    || (item.getFullName(true).contains("GIGA") || item.getFullName(true).contains("500M"))) {
                                // The AI-phone option needs a cart with net and phone only: no TV,
                                // IoT or CCTV, and the first phone line's name has the fragment.
                                if (cableCart.hasTell() && cableCart.getTellItem(0).getName().contains("AI\uc804\ud654")
                                        && !cableCart.hasTv() && !cableCart.hasIot() && !cableCart.hasCctv()) {
                                    price = item.getPriceWithOption(OptionCode.OPTION_NET_AI_PHONE);
                                    label = OptionCode.OPTION_NET_AI_PHONE.getLabel();
                                } else {
                                    label = "";
                                }
                                // TV replaces whatever the AI-phone step set, without comparing
                                // prices. Each CCTV or phone step after it replaces the price only
                                // when its own option is no higher, so the lowest of those wins.
                                if (cableCart.hasTv()) {
                                    price = item.getPriceWithOption(OptionCode.OPTION_TV);
                                    label = OptionCode.OPTION_TV.getLabel();
                                }
                                if (cableCart.hasCctv()) {
                                    if (price >= item.getPriceWithOption(OptionCode.OPTION_SOHO_NET_CCTV)) {
                                        price = item.getPriceWithOption(OptionCode.OPTION_SOHO_NET_CCTV);
                                        label = OptionCode.OPTION_SOHO_NET_CCTV.getLabel();
                                    }
                                }
                                // Requires a first phone line that is not the AI phone, and a
                                // NET_TELL service in the cart.
                                if (cableCart.hasTv() && cableCart.hasTell()
                                        && !cableCart.getTellItem(0).getName().contains("AI\uc804\ud654")
                                        && cableCart.hasServiceType(ServiceType2.NET_TELL)) {
                                    if (price >= item.getPriceWithOption(OptionCode.OPTION_TV_NETTELL)) {
                                        price = item.getPriceWithOption(OptionCode.OPTION_TV_NETTELL);
                                        label = OptionCode.OPTION_TV_NETTELL.getLabel();
                                    }
                                }
                                if (cableCart.hasCctv() && cableCart.hasTell() && cableCart.hasServiceType(ServiceType2.NET_TELL)) {
                                    if (price >= item.getPriceWithOption(OptionCode.OPTION_SOHO_NET_TELL_CCTV)) {
                                        price = item.getPriceWithOption(OptionCode.OPTION_SOHO_NET_TELL_CCTV);
                                        label = OptionCode.OPTION_SOHO_NET_TELL_CCTV.getLabel();
                                    }
                                }
                                if (cableCart.hasCctv() && cableCart.hasTv()) {
                                    if (price >= item.getPriceWithOption(OptionCode.OPTION_SOHO_NET_TV_CCTV)) {
                                        price = item.getPriceWithOption(OptionCode.OPTION_SOHO_NET_TV_CCTV);
                                        label = OptionCode.OPTION_SOHO_NET_TV_CCTV.getLabel();
                                    }
                                }
                                // IoT adds a fixed discount as its own entry before the general
                                // one below. With TV it is 1000 for slim and 3000 otherwise;
                                // without TV it is 3000 for slim and 5000 otherwise. Lines in the
                                // two excluded groups get none, as do names with 2.5, 10, or any 5
                                // other than 500M.
                                if (cableCart.hasIot() && !item.getGroupName().contains("\uc2a4\ub9c8\ud2b8")
                                        && !item.getGroupName().contains("\ud504\ub9ac\ubbf8\uc5c4") && !item.getName().contains("2.5")
                                        && (!item.getName().contains("5") || item.getName().contains("500M"))
                                        && !item.getName().contains("10")) {
                                    boolean slim = item.getFullName(true).contains("SLIM") || item.getName().contains("\uc2ac\ub9bc")
                                            || item.getName().contains("500M");
                                    int iotDiscount;
                                    if (cableCart.hasTv()) {
                                        if (slim) {
                                            iotDiscount = 1000;
                                        } else {
                                            iotDiscount = 3000;
                                        }
                                    } else if (!slim) {
                                        iotDiscount = 5000;
                                    } else {
                                        iotDiscount = 3000;
                                    }
                                    netPrices[index] -= iotDiscount;
                                    netFees[index] -= iotDiscount;
                                    addOption(this.netItems, ServiceType2.NET, index,
                                            ServiceType2.IOT_FEE.getDisplayName(carrier) + " \uacb0\ud569\uc2dc", iotDiscount);
                                }
                            } else if (isSeniorEligible()) {
                                netPrices[index] -= 2818;
                                netFees[index] -= 2818;
                                addOption(this.netItems, ServiceType2.NET, index,
                                        "\uc2dc\ub2c8\uc5b4\ud50c\ub7ec\uc2a4 \uc694\uae08\ud560\uc778", 2818);
                                price = item.getPrice();
                                label = "";
                            } else if (cableCart.hasTv()) {
                                price = item.getPriceWithOption(OptionCode.OPTION_TV);
                                label = OptionCode.OPTION_TV.getLabel();
                            } else {
                                label = "";
                            }
                        } else {
                            label = "";
                        }
                    } else {
                        label = "";
                        price = 0;
                    }
                    int original = item == null ? 0 : item.getPrice();
                    int discount = original == 0 ? 0 : original - price;
                    netPrices[index] -= discount;
                    netFees[index] -= discount;
                    addOption(this.netItems, ServiceType2.NET, index, label, discount);
                }
            }
            if (cableCart.hasWifi()) {
                for (int index = 0; index < wifiItems.length; index++) {
                    CableItem item = wifiItems[index];
                    // The price equals the list price, so every LG wifi entry is zero. The loop
                    // only keeps wifiItems at one entry per index.
                    int price = item != null ? item.getPrice() : 0;
                    int original = item == null ? 0 : item.getPrice();
                    int discount = original == 0 ? 0 : original - price;
                    wifiPrices[index] -= discount;
                    wifiFees[index] -= discount;
                    addOption(this.wifiItems, ServiceType2.WIFI, index, "", discount);
                }
            }
            if (cableCart.hasTv()) {
                for (int index = 0; index < tvItems.length; index++) {
                    CableItem item = tvItems[index];
                    String label;
                    int price;
                    if (item == null) {
                        label = "";
                        price = 0;
                    } else {
                        // LG TV discounts are measured from getBasePrice(false, false), not
                        // getPrice, both for the starting price and for the original amount below.
                        price = item.getBasePrice(false, false);
                        if (index == 0) {
                            if (cableCart.hasNet()) {
                                price = item.getPriceWithOption(OptionCode.OPTION_NET);
                                label = OptionCode.OPTION_NET.getLabel();
                            } else {
                                label = "";
                            }
                        } else if (index < 3 && cableCart.hasNet()) {
                            String tvName = cableCart.getTvItem(0).getFullName(false);
                            // && binds tighter than ||, so the settop-name exclusion applies only
                            // to the first TV-name fragment, and the other three qualify on their
                            // own. The item itself must carry the fragment in its full name.
                            if ((tvName.contains("\ub514\uc988\ub2c8")
                                    && !cableCart.getSettopItem(0).getName().contains("\uc0ac\uc6b4\ub4dc\ubc14")
                                    || tvName.contains("\ud2f0\ube59") || tvName.contains("\ub137\ud50c\ub9ad\uc2a4 HD")
                                    || tvName.contains("\ub137\ud50c\ub9ad\uc2a4 UHD"))
                                    && item.getFullName(false).contains("\ud504\ub9ac\ubbf8\uc5c4 \ud50c\ub7ec\uc2a4")) {
                                price = item.getPriceWithOption(OptionCode.OPTION_TV_DUAL_PACK_2);
                                label = OptionCode.OPTION_TV_DUAL_PACK_2.getLabel();
                            } else {
                                label = "";
                            }
                            // Falls back to multi-price when the dual-pack option was not taken or
                            // left the base price unchanged.
                            if (price == item.getBasePrice(false, false)) {
                                price = item.getPriceWithOption(OptionCode.OPTION_MULTI_PRICE);
                                label = OptionCode.OPTION_MULTI_PRICE.getLabel();
                            }
                        } else {
                            label = "";
                        }
                    }
                    int original = item == null ? 0 : item.getBasePrice(false, false);
                    int discount = original == 0 ? 0 : original - price;
                    tvPrices[index] -= discount;
                    tvFees[index] -= discount;
                    addOption(this.tvItems, ServiceType2.TV, index, label, discount);
                    // The transfer discount stacks as a separate entry on index 0. It is measured
                    // from getPrice, not the base price, and it is skipped unless positive. The
                    // first settop must carry the fragment.
                    if (item != null && index == 0 && item.getName().contains("\ud658\uc2b9\uad6c\ub3c5")) {
                        CableItem settopItem = settopItems[0];
                        if (settopItem != null && settopItem.getName().contains("\uc0ac\uc6b4\ub4dc\ubc14")) {
                            int transferDiscount = item.getPrice() - item.getPriceWithOption(OptionCode.OPTION_TV_TRANSFER);
                            if (transferDiscount > 0) {
                                tvPrices[index] -= transferDiscount;
                                tvFees[index] -= transferDiscount;
                                addOption(this.tvItems, ServiceType2.TV, index, OptionCode.OPTION_TV_TRANSFER.getLabel(), transferDiscount);
                            }
                        }
                    }
                }
            }
            if (cableCart.hasSettop()) {
                // A net line that has already granted its settop discount is not used again.
                boolean[] netUnmatched = {true, true, true, true, true};
                for (int index = 0; index < settopItems.length; index++) {
                    CableItem item = settopItems[index];
                    String label;
                    int price;
                    if (item == null) {
                        label = "";
                        price = 0;
                    } else {
                        price = item.getPrice();
                        // Index 0, and index 1 or 2 whose name has the fragment, go to the
                        // net-matching branch below. Other settops at 1 or 2 get per-item options,
                        // and index 3 and beyond get none.
                        if (index != 0 && (index >= 3 || !item.getName().contains("\ud504\ub9ac"))) {
                            if (index < 3) {
                                // UHD3 sets its own label first. The 1G check below can replace
                                // it, and the multi-price fallback runs only when neither has
                                // changed the price.
                                if (item.getName().contains("UHD3")) {
                                    price = item.getPriceWithOption(OptionCode.OPTION_MULTI_PRICE_SETTOP);
                                    label = "UHD3 \ub2e4\uc14b\ud1b1\ud560\uc778";
                                } else {
                                    label = "";
                                }
                                // Eligibility needs a TV price of at least 13000 at the same index
                                // and an exact settop name. The first net line that is gigabit,
                                // not 2.5, 5 or 10, and not SLIM or 500M grants the 1G basic
                                // option. Any name with "5" is excluded, so a 500M net never
                                // qualifies here.
                                if (cableCart.hasNet() && (cableCart.getTvItem(index).getPrice() >= 13000
                                        && item.getName().equals("\ud06c\ub86c\uce90\uc2a4\ud2b8"))) {
                                    for (int netIndex = 0; netIndex < cableCart.getNetCount(); netIndex++) {
                                        String netName;
                                        if (cableCart.getNetItem(netIndex) == null) {
                                            netName = "";
                                        } else {
                                            netName = cableCart.getNetItemName(netIndex, true);
                                        }
                                        boolean gigaNet = (netName.contains("\uae30\uac00") || netName.contains("G"))
                                                && (!netName.contains("2.5") && !netName.contains("5") && !netName.contains("10"));
                                        boolean slimNet = netName.contains("SLIM") || netName.contains("500M");
                                        if (gigaNet && !slimNet) {
                                            label = OptionCode.OPTION_SETTOP_1G_BASIC.getLabel();
                                            price = item.getPriceWithOption(OptionCode.OPTION_SETTOP_1G_BASIC);
                                            break;
                                        }
                                    }
                                }
                                if (cableCart.hasNet() && price == item.getPrice()) {
                                    price = item.getPriceWithOption(OptionCode.OPTION_MULTI_PRICE);
                                    label = OptionCode.OPTION_MULTI_PRICE.getLabel();
                                }
                            } else {
                                label = "";
                            }
                        } else if (cableCart.hasNet()) {
                            String settopName = item.getName();
                            // Each settop whose name has the fragment takes the first net line not
                            // yet used. That net is marked used as soon as it is examined, even
                            // when no option results, and the break skips the reset below.
                            // Reaching the reset means no unused net was found, so the price is
                            // still the list price.
                            matchNet: {
                                if (settopName.contains("\ud504\ub9ac")) {
                                    boolean model3 = item.getName().contains("3");
                                    boolean model4 = item.getName().contains("4");
                                    boolean model5 = item.getName().contains("5");
                                    for (int netIndex = 0; netIndex < cableCart.getNetCount(); netIndex++) {
                                        if (netUnmatched[netIndex]) {
                                            CableItem netItem = netItems[netIndex];
                                            if (netItem != null && (netItem.getName().contains("\uae30\uac00")
                                                    || netItems[netIndex].getName().contains("G")
                                                    || netItems[netIndex].getFullName(true).contains("500M"))) {
                                                boolean slim = cableCart.getNetItem(netIndex) != null
                                                        && (cableCart.getNetItem(netIndex).getFullName(true).contains("SLIM")
                                                        || cableCart.getNetItem(netIndex).getFullName(true).contains("500M"));
                                                boolean speed25 = cableCart.getNetItem(netIndex) != null
                                                        && cableCart.getNetItem(netIndex).getFullName(true).contains("2.5");
                                                // A 500M net sets both slim and speed5, because its
                                                // name contains "5", so it is never oneGiga. The
                                                // 500MB options are reached through slim.
                                                boolean speed5 = cableCart.getNetItem(netIndex) != null
                                                        && cableCart.getNetItem(netIndex).getFullName(true).contains("5");
                                                boolean speed10 = cableCart.getNetItem(netIndex) != null
                                                        && cableCart.getNetItem(netIndex).getFullName(true).contains("10");
                                                boolean oneGiga = !slim && !speed25 && !speed5 && !speed10;
                                                if (model3 || model4 || model5) {
                                                    // The TV tier comes from the TV at the same index:
                                                    // 17000 and above is premium, 13000 to 16999 is
                                                    // basic, and below 13000 is neither. Example: a
                                                    // 15000 TV with a 1G net gets the 500MB basic
                                                    // option.
                                                    boolean premiumTv = tvItems[index].getPrice() >= 17000;
                                                    boolean basicTv = !premiumTv && tvItems[index].getPrice() >= 13000;
                                                    if ((slim || oneGiga) && basicTv) {
                                                        // Model 3 always takes the plain option. Models 4
                                                        // and 5 switch to the agency variant when isAgency
                                                        // is true.
                                                        if (model3) {
                                                            price = item.getPriceWithOption(OptionCode.OPTION_SETTOP_500MB_BASIC);
                                                            label = OptionCode.OPTION_SETTOP_500MB_BASIC.getLabel();
                                                        } else if (cableCart.isAgency()) {
                                                            price = item.getPriceWithOption(OptionCode.OPTION_SETTOP_500MB_BASIC_AGENCY);
                                                            label = OptionCode.OPTION_SETTOP_500MB_BASIC_AGENCY.getLabel();
                                                        } else {
                                                            price = item.getPriceWithOption(OptionCode.OPTION_SETTOP_500MB_BASIC);
                                                            label = OptionCode.OPTION_SETTOP_500MB_BASIC.getLabel();
                                                        }
                                                    } else if (slim && premiumTv) {
                                                        if (model3) {
                                                            price = item.getPriceWithOption(OptionCode.OPTION_SETTOP_500MB_PREMIUM);
                                                            label = OptionCode.OPTION_SETTOP_500MB_PREMIUM.getLabel();
                                                        } else if (cableCart.isAgency()) {
                                                            price = item.getPriceWithOption(OptionCode.OPTION_SETTOP_500MB_PREMIUM_AGENCY);
                                                            label = OptionCode.OPTION_SETTOP_500MB_PREMIUM_AGENCY.getLabel();
                                                        } else {
                                                            price = item.getPriceWithOption(OptionCode.OPTION_SETTOP_500MB_PREMIUM);
                                                            label = OptionCode.OPTION_SETTOP_500MB_PREMIUM.getLabel();
                                                        }
                                                    } else if (oneGiga && premiumTv) {
                                                        if (model3) {
                                                            price = item.getPriceWithOption(OptionCode.OPTION_SETTOP_1G_PREMIUM);
                                                            label = OptionCode.OPTION_SETTOP_1G_PREMIUM.getLabel();
                                                        } else if (cableCart.isAgency()) {
                                                            price = item.getPriceWithOption(OptionCode.OPTION_SETTOP_1G_PREMIUM_AGENCY);
                                                            label = OptionCode.OPTION_SETTOP_1G_PREMIUM_AGENCY.getLabel();
                                                        } else {
                                                            price = item.getPriceWithOption(OptionCode.OPTION_SETTOP_1G_PREMIUM);
                                                            label = OptionCode.OPTION_SETTOP_1G_PREMIUM.getLabel();
                                                        }
                                                    } else {
                                                        label = "";
                                                    }
                                                } else {
                                                    label = "";
                                                }
                                            } else {
                                                CableItem lanItem = netItems[netIndex];
                                                if (lanItem != null && (lanItem.getName().contains("100")
                                                        || netItems[netIndex].getName().contains("\uad11\ub79c"))) {
                                                    // Non-gigabit nets named with 100 or the fragment:
                                                    // models 3 to 5 need a TV of at least 13000 for the
                                                    // 100MB option. A settop with no model digit gets
                                                    // OPTION_NET_NORMAL whatever the TV price.
                                                    if ((model3 || model4 || model5) && tvItems[index].getPrice() >= 13000) {
                                                        if (model3) {
                                                            price = item.getPriceWithOption(OptionCode.OPTION_SETTOP_100MB_BASIC);
                                                            label = OptionCode.OPTION_SETTOP_100MB_BASIC.getLabel();
                                                        } else if (cableCart.isAgency()) {
                                                            price = item.getPriceWithOption(OptionCode.OPTION_SETTOP_100MB_BASIC_AGENCY);
                                                            label = OptionCode.OPTION_SETTOP_100MB_BASIC_AGENCY.getLabel();
                                                        } else {
                                                            price = item.getPriceWithOption(OptionCode.OPTION_SETTOP_100MB_BASIC);
                                                            label = OptionCode.OPTION_SETTOP_100MB_BASIC.getLabel();
                                                        }
                                                    } else if (!model3 && !model4 && !model5) {
                                                        price = item.getPriceWithOption(OptionCode.OPTION_NET_NORMAL);
                                                        label = OptionCode.OPTION_NET_NORMAL.getLabel();
                                                    } else {
                                                        label = "";
                                                    }
                                                } else {
                                                    label = "";
                                                }
                                            }
                                            netUnmatched[netIndex] = false;
                                            break matchNet;
                                        }
                                    }
                                }
                                label = "";
                            }
                            // This runs after matching. For a senior-eligible cart whose first net
                            // is LAN- or 100M-named, a UHD3 settop ends with the senior option in
                            // place of any matched one. The first net item must be present.
                            if (isSeniorEligible() && (cableCart.getNetItem(0).getName().contains("\uad11\ub79c")
                                    || cableCart.getNetItem(0).getFullName(true).contains("100M"))
                                    && item.getName().contains("UHD3")) {
                                price = item.getPriceWithOption(OptionCode.OPTION_SENIOR_SETTOP);
                                label = OptionCode.OPTION_SENIOR_SETTOP.getLabel();
                            }
                        } else {
                            label = "";
                        }
                    }
                    int original = item == null ? 0 : item.getPrice();
                    int discount = original == 0 ? 0 : original - price;
                    settopPrices[index] -= discount;
                    settopFees[index] -= discount;
                    // This section records through addOrUpdateOption. The last argument is whether
                    // the label contains the fragment checked.
                    addOrUpdateOption(this.settopItems, ServiceType2.SETTOP, index, label, discount, true,
                            label.contains("\ud22c\uac8c\ub354"));
                }
            }
            if (cableCart.hasIot()) {
                for (int index = 0; index < cableCart.getIotItems().size(); index++) {
                    IotProductLine iotProductLine = cableCart.getIotItems().get(index);
                    // Only the first IoT line can receive an LG discount.
                    if (iotProductLine != null && index == 0) {
                        boolean homeKeeper = iotProductLine.getName().contains("\uc6b0\ub9ac\uc9d1")
                                && iotProductLine.getName().contains("\uc9c0\ud0b4\uc774");
                        if (cableCart.hasNet()) {
                            // The senior rule needs a LAN- or 100M-named first net and a product
                            // name with both fragments and Easy2+. It takes precedence over the
                            // gigabit bundle discount.
                            if (isSeniorEligible() && (cableCart.getNetItem(0).getName().contains("\uad11\ub79c")
                                    || cableCart.getNetItem(0).getFullName(true).contains("100M"))
                                    && iotProductLine.getName().contains("\uc6b0\ub9ac\uc9d1")
                                    && iotProductLine.getName().contains("\uc9c0\ud0b4\uc774")
                                    && iotProductLine.getName().contains("Easy2+")) {
                                iotPackagePrices[index] -= 2200;
                                iotPackageFees[index] -= 2200;
                                addOption(this.iotPackageItems, ServiceType2.IOT_PACKAGE, index,
                                        "\uc2dc\ub2c8\uc5b4\ud50c\ub7ec\uc2a4 \uc694\uae08\ud560\uc778", 2200);
                            } else if (giga || cableCart.netNameContainsAny("500M")) {
                                // A gigabit or 500M net gives 1100 by default. A package rises to
                                // 2200 when the first net's group has one of the two fragments and
                                // the product is homeKeeper or has the other fragment.
                                int bundleDiscount = 1100;
                                if (iotProductLine.getServiceType() == ServiceType2.IOT_PACKAGE) {
                                    String netGroup = cableCart.getNetItem(0).getGroupName();
                                    if ((netGroup.contains("\uc2a4\ub9c8\ud2b8")
                                            || netGroup.contains("\ud504\ub9ac\ubbf8\uc5c4 \uc548\uc2ec"))
                                            && (homeKeeper || iotProductLine.getName().contains("\ub3cc\ubd04\uc774"))) {
                                        bundleDiscount = 2200;
                                    }
                                    iotPackagePrices[index] -= bundleDiscount;
                                    iotPackageFees[index] -= bundleDiscount;
                                    addOption(this.iotPackageItems, ServiceType2.IOT_PACKAGE, index,
                                            ServiceType2.IOT_FEE.getDisplayName(carrier) + " \uacb0\ud569\uc2dc", bundleDiscount);
                                } else {
                                    // Non-package lines take 1100 off the extra-device arrays or
                                    // the IoT arrays at the cart index, and are recorded in
                                    // iotFeeItems.
                                    if (iotProductLine.isExtraDevice()) {
                                        iotFeeCombinedPrices[index] -= 1100;
                                        iotLumpSumFees[index] -= 1100;
                                    } else {
                                        iotFeePrices[index] -= 1100;
                                        iotMonthlyFees[index] -= 1100;
                                    }
                                    addOption(this.iotFeeItems, ServiceType2.IOT_FEE, index,
                                            ServiceType2.IOT_FEE.getDisplayName(carrier) + " \uacb0\ud569\uc2dc", 1100);
                                }
                            }
                        } else if (mobileLineCount >= 1 && cableCart.isBundled()
                                && cableCart.getBundleType().getName().contains("\ucc38 \uc26c\uc6b4 \uac00\uc871")
                                && (iotProductLine.getName().contains("\ub3cc\ubd04\uc774") || homeKeeper)) {
                            // This branch is reached only without a net. It needs a mobile bundle
                            // of the named type and a product that is homeKeeper or has the
                            // fragment.
                            CartItem[] lines;
                            if (cableCart.getMobilePlan() != null) {
                                lines = cableCart.getMobilePlan().getLines();
                            } else {
                                lines = products;
                            }
                            boolean qualifies = false;
                            for (CartItem line : lines) {
                                // Any single line whose monthly fee minus its 24-month discount is
                                // at least 55000 qualifies. Example: 69000 − 13000 = 56000 passes.
                                // Lines come from the cart's mobile plan, or from this screen's
                                // products when there is no plan.
                                if (line != null && line.getMonthlyFee(true) - line.getDiscount(true, 24) >= 55000) {
                                    qualifies = true;
                                }
                            }
                            if (qualifies) {
                                iotPackagePrices[index] -= 2200;
                                iotPackageFees[index] -= 2200;
                                addOption(this.iotPackageItems, ServiceType2.IOT_PACKAGE, index,
                                        "\ubaa8\ubc14\uc77c+\ucc38\uc26c\uc6b4\uac00\uc871 \uacb0\ud569\uc2dc", 2200);
                            }
                        }
                    }
                }
            }
            if (cableCart.hasTell()) {
                for (int index = 0; index < tellItems.length; index++) {
                    CableItem item = tellItems[index];
                    int price;
                    String label;
                    if (item != null) {
                        price = item.getPrice();
                        // && binds tighter than ||. NET_TELL or TELL lines qualify outright; other
                        // lines need the fragment plus either the second fragment or "+".
                        if (index == 0 && cableCart.hasNet() && (item.getServiceType() == ServiceType2.NET_TELL
                                || item.getServiceType() == ServiceType2.TELL || item.getName().contains("\ud45c\uc900")
                                && (item.getName().contains("\ud50c\ub7ec\uc2a4") || item.getName().contains("+")))) {
                            price = item.getPriceWithOption(OptionCode.OPTION_NET);
                            label = OptionCode.OPTION_NET.getLabel();
                        } else {
                            label = "";
                        }
                    } else {
                        label = "";
                        price = 0;
                    }
                    int original = item == null ? 0 : item.getPrice();
                    int discount = original == 0 ? 0 : original - price;
                    tellPrices[index] -= discount;
                    tellFees[index] -= discount;
                    addOption(this.tellItems, ServiceType2.TELL, index, label, discount);
                }
            }
            if (cableCart.hasTellWorkstation()) {
                for (int index = 0; index < workstationItems.length; index++) {
                    CableItem item = workstationItems[index];
                    int price;
                    String label;
                    if (item != null) {
                        price = item.getPrice();
                        if (index == 0 && cableCart.hasNet() && (item.getServiceType() == ServiceType2.TELL_WORKSTATION
                                || item.getServiceType() == ServiceType2.CPG)) {
                            // Gigabit nets try OPTION_NET_GIGA first. OPTION_NET is the fallback
                            // when that leaves the price unchanged.
                            if (giga) {
                                price = item.getPriceWithOption(OptionCode.OPTION_NET_GIGA);
                                label = OptionCode.OPTION_NET_GIGA.getLabel();
                            } else {
                                label = "";
                            }
                            if (price == item.getPrice()) {
                                price = item.getPriceWithOption(OptionCode.OPTION_NET);
                                label = OptionCode.OPTION_NET.getLabel();
                            }
                        } else {
                            label = "";
                        }
                    } else {
                        label = "";
                        price = 0;
                    }
                    int original = item == null ? 0 : item.getPrice();
                    int discount = original == 0 ? 0 : original - price;
                    tellWorkPrices[index] -= discount;
                    tellWorkFees[index] -= discount;
                    addOption(this.tellWorkItems, ServiceType2.TELL_WORKSTATION, index, label, discount);
                }
            }
            if (cableCart.hasCctv()) {
                for (int index = 0; index < cctvItems.length; index++) {
                    CableItem item = cctvItems[index];
                    int price;
                    String label;
                    if (item != null) {
                        int total = item.getPrice() * item.getCount();
                        int lineDiscount;
                        if (item.getOptions().containsKey(OptionCode.OPTION_MULTI_PRICE)) {
                            if (item.getCount() == 2) {
                                label = "\ub2e4\ud68c\uc120 \ud560\uc778";
                                lineDiscount = 8000;
                            } else if (item.getCount() == 3) {
                                if (item.getName().contains("\uc77c\ubc18\ud615")) {
                                    label = "\ub2e4\ud68c\uc120 \ud560\uc778";
                                    lineDiscount = 11091;
                                } else {
                                    label = "\ub2e4\ud68c\uc120 \ud560\uc778";
                                    lineDiscount = 11000;
                                }
                            } else if (item.getCount() >= 4) {
                                label = "\ub2e4\ud68c\uc120 \ud560\uc778";
                                lineDiscount = 13000;
                            } else {
                                label = "\ub2e4\ud68c\uc120 \ud560\uc778";
                                lineDiscount = 0;
                            }
                        } else {
                            label = "";
                            lineDiscount = 0;
                        }
                        // The discount is per unit times count. Example: count 3 at 30000 without
                        // the fragment gives a total of 90000, minus 11000 × 3 = 33000, for a
                        // price of 57000. A count of 1 keeps the label but has no discount.
                        // getOptions must not be null here.
                        price = total - lineDiscount * item.getCount();
                    } else {
                        label = "";
                        price = 0;
                    }
                    int original = item == null ? 0 : item.getPrice() * item.getCount();
                    int discount = original == 0 ? 0 : original - price;
                    cctvPrices[index] -= discount;
                    cctvFees[index] -= discount;
                    addOption(this.cctvItems, ServiceType2.CCTV, index, label, discount);
                }
            }
            if (cableCart.getCctvTerminalCount() > 0) {
                for (int index = 0; index < cctvTerminalItems.length; index++) {
                    CableItem item = cctvTerminalItems[index];
                    // The discount here is always zero; each terminal still gets an entry in
                    // cctvTerItems.
                    int price = item != null ? item.getPrice() * item.getCount() : 0;
                    int original = item == null ? 0 : item.getPrice() * item.getCount();
                    int discount = original == 0 ? 0 : original - price;
                    cctvTerPrices[index] -= discount;
                    cctvTerFees[index] -= discount;
                    addOption(this.cctvTerItems, ServiceType2.CCTV_TER, index, "", discount);
                }
            }
        } else if (carrier == Carrier.Hello) {
            if (cableCart.hasNet()) {
                // Hello discounts only the first net line.
                CableItem item = netItems[0];
                int price;
                String label;
                if (item != null) {
                    price = item.getPrice();
                    if (cableCart.hasTv()) {
                        CableItem[] tvProducts = cableCart.getTvItems();
                        boolean uhd = false;
                        boolean hd = false;
                        for (CableItem tvItem : tvProducts) {
                            if (tvItem != null && tvItem.getFullName(true).contains("HD")) {
                                if (tvItem.getFullName(true).contains("U")) {
                                    uhd = true;
                                } else {
                                    hd = true;
                                }
                            }
                        }
                        // A TV with both HD and U in its full name marks UHD, which outranks plain
                        // HD across all TV lines. With no HD-named TV, OPTION_TV applies.
                        if (uhd) {
                            // The bundle option needs a bundled cart with mobile lines. Plain UHD
                            // is the fallback when the bundle option does not lower the price.
                            if (cableCart.isBundled() && mobileLineCount > 0) {
                                price = item.getPriceWithOption(OptionCode.OPTION_TV_UHD_GULHAB);
                                label = OptionCode.OPTION_TV_UHD_GULHAB.getLabel();
                            } else {
                                label = "";
                            }
                            if (price == item.getPrice()) {
                                price = item.getPriceWithOption(OptionCode.OPTION_TV_UHD);
                                label = OptionCode.OPTION_TV_UHD.getLabel();
                            }
                        } else if (hd) {
                            price = item.getPriceWithOption(OptionCode.OPTION_TV_HD);
                            label = OptionCode.OPTION_TV_HD.getLabel();
                        } else {
                            price = item.getPriceWithOption(OptionCode.OPTION_TV);
                            label = OptionCode.OPTION_TV.getLabel();
                        }
                    } else {
                        label = "";
                    }
                    // When the bundle name has the fragment and the plan is a DiscountablePlan,
                    // this net discount is handed to the mobile plan. After recalculate, the
                    // bundle-discount addons take the plan's value, which can differ from
                    // cableDiscount.
                    int cableDiscount = item.getPrice() - price;
                    if (cableCart.isBundled() && mobileLineCount > 0 && cableCart.getBundleType().getName().contains("\uc720\ubb34\uc120")
                            && cableCart.getMobilePlan() != null && cableCart.getMobilePlan() instanceof DiscountablePlan) {
                        ((DiscountablePlan) cableCart.getMobilePlan()).setCableDiscount(cableDiscount);
                        cableCart.getMobilePlan().recalculate();
                        if (this.netItems.size() > 0) {
                            // netItems holds one list of Addon per index; only the first is
                            // updated.
                            for (Addon addon : (ArrayList<Addon>) this.netItems.get(0)) {
                                if (addon != null && addon.isBundleDiscount()) {
                                    addon.setAmount(((DiscountablePlan) cableCart.getMobilePlan()).getCableDiscount());
                                }
                            }
                        }
                    }
                } else {
                    label = "";
                    price = 0;
                }
                int original = item == null ? 0 : item.getPrice();
                int discount = original == 0 ? 0 : original - price;
                netPrices[0] -= discount;
                netFees[0] -= discount;
                addOption(this.netItems, ServiceType2.NET, 0, label, discount);
            }
            if (cableCart.hasTv()) {
                for (int index = 0; index < tvItems.length; index++) {
                    CableItem item = tvItems[index];
                    int price;
                    String label;
                    if (item != null) {
                        price = item.getPrice();
                        if (index == 0) {
                            if (cableCart.hasNet()) {
                                price = item.getPriceWithOption(OptionCode.OPTION_NET);
                                label = OptionCode.OPTION_NET.getLabel();
                            } else {
                                label = "";
                            }
                        } else {
                            // Hello TV lines after the first get multi-price even without a net.
                            price = item.getPriceWithOption(OptionCode.OPTION_MULTI_PRICE);
                            label = OptionCode.OPTION_MULTI_PRICE.getLabel();
                        }
                    } else {
                        label = "";
                        price = 0;
                    }
                    int original = item == null ? 0 : item.getPrice();
                    int discount = original == 0 ? 0 : original - price;
                    tvPrices[index] -= discount;
                    tvFees[index] -= discount;
                    addOption(this.tvItems, ServiceType2.TV, index, label, discount);
                }
            }
        }
    }

    /**
     * True only when the first TV item exists and its name contains B tv pop, matched
     * case-sensitively.
     */
    private boolean hasPopTv() {
        CableItem tvItem = cableData.getTvItem(0);
        return tvItem != null && tvItem.getName() != null && tvItem.getName().contains("B tv pop");
    }

    private void recalculateTotals() {
        buildDetailList();
        refreshOptionList();
        buildCableList();
        refreshPriceList();
    }

    // 선택한 상품을 장바구니에 담을 수 있는지 통신사별 제한 조건으로 확인한다.
    private boolean matchesItem(int cat, CableItem item, CableItem selected, String query) {
        int maxIndex;
        if (Carrier.isSkGroup(carrier)) {
            if (cableData.isCombined()) {
                String discountName = cableData.getDiscount().getName();
                // The single-family (한가족) discount rule applies only to internet items, and only
                // when the discount name contains both words.
                if (discountName.contains("한가족") && discountName.contains("할인")
                        && item.getServiceType() == ServiceType2.NET) {
                    boolean match = false;
                    // Math.max(1, ...) makes at least slot 0 get checked even before any internet
                    // is in the cart. The slot at index cat is judged by the candidate item, not
                    // the item currently there.
                    for (int i = 0; i < Math.max(1, cableData.getInternetCount()); i++) {
                        CableItem x = i == cat ? item : cableData.getInternet(i);
                        if (x.supportsDiscount(discountName)) {
                            match = true;
                            break;
                        }
                    }

                    // The loop only needs one supporting line, but after the candidate is placed,
                    // the internet in slot 0 must itself support the discount. Otherwise the loop
                    // result is overridden.
                    CableCart tmp = new CableCart(cableData);
                    tmp.setInternet(cat, item, true);
                    CableItem x = tmp.getInternet(0);
                    if (x != null && !x.supportsDiscount(discountName)) {
                        match = false;
                    }
                    if (!match) {
                        ToastUtil.show(appContext, "한가족할인 결합은 100M 인터넷 상품만 결합 가능합니다.");
                        return false;
                    }
                }
            }
            // Only internet and TV items go through the settop limits below.
            if (item.getServiceType() != ServiceType2.NET && item.getServiceType() != ServiceType2.TV) {
                return true;
            }

            CableCart tmp2 = new CableCart(cableData);
            if (item.getServiceType() == ServiceType2.TV) {
                tmp2.setTv(cat, item, selected);
            } else {
                tmp2.setInternet(cat, item, true);
                tmp2.setSettop(cat, selected, true);
            }

            maxIndex = 0;
            int appleTVIndex = 0;

            // Every check in this loop returns on failure, so checks that do not depend on i are
            // decided on the first pass. When getSettops() is empty, none of these checks run and
            // the SK branch accepts.
            for (int i = 0; i < tmp2.getSettops().length; i++) {
                if (tmp2.getSettops()[i] != null && tmp2.getSettops()[i].getName().toUpperCase().contains("AIR")) {
                    maxIndex++;
                }

                if (maxIndex > 2) {
                    ToastUtil.showAtGravity(appContext, "\"Btv Air\" 셋톱은 최대 2대까지 가입 가능합니다.", 17, 1);
                    return false;
                }

                // With an Air settop in the resulting cart, an internet change that leaves no
                // internet line is rejected.
                if (item.getServiceType().equals(ServiceType2.NET) && tmp2.getInternetCount() == 0 && maxIndex > 0) {
                    ToastUtil.showAtGravity(appContext, "\"Btv Air\" 상품은 인터넷 동시청약 필수입니다.", 17, 1);
                    return false;
                }

                // selected is dereferenced here without a null check, so TV selections must pass a
                // non-null settop.
                if (tmp2.getInternetCount() == 0 && item.getServiceType() == ServiceType2.TV
                        && selected.getName().toUpperCase().contains("AIR")) {
                    ToastUtil.showAtGravity(appContext, "\"Btv Air\" 상품은 인터넷 1회선당 최대 2대까지 선택가능합니다.", 17, 1);
                    return false;
                }

                if (item.getServiceType() == ServiceType2.TV && item.getName().toUpperCase().contains("B TV")) {
                    if (item.getName().toUpperCase().contains("POP")) {
                        // Only non-null TVs are compared. A POP item requires every TV to be in
                        // the POP series, and any other B TV item requires every TV to be in the
                        // Btv series.
                        if (!Arrays.stream(tmp2.getTvItems()).filter(new ValidItemPredicate()).allMatch(new PopSeriesPredicate())) {
                            ToastUtil.showAtGravity(appContext, "같은 계열 상품만 선택 가능합니다.", 17, 1);
                            return false;
                        }
                    } else if (!Arrays.stream(tmp2.getTvItems()).filter(new ValidItemPredicate()).allMatch(new BtvSeriesPredicate())) {
                        ToastUtil.showAtGravity(appContext, "같은 계열 상품만 선택 가능합니다.", 17, 1);
                        return false;
                    }
                }

                if (tmp2.getSettops()[i] != null && tmp2.getSettops()[i].getName().toUpperCase().contains("애플TV")) {
                    appleTVIndex++;
                }

                if (appleTVIndex > 2) {
                    ToastUtil.showAtGravity(appContext, "\"애플TV\" 셋톱은 최대 2대까지 가입 가능합니다.", 17, 1);
                    return false;
                }
            }
        } else if (carrier != Carrier.KT) {
            if (carrier == Carrier.LG) {

                if (item.getServiceType() != ServiceType2.NET && item.getServiceType() != ServiceType2.TV) {
                    return true;
                }

                CableCart tmp = new CableCart(cableData);
                if (item.getServiceType() == ServiceType2.TV) {
                    tmp.setTv(cat, item, selected);

                } else {
                    tmp.setInternet(cat, item, true);
                    tmp.setSettop(cat, selected, true);
                }

                if (item.getServiceType() == ServiceType2.NET) {
                    if (carrier == Carrier.LG && cat == 0 && item.getDisplayName(true).contains("100M")) {
                        if (tmp.getTvCount() > 2) {
                            ToastUtil.show(appContext, "100메가 인터넷에 다셋톱 선택 시\n 고급형 셋톱 포함 2회선 까지만 청약 가능합니다.");
                            return false;
                        }
                        // The premium settop only triggers an information dialog. The method does
                        // not return, so the selection is still accepted.
                        if (tmp.getTvCount() > 1) {
                            if (tmp.getSettops()[1].getName().contains("고급")) {
                                ConfirmDialog dialog = new ConfirmDialog(appContext);
                                dialog.setMessage("현장 TV 상품에 따라 설치가 어려울 수 있어\n확인 후 접수 바랍니다.");
                                dialog.setPositiveButton("확인", null);
                                dialog.show();
                            } else {
                                ToastUtil.show(appContext, "100메가 인터넷에 다셋톱 선택 시\n 고급형 셋톱만 청약 가능합니다.");
                                return false;
                            }
                        }
                    }
                } else {
                    int vodCount = 0;
                    // Index 0 is the main line. The listed TV names are rejected only on
                    // additional lines, while Chromecast settops are counted on every line,
                    // including the main one.
                    for (int idx = 0; idx < tmp.getTvs().length; ++idx) {
                        if (tmp.getTvs()[idx] != null && idx > 0) {
                            String autoAddTvName = tmp.getTvs()[idx].getDisplayName(true);
                            if ((autoAddTvName.contains("프라임") && autoAddTvName.contains("라이트"))
                                    || (autoAddTvName.contains("프리미엄") && autoAddTvName.contains("VOD"))
                                    || autoAddTvName.contains("디즈니")
                                    || (autoAddTvName.contains("프리미엄") && autoAddTvName.contains("내맘대로"))
                                    || autoAddTvName.contains("티빙")
                                    || autoAddTvName.contains("넷플릭스")
                                    || autoAddTvName.contains("환승")
                                    || autoAddTvName.contains("유플레이")) {
                                ToastUtil.showAtGravity(appContext, "\"" + autoAddTvName + "\" TV상품은 메인 회선으로만 청약 가능합니다.", 17, 1);
                                return false;
                            }
                        }

                        // 크롬캐스트
                        if (tmp.getSettop(idx) != null && tmp.getSettop(idx).getName().equals("크롬캐스트"))
                            ++vodCount;
                    }

                    // Unless isUhd3Allowed() is true, the UHD3 settop may not sit on the main line
                    // (settop slot 0).
                    if (!isUhd3Allowed()) {
                        boolean tvContainsUhd = tmp.getSettops()[0] != null && tmp.getSettops()[0].getDisplayName(true).contains("UHD3");
                        if (tvContainsUhd) {
                            ToastUtil.showAtGravity(appContext, "\"UHD3\" 셋톱상품은 추가 회선으로만 청약 가능합니다.",
                                    17, 1);
                            return false;
                        }
                    }

                    // 크롬캐스트 가입 제한
                    if (vodCount > 2) {
                        ToastUtil.showAtGravity(appContext, "\"크롬캐스트\" 셋톱은 최대 2대까지 가입 가능합니다.",
                                17, 1);
                        return false;
                    }

                    // 메인 회선이 100M 인터넷일 때 다셋톱 제한
                    if (carrier == Carrier.LG && cableData.getInternets()[0] != null && cableData.getInternets()[0].getDisplayName(true).contains("100M")) {
                        if (tmp.getSettopCount() > 1 && tmp.getSettops()[cat] != null && selected != null && !selected.getName().isEmpty()) {
                            // Line indexes above 2 are rejected outright. For lower indexes,
                            // settop slot 1 decides: a premium settop gets the confirmation dialog
                            // and is accepted, anything else is rejected.
                            if (cat > 2) {
                                ToastUtil.show(appContext, "100메가 인터넷에 다셋톱 선택 시\n고급형 셋톱 포함 2회선 까지만 청약 가능합니다.");
                                return false;
                            } else if (tmp.getSettops()[1].getName().contains("고급")) {
                                ConfirmDialog dialog = new ConfirmDialog(appContext);
                                dialog.setMessage("현장 TV 상품에 따라 설치가 어려울 수 있어\n확인 후 접수 바랍니다.");
                                dialog.setPositiveButton("확인", null);
                                dialog.show();
                            } else {
                                ToastUtil.show(appContext, "100메가 인터넷에 다셋톱 선택 시\n고급형 셋톱만 청약 가능합니다.");
                                return false;
                            }
                        }
                    }
                }

                // 크롬캐스트, U+tv 프리5 SE, U+tv 프리4 SE/LE, 프리3 LE 셋톱 수량 제한
                CableItem[] iTmp = item.getServiceType().equals(ServiceType2.NET) ? tmp.getInternets() : cableData.getInternets();
                // "선택 안함" (no service type) is not a set-top.
                CableItem[] sTmp =
                        ServiceType2.SETTOP.equals(selected.getServiceType())
                                ? tmp.getSettops()
                                : cableData.getSettops();

                // Allowed count of 프리 and Chromecast settops, from the main internet's name. For
                // example, "500M" or a name containing "G" or "기가" gives 2, "100M" gives 1, and an
                // empty slot 0 gives 0.
                maxIndex = iTmp[0] != null ? iTmp[0].getName().contains("500M")
                        || iTmp[0].getName().contains("G")
                        || iTmp[0].getName().contains("기가") ? 2 : 1 : 0;
                int proCount = 0;
                for (int idx = 0; idx < sTmp.length; ++idx) {
                    if (sTmp[idx] != null && (sTmp[idx].getName().contains("프리") || sTmp[idx].getName().contains("크롬캐스트"))) {
                        ++proCount;
                    }
                }

                // 인터넷을 비우는 경우 다음 회선이 없으면 기존 장바구니의 셋톱을 확인한다.
                if (item.getServiceType() == ServiceType2.NET
                        && cableData.isSingleServiceOnly()
                        && StringUtils.isEmpty(item.getName())
                        && cableData.getInternets()[cat + 1] == null) {
                    // k only records presence (0 or 1). If slot 0 was just emptied, maxIndex is 0,
                    // so any matching settop rejects. This scan matches the shorter "크롬".
                    int k = 0;
                    for (int i = 0; i < cableData.getSettops().length; i++) {
                        if (cableData.getSettops()[i] != null
                                && (cableData.getSettops()[i].getName().contains("프리")
                                || cableData.getSettops()[i].getName().contains("크롬"))) {
                            k = 1;
                            break;
                        }
                    }
                    if (k > maxIndex) {
                        ToastUtil.show(appContext, "\"크롬캐스트, U+tv 프리5 SE, U+tv 프리4 SE/LE, 프리3 LE\" 상품은 인터넷 500M 이상 셋톱 2대, 인터넷 100M 셋톱 1대까지 청약 가능합니다.");
                        return false;
                    }
                }

                // The message depends on context. Internet changes get the full limit text, TV
                // changes with internet present get the 500M text, and TV changes without internet
                // get the internet-required text.
                if (proCount > maxIndex) {
                    if (item.getServiceType().equals(ServiceType2.NET)) {

                        ToastUtil.show(appContext, "\"크롬캐스트, U+tv 프리5 SE, U+tv 프리4 SE/LE, 프리3 LE\" 상품은 인터넷 500M 이상 셋톱 2대, 인터넷 100M 셋톱 1대까지 청약 가능합니다.");
                        return false;
                    } else if (tmp.hasInternet()) {
                        ToastUtil.show(appContext, "\"크롬캐스트, U+tv 프리5 SE, U+tv 프리4 SE/LE, 프리3 LE\" 상품은 인터넷 500M 이상 셋톱 2대 청약 가능합니다.");
                        return false;
                    } else {
                        ToastUtil.show(appContext, "\"크롬캐스트, U+tv 프리5 SE, U+tv 프리4 SE/LE, 프리3 LE\" 셋톱은 인터넷 1회선 필수입니다.");
                        return false;
                    }
                }

                if (item.getServiceType() == ServiceType2.NET) {
                    // This is only a warning. The selection still returns true.
                    if ((item.getName().contains("광랜") || item.getName().contains("100M"))
                            && tmp.getBundleDiscount() != null && query.contains("투게더")
                            && tmp.getBundleDiscount() instanceof DiscountOrder) {
                        ToastUtil.show(appContext, "인터넷 11,000원 할인은 500M이상 인터넷에만 적용됩니다.");
                    }
                }

                // Runs only after every LG rule has passed.
                checkUhdRestriction();

                return true;
            } else {
                // Carriers other than SK, KT, LG and Hello accept every selection.
                if (carrier != Carrier.Hello) {
                    return true;
                }

                if (item.getServiceType() == ServiceType2.NET) {
                    // The only case checked here is clearing the single internet line at slot 0
                    // while a TV is selected. Every other internet change passes.
                    if (!cableData.hasTv() || !StringUtils.isEmpty(item.getName()) || cableData.getNetCount() != 1 || cat != 0) {
                        return true;
                    }

                    boolean hasPro = false;

                    // The items scanned are TVs. A Pro TV blocks removing the last internet line.
                    CableItem[] internets = cableData.getTvs();
                    if (internets != null) {
                        for (CableItem i : internets) {
                            if (i != null) {
                                String title = i.getName();
                                if (title != null && title.contains("Pro")) {
                                    hasPro = true;
                                    break;
                                }
                            }
                        }
                    }

                    if (!hasPro) {
                        return true;
                    }

                    // After the toast, control falls through to the final return false of this
                    // branch.
                    ToastUtil.showAtGravity(appContext, "'Pro' 상품은 인터넷 1회선 가입 후 선택 가능합니다.", 17, 1);
                } else {
                    if (item.getServiceType() != ServiceType2.TV) {
                        return true;
                    }

                    CableCart tmp = new CableCart(cableData);
                    tmp.setTv(cat, item, selected);

                    // firstTV is read from tmp, so the candidate counts if it is placed on the
                    // main line.
                    CableItem firstTV = tmp.getTv(0);
                    for (int idx = 0; idx < tmp.getTvs().length; ++idx) {
                        if (idx > 0) {
                            CableItem currentTV = tmp.getTv(idx);
                            // An extra-line HD 뉴베이직 (not UHD) is rejected when the main line is an
                            // 이코노미 product.
                            if (firstTV != null && tmp.getTv(idx) != null && firstTV.getName().contains("이코노미")
                                    && currentTV.getName().contains("뉴베이직") && currentTV.getName().contains("HD")
                                    && !currentTV.getName().contains("UHD")) {
                                ToastUtil.showWithDuration(appContext, "\"HD 뉴베이직\" TV상품은 메인 회선이 \"UHD 뉴베이직\" 일 경우 청약 가능합니다.(2회선부터 선택 가능)", 1);
                                return false;
                            }
                        }

                        // 2회선부터 디즈니 필터링
                        if (tmp.getTv(idx) != null && idx > 0 && tmp.getTv(idx).getName().contains("디즈니")) {
                            if (item.getName().contains("디즈니")) {
                                ToastUtil.show(appContext, "\"디즈니+\" TV상품은 메인 회선으로만 청약 가능합니다.");
                            } else {
                                ToastUtil.show(appContext, "\"디즈니+\" 이하 요금제만 선택가능합니다.");
                            }

                            return false;
                        }
                    }

                    // HD, non-UHD 뉴베이직 or 이코노미 products cannot be the main line.
                    if (firstTV != null && (firstTV.getName().contains("뉴베이직") || firstTV.getName().contains("이코노미")) && firstTV.getDisplayName(true).contains("HD") && !firstTV.getDisplayName(true).contains("UHD")) {
                        ToastUtil.showWithDuration(appContext, "\"" + firstTV.getName() + "\" TV상품은 메인 회선으로 청약 불가능합니다. (2회선부터 선택 가능)", 1);
                        return false;
                    }

                    // Pro 상품은 인터넷 회선이 있어야 선택 가능
                    if (item.getName().contains("Pro") && !cableData.hasInternet()) {
                        ToastUtil.showAtGravity(appContext, "'Pro' 상품은 인터넷 1회선 가입 후 선택 가능합니다.", 17, 1);
                        return false;
                    }

                    // Pro 상품 & 일반 상품 다회선 선택 제한
                    if (tmp.getTvCount() > 1) {
                        boolean containsPro = false;
                        boolean containsNonPro = false;
                        // The loop bound is getTvCount(), so this assumes the TVs fill slots 0 to
                        // count-1 without gaps.
                        for (int idx = 0; idx < tmp.getTvCount(); ++idx) {
                            if (tmp.getTvs()[idx].getName().toUpperCase().contains("PRO")) {
                                containsPro = true;
                            } else {
                                containsNonPro = true;
                            }
                        }

                        // Pro and non-Pro TVs cannot be mixed across lines. The message is chosen
                        // by whether the candidate is Pro and whether it sits on the main line.
                        if (containsPro && containsNonPro) {
                            if (item.getName().toUpperCase().contains("PRO")) {
                                if (cat == 0) {
                                    ToastUtil.show(appContext, "'메인회선으로 'Pro' 상품 선택 시 'Pro' 상품만 다회선으로 선택이 가능합니다.'");
                                } else {
                                    ToastUtil.show(appContext, "'메인회선이 'Pro' 상품이 아닐 경우 다회선 선택이 불가합니다.'");
                                }
                            } else if (cat == 0) {
                                ToastUtil.show(appContext, "'메인회선이 'Pro' 상품이 아닐 경우 다회선 선택이 불가합니다.'");
                            } else {
                                ToastUtil.show(appContext, "'메인회선으로 'Pro' 상품 선택 시 'Pro' 상품만 다회선으로 선택이 가능합니다.'");
                            }

                            return false;
                        }
                    }
                    return true;
                }

                return false;
            }
        } else {
            if (item.getServiceType() == ServiceType2.NET) {
                CableCart tmp = new CableCart(cableData);
                tmp.setInternet(cat, item, true);
                CableItem itemTmp = tmp.getInternet(0);
                // On a combined cart, query is used as the discount name. An unsupported slot-0
                // internet is always rejected, but feedback is shown only when query contains both
                // "프리미엄" and "싱글". Otherwise the rejection is silent.
                if (cableData.isCombined() && itemTmp != null && !itemTmp.supportsDiscount(query)) {
                    if (query.contains("프리미엄") && query.contains("싱글")) {
                        if (itemTmp.getName() != null && itemTmp.getCategoryName().contains("GiGA Wi 싱글")) {
                            ToastUtil.showAtGravity(appContext, "선택하신 인터넷은 프리미엄 싱글결합이 불가능한 상품입니다", 17, 1);
                        } else {
                            showConditionDialog(false, false, null, null);
                        }
                    }
                    return false;

                } else {
                    int giga = 0;
                    while (giga < (tmp.getInternets()).length - 1) {
                        CableItem tmp3 = tmp.getInternet(giga);
                        if (tmp3 == null || !tmp3.getCategoryName().equals("GiGA Wi 싱글")) {
                            giga++;
                            continue;
                        }
                        if (tmp.getInternet(giga + 1) != null && !StringUtils.isEmpty(tmp.getInternet((giga + 1)).getCode())) {
                            ToastUtil.show(appContext, giga + 2 + "회선에 " + cableData.getInternet(giga + 1).getName() + " 상품이 선택되어 GiGA Wi 인터넷 싱글 상품을 선택할 수 없습니다.");
                            return false;
                        }
                        giga++;
                    }
                }
            }
            return true;
        }
        // Reached when the SK checks all pass.
        return true;
    }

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
        this.incrementButton.setOnClickListener(onClickListener);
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
            // at the same index in lineItems, so both need at least products.length entries.
            if (n3 >= this.products.length) break;
            LinearLayout linearLayout2 = (LinearLayout)linearLayout.getChildAt(n3).findViewById(R.id.layout_price_item_wrap);
            linearLayout2.removeAllViews();
            if (this.products[n3] == null || StringUtils.isEmpty(this.products[n3].getPlanName())) {
                // 4 is INVISIBLE, so an empty slot keeps its space in the list.
                linearLayout.getChildAt(n3).setVisibility(4);
            } else {
                int n4 = this.products[n3].getMonthlyFee(true);
                linearLayout.getChildAt(n3).setVisibility(0);
                ArrayList arrayList = (ArrayList)this.lineItems.get(n3);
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
                this.fitTextSize(textView, string, this.cellWidth, this.getResources().getDimensionPixelSize(R.dimen.product_minNameTextSize), n2);
                textView = (TextView)viewGroup.findViewById(R.id.cable_price);
                this.fitTextSize(textView, StringUtils.formatNumber("" + this.products[n].getMonthlyFee(true)) + "원", this.cellWidth, this.getResources().getDimensionPixelSize(R.dimen.product_minNameTextSize), n2);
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
                string = ServiceType2.TELL.getLabel();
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
        // When no named product is left and there is no bundle or its type is not 유유선, the
        // compare screen opens at index 0.
        if (this.countNamedProducts() == 0 && (!this.cableData.hasBundle() || !this.cableData.getBundle().getBundleType().equals("유유선"))) {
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
        this.iconView.setOnClickListener(onClickListener);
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
        this.photoView.setImageBitmap(bitmap);
        // The tag records the path of sign.png in the storage directory next to the bitmap shown.
        this.photoView.setTag(StorageUtils.getStorageDir(appContext).getAbsolutePath() + "/sign.png");
    }

    private void observeViewModel() {
        viewModel.getTextSize().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer fee) {
                // Every child of listContainer must contain both header_name_text and add_bu (the rows createHeaderView makes); each one is
                // updated with the same fee.
                for (int i = 0; i < listContainer.getChildCount(); i++) {
                    TextView textView = listContainer.getChildAt(i).findViewById(R.id.header_name_text);
                    ImageView showTextview = listContainer.getChildAt(i).findViewById(R.id.add_bu);

                    updateTextAndIcon(CableDetailActivity.this, textView, showTextview, fee);
                }
            }
        });

        viewModel.getTextSize().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer total) {
                updateTextStyle(CableDetailActivity.this, memoInput, total);
            }
        });
    }

    private ConsultingData[] wrapCables(CableItem[] items) {
        // Null items and items with an empty code become empty ConsultingData, so every result
        // position matches its input position and no slot is null.
        ConsultingData[] wrapped = new ConsultingData[items.length];
        for (int i = 0; i < items.length; i++) {
            new ConsultingData();
            CableItem item = items[i];

            if (item == null || StringUtils.isEmpty(item.getCode())) {
                wrapped[i] = new ConsultingData();
            } else {
                wrapped[i] = new ConsultingData(item);
            }
        }

        return wrapped;
    }

    private void loadSignImage(SavedCableData cable) {
        try {
            // Picasso's get() loads synchronously and throws on the main thread, so this must run
            // on a background thread. The two memory policies skip both reading and writing the
            // memory cache, so a replaced signature at the same URL is loaded again.
            Bitmap bmp = Picasso.get().load(cable.getSignUrl()).memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE).get();
            StringUtils.saveImage(appContext, bmp, "sign.png", 100);
            // Views may only be touched on the UI thread. If loading or saving fails, the stack
            // trace is printed and no signature is shown.
            runOnUiThread(() -> setSignatureBitmap(bmp));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setupTabListeners() {
        footerView.setOnClickListener(new BaseClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the tab that is already selected does nothing, so refreshAll only runs
                // when the order actually changes. The two tabs are kept mutually exclusive.
                if (!v.isSelected()) {
                    v.setSelected(true);
                    subFooterView.setSelected(false);
                    cableData.setPrimaryOrder(false);
                    refreshAll();
                }
            }
        });
        subFooterView.setOnClickListener(new BaseClickListener() {
            @Override
            public void onClick(View v) {
                if (!v.isSelected()) {
                    v.setSelected(true);
                    footerView.setSelected(false);
                    cableData.setPrimaryOrder(true);
                    refreshAll();
                }
            }
        });
    }

    // Moves the selected date back to today (Seoul time) unless the user picked one or a date was passed in
    private void resetDateIfStale() {
        if (dateSelector == null) {
            return;
        }
        LaunchParams launchParams = this.launchParams;
        // A date supplied at launch is kept as is.
        if (launchParams != null && launchParams.getDate() != null) {
            return;
        }
        Calendar calendar = dateSelector.getCalendar();
        Calendar now = Calendar.getInstance();
        if ((calendar.get(Calendar.YEAR) != now.get(Calendar.YEAR) || calendar.get(Calendar.MONTH) != now.get(Calendar.MONTH)
                || calendar.get(Calendar.DAY_OF_MONTH) != now.get(Calendar.DAY_OF_MONTH)) && !dateChangedByUser) {
            LocalDateTime time = LocalDateTime.now(ZoneId.of("Asia/Seoul"));
            // The month is passed zero-based, matching Calendar and the DatePicker callback in
            // onDateSelected: March is passed as 2.
            viewModel.setDate(time.getYear(), time.getMonthValue() - 1, time.getDayOfMonth());
            dateSelector.setCalendar(Calendar.getInstance());
            // The notice is posted to the main looper after the date has been reset.
            new Handler(Looper.getMainLooper()).postDelayed(() -> showResetDateMessage(), 150L);
        }
    }

    private void appendMemo(FragmentManager fragmentManager, String[] stringAndId) {
        String currentMemo = memoInput.getText().toString();
        // A newline is inserted only when the memo already has text, so the first phrase does not
        // start on a blank line. Only the first element of the picked pair is used.
        String newMemo = currentMemo + (StringUtils.isEmpty(currentMemo) ? "" : "\n") + stringAndId[0];
        memoInput.setText(newMemo);
    }

    private void loadCableLists() {
        int[] netFees = calculateFees(cableData.getNetItems());
        int[] wifiFees = calculateFees(cableData.getWifiItems());
        int[] tvFees = calculateFees(cableData.getTvItems());
        int[] settopFees = calculateFees(cableData.getSettopItems());
        int[] tellFees = calculateFees(cableData.getTellItems());
        int[] tellWorkFees = calculateFees(cableData.getTellWorkstationItems());
        int[] cctvFees = calculateFees(cableData.getCctvItems());
        int[] cctvTerFees = calculateFees((CableItem[]) cableData.getCctvTerminals().toArray(new CableItem[cableData.getCctvTerminalCount()]));

        this.netFees = netFees;
        this.wifiFees = wifiFees;
        this.tvFees = tvFees;
        this.settopFees = settopFees;
        this.tellFees = tellFees;
        this.tellWorkFees = tellWorkFees;
        this.cctvFees = cctvFees;
        this.cctvTerFees = cctvTerFees;
        // The initial copies are separate arrays, so later edits to the working fee arrays leave
        // the starting values unchanged for comparison or reset.
        this.netPrices = Arrays.copyOf(netFees, netFees.length);
        this.wifiPrices = Arrays.copyOf(wifiFees, wifiFees.length);
        this.tvPrices = Arrays.copyOf(tvFees, tvFees.length);
        this.settopPrices = Arrays.copyOf(settopFees, settopFees.length);
        this.tellPrices = Arrays.copyOf(tellFees, tellFees.length);
        this.tellWorkPrices = Arrays.copyOf(tellWorkFees, tellWorkFees.length);
        this.cctvPrices = Arrays.copyOf(cctvFees, cctvFees.length);
        this.cctvTerPrices = Arrays.copyOf(cctvTerFees, cctvTerFees.length);
        ArrayList iotItems = this.cableData.getIotLines();
        ArrayList cableItems = this.cableData.getCableLines();
        ArrayList<Integer> iotPackageFees = new ArrayList();
        ArrayList iotLumpSumFees = new ArrayList();
        ArrayList iotMonthlyFees = new ArrayList();
        ArrayList oneTmeCableFees = new ArrayList();
        ArrayList iotTerFees = new ArrayList();

        for (IotProductLine item : (ArrayList<IotProductLine>) iotItems) {
            try {
                // A line's fee is its unit price times its quantity, e.g. subscription price 11000
                // × 2 = 22000. Whether the subscription or the one-time price is used depends on
                // isSubscription().
                int fee = (item.isSubscription() ? item.getSubscriptionPrice() : item.getOneTimePrice()) * item.getQuantity();
                // IoT packages go into their own list whether or not they are subscriptions.
                if (item.getType() == ServiceType2.IOT_PACKAGE) {
                    iotPackageFees.add(fee);
                } else if (item.isSubscription()) {
                    iotMonthlyFees.add(fee);
                } else {
                    iotLumpSumFees.add(fee);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        for (IotProduct item : (ArrayList<IotProduct>) cableItems) {
            try {
                int fee = (item.isSubscription() ? item.getSubscriptionPrice() : item.getOneTimePrice()) * item.getQuantity();
                if (item.isSubscription()) {
                    iotTerFees.add(fee);
                } else {
                    oneTmeCableFees.add(fee);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        int[] iotPackageFeesArray = toIntArray(iotPackageFees);
        int[] oneTimeIotFeesArray = toIntArray(iotLumpSumFees);
        int[] monthlyIotFeesArray = toIntArray(iotMonthlyFees);
        int[] oneTmeCableFeesArray = toIntArray(oneTmeCableFees);
        int[] monthlyCableFeesArray = toIntArray(iotTerFees);

        this.iotPackageFees = iotPackageFeesArray;
        this.iotLumpSumFees = oneTimeIotFeesArray;
        this.iotMonthlyFees = monthlyIotFeesArray;
        this.iotTerLumpSumFees = oneTmeCableFeesArray;
        this.iotTerFees = monthlyCableFeesArray;
        this.iotPackagePrices = Arrays.copyOf(iotPackageFeesArray, iotPackageFeesArray.length);
        this.iotFeeCombinedPrices = Arrays.copyOf(oneTimeIotFeesArray, oneTimeIotFeesArray.length);
        this.iotFeePrices = Arrays.copyOf(monthlyIotFeesArray, monthlyIotFeesArray.length);
        this.iotTerCombinedPrices = Arrays.copyOf(oneTmeCableFeesArray, oneTmeCableFeesArray.length);
        this.iotTerPrices = Arrays.copyOf(monthlyCableFeesArray, monthlyCableFeesArray.length);
    }

    private void addGridRow(String title, ViewGroup parent, int columns, boolean showLabel) {
        int rowCount = -1;
        if (parent.getChildCount() > 0) {
            // Children of parent come in pairs of a row layout followed by its panelContainer, so the
            // last row sits at index count - 2. The remainder counts the cells already in that
            // row: with 3 columns, a row holding 3 cells gives 0 and a new row is started.
            rowCount = ((ViewGroup) parent.getChildAt(parent.getChildCount() - 2)).getChildCount() % columns;
        }

        // A new row is also started when a label is wanted and only one slot is left, e.g. 3
        // columns with 2 cells used gives 3 - 2 = 1. This method only adds the row and its
        // panelContainer; the cell itself is added elsewhere.
        if (parent.getChildCount() == 0 || rowCount == 0 || (showLabel && columns - rowCount == 1)) {
            int spacing = this.getResources().getDimensionPixelSize(R.dimen.grid_row_padding);
            LinearLayout rowLayout = new LinearLayout(appContext);
            // 0 is LinearLayout.HORIZONTAL, and -1/-2 below are MATCH_PARENT/WRAP_CONTENT.
            rowLayout.setOrientation(0);
            LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(-1, -2);
            if (parent.getChildCount() % columns > 0) {
                rowParams.setMargins(0, spacing / 3, 0, 0);
            }

            rowLayout.setLayoutParams(rowParams);
            rowLayout.setPadding(spacing, spacing / 2, spacing,
                this.getResources().getDimensionPixelSize(R.dimen.framing_padding_medium));
            rowLayout.setWeightSum((float) columns);
            parent.addView(rowLayout);

            ImageView panelContainer = new ImageView(appContext);
            panelContainer.setBackgroundColor(-1381654);
            LinearLayout.LayoutParams dividerParams = new LinearLayout.LayoutParams(-1, this.getResources().getDimensionPixelSize(R.dimen.divider_height));
            dividerParams.topMargin = spacing / 3;
            dividerParams.leftMargin = spacing;
            dividerParams.rightMargin = spacing;
            panelContainer.setLayoutParams(dividerParams);
            parent.addView(panelContainer);
        }
    }

    private void openPicker(View view) {
        PhraseDialogFragment phrasePicker = PhraseDialogFragment.Companion.newInstance(ConfigUtils
            .getInstance(this.getApplication()));
        phrasePicker.setResultListener(
            (fragmentManager, data) -> this.appendMemo(fragmentManager, data));
        phrasePicker.show(this.getSupportFragmentManager(), PhraseDialogFragment.class.getName());
    }

    private void bindItemValue(ServiceType2 type, CableItem item, HashMap<String, DiscountItem2> discountMap, int index, boolean includeDiscount) {
        // Discounts are keyed by the type's toString, a space and a 1-based position, so index 0
        // of a type looks up "<type> 1".
        DiscountItem2 discount = discountMap.get(type.toString() + " " + (index + 1));
        if (item != null && !StringUtils.isEmpty(item.getCode()) && discount != null) {
            // A discount whose value is "0" is still passed to the item, but always with the flag
            // off.
            item.applyDiscount(discount, !discount.getValue().equals("0") && includeDiscount);
        }
    }

    // Sums the promotion discounts of the given items; addVatAdjust adds 10% on top of the total
    private int sumCableCount(boolean useFixedAmount, boolean addVatAdjust, boolean applyLimit, int[] originalAmounts, ServiceType2 type, CableItem... items) {
        int total = 0;

        for (int i = 0; i < items.length; ++i) {
            CableItem item = items[i];
            if (item != null && !StringUtils.isEmpty(item.getCode())) {
                int value;
                if (useFixedAmount) {
                    value = items[i].getPromoDiscount();
                } else {
                    value = items[i].getPromoDiscount();
                }

                // With applyLimit, a discount never exceeds the item's charge: charge 30000 and
                // discount 33000 gives 30000. originalAmounts must then have at least as many
                // entries as items.
                if (applyLimit) {
                    int originalAmount = originalAmounts[i];
                    if (originalAmount - value < 0) {
                        value = originalAmount;
                    }
                }

                total += value;
                if (type == ServiceType2.CCTV) {
                    total *= StringUtils.isEmpty(items[i].getSubCode()) ? 1 : items[i].getCount();
                }
            }
        }

        // The extra tenth uses integer division and drops the remainder: 33333 becomes 33333 +
        // 3333 = 36666.
        return addVatAdjust ? total + total / 10 : total;
    }

    private void onDateSelected(DatePicker picker, int year, int month, int dayOfMonth) {
        // Once set, resetDateIfStale stops moving the date back to today.
        dateChangedByUser = true;
        viewModel.setDate(year, month, dayOfMonth);
        viewModel.getNoticeDate();
        showCableNotice();
    }

    private void layoutPanels(boolean vertical) {
        LinearLayout.LayoutParams containerParams;
        if (vertical) {
            containerParams = new LinearLayout.LayoutParams(-1, -2);
        } else {
            // Heights are read from laid-out views, so this only gives real values after layout;
            // before layout getHeight() returns 0. The list height is the preview height minus the
            // three paddings subtracted here.
            int containerHeight = this.findViewById(R.id.preview_content).getHeight() - this.getResources().getDimensionPixelSize(R.dimen.framing_padding_small) - this.getResources().getDimensionPixelSize(R.dimen.text_size) - this.getResources().getDimensionPixelSize(R.dimen.framing_padding_medium);
            containerParams = new LinearLayout.LayoutParams(-1, containerHeight);
        }

        this.findViewById(R.id.side_list_container).setLayoutParams(containerParams);
        RelativeLayout[] panels = new RelativeLayout[]{this.firstPanel, this.rightPanel};
        int[] heights = new int[2];

        for (int i = 0; i < 2; ++i) {
            RelativeLayout panel = panels[i];
            ScrollView scrollView = panel.findViewById(R.id.option_scroll);
            int totalHeight = scrollView.getChildAt(0).getHeight();

            for (int j = 0; j < ((ViewGroup) scrollView.getChildAt(0)).getChildCount(); ++j) {
                View childView = ((ViewGroup) scrollView.getChildAt(0)).getChildAt(j);
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) childView.getLayoutParams();
                if (params == null) {
                    params = new LinearLayout.LayoutParams(-1, -2, 1.0F);
                }

                if (vertical) {
                    // With weight 0 in vertical mode, rows take their own content height instead
                    // of sharing the panel height.
                    params.weight = 0.0F;
                    if (childView.getVisibility() == View.VISIBLE) {
                        int margin = this.getResources().getDimensionPixelSize(R.dimen.panel_spacing);
                        totalHeight += margin;
                        params.bottomMargin = margin;
                    }
                } else {
                    params.weight = 1.0F;
                    params.bottomMargin = 0;
                }
            }

            // Each panel keeps whichever is taller, its scroll view or its content plus the added
            // bottom margins. In vertical mode both scroll views then get the larger of the two,
            // so the panels line up.
            heights[panel.getId() == firstPanel.getId() ? 0 : 1] = Math.max(scrollView.getHeight(), totalHeight);
        }

        for (int i = 0; i < 2; ++i) {
            RelativeLayout panel = panels[i];
            ScrollView scrollView = panel.findViewById(R.id.option_scroll);
            RelativeLayout buttonPanel = panel.findViewById(R.id.button_panel);
            RelativeLayout.LayoutParams scrollParams = (RelativeLayout.LayoutParams) scrollView.getLayoutParams();
            RelativeLayout.LayoutParams buttonParams = (RelativeLayout.LayoutParams) buttonPanel.getLayoutParams();
            LinearLayout.LayoutParams panelParams = (LinearLayout.LayoutParams) panel.getLayoutParams();
            if (scrollParams == null) {
                scrollParams = new RelativeLayout.LayoutParams(-1, -1);
                scrollParams.addRule(3, R.id.arrow_panel);
            }

            if (buttonParams == null) {
                buttonParams = new RelativeLayout.LayoutParams(-1, -2);
            }

            if (panelParams == null) {
                panelParams = new LinearLayout.LayoutParams(0, -1, 2.0F);
            }

            if (vertical) {
                scrollParams.height = Math.max(heights[0], heights[1]);
                // In RelativeLayout, rule 2 is ABOVE, 3 is BELOW and 12 is ALIGN_PARENT_BOTTOM,
                // and a subject of 0 removes the rule. Vertical mode puts the buttons under the
                // scroll view; the other mode pins them to the bottom and fills the space above
                // with the scroll view.
                scrollParams.addRule(2, 0);
                buttonParams.addRule(3, scrollView.getId());
                buttonParams.addRule(12, 0);
                panelParams.height = -2;
            } else {
                scrollParams.height = -1;
                scrollParams.addRule(2, buttonPanel.getId());
                buttonParams.addRule(3, 0);
                buttonParams.addRule(12);
                panelParams.height = -1;
            }

            scrollView.setLayoutParams(scrollParams);
            panel.setLayoutParams(panelParams);
        }
    }

    @Override
    public void setLoading(boolean loading) {
        int count = this.countNamedProducts();
        iconView.setVisibility(loading ? View.GONE : View.VISIBLE);
        if (carrier == Carrier.LG) {
            headerView.setVisibility(loading && !cableData.isSoho() ? View.INVISIBLE : View.VISIBLE);
        }

        alwaysOnToggle.setVisibility(loading ? View.GONE : View.VISIBLE);

        updateToggleVisibility(!loading);
        if (loading) {
            customerField.clearFocus();
            customerPhoneField.clearFocus();
            memoInput.clearFocus();
            findViewById(R.id.header_layout).setVisibility(View.GONE);
            pickerButton.setVisibility(View.GONE);
            firstPanel.findViewById(R.id.remove_all_section).setVisibility(View.INVISIBLE);
            // Each primaryRows index also reads the same index of secondaryRows, so secondaryRows
            // must be at least as long as primaryRows.
            for (int i = 0; i < primaryRows.length; ++i) {
                CostRule option = primaryRows[i];
                if (option.isChecked()) {
                    option.setChecked(false);
                }

                option = secondaryRows[i];
                if (option.isChecked()) {
                    option.setChecked(false);
                }
            }

            // The empty-content view is only toggled when no named product exists.
            if (count == 0) {
                findViewById(R.id.no_content).setVisibility(View.GONE);
            }

            for (int i = 0; i < itemViews.length; ++i) {
                try {
                    // Slots without a product name become INVISIBLE rather than GONE, so they keep
                    // their space. A slot whose product access throws is hidden the same way.
                    if (StringUtils.isEmpty(products[i].getName())) {
                        itemViews[i].setVisibility(View.INVISIBLE);
                    } else {
                        itemViews[i].setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    itemViews[i].setVisibility(View.INVISIBLE);
                }
            }

            panelContainer.setVisibility(View.INVISIBLE);
            layoutPanels(true);
            applyLayoutMode(true);
            decrementButton.setVisibility(View.GONE);
            incrementButton.setVisibility(View.GONE);
            fontSizeSeekBar.setVisibility(View.GONE);
            findViewById(R.id.product_delete_all).setVisibility(View.GONE);
        } else {
            for (int i = 0; i < itemViews.length; ++i) {
                itemViews[i].setVisibility(View.VISIBLE);
            }

            findViewById(R.id.header_layout).setVisibility(View.VISIBLE);
            pickerButton.setVisibility(View.VISIBLE);
            for (int i = 0; i < primaryRows.length; ++i) {
                CostRule option = primaryRows[i];
                // On leaving loading mode, a checked row stays checked only if its category holds
                // more than one item. Types not listed here end up unchecked.
                if (option.isChecked()) {
                    boolean checked = false;
                    if (option.getType() == ServiceType2.NET) {
                        checked = this.cableData.getNetCount() > 1;
                    } else if (option.getType() == ServiceType2.WIFI) {
                        checked = this.cableData.getWifiCount() > 1;
                    } else if (option.getType() == ServiceType2.TV) {
                        checked = this.cableData.getTvCount() > 1;
                    } else if (option.getType() == ServiceType2.SETTOP) {
                        checked = this.cableData.getSettopCount() > 1;
                    } else if (option.getType() == ServiceType2.TELL) {
                        checked = this.cableData.getTellCount() > 1;
                    } else if (option.getType() == ServiceType2.TELL_WORKSTATION) {
                        checked = this.cableData.getWorkstationCount() > 1;
                    }

                    option.setChecked(checked);
                    option.setChecked(checked);
                }
            }

            for (int i = 0; i < secondaryRows.length; ++i) {
                CostRule option = secondaryRows[i];
                if (option.isChecked()) {
                    boolean checked = false;
                    if (option.getType() == ServiceType2.NET) {
                        checked = this.cableData.getNetCount() > 1;
                    } else if (option.getType() == ServiceType2.WIFI) {
                        checked = this.cableData.getWifiCount() > 1;
                    } else if (option.getType() == ServiceType2.TV) {
                        checked = this.cableData.getTvCount() > 1;
                    } else if (option.getType() == ServiceType2.SETTOP) {
                        checked = this.cableData.getSettopCount() > 1;
                    } else if (option.getType() == ServiceType2.TELL) {
                        checked = this.cableData.getTellCount() > 1;
                    } else if (option.getType() == ServiceType2.TELL_WORKSTATION) {
                        checked = this.cableData.getWorkstationCount() > 1;
                    }

                    option.setChecked(checked);
                    option.setChecked(checked);
                }
            }

            if (count == 0) {
                findViewById(R.id.no_content).setVisibility(View.VISIBLE);
            }

            panelContainer.setVisibility(View.VISIBLE);
            firstPanel.findViewById(R.id.remove_all_section).setVisibility(View.VISIBLE);
            layoutPanels(false);
            applyLayoutMode(false);
            decrementButton.setVisibility(View.VISIBLE);
            incrementButton.setVisibility(View.VISIBLE);
            fontSizeSeekBar.setVisibility(View.VISIBLE);
            findViewById(R.id.product_delete_all).setVisibility(View.VISIBLE);
        }
    }

    protected void requestProductList(ServiceType2 type, String highIndex, DataCallback callback) {
        BaseConnector connector = new CategoryAction(appContext, CategoryAction.CategoryType.LIST, type) {
            @Override
            public void onResult(int code, ApiResult result) {
                // Only status "Y" counts as success. On any other status a toast names the
                // category label for the current carrier.
                if (result.getStatus().equals("Y")) {
                    DataCallback listener = callback;
                    // The callback is optional; with null, a successful result is dropped.
                    if (listener != null) {
                        listener.onData(result.getData());
                    }
                } else {
                    ToastUtil.showToast(CableDetailActivity.getDialogContext(),
                            type.getLabel(CableDetailActivity.this.carrier)
                            + " \uc0c1\ud488 \ub370\uc774\ud130\ub97c \ubc1b\uc544\uc62c \uc218 \uc5c6\uc2b5\ub2c8\ub2e4.");
                }
            }
        };
        connector.putParam("tk_idx", Carrier.getCarrierKey(carrier, null));
        connector.addParam("cd_model_type", type.name());
        connector.addParam("cd_high_idx", highIndex);
        // The SOHO flag is sent as "Y" or "N".
        connector.addParam("cd_isSOHO", cableData.isSoho() ? "Y" : "N");
        connector.execute(true, true);
    }

    public Calendar getSelectedCalendar() {
        NoticeDate selectedDate = viewModel.getNoticeDate();
        // With no date chosen yet, today's device-local date is stored first, so later calls
        // return the same stored day.
        if (selectedDate == null) {
            LocalDate date = LocalDate.now();
            viewModel.setDate(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
            selectedDate = viewModel.getNoticeDate();
        }
        Calendar instance = Calendar.getInstance();
        // The time is set to midnight and the milliseconds are cleared so two calendars for the
        // same day compare equal.
        instance.set(selectedDate.getYear(), selectedDate.getMonth(), selectedDate.getDay(), 0, 0, 0);
        instance.set(Calendar.MILLISECOND, 0);
        return instance;
    }

    protected void resetSelection() {
        // The carrier is re-applied and every product slot gets a fresh CartItem before the cart
        // is cleared, so no slot is left null. The view is refreshed before new cable info is
        // requested.
        updateCarrier(carrier, region);
        for (int i = 0; i < products.length; i++) {
            products[i] = new CartItem();
        }
        cableData.reset();
        hasInternet = false;
        hasTv = false;
        hasDaepyo = false;
        hasGiga = false;
        detailState = null;
        refreshAll();
        requestCableInfo(false);
    }

    // Asks for confirmation before leaving when anything was selected, otherwise closes the screen
    @Override
    protected void onBackKeyPressed() {
        try {
            if (!cableData.isNetChanged() && !cableData.isWifiChanged() && !cableData.isTvChanged()
                    && !cableData.isSettopChanged() && !cableData.isTellChanged() && !cableData.isWorkstationChanged()
                    && !cableData.isCctvChanged() && !cableData.isIotChanged() && !cableData.isCableChanged()
                    && !cableData.isDiscountChanged()) {
                if (cableData.getBaseCart() != null
                        && StringUtils.countDifferences(carrier, cableData.getBaseCart().getLines(), products, false) > 0) {
                    confirmGoBack();
                } else {
                    finish();
                }
            } else {
                confirmGoBack();
            }
        } catch (Exception e) {
            finish();
        }
    }

    protected void refreshAll() {
        refreshProductViews();
        bindDetail();
        recalculateTotals();
        syncPrimaryCable();
        checkUhdRestriction();
    }

    // Hides the keyboard when a touch leaves the input fields, and moves focus to a touched field.
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {

        Rect outRect = new Rect();
        int[] pos = new int[2];
        memoInput.getLocationInWindow(pos);
        memoInput.getGlobalVisibleRect(outRect);
        // A drag over the memo field while it has focus hides the keyboard and drops focus to the
        // parent.
        if(event.getAction() == MotionEvent.ACTION_MOVE) {
            if (outRect.contains((int) event.getX(), (int) event.getY())) {
                if (memoInput.hasFocus()) {
                    memoInput.clearFocus();
                    InputMethodManager imm = (InputMethodManager) getSystemService("input_method");
                    imm.hideSoftInputFromWindow(customerField.getWindowToken(), 0);
                    imm.hideSoftInputFromWindow(customerPhoneField.getWindowToken(), 0);
                    imm.hideSoftInputFromWindow(memoInput.getWindowToken(), 0);
                    ((View)memoInput.getParent()).requestFocus();
                }
            }
        } else {

            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                Rect outRect2 = new Rect();
                Rect outRect3 = new Rect();
                int[] pos2 = new int[2];
                int[] pos3 = new int[2];
                customerField.getLocationInWindow(pos2);
                customerPhoneField.getLocationInWindow(pos3);
                customerField.getGlobalVisibleRect(outRect2);
                customerPhoneField.getGlobalVisibleRect(outRect3);
                int x = (int)event.getX();
                int y = (int)event.getY();

                // Field checks run in this order; a touch outside all three fields clears their
                // focus and hides the keyboard, but only if one of them had focus.
                if(outRect2.contains(x, y))
                    customerField.requestFocus();
                else  if(outRect3.contains(x, y))
                    customerPhoneField.requestFocus();
                else if(outRect.contains(x, y))
                    memoInput.requestFocus();
                else if(customerField.hasFocus() || customerPhoneField.hasFocus() || memoInput.hasFocus()) {
                    customerField.clearFocus();
                    customerPhoneField.clearFocus();
                    memoInput.clearFocus();
                    InputMethodManager imm = (InputMethodManager) getSystemService("input_method");
                    imm.hideSoftInputFromWindow(customerField.getWindowToken(), 0);
                    imm.hideSoftInputFromWindow(customerPhoneField.getWindowToken(), 0);
                    imm.hideSoftInputFromWindow(memoInput.getWindowToken(), 0);
                    ((View)memoInput.getParent()).requestFocus();
                }
            }
        }

        // The event is always passed on and never consumed here.
        return super.dispatchTouchEvent(event);
    }

    // Requests the cable notices for the opening date and shows one view per notice.
    public void showCableNotice() {

        NoticeDate noticeDate = viewModel.getOpeningDate();
        // Adding 1 maps the zero-based month held by the notice date to java.time's 1–12 range, so
        // a stored 11 becomes December; without it every request would be a month early and a
        // stored 11 would throw.
        LocalDate date = LocalDateTime.of(noticeDate.getYear(), noticeDate.getMonth() + 1, noticeDate.getDay(), 0, 0,0).toLocalDate();

        BaseConnector dialog = new MobileNoticeDialog(appContext, MobileNoticeDialog.NoticeType.CABLE_NOTICE) {
            @Override
            public void onResult(int taskId, ApiResult item) {
                // Views are cleared before the result is checked, so a response other than "Y"
                // leaves the list empty rather than showing stale notices.
                listContainer.removeAllViews();
                if (item.getResult().equals("Y")) {
                    ArrayList tempList = new ArrayList<>();
                    for (int i = 0; i < item.getItems().size(); i++) {
                        String d = item.getItems().get(i).toString();
                        tempList.add(StringUtils.applyCarrier(carrier, d));
                        CableDetailActivity activity = CableDetailActivity.this;
                        View v = CableDetailActivity.findViewByLabel(activity, StringUtils.toDisplayText(StringUtils.applyCarrier(activity.carrier, d)));
                        // The tag and the list passed to the view model hold the carrier-applied
                        // text, while the view is looked up by its display text.
                        v.setTag(StringUtils.applyCarrier(carrier, d));
                        listContainer.addView(v);
                    }
                    // The view model is updated before the refresh so the dateSelector reads the new
                    // notices.
                    getViewModel(CableDetailActivity.this).setNotices(tempList);
                    dateSelector.refresh();
                }
            }
        };
        dialog.putParam("m_idx", ConfigUtils.getMemberIndex(getHostActivity()));
        dialog.putParam("tk_idx", Carrier.toIndex(carrier, region));
        // Sent as a zero-padded year-month-day string, built from the same opening date as above.
        dialog.putParam("openingDate", DateTimeFormatter.ofPattern("yyyy-MM-dd", Locale.getDefault()).format(date));
        dialog.setRefreshing(true, true);
    }

    protected SavedCableData buildRequest() {

        String phoneN = customerPhoneField.getText().toString();
        String tag = photoView.getTag() == null ? "" : photoView.getTag().toString();

        // Exactly five usage entries are built, so products must hold at least five slots. A null
        // slot does not fail: each getter call throws inside its try and falls back to "" or 0.
        UsageSummary[] usages = new UsageSummary[5];
        for(int i = 0; i < 5; i++) {
            CartItem pack = products[i];
            UsageSummary usage = pack == null ? new UsageSummary() : new UsageSummary(pack);
            try {usage.setTitle(pack.getTitle());} catch (Exception e) {usage.setTitle("");}
            try {usage.setDescription(pack.getDescription());} catch (Exception e) {usage.setDescription("");}
            try {usage.setAmount(pack.getAmount());} catch (Exception e) {usage.setAmount(0);}
            usages[i] = usage;
        }

        ConsultingData[] channelData = wrapCables(cableData.getChannels());
        ConsultingData[] internetData = wrapCables(cableData.getInternets());
        ConsultingData[] bundleData = wrapCables(cableData.getBundles());
        ConsultingData[] deviceData = wrapCables(cableData.getDevices());
        ConsultingData[] divDeviceData = wrapCables(cableData.getDivDevices());
        ConsultingData[] mobileData = wrapCables(cableData.getMobiles());
        ConsultingData[] mobileDeviceData = wrapCables(cableData.getMobileDevices());
        // When getIotCount differs from the list size, toArray returns a new array sized to the
        // list or pads the given one with nulls.
        ConsultingData[] iotData = wrapCables((CableItem[]) cableData.getIotItems().toArray(new CableItem[cableData.getIotCount()]));
        ConsultingData[] gigaData = wrapCables(cableData.getGigaItems());

        ServiceType2[] divDeviceTypeData = cableData.getDivDeviceTypes();
        ServiceType2[] mobileDeviceTypeData = cableData.getMobileDeviceTypes();

        // Arguments are positional, and many share a type (Strings, ConsultingData arrays,
        // booleans), so a swapped pair still compiles; keep this order matched to the constructor.
        SavedCableData savedCableData = new SavedCableData(ConfigUtils.getMemberIdx(appContext), "", "", "", carrier, region, customerField.getText().toString(), phoneN, sellerNameText.getText().toString(),
                dateView.getText().toString(), memoInput.getText().toString(), tag, "", cableData.getPlanInfo(),
                channelData, internetData, divDeviceData, divDeviceTypeData, mobileData, mobileDeviceTypeData,
                bundleData, deviceData, mobileDeviceData, iotData, gigaData,
                cableData.getDiscountCode(), cableData.getDiscountName(), usages, cableData.getInternetFee(), cableData.getTvFee(), cableData.getPhoneFee(), cableData.getTotalFee(),
                hasInternet, hasTv, hasDaepyo, hasGiga, cableData.getCombineType(), cableData.getCombineName(), cableData.getCombineOption());
        savedCableData.setSupportAmount(cableData.getSupportAmount());
        savedCableData.setDiscountCard(cableData.getCardBenefit());
        savedCableData.setProducts(cableData.getProducts(), cableData.getProductPrices(), cableData.getProductNames());
        savedCableData.setAddons(cableData.getAddons(), cableData.getAddonPrices(), cableData.getAddonNames());

        // The first IoT package among the products is stored separately.
        for(int i = 0; i < cableData.getProducts().size(); i++) {
            try {
                if (((ProductLine) cableData.getProducts().get(i)).getServiceType() == ServiceType2.IOT_PACKAGE) {
                    savedCableData.setIotPackage(((ProductLine) cableData.getProducts().get(i)).getIotPackage());
                    break;
                }
            } catch(Exception e) {}
        }
        return savedCableData;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(2131492898);
        CableDetailActivity.appContext = this;
        planHeader = new PlanHeader(findViewById(R.id.header_container));

        viewModel = new ViewModelProvider(this).get(CableDetailViewModel.class);

        // Screen width minus two of each horizontal inset, split into seven columns with integer
        // division. For example, a 1080px screen with insets of 20 and 10 gives (1080 - 40 - 20) /
        // 7 = 145, and the remainder of 5px is dropped.
        this.cellWidth = (StringUtils.getScreenWidth(this.getWindowManager()) - this.getResources().getDimensionPixelSize(2131165275) * 2 - this.getResources().getDimensionPixelSize(2131165273) * 2) / 7;
        // The window flag is added only when the stored mAlwaysOn setting is exactly "Y". Any
        // other value leaves the window as it is.
        if (ConfigUtils.getString(CableDetailActivity.appContext, "mAlwaysOn").equals("Y")) {
            this.getWindow().addFlags(128);
        }
        // A successful "standard_saved" result from a child fragment redraws the notice. Any other
        // result, or a missing success flag, is ignored.
        this.getSupportFragmentManager().setFragmentResultListener("standard_saved", this, (requestKey, result) -> {
            if (result.getBoolean("success", false)) {
                showCableNotice();
            }
        });
        this.carrier = (Carrier) StringUtils.getSerializableExtra(this.getIntent(), "telecom", Carrier.class);
        this.region = (Carrier) StringUtils.getSerializableExtra(this.getIntent(), "subTelecom", Carrier.class);
        this.itemViews = new View[]{this.findViewById(2131297820), this.findViewById(2131297821), this.findViewById(2131297822), this.findViewById(2131297823), this.findViewById(2131297824)};
        // Sized from itemViews so each line view has exactly one product slot, five in all.
        this.products = new CartItem[this.itemViews.length];
        this.carrierStateHolder = new SessionHolder(CableDetailActivity.appContext, this.findViewById(2131297359), false);
        this.carrierStateHolder.init();
        // Reset order: view model first, then connection mode, panel state, memo and date, and the
        // notice is drawn last from the cleared state.
        this.carrierStateHolder.setOnResetListener(() -> {
            viewModel.reset();
            cableData.setConnectionMode(ConnectionMode.NORMAL);
            this.resetState();
            memoInput.setText("");
            memoInput.clearFocus();
            this.dateSelector.clear();
            showCableNotice();
        });
        this.carrierStateHolder.setOnCarrierSelectedListener(new TelecomChoiceFragment.OnChoiceListener() {
            @Override
            public void onChoice(DialogFragment dialog, Carrier carrier, Carrier subCarrier) {
                // The callback can arrive without a dialog, so the dismiss is guarded.
                if (dialog != null) {
                    dialog.dismiss();
                }
                cableData.setConnectionMode(ConnectionMode.NORMAL);
                this.applyChoice(carrier, subCarrier);
                ContentAnalytics.logContentSelected(CableDetailActivity.getDialogContext(), "\uc720\uc120\uc0c1\ub2f4 \ud1b5\uc2e0\uc0ac\uc120\ud0dd : " + carrier);
                CableDetailActivity.this.dateSelector.clear();
            }

            private void applyChoice(final Carrier carrier, final Carrier subCarrier) {
                // The photo view's tag holds a file path. That file is removed when the carrier
                // changes, and nothing happens if the tag is null or the file is already gone.
                if (CableDetailActivity.this.photoView.getTag() != null) {
                    final File oldImage = new File(CableDetailActivity.this.photoView.getTag().toString());
                    if (oldImage.exists()) {
                        oldImage.delete();
                    }
                }
                CableDetailActivity.this.carrier = carrier;
                CableDetailActivity.this.region = subCarrier;
                // Carrier.LG uses five lines and every other carrier uses three. This matches the
                // rule used in onCreate.
                CableDetailActivity.this.cableData.setLineCount((CableDetailActivity.this.carrier == Carrier.LG) ? 5 : 3);
                CableDetailActivity.this.resetState();
                CableDetailActivity.this.refreshAll();
                CableDetailActivity.this.showCableNotice();
            }
        });
        this.headerView = this.findViewById(2131296672);
        this.panelContainer = this.findViewById(2131297845);
        this.pickerButton = this.findViewById(2131296529);
        this.bundleItemView = this.findViewById(2131296517);
        this.internetItemView = this.findViewById(2131296518);
        this.wifiItemView = this.findViewById(2131296539);
        this.tvItemView = this.findViewById(2131296538);
        this.settopItemView = this.findViewById(2131296537);
        this.iotItemView = this.findViewById(2131296519);
        this.iotTerminalItemView = this.findViewById(2131296520);
        this.phoneItemView = this.findViewById(2131296526);
        this.phoneTerminalItemView = this.findViewById(2131296510);
        this.cctvItemView = this.findViewById(2131296508);
        this.cctvTerminalItemView = this.findViewById(2131296509);
        this.cardItemView = this.findViewById(2131296507);
        this.netSectionLayout = (RelativeLayout) this.internetItemView;
        this.telSectionLayout = (RelativeLayout) this.phoneItemView;
        this.customerField = (EditText) this.findViewById(2131297217);
        this.customerPhoneField = (EditText) this.findViewById(2131297218);
        this.listContainer = (LinearLayout) this.findViewById(2131297848);
        this.memoInput = (AutoCompleteTextView) this.findViewById(2131297169);
        this.dateView = (TextView) this.findViewById(2131300012);
        this.discountPriceText = (TextView) this.findViewById(2131300014);
        View label = this.findViewById(2131298142);
        this.footerLabel = (TextView) label.findViewById(2131299783);
        this.photoView = (ImageView) this.findViewById(2131297718);
        this.sellerNameText = (TextView) this.findViewById(R.id.tv_seller_name);
        this.sellerNameText.setText(ConfigUtils.getString(this, "mName"));
        this.iconView = (ImageView) this.findViewById(2131296514);
        this.arrowIcon = (ImageView) this.findViewById(2131296515);
        this.bottomBar = this.findViewById(2131297845);
        this.alwaysOnToggle = (ImageView) this.findViewById(2131296591);
        this.sideIcon = (ImageView) this.findViewById(2131296584);
        this.noticeIcon = (ImageView) this.findViewById(2131296594);
        this.callIcon = (ImageView) this.findViewById(2131296587);
        this.brandImage = (ImageView) this.findViewById(2131296589);
        this.optionIconF = (ImageView) this.findViewById(2131296592);
        this.optionIconG = (ImageView) this.findViewById(2131296586);
        this.footerView = this.findViewById(2131296512);
        this.subFooterView = this.findViewById(2131296511);
        this.helpIcon = (AppCompatImageView) this.findViewById(2131296516);
        this.decrementButton = (ImageView) this.findViewById(2131296715);
        this.incrementButton = (ImageView) this.findViewById(2131296716);
        this.fontSizeSeekBar = (SeekBar) this.findViewById(2131298248);

        this.firstPanel = (RelativeLayout) this.findViewById(2131298154);
        this.primaryNetRow = new CostRule(this.firstPanel.findViewById(2131298147), ServiceType2.NET);
        this.primaryWifiRow = new CostRule(this.firstPanel.findViewById(2131298161), ServiceType2.WIFI);
        this.primaryTvRow = new CostRule(this.firstPanel.findViewById(2131298160), ServiceType2.TV);
        this.primarySettopRow = new CostRule(this.firstPanel.findViewById(2131298158), ServiceType2.SETTOP);
        // Rows built with a null service type carry their own label.
        this.primaryRentalRow = new CostRule(this.firstPanel.findViewById(2131298159), "\ub2e8\ub3c5 \uc784\ub300\ub8cc", null);
        this.primaryIotPackageRow = new CostRule(this.firstPanel.findViewById(2131298152), ServiceType2.IOT_PACKAGE.getLabel(this.carrier), ServiceType2.IOT_PACKAGE);
        this.primaryIotFeeRow = new CostRule(this.firstPanel.findViewById(2131298151), CableDetailActivity.getHomeServiceName(this.carrier), ServiceType2.IOT_FEE);
        // The trailing true builds the alternate variant of a row. It shares the label and service
        // type of the row above.
        this.primaryIotFeeAltRow = new CostRule(this.firstPanel.findViewById(2131298150), CableDetailActivity.getHomeServiceName(this.carrier), ServiceType2.IOT_FEE, true);
        this.primaryIotTerRow = new CostRule(this.firstPanel.findViewById(2131298149), ServiceType2.IOT_TER.getLabel(this.carrier), ServiceType2.IOT_TER);
        this.primaryIotTerAltRow = new CostRule(this.firstPanel.findViewById(2131298148), ServiceType2.IOT_TER.getLabel(this.carrier), ServiceType2.IOT_TER, true);
        this.primaryTellRow = new CostRule(this.firstPanel.findViewById(2131298155), "\uc804\ud654", ServiceType2.TELL);
        this.primaryTellWorkstationRow = new CostRule(this.firstPanel.findViewById(2131298146), ServiceType2.TELL_WORKSTATION);
        this.primaryCctvRow = new CostRule(this.firstPanel.findViewById(2131298144), ServiceType2.CCTV);
        this.primaryCctvTerRow = new CostRule(this.firstPanel.findViewById(2131298145), ServiceType2.CCTV_TER);
        this.primaryCardRow = new CostRule(this.firstPanel.findViewById(2131298143), "\uce74\ub4dc \ud560\uc778", null);
        // The order of this array must stay the same as in secondaryRows, because both panels are
        // handled as parallel row groups.
        this.primaryRows = new CostRule[]{this.primaryNetRow, this.primaryWifiRow, this.primaryTvRow, this.primarySettopRow, this.primaryRentalRow, this.primaryIotPackageRow, this.primaryIotFeeRow, this.primaryIotFeeAltRow, this.primaryIotTerRow, this.primaryIotTerAltRow, this.primaryTellRow, this.primaryTellWorkstationRow, this.primaryCardRow, this.primaryCctvRow, this.primaryCctvTerRow};
        for (final CostRule row : this.primaryRows) {
            // Hello mode is fixed from the carrier at creation. Each row in the group gets the
            // same flag.
            row.setHelloMode(this.carrier == Carrier.Hello);
        }

        this.rightPanel = (RelativeLayout) this.findViewById(2131298157);
        this.secondaryNetRow = new CostRule(this.rightPanel.findViewById(2131298147), ServiceType2.NET);
        this.secondaryWifiRow = new CostRule(this.rightPanel.findViewById(2131298161), ServiceType2.WIFI);
        this.secondaryTvRow = new CostRule(this.rightPanel.findViewById(2131298160), ServiceType2.TV);
        this.secondarySettopRow = new CostRule(this.rightPanel.findViewById(2131298158), ServiceType2.SETTOP);
        this.secondaryRentalRow = new CostRule(this.rightPanel.findViewById(2131298159), "\ub2e8\ub3c5 \uc784\ub300\ub8cc", null);
        this.secondaryIotPackageRow = new CostRule(this.rightPanel.findViewById(2131298152), ServiceType2.IOT_PACKAGE.getLabel(this.carrier), ServiceType2.IOT_PACKAGE);
        this.secondaryIotFeeRow = new CostRule(this.rightPanel.findViewById(2131298151), CableDetailActivity.getHomeServiceName(this.carrier), ServiceType2.IOT_FEE);
        this.secondaryIotFeeAltRow = new CostRule(this.rightPanel.findViewById(2131298150), CableDetailActivity.getHomeServiceName(this.carrier), ServiceType2.IOT_FEE, true);
        this.secondaryIotTerRow = new CostRule(this.rightPanel.findViewById(2131298149), ServiceType2.IOT_TER.getLabel(this.carrier), ServiceType2.IOT_TER);
        this.secondaryIotTerAltRow = new CostRule(this.rightPanel.findViewById(2131298148), ServiceType2.IOT_TER.getLabel(this.carrier), ServiceType2.IOT_TER, true);
        this.secondaryTellRow = new CostRule(this.rightPanel.findViewById(2131298155), "\uc804\ud654", ServiceType2.TELL);
        this.secondaryTellWorkstationRow = new CostRule(this.rightPanel.findViewById(2131298146), ServiceType2.TELL_WORKSTATION);
        this.secondaryCctvRow = new CostRule(this.rightPanel.findViewById(2131298144), ServiceType2.CCTV);
        this.secondaryCctvTerRow = new CostRule(this.rightPanel.findViewById(2131298145), ServiceType2.CCTV_TER);
        this.secondaryCardRow = new CostRule(this.rightPanel.findViewById(2131298143), "\uce74\ub4dc \ud560\uc778", null);
        this.secondaryRows = new CostRule[]{this.secondaryNetRow, this.secondaryWifiRow, this.secondaryTvRow, this.secondarySettopRow, this.secondaryRentalRow, this.secondaryIotPackageRow, this.secondaryIotFeeRow, this.secondaryIotFeeAltRow, this.secondaryIotTerRow, this.secondaryIotTerAltRow, this.secondaryTellRow, this.secondaryTellWorkstationRow, this.secondaryCardRow, this.secondaryCctvRow, this.secondaryCctvTerRow};
        for (final CostRule row : this.secondaryRows) {
            row.setHelloMode(this.carrier == Carrier.Hello);
        }
        // Only the first panel shows this button. Its click handler below opens the discount
        // selector.
        this.firstPanel.findViewById(2131296530).setVisibility(View.VISIBLE);
        this.rightPanel.findViewById(2131296530).setVisibility(View.INVISIBLE);
        ((ScrollView) this.findViewById(2131298331)).requestDisallowInterceptTouchEvent(false);
        // Let the inner list scroll on its own when its content is taller than the list
        this.firstPanel.findViewById(2131298332).setOnTouchListener((v, event) -> {
            final View viewgroup = ((ViewGroup) v).getChildAt(0);
            final int heightgroup = viewgroup.getHeight();
            final int heightself = v.getHeight();
            ((ScrollView) CableDetailActivity.this.findViewById(2131298331)).requestDisallowInterceptTouchEvent(heightgroup > heightself);
            // Returning false lets the inner view go on handling the touch. The listener only
            // decides whether the outer ScrollView may take the gesture.
            return false;
        });
        this.rightPanel.findViewById(2131298332).setOnTouchListener((v, event) -> {
            final View viewgroup2 = ((ViewGroup) v).getChildAt(0);
            final int heightgroup2 = viewgroup2.getHeight();
            final int heightself2 = v.getHeight();
            ((ScrollView) CableDetailActivity.this.findViewById(2131298331)).requestDisallowInterceptTouchEvent(heightgroup2 > heightself2);
            return false;
        });
        // Adds one inner list per product slot, so lineItems.get(i) matches products[i].
        for (int i = 0; i < this.products.length; ++i) {
            this.lineItems.add(new ArrayList());
        }
        // The second argument is false for the before-bundling group and true for the
        // after-bundling group.
        this.applyRowGroupState(this.primaryRows, false);
        this.applyRowGroupState(this.secondaryRows, true);
        this.sectionViews = new View[]{this.bundleItemView, this.internetItemView, this.wifiItemView, this.tvItemView, this.settopItemView, this.iotItemView, this.iotTerminalItemView, this.phoneItemView, this.phoneTerminalItemView, this.cctvItemView, this.cctvTerminalItemView, this.cardItemView};
        ((TextView) this.findViewById(2131300013)).setText("\uccad\uc57d\uc77c");
        this.cableData = new CableCart();
        // Uses the same rule as applyChoice: five lines for Carrier.LG, three otherwise.
        this.cableData.setLineCount((this.carrier != Carrier.LG) ? 3 : 5);
        // Observers are attached only after cableData exists.
        this.observeViewModel();

        this.bindRowListeners();
        this.setupTabListeners();
        final View.OnClickListener clickListener_help = new View.OnClickListener() {
            private PlanSummary buildSummary() {
                String phone = CableDetailActivity.this.staffPhone;
                // Falls back to the stored mTelephone setting when no staff phone was picked.
                String shownPhone = StringUtils.isEmpty(phone) ? ConfigUtils.getString(CableDetailActivity.getDialogContext(), "mTelephone") : phone;
                return new PlanSummary(CableDetailActivity.this.carrier, CableDetailActivity.this.region, ConfigUtils.getString(CableDetailActivity.getDialogContext(), "mName"), CableDetailActivity.this.staffName, shownPhone, CableDetailActivity.this.dateView.getText().toString(), CableDetailActivity.this.cableData, CableDetailActivity.this.netFees, CableDetailActivity.this.netItems, CableDetailActivity.this.wifiFees, CableDetailActivity.this.wifiItems, CableDetailActivity.this.tvFees, CableDetailActivity.this.tvItems, CableDetailActivity.this.settopFees, CableDetailActivity.this.settopItems, CableDetailActivity.this.tellFees, CableDetailActivity.this.tellItems, CableDetailActivity.this.tellWorkFees, CableDetailActivity.this.tellWorkItems, CableDetailActivity.this.cctvFees, CableDetailActivity.this.cctvItems, CableDetailActivity.this.cctvTerFees, CableDetailActivity.this.cctvTerItems, CableDetailActivity.this.iotPackageFees, CableDetailActivity.this.iotPackageItems, CableDetailActivity.this.products, CableDetailActivity.this.lineItems);
            }

            private void onSaveMenuItem(int index, View view) {
                // Menu index 0 saves a new record and 1 overwrites one. Any other index opens the
                // saved list.
                if (index == 0) {
                    final SaveConsultDialog.Builder builder3 = new SaveConsultDialog.Builder(CableDetailActivity.this.createConsultData());
                    CableDetailActivity.this.saveDialog = builder3.build();
                    CableDetailActivity.this.saveDialog.show(CableDetailActivity.this.getSupportFragmentManager(), SaveConsultDialog.class.getSimpleName());
                } else if (index == 1) {
                    SavedOverwriteDialog.Companion.newInstance(SavedOverwriteDialog.Mode.MODE_CABLE, CableDetailActivity.this.createConsultData()).show(CableDetailActivity.this.getSupportFragmentManager(), SavedOverwriteDialog.class.getSimpleName());
                } else {
                    SavedListDialog.newInstance(0, false, "", CableDetailActivity.this.createConsultData().getCategory()).show(CableDetailActivity.this.getSupportFragmentManager(), SavedListDialog.class.getName());
                }
            }

            @Override
            public void onClick(View v13) {
                if (v13.getId() == 2131296521) {
                    ContentAnalytics.logContentSelected(CableDetailActivity.this.getActivityContext(), "\uc720\uc120\uc0c1\ub2f4 \uc124\uce58\uc9c0\uc5ed \uc870\ud68c\ud558\uae30 \ud074\ub9ad");
                    String url2 = "";
                    // Each carrier has its own lookup page. A carrier matching none of these
                    // branches leaves url2 empty and gets the toast instead.
                    if (Carrier.isSkGroup(CableDetailActivity.this.carrier)) {
                        url2 = "https://www.bworld.co.kr/myb/product/join/address/svcAveSearch.do";
                    } else if (CableDetailActivity.this.carrier == Carrier.KT) {
                        url2 = "http://help.kt.com/serviceinfo/SearchHomePhone.do";
                    } else if (CableDetailActivity.this.carrier == Carrier.LG) {
                        url2 = "https://m.lguplus.com/support/online/coverage-check";
                    } else if (CableDetailActivity.this.carrier == Carrier.Hello) {
                        url2 = "https://www.lghellovision.net/shop/shopMain.do";
                    }
                    if (StringUtils.isEmpty(url2)) {
                        ToastUtil.show(CableDetailActivity.getDialogContext(), "\ud574\ub2f9 \ud398\uc774\uc9c0\ub97c \uc5f4 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4.");
                    } else {
                        CableDetailActivity.this.startActivity(StringUtils.createViewIntent(url2));
                    }
                } else if (v13.getId() == 2131296527) {
                    ContentAnalytics.logContentSelected(CableDetailActivity.this.getActivityContext(), "\uc720\uc120\uc0c1\ub2f4 \uc990\uaca8\ucc3e\uae30 \ud074\ub9ad");
                    final int[] icons = {2131231413, 2131231270, 2131231416};
                    final String[] titles = {"\uc0c1\ub2f4\ub370\uc774\ud130 \uc990\uaca8\ucc3e\uae30\ub85c \ub4f1\ub85d", "\ub36e\uc5b4\uc4f0\uae30", "\uc990\uaca8\ucc3e\uae30 \ub9ac\uc2a4\ud2b8"};
                    final View.OnClickListener[] listeners = new View.OnClickListener[3];
                    for (int i = 0; i < 3; i++) {
                        // Copied into a final local so each listener keeps its own menu index and
                        // not the loop variable.
                        final int index = i;
                        listeners[i] = new View.OnClickListener() {
                            @Override
                            public void onClick(View v14) {
                                if (index == 0) {
                                    final DialogParams titleField = new DialogParams(1, true);
                                    titleField.setHint("\uc81c\ubaa9\uc744 \uc785\ub825\ud574\uc8fc\uc138\uc694");
                                    titleField.setClearable(true);
                                    final CodeInputDialog.CodeInputDialogBuilder inputBuilder = new CodeInputDialog.CodeInputDialogBuilder("\uc120\ud0dd\uc0ac\ud56d", titleField);
                                    inputBuilder.setMessage("\uc990\uaca8\ucc3e\uae30 \ub9ac\uc2a4\ud2b8\uc5d0 \ud45c\uc2dc\ub420 \uc81c\ubaa9\uc744 \uc785\ub825\ud574\uc8fc\uc138\uc694.");
                                    inputBuilder.setNotice("\ubbf8\uc785\ub825 \uc2dc \uc81c\ubaa9\uc5c6\uc74c\uc73c\ub85c \ud45c\uc2dc\ub429\ub2c8\ub2e4");
                                    inputBuilder.setCancelable(false);
                                    final CodeInputDialog inputDialog = inputBuilder.build();
                                    inputDialog.setOnInputListener(new LoginCodeCallback() {
                                        private void onSaved(CodeInputDialog shownDialog, int requestCode, ApiResult result) {
                                            ToastUtil.show(CableDetailActivity.this.getActivityContext(), "\uc800\uc7a5\ub418\uc5c8\uc2b5\ub2c8\ub2e4.");
                                            shownDialog.dismiss();
                                        }

                                        @Override
                                        public void onCodeSubmit(DialogFragment fragment, String[] values) {
                                            // An empty title is replaced with a fixed default
                                            // title before saving.
                                            final String title = StringUtils.isEmpty(values[0]) ? "\uc81c\ubaa9\uc5c6\uc74c" : values[0];
                                            final SavedCableData consultData = CableDetailActivity.this.createConsultData();
                                            consultData.setTitle(title);
                                            final String imagePath = CableDetailActivity.this.photoView.getTag() == null ? "" : "file://" + CableDetailActivity.this.photoView.getTag().toString();
                                            FavoriteUtils.addFavorite(CableDetailActivity.this.getActivityContext(), false, true, consultData, "", imagePath, null, (requestCode, result) -> onSaved(inputDialog, requestCode, result));
                                        }
                                    });
                                    inputDialog.show(CableDetailActivity.this.getSupportFragmentManager(), CodeInputDialog.class.getSimpleName());
                                } else if (index == 1) {
                                    FavoriteUpdateDialog.Companion.newInstance(FavoriteUpdateDialog.Mode.MODE_CABLE, CableDetailActivity.this.createConsultData()).show(CableDetailActivity.this.getSupportFragmentManager(), FavoriteUpdateDialog.class.getSimpleName());
                                } else {
                                    new FavoriteListDialog().show(CableDetailActivity.this.getSupportFragmentManager(), FavoriteListDialog.class.getSimpleName());
                                }
                            }
                        };
                    }
                    new MenuButtonDialog.MenuButtonDialogBuilder(icons, titles, listeners).build().show(CableDetailActivity.this.getSupportFragmentManager(), MenuButtonDialog.class.getSimpleName());
                } else if (v13.getId() == 2131296531) {
                    ContentAnalytics.logContentSelected(CableDetailActivity.this.getActivityContext(), "\uc720\uc120\uc0c1\ub2f4 \uc800\uc7a5&\ubd88\ub7ec\uc624\uae30 \ud074\ub9ad");
                    final int[] icons = {2131231271, 2131231270, 2131231345};
                    final String[] titles = {"\uc0c1\ub2f4\ub370\uc774\ud130 \uc800\uc7a5\ud558\uae30", "\ub36e\uc5b4\uc4f0\uae30", "\ubd88\ub7ec\uc624\uae30"};
                    final View.OnClickListener[] listeners = new View.OnClickListener[3];
                    for (int i = 0; i < 3; i++) {
                        final int index = i;
                        listeners[i] = v14 -> onSaveMenuItem(index, v14);
                    }
                    new MenuButtonDialog.MenuButtonDialogBuilder(icons, titles, listeners).build().show(CableDetailActivity.this.getSupportFragmentManager(), MenuButtonDialog.class.getSimpleName());
                } else if (v13.getId() == 2131296528) {
                    ContentAnalytics.logContentSelected(CableDetailActivity.this.getActivityContext(), "\uc720\uc120\uc0c1\ub2f4 \ucd9c\ub825&\uacf5\uc720 \ud074\ub9ad");
                    BasePlanSummary summary = null;
                    // A summary is built only when at least one net, TV, phone, IoT fee or CCTV
                    // entry exists. Otherwise the print form gets a null summary.
                    if (CableDetailActivity.this.cableData.hasNet() || CableDetailActivity.this.cableData.hasTv() || CableDetailActivity.this.cableData.hasTell() || CableDetailActivity.this.cableData.hasIotFee() || CableDetailActivity.this.cableData.hasCctv()) {
                        summary = buildSummary();
                    }
                    CardDiscountFragment afc = null;
                    // The card fragment is made only for a card with a non-empty code. A card
                    // without a code still reaches setCardDiscount with a null fragment.
                    if (CableDetailActivity.this.cableData.getCard() != null && !StringUtils.isEmpty(CableDetailActivity.this.cableData.getCard().getCode())) {
                        afc = CardDiscountFragment.Companion.newInstance(CableDetailActivity.this.carrier, CableDetailActivity.this.region, CableDetailActivity.this.cableData.getCard().getCode(), AftercardKind.Origin.AFTERCARD_MOB);
                        afc.setCard(CableDetailActivity.this.cableData.getCard());
                    }
                    // The print form is built once and reused on later clicks, so it keeps its
                    // form data between openings.
                    if (CableDetailActivity.this.printDialog == null) {
                        final TelecomShareFragment.ArgsBuilder nf_builder = new PrintFormFragment.Builder(false);
                        nf_builder.setTelecom(CableDetailActivity.this.carrier);
                        CableDetailActivity.this.printDialog = (PrintFormFragment) nf_builder.build();
                    }
                    // The add-on bundle is attached to cableData before the form data is read and
                    // the form is shown.
                    CableDetailActivity.this.cableData.setAddonBundle(new AddonBundle(CableDetailActivity.this.netItems, CableDetailActivity.this.wifiItems, CableDetailActivity.this.tvItems, CableDetailActivity.this.settopItems, CableDetailActivity.this.tellItems, CableDetailActivity.this.tellWorkItems, CableDetailActivity.this.iotPackageItems, CableDetailActivity.this.iotFeeItems, CableDetailActivity.this.iotTerItems, CableDetailActivity.this.cctvItems, CableDetailActivity.this.cctvTerItems));
                    final FormData fd = CableDetailActivity.this.printDialog.getFormData();
                    if (summary != null) {
                        summary.setFormData(fd);
                    }
                    // isEntire stays true only while no product slot holds a named product.
                    boolean isEntire = true;
                    for (int j = 0; j < CableDetailActivity.this.products.length; ++j) {
                        if (CableDetailActivity.this.products[j] != null && !StringUtils.isEmpty(CableDetailActivity.this.products[j].getName())) {
                            isEntire = false;
                            break;
                        }
                    }
                    // The image host is dropped only when cableData has basic items alone and no
                    // line product is named.
                    if (CableDetailActivity.this.cableData.hasOnlyBasicItems() && isEntire) {
                        CableDetailActivity.this.printDialog.setImageHost(null);
                    } else {
                        CableDetailActivity.this.printDialog.setImageHost(CableDetailActivity.this);
                    }
                    // Carrier.Hello never gets a TV option set. Other carriers get the TV option,
                    // or null when there is no TV.
                    if (CableDetailActivity.this.carrier != Carrier.Hello) {
                        CableDetailActivity.this.printDialog.setTvOption(CableDetailActivity.this.cableData.hasTv() ? CableDetailActivity.this.cableData.getTvOption() : null);
                    }
                    CableDetailActivity.this.printDialog.setSummary(summary);
                    if (CableDetailActivity.this.cableData.getCard() != null) {
                        CableDetailActivity.this.printDialog.setCardDiscount(afc, CableDetailActivity.this.cableData.getCard().getCode());
                    }
                    CableDetailActivity.this.printDialog.show(CableDetailActivity.this.getSupportFragmentManager(), PrintFormFragment.class.getSimpleName());
                } else if (v13.getId() == 2131296525) {
                    ContentAnalytics.logContentSelected(CableDetailActivity.this.getActivityContext(), "\uc720\uc120\uc0c1\ub2f4 \uc704\uc57d\uae08 \uc870\ud68c \ud074\ub9ad");
                    PenaltyLookupDialog.Companion.newInstance(false).show(CableDetailActivity.this.getSupportFragmentManager(), PenaltyLookupDialog.class.getName());
                } else if (v13.getId() == 2131296524) {
                    ContentAnalytics.logContentSelected(CableDetailActivity.this.getActivityContext(), "\uc720\uc120\uc0c1\ub2f4 \uc608\uc0c1\uc704\uc57d\uae08 \ud074\ub9ad");
                    // Only these five service kinds enable the penalty estimate. CCTV alone, with
                    // none of them, shows the toast.
                    if (CableDetailActivity.this.cableData.hasNet() || CableDetailActivity.this.cableData.hasTv() || CableDetailActivity.this.cableData.hasTell() || CableDetailActivity.this.cableData.hasIotFee() || CableDetailActivity.this.cableData.hasIotTer()) {
                        final int[] regularfreqs = new int[CableDetailActivity.this.netFees.length];
                        final int[] tvfreqs = new int[CableDetailActivity.this.tvFees.length];
                        final int[] wtfreqs = new int[CableDetailActivity.this.tellFees.length];
                        // Each fee gets the price of its checked and enabled add-ons
                        for (int i2 = 0; i2 < regularfreqs.length; ++i2) {
                            int extra = 0;
                            // An empty add-on list leaves every fee unchanged. A non-empty one
                            // must hold one inner list per fee index.
                            if (CableDetailActivity.this.netItems.size() > 0) {
                                for (final Addon pi : (ArrayList<Addon>) CableDetailActivity.this.netItems.get(i2)) {
                                    if (pi.isChecked() && pi.isEnabled()) {
                                        extra += pi.getPrice();
                                    }
                                }
                            }
                            // For example, a fee of 30000 with checked, enabled add-ons of 2000
                            // and 1000 becomes 33000. An add-on that is checked but disabled adds
                            // nothing.
                            regularfreqs[i2] = CableDetailActivity.this.netFees[i2] + extra;
                        }
                        for (int i2 = 0; i2 < tvfreqs.length; ++i2) {
                            int extra = 0;
                            if (CableDetailActivity.this.tvItems.size() > 0) {
                                for (final Addon pi : (ArrayList<Addon>) CableDetailActivity.this.tvItems.get(i2)) {
                                    if (pi.isChecked() && pi.isEnabled()) {
                                        extra += pi.getPrice();
                                    }
                                }
                            }
                            tvfreqs[i2] = CableDetailActivity.this.tvFees[i2] + extra;
                        }
                        for (int i2 = 0; i2 < wtfreqs.length; ++i2) {
                            int extra = 0;
                            if (CableDetailActivity.this.tellItems.size() > 0) {
                                for (final Addon pi : (ArrayList<Addon>) CableDetailActivity.this.tellItems.get(i2)) {
                                    if (pi.isChecked() && pi.isEnabled()) {
                                        extra += pi.getPrice();
                                    }
                                }
                            }
                            wtfreqs[i2] = CableDetailActivity.this.tellFees[i2] + extra;
                        }
                        final AddonBundle regularRegCart = new AddonBundle(CableDetailActivity.this.netItems, CableDetailActivity.this.wifiItems, CableDetailActivity.this.tvItems, CableDetailActivity.this.settopItems, CableDetailActivity.this.tellItems, CableDetailActivity.this.tellWorkItems, CableDetailActivity.this.iotPackageItems, CableDetailActivity.this.iotFeeItems, CableDetailActivity.this.iotTerItems, CableDetailActivity.this.cctvItems, CableDetailActivity.this.cctvTerItems);
                        // Wi-Fi, set-top and phone-terminal fees are passed without add-ons. Only
                        // the net, TV and phone fees are raised above.
                        ExpectedPenaltyDialog.Companion.newInstance(CableDetailActivity.this.carrier, CableDetailActivity.this.cableData, regularfreqs, CableDetailActivity.this.wifiFees, tvfreqs, CableDetailActivity.this.settopFees, wtfreqs, CableDetailActivity.this.tellWorkFees, regularRegCart).show(CableDetailActivity.this.getSupportFragmentManager(), ExpectedPenaltyDialog.class.getName());
                    } else {
                        ToastUtil.show(CableDetailActivity.getDialogContext(), "\ub370\uc774\ud130\uac00 \uc785\ub825\ub418\uc9c0 \uc54a\uc558\uc2b5\ub2c8\ub2e4.\n\uc0c1\ud488\uc744 \uc120\ud0dd\ud574\uc8fc\uc138\uc694.");
                    }
                } else if (v13.getId() == 2131296523) {
                    ContentAnalytics.logContentSelected(CableDetailActivity.this.getActivityContext(), "\uc720\uc120\uc0c1\ub2f4 \uc790\ub8cc\uc2e4 \ud074\ub9ad");
                    DataRoomDialog.Companion.create("\uc790\ub8cc\uc2e4", CableDetailActivity.this.carrier, CableDetailActivity.this.region, false).show(CableDetailActivity.this.getSupportFragmentManager(), DataRoomDialog.class.getName());
                }
            }
        };
        this.findViewById(2131296521).setOnClickListener((View.OnClickListener) clickListener_help);
        this.findViewById(2131296527).setOnClickListener((View.OnClickListener) clickListener_help);
        this.findViewById(2131296531).setOnClickListener((View.OnClickListener) clickListener_help);
        this.findViewById(2131296528).setOnClickListener((View.OnClickListener) clickListener_help);
        this.findViewById(2131296525).setOnClickListener((View.OnClickListener) clickListener_help);
        this.findViewById(2131296524).setOnClickListener((View.OnClickListener) clickListener_help);
        this.findViewById(2131296523).setOnClickListener((View.OnClickListener) clickListener_help);
        // A memo longer than its box scrolls itself instead of the page
        this.memoInput.setOnTouchListener((v, event) -> {
            // The memo's content height is estimated as line height times line count.
            if (this.memoInput.getLineHeight() * this.memoInput.getLineCount() > this.memoInput.getHeight()) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
                // The lock is released when the finger lifts, so the page can scroll again on the
                // next gesture.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                }
            }
            return false;
        });

        final View.OnClickListener clickListener_reservation = v15 -> CableDetailActivity.this.openPicker(v15);
        this.pickerButton.setOnClickListener((View.OnClickListener) clickListener_reservation);
        for (int idx = 0; idx < this.itemViews.length; ++idx) {
            final TextView lineLabel = this.itemViews[idx].findViewById(2131299255);
            lineLabel.setText(idx + 1 + "\ud68c\uc120");
            final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, -2);
            // A negative top margin pulls both views up by one dimension step.
            params.topMargin = this.getResources().getDimensionPixelSize(2131165270) * -1;
            this.itemViews[idx].findViewById(2131299256).setLayoutParams(params);
            this.itemViews[idx].findViewById(2131299257).setLayoutParams(params);
        }
        for (int idx = 0; idx < this.sectionViews.length; ++idx) {
            final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, -2);
            this.sectionViews[idx].findViewById(2131299235).setLayoutParams(params);
        }
        final TextView tv = this.bundleItemView.findViewById(2131299236);
        tv.setText("\uacb0\ud569 \uc0c1\ud488");
        ((TextView) this.internetItemView.findViewById(2131299236)).setText("\uc778\ud130\ub137");
        ((TextView) this.wifiItemView.findViewById(2131299236)).setText("\uc640\uc774\ud30c\uc774");
        ((TextView) this.tvItemView.findViewById(2131299236)).setText("TV");
        ((TextView) this.settopItemView.findViewById(2131299236)).setText("\uc14b\ud1b1\ubc15\uc2a4");
        ((TextView) this.iotItemView.findViewById(2131299236)).setText(CableDetailActivity.getServiceLabel(this.carrier));
        ((TextView) this.iotTerminalItemView.findViewById(2131299236)).setText("\ub2e8\ub9d0\uae30");
        ((TextView) this.phoneItemView.findViewById(2131299236)).setText("\uc804\ud654");
        ((TextView) this.phoneTerminalItemView.findViewById(2131299236)).setText("\ub2e8\ub9d0\uae30");
        ((TextView) this.cctvItemView.findViewById(2131299236)).setText("\uc9c0\ub2a5\ud615CCTV");
        ((TextView) this.cctvTerminalItemView.findViewById(2131299236)).setText("\ub2e8\ub9d0\uae30");
        ((TextView) this.cardItemView.findViewById(2131299236)).setText("\uccad\uad6c\ud560\uc778\uce74\ub4dc");
        ((TextView) this.firstPanel.findViewById(2131299252)).setText("\uacb0\ud569 \uc804 \uccad\uad6c\uae08\uc561");
        ((TextView) this.rightPanel.findViewById(2131299252)).setText("\uacb0\ud569 \ud6c4 \uccad\uad6c\uae08\uc561");
        ((View) this.footerLabel.getParent()).setVisibility(View.GONE);
        // The footer label is emptied and its parent hidden, so it takes no space.
        this.footerLabel.setText("");
        this.firstPanel.setSelected(true);
        this.updateCarrier(this.carrier, this.region);
        this.setupMemberViews();
        this.bindClickListeners();
        this.dateSelector = new DateSelector(this);
        final View parent = this.findViewById(2131297852);
        this.dateSelector.attach(parent);
        // Defaults are applied once unconditionally. They are applied again below only when no
        // mobile or cable selection is stored.
        this.dateSelector.applyDefaults();
        this.dateSelector.setOnDateSetListener((datepicker, year, month, day) -> this.onDateSet(datepicker, year, month, day));
        this.cableStore = new MobileSelectionChecker(CableDetailActivity.appContext);
        if (this.cableStore.buildCableData() == null && this.cableStore.buildPhoneData() == null) {
            this.dateSelector.applyDefaults();
        }
        this.loadPresetFromIntent();
        // The notice is drawn here only when no selection is stored. With a stored selection, the
        // notice is left to other paths.
        if (this.cableStore.buildCableData() == null && this.cableStore.buildPhoneData() == null) {
            this.showCableNotice();
        }
        this.dateSelector.setOnStaffChangedListener((name, phone) -> {
            // The holder gets the stored mName setting, not the picked staff name. The picked name
            // and phone are kept separately for summaries.
            CableDetailActivity.this.carrierStateHolder.setStaffInfo(ConfigUtils.getString(CableDetailActivity.getDialogContext(), "mName"), phone);
            CableDetailActivity.this.staffName = name;
            CableDetailActivity.this.staffPhone = phone;
        });
        try {
            final String lidxget = this.getIntent().getStringExtra("lIdx");
            // A non-empty lIdx extra loads a saved consultation from the server, keyed as cb_idx.
            if (!StringUtils.isEmpty(lidxget)) {
                final BaseConnector apiconn = (BaseConnector) new BasePresetPage(CableDetailActivity.appContext, false, BasePresetPage.Action.CONSULTING_VIEW) {
                    @Override
                    public void onResult(final int requestCode, final ApiResult data) {
                        // Only a "Y" result code counts as success, and only the first list entry
                        // is used. Any other code shows a toast and closes the screen.
                        if (data.getStatus().equals("Y")) {
                            final SavedCableData cbdata = (SavedCableData) data.getList().get(0);
                            final String dateStr = cbdata.getDate();
                            LocalDate ldt;
                            // A saved date in the past is moved up to today
                            if (dateStr != null && !dateStr.isEmpty()) {
                                try {
                                    ldt = LocalDate.parse(dateStr);
                                    final LocalDate now = LocalDate.now();
                                    if (ldt.isBefore(now)) {
                                        ldt = now;
                                    }
                                }
                                catch (Exception e) {
                                    // An unparseable saved date falls back to today, like an empty
                                    // one.
                                    ldt = LocalDate.now();
                                }
                            }
                            else {
                                ldt = LocalDate.now();
                            }
                            // LocalDate months run from 1 to 12 and setDate takes a zero-based
                            // month, so March (3) is passed as 2.
                            CableDetailActivity.getViewModel(CableDetailActivity.this).setDate(ldt.getYear(), ldt.getMonthValue() - 1, ldt.getDayOfMonth());
                            CableDetailActivity.this.showCableNotice();
                            // The notice is drawn before the saved data is applied to the screen.
                            CableDetailActivity.applySavedData(CableDetailActivity.this, cbdata);
                        }
                        else {
                            ToastUtil.show(CableDetailActivity.getDialogContext(), "\ud574\ub2f9 \uc800\uc7a5 \ub370\uc774\ud130\ub97c \ubd88\ub7ec\uc62c \uc218 \uc5c6\uc2b5\ub2c8\ub2e4.");
                            CableDetailActivity.this.finish();
                        }
                    }
                };
                apiconn.addParam("cb_idx", lidxget);
                apiconn.execute(true, true);
            }
        }
        catch (Exception ex) {}
        this.firstPanel.findViewById(2131296530).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v16) {
                final boolean fcDownToUp = CableDetailActivity.this.cableData.isIotFeeLocked();
                final boolean fcWifiDownToUp = CableDetailActivity.this.cableData.isIotTerLocked();
                // The selector opens only if some service is present. An IoT fee or IoT terminal
                // entry counts only while it is not locked.
                if (!CableDetailActivity.this.cableData.hasNet() && !CableDetailActivity.this.cableData.hasWifi() && !CableDetailActivity.this.cableData.hasTv() && !CableDetailActivity.this.cableData.hasSettop() && (!CableDetailActivity.this.cableData.hasIotFee() || fcDownToUp) && (!CableDetailActivity.this.cableData.hasIotTer() || fcWifiDownToUp) && !CableDetailActivity.this.cableData.hasTell() && !CableDetailActivity.this.cableData.hasCctv() && !CableDetailActivity.this.cableData.hasCctvTer()) {
                    // The first message is for when nothing was entered. The second is for when
                    // the only entries are locked IoT items.
                    if ((!CableDetailActivity.this.cableData.hasIotFee() || !fcDownToUp) && (!CableDetailActivity.this.cableData.hasIotTer() || !fcWifiDownToUp)) {
                        ToastUtil.show(CableDetailActivity.getDialogContext(), "\uc785\ub825\ub41c \ub370\uc774\ud130\uac00 \uc5c6\uc2b5\ub2c8\ub2e4.");
                    } else {
                        ToastUtil.show(CableDetailActivity.getDialogContext(), "\uc124\uc815 \uac00\ub2a5\ud55c \uc0c1\ud488\uc774 \uc5c6\uc2b5\ub2c8\ub2e4.");
                    }
                }
                else {
                    final DiscountSelectFragment2.DiscountSelectBuilder builder4 = new DiscountSelectFragment2.DiscountSelectBuilder(CableDetailActivity.this.carrier, CableDetailActivity.this.cableData);
                    final DiscountSelectFragment2 discountSelectDialog = builder4.build();
                    discountSelectDialog.setOnDiscountConfirmListener(new DiscountSelectFragment2.DiscountConfirmListener() {
                        @Override
                        public void onConfirm(final HashMap selectedDiscountItems, final boolean isFamilyDiscount) {
                            // Each key must have the form "<ServiceType name> <index>". The text
                            // before the first space has to be an exact enum name, and a key
                            // without a space cannot be split.
                            for (final String k : (Set<String>) selectedDiscountItems.keySet()) {
                                final int sidx = k.indexOf(" ");
                                final ServiceType2 ser = ServiceType2.valueOf(k.substring(0, sidx));
                                // Net, TV, set-top and phone changes are applied only when slot 0
                                // is filled. Wi-Fi and workstation changes are applied to every
                                // slot regardless.
                                if (ser == ServiceType2.NET && CableDetailActivity.this.cableData.getNetItem(0) != null) {
                                    for (int i = 0; i < CableDetailActivity.this.cableData.getNetItems().length; ++i) {
                                        applyPlanChange(CableDetailActivity.this, ser, CableDetailActivity.this.cableData.getNetItem(i), selectedDiscountItems, i, isFamilyDiscount);
                                    }
                                    // Each key is handled by at most one branch, so every branch
                                    // ends with continue.
                                    continue;
                                }
                                if (ser == ServiceType2.WIFI) {
                                    for (int i = 0; i < CableDetailActivity.this.cableData.getWifis().length; ++i) {
                                        applyPlanChange(CableDetailActivity.this, ser, CableDetailActivity.this.cableData.getWifi(i), selectedDiscountItems, i, isFamilyDiscount);
                                    }
                                    continue;
                                }
                                if (ser == ServiceType2.TV && CableDetailActivity.this.cableData.getTvItem(0) != null) {
                                    for (int i = 0; i < CableDetailActivity.this.cableData.getTvs().length; ++i) {
                                        applyPlanChange(CableDetailActivity.this, ser, CableDetailActivity.this.cableData.getTv(i), selectedDiscountItems, i, isFamilyDiscount);
                                    }
                                    continue;
                                }
                                if (ser == ServiceType2.SETTOP && CableDetailActivity.this.cableData.getSettopItem(0) != null) {
                                    for (int i = 0; i < CableDetailActivity.this.cableData.getSettops().length; ++i) {
                                        applyPlanChange(CableDetailActivity.this, ser, CableDetailActivity.this.cableData.getSettop(i), selectedDiscountItems, i, isFamilyDiscount);
                                    }
                                    continue;
                                }
                                if (ServiceType2.isCountInput(ser) || ServiceType2.isAmountInput(ser)) {
                                    // Count and amount services always read the entry under index
                                    // 1, whatever index the current key had.
                                    final DiscountItem2 itemfamily = (DiscountItem2) selectedDiscountItems.get(ser.toString() + " 1");
                                    int maxUseCount;
                                    try {
                                        maxUseCount = Integer.parseInt(itemfamily.getValue());
                                    }
                                    catch (NumberFormatException e) {
                                        ToastUtil.show(CableDetailActivity.getDialogContext(), "\uc720\ud6a8\ud558\uc9c0 \uc54a\uc740 \uc785\ub825\uac12\uc785\ub2c8\ub2e4.");
                                        // A non-numeric value stops the whole confirm. Keys not
                                        // yet handled are skipped and the panels are not redrawn.
                                        return;
                                    }
                                    if (ServiceType2.isCountInput(ser)) {
                                        // A family discount sets the discount count to 0.
                                        // Otherwise the discount count equals the entered count.
                                        CableDetailActivity.this.cableData.setIotFeeDiscountCount(isFamilyDiscount ? 0 : maxUseCount);
                                        CableDetailActivity.this.cableData.setIotFeeCount(Integer.parseInt(itemfamily.getValue()));
                                    }
                                    else {
                                        CableDetailActivity.this.cableData.setIotTerDiscountCount(isFamilyDiscount ? 0 : maxUseCount);
                                        CableDetailActivity.this.cableData.setIotTerCount(Integer.parseInt(itemfamily.getValue()));
                                    }
                                    continue;
                                }
                                if ((ser == ServiceType2.TELL || ser == ServiceType2.NET_TELL) && CableDetailActivity.this.cableData.getTellItem(0) != null) {
                                    for (int i = 0; i < CableDetailActivity.this.cableData.getSettops().length; ++i) {
                                        applyPlanChange(CableDetailActivity.this, ser, CableDetailActivity.this.cableData.getTell(i), selectedDiscountItems, i, isFamilyDiscount);
                                    }
                                    continue;
                                }
                                if (ser == ServiceType2.TELL_WORKSTATION || ser == ServiceType2.CPG) {
                                    for (int i = 0; i < CableDetailActivity.this.cableData.getTellWorkstationItems().length; ++i) {
                                        applyPlanChange(CableDetailActivity.this, ser, CableDetailActivity.this.cableData.getTellWorkstationItem(i), selectedDiscountItems, i, isFamilyDiscount);
                                    }
                                    continue;
                                }
                                if (ser == ServiceType2.CCTV) {
                                    // CCTV services have a single slot, so only index 0 changes.
                                    applyPlanChange(CableDetailActivity.this, ser, CableDetailActivity.this.cableData.getCctv(0), selectedDiscountItems, 0, isFamilyDiscount);
                                }
                                else if (ser == ServiceType2.CCTV_AFFILIATE) {
                                    applyPlanChange(CableDetailActivity.this, ser, CableDetailActivity.this.cableData.getCctvAffiliate(0), selectedDiscountItems, 0, isFamilyDiscount);
                                }
                                else if (ser == ServiceType2.CCTV_TER) {
                                    applyPlanChange(CableDetailActivity.this, ser, CableDetailActivity.this.cableData.getCctvTerminal(0), selectedDiscountItems, 0, isFamilyDiscount);
                                }
                            }
                            // Both panels are redrawn after all keys are applied, then the shared
                            // UI state is refreshed.
                            CableDetailActivity.renderGroup(CableDetailActivity.this, CableDetailActivity.this.firstPanel);
                            CableDetailActivity.renderGroup(CableDetailActivity.this, CableDetailActivity.this.rightPanel);
                            CableDetailActivity.applyUiState(CableDetailActivity.this);
                        }
                    });
                    discountSelectDialog.show(CableDetailActivity.this.getSupportFragmentManager(), DiscountSelectFragment2.class.getSimpleName());
                }
            }
        });
        // Saved state is restored only when the launching intent names DetailHostBase in its
        // "activity" extra.
        if (CableDetailActivity.this.getIntent().getExtras().getString("activity") != null && CableDetailActivity.this.getIntent().getExtras().getString("activity").equals(DetailHostBase.class.getName())) {
            CableDetailActivity.this.restoreState();
        }
        this.bindInfoButton();
        this.bindDetailButton();
        this.requestCableInfo(false);
        this.bindListeners();
        {
            try {
                // Both settings default to "0". Only the memo size drives the seek bar.
                final String dbFontSize = ConfigUtils.getStringOrDefault(this, "mNoticeFontSize", "0");
                final String dbFontSize2 = ConfigUtils.getStringOrDefault(this, "mMemoFontSize", "0");
                Integer.parseInt(dbFontSize);
                final int dbFontSize_int = Integer.parseInt(dbFontSize2);
                this.fontSizeSeekBar.setProgress(dbFontSize_int);
            }
            catch (Exception e2) {
                ConfigUtils.putString(this, "mMemoFontSize", "0");
                this.fontSizeSeekBar.setProgress(0);
            }
        }
        this.initialized = false;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // The bottom sheet is brought back only if it was still running when the screen stopped.
        // It is attached again, un-minimized and resumed.
        sheet.BottomSheetHelper helper = bottomSheetHelper;
        if (helper != null && helper.isRunning()) {
            bottomSheetHelper.setStopped(false);
            bottomSheetHelper.attach(bottomSheetTarget);
            bottomSheetHelper.setMinimized(false);
            bottomSheetHelper.resume();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        alwaysOnToggle.setSelected(viewModel.isPanelOpen());
        // The panel width is one base dimension plus two of a second and one of a third. For
        // example, 200 + 2×10 + 40 = 260.
        float panelWidth = getResources().getDimensionPixelSize(2131165289)
                + getResources().getDimensionPixelSize(2131165379) * 2
                + getResources().getDimensionPixelSize(2131165381);
        boolean panelOpen = viewModel.isPanelOpen();
        // When open, the toggle sits at the panel width minus the third dimension (260 − 40 = 220
        // in the example) and the bar is at 0. When closed, the toggle is at 0 and the bar is
        // moved left by the whole width (−260).
        float iconTx = panelOpen ? panelWidth - getResources().getDimensionPixelSize(2131165381) : 0f;
        float panelTx = panelOpen ? 0f : -panelWidth;
        alwaysOnToggle.setTranslationX(iconTx);
        bottomBar.setTranslationX(panelTx);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Runs once, on the first focus gain, when the views have been measured. Later focus
        // changes only reach the superclass.
        if (hasFocus && !this.focusHandled) {
            this.applyInitialLayout();
            this.focusHandled = true;
        }
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    public View getView() { return findViewById(2131297808); }

    // The names its callers use for the members above.
    public static String getServiceLabel(Carrier carrier) {
        return getHomeServiceName(carrier);
    }

    // The other pieces' names for the members above, each calling the one it names.
    static AppCompatActivity getDialogContext() {
        return appContext;
    }

    AppCompatActivity getActivityContext() {
        return appContext;
    }

    AppCompatActivity getPresetContext() {
        return appContext;
    }

    AppCompatActivity getHostActivity() {
        return appContext;
    }

    AppCompatActivity getUserInfo() {
        return appContext;
    }

    static CableDetailViewModel getViewModel(CableDetailActivity activity) {
        return activity.viewModel;
    }

    private boolean hasPriceInRange(int n, int n2, int n3) {
        return hasAtLeast(n, n2, n3);
    }

    private boolean hasPriceInRangeOrExact(int n, int n2, int n3, int n4) {
        return hasAtLeastWithLimit(n, n2, n3, n4);
    }

    private boolean isSeniorEligible() {
        return isSinieaEligible();
    }

    private boolean isUhd3Allowed() {
        return isSinieaEligible();
    }

    private int computeDiscount(boolean useFixedAmount, boolean addVatAdjust, boolean applyLimit, int[] originalAmounts, ServiceType2 type, CableItem... items) {
        return sumCableCount(useFixedAmount, addVatAdjust, applyLimit, originalAmounts, type, items);
    }

    private int calculateDiscountedTotal(int n, float f, boolean bl, int... nArray) {
        return computeRoundedTotal(n, f, bl, nArray);
    }

    static boolean hasBtvPop(CableDetailActivity activity) {
        return isPreviousStepDone(activity);
    }

    static boolean hasGigaWiSingle(CableDetailActivity activity) {
        return hasNoExtras(activity);
    }

    static Bundle buildCableBundle(CableDetailActivity activity) {
        return buildSaveBundleFor(activity);
    }

    private void applySellerBundle(Bundle b) {
        restoreState(b);
    }

    private boolean isFreeItem(CableItem cableItem) {
        return isEmptyCable(cableItem);
    }

    private void addItemGroup(ViewGroup viewGroup, CableItem[] items, int icon) {
        addCableViews(viewGroup, items, icon);
    }

    private void applyFamilyBundlePrices(ArrayList list, ServiceType2 type, int index, String label, int amount, boolean z, boolean z2) {
        addOrUpdateOption(list, type, index, label, amount, z, z2);
    }

    static void addRow(CableDetailActivity activity, int cartIndex, String defaultText, String type, ServiceType2 sT, String title, ServiceType2 sT2, String hint, String footnote, String hint3, ServiceType2 sT3, String disclaimer, ServiceType2 sT4, String injeung) {
        activity.showProductDialog(cartIndex, defaultText, type, sT, title, sT2, hint, footnote, hint3, sT3, disclaimer, sT4, injeung);
    }

    private void fetchDetail(ServiceType2 type, String highIndex, DataCallback callback) {
        requestProductList(type, highIndex, callback);
    }

    static void showCctvDialog(CableDetailActivity activity) {
        activity.openDiscountDialog();
    }

    static void showConfirmDialog(CableDetailActivity activity, ArrayList<CableItem> selectedPrimary, ArrayList<CableItem> selectedSecondary) {
        activity.openCableSelector(selectedPrimary, selectedSecondary);
    }

    static void refreshSummary2(CableDetailActivity activity) {
        activity.showInternetDiscountDialog();
    }

    static void refreshFooter(CableDetailActivity activity) {
        activity.showIptvStandaloneDialog();
    }

    static void refreshHeader(CableDetailActivity activity) {
        activity.showDiscountDialog();
    }

    static void showActionButtons(CableDetailActivity activity, boolean z, boolean z2, View.OnClickListener onClickListener, View.OnClickListener onClickListener2) {
        activity.showConditionDialog(z, z2, onClickListener, onClickListener2);
    }

    static void renderGroup(CableDetailActivity activity, ViewGroup summaryView) {
        activity.updatePriceSummary(summaryView);
    }

    private void applyRowGroupState(CostRule[] targetRows, boolean useCopy) {
        setDetailClickListeners(targetRows, useCopy);
    }

    private void bindRowListeners() {
        bindClickListeners2();
    }

    private void applyInitialLayout() {
        setupMemoField();
    }

    private void onDateSet(DatePicker picker, int year, int month, int dayOfMonth) {
        onDateSelected(picker, year, month, dayOfMonth);
    }

    private void resetState() {
        resetSelection();
    }

    private void refreshViews() {
        refreshAll();
    }

    private void syncTodayDate() {
        resetDateIfStale();
    }

    private ViewGroup.LayoutParams buildButtonLayoutParams() {
        return createSideLayoutParams();
    }

    SavedCableData createConsultData() {
        return buildRequest();
    }

    static int buildSelection(CableDetailActivity activity, int from) {
        return findFreeSlot(activity, from);
    }

    static void loadAddon(CableDetailActivity activity, String title, boolean filter, AmountCallback callback, boolean inter, boolean foreign) {
        openDalmelinViewFor(activity, title, filter, callback, inter, foreign);
    }

    void cableOrder(String title, boolean inter, AmountCallback callback) {
        openDalmelinDialogFor(this, title, inter, callback);
    }

    static void reloadData(CableDetailActivity activity) {
        activity.requestRecordAudioPermission();
    }

    /** Opens the carrier's popup list again, even when it was already shown. */
    static void applyEditableState(CableDetailActivity activity, boolean forceReload) {
        activity.requestCableInfo(forceReload);
    }

    private void onInfoClick(View view) {
        showMemoDialog(view);
    }

    private void onDetailClick(View view) {
        showStandardNotice(view);
    }

    private void appendMemo(DialogFragment dialog, String[] stringAndId) {
        appendMemo(dialog.getParentFragmentManager(), stringAndId);
    }

    /** The recorder's bottom sheet, when one runs over this screen, and the view it sits on. */
    sheet.BottomSheetHelper bottomSheetHelper;
    ViewGroup bottomSheetTarget;
    /** What the permission sheet says before asking for the microphone. */
    String permissionRationale = "\uc0c1\ub2f4 \ub179\uc74c\uc744 \uc704\ud574 \ub9c8\uc774\ud06c \uad8c\ud55c\uc774 \ud544\uc694\ud569\ub2c8\ub2e4.";

    /** A line tab: opens the mobile plan choice of its line. */
    class TabClickListener implements View.OnClickListener {
        final int index;

        TabClickListener(int index) {
            this.index = index;
        }

        @Override
        public void onClick(View v) {
            selectTab(CableDetailActivity.this, index);
        }
    }

    /** The restored cart's items give the fee arrays again. */
    private void restoreCableItems() {
        loadCableLists();
    }

    /** A real product on the only TV line, with no bundle code, drops the bundle and its discounts. */
    private void resetCableSelection() {
        clearSelection();
    }

    /**
     * KT's group bundles give their TV amount on the first internet line instead of the TV; the
     * internet charge does not go below 0.
     */
    private void applyKtGroupDiscount() {
        applyFamilyBundlePrices(netItems, ServiceType2.NET, 0, cableData.tvName(), cableData.tvAmount(), true, true);
        netFees[0] = Math.max(0, netPrices[0] - cableData.tvAmount());
    }

    // hB4: the names the screen's helper classes (ContractSearchHandler …) call these by.

    /** Puts the plan chosen for a mobile line into its slot (null empties it). */
    void applyItem(int index, UsageSummary item) {
        products[index] = item instanceof CartItem ? (CartItem) item : null;
    }

    void recalculate() {
        recalculateTotals();
    }

    /** Closes the share-discount page once its customer is taken. */
    void removeFooterWindow(DiscountPage page) {
        page.dismiss();
    }

    /** Closes the plan list a line's plan was picked from, when it is still open. */
    void hidePopupMessage() {
        androidx.fragment.app.Fragment popup = getSupportFragmentManager().findFragmentByTag(DalmelinListDialog.class.getSimpleName());
        if (popup instanceof DialogFragment) {
            ((DialogFragment) popup).dismissAllowingStateLoss();
        }
    }
}
