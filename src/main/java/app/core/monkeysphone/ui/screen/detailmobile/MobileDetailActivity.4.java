package app.core.monkeysphone.ui.screen.detailmobile;

import benefit.AddonItem;
import android.content.DialogInterface;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.widget.TextViewCompat;
import detail.DetailPresenter;
import app.form.MobilePromotionDialog;
import dialog.NumberInputDialog;
import java.util.ArrayList;
import app.plan.DiscountDetail;
import app.plan.MobilePlan;
import app.plan.NetworkType;
import plan.PaymentType;
import app.plan.PlanType;
import product.ChangeType;
import product.ProductInfo;
import sjw.core.monkeysphone.R;
import telecom.Carrier;
import usage.UsageCounter;
import app.util.BaseClickListener;
import app.util.ConfirmDialog;
import app.util.ImageHost;
import app.util.StringUtils;
import app.util.ToastUtil;

public class MobileDetailActivity  extends BaseDetailActivity implements ImageHost {
    int changeThresholdE;
    int addonPlan;
    int changeThresholdC;
    private final int layoutResId;
    TextView priceLabel;
    View divider;
    TextView labelText;
    TextView codeText;
    SeekBar seekBar;
    RelativeLayout cardLayout;
    TextView detailText23;
    RelativeLayout bottomLayout;
    LinearLayout colorLayout;
    ImageView arrowIcon;
    RelativeLayout contentLayout;
    LinearLayout optionLayout2;
    int selectedIndex;
    EditText phoneInput;
    EditText memoInput;
    TextView statusText;
    TextView amountText;
    TextView amountText2;
    TextView amountText4;
    TextView amountText5;
    TextView chargeText;
    ImageView infoIcon;
    ImageView closeIcon;
    TextView titleText;
    private static AppCompatActivity hostActivity;
    private TextView warningText;
    private PlanDetailViewModel presenter;
    private Carrier carrier;
    private DetailPresenter bannerHandler;
    boolean excludeDiscount;
    private MobilePlan detailModel;

