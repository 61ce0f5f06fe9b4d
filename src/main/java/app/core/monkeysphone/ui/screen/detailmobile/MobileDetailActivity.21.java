package app.core.monkeysphone.ui.screen.detailmobile;

import benefit.AddonItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.TextViewCompat;
import callback.AmountCallback;
import catalog.PlanItem;
import app.consulting.FormAction;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import app.plan.BasePlanSummary;
import app.plan.CableCart;
import app.plan.CartItem;
import app.plan.DetailInfo;
import app.plan.DiscountMode;
import app.plan.MobilePlan;
import app.plan.PlanOffer;
import app.plan.PlanOption;
import plan.PriceState;
import selection.SelectionOption;
import sjw.core.monkeysphone.R;
import sjw.core.monkeysphone.SessionHolder;
import spec.ColorPicker;
import telecom.Carrier;
import app.util.ConfigUtils;
import util.ErrorDialog;
import app.util.ImageHost;
import app.util.StringUtils;

/**
 * Detail screen for a mobile plan. It toggles the collapsible sections, builds the summary and
 * price state from the detail model, and shows the KT and confirmation dialogs.
 */
public class MobileDetailActivity extends BaseDetailActivity implements ImageHost {
    private static AppCompatActivity context;
    TextView headerTextView;
    TextView noticeTextView;
    private PlanDetailViewModel presenter;
    TextView cardTextView;
    String mName;
    RelativeLayout rootLayout;
    ConstraintLayout upperPanel;
    ConstraintLayout lowerPanel;
    private Carrier carrier;
    private Carrier planType;
    TextView infoTextView;
    View emptyPlanView;
    TextView detailTextView;
    TextView summaryTextView;
    SessionHolder session;
    LinearLayout bulletListLayout;
    EditText inputEditText;
    private ColorPicker colorPicker;
    EditText phoneEditText;
    ImageView promoArrow;
    AutoCompleteTextView searchTextView;
    ImageView cardArrow;
    TextView subtitleTextView;
    ImageView subscribeArrow;
    TextView titleTextView;
    ImageView recommendArrow;
    ImageView signatureImageView;
    ImageView iconImageView;
    TextView statusTextView;
    TextView descriptionTextView;
    ImageView badgeImageView;
    private MobilePlan alternativePlan;
    private CartItem currentCartItem;
    TextView promoTextView;
    View dividerView;
    TextView footerTextView;
    private final Map cachedResults;
    private MobilePlan detailModel;
    private boolean isLoadingPlans;

    /**
     * The value is stored under the key taken from the "mName" config entry and also cached in
     * mName, which buildSummary prefers over the configured telephone.
     */
    private void saveTelephone(String text, String telephone) {
        session.put(ConfigUtils.getString(context, "mName"), telephone);
        mName = telephone;
    }

    /**
     * Every row must contain textView_body and imageView_bullet, as the rows built by createLabel
     * do.
     */
    private void applyItemTextSize(Integer selectedCount) {
        for (int i = 0; i < this.bulletListLayout.getChildCount(); i++) {
            TextView textView = this.bulletListLayout.getChildAt(i).findViewById(R.id.textView_body);
            scaleTextAndIcon(textView, (ImageView) this.bulletListLayout.getChildAt(i).findViewById(R.id.imageView_bullet), selectedCount);
        }
    }

