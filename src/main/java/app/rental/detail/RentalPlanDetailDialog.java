/*
 * Dialog that shows a rental plan's monthly price, its number of months and an HTML description.
 * For each optional price it adds a row of three chips: the discount, the discounted monthly price
 * and the total payment over all months. Companion.newInstance stores the inputs under
 * TAG-prefixed keys, and readArguments copies them into fields, so it must run before
 * onViewCreated renders them. Each payment chip is added in a posted callback once its price chip
 * has a measured height. The dialog's height is three quarters of the screen height.
 */
package app.rental.detail;

import app.text.HtmlTextUtils;

import kotlin.TuplesKt;

import app.base.BaseDialogFragment;

import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.SpannableStringBuilder;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.os.BundleKt;

import java.util.Arrays;
import java.util.Objects;

import app.util.StringUtils;
import app.util.CustomSpan;

import app.plan.DiscountDetail;
import app.plan.OptionalPrice;

import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlin.text.StringsKt;

import app.databinding.DialogRentalDalmelinDetailBinding;

public final class RentalPlanDetailDialog extends BaseDialogFragment {
    public static final Companion Companion = new Companion(null);
    public static final int $stable = 8;
    /**
     * TAG is the Companion's class name, which prefixes every argument key below.
     */
    private static final String TAG = Companion.getClass().getName();
    private static final String KEY_PLAIN = TAG + "_KEY_RENTAL_PLAN_DETAIL_PLAIN";
    private static final String KEY_BASIC_PRICE = TAG + "_KEY_RENTAL_PLAN_DETAIL_BASIC_PRICE";
    private static final String KEY_MONTH = TAG + "_KEY_RENTAL_PLAN_DETAIL_MONTH";
    private static final String KEY_OPTIONAL_PRICE_ARR = TAG + "_KEY_RENTAL_PLAN_DETAIL_OPTIONAL_PRICE_ARR";

    private String plainText;
    private int basicPrice;
    private int month;
    /**
     * An empty default means the chip loop runs zero times if no array was read.
     */
    private OptionalPrice[] optionalPriceArr = new OptionalPrice[0];

    public RentalPlanDetailDialog() {
        super(RentalDalmelinBindingInflater.INSTANCE);
    }

    /**
     * Auto-sizing lets the text shrink in 1 px steps to 60% of the base size and still fit two
     * lines. For example, a 40 px base size allows shrinking down to 24 px.
     */
    private final TextView createPriceView(String label, int textColor, ConstraintLayout.LayoutParams layoutParams) {
        AppCompatTextView appCompatTextView = new AppCompatTextView(requireContext());

        int padding = appCompatTextView.getResources().getDimensionPixelSize(2131165381);
        int textSize = appCompatTextView.getResources().getDimensionPixelSize(2131165389);

        appCompatTextView.setTextColor(textColor);
        appCompatTextView.setBackgroundResource(2131100700);
        appCompatTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        androidx.core.widget.TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(appCompatTextView, (int) (textSize * 0.6), textSize, 1, 0);
        appCompatTextView.setId(View.generateViewId());
        appCompatTextView.setText(HtmlTextUtils.fromHtml(label));
        appCompatTextView.setTypeface(Typeface.DEFAULT_BOLD);
        appCompatTextView.setGravity(Gravity.CENTER);
        appCompatTextView.setMaxLines(2);
        appCompatTextView.setPadding(padding, padding, padding, padding);
        appCompatTextView.setLayoutParams(layoutParams);

        return appCompatTextView;
    }

    /**
     * A width of 0 stretches the chip between the anchor header's start and end. A height of 0
     * ties the top to topId's top and the bottom to bottomId's bottom, so the chip copies that
     * view's height. A non-zero height places the chip below topId, and a bias of 0 keeps it at
     * the top when its bottom is tied to the parent through id 0.
     */
    private final ConstraintLayout.LayoutParams createLayoutParams(int height, int anchorId, int topId, int bottomId, int topMargin) {
        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(0, height);

        layoutParams.startToStart = anchorId;
        layoutParams.endToEnd = anchorId;

        if (height == 0) {
            layoutParams.topToTop = topId;
        } else {
            layoutParams.topToBottom = topId;

            layoutParams.verticalBias = 0.0F;
        }

        layoutParams.bottomToBottom = bottomId;
        layoutParams.topMargin = topMargin;

        return layoutParams;
    }

