package app.core.monkeysphone.ui.screen.detailcable;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import push.ContentAnalytics;

import app.consulting.ApiResult;
import app.consulting.BaseConnector;
import app.consulting.BasePresetPage;

import archive.ArchiveDialog;

import card.CardDiscountFragment;

import cardinfo.CardInfo;

import cart.AddonBundle;

import telecom.choice.TelecomChoiceFragment;

import consultload.SavedListDialog;
import consultoverwrite.SavedOverwriteDialog;
import consultsave.SaveConsultDialog;

import dialog.BaseFormFragment;
import dialog.DiscountSelectDialog;
import dialog.InputDialog;
import app.form.MenuButtonDialog;
import app.form.PrintFormFragment;

import expectedpenalty.ExpectedPenaltyDialog;

import favorite.FavoriteListDialog;
import favorite.FavoriteOverwriteDialog;

import j$.time.LocalDate;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

import app.plan.Addon;
import app.plan.BasePlanSummary;
import app.plan.CableCart;
import app.plan.CartItem;
import app.plan.ConnectionMode;
import model.ConsultData;
import app.plan.CostRule;
import model.DiscountItem;
import app.plan.FormData;
import model.InputField;
import app.plan.PlanSummary;
import app.plan.SavedCableData;
import model.ServiceType;

import penalty.PenaltyLookupDialog;

import sheet.BottomSheetHelper;

import sjw.core.monkeysphone.DateSelector;
import sjw.core.monkeysphone.SessionHolder;

import telecom.Carrier;

import app.util.ConfigUtils;
import util.ConsultSaver;
import app.util.DetailHostBase;
import app.util.ImageHost;
import util.InputCallback;
import app.util.MobileSelectionChecker;
import app.util.ToastUtil;
import util.Utils;

import viewmodel.CableDetailViewModel;

/**
 * Cable consultation screen. It holds two panels of cost rows (before and after bundling), up to
 * five line slots, and the save, favorites, print, penalty and archive actions for the chosen
 * carrier.
 */
public class CableDetailActivity extends CableDetailBaseActivity implements ImageHost {
    /**
     * Static, so static helpers and dialogs can reach the screen; each onCreate replaces it with
     * the newest instance.
     */
    private static AppCompatActivity appContext;
    ImageView alwaysOnToggle;
    SaveConsultDialog saveDialog;
    ImageView sideIcon;
    PrintFormFragment printDialog;
    ImageView noticeIcon;
    DateSelector dateSelector;
    ImageView callIcon;
    ImageView brandImage;
    ImageView optionIconF;
    ImageView optionIconG;
    AppCompatImageView helpIcon;
    View headerView;
    RelativeLayout firstPanel;
    RelativeLayout rightPanel;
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
    Carrier carrier;
    CostRule secondaryTvRow;
    Carrier subCarrier;
    CostRule secondarySettopRow;
    View[] itemViews;
    CostRule secondaryRentalRow;
    /**
     * One slot per entry in itemViews, so index i of products matches line view i.
     */
    CartItem[] products;
    CostRule secondaryTellRow;
    View bundleItemView;
    CostRule secondaryTellWorkstationRow;
    View internetItemView;
    CostRule secondaryCctvRow;
    View wifiItemView;
    CostRule secondaryCctvTerRow;
    View tvItemView;
    CostRule primaryIotPackageRow;
    View settopItemView;
    CostRule primaryIotFeeRow;
    View phoneItemView;
    CostRule primaryIotFeeAltRow;
    View phoneTerminalItemView;
    CostRule primaryIotTerRow;
    View cardItemView;
    CostRule primaryIotTerAltRow;
    View iotItemView;
    CostRule secondaryIotPackageRow;
    View iotTerminalItemView;
    CostRule secondaryIotFeeRow;
    View cctvItemView;
    CostRule secondaryIotFeeAltRow;
    View cctvTerminalItemView;
    CostRule secondaryIotTerRow;
    View[] sectionViews;
    CostRule secondaryIotTerAltRow;
    View footerView;
    CostRule[] primaryRows;
    View subFooterView;
    CostRule[] secondaryRows;
    EditText customerField;
    TextView footerLabel;
    EditText customerPhoneField;
    LinearLayout listContainer;
    boolean editMode;
    AutoCompleteTextView memoInput;
    ImageView decrementButton;
    SessionHolder carrierStateHolder;
    TextView dateView;
    ImageView incrementButton;
    View pickerButton;
    TextView discountPriceText;
    SeekBar fontSizeSeekBar;
    View panelContainer;
    ImageView photoView;
    CableCart cableData;
    String staffName;
    ImageView iconView;
    String staffPhone;
    ImageView arrowIcon;
    DetailHostBase cableStore;
    View bottomBar;
    /**
     * Width of one of seven equal columns, set once in onCreate.
     */
    int cellWidth;
    private CableDetailViewModel viewModel;
    /**
     * Makes applyInitialLayout run only on the first window focus gain.
     */
    boolean focusHandled = false;
    int[] defaultNetFees;
    int[] defaultTvFees;
    int[] defaultTellFees;
    int[] defaultIotFees;
    int[] defaultCctvFees;
    int[] netFees;
    int[] wifiFees;
    int[] tvFees;
    int[] settopFees;
    int[] tellFees;
    int[] tellWorkFees;
    int[] iotPackageFees;
    int[] iotUsageFees;
    int[] iotTerFees;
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

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(2131492898);
        CableDetailActivity.appContext = this;

