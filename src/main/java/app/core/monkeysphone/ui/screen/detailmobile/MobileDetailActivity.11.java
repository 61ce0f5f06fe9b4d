package app.core.monkeysphone.ui.screen.detailmobile;

import dialog.YogumListDialog;

import telecom.Carrier;

import app.coroutine.Unit;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import com.squareup.picasso.Picasso;

import app.util.ImageHost;
import app.util.DetailHostBase;
import app.util.ConfigUtils;
import app.util.StringUtils;
import app.plan.MobilePlan;
import app.plan.CartItem;
import app.plan.ItemDetail;
import app.plan.DetailInfo;
import plan.PaymentType;
import app.plan.DiscountMode;
import coroutine.Continuation;
import media.PlanDetailMedia;
import spec.DanmalSpecView;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import sjw.core.monkeysphone.DateSelector;
import sjw.core.monkeysphone.SessionHolder;
import sjw.core.monkeysphone.ui.screen.comparesangdam.ActCompareDalmelin;
import date.DateValue;

/**
 * Detail screen for one mobile plan. All state it keeps across recreation goes through the bundle
 * keys below, and seller fields sit in a nested bundle.
 */
public class MobileDetailActivity extends BaseDetailActivity implements ImageHost {
    private static final String TAG_BACKUP_PHONE_KEEP_BTN_FOLD = "TAG_BACKUP_PHONE_KEEP_BTN_FOLD";
    private static final String TAG_BACKUP_PHONE_SUB_BTN_FOLD = "TAG_BACKUP_PHONE_SUB_BTN_FOLD";
    private static final String TAG_BACKUP_PHONE_ETC_BTN_FOLD = "TAG_BACKUP_PHONE_ETC_BTN_FOLD";
    private static final String TAG_BACKUP_PHONE_NOTICE_MEMO_BTN_FOLD = "TAG_BACKUP_PHONE_NOTICE_MEMO_BTN_FOLD";
    private static final String TAG_BACKUP_TELECOM = "telecom";
    private static final String TAG_BACKUP_SUB_TELECOM = "subTelecom";
    private static final String TAG_BACKUP_MAIN_DATA = "dpMainData";
    private static final String TAG_BACKUP_MAIN_DATA_BACKUP = "dpMainDataBackup";
    private static final String TAG_BACKUP_SUB_DATA = "dpSubData";
    private static final String TAG_BACKUP_SUB_DATA_BACKUP = "dpSubDataBackup";
    private static final String TAG_BACKUP_SUB_DATA_DATE_BACKUP = "dpSubDataDateBackup";
    private static final String TAG_BACKUP_SANGDAM_MODE = "dpSangdamMode";
    private static final String TAG_BACKUP_SELLER = "bSeller";
    private static final String TAG_BACKUP_SELLER_NAME = "bSellerName";
    private static final String TAG_BACKUP_SELLER_PHONE = "bSellerPhone";
    private static final String TAG_BACKUP_CUSTOMER = "bCustomer";
    private static final String TAG_BACKUP_CUSTOMER_PHONE = "bCustomerPhone";
    private static final String TAG_BACKUP_MEMO = "dpMemo";
    private static final String TAG_BACKUP_SIGN_PATH = "bSignPath";
    private static final String TAG_BACKUP_DATE = "bDate";
    private static final String TAG_BACKUP_DANMAL_SPEC_VIEW_FOLD = "TAG_DANMAL_SPEC_VIEW_FOLD";
    private static final String TAG_BACKUP_DANMAL_DETAIL_SPEC_WIDTH = "TAG_DANMAL_DETAIL_SPEC_WIDTH";
    private static final String TAG_BACKUP_DANMAL_DETAIL_SPEC_HEIGHT = "TAG_DANMAL_DETAIL_SPEC_HEIGHT";
    private static final String TAG_BACKUP_DANMAL_DETAIL_HEADER_HEIGHT = "TAG_DANMAL_DETAIL_HEADER_HEIGHT";
    private static final String TAG_BACKUP_NOTICE_YEAR = "backup_notice_year";
    private static final String TAG_BACKUP_NOTICE_MONTH0 = "backup_notice_month0";
    private static final String TAG_BACKUP_NOTICE_DAY = "backup_notice_day";
    private static final String TAG_BACKUP_NOTICE_OPEN_DATE_CHANGED_BY_USER = "backup_is_notice_open_date_changed_by_user";
    /**
     * Static, so all instances share it. Rows are inflated and config is read through this
     * context, and getCurrentActivity returns it.
     */
    private static AppCompatActivity hostContext;
    DateSelector dataModel;
    RelativeLayout bannerLayout;
    DetailHostBase priceView;
    private MobilePlan detailModel;
    private MobilePlan alternativePlan;
    private CartItem colorSpec;
    private DetailInfo contractDate;
    private boolean isLoadingPlans;
    private boolean opened;
    private boolean dateSelected;
    private Carrier carrier;
    private Carrier subCarrier;
    private DetailPresenter presenter;
    ViewGroup container;
    TextView detailText;
    TextView labelText;
    TextView codeText;
    SeekBar seekBar;
    SessionHolder bottomSheetHelper;
    RelativeLayout cardLayout;
    EditText nameInput;
    private DanmalSpecView colorPicker;
    EditText phoneInput;
    LinearLayout subChoiceLayout;
    AutoCompleteTextView searchInput;
    TextView dateText;
    TextView balanceLabel;
    TextView minuteText;
    ImageView signatureImage;
    TextView countText;
    TextView dataText;
    TextView subLabelText;
    TextView amountText;
    TextView infoText;
    TextView extraText;