    private void selectProduct(final boolean replaceUsage, final UsageCounter usage) {
        // Both guards only show a toast and leave the model untouched. Nothing is refreshed until
        // a device and a plan subtitle are both present.
        if (hasBlockingSelection()) {
            ToastUtil.show(hostActivity, "단말기를 선택해주세요!");
        } else if (StringUtils.isEmpty(this.detailModel.getPlanSubtitle())) {
            ToastUtil.show(hostActivity, "요금제를 선택해주세요!");
        } else {
            // In replace mode the amount is read from the incoming usage before it is stored, then
            // copied into the card option. A null usage stores null and resets the card amount to
            // 0.
            if (replaceUsage) {
                int old = 0;
                if (usage != null) {
                    old = usage.getAmount();
                }
                detailModel.setDataUsage(usage);
                detailModel.getCardOption().setAmount(old);
                refreshPricing();
            } else {
                if (usage != null && carrier == Carrier.KT && !StringUtils.isEmpty(detailModel.getCardCode()) && !StringUtils.isEmpty(usage.getCardCode())) {
                    // Works on a copy with usage cleared and payment type NONE. This gives a
                    // baseline total for the warning without altering detailModel.
                    MobilePlan bforeDb = new MobilePlan(detailModel);
                    bforeDb.setDataUsage(new UsageCounter());
                    bforeDb.setPaymentType(PaymentType.NONE);
                    // Defaults to 24 months when no positive subscription length is set.
                    int monthCount = 24;
                    if (detailModel.getSubscriptionDays() > 0) {
                        monthCount = detailModel.getSubscriptionDays();
                    }
                    // Warn only when the card requirement is not "미필수" and either of two things
                    // holds. One is that the total is below the monthly remain times months, for
                    // example 10000 × 24 = 240000. The other is that a data limit is set with no
                    // subscription days.
                    if (!detailModel.getCardOption().getRequirement().equals("미필수") && (detailModel.buildPriceCalculator().getTotal() < detailModel.getDataRemain() * monthCount || (detailModel.getDataLimit() > 0 && detailModel.getSubscriptionDays() == 0))) {
                        // Baseline total minus that threshold. For example, 300000 − 240000 =
                        // 60000 is the amount suggested in the sub-message.
                        int diff = bforeDb.buildPriceCalculator().getTotal() - detailModel.getDataRemain() * monthCount;
                        ConfirmDialog dialog = new ConfirmDialog(hostActivity);
                        dialog.setWidth((int) (StringUtils.getScreenWidth(getWindowManager()) * 0.7F));

                        SpannableString spannableString = new SpannableString("※ 주의 ※\n현재 더블할인(슈퍼할부 카드 + 청구할인 카드)으로 진행 중입니다.\n더블할인으로 진행 시 월 할부금이 월 할인액보다 낮을 경우\n월 할부금까지만 할인제공됩니다.");
                        // Characters 0 to 6 are exactly "※ 주의 ※", so only the heading is red.
                        spannableString.setSpan(new ForegroundColorSpan(ResourcesCompat.getColor(getResources(), R.color.colorRed, null)), 0, 6, 0);
                        // Greys everything from the first "더블할인으로" to the end. That phrase must
                        // stay in the text or indexOf returns -1.
                        spannableString.setSpan(new ForegroundColorSpan(ResourcesCompat.getColor(getResources(), R.color.colorGrey3, null)), spannableString.toString().indexOf("더블할인으로"), spannableString.length(), 0);

                        dialog.setMessage(spannableString);

                        // A positive diff with a set subscription length gives the "lower the
                        // amount" advice. Otherwise the threshold text is used with the month
                        // count.
                        SpannableString sub = new SpannableString(
                                diff > 0 && detailModel.getSubscriptionDays() > 0
                                        ? "적용 된 슈퍼할부 결제금액(" + formatWon(detailModel.getDataLimit(), false)+ ")으로 더블할인을 진행하는 경우\n월 "+ formatWon(detailModel.getDataRemain(), false) + " 할인보다 할인액이 적을 수 있습니다.\n더블할인으로 진행하시는 경우\n{슈퍼할부 결제금액을 "+ formatWon(diff, false) + " 이하로 변경}하는 것을 권장합니다."
                                        : "더블할인으로 진행 시\n{잔여 할부원금이 "+ formatWon(detailModel.getDataRemain() * monthCount, false) + " 미만(" + monthCount + "개월 기준)}인 경우\n월 "+ formatWon(detailModel.getDataRemain(), false) + " 할인보다 할인액이 적거나 없을 수 있습니다."
                        );
                        dialog.setSubMessage(sub);
                        dialog.setNote(null);
                        dialog.show();
                    }
                }
                detailModel.setVoiceUsage(usage);
                if (getCurrentDetail() != null)
                    showDiscountNotice(getCurrentDetail());
            }
            // Runs after either branch, but not when a guard above has failed.
            refreshPlanList();
        }
    }

    private void showUsageFee(MobilePlan product, final TextView view) {
        // The fee line appears only for rental mode with at least one subscription item and a
        // positive fee. Otherwise the view is hidden.
        if (product != null && product.isRentalMode()
                && product.getSubscriptionInfo() != null
                && product.getSubscriptionInfo().getItems() != null
                && product.getSubscriptionInfo().getItems().length > 0
                && product.getSubscriptionInfo().getFee() > 0) {
            view.setVisibility(View.VISIBLE);
            // Falls back to the carrier name when the subscription has no name.
            view.setText("※ " + (StringUtils.isEmpty(product.getSubscriptionInfo().getName())
                    ? ProductInfo.getCarrierName(carrier)
                    : product.getSubscriptionInfo().getName()) + " 이용료 " + StringUtils.formatNumber(product.getSubscriptionInfo().getFee()) + "원 포함");
        } else {
            view.setVisibility(View.GONE);
        }
    }

