package app.core.monkeysphone.ui.screen.detailmobile;

import app.form.CodeInputDialog;
import app.form.ImagePopupFragment;
import app.consulting.ApiResult;
import app.consulting.BaseConnector;
import app.consulting.PlanListLoader;
import spec.ColorPicker;
import S5.I_2;
import telecom.Carrier;

import android.graphics.PorterDuff;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import sjw.core.monkeysphone.R;
import app.util.ImageHost;
import app.util.ConfirmDialog;
import app.util.ToastUtil;
import app.util.StringUtils;
import app.plan.MobilePlan;
import app.plan.CartItem;
import app.plan.DiscountDetail;
import app.plan.ItemRate;
import app.plan.ItemDetail;
import app.plan.PlanCharges;
import plan.MediaType;
import callback.AmountCallback;
import benefit.AddonItem;
import banner.BannerResult;
import banner.PlanMedia;
import subscription.SubscriptionInfo;
import image.ImageController;
import java.util.ArrayList;
import java.util.Map;

/**
 * Detail screen for a mobile plan; refreshPlanView redraws every price row from detailModel, and
 * the static access* methods let other classes reach private members of this activity.
 */
public class MobileDetailActivity extends MobileDetailBaseActivity implements ImageHost {
    private static androidx.appcompat.app.c_2 dialogContext;
    RelativeLayout bannerLayout;
    View bannerDivider;
    ImageView bannerImage;
    TextView headlineText;
    TextView subtitleText;
    LinearLayout topLayout;
    RelativeLayout contentWrapper;
    TextView detailText29;
    TextView detailText31;
    TextView detailText33;
    RelativeLayout headerLayout;
    TextView detailText34;
    TextView detailText35;
    TextView dateTextView;
    ConstraintLayout specContainer;
    TextView detailText39;
    TextView detailText41;
    ConstraintLayout detailContainer;
    TextView detailText43;
    TextView detailText45;
    TextView cardBenefitText;
    TextView cardBenefitLabel;
    TextView cardBenefitValue;
    TextView labelText;
    TextView addText;
    TextView benefitText;
    private Carrier carrier;
    TextView summaryText;
    TextView detailText62;
    private Carrier planType;
    TextView addressText;
    TextView captionText;
    TextView detailText66;
    TextView detailText68;
    TextView detailText70;
    ImageView minusButton;
    TextView detailText72;
    ImageView plusButton;
    TextView noteText;
    TextView codeText;
    SeekBar stepSeekBar;
    RelativeLayout couponLayout;
    private ColorPicker colorPicker;
    TextView hintText;
    LinearLayout bottomLayout3;
    AutoCompleteTextView searchInput;
    ImageView headerImage;
    LinearLayout optionLayout2;
    ImageView badgeImage;
    TextView statusText;
    ImageView iconImage;
    private TextView titleView;
    TextView tagText;
    TextView valueText;
    TextView extraInfoText;
    TextView descriptionText;
    TextView callLabel;
    TextView footnoteText;
    private final int layoutResId;
    private final int maxDataLimit;
    private final Map cachedResults;
    private final Map cache;
    private MobilePlan detailModel;
    private ImageController dialogHelper;