    /**
     * Counters whose text is empty or "0" show a fixed zero label with its unit and skip the
     * date-based lookup.
     */
    private void updateSummaryTexts() {
        searchInput.clearFocus();

        if (StringUtils.isEmpty(detailModel.getMinuteText()) || detailModel.getMinuteText().equals("0")) {
            minuteText.setText("0 분");
        } else {
            minuteText.setText(detailModel.getMinuteTextAt(getCalendar()));
        }

        if (StringUtils.isEmpty(detailModel.getCountText()) || detailModel.getCountText().equals("0")) {
            countText.setText("0 건");
        } else {
            countText.setText(detailModel.getCountTextAt(getCalendar()));
        }

        if (StringUtils.isEmpty(detailModel.getDataText()) || detailModel.getDataText().equals("0")) {
            dataText.setText("0 MB");
        } else {
            dataText.setText(detailModel.getDataTextAt(getCalendar()));
        }
        int totalPrice = detailModel.calculateTotalPrice(true, true, getCalendar());
        // rounded down to the nearest 10
        int priceValue = totalPrice < 0 ? 0 : (int) (Math.floor(totalPrice / 10.0F) * 10.0);
        // With showSign false no "-" is added, so a positive total shows as a plain amount.
        final String priceText = formatWon(priceValue, false);
        amountText.setText(priceText);

    }

    /**
     * Static bridges like this one let other classes reach private members of a given instance.
     */
    public static void forwardSelection(MobileDetailActivity activity, Integer position) {
        activity.applySelectedCount(position);
    }

    static void refreshDetails(MobileDetailActivity a) {
        a.commitPlanChange();
    }

    public static Activity getCurrentActivity() {
        return hostContext;
    }

    /**
     * Any open compare screen is finished first, so the new one does not stack on top of it.
     */
    private void openCompare(YogumListDialog dialog, Intent intent) {
        if (ActCompareDalmelin.getInstance() != null) {
            ActCompareDalmelin.getInstance().finish();
        }

        // The compare screen gets a fresh CartItem with quantity and selected index reset to 0.
        CartItem detailInfo = new CartItem(detailModel.getPlanDetail());
        detailInfo.setQuantity(0);
        detailInfo.setSelectedIndex(0);

        // In GONGSI mode this changes detailModel itself, so the discount base of 24 and the
        // cleared no-unlimited flag stay on this screen after the compare screen opens.
        if (detailModel.getDiscountMode() == DiscountMode.GONGSI) {
            detailModel.setDiscountBase(24);
            detailModel.setNoUnlimited(false);
        }

        intent.putExtras(ActCompareDalmelin.buildExtras(carrier, subCarrier, detailInfo, detailModel.getDiscountMode(), detailModel.getChangeType(), detailModel.getDefaultLimit(), 0));
        intent.setFlags(67108864);
        startActivity(intent);
        dialog.dismiss2();
    }

