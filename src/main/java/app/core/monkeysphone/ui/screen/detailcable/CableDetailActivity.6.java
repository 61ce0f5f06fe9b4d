package app.core.monkeysphone.ui.screen.detailcable;

import app.consulting.ApiResult;
import app.consulting.BaseConnector;
import app.consulting.BasePresetPage;
import app.consulting.PlanListLoader;

import callback.AmountCallback;

import discount.DiscountDialog;

import form.CableForm;
import app.form.ProductEditDialog;

import notice.NoticeDate;
import notice.NoticeDateHelper;

import app.plan.Addon;
import app.plan.CableCart;
import app.plan.CableItem;
import app.plan.CartItem;
import app.plan.CostRule;
import app.plan.SavedCableData;
import app.plan.ServiceType2;

import subscriber.CableProduct;

import select.ProductSelectDialog;

import telecom.Carrier;

import util.BackupProvider;
import app.util.ConfigUtils;
import app.util.ConfirmDialog;
import app.util.ImageHost;
import app.util.StringUtils;
import app.util.ToastUtil;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import sjw.core.monkeysphone.DateSelector;
import sjw.core.monkeysphone.R;
import sjw.core.monkeysphone.SessionHolder;

public class CableDetailActivity extends CableDetailBaseActivity implements ImageHost {
    private static AppCompatActivity currentActivity;
    CableForm cableForm;
    DateSelector dateSelector;
    ImageView previewImage;
    View headerView;
    RelativeLayout topLayout;
    RelativeLayout bottomLayout;
    CostRule netRule;
    CostRule wifiRule;
    CostRule tvRule;
    CostRule settopRule;
    CostRule tellRule;
    Carrier carrier;
    Carrier subCarrier;
    CostRule workstationRule;
    View[] tabButtons;
    CartItem[] dalmelinList;
    CostRule cctvRule;
    CostRule cctvTerminalRule;
    CostRule iotFeeRule;
    CostRule iotPackageRule;
    CostRule compoundRule;
    View bodyView;
    CostRule bundleRule;
    CostRule familyRule;
    CostRule promotionRule;
    View footerView;
    CostRule giftRule;
    CostRule installRule;
    boolean lgYoInternet;
    boolean lgYoTv;
    EditText customerNameField;
    boolean lgYoDaepyo;
    EditText customerPhoneField;
    LinearLayout listContainer;
    boolean lgYoGiga;
    AutoCompleteTextView memoField;
    SessionHolder sessionHolder;
    TextView dateText;
    TextView sellerNameText;
    ImageView signImage;
    CableCart cableCart;
    BackupProvider backupProvider;
    int currentTab;
    private NoticeDateHelper noticeDateHelper;
    private boolean noticeDateChangedByUser = false;
    int[] amountTable;
    int[] feeTable;
    int[] chargeTable;
    int[] priceTable;
    int[] rateTable;
    int[] costTable;
    int[] sumTable;
    int[] totalTable;
    int[] valueTable;
    int[] netFees;
    int[] wifiFees;
    int[] tvFees;
    int[] settopFees;
    int[] tellFees;
    int[] workstationFees;
    int[] iotPackageFees;
    int[] iotFeeFees;
    int[] compoundFees;
    int[] cctvFees;
    int[] cctvTerminalFees;
    ArrayList itemList;
    ArrayList addonList;
    ArrayList extraList;

    static boolean isPreviousStepDone(CableDetailActivity activity) {
        return activity.hasPopTv();
    }

    public static Activity getCurrentActivity() {
        return currentActivity;
    }

    // Consumes the click without any action.
    private static void ignoreClick(View view) {}

    /**
     * 저장했던 Bundle로부터 화면 복원
     */
    private void restoreState(Bundle b) {
        if (b != null) {
            // The seller phone is stored in the session under the key read from config.
            sessionHolder.put(ConfigUtils.getString(currentActivity, "mName"), b.getString("bSellerPhone"));
            sellerNameText.setText(b.getString("bSellerName"));
            customerPhoneField.setText(b.getString("bCustomerPhone"));
            customerNameField.setText(b.getString("bCustomer"));
            Calendar tempCalendar;
            try {
                // The date comes from the backup provider's seller bundle, not from b. Any failure
                // there, such as a missing bundle or a value that is not a Calendar, falls back to
                // now.
                tempCalendar = (Calendar) backupProvider.getBackup()
                        .getBundle("bSeller")
                        .getSerializable("bDate");
            } catch (Exception ex) {
                tempCalendar = Calendar.getInstance();
            }
            dateSelector.setDate(tempCalendar);
            String path = b.getString("bSignPath");
            if (path != null) {
                // The tag holds the path so that buildSaveBundle can save it again.
                signImage.setTag(path.trim());
                File imgFile = new File(path);
                Picasso.get().load(imgFile).into(signImage);
            }
        }
    }

