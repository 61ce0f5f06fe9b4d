package app.core.monkeysphone.ui.screen.detailmobile;

import telecom.Carrier;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import databinding.MobileDetailBinding;
import device.Platform;
import dialog.PriceInputDialog;
import dialog.PriceSummaryDialog;
import app.util.ImageHost;
import app.util.StorageUtils;
import app.plan.DiscountMode;
import app.plan.MobilePlan;
import app.plan.PlanCharges;

public class MobileDetailActivity extends BaseDetailActivity implements ImageHost {

    private Carrier carrier;
    private Carrier planType;
    private MobilePlan detailModel;
    private MobileDetailBinding binding;
    TextView choiceText;
    ImageView arrowIcon;
    LinearLayout optionLayout2;
    TextView balanceLabel;
    AutoCompleteTextView searchInput;
    RelativeLayout couponLayout;
    TextView detailText;
    TextView cardNameLabel;
    TextView subDetailText;
    RelativeLayout bottomLayout;
    private TextView warningText;
    TextView extraDetailText;

    private void showMobileDialog(boolean showNewDialog) {
        Platform phoneOS = null;
        // phoneOS stays null when the service name is missing or nothing was purchased; any name
        // other than "애플" maps to ANDROID.
        if (detailModel.getServiceName() != null && !detailModel.isNotPurchased()) {
            phoneOS = detailModel.getServiceName().equals("애플") ? Platform.IOS : Platform.ANDROID;
        }
        // Falls back to an empty string, so the input dialog never gets a null discount text.
        String discountInfo = "";
        if (detailModel.getSubscriptionInfo() != null && detailModel.getSubscriptionInfo().getDisplayText(true) != null)
            discountInfo = detailModel.getSubscriptionInfo().getDisplayText(true);

        if (showNewDialog) {
            PriceInputDialog dialog = PriceInputDialog.create(
                    carrier,
                    planType,
                    phoneOS,
                    StorageUtils.isExcludedModel(detailModel.getSubTitle()) ? "버즈" : "",
                    carrier == Carrier.LG && detailModel.isRentalMode() && !detailModel.getSubscriptionName().contains("유예"),
                    detailModel.getPlanInfo() != null ? detailModel.getPlanInfo().getAddonCode() : "",
                    detailModel.getSignupType(),
                    detailModel.getServiceName(),
                    detailModel.getPlanLabel(),
                    detailModel.getPlanPrice(),
                    discountInfo);
            dialog.setOnSelected(this::applySelection);
            dialog.show(getSupportFragmentManager(), PriceInputDialog.class.getName());
        } else {
            PriceSummaryDialog.Builder builder = new PriceSummaryDialog.Builder(carrier, planType, phoneOS);
            builder.setPhoneType(detailModel.getPhoneType());
            builder.setBadge(StorageUtils.isExcludedModel(detailModel.getSubTitle()) ? "버즈" : "");
            // Short-circuits, so the subscription name is checked only for LG in rental mode; both
            // dialog paths use the same rule.
            builder.setLgAvailable(carrier == Carrier.LG && detailModel.isRentalMode() && !detailModel.getSubscriptionName().contains("유예"));
            builder.setAddonCode(detailModel.getPlanInfo() != null ? detailModel.getPlanInfo().getAddonCode() : "");
            builder.setSignupType(detailModel.getSignupType());
            builder.setServiceName(detailModel.getServiceName());
            builder.setPlanLabel(detailModel.getPlanLabel());
            builder.setPlanPrice(detailModel.getPlanPrice());
            PriceSummaryDialog dialog = builder.build();
            dialog.setOnSelected(this::applyDefaultSelection);
            dialog.show(getSupportFragmentManager(), PriceSummaryDialog.class.getName());
        }
    }

    // USIM fee description for the given payment type
    private String formatTertiaryOption(PlanCharges.PlanType planType) {
        // Any other type, null included, falls through to the plain one-time charge.
        if (planType == PlanCharges.PlanType.PRE_DEFFER) {
            return "7,700원 선납+2,750원 1회 청구";
        } else if (planType == PlanCharges.PlanType.DEFFER_DEFFER) {
            return "7,700원+2,750원 1회 청구";
        } else if (planType == PlanCharges.PlanType.EXISTING_DEFFER) {
            return "기존유심+2,750원 1회 청구";
        } else {
            return "2,750원 1회 청구";
        }
    }

    private void onCloseClicked(View view) {
        finish();
    }

    private void applyDiscountMode(DiscountMode mode) {
        detailModel.setDiscountMode(mode);

        if (mode == DiscountMode.CHOICE) {
            // The 24 default applies only when no base rate is set, so an existing non-zero rate
            // keeps its current discount base.
            if (detailModel.getBaseRate() == 0) {
                detailModel.setDiscountBase(24);
                detailModel.setNoUnlimited(false);
            }
            // Runs after the zero-rate default, so for LG with no plan type it always wins: the
            // base becomes 12 and unlimited is turned off, even if it was just set to 24.
            if (carrier == Carrier.LG && planType == null) {
                detailModel.setDiscountBase(12);
                detailModel.setNoUnlimited(true);
            }
        }

        // Called last, so the refresh sees the new mode and discount base together.
        refreshPlanState(true);
    }
}