    private final String buildLabel(final OptionalPrice optionalPrice, final String type) {
        switch (type) {
            case "PRICE":
                int price;

                // The percent discount is truncated to int: basicPrice 30000 with discount 10
                // gives 30000 - 3000 = 27000, while a flat discount of 5000 gives 25000.
                if (optionalPrice.getType() == DiscountDetail.PERCENT) {
                    price = (int) (basicPrice - (basicPrice * (optionalPrice.getDiscount() / 100.0f)));
                } else {
                    price = basicPrice - optionalPrice.getDiscount();
                }

                return StringUtils.formatNumber(price) + " 원";

            case "DISCOUNT":
                String unit;

                if (optionalPrice.getType() == DiscountDetail.PERCENT) {
                    unit = "%";
                } else {
                    unit = "원";
                }

                String optionName = optionalPrice.getOptionName();

                Objects.requireNonNull(optionName);

                // Every occurrence of the term gets a closing tag before it, and one opening span
                // is put in front, so only the text before the first occurrence is colored.
                if (StringsKt.contains(optionName, "요금제", false)) {
                    final String rawName = optionalPrice.getOptionName();

                    optionName = "<span style=\"color:#3D5EC9\">" + StringsKt.replace(rawName, "요금제", "</span>요금제", false);
                }

                final String discountStr = StringUtils.formatNumber(optionalPrice.getDiscount());

                // The amount and the option name go on two lines, which matches the two-line limit
                // of the chips.
                return discountStr + unit + "<br/><small>(" + optionName + ")</small>";

            case "PAYMENT":
                // The price label is built, parsed back to a number and multiplied by the months:
                // 27000 for 24 months gives 648000.
                final String priceStr = buildLabel(optionalPrice, "PRICE");

                final int payment = StringUtils.parseNumber(priceStr) * month;

                return StringUtils.formatNumber(payment) + " 원";
        }

        // Any other type string yields an empty label.
        return "";
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        final DialogRentalDalmelinDetailBinding binding = (DialogRentalDalmelinDetailBinding) getBinding();

        super.onViewCreated(view, savedInstanceState);

        binding.basicPriceText.setText("월 " + StringUtils.formatNumber(basicPrice) + "원");
        binding.monthText.setText(month + "개월");

        final SpannableStringBuilder builder = new SpannableStringBuilder(plainText == null ? null : HtmlTextUtils.fromHtml(plainText));
        // The custom span covers the whole converted description.
        builder.setSpan(new CustomSpan(null, 1, null), 0, builder.length(), 0);
        binding.plainTextView.setText(builder);

        for (int i = 0; i < optionalPriceArr.length; i++) {
            final OptionalPrice optionalPrice = optionalPriceArr[i];

            final int topMargin;

            // Margins are in pixels: the first row sits 2 px below its anchor, and later rows 1 px
            // below.
            if (i == 0) {
                topMargin = 2;
            } else {
                topMargin = 1;
            }

            // Each pass appends a discount chip and then a price chip, so from the second row on,
            // the child second from the end is the previous row's discount chip.
            final int previousChipId = binding.priceContainer.getChildAt(binding.priceContainer.getChildCount() - 2).getId();

            // The discount chip has a fixed dimension height and sits in the discount header's
            // column below the previous row.
            final ConstraintLayout.LayoutParams discountChipLayoutParams =
                    createLayoutParams(getResources().getDimensionPixelSize(2131165289), binding.discountHeader.getId(), previousChipId, 0, topMargin);

            final TextView discountChip =
                    createPriceView(buildLabel(optionalPrice, "DISCOUNT"), ContextCompat.getColor(requireContext(), 2131099772), discountChipLayoutParams);

            // The price chip sits in the price header's column, with its top and bottom tied to
            // the discount chip so both chips share a height.
            final ConstraintLayout.LayoutParams priceChipLayoutParams =
                    createLayoutParams(0, binding.priceHeader.getId(), discountChip.getId(), discountChip.getId(), 0);

            final TextView priceChip =
                    createPriceView(buildLabel(optionalPrice, "PRICE"), ContextCompat.getColor(requireContext(), 2131100632), priceChipLayoutParams);

            binding.priceContainer.addView(discountChip);
            binding.priceContainer.addView(priceChip);

            // The lambda needs an effectively final copy of the loop index.
            final int index = i;

            // 가격 칸의 높이가 정해진 뒤 같은 높이로 결제 금액 칸을 추가
            priceChip.post(() -> {
                        int topId;

                        // Posted runnables run in the order they were posted, so for later rows
                        // the last payment child is the previous row's payment chip.
                        if (index == 0) {
                            topId = binding.paymentHeader.getId();
                        } else {
                            topId = binding.paymentContainer.getChildAt(binding.paymentContainer.getChildCount() - 1).getId();
                        }

                        final ConstraintLayout.LayoutParams paymentChipLayoutParams =
                                createLayoutParams(priceChip.getHeight(), binding.paymentHeader.getId(), topId, 0, topMargin);

                        final TextView paymentChip =
                                createPriceView(buildLabel(optionalPrice, "PAYMENT"), ContextCompat.getColor(requireContext(), 2131099772), paymentChipLayoutParams);

                        binding.paymentContainer.addView(paymentChip);
                    }
            );
        }

        // Closing only dismisses the dialog; nothing is passed back.
        binding.closeButton.setOnClickListener(v -> dismiss());
    }