    /**
     * Rebuilds all rows from detailModel on each call, so every branch must set both the shown and
     * the hidden state of the views it touches.
     */
    private void refreshPlanView()
    {
        findViewById(R.id.limitation_container).setVisibility(View.GONE);
        searchInput.clearFocus();

        int paddingSide = getResources().getDimensionPixelSize(2131165380);
        // paddingRight is the end padding only for left-aligned rows on the alternate background
        // (zero eSIM fee, or a non-fixed add-on with condition type 0); other rows use paddingSide
        // on both ends.
        int paddingRight = getResources().getDimensionPixelSize(2131165278);

        String titleText = detailModel.getPlanName();
        if (detailModel.hasPriceSuffix()) {
            titleText = titleText + "(" + formatWon(detailModel.getMonthlyFee(false), false) + ")";
        }
        detailText29.setText(titleText);

        // A zero VAT-inclusive fee shows "0원" with an empty breakdown.
        if (detailModel.getMonthlyFee(true) == 0) {
            detailText33.setText("");
            detailText31.setText("0원");

        } else {
            int originPrice = detailModel.getMonthlyFee(false);
            // VAT is the supply price / 10 with integer truncation, e.g. 55,000 gives
            // "(55,000+5,500)" and 33,333 gives "(33,333+3,333)"; the large figure is
            // getMonthlyFee(true), not the sum of the two parts.
            int amount = originPrice / 10;
            int mFee = detailModel.getMonthlyFee(true);
            // 공급가 + 부가세(10%) 표기
            String subPenaltyText = "(" + StringUtils.withComma(originPrice + "") + "+" + StringUtils.withComma(amount + "") + ")";
            detailText33.setText(subPenaltyText);
            detailText31.setText(formatWon(mFee, false));
        }

        // Zero installment months are shown as no contract.
        detailText35.setText((detailModel.getInstallmentMonths() == 0) ? "무약정" : detailModel.getInstallmentMonths() + "개월");

        int penaltyPreview = detailModel.getInstallmentFee(false);

        // Same supply+VAT breakdown as the monthly fee, e.g. 3,000 gives "(3,000+300)".
        if (penaltyPreview > 0) {
            String subPenaltyText = "(" + StringUtils.withComma(penaltyPreview + "") + "+" + StringUtils.withComma(penaltyPreview / 10 + "") + ")";
            detailText39.setText(subPenaltyText);
            dateTextView.setText(formatWon(detailModel.getInstallmentFee(true), true));

        } else {
            detailText39.setText("");
            dateTextView.setText("0원");
        }

        // A null device price leaves these rows as they were; all four amounts zero hides them.
        if (detailModel.getDevicePrice() != null) {
            if (detailModel.getDevicePrice().getReleasePrice() == 0
                    && detailModel.getDevicePrice().getPublicSupport() == 0
                    && detailModel.getDevicePrice().getExtraSupport() == 0
                    && detailModel.getDevicePrice().getStoreSupport() == 0
            ) {
                detailText34.setVisibility(View.GONE);
                couponLayout.setVisibility(View.GONE);
                detailText35.setVisibility(View.GONE);

            } else {
                detailText34.setVisibility(View.VISIBLE);
                couponLayout.setVisibility(View.VISIBLE);
                detailText35.setVisibility(View.VISIBLE);
            }
        }

        if (detailModel.getContractMonths() == 0) {
            detailText41.setText("무약정");
        } else if (detailModel.isSplitContract()) {
            detailText41.setText("12+12개월");
        } else {
            detailText41.setText(detailModel.getContractMonths() + "개월");
        }
        ((TextView) findViewById(R.id.installment_title)).setText("선택약정");

        int result_period = detailModel.getContractDiscount(true);
        // 12+12 약정은 24개월로 계산
        int amount2 = detailModel.isSplitContract() ? result_period * 24 : detailModel.getContractMonths() * result_period;

        if (result_period > 0) {
            String days = "(" + StringUtils.withComma(detailModel.getContractDiscount(false) + "") + "+" + StringUtils.withComma((detailModel.getContractDiscount(false) / 10) + "") + ")";
            detailText45.setText(days);
            detailText43.setText(formatWon(result_period, true));
            cardBenefitText.setText("(총 -" + StringUtils.formatNumber(amount2) + "원)");
        } else {
            detailText45.setText("");
            detailText43.setText("0원");
            cardBenefitText.setText("");
        }

        ((View) detailText41.getParent()).setEnabled(detailModel.isContractSelectable());
        ((View) detailText43.getParent()).setEnabled(detailModel.isContractSelectable());
        // The first color marks a selectable contract row, the second a disabled one, matching the
        // enabled state set above.
        detailText41.setTextColor((detailModel.isContractSelectable()) ? -13421773 : -5592406);
        detailText43.setTextColor((detailModel.isContractSelectable()) ? -13421773 : -5592406);

        // Until spec data is loaded the eSIM rows and labels are left untouched.
        if (colorPicker.getSpecDataOrNull() != null) {

            if (detailModel.supportsEsim()) {
                cardBenefitLabel.setText(PlanCharges.Companion.getEsimLabel(carrier));

                if (detailModel.getEsimFee() > 0) {
                    cardBenefitValue.setText(formatWon(detailModel.getEsimFee(), false));
                    cardBenefitValue.setBackgroundResource(2131230979);
                    cardBenefitValue.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
                    cardBenefitValue.setPadding(paddingSide, 0, paddingSide, 0);

                } else {
                    cardBenefitValue.setText("");
                    cardBenefitValue.setBackgroundResource(2131231622);
                    cardBenefitValue.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                    cardBenefitValue.setPadding(paddingSide, 0, paddingRight, 0);
                }
                cardBenefitLabel.setVisibility(View.VISIBLE);
                cardBenefitValue.setVisibility(View.VISIBLE);

            } else {

                // A device without eSIM on a plan whose code contains "ESIM" gets its option
                // labels rebuilt for the DEFFER type instead of cleared.
                if (!detailModel.isEsimDevice() && detailModel.getPlanCode().toUpperCase().contains("ESIM")) {
                    PlanCharges.PlanType type = PlanCharges.PlanType.DEFFER;
                    detailModel.setTertiaryLabel(formatSecondaryOption(type));
                    detailModel.setQuaternaryLabel(formatTertiaryOption(type));
                    detailModel.setPlanDescriptionText(formatPrimaryOption(type));

                } else if (detailModel.getSimType().toUpperCase().contains("ESIM")) {
                    detailModel.setTertiaryLabel("");
                    detailModel.setQuaternaryLabel("");
                    detailModel.setPlanDescriptionText("");

                    if (detailModel.getEsimFee() > 0) {
                        ToastUtil.show(dialogContext,"eSIM 가입불가 단말기로 변경되어 '" + PlanCharges.Companion.getEsimLabel(carrier) + "','Nano+eSIM'이 초기화됩니다.");

                    } else {
                        ToastUtil.show(dialogContext,"eSIM 가입불가 단말기로 변경되어 'eSIM'이 초기화됩니다.");
                    }
                }
                cardBenefitLabel.setVisibility(View.GONE);
                cardBenefitValue.setVisibility(View.GONE);
                // The rental period is reset to 0 whenever the device lacks eSIM support,
                // whichever branch ran.
                detailModel.setRentalPeriod(0);
            }
        }

        if (detailModel.getDevicePrice() != null
                && detailModel.getAddonServices() != null
                && detailModel.getAddonServices().size() > 0
        ) {

            // setDiscount acts on a new AddonItem built from each model entry, not on the entry
            // held by the model.
            ArrayList<AddonItem> newServices = new ArrayList<>();

            for(int i = 0; i < detailModel.getAddonServices().size(); i++) {

                AddonItem service = new AddonItem((AddonItem) detailModel.getAddonServices().get(i));

                // Only services matching the current sales type, or fixed ones, are kept;
                // getAddonDiscount is indexed by position in the full model list, not in
                // newServices.
                if (service.matches(detailModel.getSalesType().toString()) || service.isFixed()) {
                    service.setDiscount(detailModel.getAddonDiscount(i, true));

                    newServices.add(service);
                }
            }

            // Each child is paired by position with newServices, so the layout must not hold more
            // children than kept services.
            for (int i = 0; i < optionLayout2.getChildCount(); i++)
            {
                AddonItem service = newServices.get(i);

                if (!service.isFixed()) {
                    if (service.getConditionType() != 0) {
                        ((TextView)optionLayout2.getChildAt(i)).setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
                        ((TextView)optionLayout2.getChildAt(i)).setBackgroundResource(2131231575);

                    } else {
                        ((TextView)optionLayout2.getChildAt(i)).setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                        ((TextView)optionLayout2.getChildAt(i)).setBackgroundResource(2131231622);
                    }
                }

                String text;

                // Age-limited discounts get a small superscript note in front of the amount.
                if (carrier == Carrier.KT && service.getName().contains("우리아이")) {
                    text = "(만 13세 도래 시까지 할인) ";
                } else if (carrier == Carrier.LG && service.getName().contains("시그니처")) {
                    text = "(만 20세 도래 시까지 할인) ";
                } else {
                    text = "";
                }

                StringBuilder original_text = new StringBuilder();

                if (text.length() > 0) {
                    original_text.append("<sup><font color=#eb4079><small><small><small>");
                    original_text.append(text);
                    original_text.append("</small></small></small></font></sup>");
                }

                // 10원 단위로 반올림
                int realPirce = Math.round(service.getDiscount(false) / 10f) * 10;
                int paddingEnd = (!service.isFixed() && service.getConditionType() == 0) ? paddingRight : paddingSide;
                ((TextView)optionLayout2.getChildAt(i)).setPadding(paddingSide, 0, paddingEnd, 0);
                ((TextView)optionLayout2.getChildAt(i)).setText((realPirce != 0) ? Html.fromHtml(original_text + formatWon(Math.max(realPirce, 0), true)) : "");
            }

        } else {
            // No device price or no add-ons removes the add-on rows entirely.
            optionLayout2.removeAllViews();
        }

        showSpecialInfo();

        labelText.setText(detailModel.getPlanLabel());
        int result_period_2 = detailModel.getPlanFee(true);
        addText.setText(formatWon(result_period_2, true));

        String labelJoh = detailModel.getDiscountName();

        // The suffix is fixed text for the matched discount names; otherwise a percent is shown as
        // is and an amount gets 10% VAT added, e.g. 10,000 shows "(11,000원)".
        if (detailModel.getDiscountValue() > 0) {
            if (labelJoh.contains("차상위") || labelJoh.contains("주거/교육")) {
                labelJoh += "(12,100원+35%, 최대 23,650원)";

            } else if (labelJoh.contains("연금")) {
                labelJoh += "(50%, 최대 12,100원)";

            } else {
                int discount;
                String unit;
                if (detailModel.getDiscountUnit() == DiscountDetail.PERCENT) {
                    discount = detailModel.getDiscountValue();
                    unit = "%";
                } else {
                    discount = detailModel.getDiscountValue() + detailModel.getDiscountValue() / 10;
                    unit = "원";
                }

                labelJoh += "(" + StringUtils.withComma(discount + "") + unit + ")";
            }
        }

        benefitText.setText(labelJoh);
        int mF = detailModel.getDiscountAmount(true);
        detailText62.setText(formatWon(mF, true));

        addressText.setText((StringUtils.isBlank(detailModel.getCardName())) ? "" : detailModel.getCardName());
        detailText66.setText(formatWon(detailModel.getOtherAmount(), true));

        int s2 = detailModel.getTotalMonthlyFee(true);
        detailText68.setText(formatWon(s2, false));

        // Bundle rows apply to the KT and LG carriers only; for others the bundle layout and the
        // code text are left as they were.
        if (carrier != Carrier.LG && carrier != Carrier.KT) {
            callLabel.setVisibility(View.GONE);
            descriptionText.setVisibility(View.GONE);

        } else {
            if (detailModel.getBundleServices() != null && detailModel.isBundleEnabled()) {

                // Set when any counted bundle's code contains the BORAM120 label; only KT shows
                // the call button for it.
                boolean actionPullKt = false;
                for(int i = 0; i < detailModel.getBundleServices().length; i++) {
                    if (detailModel.getBundleServices()[i].getCount() > 0 && detailModel.getBundleServices()[i].getDetail().getCode().contains(ItemDetail.BORAM120.getLabel(true))) {
                        actionPullKt = true;
                        break;
                    }
                }

                if (carrier == Carrier.KT && actionPullKt) {
                    callLabel.setVisibility(View.VISIBLE);
                    callLabel.getBackground().setColorFilter(-857371966, PorterDuff.Mode.SRC_IN);
                    callLabel.setOnClickListener(v -> onBoramClick(v));

                } else {
                    callLabel.setVisibility(View.GONE);
                }

                // Set when any counted bundle lacks that label.
                boolean actionPullLg = false;
                for(int i = 0; i < detailModel.getBundleServices().length; i++) {
                    if (detailModel.getBundleServices()[i].getCount() > 0 && !detailModel.getBundleServices()[i].getDetail().getCode().contains(ItemDetail.BORAM120.getLabel(true))) {
                        actionPullLg = true;
                        break;
                    }
                }

                descriptionText.setVisibility(actionPullLg ? View.VISIBLE : View.GONE);
                descriptionText.getBackground().setColorFilter(-863725610, PorterDuff.Mode.SRC_IN);

                // The label always comes from index 0, so the bundle array must have at least one
                // entry with a detail.
                descriptionText.setText(detailModel.getBundleServices()[0].getDetail().getLabel(true) + "\n" + "가입하기");
                descriptionText.setOnClickListener(v -> showJoinGuide(v));

                bottomLayout3.setVisibility(View.VISIBLE);

                StringBuilder _label = new StringBuilder();

                int itemDiscountSum_kt_add_service_item2 = 0;
                // Rows past the array length, null entries and zero-count entries are hidden; zero
                // counts still add nothing to the totals.
                for(int i = 0; i < bottomLayout3.getChildCount(); i++) {

                    if (i >= detailModel.getBundleServices().length) {
                        bottomLayout3.getChildAt(i).setVisibility(View.GONE);

                    } else {
                        ItemRate service = detailModel.getBundleServices()[i];

                        if (service == null) {
                            bottomLayout3.getChildAt(i).setVisibility(View.GONE);

                        } else {
                            bottomLayout3.getChildAt(i).setVisibility((service.getCount() == 0) ? View.GONE : View.VISIBLE);
                            int add_sub_service_month_discount = 0;
                            String subTitle = "";

                            if (service.getCount() > 0) {
                                // e.g. 24 months with a count of 2 gives "(24개월 <subtitle>, 2구좌)".
                                subTitle = "(" + service.getDetail().getMonths() + "개월 " + service.getDetail().getSubtitle();
                                if (service.getCount() > 1) {
                                    subTitle += ", " + service.getCount() + "구좌";
                                }
                                subTitle += ")";
                                add_sub_service_month_discount = service.getDetail().getMonthlyFee() * service.getCount();
                            }

                            ((TextView)bottomLayout3.getChildAt(i).findViewById(R.id._022_text)).setText(subTitle);
                            ((TextView)bottomLayout3.getChildAt(i).findViewById(R.id._022A_text)).setText(formatWon(add_sub_service_month_discount, true));
                            // Total discount is unit discount times count summed over rows, e.g.
                            // two rows of 5,000 x 1 give "(총 -10,000원)".
                            itemDiscountSum_kt_add_service_item2 += service.getDetail().getUnitDiscount() * service.getCount();

                            if (service.getCount() > 0) {
                                int _v = service.getDetail().getMonths();

                                // A month count already present in the text is skipped, so
                                // repeated lengths appear once, e.g. "24개월, 36개월".
                                if (!_label.toString().contains(String.valueOf(_v))) {
                                    if (_label.length() > 0) {
                                        _label.append(", ");
                                    }

                                    _label.append(_v);
                                    _label.append("개월");
                                }
                            }
                        }
                    }
                }

                detailText72.setText("(총 -" + StringUtils.formatNumber(itemDiscountSum_kt_add_service_item2) + "원)");
                detailText70.setText(_label.toString());

            } else {
                descriptionText.setVisibility(View.GONE);
                callLabel.setVisibility(View.GONE);
                bottomLayout3.setVisibility(View.GONE);
                detailText72.setText("");
                detailText70.setText("");
            }

            String text = detailModel.getBundleCode();
            // Codes other than the two BORAM codes have their first space turned into a line
            // break.
            String codeText = (!text.equals(ItemDetail.BORAM120.getCode())
                    && !text.equals(ItemDetail.BORAM85N.getCode())) ? detailModel.getBundleCode().replaceFirst(" ", "\n") : text;

            this.codeText.setText(codeText);
        }

        // Layout is arranged after the current pass, once the texts set above have been measured.
        scheduleRefresh();
    }