    private void onMonthSelected(ArrayList arrayList, AdapterView ad, View view, int which, long l) {
        // The last entry is never parsed and means no limit (0). Other entries must read "N개월", so
        // "24개월" gives 24. Any other text throws NumberFormatException.
        if (which == arrayList.size() - 1) {
            detailModel.setLimitAmount(0);
        } else {
            String monthSelected = (String) arrayList.get(which);
            detailModel.setLimitAmount(Integer.parseInt(monthSelected.replace("개월", "")));
        }
        refreshPlanList();
    }

    private void updateTelecomLabels() {
        detailModel.initializeDataBoosters();
        // Only KT and LG show the code label and card layout. KT asks getItemsFor for 1 and LG for
        // 0.
        if (carrier == Carrier.KT || carrier == Carrier.LG) {
            if (carrier == Carrier.KT) {
                codeText.setText(
                        ItemDetail.KYOWON85V3.getLabel(true) + "/" +
                                ItemDetail.BORAM120.getLabel(true));
            } else {
                codeText.setText(ItemDetail.DAEMYEONG.getLabel(true));
            }
            codeText.setVisibility(View.VISIBLE);
            cardLayout.setVisibility(View.VISIBLE);
            ItemDetail[] itemDetails = ItemDetail.getItemsFor(carrier == Carrier.KT ? 1 : 0);
            // Rows are rebuilt only when the item count differs from the current child count.
            // Switching to a carrier with the same count keeps the existing rows.
            if (itemDetails != null && itemDetails.length != subChoiceLayout.getChildCount()) {
                subChoiceLayout.removeAllViews();
                for (int i = 0; i < itemDetails.length; i++) {
                    View inflate = View.inflate(hostContext, 2131493150, null);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, getResources().getDimensionPixelSize(2131165284));
                    layoutParams.topMargin = getResources().getDimensionPixelSize(2131165379);
                    inflate.setLayoutParams(layoutParams);
                    subChoiceLayout.addView(inflate);
                }
            }
        } else {
            codeText.setVisibility(View.GONE);
            cardLayout.setVisibility(View.GONE);
        }
        // The sub-choice rows end hidden on every path, including after a rebuild.
        subChoiceLayout.setVisibility(View.GONE);
    }

    private void restoreState(Bundle savedInstanceState) {
        // A null bundle means nothing is restored.
        if (savedInstanceState != null) {
            // The seller name comes from the "mName" config value. Only the phone is taken from
            // the bundle.
            bottomSheetHelper.setSellerInfo(ConfigUtils.getString(hostContext, "mName"), savedInstanceState.getString(TAG_BACKUP_SELLER_PHONE));
            balanceLabel.setText(savedInstanceState.getString(TAG_BACKUP_SELLER_NAME));
            phoneInput.setText(savedInstanceState.getString(TAG_BACKUP_CUSTOMER_PHONE));
            nameInput.setText(savedInstanceState.getString(TAG_BACKUP_CUSTOMER));
            Calendar w = Calendar.getInstance();
            // If reading the date fails, w keeps the current time.
            try {
                w = (Calendar) StringUtils.getSerializable(priceView.buildPhoneData().getBundle(TAG_BACKUP_SELLER), TAG_BACKUP_DATE, Calendar.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            dataModel.setDate(w);
            String string = savedInstanceState.getString(TAG_BACKUP_SIGN_PATH);
            if (string != null) {
                signatureImage.setTag(string.trim());
                // The old bitmap is cleared before Picasso loads, so a previous signature is not
                // shown while the file loads.
                signatureImage.setImageBitmap(null);
                File file = new File(String.valueOf(string));
                Picasso.get().load(file).into(signatureImage);
            }
        }
    }

    static void applyList(MobileDetailActivity a, List list) {
        a.applyListItems(list);
    }

    /**
     * With a null priceTag this returns the current calendar unchanged. The month is added before
     * the day is set to 1, so clamping at month end has no effect on the result.
     */
    private Calendar computeDate(DetailInfo priceTag) {
        Calendar dateCal = getCalendar();
        if (priceTag != null) {
            // Example: from Mar 15 with monthOffset 1 and dayOffset 4, adding 2 months gives May
            // 15, then May 1, then May 5. A monthOffset of -1 adds nothing and keeps the day.
            dateCal.add(Calendar.MONTH, priceTag.getMonthOffset() + 1);
            if (priceTag.getMonthOffset() != -1) {
                dateCal.set(Calendar.DAY_OF_MONTH, 1);
            }
            if (priceTag.getDayOffset() != -1) {
                dateCal.add(Calendar.DAY_OF_YEAR, priceTag.getDayOffset());
            }
        }
        return dateCal;
    }

    private void onButtonClick(View view) {
        if (view.getId() == 2131299228) {
            presenter.saveCardPurchaseDate(Carrier.getCarrierKey(carrier, subCarrier));
            // The tag mirrors the value passed to setVisibility.
            bannerLayout.setTag(8);
            bannerLayout.setVisibility(8);
        } else {
            if (view.getId() == 2131296506) {
                bannerLayout.setTag(8);
                bannerLayout.setVisibility(8);
                postRefresh();
            } else if (view.getId() == 2131297608) {
                try {
                    String phoneNumber = (String) view.getTag();
                    Intent callIntent = StringUtils.buildDialIntent(phoneNumber);
                    startActivity(callIntent);
                } catch (Exception e) {

                }
            }
        }
    }

    private void onCountSelected(ArrayList arrayList, AdapterView adapterView, View view, int which, long l) {
        // The last entry clears the discount base. Any positive point or other amount is zeroed,
        // payment type becomes NONE and the base amount becomes 24.
        if (which == arrayList.size() - 1) {
            detailModel.setDiscountBase(0);
            detailModel.setNoUnlimited(false);

            boolean keep = detailModel.getPointAmountValue() > 0;
            boolean support = detailModel.getOtherAmountValue() > 0;

            if (keep || support) {
                updateSectionVisibility(true, false, keep, support, false, false, false, false, false, false, false, false);
                detailModel.setPaymentType(PaymentType.NONE);
                detailModel.setBaseAmount(24);
                if (keep) {
                    detailModel.setPointAmount(0);
                }

                if (support) {
                    detailModel.setOtherAmount(0);
                }
            }
        } else {
            String countSelected = (String) arrayList.get(which);

            // Plain "N개월" parses on the first try. "24개월(추가 12개월 사전예약)" fails there, then the
            // whole suffix is stripped to give 24 and no-unlimited is set. Text matching neither
            // form throws.
            try {
                detailModel.setDiscountBase(Integer.parseInt(countSelected.replace("개월", "")));
                detailModel.setNoUnlimited(false);
            } catch (NumberFormatException e) {
                detailModel.setDiscountBase(Integer.parseInt(countSelected.replace("개월(추가 12개월 사전예약)", "")));
                detailModel.setNoUnlimited(true);
            }

            // This flag is saved as the sangdam mode. While it is set, choosing a count switches
            // the mode to CHOICE.
            if (isLoadingPlans) {
                detailModel.setDiscountMode(DiscountMode.CHOICE);
                refreshPlanState(false);
            }
        }
        refreshPlanList();
    }

    private void resetSangdamMode() {
        isLoadingPlans = false;
        detailModel.setDiscountMode(DiscountMode.GONGSI);
        refreshPlanState(false);
    }

    private String formatWon(int value, boolean showSign) {
        // Zero gets no sign, even when showSign is true.
        if (value == 0) {
            return "0원";
        }
        String formatted = StringUtils.formatNumber(String.valueOf(value));
        if (showSign) {
            // With showSign, a positive value is shown as a deduction: "-" followed by
            // formatNumber's output and "원". Other values get no added prefix.
            return value > 0 ? "-" + formatted + "원" : formatted + "원";
        } else {
            return formatted + "원";
        }
    }

    static boolean isOpen(MobileDetailActivity a) {
        return a.opened;
    }

    static void applyMode(MobileDetailActivity a,
                          boolean isSangdam) {
        a.refreshPlanState(isSangdam);
    }

    private Bundle saveState() {
        Bundle outState = new Bundle();
        outState.putSerializable(TAG_BACKUP_TELECOM, carrier);
        outState.putSerializable(TAG_BACKUP_SUB_TELECOM, subCarrier);

        // The bundle receives new MobilePlan instances built from the live plans, not the fields
        // themselves.
        MobilePlan backupMainData = new MobilePlan(detailModel);
        MobilePlan backupMainDataBackup = new MobilePlan(alternativePlan);

        outState.putParcelable(TAG_BACKUP_MAIN_DATA, backupMainData);
        outState.putParcelable(TAG_BACKUP_MAIN_DATA_BACKUP, backupMainDataBackup);
        outState.putParcelable(TAG_BACKUP_SUB_DATA, getTaggedDetail());
        outState.putParcelable(TAG_BACKUP_SUB_DATA_BACKUP, colorSpec);
        outState.putParcelable(TAG_BACKUP_SUB_DATA_DATE_BACKUP, contractDate);
        outState.putBoolean(TAG_BACKUP_SANGDAM_MODE, isLoadingPlans);
        outState.putBoolean(TAG_BACKUP_DANMAL_SPEC_VIEW_FOLD, colorPicker.getIsFolded());
        outState.putInt(TAG_BACKUP_DANMAL_DETAIL_SPEC_WIDTH, colorPicker.getDanmalDetailSpecWidth());
        outState.putInt(TAG_BACKUP_DANMAL_DETAIL_SPEC_HEIGHT, colorPicker.getDanmalDetailSpecHeight());
        outState.putInt(TAG_BACKUP_DANMAL_DETAIL_HEADER_HEIGHT, colorPicker.getSangdamModeHeaderHeight());
        outState.putBoolean(TAG_BACKUP_PHONE_KEEP_BTN_FOLD, presenter.isPromoExpanded());
        outState.putBoolean(TAG_BACKUP_PHONE_SUB_BTN_FOLD, presenter.isCardSelected());
        outState.putBoolean(TAG_BACKUP_PHONE_ETC_BTN_FOLD, presenter.isEnabled());
        outState.putBoolean(TAG_BACKUP_PHONE_NOTICE_MEMO_BTN_FOLD, presenter.isInitialized());
        outState.putString(TAG_BACKUP_MEMO, searchInput.getText().toString());

        DateValue backupSelectedDate = presenter.getSelectedDate();
        // The notice date keys are written only when a date is selected. Readers must handle their
        // absence.
        if (backupSelectedDate != null) {
            outState.putInt(TAG_BACKUP_NOTICE_YEAR, backupSelectedDate.getYear());
            outState.putInt(TAG_BACKUP_NOTICE_MONTH0, backupSelectedDate.getMonth0());
            outState.putInt(TAG_BACKUP_NOTICE_DAY, backupSelectedDate.getDay());

        }

        outState.putBoolean(TAG_BACKUP_NOTICE_OPEN_DATE_CHANGED_BY_USER, dateSelected);

        Bundle sellerBundle = new Bundle();
        sellerBundle.putString(TAG_BACKUP_SELLER_NAME, balanceLabel.getText().toString());
        sellerBundle.putString(TAG_BACKUP_SELLER_PHONE, bottomSheetHelper.getSellerPhone());
        sellerBundle.putString(TAG_BACKUP_CUSTOMER, nameInput.getText().toString());
        sellerBundle.putString(TAG_BACKUP_CUSTOMER_PHONE, phoneInput.getText().toString());
        // The path is null when no signature tag is set. restoreState reads it back into the image
        // tag.
        sellerBundle.putString(TAG_BACKUP_SIGN_PATH, signatureImage.getTag() != null ? signatureImage.getTag().toString() : null);
        // The date text's tag must be Serializable or null, or this cast throws.
        sellerBundle.putSerializable(TAG_BACKUP_DATE, (Serializable) dateText.getTag());
        outState.putBundle(TAG_BACKUP_SELLER, sellerBundle);

        return outState;
    }

    private Object handleAction(PlanDetailMedia planDetailMedia,
                                Continuation continuation) {
        // Opens the media and returns Unit.INSTANCE at once without suspending.
        openPlanMedia(planDetailMedia);
        return Unit.INSTANCE;
    }

}