    private View createOptionView(final AddonItem addon, boolean hasTopSpacing, final int index) {
        AppCompatTextView view = new AppCompatTextView(hostActivity);
        boolean isPrice = addon.isPriceInput();
        // Price entries are right-aligned and show "0원". Other entries are left-aligned and show
        // "미적용".
        view.setGravity(isPrice ? Gravity.END | Gravity.CENTER_VERTICAL : Gravity.START | Gravity.CENTER_VERTICAL);
        int padding = getResources().getDimensionPixelSize(R.dimen.measure_10dp);
        view.setTextAppearance(hostActivity, isPrice ? R.style.textGrey3_10r : R.style.textGrey3_10);
        view.setHint(isPrice ? "0원" : "미적용");
        view.setPadding(padding, 0, isPrice ? padding : getResources().getDimensionPixelSize(R.dimen.measure_6dp), 0);
        view.setMaxLines(1);
        // Truncating at the start keeps the end of a long value visible.
        view.setEllipsize(TextUtils.TruncateAt.START);
        view.setBackgroundResource(isPrice ? R.drawable.grey4_4r : R.drawable.grey_box);
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(view, getResources().getDimensionPixelSize(R.dimen.measure_93dp), getResources().getDimensionPixelSize(R.dimen.measure_7dp), 1, 0);
        // -1 is MATCH_PARENT width, with a fixed 18dp height.
        LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(-1, getResources().getDimensionPixelSize(R.dimen.measure_18dp));
        if (hasTopSpacing) {
            p.setMargins(0, getResources().getDimensionPixelSize(R.dimen.measure_6_5dp), 0, 0);
        }
        view.setLayoutParams(p);
        view.setOnClickListener(new BaseClickListener() {
            @Override
            public void onSingleClick(View v) {
                MobileDetailActivity activity = MobileDetailActivity.this;
                // Blocks any option change for Hello plans on the KT network that carry a "유무선"
                // discount, except on 3G phones.
                if (MobileDetailActivity.getCarrier(activity) == Carrier.Hello
                        && MobileDetailActivity.getSecondaryCarrier(activity) == Carrier.KT
                        && MobileDetailActivity.getCurrentPlan(activity).getMainDiscountText() != null
                        && MobileDetailActivity.getCurrentPlan(activity).getMainDiscountText().contains("유무선")
                        && MobileDetailActivity.getCurrentPlan(activity).getPhoneType() != NetworkType.PHONE3G) {
                    ToastUtil.show(MobileDetailActivity.getHostActivity(), "유무선결합과 중복 할인이 불가능합니다.");
                    return;
                }
                // For LG, the 현역병사 option cannot be combined with either welfare category. The
                // message names 차상위계층 when the category contains it.
                if (MobileDetailActivity.getCarrier(activity) == Carrier.LG && addon.getName().contains("현역병사")) {
                    if (MobileDetailActivity.getCurrentPlan(activity).getPlanCategory() != null &&
                            (MobileDetailActivity.getCurrentPlan(activity).getPlanCategory().contains("기초생활수급자") || MobileDetailActivity.getCurrentPlan(activity).getPlanCategory().contains("차상위계층"))) {
                        String category = "기초생활수급자";
                        if (MobileDetailActivity.getCurrentPlan(activity).getPlanCategory().contains("차상위계층"))
                            category = "차상위계층";
                        ToastUtil.show(MobileDetailActivity.getHostActivity(), "현역병사 요금할인과 " + category + " 복지할인은 중복 할인이 불가능합니다.");
                        return;
                    }
                }
                if (addon.isPriceInput()) {
                    NumberInputDialog.Builder builder = new NumberInputDialog.Builder();
                    builder.setUnit("원");
                    builder.setInfoMessage("부가세 미포함 금액을 입력해주세요.");
                    NumberInputDialog dialog = builder.build();
                    // The entered value goes into the current plan's benefit at the same index. It
                    // is typed as PRICE before being mirrored into the detail model.
                    dialog.setListener((value) -> {
                        ((AddonItem) MobileDetailActivity.getCurrentPlan(activity).getBenefits().get(index)).setAmount(value);
                        ((AddonItem) MobileDetailActivity.getCurrentPlan(activity).getBenefits().get(index)).setType(DiscountDetail.PRICE.toString());

                        if (!MobileDetailActivity.isDataIncomplete(activity) && MobileDetailActivity.getDetailModelOf(activity).getBenefits() != null) {
                            for (AddonItem b2 : (ArrayList<AddonItem>) MobileDetailActivity.getDetailModelOf(activity).getBenefits()) {
                                // Benefits are matched across the two lists by id, not by
                                // position. A positive amount opens the detail dialog. Zero clears
                                // the match and reapplies the plan.
                                if (((AddonItem) MobileDetailActivity.getCurrentPlan(activity).getBenefits().get(index)).getId().equals(b2.getId())) {
                                    if (value > 0) {
                                        MobileDetailActivity.showDetailDialogFor(activity, index, MobileDetailActivity.getDetailModelOf(activity).getBenefits(), false);
                                    } else {
                                        b2.setAmount(0);
                                        MobileDetailActivity.applyPlan(activity, MobileDetailActivity.getPlanOf(activity));
                                    }
                                }
                            }
                        }
                        // Options and totals are refreshed after every entry, whether or not a
                        // match was found.
                        MobileDetailActivity.refreshOptions(activity);
                        MobileDetailActivity.refreshTotals(activity, true, false);
                    });
                    dialog.show(activity.getSupportFragmentManager(), NumberInputDialog.class.getName());
                } else {
                    MobilePromotionDialog dialog = MobilePromotionDialog.Companion.newInstance(addon, MobileDetailActivity.getCurrentPlan(activity).calculateNetPrice(index, true), false);
                    dialog.setSelectedAmount(addon.getSelectedAmount());
                    dialog.setOnApplyListener((amount, type) -> {
                        ((AddonItem) MobileDetailActivity.getCurrentPlan(activity).getBenefits().get(index)).setAmount(amount);
                        ((AddonItem) MobileDetailActivity.getCurrentPlan(activity).getBenefits().get(index)).setType(type);

                        // Mirrors the chosen promotion into the detail model's benefit with the
                        // same id, according to its apply type.
                        if (!MobileDetailActivity.isDataIncomplete(activity) && MobileDetailActivity.getDetailModelOf(activity).getBenefits() != null) {
                            boolean matched = false;
                            for (int i = 0; i < MobileDetailActivity.getDetailModelOf(activity).getBenefits().size(); i++) {
                                AddonItem b2 = (AddonItem) MobileDetailActivity.getDetailModelOf(activity).getBenefits().get(i);
                                if (((AddonItem) MobileDetailActivity.getCurrentPlan(activity).getBenefits().get(index)).getId().equals(b2.getId())) {
                                    // Non-applicable matches are skipped but still count as
                                    // matched, so they get no toast.
                                    if(b2.isApplicableTo(MobileDetailActivity.getCurrentPlan(activity).getPlanCode().toString())) {
                                        switch (b2.getApplyType()) {
                                            case ALWAYS:
                                                if (amount > 0) {
                                                    MobileDetailActivity.showAddonDetailFor(activity, i, b2, false);
                                                } else if (b2.getSelectedAmount() > 0) {
                                                    ConfirmDialog confirmDialog = new ConfirmDialog(MobileDetailActivity.getHostActivity());
                                                    // pick the object particle by whether the last syllable has a final consonant
                                                    String wordEnd = (b2.getName().charAt(b2.getName().length() - 1) - 44032) % 28 > 0 ? "을" : "를";
                                                    confirmDialog.setMessage("변경시 요금제에도 \"" + b2.getName() + "\"" + wordEnd + " 해제하시겠습니까?");
                                                    confirmDialog.setPositiveButton("예", view1 -> {
                                                        b2.setAmount(0);
                                                        MobileDetailActivity.applyPlan(activity, MobileDetailActivity.getPlanOf(activity));
                                                    });
                                                    confirmDialog.setNegativeButton("아니요", (view1) -> {
                                                    });
                                                    confirmDialog.setCanceledOnTouchOutside(false);
                                                    confirmDialog.show();
                                                }
                                                break;
                                            // CONDITIONAL benefits are cleared without
                                            // confirmation when the amount is zero.
                                            case CONDITIONAL:
                                                if (amount > 0) {
                                                    MobileDetailActivity.showAddonDetailFor(activity, i, b2, false);
                                                } else {
                                                    b2.setAmount(0);
                                                    MobileDetailActivity.applyPlan(activity, MobileDetailActivity.getPlanOf(activity));
                                                }
                                                break;
                                            default:
                                                if (amount > 0) {
                                                    ToastUtil.show(MobileDetailActivity.getHostActivity(), "변경 시 요금제에는 프로모션 할인이 적용되지 않습니다.");
                                                }
                                                break;
                                        }
                                    }
                                    matched = true;
                                }
                            }
                            // When the benefit is absent from the detail model, a positive amount
                            // only warns that the promotion will not carry over.
                            if (!matched) {
                                if (amount > 0) {
                                    ToastUtil.show(MobileDetailActivity.getHostActivity() , "변경 시 요금제에는 프로모션 할인이 적용되지 않습니다.");
                                }
                            }
                        }
                        MobileDetailActivity.refreshOptions(activity);
                        MobileDetailActivity.refreshTotals(activity, true, false);
                    });
                    dialog.show(activity.getSupportFragmentManager(), addon.getName());
                }
            }
        });
        return view;
    }