    static boolean isItemMatched(CableDetailActivity self, int productCode, CableItem primaryItem, CableItem secondaryItem, String planName) {
        return self.matchesItem(productCode, primaryItem, secondaryItem, planName);
    }

    private void onPositiveChoice(View view) {
        cableCart.setPositive(true);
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

        for (int i = 0; i < tabButtons.length; i++) {
            tabButtons[i].setOnClickListener(new TabClickListener(i));
        }
        //고객명 추가
        LinearLayout cuContainer = findViewById(R.id.cuContainer);
        // The first customer row is labelled 대표자, the following ones 가족1, 가족2 and so on. Rows
        // missing from the container are skipped without error.
        for (int i = 0; i < dalmelinList.length; i++) {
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
        View v = View.inflate(currentActivity, R.layout.row_invoice_cable, null);
        String title = tempT + (rep ? i + 1 : "");
        ((TextView)v.findViewById(R.id.titleTv)).setText(title);
        LinearLayout listGroup = v.findViewById(R.id.groupList);
        ServiceType2 g = ServiceType2.TELL_WORKSTATION;
        CableItem tempCable = cableCart.getTvItem(0);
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
            boolean appJigni = (carrier == Carrier.LG && tt == ServiceType2.SETTOP) || (carrier == Carrier.KT && cableCart.hasOption("지니") && cableCart.hasOption("탭3") && tt == ServiceType2.SETTOP);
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
            // Only the item's monthly fee gets the 10% added here; the stored fee is used as is. A
            // fee of 20,000 against a monthly fee of 10,000 gives 20,000 - 11,000 = 9,000.
            temp = workstationFees[i] - (cableCart.getWorkstationItem(i).getMonthlyFee() + (cableCart.getWorkstationItem(i).getMonthlyFee() / 10));
        } else if (!ServiceType2.isIot(tt) && !ServiceType2.isCompound(tt)) {
            int net;
            if (tt == ServiceType2.NET) {
                net = netFees[i] - cableCart.getNetItem(i).getMonthlyFee();
            } else if (tt == ServiceType2.WIFI) {
                net = wifiFees[i] - cableCart.getWifiItem(i).getMonthlyFee();
            } else if (tt == ServiceType2.TV) {
                net = tvFees[i] - cableCart.getTvItem(i).getMonthlyFee();
            } else if (tt == ServiceType2.SETTOP) {
                net = settopFees[i] - cableCart.getSettopItem(i).getMonthlyFee();
            } else if (tt == ServiceType2.TELL || tt == ServiceType2.NET_TELL) {
                net = tellFees[i] - cableCart.getTellItem(i).getMonthlyFee();
            } else if (tt == ServiceType2.CCTV) {
                // The first internet item's price is added to the CCTV fee. The CCTV monthly fee
                // is multiplied by its count only when the item has a code; with no code it counts
                // once. An empty item subtracts nothing.
                net = (cctvFees[i] + (isEmptyCable(cableCart.getInternetItem(0)) ? 0 : cableCart.getInternetItem(0).getPrice())) - (isEmptyCable(cableCart.getCctvItem(i)) ? 0 : cableCart.getCctvItem(i).getMonthlyFee() * (StringUtils.isEmpty(cableCart.getCctvItem(i).getCode()) ? 1 : cableCart.getCctvItem(i).getCount()));
            } else if (tt == ServiceType2.CCTV_TER) {
                int sum = 0;
                // Every terminal fee is summed, whatever i is, and only row i's fee is subtracted.
                for (int j = 0; j < cctvTerminalFees.length; j++) {
                    sum += cctvTerminalFees[j];
                }
                net = sum - (cableCart.getCctvTerItem(i).getMonthlyFee() * (StringUtils.isEmpty(cableCart.getCctvTerItem(i).getCode()) ? 1 : cableCart.getCctvTerItem(i).getCount()));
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
                tempAmt = iotFeeFees;
            } else if (tt == ServiceType2.IOT_PACKAGE) {
                tempAmt = iotPackageFees;
            } else {
                tempAmt = compoundFees;
            }
            for (int j = 0; j < tempAmt.length; j++) {
                sum += tempAmt[j];
            }
            int total;
            if (ServiceType2.isIot(tt)) {
                total = cableCart.getTotalAmount(true, false);
            } else {
                total = cableCart.getTotalFee(true, false);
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
        } else if ((carrier == Carrier.LG && tt == ServiceType2.SETTOP) || (carrier == Carrier.KT && cableCart.hasOption("지니") && cableCart.hasOption("탭3") && tt == ServiceType2.SETTOP)) {
        } else {
            if (temp % 5 != 0) temp = (int) (Math.round((double) temp / 10) * 10);
        }
        ((TextView)sumGroup.findViewById(R.id.btnTv)).setText(StringUtils.format("" + temp)+"원");

        return v;
    }

    private void onNegativeChoice(View view) {
        cableCart.setPositive(false);
        refreshAll();
    }

    private void setupMemoField() {
        layoutPanels(false);
        findViewById(R.id.answerFrame).setLayoutParams(buildButtonLayoutParams());
        findViewById(R.id.answerFrame).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap anywhere in the frame focuses the memo field and opens the keyboard.
                memoField.requestFocus();
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(memoField, 0);
            }
        });
        memoField.clearFocus();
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
        cableCart.setAllow(true);
        refreshAll();
    }

    private void openDiscountDialog() {
        DiscountDialog pD = DiscountDialog.factory.create(carrier);
        pD.setPrimaryItem(cableCart.getCctvItem(0));
        pD.setSecondaryItem(cableCart.getInternetItem(0));
        pD.setItems(cableCart.getSelectedList());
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
        b.putSerializable("subTelecom", subCarrier);
        // Items and the cart are copied through their copy constructors, so later edits on screen
        // do not reach the saved bundle. Null entries stay null so that family slots keep their
        // positions.
        CartItem[] tempDalmelinList = new CartItem[dalmelinList.length];
        for (int i = 0; i < dalmelinList.length; i++) {
            if (dalmelinList[i] == null) {
                tempDalmelinList[i] = null;
                continue;
            }
            tempDalmelinList[i] = new CartItem(dalmelinList[i]);
        }
        b.putParcelableArray("dcDalmelinList", tempDalmelinList);
        b.putParcelable("dcMainData", new CableCart(cableCart));
        b.putBoolean("dcLGYoInternet", lgYoInternet);
        b.putBoolean("dcLGYoTV", lgYoTv);
        b.putBoolean("dcLGYoDaepyo", lgYoDaepyo);
        b.putBoolean("dcLGYoGiga", lgYoGiga);
        //memo
        b.putString("dcMemo", memoField.getText().toString());
        // notice date
        NoticeDate d = noticeDateHelper.getNoticeDate();
        // The notice-date keys are written only when a date is set. The user-changed flag is
        // always written.
        if (d != null) {
            b.putInt("backup_cable_notice_year", d.getYear());
            b.putInt("backup_cable_notice_month0", d.getMonth());
            b.putInt("backup_cable_notice_day", d.getDay());
        }
        b.putBoolean("backup_is_notice_open_date_changed_by_user", noticeDateChangedByUser);
        //판매점, 서명
        Bundle b2 = new Bundle();
        b2.putString("bSellerName", sellerNameText.getText().toString());
        b2.putString("bSellerPhone", sessionHolder.getSellerPhone());
        b2.putString("bCustomer", customerNameField.getText().toString());
        b2.putString("bCustomerPhone", customerPhoneField.getText().toString());
        b2.putString("bSignPath", signImage.getTag() != null ? signImage.getTag().toString() : null);
        b2.putSerializable("bDate", (Serializable) dateText.getTag());
        b2.putSerializable("bDate", (Serializable) dateText.getTag());
        b.putBundle("bSeller", b2);
        return b;
    }

    private void onDenyChoice(View view) {
        cableCart.setAllow(false);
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
        eD.setCostItem(cableCart.getAllItems());
        // Input is required for every carrier except Hello. For Hello it is required only when a
        // subscriber product with a different carrier type is set.
        eD.setRequired(carrier != Carrier.Hello || (cableCart.getSubscriber() != null && ((CableProduct) cableCart.getSubscriber()).getCarrierType() != Carrier.Hello));
        if (carrier == Carrier.Hello && sT == ServiceType2.TV) {
            if (!cableCart.isStandaloneTv()) {
                eD.setNotice("※ TV 단독 가입 시 WiFi 신청을 원하시는 경우 우측 '헬로 tv WiFi'를 선택해주세요.");
                eD.setDescription("※ TV 단독 가입 시 WiFi 신청을 원하시는 경우 우측 '헬로 tv WiFi'를 선택해주세요.");
            }
            // Both WiFi options are enabled only when TV is not standalone. They are preset when
            // the first WiFi item is of type WIFI_TV.
            eD.setWifiOption(!cableCart.isStandaloneTv(), (cableCart.getWifiItem(0) != null && cableCart.getWifiItem(0).getType() == ServiceType2.WIFI_TV));
            eD.setTvWifiOption(!cableCart.isStandaloneTv(), (cableCart.getWifiItem(0) != null && cableCart.getWifiItem(0).getType() == ServiceType2.WIFI_TV));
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
        subCarrier = data.getRegion();
        cableCart.setOrderType(data.getOrderType());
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
        noticeDateChangedByUser = true;
        if (StringUtils.isEmpty(data.getSignPath())) {
            ((ImageView) findViewById(R.id.singImg)).setImageBitmap(null);
        } else {
            // The signature image loads on a background thread. With no path, the image is cleared
            // instead.
            new Thread(() -> loadSignImage(data))
                    .start();
        }
        lgYoInternet = data.hasInternet();
        lgYoTv = data.hasTv();
        lgYoDaepyo = data.hasDaepyo();
        lgYoGiga = data.hasGiga();
        cableCart.setPositive(data.isPositive());
        cableCart.setSelectedTier(data.getSelectedTier());
        cableCart.setCommitted(data.isCommitted());
        // Flags are set before the thread starts, so the task sees them, since Thread.start makes
        // earlier writes visible.
        new Thread(new SavedDataTask(data)).start();
    }

    /**
     * 이전 페이지로 돌아갈지 묻는다. 화면이 이미 종료된 경우에는 띄우지 않는다.
     */
    private void confirmGoBack() {
        // Nothing is shown once the activity is destroyed, since a dialog needs a live window.
        if (currentActivity.isDestroyed())
            return;
        new ConfirmDialog(currentActivity).setMessage("이전 페이지로 돌아가시겠습니까?")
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
            if (!StringUtils.isEmpty(bundle.getString("presetIdx"))) {
                BaseConnector connector = new BasePresetPage(getPresetContext(), false, BasePresetPage.Action.PRESET_VIEW) {
                    @Override
                    public void onResult(int code, ApiResult result) {
                        if (result.getResultCode().equals("Y")) {
                            CableDetailActivity.applySavedData(CableDetailActivity.this, (SavedCableData) result.getItems().get(0));
                        } else {
                            // If the preset cannot be loaded, the screen closes.
                            ToastUtil.show(CableDetailActivity.getDialogContext(), "해당 저장 데이터를 불러올 수 없습니다.");
                            CableDetailActivity.this.finish();
                        }
                    }
                };
                connector.put("BMCC_idx", bundle.getString("presetIdx"));
                connector.setRefreshing(true, true);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void openCableSelector(ArrayList<CableItem> selectedPrimary, ArrayList<CableItem> selectedSecondary) {
        ProductSelectDialog.ProductSelectBuilder builder
                = new ProductSelectDialog.ProductSelectBuilder(carrier, cableCart.getAllItems());
        builder.setLists(selectedPrimary, selectedSecondary);
        ProductSelectDialog tD = builder.build();
        tD.setSelectionListener(new ProductSelectDialog.SelectionListener() {
            @Override
            public void onSelected(ArrayList p, ArrayList s) {
                // A null list means the current primary or secondary list is applied again
                // unchanged.
                if (p == null) {
                    cableCart.applyItems(cableCart.getPrimaryList());
                } else {
                    cableCart.setPrimaryItems(p);
                }
                if (s == null) {
                    cableCart.applyItems(cableCart.getSecondaryList());
                } else {
                    cableCart.setSecondaryItems(s);
                }
                // If any items are selected, the four manually entered promotion discounts are
                // reset to 0 and the user is told to set them again.
                if (cableCart.getPrimaryCount() > 0 || cableCart.getSecondaryCount() > 0) {
                    ToastUtil.show(CableDetailActivity.getDialogContext(), "수동입력된 프로모션할인이 초기화되었습니다. 재설정해주세요.");
                    cableCart.setDiscountA(0);
                    cableCart.setDiscountB(0);
                    cableCart.setDiscountC(0);
                    cableCart.setDiscountD(0);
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
        BaseConnector connector = new PlanListLoader(currentActivity, PlanListLoader.ListMode.DALMELIN_VIEW, true) {
            @Override
            public void onResult(int requestCode, ApiResult result) {
                CartItem cI;
                if (result.getResultCode().equals("Y")) {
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
                                    activity.cableCart.hasName() ? CableDetailActivity.this.cableCart.getSelection().getLabel() : "");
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
}