    /**
     * A null list leaves the options untouched, while an empty list clears them. The existing list
     * object is refilled in place, so anything holding a reference to it sees the new items.
     */
    private void syncDetailItems(List list) {
        if (list != null) {
            ArrayList<SelectionOption> itemDataList = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                PlanItem item = (PlanItem) list.get(i);
                itemDataList.add(new SelectionOption(item.getId(), item.getName(), item.getCode(), item.getPrice(), item.getDescription(), item.getType()));
            }
            if (detailModel.getSelectionOptions() == null) {
                detailModel.setSelectionOptions(new ArrayList<>());
            }
            detailModel.getSelectionOptions().clear();
            detailModel.getSelectionOptions().addAll(itemDataList);
        }
    }

    private void showConfirm(String message, Runnable onConfirm) {
        ErrorDialog dialog = new ErrorDialog(context).setMessage(message).setOkListener(new View.OnClickListener() {
            public void onClick(View v) {
                MobileDetailActivity.this.onConfirmClick(onConfirm, v);
            }
        }).setCancelListener(null);
        dialog.show();
    }

    /**
     * Static entry points that let other classes set private fields and call private methods of
     * this activity.
     */
    static void setPlanType(MobileDetailActivity activity, Carrier planType) {
        activity.planType = planType;
    }

    static void accessShowConfirm(MobileDetailActivity activity, String message, Runnable onConfirm) {
        activity.showConfirm(message, onConfirm);
    }

    /**
     * It is inflated without a parent, so the layout params are set here: match parent width and
     * wrap content height (-1, -2). The text is scaled at creation to the current selected count.
     */
    private View createLabel(CharSequence labelText) {
        ViewGroup parent = (ViewGroup) View.inflate(context, R.layout.textview_list, null);
        ((TextView) parent.findViewById(R.id.textView_body)).setText(labelText);
        scaleTextAndIcon((TextView) parent.findViewById(R.id.textView_body), (ImageView) parent.findViewById(R.id.imageView_bullet), (Integer) presenter.getSelectedCount().getValue());
        parent.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
        return parent;
    }

    // Gives a row that has not been laid out yet its default height and margins.
    private void setRowMargins(LinearLayout layout) {
        // Rows under 10 px are treated as not yet laid out; taller rows keep their existing
        // params.
        if (layout.getHeight() < 10) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, getResources().getDimensionPixelSize(R.dimen.amount_height));
            params.leftMargin = getResources().getDimensionPixelSize(R.dimen.margin_medium);
            params.rightMargin = getResources().getDimensionPixelSize(R.dimen.margin_medium);
            params.topMargin = getResources().getDimensionPixelSize(R.dimen.margin_tiny);
            layout.setLayoutParams(params);
        }
    }

    private void applySearchTextSize(Integer selectedCount) {
        setTextSizeByLevel(this.searchTextView, selectedCount);
    }

    private void setupArrowListeners() {
        this.promoArrow.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Visibility 0 is VISIBLE and 8 is GONE. "isCollapsed" is true while the section
                // is shown, so the click hides it. The arrow is rotated 180 while the section is
                // open and 0 while it is closed.
                boolean isCollapsed = MobileDetailActivity.this.promoTextView.getVisibility() == 0;
                // Only when the lower panel is GONE: a hidden promo makes the upper panel wrap its
                // content (-2, weight 0), and a shown promo makes it fill the remaining space
                // (height 0, weight 1).
                if (MobileDetailActivity.this.lowerPanel.getVisibility() == 8) {
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) MobileDetailActivity.this.upperPanel.getLayoutParams();
                    params.height = isCollapsed ? -2 : 0;
                    params.weight = isCollapsed ? 0.0F : 1.0F;
                }
                // The presenter keeps each toggle state so applyViewStates can restore the panels.
                // A stored true means the section is hidden.
                MobileDetailActivity.getPresenter(MobileDetailActivity.this).setPromoExpanded(isCollapsed);
                MobileDetailActivity.this.promoTextView.setVisibility(isCollapsed ? 8 : 0);
                MobileDetailActivity.this.promoArrow.setRotation(isCollapsed ? 0.0F : 180.0F);
                MobileDetailActivity.this.rootLayout.requestLayout();
            }
        });
        this.cardArrow.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                boolean isCollapsed = MobileDetailActivity.this.cardTextView.getVisibility() == 0;
                MobileDetailActivity.getPresenter(MobileDetailActivity.this).setCardSelected(isCollapsed);
                MobileDetailActivity.this.cardTextView.setVisibility(isCollapsed ? 8 : 0);
                MobileDetailActivity.this.cardArrow.setRotation(isCollapsed ? 0.0F : 180.0F);
                MobileDetailActivity.this.rootLayout.requestLayout();
            }
        });
        this.subscribeArrow.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                LinearLayout subscribedLayout = (LinearLayout) MobileDetailActivity.this.findViewById(R.id.subscribed_layout);
                ViewGroup availableLayout = (LinearLayout) MobileDetailActivity.this.findViewById(R.id.subscibe_layout);
                boolean isCollapsed = subscribedLayout.getVisibility() == 0;
                MobileDetailActivity.getPresenter(MobileDetailActivity.this).setEnabled(isCollapsed);
                // The cancel button follows the subscribed list only when that list has rows.
                if (subscribedLayout.getChildCount() > 0) {
                    for (int i = 0; i < subscribedLayout.getChildCount(); i++) {
                        TextView tv = (TextView) subscribedLayout.getChildAt(i).findViewById(R.id.textView_title);
                        TextViewCompat.g(tv, 0);
                    }
                    MobileDetailActivity.this.findViewById(R.id.cancel_button).setVisibility(isCollapsed ? 8 : 0);
                }
                // The subscribe label is toggled only when there are subscribed rows and no
                // available ones.
                if (availableLayout.getChildCount() == 0 && subscribedLayout.getChildCount() > 0) {
                    MobileDetailActivity.this.findViewById(R.id.subscibe_txt).setVisibility(isCollapsed ? 8 : 0);
                }
                subscribedLayout.setVisibility(isCollapsed ? 8 : 0);
                MobileDetailActivity.this.subscribeArrow.setRotation(isCollapsed ? 0.0F : 180.0F);
            }
        });
        this.recommendArrow.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                boolean isCollapsed = MobileDetailActivity.this.findViewById(R.id.recommend_amount_layout).getVisibility() == 0;
                MobileDetailActivity.getPresenter(MobileDetailActivity.this).setInitialized(isCollapsed);
                // Visibility and rotation are read back from the presenter after it has been set,
                // rather than from the local flag.
                MobileDetailActivity.this.findViewById(R.id.recommend_amount_layout).setVisibility(MobileDetailActivity.getPresenter(MobileDetailActivity.this).isInitialized() ? 8 : 0);
                MobileDetailActivity.this.recommendArrow.setRotation(MobileDetailActivity.getPresenter(MobileDetailActivity.this).isInitialized() ? 0.0F : 180.0F);
            }
        });
    }

    /**
     * Does nothing unless the carrier is KT. The message begins with a not-met notice only when
     * the condition fails. The extra note and question appear only when their flags are set. The
     * second button is added only when its text is non-blank. The dialog cannot be cancelled, so
     * the user must press a button.
     */
    private void showKtNoticeDialog(boolean conditionMet, boolean preAgree, boolean llTPlanYn, String primaryText, View.OnClickListener primaryClick, String secondaryText, View.OnClickListener secondaryClick) {
        if (carrier != Carrier.KT) return;
        ErrorDialog errorDialog = new ErrorDialog(context);
        StringBuilder message = new StringBuilder();
        if (!conditionMet) {
            message.append("조건이 충족되지 않습니다.\n");
            message.append("\n");
        }
        message.append("※ 프리미엄 싱글결합 조건 ※\n");
        message.append("인터넷 500M 이상 + 모바일 월정액 77,000원 이상");
        if (preAgree) {
            message.append("\n\n결합을 해제하고 요금제를 변경하시겠습니까?");
        }
        errorDialog.setMessage(message.toString());
        if (llTPlanYn) {
            errorDialog.setNote("※ 22.12.01 이전 결합한 LTE 65,800원 이상 할인 유지");
        }
        errorDialog.setPositiveButton(primaryText, primaryClick);
        if (!StringUtils.isBlank(secondaryText)) {
            errorDialog.setNegativeButton(secondaryText, secondaryClick);
        }
        errorDialog.setCancelable(false);
        errorDialog.show();
    }

    static void setCarrier(MobileDetailActivity activity, Carrier carrier) {
        activity.carrier = carrier;
    }

    static void accessShowKtNoticeDialog(MobileDetailActivity activity, boolean conditionMet, boolean preAgree, boolean llTPlanYn, String primaryText,
            View.OnClickListener primaryClick, String secondaryText, View.OnClickListener secondaryClick) {
        activity.showKtNoticeDialog(conditionMet, preAgree, llTPlanYn, primaryText, primaryClick, secondaryText, secondaryClick);
    }

    /**
     * Returns null unless both the discount state and the selected telecom are non-blank; callers
     * must handle null.
     */
    private BasePlanSummary buildSummary() {
        String mobile;
        PlanOffer summarySelect = null;
        if (!StringUtils.isBlank(detailModel.getDiscountState()) && !StringUtils.isBlank(detailModel.getSelectedTelecom())) {
            // A telephone saved through saveTelephone takes precedence. Otherwise the configured
            // value is used.
            if (StringUtils.isBlank(mName)) {
                mobile = ConfigUtils.getString(context, "mTelephone");
            } else {
                mobile = mName;
            }
            // Only CHOICE maps to the choice form; every other discount mode maps to GONGSI.
            summarySelect = new PlanOffer(carrier, planType, ConfigUtils.getString(context, "mName"), titleTextView.getText().toString(), mobile, subtitleTextView.getText().toString(), detailModel, colorPicker.getSpecColorText(), detailModel.getDiscountMode() == DiscountMode.CHOICE ? FormAction.Visibility.CHOICE : FormAction.Visibility.GONGSI);
            // The typed phone number overrides the one passed to the constructor, but only when
            // the field is non-empty.
            if (phoneEditText.getText().length() > 0) {
                summarySelect.setPhoneNumber(phoneEditText.getText().toString());
            }
            // Any failure reading the cable cart extra is ignored, and the summary is returned
            // without it.
            try {
                summarySelect.setExtra((CableCart) StringUtils.getParcelableExtra(getIntent().getBundleExtra("bCableData"), "dcMainData", CableCart.class));
            } catch (Exception ignored) {
            }
        }
        return summarySelect;
    }

    /**
     * The product detail is cleared before resetState runs, and then the list is reloaded.
     */
    private void onClearClick(View v) {
        detailModel.setProductDetail(null);
        detailModel.resetState();
        refreshPlanList();
    }

    /**
     * The loading flag and subscription are cleared before the click is replayed, so the handler
     * sees the cleared state.
     */
    private void resetPlanAndClick(MobilePlan plan, View v) {
        isLoadingPlans = false;
        plan.clearPlanSubscription();
        v.performClick();
    }

    /**
     * Re-applies the toggle states stored in the presenter. Each section is visible when its flag
     * is false, the inverse of what the click handlers store.
     */
    private void applyViewStates() {
        this.promoTextView.setVisibility(!presenter.isPromoExpanded() ? View.VISIBLE : View.GONE);
        this.promoArrow.setRotation(!presenter.isPromoExpanded() ? 180.0F : 0.0F);
        this.cardTextView.setVisibility(!presenter.isCardSelected() ? View.VISIBLE : View.GONE);
        this.cardArrow.setRotation(presenter.isCardSelected() ? 0.0F : 180.0F);
        LinearLayout subscribeContainer = (LinearLayout) findViewById(R.id.subscribed_layout);
        ViewGroup availableContainer = (LinearLayout) findViewById(R.id.subscibe_layout);
        boolean enabled = presenter.isEnabled();
        if (subscribeContainer.getChildCount() > 0) {
            for (int i = 0; i < subscribeContainer.getChildCount(); i++) {
                TextView tv = (TextView) subscribeContainer.getChildAt(i).findViewById(R.id.textView_title);
                TextViewCompat.g(tv, 0);
            }
            findViewById(R.id.cancel_button).setVisibility(enabled ? View.GONE : View.VISIBLE);
        }
        if (availableContainer.getChildCount() == 0 && subscribeContainer.getChildCount() > 0) {
            findViewById(R.id.subscibe_txt).setVisibility(enabled ? View.GONE : View.VISIBLE);
        }
        subscribeContainer.setVisibility(enabled ? View.GONE : View.VISIBLE);
        this.subscribeArrow.setRotation(enabled ? 0.0F : 180.0F);
        findViewById(R.id.recommend_amount_layout).setVisibility(!presenter.isInitialized() ? View.VISIBLE : View.GONE);
        this.recommendArrow.setRotation(presenter.isInitialized() ? 0.0F : 180.0F);
    }

    /**
     * With load true, the check message is shown, and the notice, the info view and the empty-plan
     * view are hidden. Otherwise the empty-plan view shows only when there is no status text.
     */
    private void updateEmptyState(boolean load) {
        String statusText = detailModel.getPlanStatus();

        this.colorPicker.setDanmalInfoViewVisibility(load || StringUtils.isBlank(statusText) || this.colorPicker.getSpecDataOrNull() == null ? View.GONE : View.VISIBLE);
        this.emptyPlanView.setVisibility(load || !StringUtils.isBlank(statusText) ? View.GONE : View.VISIBLE);
        if (!load) {
            // With status text but no spec data, a service name containing the dicata_10 string
            // shows the whole image. Any other service name shows the status inside the error
            // text.
            if (!StringUtils.isBlank(statusText) && this.colorPicker.getSpecDataOrNull() == null) {
                if (detailModel.getServiceName().contains(getString(R.string.dicata_10))) {
                    this.colorPicker.setWholeImageViewVisibility(View.VISIBLE);
                    this.colorPicker.setEmptyViewVisibility(View.GONE);
                    this.colorPicker.setEmptyViewText("");
                } else {
                    String rawStatus = getString(R.string.flux_has_err, statusText);
                    this.colorPicker.setEmptyViewVisibility(View.VISIBLE);
                    this.colorPicker.setEmptyViewText(rawStatus);
                }
            } else {
                this.colorPicker.setEmptyViewVisibility(View.GONE);
                this.colorPicker.setEmptyViewText("");
            }
        } else {
            String emptyText = getString(R.string.check_numb);
            this.colorPicker.setEmptyViewVisibility(View.VISIBLE);
            this.noticeTextView.setVisibility(View.GONE);
            this.colorPicker.setEmptyViewText(emptyText);
        }
    }

    static void accessRefreshDetail(MobileDetailActivity activity) {
        activity.refreshDetail();
    }

    static void accessShowPriceDialog(MobileDetailActivity activity, int styleRes, ArrayList priceList, boolean updateOnly) {
        activity.showPriceDialog(styleRes, priceList, updateOnly);
    }

    /**
     * Collects every displayed value into one PriceState. The detail model is changed while this
     * runs: rental is switched off and then restored from isRentalMode at the end. Values read
     * before that switch are the rental-mode ones, and values read after it are the plain ones.
     */
    private PriceState buildPriceState() {
        int subscriptionDays = detailModel.getSubscriptionDays();
        int priceRate = detailModel.isPublicPlan() ? detailModel.getDefaultAmount() : detailModel.getBaseRate();
        boolean isUnLimited = detailModel.isPublicPlan() ? detailModel.isApproved() : detailModel.isNoUnlimitedData();
        int totalPrice = detailModel.getMonthlyPriceValue(detailModel.isPublicPlan(), false);
        int pointAmount = detailModel.getPointAmountValue();
        int otherValue = detailModel.getOtherAmountValue();
        int hbCardOtherValue = detailModel.getCashAmountValue();
        // In rental mode the monthly price is taken from the public-subsidy mode, then the choice mode is restored.
        if (detailModel.isRentalMode() && detailModel.getSubscriptionInfo() != null && detailModel.getDiscountMode() == DiscountMode.CHOICE) {
            detailModel.setDiscountMode(DiscountMode.GONGSI);
            totalPrice = detailModel.getMonthlyPriceValue(detailModel.isPublicPlan(), false);
            detailModel.setDiscountMode(DiscountMode.CHOICE);
        }
        // Read after the temporary switch above, so in rental choice mode this is CHOICE again,
        // while totalPrice holds the public-subsidy figure.
        DiscountMode discountMode = detailModel.getDiscountMode();
        boolean isRentalMode = detailModel.isRentalMode();
        // Rental is off from here until the end, so plainSubscriptionDays, plainDiscountMode and
        // applyDetail below all see the non-rental state.
        detailModel.setRental(false);
        int plainSubscriptionDays = detailModel.getSubscriptionDays();
        DiscountMode plainDiscountMode = detailModel.getDiscountMode();
        StringBuilder planSubjects = new StringBuilder();
        StringBuilder priceOptionPrices = new StringBuilder();
        StringBuilder priceOptionCodes = new StringBuilder();
        StringBuilder priceOptionLevels = new StringBuilder();
        // Builds four comma-joined lists, one entry per benefit in the same order: names, item
        // codes, level values, and the index of the level among the option values. The receiver
        // matches them up by position.
        if (detailModel.getBenefits() != null) {
            for (AddonItem addonItem : (ArrayList<AddonItem>) detailModel.getBenefits()) {
                if (planSubjects.length() > 0) {
                    planSubjects.append(",");
                }
                planSubjects.append(addonItem.getItemName());
                if (priceOptionPrices.length() > 0) {
                    priceOptionPrices.append(",");
                }
                priceOptionPrices.append(addonItem.getItemCode());
                if (priceOptionCodes.length() > 0) {
                    priceOptionCodes.append(",");
                }
                priceOptionCodes.append(addonItem.getLevelValue());
                if (priceOptionLevels.length() > 0) {
                    priceOptionLevels.append(",");
                }
                // An item whose level is 0 or that is special gets -1. Otherwise it gets the index
                // of the first option equal to its level. For example, level 3 with options
                // "1","3","5" gives 1. If no option matches, or the option list is empty, nothing
                // is appended for that item. An option value that is not a number makes
                // Integer.parseInt throw.
                for (int i = 0; i < addonItem.getOptionValues().size(); i++) {
                    if (addonItem.getLevelValue() == 0 || addonItem.isSpecial()) {
                        priceOptionLevels.append(-1);
                        break;
                    }
                    if (addonItem.getLevelValue() == Integer.parseInt((String) addonItem.getOptionValues().get(i))) {
                        priceOptionLevels.append(i);
                        break;
                    }
                }
            }
        }
        StringBuilder recommendSubjects = new StringBuilder();
        StringBuilder recommendPrices = new StringBuilder();
        StringBuilder recommendCodes = new StringBuilder();
        StringBuilder recommendLevels = new StringBuilder();
        if (getTaggedDetail() != null && getTaggedDetail().getBenefits() != null) {
            for (AddonItem addonItem : (ArrayList<AddonItem>) getTaggedDetail().getBenefits()) {
                if (recommendSubjects.length() > 0) {
                    recommendSubjects.append(",");
                }
                recommendSubjects.append(addonItem.getItemName());
                if (recommendPrices.length() > 0) {
                    recommendPrices.append(",");
                }
                recommendPrices.append(addonItem.getItemCode());
                if (recommendCodes.length() > 0) {
                    recommendCodes.append(",");
                }
                recommendCodes.append(addonItem.getLevelValue());
                if (recommendLevels.length() > 0) {
                    recommendLevels.append(",");
                }
                // Same encoding as the benefit lists above, applied to the tagged detail's
                // benefits.
                for (int i = 0; i < addonItem.getOptionValues().size(); i++) {
                    if (addonItem.getLevelValue() == 0 || addonItem.isSpecial()) {
                        recommendLevels.append(-1);
                        break;
                    }
                    if (addonItem.getLevelValue() == Integer.parseInt((String) addonItem.getOptionValues().get(i))) {
                        recommendLevels.append(i);
                        break;
                    }
                }
            }
        }
        String phoneText = phoneEditText.getText().toString();
        CartItem currentItem;
        // With missing data, the cart fields below fall back to "", "" and false.
        if (isMissingData()) {
            currentItem = null;
        } else {
            currentItem = getCurrentDetail();
        }
        String addonItemName = detailModel.getDetailInfo() == null ? "" : detailModel.getDetailInfo().getName();
        int addonItemValue = detailModel.getDetailInfo() == null ? 0 : detailModel.getDetailInfo().getAmount();
        String addonItemPriceValue = detailModel.getDetailInfo() == null ? "" : detailModel.getDetailInfo().getPriceText();
        DetailInfo detailInfo = detailModel.getDetailInfo();
        // True only when detail info exists with a blank name and a non-blank code.
        boolean detailBlank = detailInfo != null && StringUtils.isBlank(detailInfo.getName()) && !StringUtils.isBlank(detailInfo.getCode());
        String[] optionSubjects = new String[5];
        String[] optionNames = new String[5];
        int[] optionAmounts = new int[5];
        boolean[] optionBlankFlags = new boolean[5];
        String[] optionPrices = new String[5];
        ArrayList selectedItems = detailModel.getSelectedItems();
        // There are always five option slots whatever the number of selected items. For a slot
        // past the end of the list, or when the list is null, the exception is swallowed: the
        // subject stays null and the price is "".
        for (int i = 0; i < 5; i++) {
            try {
                optionSubjects[i] = ((PlanOption) selectedItems.get(i)).getSubject();
            } catch (Exception ignored) {
                optionPrices[i] = "";
            }
            DetailInfo optionInfo = null;
            try {
                optionInfo = ((PlanOption) detailModel.getSelectedItems().get(i)).getDetailInfo();
            } catch (Exception ignored) {
            }
            if (optionInfo == null) {
                optionNames[i] = "";
                optionAmounts[i] = 0;
                optionBlankFlags[i] = false;
                optionPrices[i] = "";
            } else {
                // An option without a code is sent with an empty name and zero amount, but its
                // price text is still copied.
                if (StringUtils.isBlank(optionInfo.getCode())) {
                    optionNames[i] = "";
                    optionAmounts[i] = 0;
                    optionBlankFlags[i] = false;
                } else {
                    optionNames[i] = optionInfo.getName();
                    optionAmounts[i] = optionInfo.getAmount();
                    // The flag is true only when a code exists but the name is blank, matching
                    // detailBlank and the addon flags.
                    optionBlankFlags[i] = StringUtils.isBlank(optionInfo.getName());
                }
                optionPrices[i] = optionInfo.getPriceText();
            }
        }
        int selectedColorIndex = colorPicker.getSelectedColorIndex();
        DetailInfo addonInfo;
        if (detailModel.getAddon() == null) {
            addonInfo = null;
        } else {
            addonInfo = detailModel.getAddon().getDetailInfo();
        }
        String addonPriceText = addonInfo == null ? "" : addonInfo.getPriceText();
        DetailInfo optionAddonInfo;
        if (detailModel.getOptionAddon() == null) {
            optionAddonInfo = null;
        } else {
            optionAddonInfo = detailModel.getOptionAddon().getDetailInfo();
        }
        String optionAddonPriceText = optionAddonInfo == null ? "" : optionAddonInfo.getPriceText();
        PriceState priceState = new PriceState(ConfigUtils.getConfigRoot(context), "", "", "", carrier, planType, detailModel.getPlanLabel(), detailModel.getMainTitle(), selectedColorIndex, subscriptionDays,
                plainSubscriptionDays, detailModel.getPaymentType(), detailModel.getFeeTotal(), priceRate, detailModel.getPrimaryLabel(), detailModel.getSecondaryLabel(), detailModel.getTertiaryLabel(), detailModel.getQuaternaryLabel(),
                detailModel.getFooterLabel(), detailModel.getDataUsage(), detailModel.getVoiceUsage(), detailModel.getSmsUsage(), detailModel.getBenefitList(), detailModel.getPlanName(), detailModel.buildDiscountText(false),
                (getTaggedDetail() == null ? detailModel : getTaggedDetail()).getMainDiscountText(), detailModel.getDiscountType(), detailModel.getDiscountAmount(), detailModel.getPendingPoints(), detailModel.getTvServiceName(), detailModel.getPendingAmount(),
                detailModel.getPendingLabel(), detailModel.getPlanCategory(), detailModel.getPriceMode(), detailModel.getDiscountRateValue(), pointAmount, otherValue, detailModel.getAdditionalInfo(), detailModel.getAddonTitle(),
                addonInfo == null ? "" : detailModel.getAddon().getDetailInfo().getName(), addonInfo == null ? 0 : addonInfo.getAmount(),
                addonInfo != null && StringUtils.isBlank(addonInfo.getName()) && !StringUtils.isBlank(addonInfo.getCode()), detailModel.getAddonPrice(), detailModel.hasAddonFlag(), hbCardOtherValue, detailModel.getPlanPrice(), totalPrice,
                detailModel.getDataBoosters(), detailModel.getVoiceOption(), detailModel.getSelectedTelecom(), detailModel.isRentalAvailable(), currentItem == null ? "" : currentItem.getProductCode(),
                currentItem == null ? "" : currentItem.getJoinDate(), currentItem != null && currentItem.isSelected(), addonItemName, addonItemValue, detailBlank, optionSubjects, optionNames, optionAmounts, optionBlankFlags,
                inputEditText.getText().toString(), phoneText, subtitleTextView.getText().toString(), titleTextView.getText().toString(), searchTextView.getText().toString(),
                signatureImageView.getTag() == null ? "" : signatureImageView.getTag().toString(), "", discountMode == DiscountMode.GONGSI, discountMode == DiscountMode.CHOICE, plainDiscountMode,
                isLoadingPlans, detailModel.getRentalOptions(), detailModel.getOtherAmountTotal(), detailModel.getOptions(), detailModel.getExemptionAmount(), detailModel.getDeviceOption(), isRentalMode, detailModel.getSubscriptionInfo(), addonItemPriceValue, addonPriceText,
                optionPrices, detailModel.getExtraAmount(), planSubjects.toString(), priceOptionPrices.toString(), priceOptionCodes.toString(), priceOptionLevels.toString(),
                recommendSubjects.toString(), recommendPrices.toString(), recommendCodes.toString(), recommendLevels.toString(), isUnLimited, detailModel.getOptionAddonName(),
                optionAddonInfo == null ? "" : detailModel.getOptionAddon().getDetailInfo().getName(), optionAddonInfo == null ? 0 : optionAddonInfo.getAmount(),
                optionAddonInfo != null && StringUtils.isBlank(optionAddonInfo.getName()) && !StringUtils.isBlank(optionAddonInfo.getCode()), optionAddonPriceText);
        priceState.applyDetail(detailModel.getSummaryExtras());
        // Puts back the rental flag captured before it was switched off; it must stay after
        // applyDetail, which has to run with rental off.
        detailModel.setRental(isRentalMode);
        return priceState;
    }

    /**
     * Benefits are read after resetState and put back on the cart item once the callback has run,
     * so the selection does not replace them.
     */
    private void onAmountSelected(AmountCallback callback, CartItem cartItem, View v) {
        detailModel.resetState();
        ArrayList preservedBenefits = detailModel.getBenefits();
        callback.onSelected(cartItem);
        cartItem.setBenefits(preservedBenefits);
        refreshPlanList();
    }
}