    private void showDialogConfirmed(final boolean needDetail, final ArrayList optional, final int index, final DialogInterface dialog) {
        bindDetail(getCurrentDetail());
        updateNoticeSection();
        // Chains to the next option dialog while another entry exists after index.
        if (needDetail && optional.size() > index + 1 ) {
            showColorDialog(index + 1, optional);
        }
    }

    static boolean checkProduct(MobileDetailActivity activity, UsageCounter counter) {
        return activity.isAllowedEquipment(counter);
    }

    private boolean checkPaymentLimit() {
        // Set when a point amount is present and passed to checkLimit as is.
        boolean noPoint = false;
        if (detailModel.getPointAmountValue() > 0) {
            noPoint = true;
        }
        int payBased = detailModel.getMonthlyPriceValue(true, false);
        int discountAmount = 0;
        if (presenter.getDalmelin() != null) {
            discountAmount = presenter.getDalmelin().getDiscountAmount(true);
        }
        if (detailModel.isPublicPlan()) {
            // If either value equals 18, the charge shows "확인불가" and 18 is passed on as the base.
            if (payBased != 18 && discountAmount != 18) {
                // excludeDiscount keeps the full monthly price without subtracting the discount.
                payBased = payBased - (excludeDiscount ? 0 : discountAmount);
                // Negative bases are clamped to 0, except for these three plan types, for Telink,
                // Hello and MMobile, and for UMobi when net plan payment is below 44000. In those
                // cases the sign is kept.
                if (detailModel.getPlanType() != PlanType.SK_PREMIUM_PASS_NONE && detailModel.getPlanType() != PlanType.KT_BASIC_COURSE && detailModel.getPlanType() != PlanType.LG_BASIC_PLAN) {
                    if (carrier != Carrier.Telink &&
                            carrier != Carrier.Hello &&
                            carrier != Carrier.MMobile &&
                            !(carrier == Carrier.UMobi && detailModel.getPlanPayment(true) - detailModel.calculateDiscountPenalty(true) < 44000) &&
                            payBased < 0) {
                        payBased = 0;
                    }
                }
                // The label shows the magnitude even when the base stays negative.
                chargeText.setText(formatWon(Math.abs(payBased), false));
            } else {
                chargeText.setText("확인불가");
                payBased = 18;
            }
        } else {
            // Non-public plans are checked against a base of 0.
            payBased = 0;
        }
        boolean flag = presenter.getDalmelin().checkLimit(detailModel.getPlanPayment(true) - detailModel.calculateDiscountPenalty(true),
                payBased, noPoint, getCalendar(), detailModel.getConfig()) && !presenter.getDalmelin().isExempt();
        // Returns true when the limit check fails or the plan is exempt.
        return !flag;
    }