    /**
     * Bridge for suspended callers; returns whatever onSubscriptionInfoLoaded returns.
     */
    public static Object dispatchSubscriptionInfo(MobileDetailActivity activity, SubscriptionInfo info, W5.e_2 continuation) {
        return activity.onSubscriptionInfoLoaded(info, continuation);
    }

    static Map accessCachedResults(MobileDetailActivity activity) {
        return activity.cachedResults;
    }

    static void accessUpdateSelectedIndex(MobileDetailActivity activity, int index) {
        activity.updateSelectedIndex(index);
    }

    private void changeOption(String optionCode, boolean withoutModel, boolean showProgress, AmountCallback callback) {
        openDalmelinView(optionCode, true, withoutModel, showProgress, true, false, callback);
    }

    private Object onSubscriptionInfoLoaded(SubscriptionInfo info, W5.e_2 continuation) {
        // An empty item list leaves the screen unchanged.
        if (!info.getItems().isEmpty()) {
            applySubscriptionInfo(info);
            refreshPlanList();
        }
        return I_2.a;
    }

    private void onStepButtonClick(View view) {
        if (view == minusButton) {
            // SeekBar clamps progress to its range, so pressing past either end has no effect.
            stepSeekBar.setProgress(stepSeekBar.getProgress() - 1);
        } else {
            stepSeekBar.setProgress(stepSeekBar.getProgress() + 1);
        }
    }

