package app.core.monkeysphone.ui.screen.detailcable;

import app.consulting.ApiResult;
import app.consulting.BaseConnector;
import app.consulting.MobileNoticeDialog;
import app.plan.CableCart;
import app.plan.CableItem;
import app.plan.CartItem;
import app.plan.ConsultingData;
import app.plan.CostRule;
import plan.ProductLine;
import app.plan.SavedCableData;
import app.plan.ServiceType2;
import app.plan.UsageSummary;
import app.util.ConfigUtils;
import app.util.ImageHost;
import app.util.StringUtils;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import subscriber.PlanInfo;
import telecom.Carrier;
import sjw.core.monkeysphone.DateSelector;

import j$.time.LocalDate;
import j$.time.LocalDateTime;
import j$.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Locale;

public class CableDetailActivity extends CableDetailBaseActivity implements ImageHost {

    private static androidx.appcompat.app.c_2 appContext;
    DateSelector adapter;
    CostRule baseCostRule;
    Carrier carrier;
    Carrier region;
    CartItem[] products;
    CostRule extraCostRule;
    boolean hasInternet;
    boolean hasTv;
    EditText customerField;
    boolean hasDaepyo;
    EditText customerPhoneField;
    LinearLayout listContainer;
    boolean hasGiga;
    AutoCompleteTextView memoInput;
    TextView customerNameText;
    TextView dateView;
    ImageView iconView2;
    CableCart cableData;
    String customerName;
    private model.CablePayment viewModel;
    int[] cableIndices;
    ArrayList selectedItems;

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

        model.NoticeDate noticeDate = viewModel.getOpeningDate();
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
                if (item.getResultCode().equals("Y")) {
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
                    // The view model is updated before the refresh so the adapter reads the new
                    // notices.
                    getViewModel(CableDetailActivity.this).setNotices(tempList);
                    adapter.refresh();
                }
            }
        };
        dialog.putParam("m_idx", ConfigUtils.getMemberIdx(getHostActivity()));
        dialog.putParam("tk_idx", Carrier.getCarrierKey(carrier, region));
        // Sent as a zero-padded year-month-day string, built from the same opening date as above.
        dialog.putParam("openingDate", DateTimeFormatter.ofPattern("yyyy-MM-dd", Locale.getDefault()).format(date));
        dialog.setRefreshing(true, true);
    }

    protected SavedCableData buildRequest() {

        String phoneN = customerPhoneField.getText().toString();
        String tag = iconView2.getTag() == null ? "" : iconView2.getTag().toString();

        // Exactly five usage entries are built, so products must hold at least five slots. A null
        // slot does not fail: each getter call throws inside its try and falls back to "" or 0.
        UsageSummary[] usages = new UsageSummary[5];
        for(int i = 0; i < 5; i++) {
            CartItem pack = products[i];
            UsageSummary usage = new UsageSummary();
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
        SavedCableData savedCableData = new SavedCableData(ConfigUtils.getMemberIdx(appContext), "", "", "", carrier, region, customerField.getText().toString(), phoneN, customerNameText.getText().toString(),
                dateView.getText().toString(), memoInput.getText().toString(), tag, "", new PlanInfo(cableData.getPlanCode()),
                channelData, internetData, divDeviceData, divDeviceTypeData, mobileData, mobileDeviceTypeData,
                bundleData, deviceData, mobileDeviceData, iotData, gigaData,
                cableData.getDiscountCode(), cableData.getDiscountName(), usages, cableData.getInternetFee(), cableData.getTvFee(), cableData.getPhoneFee(), cableData.getTotalFee(),
                hasInternet, hasTv, hasDaepyo, hasGiga, cableData.getCombineType(), cableData.getCombineName(), cableData.getCombineOption());
        savedCableData.setSupportAmount(cableData.getSupportAmount());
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
}