    /**
     * Returns false only for the LG welfare and military conflict. The guard toasts still return
     * true.
     */
    private boolean applyOptionChoice(String category, DiscountDetail priceMode, int amount) {
        if (hasBlockingSelection()) {
            ToastUtil.show(hostActivity, "단말기를 선택해주세요!");
        } else if (StringUtils.isEmpty(detailModel.getPlanSubtitle())) {
            ToastUtil.show(hostActivity, "요금제를 선택해주세요!");
        } else {
            if (carrier == Carrier.LG && category != null && (category.contains("기초생활수급자") || category.contains("차상위계층"))) {
                if (hasMilitaryService()) {
                    String category2 = "기초생활수급자";
                    if (category.contains("차상위계층"))
                        category2 = "차상위계층";
                    ToastUtil.show(hostActivity, "현역병사 요금할인과 " + category2 + " 복지할인은 중복 할인이 불가능합니다.");
                    return false;
                }
            }
            // A null category resets the selection to PRICE mode with a 0 rate.
            if (category == null) {
                detailModel.setPlanCategory("");
                detailModel.setPriceMode(DiscountDetail.PRICE);
                detailModel.setDiscountRate(0);
            } else {
                detailModel.setPlanCategory(category);
                detailModel.setPriceMode(priceMode);
                detailModel.setDiscountRate(amount);
            }
            refreshPlanList();
        }
        return true;
    }

