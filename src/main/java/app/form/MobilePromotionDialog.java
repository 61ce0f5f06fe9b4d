/*
 * Shows a non-cancelable promotion dialog that lists a promotion's choices as radio-style rows,
 * prices the selected amount and reports the result to a listener. Factory.newInstance stores the
 * promotion, a discount percent and a show-message flag as arguments. readArguments loads them,
 * then bindViews fills the texts, builds the rows, picks the first selection and prices it. Row
 * clicks rewrite selectedAmount and the promotion's selected type, which updatePriceText and the
 * button handler read. onStart then shrinks the scroll area after layout if the dialog is taller
 * than the screen allows.
 */
package app.form;

import static java.util.Objects.requireNonNull;

import android.app.Dialog;
import android.content.res.Resources;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.style.LeadingMarginSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.os.BundleKt;

import app.R;
import app.base.BaseDialogFragment;
import app.databinding.DialogMobilePromotionBinding;
import extensions.ViewExtensions;
import app.model.AddonItem;
import app.plan.DiscountDetail;
import app.util.StringUtils;

import java.util.Iterator;

import kotlin.TuplesKt;
import kotlin.math.MathKt;
import kotlin.ranges.RangesKt;

public final class MobilePromotionDialog extends BaseDialogFragment<DialogMobilePromotionBinding> {

    /**
     * Receives the result: the selected amount on confirm or 0 on cancel, with the promotion's
     * selected type as the second argument in both cases.
     */
    public interface PromotionSelectListener {
        void onSelected(int amount, String duration);
    }

    @NonNull
    public static final Factory Companion = new Factory();

    public static final int STABLE = 8;

    /**
     * The Factory's class name prefixes each argument key, so the keys stay distinct from other
     * entries in the same Bundle.
     */
    private static final String KEY_PREFIX = Companion.getClass().getName();
    private static final String KEY_PROMOTION_DATA = KEY_PREFIX + "_KEY_MOBILE_PROMOTION_PROMOTION_DATA";
    private static final String KEY_DALMELIN_PRICE = KEY_PREFIX + "_KEY_MOBILE_PROMOTION_DALMELIN_PRICE";
    private static final String KEY_IS_SHOW_MSG = KEY_PREFIX + "_KEY_MOBILE_PROMOTION_IS_SHOW_MSG";

    private AddonItem promotion;
    private PromotionSelectListener listener;
    /**
     * A value of 0 means nothing was preset, and bindViews then selects the first amount.
     */
    private int selectedAmount;
    private int discountPercent;
    private boolean showMessage;
    private String titleText;

    public MobilePromotionDialog() {
        super(PromotionInflater.INSTANCE);
    }

    public void setListener(@Nullable PromotionSelectListener listener) {
        this.listener = listener;
    }

    /** A title in place of the promotion's own. */
    public void setTitleText(String titleText) {
        this.titleText = titleText;
    }

    /**
     * Preselects the row with this amount; it takes effect only if set before bindViews runs.
     */
    public void setSelectedAmount(int selectedAmount) {
        this.selectedAmount = selectedAmount;
    }

