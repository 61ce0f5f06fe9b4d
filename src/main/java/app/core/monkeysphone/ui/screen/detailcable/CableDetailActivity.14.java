package app.core.monkeysphone.ui.screen.detailcable;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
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
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import app.consulting.ApiResult;
import app.consulting.BaseConnector;
import app.consulting.CategoryAction;

import model.DetailState;

import app.phrase.PhraseDialogFragment;

import telecom.Carrier;

import app.core.monkeysphone.ui.screen.detailcable.ActivityCallbacks;
import app.util.BaseClickListener;
import app.util.ConfigUtils;
import util.LaunchParams;
import app.util.StringUtils;
import app.util.ToastUtil;

import app.plan.CableCart;
import app.plan.CableItem;
import app.plan.CartItem;
import app.plan.ConsultingData;
import app.plan.DiscountItem2;
import app.plan.IotProduct;
import app.plan.IotProductLine;
import plan.MobileAction;
import app.plan.SavedCableData;
import app.plan.ServiceType2;

import viewmodel.CablePayment;
import viewmodel.NoticeDate;

import j$.time.LocalDate;
import j$.time.LocalDateTime;
import j$.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import sjw.core.monkeysphone.DateSelector;
import sjw.core.monkeysphone.R;

public class CableDetailActivity extends CableDetailBaseActivity implements ActivityCallbacks {

    private static AppCompatActivity appContext;
    ImageView alwaysOnToggle;
    DetailState detailState;
    DateSelector dateSelector;
    View headerView;
    RelativeLayout firstPanel;
    RelativeLayout rightPanel;
    MobileAction netOption;
    MobileAction wifiOption;
    Carrier carrier;
    Carrier region;
    View[] itemViews;
    CartItem[] products;
    MobileAction tvOption;
    MobileAction settopOption;
    MobileAction tellOption;
    View footerView;
    MobileAction workstationOption;
    View footerView2;
    MobileAction[] primaryRows;
    boolean hasInternet;
    View headerView2;
    MobileAction[] secondaryRows;
    boolean hasTv;
    EditText customerField;
    boolean hasDaepyo;
    EditText customerPhoneField;
    LinearLayout listContainer;
    boolean hasGiga;
    AutoCompleteTextView memoInput;
    ImageView decrementButton;
    ImageView arrowImage;
    View divider;
    SeekBar fontSizeSeekBar;
    View dividerView;
    CableCart cableData;
    String customerName;
    ImageView headerImage;
    String cableName;
    LaunchParams launchParams;
    int selectedCount;
    private CablePayment viewModel;
    boolean focusHandled = false;
    private boolean dateChangedByUser = false;

    // fee arrays per category, each with a copy of its initial values
    int[] netFees;
    int[] wifiFees;
    int[] tvFees;
    int[] settopFees;
    int[] tellFees;
    int[] workstationFees;
    int[] iotPackageFees;
    int[] oneTimeIotFees;
    int[] monthlyIotFees;
    int[] oneTimeCableFees;
    int[] monthlyCableFees;
    int[] cctvFees;
    int[] allFees;
    int[] initialNetFees;
    int[] initialWifiFees;
    int[] initialTvFees;
    int[] initialSettopFees;
    int[] initialTellFees;
    int[] initialWorkstationFees;
    int[] initialIotPackageFees;
    int[] initialOneTimeIotFees;
    int[] initialMonthlyIotFees;
    int[] initialOneTimeCableFees;
    int[] initialMonthlyCableFees;
    int[] initialCctvFees;
    int[] initialAllFees;

    ArrayList cctvItems;
    ArrayList tvItems;
    ArrayList tellItems;
    private boolean hasMob;