        viewModel = new ViewModelProvider(this).get(CableDetailViewModel.class);

        // Screen width minus two of each horizontal inset, split into seven columns with integer
        // division. For example, a 1080px screen with insets of 20 and 10 gives (1080 - 40 - 20) /
        // 7 = 145, and the remainder of 5px is dropped.
        this.cellWidth = (Utils.getScreenWidth(this.getWindowManager()) - this.getResources().getDimensionPixelSize(2131165275) * 2 - this.getResources().getDimensionPixelSize(2131165273) * 2) / 7;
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
        this.carrier = (Carrier) Utils.getSerializableExtra(this.getIntent(), "telecom", Carrier.class);
        this.subCarrier = (Carrier) Utils.getSerializableExtra(this.getIntent(), "subTelecom", Carrier.class);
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
                CableDetailActivity.this.subCarrier = subCarrier;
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
        this.customerField = (EditText) this.findViewById(2131297217);
        this.customerPhoneField = (EditText) this.findViewById(2131297218);
        this.listContainer = (LinearLayout) this.findViewById(2131297848);
        this.memoInput = (AutoCompleteTextView) this.findViewById(2131297169);
        this.dateView = (TextView) this.findViewById(2131300012);
        this.discountPriceText = (TextView) this.findViewById(2131300014);
        View label = this.findViewById(2131298142);
        this.footerLabel = (TextView) label.findViewById(2131299783);
        this.photoView = (ImageView) this.findViewById(2131297718);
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
        this.primaryNetRow = new CostRule(this.firstPanel.findViewById(2131298147), ServiceType.NET);
        this.primaryWifiRow = new CostRule(this.firstPanel.findViewById(2131298161), ServiceType.WIFI);
        this.primaryTvRow = new CostRule(this.firstPanel.findViewById(2131298160), ServiceType.TV);
        this.primarySettopRow = new CostRule(this.firstPanel.findViewById(2131298158), ServiceType.SETTOP);
        // Rows built with a null service type carry their own label.
        this.primaryRentalRow = new CostRule(this.firstPanel.findViewById(2131298159), "\ub2e8\ub3c5 \uc784\ub300\ub8cc", null);
        this.primaryIotPackageRow = new CostRule(this.firstPanel.findViewById(2131298152), ServiceType.IOT_PACKAGE.getLabel(this.carrier), ServiceType.IOT_PACKAGE);
        this.primaryIotFeeRow = new CostRule(this.firstPanel.findViewById(2131298151), CableDetailActivity.getServiceLabel(this.carrier), ServiceType.IOT_FEE);
        // The trailing true builds the alternate variant of a row. It shares the label and service
        // type of the row above.
        this.primaryIotFeeAltRow = new CostRule(this.firstPanel.findViewById(2131298150), CableDetailActivity.getServiceLabel(this.carrier), ServiceType.IOT_FEE, true);
        this.primaryIotTerRow = new CostRule(this.firstPanel.findViewById(2131298149), ServiceType.IOT_TER.getLabel(this.carrier), ServiceType.IOT_TER);
        this.primaryIotTerAltRow = new CostRule(this.firstPanel.findViewById(2131298148), ServiceType.IOT_TER.getLabel(this.carrier), ServiceType.IOT_TER, true);
        this.primaryTellRow = new CostRule(this.firstPanel.findViewById(2131298155), "\uc804\ud654", ServiceType.TELL);
        this.primaryTellWorkstationRow = new CostRule(this.firstPanel.findViewById(2131298146), ServiceType.TELL_WORKSTATION);
        this.primaryCctvRow = new CostRule(this.firstPanel.findViewById(2131298144), ServiceType.CCTV);
        this.primaryCctvTerRow = new CostRule(this.firstPanel.findViewById(2131298145), ServiceType.CCTV_TER);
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
        this.secondaryNetRow = new CostRule(this.rightPanel.findViewById(2131298147), ServiceType.NET);
        this.secondaryWifiRow = new CostRule(this.rightPanel.findViewById(2131298161), ServiceType.WIFI);
        this.secondaryTvRow = new CostRule(this.rightPanel.findViewById(2131298160), ServiceType.TV);
        this.secondarySettopRow = new CostRule(this.rightPanel.findViewById(2131298158), ServiceType.SETTOP);
        this.secondaryRentalRow = new CostRule(this.rightPanel.findViewById(2131298159), "\ub2e8\ub3c5 \uc784\ub300\ub8cc", null);
        this.secondaryIotPackageRow = new CostRule(this.rightPanel.findViewById(2131298152), ServiceType.IOT_PACKAGE.getLabel(this.carrier), ServiceType.IOT_PACKAGE);
        this.secondaryIotFeeRow = new CostRule(this.rightPanel.findViewById(2131298151), CableDetailActivity.getServiceLabel(this.carrier), ServiceType.IOT_FEE);
        this.secondaryIotFeeAltRow = new CostRule(this.rightPanel.findViewById(2131298150), CableDetailActivity.getServiceLabel(this.carrier), ServiceType.IOT_FEE, true);
        this.secondaryIotTerRow = new CostRule(this.rightPanel.findViewById(2131298149), ServiceType.IOT_TER.getLabel(this.carrier), ServiceType.IOT_TER);
        this.secondaryIotTerAltRow = new CostRule(this.rightPanel.findViewById(2131298148), ServiceType.IOT_TER.getLabel(this.carrier), ServiceType.IOT_TER, true);
        this.secondaryTellRow = new CostRule(this.rightPanel.findViewById(2131298155), "\uc804\ud654", ServiceType.TELL);
        this.secondaryTellWorkstationRow = new CostRule(this.rightPanel.findViewById(2131298146), ServiceType.TELL_WORKSTATION);
        this.secondaryCctvRow = new CostRule(this.rightPanel.findViewById(2131298144), ServiceType.CCTV);
        this.secondaryCctvTerRow = new CostRule(this.rightPanel.findViewById(2131298145), ServiceType.CCTV_TER);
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
                String shownPhone = Utils.isEmpty(phone) ? ConfigUtils.getString(CableDetailActivity.getDialogContext(), "mTelephone") : phone;
                return new PlanSummary(CableDetailActivity.this.carrier, CableDetailActivity.this.subCarrier, ConfigUtils.getString(CableDetailActivity.getDialogContext(), "mName"), CableDetailActivity.this.staffName, shownPhone, CableDetailActivity.this.dateView.getText().toString(), CableDetailActivity.this.cableData, CableDetailActivity.this.netFees, CableDetailActivity.this.netItems, CableDetailActivity.this.wifiFees, CableDetailActivity.this.wifiItems, CableDetailActivity.this.tvFees, CableDetailActivity.this.tvItems, CableDetailActivity.this.settopFees, CableDetailActivity.this.settopItems, CableDetailActivity.this.tellFees, CableDetailActivity.this.tellItems, CableDetailActivity.this.tellWorkFees, CableDetailActivity.this.tellWorkItems, CableDetailActivity.this.cctvFees, CableDetailActivity.this.cctvItems, CableDetailActivity.this.cctvTerFees, CableDetailActivity.this.cctvTerItems, CableDetailActivity.this.iotPackageFees, CableDetailActivity.this.iotPackageItems, CableDetailActivity.this.products, CableDetailActivity.this.lineItems);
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
                    if (Utils.isEmpty(url2)) {
                        ToastUtil.show(CableDetailActivity.getDialogContext(), "\ud574\ub2f9 \ud398\uc774\uc9c0\ub97c \uc5f4 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4.");
                    } else {
                        CableDetailActivity.this.startActivity(Utils.createViewIntent(url2));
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
                                    final InputField titleField = new InputField(1, true);
                                    titleField.setHint("\uc81c\ubaa9\uc744 \uc785\ub825\ud574\uc8fc\uc138\uc694");
                                    titleField.setClearable(true);
                                    final InputDialog.Builder inputBuilder = new InputDialog.Builder("\uc120\ud0dd\uc0ac\ud56d", titleField);
                                    inputBuilder.setMessage("\uc990\uaca8\ucc3e\uae30 \ub9ac\uc2a4\ud2b8\uc5d0 \ud45c\uc2dc\ub420 \uc81c\ubaa9\uc744 \uc785\ub825\ud574\uc8fc\uc138\uc694.");
                                    inputBuilder.setNotice("\ubbf8\uc785\ub825 \uc2dc \uc81c\ubaa9\uc5c6\uc74c\uc73c\ub85c \ud45c\uc2dc\ub429\ub2c8\ub2e4");
                                    inputBuilder.setCancelable(false);
                                    final InputDialog inputDialog = inputBuilder.build();
                                    inputDialog.setOnInputListener(new InputCallback() {
                                        private void onSaved(InputDialog shownDialog, int requestCode, ApiResult result) {
                                            ToastUtil.show(CableDetailActivity.this.getActivityContext(), "\uc800\uc7a5\ub418\uc5c8\uc2b5\ub2c8\ub2e4.");
                                            shownDialog.dismiss();
                                        }

                                        @Override
                                        public void onInput(DialogFragment fragment, String[] values) {
                                            // An empty title is replaced with a fixed default
                                            // title before saving.
                                            final String title = Utils.isEmpty(values[0]) ? "\uc81c\ubaa9\uc5c6\uc74c" : values[0];
                                            final ConsultData consultData = CableDetailActivity.this.createConsultData();
                                            consultData.setTitle(title);
                                            final String imagePath = CableDetailActivity.this.photoView.getTag() == null ? "" : "file://" + CableDetailActivity.this.photoView.getTag().toString();
                                            ConsultSaver.save(CableDetailActivity.this.getActivityContext(), false, true, consultData, "", imagePath, null, (requestCode, result) -> onSaved(inputDialog, requestCode, result));
                                        }
                                    });
                                    inputDialog.show(CableDetailActivity.this.getSupportFragmentManager(), InputDialog.class.getSimpleName());
                                } else if (index == 1) {
                                    FavoriteOverwriteDialog.Companion.newInstance(FavoriteOverwriteDialog.Mode.MODE_CABLE, CableDetailActivity.this.createConsultData()).show(CableDetailActivity.this.getSupportFragmentManager(), FavoriteOverwriteDialog.class.getSimpleName());
                                } else {
                                    new FavoriteListDialog().show(CableDetailActivity.this.getSupportFragmentManager(), FavoriteListDialog.class.getSimpleName());
                                }
                            }
                        };
                    }
                    new MenuButtonDialog.Builder(icons, titles, listeners).build().show(CableDetailActivity.this.getSupportFragmentManager(), MenuButtonDialog.class.getSimpleName());
                } else if (v13.getId() == 2131296531) {
                    ContentAnalytics.logContentSelected(CableDetailActivity.this.getActivityContext(), "\uc720\uc120\uc0c1\ub2f4 \uc800\uc7a5&\ubd88\ub7ec\uc624\uae30 \ud074\ub9ad");
                    final int[] icons = {2131231271, 2131231270, 2131231345};
                    final String[] titles = {"\uc0c1\ub2f4\ub370\uc774\ud130 \uc800\uc7a5\ud558\uae30", "\ub36e\uc5b4\uc4f0\uae30", "\ubd88\ub7ec\uc624\uae30"};
                    final View.OnClickListener[] listeners = new View.OnClickListener[3];
                    for (int i = 0; i < 3; i++) {
                        final int index = i;
                        listeners[i] = v14 -> onSaveMenuItem(index, v14);
                    }
                    new MenuButtonDialog.Builder(icons, titles, listeners).build().show(CableDetailActivity.this.getSupportFragmentManager(), MenuButtonDialog.class.getSimpleName());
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
                    if (CableDetailActivity.this.cableData.getCard() != null && !Utils.isEmpty(CableDetailActivity.this.cableData.getCard().getCode())) {
                        afc = CardDiscountFragment.Companion.newInstance(CableDetailActivity.this.carrier, CableDetailActivity.this.subCarrier, CableDetailActivity.this.cableData.getCard().getCode(), CardInfo.Source.AFTERCARD_MOB);
                        afc.setCard(CableDetailActivity.this.cableData.getCard());
                    }
                    // The print form is built once and reused on later clicks, so it keeps its
                    // form data between openings.
                    if (CableDetailActivity.this.printDialog == null) {
                        final BaseFormFragment.Builder nf_builder = new PrintFormFragment.Companion.Builder(false);
                        nf_builder.setCarrier(CableDetailActivity.this.carrier);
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
                        if (CableDetailActivity.this.products[j] != null && !Utils.isEmpty(CableDetailActivity.this.products[j].getName())) {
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
                    ArchiveDialog.Companion.newInstance("\uc790\ub8cc\uc2e4", CableDetailActivity.this.carrier, CableDetailActivity.this.subCarrier, false).show(CableDetailActivity.this.getSupportFragmentManager(), ArchiveDialog.class.getName());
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
        this.updateCarrier(this.carrier, this.subCarrier);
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
        if (this.cableStore.getMobileSelection() == null && this.cableStore.getCableSelection() == null) {
            this.dateSelector.applyDefaults();
        }
        this.loadPresetFromIntent();
        // The notice is drawn here only when no selection is stored. With a stored selection, the
        // notice is left to other paths.
        if (this.cableStore.getMobileSelection() == null && this.cableStore.getCableSelection() == null) {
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
            if (!Utils.isEmpty(lidxget)) {
                final BaseConnector apiconn = (BaseConnector) new BasePresetPage(CableDetailActivity.appContext, false, BasePresetPage.Action.CONSULTING_VIEW) {
                    @Override
                    public void onResult(final int requestCode, final ApiResult data) {
                        // Only a "Y" result code counts as success, and only the first list entry
                        // is used. Any other code shows a toast and closes the screen.
                        if (data.getResultCode().equals("Y")) {
                            final SavedCableData cbdata = (SavedCableData) data.getItems().get(0);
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
                apiconn.putParam("cb_idx", lidxget);
                apiconn.setRefreshing(true, true);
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
                    final DiscountSelectDialog.Builder builder4 = new DiscountSelectDialog.Builder(CableDetailActivity.this.carrier, CableDetailActivity.this.cableData);
                    final DiscountSelectDialog discountSelectDialog = builder4.build();
                    discountSelectDialog.setOnConfirmListener(new DiscountSelectDialog.OnConfirmListener() {
                        @Override
                        public void onConfirm(final HashMap selectedDiscountItems, final boolean isFamilyDiscount) {
                            // Each key must have the form "<ServiceType name> <index>". The text
                            // before the first space has to be an exact enum name, and a key
                            // without a space cannot be split.
                            for (final String k : (Set<String>) selectedDiscountItems.keySet()) {
                                final int sidx = k.indexOf(" ");
                                final ServiceType ser = ServiceType.valueOf(k.substring(0, sidx));
                                // Net, TV, set-top and phone changes are applied only when slot 0
                                // is filled. Wi-Fi and workstation changes are applied to every
                                // slot regardless.
                                if (ser == ServiceType.NET && CableDetailActivity.this.cableData.getNet(0) != null) {
                                    for (int i = 0; i < CableDetailActivity.this.cableData.getNets().length; ++i) {
                                        applyPlanChange(CableDetailActivity.this, ser, CableDetailActivity.this.cableData.getNet(i), selectedDiscountItems, i, isFamilyDiscount);
                                    }
                                    // Each key is handled by at most one branch, so every branch
                                    // ends with continue.
                                    continue;
                                }
                                if (ser == ServiceType.WIFI) {
                                    for (int i = 0; i < CableDetailActivity.this.cableData.getWifis().length; ++i) {
                                        applyPlanChange(CableDetailActivity.this, ser, CableDetailActivity.this.cableData.getWifi(i), selectedDiscountItems, i, isFamilyDiscount);
                                    }
                                    continue;
                                }
                                if (ser == ServiceType.TV && CableDetailActivity.this.cableData.getTv(0) != null) {
                                    for (int i = 0; i < CableDetailActivity.this.cableData.getTvs().length; ++i) {
                                        applyPlanChange(CableDetailActivity.this, ser, CableDetailActivity.this.cableData.getTv(i), selectedDiscountItems, i, isFamilyDiscount);
                                    }
                                    continue;
                                }
                                if (ser == ServiceType.SETTOP && CableDetailActivity.this.cableData.getSettop(0) != null) {
                                    for (int i = 0; i < CableDetailActivity.this.cableData.getSettops().length; ++i) {
                                        applyPlanChange(CableDetailActivity.this, ser, CableDetailActivity.this.cableData.getSettop(i), selectedDiscountItems, i, isFamilyDiscount);
                                    }
                                    continue;
                                }
                                if (ServiceType.isCountInput(ser) || ServiceType.isAmountInput(ser)) {
                                    // Count and amount services always read the entry under index
                                    // 1, whatever index the current key had.
                                    final DiscountItem itemfamily = (DiscountItem) selectedDiscountItems.get(ser.toString() + " 1");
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
                                    if (ServiceType.isCountInput(ser)) {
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
                                if ((ser == ServiceType.TELL || ser == ServiceType.NET_TELL) && CableDetailActivity.this.cableData.getTell(0) != null) {
                                    for (int i = 0; i < CableDetailActivity.this.cableData.getSettops().length; ++i) {
                                        applyPlanChange(CableDetailActivity.this, ser, CableDetailActivity.this.cableData.getTell(i), selectedDiscountItems, i, isFamilyDiscount);
                                    }
                                    continue;
                                }
                                if (ser == ServiceType.TELL_WORKSTATION || ser == ServiceType.CPG) {
                                    for (int i = 0; i < CableDetailActivity.this.cableData.getTellWorkstations().length; ++i) {
                                        applyPlanChange(CableDetailActivity.this, ser, CableDetailActivity.this.cableData.getTellWorkstation(i), selectedDiscountItems, i, isFamilyDiscount);
                                    }
                                    continue;
                                }
                                if (ser == ServiceType.CCTV) {
                                    // CCTV services have a single slot, so only index 0 changes.
                                    applyPlanChange(CableDetailActivity.this, ser, CableDetailActivity.this.cableData.getCctv(0), selectedDiscountItems, 0, isFamilyDiscount);
                                }
                                else if (ser == ServiceType.CCTV_AFFILIATE) {
                                    applyPlanChange(CableDetailActivity.this, ser, CableDetailActivity.this.cableData.getCctvAffiliate(0), selectedDiscountItems, 0, isFamilyDiscount);
                                }
                                else if (ser == ServiceType.CCTV_TER) {
                                    applyPlanChange(CableDetailActivity.this, ser, CableDetailActivity.this.cableData.getCctvTer(0), selectedDiscountItems, 0, isFamilyDiscount);
                                }
                            }
                            // Both panels are redrawn after all keys are applied, then the shared
                            // UI state is refreshed.
                            CableDetailActivity.renderGroup(CableDetailActivity.this, CableDetailActivity.this.firstPanel);
                            CableDetailActivity.renderGroup(CableDetailActivity.this, CableDetailActivity.this.rightPanel);
                            CableDetailActivity.applyUiState(CableDetailActivity.this);
                        }
                    });
                    discountSelectDialog.show(CableDetailActivity.this.getSupportFragmentManager(), DiscountSelectDialog.class.getSimpleName());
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
        BottomSheetHelper helper = bottomSheetHelper;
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
}