    @Override
    protected int getDialogHeight() {
        // A 2400 px screen gives 1800 px; a missing dialog or window throws instead.
        return (int) (StringUtils.getScreenHeight(Objects.requireNonNull(Objects.requireNonNull(getDialog()).getWindow()).getWindowManager()) * 0.75f);
    }

    @Override
    public void readArguments() {
        final Bundle args = requireArguments();
        plainText = args.getString(KEY_PLAIN);
        basicPrice = args.getInt(KEY_BASIC_PRICE);
        month = args.getInt(KEY_MONTH);

        // API 33 and above use the typed overload, and older versions use the untyped call.
        final Parcelable[] optionalPriceArr = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ?
                (Parcelable[]) args.getParcelableArray(KEY_OPTIONAL_PRICE_ARR, OptionalPrice.class) :
                args.getParcelableArray(KEY_OPTIONAL_PRICE_ARR));

        // The bundle returns a Parcelable[], so the elements are copied into an OptionalPrice[]; a
        // missing key gives an empty array.
        this.optionalPriceArr = optionalPriceArr == null ? new OptionalPrice[0]
                : Arrays.copyOf(optionalPriceArr, optionalPriceArr.length, OptionalPrice[].class);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final String getKeyPlain() {
            return KEY_PLAIN;
        }

        public final String getKeyBasicPrice() {
            return KEY_BASIC_PRICE;
        }

        public final String getKeyMonth() {
            return KEY_MONTH;
        }

        public final String getKeyOptionalPriceArr() {
            return KEY_OPTIONAL_PRICE_ARR;
        }

        /**
         * The arguments are stored under the same keys that readArguments reads back.
         */
        public final RentalPlanDetailDialog newInstance(
                final String plain,
                final int basicPrice,
                final int month,
                final OptionalPrice[] optionalPriceArr) {

            final RentalPlanDetailDialog dialog = new RentalPlanDetailDialog();
            dialog.setArguments(BundleKt.bundleOf(
                    TuplesKt.to(KEY_PLAIN, plain),
                    TuplesKt.to(KEY_BASIC_PRICE, basicPrice),
                    TuplesKt.to(KEY_MONTH, month),
                    TuplesKt.to(KEY_OPTIONAL_PRICE_ARR, optionalPriceArr)));

            return dialog;
        }
    }
}