    private void showPriceInputDialog(final AddonItem addon, final boolean needDetail, final ArrayList tiers, final int index, View view) {
        NumberInputDialog.Builder builder = new NumberInputDialog.Builder();
        builder.setUnit("원");
        builder.setInfoMessage("부가세 미포함 금액을 입력해주세요.");
        NumberInputDialog dialog = builder.build();
        // The value is written straight into the addon, and the chain continues only on dismiss.
        // Not cancelable, so the chain cannot be skipped by a back press.
        dialog.setListener(addon::setAmount);
        dialog.setCancelable(false);
        dialog.setDismissCallback(dialog1 -> showDialogConfirmed(needDetail, tiers, index, dialog1));
        dialog.show(getSupportFragmentManager(), NumberInputDialog.class.getName());
    }

    private void updateFeeLabels(MobilePlan product, final ConstraintLayout container) {
        // Resell and postpone rentals show first-section billing labels. Everything else shows the
        // VAT note.
        if (product != null && product.isRentalMode()
                && (product.getSubscriptionType() == ChangeType.TYPE_RESELL || product.getSubscriptionType() == ChangeType.TYPE_POSTPONE)) {
            container.findViewById(R.id.title7).setVisibility(View.VISIBLE);
            ((TextView) container.findViewById(R.id.usageFeeLabel)).setText("1구간 청구요금");
            container.findViewById(R.id.checkDescText).setVisibility(View.VISIBLE);
            container.findViewById(R.id.checkDescTextSub2).setVisibility(View.VISIBLE);
        } else {
            container.findViewById(R.id.title7).setVisibility(View.GONE);
            ((TextView) container.findViewById(R.id.usageFeeLabel)).setText("(VAT 포함)");
            container.findViewById(R.id.checkDescText).setVisibility(View.GONE);
            container.findViewById(R.id.checkDescTextSub2).setVisibility(View.GONE);
        }
    }

    public static void onDataLimitSelected(final MobileDetailActivity activity, final Integer dataLimitAmount) {
        activity.applyDataLimit(dataLimitAmount);
    }

    static boolean checkMilitaryService(final MobileDetailActivity activity) {
        return activity.hasMilitaryService();
    }
}