    @NonNull
    private TextView createChoiceView(
            @NonNull String item
    ) {
        // Builds one full-width choice row with the radio drawable on its left; the click handler
        // below toggles its selected state.
        TextView textView = new TextView(requireContext());
        textView.setText(item);
        textView.setTextColor(0xff333333);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                getResources().getDimensionPixelSize(R.dimen.contents_padding));
        textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.radio, 0, 0, 0);
        textView.setCompoundDrawablePadding(getResources().getDimensionPixelSize(R.dimen.label_margin));
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        textView.setLayoutParams(lp);
        // Child i is read against amounts and types at index i, so rows must line up with those
        // lists by position. Only the clicked view ends up selected.
        textView.setOnClickListener((view) -> {
            final int count = getBinding().llPromotionChoice.getChildCount();
            for (var i = 0; i < count; i++) {
                getBinding().llPromotionChoice.getChildAt(i).setSelected(
                        view.equals(getBinding().llPromotionChoice.getChildAt(i)));
                if (getBinding().llPromotionChoice.getChildAt(i).isSelected()) {
                    if (promotion != null) {
                        selectedAmount = Integer.parseInt(
                                promotion.getAmounts().get(i));
                        promotion.setSelectedType(promotion.getTypes().get(i));
                    }
                    updatePriceText();
                }
            }
        });
        return textView;
    }

    /**
     * Prices the first amount equal to selectedAmount; if none matches, tvPrice keeps its previous
     * text.
     */
    private void updatePriceText() {
        if(promotion != null) {
            for (int i = 0; i < promotion.getAmounts().size(); i++) {
                if (selectedAmount == Integer.parseInt(promotion.getAmounts().get(i))) {
                    // PERCENT entries show the discountPercent share of the amount, and other
                    // types show the amount plus a tenth. Both round to the nearest ten.
                    if (DiscountDetail.PERCENT.toString().equals(promotion.getTypes().get(i))){
                        int amount = Integer.parseInt(promotion.getAmounts().get(i));
                        // For amount 12345 at 50: 6172.5 is truncated to 6172, then 617.2 rounds
                        // to 617, giving 6170. A negative result is shown as 0.
                        int price = MathKt.roundToInt((float)(int)(amount * ((float)discountPercent / 100)) / 10) * 10;
                        getBinding().tvPrice.setText(StringUtils.formatPrice(Math.max(0, price), false));
                        break;
                    }else {
                        // Adds a tenth by integer division, then rounds to tens: 12345 + 1234 =
                        // 13579, and 1357.9 rounds to 1358, giving 13580.
                        int amount = Integer.parseInt(promotion.getAmounts().get(i)) + Integer.parseInt(promotion.getAmounts().get(i))/10;
                        int price = MathKt.roundToInt((float) amount / 10) * 10;
                        getBinding().tvPrice.setText(StringUtils.formatPrice(price, false));
                        break;
                    }
                }
            }
        }
    }

    @Override
    protected int getDialogWidth() {
        // Ninety percent of the screen width, so 1080 px gives 972. The dialog and its window must
        // exist, or requireNonNull throws.
        Window window = requireNonNull(getDialog()).getWindow();
        return (int)(StringUtils.getScreenWidth(requireNonNull(window).getWindowManager()) * 0.9f);
    }

    @Override
    public void setCancelable() {
        // Back presses and outside touches don't close the dialog, so it closes only through its
        // buttons.
        setCancelable(false);
    }

    @Override
    public void readArguments() {
        // Reads back the three values Factory.newInstance stored, using the typed getParcelable on
        // API 33 and later. A missing int or boolean reads as 0 or false.
        Bundle args = requireNonNull(requireArguments());
        promotion = (AddonItem) (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ?
                args.getParcelable(KEY_PROMOTION_DATA, AddonItem.class) :
                args.getParcelable(KEY_PROMOTION_DATA));
        discountPercent = args.getInt(KEY_DALMELIN_PRICE);
        showMessage = args.getBoolean(KEY_IS_SHOW_MSG);
    }

    @Override
    public void bindViews() {
        final DialogMobilePromotionBinding binding = getBinding();
        // The message variant shows the confirmation text and hides the close button; otherwise
        // the close button shows and the message is hidden.
        ViewExtensions.setVisible(binding.btnDlgClose, !showMessage);
        ViewExtensions.setVisible(binding.tvPromotionMessage, showMessage);
        if(promotion != null) {
            // pick the Korean object particle by whether the last syllable has a final consonant
            var title = promotion.getTitle();
            // Hangul syllables start at U+AC00 (44032) in blocks of 28 ordered by final consonant.
            // 각 gives remainder 1 and picks 을; 가 gives 0 and keeps 를.
            var lastCharCode = (int)title.charAt(title.length()-1);
            var lastCharUniCode = (char) (lastCharCode - 44032) % 28;
            String postPosition = "를";
            if(lastCharUniCode > 0){
                postPosition = "을";
            }
            binding.tvPromotionMessage.setText("변경 시 요금제에 \"" + promotion.getTitle() + "\"" + postPosition + " 적용하시겠습니까?");

            // titleText replaces the title only here; the message above always uses the
            // promotion's own title.
            binding.tvPromotionTitle.setText(titleText != null ? titleText : promotion.getTitle());
            // Braces in the description and footer stand for angle brackets, so they are swapped
            // before HTML parsing.
            final String modifiedDescription = promotion.getDescription().replace("{", "<")
                    .replace("}", ">");
            final String modifiedFooter = promotion.getFooter().replace("{", "<")
                    .replace("}", ">");
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                binding.tvPromotionDescription.setText(Html.fromHtml(modifiedDescription, Html.FROM_HTML_MODE_LEGACY));
                binding.tvPromotionFooter.setText(Html.fromHtml(modifiedFooter, Html.FROM_HTML_MODE_LEGACY));
            } else {
                binding.tvPromotionDescription.setText(Html.fromHtml(modifiedDescription));
                binding.tvPromotionFooter.setText(Html.fromHtml(modifiedFooter));
            }

            // Leading Margin이 필요한 경우
            CharSequence spanStr = binding.tvPromotionDescription.getText();
            // The copy keeps the spans from the HTML parsing, so margin spans are added on top of
            // them.
            SpannableStringBuilder mammedStr = new SpannableStringBuilder(spanStr);
            if(binding.tvPromotionDescription.getText().toString().contains("*"))
            {
                // A bullet containing a line break and " : " gets its wrapped lines indented by
                // the width of the bullet up to and including ": ". For "*A : b\nc", split gives
                // "" and "A : b\nc". The empty part moves leading to 0, and the margin covers the
                // width of "*A : " from index 7 to 8, which is the "c" line.
                String[] strings = binding.tvPromotionDescription.getText().toString().split("\\*");
                // Text before the first "*" has no "*" of its own, so leading starts one lower.
                int leading = -1;
                for(String str: strings)
                {
                    String temp = "";
                    // An empty segment, from a leading or doubled "*", adds no span but still
                    // advances leading by one.
                    if(str.length() > 0)
                    {
                        // Dropping a trailing line break makes the span end before that break
                        // rather than after it.
                        if(str.regionMatches(str.length() - 1, "\n", 0, 1))
                            temp = "*" + str.substring(0,str.length() - 1);
                        else
                            temp = "*" + str;

                        if(temp.contains("\n") && temp.contains(" : "))
                        {
                            Paint paint = binding.tvPromotionDescription.getPaint();
                            String maskingStr = temp.substring(0, str.indexOf(": ") + 2 + 1);
                            float leadingMaskingSize = paint.measureText(maskingStr);
                            mammedStr.setSpan(
                                new LeadingMarginSpan.Standard((int)leadingMaskingSize),
                                temp.indexOf("\n") + 1 + leading,
                                temp.length() + leading,
                                0);
                        }
                    }
                    // leading advances by each segment's length with its "*" so the span
                    // offsets point into the full description text.
                    leading += str.length() + 1;
                }
            }

            binding.tvPromotionDescription.setText(mammedStr);

            // Adds a row for each non-empty choice and hides the container if no row was added.
            // With no choices at all, the layout's visibility stays.
            if (promotion.getChoices().size() > 0) {
                final Iterator<String> items = promotion.getChoices().iterator();
                while (items.hasNext()) {
                    var item = items.next();
                    if (!StringUtils.isEmpty(item)) {
                        binding.llPromotionChoice.addView(createChoiceView(item));
                    }
                }
                ViewExtensions.setGone(binding.llPromotionChoice, binding.llPromotionChoice.getChildCount() == 0);
            }

            if (!StringUtils.isEmpty(promotion.getFooter())) {
                binding.tvPromotionFooter.setVisibility(View.VISIBLE);
            }

            if (!StringUtils.isEmpty(promotion.getNotice())) {
                binding.tvPromotionNotice.setVisibility(View.VISIBLE);
                binding.tvPromotionNotice.setText(promotion.getNotice());
            }

            // With no preset amount, the first row, amount and type are selected, so the promotion
            // needs at least one amount.
            if (selectedAmount == 0) {
                if(binding.llPromotionChoice.getChildCount() > 0)
                    binding.llPromotionChoice.getChildAt(0).setSelected(true);

                selectedAmount = Integer.parseInt(promotion.getAmounts().get(0));
                promotion.setSelectedType(promotion.getTypes().get(0));
            } else {
                // Selects each row whose matching amount equals the preset. With duplicate
                // amounts, several rows stay selected and the last match's type is kept. If none
                // match, no row is selected.
                int count = binding.llPromotionChoice.getChildCount();
                for (var i = 0; i < count; i++) {
                    binding.llPromotionChoice.getChildAt(i).setSelected(
                            selectedAmount == Integer.parseInt(promotion.getAmounts().get(i)));

                    if (binding.llPromotionChoice.getChildAt(i).isSelected()) {
                        selectedAmount = Integer.parseInt(promotion.getAmounts().get(i));
                        promotion.setSelectedType(promotion.getTypes().get(i));
                    }
                }
            }
            // set price
            updatePriceText();
        }
    }

    @Override
    public void bindClickListeners() {
        // Confirm and cancel report only when both a promotion and a listener exist, and the close
        // button reports nothing. Every path dismisses the dialog.
        final View.OnClickListener click = (view) -> {
            if (view.equals(getBinding().btnConfirm) || view.equals(getBinding().btnCancel)) {
                if(promotion != null && listener != null)
                    listener.onSelected(view.equals(getBinding().btnConfirm) ? selectedAmount : 0,
                            promotion.getSelectedType());
            }

            dismiss();
        };

        getBinding().btnDlgClose.setOnClickListener(click);
        getBinding().btnCancel.setOnClickListener(click);
        getBinding().btnConfirm.setOnClickListener(click);
    }

    @Override
    public void onStart() {
        super.onStart();
        final Dialog dialog = getDialog();
        if (dialog != null) {
            final Window window = dialog.getWindow();
            if (window != null) {
                final View decorView = window.getDecorView();
                if (decorView != null) {
                    // Posting waits until the decor view has been laid out, so the heights read in
                    // adjustDialogSize are measured values.
                    decorView.post(() -> adjustDialogSize(decorView, this));
                }
            }
        }
    }

    /**
     * Caps the height at the screen height minus twice the larger of dialog_margin and the status
     * bar. A 2000 px screen with margin 48 and status bar 63 allows 1874. A taller dialog gets its
     * scroll view set to 1874 minus the top padding, the confirm button height and two label
     * margins, and its window sized to getDialogWidth() by 1874. A dialog that fits is left
     * unchanged.
     */
    private static void adjustDialogSize(
            @NonNull View view,
            @NonNull MobilePromotionDialog dialog) {
        final Resources resources = view.getResources();
        final int extraMargin = RangesKt.coerceAtLeast(
                resources.getDimensionPixelSize(R.dimen.dialog_margin),
                StringUtils.getStatusBarHeight(dialog.requireContext())) * 2;
        final Dialog dialog2 = dialog.getDialog();
        final WindowManager windowManager = dialog2 != null && dialog2.getWindow() != null
                ? dialog2.getWindow().getWindowManager()
                : null;

        final int extraHeight = StringUtils.getScreenHeight(windowManager) - extraMargin;
        if (view.getHeight() > extraHeight) {
            final int newHeight = extraHeight - (
                    resources.getDimensionPixelSize(R.dimen.round_dialog_padding_top) +
                            dialog.getBinding().btnConfirm.getHeight() +
                            resources.getDimensionPixelSize(R.dimen.label_margin) * 2);
            dialog.getBinding().svContent.getLayoutParams().height = newHeight;
            dialog.getBinding().svContent.requestLayout();
            final Dialog dialog3 = dialog.getDialog();
            if (dialog3 != null) {
                final Window window = dialog3.getWindow();
                if (window != null) {
                    window.setLayout(dialog.getDialogWidth(), extraHeight);
                }
            }
        }
    }

    public static final class Factory {
        private Factory() {}

        @NonNull
        public MobilePromotionDialog newInstance(
                @Nullable AddonItem promotion,
                int discount,
                boolean isShowMsg
        ) {
            // Bundle arguments survive the fragment being recreated; readArguments reads them back
            // by the same keys.
            final MobilePromotionDialog result = new MobilePromotionDialog();
            result.setArguments(BundleKt.bundleOf(
                    TuplesKt.to(getKeyPromotionData(), promotion)
                    , TuplesKt.to(getKeyDalmelinPrice(), discount)
                    , TuplesKt.to(getKeyShowMsg(), isShowMsg)
            ));
            return result;
        }

        /**
         * The mobile screen's benefits: their option values are the amounts offered, each of the
         * benefit's discount kind (PRICE or PERCENT).
         */
        @NonNull
        public static MobilePromotionDialog newInstance(@Nullable benefit.AddonItem benefit, int discount, boolean isShowMsg) {
            // Passes the option values twice, empty strings as the third and fourth arguments, and
            // one copy of the discount kind per value, so every choice shares one type. A null
            // benefit gives a null promotion, which leaves the promotion views empty.
            AddonItem promotion = null;
            if (benefit != null) {
                java.util.ArrayList<String> types = new java.util.ArrayList<>();
                for (int i = 0; i < benefit.getOptionValues().size(); i++) types.add(benefit.getDiscountKind());
                promotion = new AddonItem(benefit.getTitle(), benefit.getDescription(), "", "",
                        benefit.getOptionValues(), benefit.getOptionValues(), types);
            }
            return Companion.newInstance(promotion, discount, isShowMsg);
        }
    }

    public static final String getKeyShowMsg() {
        return KEY_IS_SHOW_MSG;
    }

    public static final String getKeyPromotionData() {
        return KEY_PROMOTION_DATA;
    }

    public static final String getKeyDalmelinPrice() {
        return KEY_DALMELIN_PRICE;
    }
}