    private void scheduleRefresh() {
        contentWrapper.post(this::arrangeLayouts);
    }

    /**
     * Shown when the current card had the promotion or the new card qualifies for it; the card
     * name decides which promotion is named.
     */
    private void showDiscountNotice(CartItem mergedDiscount) {
        boolean hasAny = hasAnyDiscount(mergedDiscount);
        boolean eligible = isDiscountEligible(mergedDiscount);

        if (hasAny || eligible) {
            boolean hyundaiFirst = (hasAny && detailModel.getPreDiscountCardName().contains("현대")) || (eligible && detailModel.getCardName().contains("현대"));

            StringBuilder discountMessage = new StringBuilder();

            discountMessage.append("변경 시 요금제는 ");
            discountMessage.append(
                    (hyundaiFirst) ? "현대카드 M Edition3" : "우리카드 카드의정석 수퍼DC2"
            );
            discountMessage.append("의\n추가할인 프로모션");

            // Losing an existing promotion wins over the eligibility message when both apply.
            if (hasAny) {
                discountMessage.append(
                        " 혜택을 받을 수 없습니다.\n카드 청구서에 기본할인액으로 반영됩니다."
                );

            } else {
                discountMessage.append("을 적용하실 수 없습니다.\n해당 카드의 기본할인액으로 적용됩니다.");
            }

            ConfirmDialog dialog = new ConfirmDialog(dialogContext);
            // Dialog width is 55% of the screen, e.g. 1080 px gives 594 px.
            dialog.setWidth((int)(StringUtils.getScreenWidth(getWindowManager()) * 0.55f));
            dialog.setMessage(discountMessage.toString());
            dialog.setOnConfirmListener(null);
            dialog.show();
        }
    }