    private void observeViewModel() {
        viewModel.getFeeLiveData().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer fee) {
                // Every child of listContainer must contain both value_text and add_A; each one is
                // updated with the same fee.
                for (int i = 0; i < listContainer.getChildCount(); i++) {
                    TextView textView = listContainer.getChildAt(i).findViewById(R.id.value_text);
                    ImageView showTextview = listContainer.getChildAt(i).findViewById(R.id.add_A);

                    updateTextAndIcon(CableDetailActivity.this, textView, showTextview, fee);
                }
            }
        });

        viewModel.getTotalLiveData().observe(this, new Observer<Integer>() {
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
        footerView2.setOnClickListener(new BaseClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the tab that is already selected does nothing, so refreshAll only runs
                // when the order actually changes. The two tabs are kept mutually exclusive.
                if (!v.isSelected()) {
                    v.setSelected(true);
                    headerView2.setSelected(false);
                    cableData.setPrimaryOrder(false);
                    refreshAll();
                }
            }
        });
        headerView2.setOnClickListener(new BaseClickListener() {
            @Override
            public void onClick(View v) {
                if (!v.isSelected()) {
                    v.setSelected(true);
                    footerView2.setSelected(false);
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
        int[] workstationFees = calculateFees(cableData.getWorkstationItems());
        int[] cctvFees = calculateFees(cableData.getCctvItems());
        // The array is sized by getItemCount(); if that differs from the list size, toArray still
        // returns an array of the list's length.
        int[] allFees = calculateFees((CableItem[]) cableData.getAllItems().toArray(new CableItem[cableData.getItemCount()]));

        this.netFees = netFees;
        this.wifiFees = wifiFees;
        this.tvFees = tvFees;
        this.settopFees = settopFees;
        this.tellFees = tellFees;
        this.workstationFees = workstationFees;
        this.cctvFees = cctvFees;
        this.allFees = allFees;
        // The initial copies are separate arrays, so later edits to the working fee arrays leave
        // the starting values unchanged for comparison or reset.
        this.initialNetFees = Arrays.copyOf(netFees, netFees.length);
        this.initialWifiFees = Arrays.copyOf(wifiFees, wifiFees.length);
        this.initialTvFees = Arrays.copyOf(tvFees, tvFees.length);
        this.initialSettopFees = Arrays.copyOf(settopFees, settopFees.length);
        this.initialTellFees = Arrays.copyOf(tellFees, tellFees.length);
        this.initialWorkstationFees = Arrays.copyOf(workstationFees, workstationFees.length);
        this.initialCctvFees = Arrays.copyOf(cctvFees, cctvFees.length);
        this.initialAllFees = Arrays.copyOf(allFees, allFees.length);
        ArrayList iotItems = this.cableData.getIotLines();
        ArrayList cableItems = this.cableData.getCableLines();
        ArrayList<Integer> iotPackageFees = new ArrayList();
        ArrayList oneTimeIotFees = new ArrayList();
        ArrayList monthlyIotFees = new ArrayList();
        ArrayList oneTmeCableFees = new ArrayList();
        ArrayList monthlyCableFees = new ArrayList();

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
                    monthlyIotFees.add(fee);
                } else {
                    oneTimeIotFees.add(fee);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        for (IotProduct item : (ArrayList<IotProduct>) cableItems) {
            try {
                int fee = (item.isSubscription() ? item.getSubscriptionPrice() : item.getOneTimePrice()) * item.getQuantity();
                if (item.isSubscription()) {
                    monthlyCableFees.add(fee);
                } else {
                    oneTmeCableFees.add(fee);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        int[] iotPackageFeesArray = toIntArray(iotPackageFees);
        int[] oneTimeIotFeesArray = toIntArray(oneTimeIotFees);
        int[] monthlyIotFeesArray = toIntArray(monthlyIotFees);
        int[] oneTmeCableFeesArray = toIntArray(oneTmeCableFees);
        int[] monthlyCableFeesArray = toIntArray(monthlyCableFees);

        this.iotPackageFees = iotPackageFeesArray;
        this.oneTimeIotFees = oneTimeIotFeesArray;
        this.monthlyIotFees = monthlyIotFeesArray;
        this.oneTimeCableFees = oneTmeCableFeesArray;
        this.monthlyCableFees = monthlyCableFeesArray;
        this.initialIotPackageFees = Arrays.copyOf(iotPackageFeesArray, iotPackageFeesArray.length);
        this.initialOneTimeIotFees = Arrays.copyOf(oneTimeIotFeesArray, oneTimeIotFeesArray.length);
        this.initialMonthlyIotFees = Arrays.copyOf(monthlyIotFeesArray, monthlyIotFeesArray.length);
        this.initialOneTimeCableFees = Arrays.copyOf(oneTmeCableFeesArray, oneTmeCableFeesArray.length);
        this.initialMonthlyCableFees = Arrays.copyOf(monthlyCableFeesArray, monthlyCableFeesArray.length);
    }

    private void addGridRow(String title, ViewGroup parent, int columns, boolean showLabel) {
        int rowCount = -1;
        if (parent.getChildCount() > 0) {
            // Children of parent come in pairs of a row layout followed by its divider, so the
            // last row sits at index count - 2. The remainder counts the cells already in that
            // row: with 3 columns, a row holding 3 cells gives 0 and a new row is started.
            rowCount = ((ViewGroup) parent.getChildAt(parent.getChildCount() - 2)).getChildCount() % columns;
        }

        // A new row is also started when a label is wanted and only one slot is left, e.g. 3
        // columns with 2 cells used gives 3 - 2 = 1. This method only adds the row and its
        // divider; the cell itself is added elsewhere.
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

            ImageView divider = new ImageView(appContext);
            divider.setBackgroundColor(-1381654);
            LinearLayout.LayoutParams dividerParams = new LinearLayout.LayoutParams(-1, this.getResources().getDimensionPixelSize(R.dimen.divider_height));
            dividerParams.topMargin = spacing / 3;
            dividerParams.leftMargin = spacing;
            dividerParams.rightMargin = spacing;
            divider.setLayoutParams(dividerParams);
            parent.addView(divider);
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

    // Sums the fees of the given items; addVatAdjust adds 10% on top of the total
    private int sumCableCount(boolean useFixedAmount, boolean addVatAdjust, boolean applyLimit, int[] originalAmounts, ServiceType2 type, CableItem... items) {
        int total = 0;

        for (int i = 0; i < items.length; ++i) {
            CableItem item = items[i];
            if (item != null && !StringUtils.isEmpty(item.getCode())) {
                int value;
                if (useFixedAmount) {
                    value = items[i].getMonthlyFee();
                } else {
                    value = items[i].getDiscountedFee();
                }

                // With applyLimit, a fee never exceeds its starting amount: original 30000 and
                // current 33000 gives 30000. originalAmounts must then have at least as many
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
        headerImage.setVisibility(loading ? View.GONE : View.VISIBLE);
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
            dividerView.setVisibility(View.GONE);
            firstPanel.findViewById(R.id.remove_all_section).setVisibility(View.INVISIBLE);
            // Each primaryRows index also reads the same index of secondaryRows, so secondaryRows
            // must be at least as long as primaryRows.
            for (int i = 0; i < primaryRows.length; ++i) {
                MobileAction option = primaryRows[i];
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

            divider.setVisibility(View.INVISIBLE);
            layoutPanels(true);
            applyLayoutMode(true);
            decrementButton.setVisibility(View.GONE);
            arrowImage.setVisibility(View.GONE);
            fontSizeSeekBar.setVisibility(View.GONE);
            findViewById(R.id.product_delete_all).setVisibility(View.GONE);
        } else {
            for (int i = 0; i < itemViews.length; ++i) {
                itemViews[i].setVisibility(View.VISIBLE);
            }

            findViewById(R.id.header_layout).setVisibility(View.VISIBLE);
            dividerView.setVisibility(View.VISIBLE);
            for (int i = 0; i < primaryRows.length; ++i) {
                MobileAction option = primaryRows[i];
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
                MobileAction option = secondaryRows[i];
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

            divider.setVisibility(View.VISIBLE);
            firstPanel.findViewById(R.id.remove_all_section).setVisibility(View.VISIBLE);
            layoutPanels(false);
            applyLayoutMode(false);
            decrementButton.setVisibility(View.VISIBLE);
            arrowImage.setVisibility(View.VISIBLE);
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
                if (result.getResultCode().equals("Y")) {
                    DataCallback listener = callback;
                    // The callback is optional; with null, a successful result is dropped.
                    if (listener != null) {
                        listener.onData(result.getItems());
                    }
                } else {
                    ToastUtil.showToast(CableDetailActivity.getDialogContext(),
                            type.getLabel(CableDetailActivity.this.carrier)
                            + " \uc0c1\ud488 \ub370\uc774\ud130\ub97c \ubc1b\uc544\uc62c \uc218 \uc5c6\uc2b5\ub2c8\ub2e4.");
                }
            }
        };
        connector.putParam("tk_idx", Carrier.getCarrierKey(carrier, null));
        connector.putParam("cd_model_type", type.name());
        connector.putParam("cd_high_idx", highIndex);
        // The SOHO flag is sent as "Y" or "N".
        connector.putParam("cd_isSOHO", cableData.isSoho() ? "Y" : "N");
        connector.setRefreshing(true, true);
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
    protected void handleBack() {
        try {
            if (!cableData.isNetChanged() && !cableData.isWifiChanged() && !cableData.isTvChanged()
                    && !cableData.isSettopChanged() && !cableData.isTellChanged() && !cableData.isWorkstationChanged()
                    && !cableData.isCctvChanged() && !cableData.isIotChanged() && !cableData.isCableChanged()
                    && !cableData.isDiscountChanged()) {
                if (cableData.getBaseCart() != null
                        && StringUtils.countDifferences(carrier, cableData.getBaseCart().getItems(), products, false) > 0) {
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
}