    static Map accessCache(MobileDetailActivity activity) {
        return activity.cache;
    }

    static void accessScheduleDelayedUpdate(MobileDetailActivity activity, String action, String planType, int delayedIndex, boolean delayed) {
        activity.scheduleDelayedUpdate(action, planType, delayedIndex, delayed);
    }

    private void requestCardChange(String optionCode, boolean applyResult, boolean withoutModel, boolean showProgress, AmountCallback callback) {
        openDalmelinView(optionCode, applyResult, withoutModel, showProgress, true, false, callback);
    }

    private Object onBannerLoaded(BannerResult result, W5.e_2 continuation) {
        if (result.isVisible()) {
            showBanner(result.getMessage());
        } else {
            bannerLayout.setVisibility(View.GONE);
            // The tag keeps the hidden state alongside the visibility.
            bannerLayout.setTag(Integer.valueOf(View.GONE));
            postRefresh();
        }
        return I_2.a;
    }

    private void onSearchInputClick(View view) {
        searchInput.requestFocus();
        ((InputMethodManager) getSystemService("input_method")).showSoftInput(searchInput, 0);
    }

    private void refreshPlanList() {
        refreshViews(true, true);
    }

    private void openPlanMedia(PlanMedia media) {
        if (media.getType() == MediaType.IMAGES) {
            // An empty image list shows a toast instead of an empty popup.
            if (media.getImages().isEmpty()) {
                ToastUtil.show(getApplicationContext(), "등록된 이미지가 없습니다.");
            } else {
                new ImagePopupFragment.Builder(media.getTitle(), media.getImages()).build().n2(n0(), ImagePopupFragment.class.getName());
            }
        } else if (media.getType() == MediaType.LINK) {
            // A URL no installed app can open throws from startActivity; the exception is caught
            // and a toast is shown.
            try {
                startActivity(StringUtils.createViewIntent(media.getUrl()));
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtil.show(getApplicationContext(), "페이지를 찾을 수 없습니다.");
            }
        } else {
            media.getType();
        }
    }

    static ImageController accessDialogHelper(MobileDetailActivity activity) {
        return activity.dialogHelper;
    }

    static void accessSetSelectedPlan(MobileDetailActivity activity, CartItem discount) {
        activity.setSelectedPlan(discount);
    }

    /**
     * A blank option code skips the network call and applies a null option directly.
     */
    private void openDalmelinView(String optionCode, boolean applyResult, boolean withoutModel, boolean showProgress, boolean closeOnFinish, boolean silent, AmountCallback callback) {
        if (StringUtils.isBlank(optionCode)) {
            applyPriceOption(null, callback, applyResult);
        } else {
            // The query runs without a model when asked to or when the model code is blank.
            BaseConnector connection = new DalmelinConnector(this, dialogContext, PlanListLoader.ListMode.DALMELIN_VIEW, withoutModel || StringUtils.isBlank(detailModel.getModelCode()), showProgress, applyResult, silent, closeOnFinish, callback);
            // 단말 모델 기준 조회일 때만 통신사/모델 정보를 함께 보냄
            if (!withoutModel) {
                connection.putParam("tk_idx", Carrier.getCarrierKey(carrier, planType));
                connection.putParam("md_model", detailModel.getModelCode());
            }
            connection.putParam("p_idx", optionCode);
            connection.setRefreshing(true, true);
        }
    }

    /**
     * Unless useGivenHeight is set, the default dimension is used when spec info is blank or the
     * measured spec view height is 0.
     */
    private void updateSpecHeight(int height, boolean useGivenHeight) {
        if (!useGivenHeight) {
            if (StringUtils.isBlank(detailModel.getSpecInfo())) {
                height = getResources().getDimensionPixelSize(2131166151);
            } else if (colorPicker.getSpecViewHeight() == 0) {
                height = getResources().getDimensionPixelSize(2131166151);
            } else {
                height = colorPicker.getSpecViewHeight();
            }
        }
        specContainer.getLayoutParams().height = height;
    }

    /**
     * Shows the saved toast before closing the dialog.
     */
    private void onSaved(CodeInputDialog dialog, int position, ApiResult result) {
        ToastUtil.show(getActivityContext(), "저장되었습니다.");
        dialog.Y1();
    }

    private void reloadViews(boolean reloadProvider) {
        refreshViews(reloadProvider, true);
    }
}
