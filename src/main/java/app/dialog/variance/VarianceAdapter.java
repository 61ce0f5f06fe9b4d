/*
 * Shows a list of dated price entries in a RecyclerView, one row per entry, comparing each row
 * with the entry after it. The adapter owns the list, the column count and the pattern.
 * submitItems replaces the list and rebinds, while setColumnCount and setPattern reach only rows
 * bound after the call. Each bind picks guideline positions, a status label and which of three
 * prices fill up to three columns, from the mode, the column count and substrings of the pattern's
 * first label. The last entry has nothing to compare with, so it shows single centered prices
 * under a fixed label.
 */
package app.dialog.variance;

import extensions.ViewExtensions;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Pair;
import app.consulting.SubsidyListRequest;
import app.databinding.ItemVarianceBinding;
import app.plan.VarianceData;

import kotlin.jvm.internal.Intrinsics;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import kotlin.text.StringsKt;

public final class VarianceAdapter extends RecyclerView.Adapter<VarianceAdapter.VarianceViewHolder> {
    /**
     * Number of price columns, starting at 1 and read on every bind. 2 and 3 get their own
     * layouts; any other value gets the one-column guideline split.
     */
    private int columnCount;
    /**
     * Owned list that submitItems clears and refills in place. The holder reads it by reference
     * and indexes position + 1, so its contents must only change together with an adapter
     * notification.
     */
    private final ArrayList<VarianceData> items;
    /**
     * May be null, in which case every label test fails and the default price order is used.
     */
    private PatternResult pattern;
    /**
     * Fixed at construction and handed to each view holder; bind branches on GONGSI and
     * FACTORY_PRICE.
     */
    private final SubsidyListRequest.SubsidyType varianceMode;

    /**
     * Binds one row; because holders are recycled, the branches of bind set text, gravity and
     * visibility on the price views and arrows rather than relying on the inflated state.
     */
    public static final class VarianceViewHolder extends RecyclerView.ViewHolder {
        private final ItemVarianceBinding binding;
        private final SubsidyListRequest.SubsidyType varianceMode;
        /**
         * Gravity of the first price view as inflated, kept so the two-value layout can restore it
         * after a single-value bind has centered that view.
         */
        private final int defaultNewGravity;

        public VarianceViewHolder(ItemVarianceBinding binding, SubsidyListRequest.SubsidyType varianceMode) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            Intrinsics.checkNotNullParameter(varianceMode, "varianceMode");
            this.binding = binding;
            this.varianceMode = varianceMode;
            this.defaultNewGravity = binding.tvItemVariancePriceBeforeNew.getGravity();
        }

        /**
         * Appends the weekday in parentheses to a date written as yyyy. MM. dd; a string parsing
         * to a Monday gains " (월)". If parsing fails, the input comes back unchanged because the
         * builder already holds it.
         */
        private final String formatDate(String date) {
            StringBuilder sb = new StringBuilder(date);
            try {
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy. MM. dd");
                Calendar instance = Calendar.getInstance();
                // parse and Calendar.getInstance both use the default time zone, so the weekday
                // read back matches the calendar date in the string.
                instance.setTime(simpleDateFormat.parse(date));
                // Field 7 is Calendar.DAY_OF_WEEK, running from 1 for Sunday to 7 for Saturday,
                // which is why case 1 maps to 일.
                switch (instance.get(7)) {
                    case 2:
                        sb.append(" (월)");
                        break;
                    case 3:
                        sb.append(" (화)");
                        break;
                    case 4:
                        sb.append(" (수)");
                        break;
                    case 5:
                        sb.append(" (목)");
                        break;
                    case 6:
                        sb.append(" (금)");
                        break;
                    case 7:
                        sb.append(" (토)");
                        break;
                    case 1:
                        sb.append(" (일)");
                        break;
                }
            } catch (ParseException ignored) {
            }
            String result = sb.toString();
            Intrinsics.checkNotNullExpressionValue(result, "toString(...)");
            return result;
        }

        /**
         * Fills the row at position, treating the entry at position + 1 as the state to compare
         * against: its prices go into the before views and this entry's into the after views.
         * Column count and pattern are passed in on each call, so the holder keeps no per-list
         * state.
         */
        public final void bind(ArrayList<VarianceData> variances, int position, int columnCount, PatternResult pattern) {
            Pair pair;
            Intrinsics.checkNotNullParameter(variances, "variances");
            ItemVarianceBinding binding = this.binding;
            // position must be a valid index; the adapter passes its own list with RecyclerView
            // positions.
            VarianceData current = variances.get(position);
            Intrinsics.checkNotNullExpressionValue(current, "get(...)");
            SubsidyListRequest.SubsidyType mode = this.varianceMode;
            SubsidyListRequest.SubsidyType gongsi = SubsidyListRequest.SubsidyType.GONGSI;
            // The second and third price columns appear only in GONGSI mode, the second from two
            // columns up and the third only at exactly three. For example, FACTORY_PRICE with 3
            // columns shows neither.
            boolean showMnp = mode == gongsi && columnCount >= 2;
            boolean showDeviceChange = mode == gongsi && columnCount == 3;
            binding.tvItemVarianceDate.setText(formatDate(current.getDate()));
            SubsidyListRequest.SubsidyType factoryPrice = SubsidyListRequest.SubsidyType.FACTORY_PRICE;
            // Guidelines are set on every bind because a recycled holder may still carry the split
            // of another mode or column count; FACTORY_PRICE always uses the one-column split,
            // whatever columnCount is.
            if (this.varianceMode == factoryPrice) {
                binding.guidelineFirst.setGuidelinePercent(0.25f);
                binding.guidelineSecond.setGuidelinePercent(0.5f);
                binding.guidelineThird.setGuidelinePercent(1.0f);
                binding.guidelineFourth.setGuidelinePercent(1.0f);
            } else if (columnCount == 3) {
                binding.guidelineFirst.setGuidelinePercent(0.15f);
                binding.guidelineSecond.setGuidelinePercent(0.3f);
                binding.guidelineThird.setGuidelinePercent(0.533f);
                binding.guidelineFourth.setGuidelinePercent(0.766f);
            } else if (columnCount == 2) {
                binding.guidelineFirst.setGuidelinePercent(0.2f);
                binding.guidelineSecond.setGuidelinePercent(0.4f);
                binding.guidelineThird.setGuidelinePercent(0.7f);
                binding.guidelineFourth.setGuidelinePercent(1.0f);
            } else {
                binding.guidelineFirst.setGuidelinePercent(0.25f);
                binding.guidelineSecond.setGuidelinePercent(0.5f);
                binding.guidelineThird.setGuidelinePercent(1.0f);
                binding.guidelineFourth.setGuidelinePercent(1.0f);
            }
            // The last entry has no following entry to compare with, so it gets the fixed NEW
            // label and shows each price once, centered, with the after views and arrows hidden.
            if (position == variances.size() - 1) {
                TextView infoText = binding.tvItemVarianceInfo;
                Intrinsics.checkNotNullExpressionValue(infoText, "tvItemVarianceInfo");
                // Text and background colours are passed as resource IDs through ViewExtensions;
                // the same text colour is used for every status label in this method.
                ViewExtensions.setTextColorRes(infoText, 2131100700);
                binding.tvItemVarianceInfo.setText("NEW 출시");
                TextView infoBackground = binding.tvItemVarianceInfo;
                Intrinsics.checkNotNullExpressionValue(infoBackground, "tvItemVarianceInfo");
                ViewExtensions.setBackgroundColorRes(infoBackground, 2131100703);
                // Three columns: new, mnp and device change prices in that order. The mnp view is
                // visible only in GONGSI mode, while the device change view is shown regardless.
                if (columnCount == 3) {
                    // 17 is Gravity.CENTER, used wherever a single value fills a column.
                    binding.tvItemVariancePriceBeforeNew.setGravity(17);
                    binding.tvItemVariancePriceBeforeNew.setText(PriceFormatter.format(current.getNewPrice()));
                    TextView afterNew = binding.tvItemVariancePriceAfterNew;
                    Intrinsics.checkNotNullExpressionValue(afterNew, "tvItemVariancePriceAfterNew");
                    // A view hidden by an earlier bind of this holder stays hidden unless changed,
                    // so every after view and arrow is hidden explicitly here.
                    ViewExtensions.gone$default(afterNew, false, 1, (Object) null);
                    TextView arrow = binding.tvArrow;
                    Intrinsics.checkNotNullExpressionValue(arrow, "tvArrow");
                    ViewExtensions.gone$default(arrow, false, 1, (Object) null);
                    binding.tvItemVariancePriceBeforeMnp.setText(PriceFormatter.format(current.getMnpPrice()));
                    binding.tvItemVariancePriceBeforeMnp.setGravity(17);
                    TextView beforeMnp = binding.tvItemVariancePriceBeforeMnp;
                    Intrinsics.checkNotNullExpressionValue(beforeMnp, "tvItemVariancePriceBeforeMnp");
                    ViewExtensions.visibleIf(beforeMnp, this.varianceMode == gongsi);
                    TextView afterMnp = binding.tvItemVariancePriceAfterMnp;
                    Intrinsics.checkNotNullExpressionValue(afterMnp, "tvItemVariancePriceAfterMnp");
                    ViewExtensions.gone$default(afterMnp, false, 1, (Object) null);
                    TextView arrowMnp = binding.tvArrowMnp;
                    Intrinsics.checkNotNullExpressionValue(arrowMnp, "tvArrowMnp");
                    ViewExtensions.gone$default(arrowMnp, false, 1, (Object) null);
                    binding.tvItemVariancePriceBeforeDeviceChange.setText(PriceFormatter.format(current.getDeviceChangePrice()));
                    TextView beforeDeviceChange = binding.tvItemVariancePriceBeforeDeviceChange;
                    Intrinsics.checkNotNullExpressionValue(beforeDeviceChange, "tvItemVariancePriceBeforeDeviceChange");
                    // Shown explicitly because a recycled holder may have hidden this view in a
                    // narrower layout.
                    ViewExtensions.show$default(beforeDeviceChange, false, 1, (Object) null);
                    TextView afterDeviceChange = binding.tvItemVariancePriceAfterDeviceChange;
                    Intrinsics.checkNotNullExpressionValue(afterDeviceChange, "tvItemVariancePriceAfterDeviceChange");
                    ViewExtensions.gone$default(afterDeviceChange, false, 1, (Object) null);
                    TextView arrowDeviceChange = binding.tvArrowDeviceChange;
                    Intrinsics.checkNotNullExpressionValue(arrowDeviceChange, "tvArrowDeviceChange");
                    ViewExtensions.gone$default(arrowDeviceChange, false, 1, (Object) null);
                } else if (columnCount != 2) {
                    binding.tvItemVariancePriceBeforeNew.setGravity(17);
                    binding.tvItemVariancePriceBeforeNew.setText(PriceFormatter.format(current.getDeviceChangePrice()));
                    TextView afterNew = binding.tvItemVariancePriceAfterNew;
                    Intrinsics.checkNotNullExpressionValue(afterNew, "tvItemVariancePriceAfterNew");
                    ViewExtensions.gone$default(afterNew, false, 1, (Object) null);
                    TextView arrow = binding.tvArrow;
                    Intrinsics.checkNotNullExpressionValue(arrow, "tvArrow");
                    ViewExtensions.gone$default(arrow, false, 1, (Object) null);
                    TextView beforeMnp = binding.tvItemVariancePriceBeforeMnp;
                    Intrinsics.checkNotNullExpressionValue(beforeMnp, "tvItemVariancePriceBeforeMnp");
                    ViewExtensions.gone$default(beforeMnp, false, 1, (Object) null);
                    TextView afterMnp = binding.tvItemVariancePriceAfterMnp;
                    Intrinsics.checkNotNullExpressionValue(afterMnp, "tvItemVariancePriceAfterMnp");
                    ViewExtensions.gone$default(afterMnp, false, 1, (Object) null);
                    TextView arrowMnp = binding.tvArrowMnp;
                    Intrinsics.checkNotNullExpressionValue(arrowMnp, "tvArrowMnp");
                    ViewExtensions.gone$default(arrowMnp, false, 1, (Object) null);
                    TextView beforeDeviceChange = binding.tvItemVariancePriceBeforeDeviceChange;
                    Intrinsics.checkNotNullExpressionValue(beforeDeviceChange, "tvItemVariancePriceBeforeDeviceChange");
                    ViewExtensions.gone$default(beforeDeviceChange, false, 1, (Object) null);
                    TextView afterDeviceChange = binding.tvItemVariancePriceAfterDeviceChange;
                    Intrinsics.checkNotNullExpressionValue(afterDeviceChange, "tvItemVariancePriceAfterDeviceChange");
                    ViewExtensions.gone$default(afterDeviceChange, false, 1, (Object) null);
                    TextView arrowDeviceChange = binding.tvArrowDeviceChange;
                    Intrinsics.checkNotNullExpressionValue(arrowDeviceChange, "tvArrowDeviceChange");
                    ViewExtensions.gone$default(arrowDeviceChange, false, 1, (Object) null);
                } else {
                    String label;
                    // Two columns: the first label decides which pair of prices fills the two
                    // views. Checks run in order, so a label containing several of the substrings
                    // takes the first match. No match or a null pattern gives device change then
                    // new, the same pair as the first substring.
                    if (pattern != null && (label = pattern.getLabel1()) != null && StringsKt.contains((CharSequence) label, (CharSequence) "기기변경/번호이동", false)) {
                        pair = new Pair(current.getDeviceChangePrice(), current.getNewPrice());
                    } else if (pattern != null && (label = pattern.getLabel1()) != null && StringsKt.contains((CharSequence) label, (CharSequence) "기기변경/신규가입", false)) {
                        pair = new Pair(current.getDeviceChangePrice(), current.getMnpPrice());
                    } else if (pattern != null && (label = pattern.getLabel1()) != null && StringsKt.contains((CharSequence) label, (CharSequence) "번호이동/신규가입", false)) {
                        // 번호이동/신규가입 reverses the usual order, putting the mnp price first and the
                        // device change price second.
                        pair = new Pair(current.getMnpPrice(), current.getDeviceChangePrice());
                    } else {
                        pair = new Pair(current.getDeviceChangePrice(), current.getNewPrice());
                    }
                    // The pair holds boxed Integers; intValue unboxes them for formatting.
                    int firstPrice = ((Number) pair.getFirst()).intValue();
                    int secondPrice = ((Number) pair.getSecond()).intValue();
                    binding.tvItemVariancePriceBeforeNew.setGravity(17);
                    binding.tvItemVariancePriceBeforeNew.setText(PriceFormatter.format(firstPrice));
                    TextView afterNew = binding.tvItemVariancePriceAfterNew;
                    Intrinsics.checkNotNullExpressionValue(afterNew, "tvItemVariancePriceAfterNew");
                    ViewExtensions.gone$default(afterNew, false, 1, (Object) null);
                    TextView arrow = binding.tvArrow;
                    Intrinsics.checkNotNullExpressionValue(arrow, "tvArrow");
                    ViewExtensions.gone$default(arrow, false, 1, (Object) null);
                    binding.tvItemVariancePriceBeforeMnp.setText(PriceFormatter.format(secondPrice));
                    binding.tvItemVariancePriceBeforeMnp.setGravity(17);
                    TextView beforeMnp = binding.tvItemVariancePriceBeforeMnp;
                    Intrinsics.checkNotNullExpressionValue(beforeMnp, "tvItemVariancePriceBeforeMnp");
                    // Visibility depends on the mode, so in FACTORY_PRICE mode only the first
                    // price shows.
                    ViewExtensions.visibleIf(beforeMnp, this.varianceMode == gongsi);
                    TextView afterMnp = binding.tvItemVariancePriceAfterMnp;
                    Intrinsics.checkNotNullExpressionValue(afterMnp, "tvItemVariancePriceAfterMnp");
                    ViewExtensions.gone$default(afterMnp, false, 1, (Object) null);
                    TextView arrowMnp = binding.tvArrowMnp;
                    Intrinsics.checkNotNullExpressionValue(arrowMnp, "tvArrowMnp");
                    ViewExtensions.gone$default(arrowMnp, false, 1, (Object) null);
                    TextView beforeDeviceChange = binding.tvItemVariancePriceBeforeDeviceChange;
                    Intrinsics.checkNotNullExpressionValue(beforeDeviceChange, "tvItemVariancePriceBeforeDeviceChange");
                    ViewExtensions.gone$default(beforeDeviceChange, false, 1, (Object) null);
                    TextView afterDeviceChange = binding.tvItemVariancePriceAfterDeviceChange;
                    Intrinsics.checkNotNullExpressionValue(afterDeviceChange, "tvItemVariancePriceAfterDeviceChange");
                    ViewExtensions.gone$default(afterDeviceChange, false, 1, (Object) null);
                    TextView arrowDeviceChange = binding.tvArrowDeviceChange;
                    Intrinsics.checkNotNullExpressionValue(arrowDeviceChange, "tvArrowDeviceChange");
                    ViewExtensions.gone$default(arrowDeviceChange, false, 1, (Object) null);
                }
            } else {
                // position + 1 exists here because this branch runs only when position is not the
                // last index.
                VarianceData next = variances.get(position + 1);
                Intrinsics.checkNotNullExpressionValue(next, "get(...)");
                // FACTORY_PRICE rows always get the same label and colours, without comparing
                // prices.
                if (this.varianceMode == factoryPrice) {
                    TextView infoText = binding.tvItemVarianceInfo;
                    Intrinsics.checkNotNullExpressionValue(infoText, "tvItemVarianceInfo");
                    ViewExtensions.setTextColorRes(infoText, 2131100700);
                    binding.tvItemVarianceInfo.setText("출고가 인하");
                    TextView infoBackground = binding.tvItemVarianceInfo;
                    Intrinsics.checkNotNullExpressionValue(infoBackground, "tvItemVarianceInfo");
                    ViewExtensions.setBackgroundColorRes(infoBackground, 2131099794);
                } else if (this.varianceMode == gongsi) {
                    // GONGSI compares the two entries' device change prices first, then new, then
                    // mnp. At each level an 18 on one side alone decides the label: 18 only on the
                    // following entry gives 지원금확인가능, 18 only on this entry gives 지원금확인불가. Both 18,
                    // or equal values, pass to the next level. Different real values end the
                    // cascade with a rise or fall label.
                    TextView infoText = binding.tvItemVarianceInfo;
                    Intrinsics.checkNotNullExpressionValue(infoText, "tvItemVarianceInfo");
                    ViewExtensions.setTextColorRes(infoText, 2131100700);
                    // 18 marks an amount that could not be checked
                    if (next.getDeviceChangePrice() == 18 || current.getDeviceChangePrice() == 18 || next.getDeviceChangePrice() == current.getDeviceChangePrice()) {
                        if (next.getDeviceChangePrice() == 18 && current.getDeviceChangePrice() != 18) {
                            binding.tvItemVarianceInfo.setText("지원금확인가능");
                            TextView infoBackground = binding.tvItemVarianceInfo;
                            Intrinsics.checkNotNullExpressionValue(infoBackground, "tvItemVarianceInfo");
                            ViewExtensions.setBackgroundColorRes(infoBackground, 2131100703);
                        } else if (next.getDeviceChangePrice() != 18 && current.getDeviceChangePrice() == 18) {
                            binding.tvItemVarianceInfo.setText("지원금확인불가");
                            TextView infoBackground = binding.tvItemVarianceInfo;
                            Intrinsics.checkNotNullExpressionValue(infoBackground, "tvItemVarianceInfo");
                            ViewExtensions.setBackgroundColorRes(infoBackground, 2131099776);
                        } else if (next.getNewPrice() == 18 || current.getNewPrice() == 18 || next.getNewPrice() == current.getNewPrice()) {
                            if (next.getNewPrice() == 18 && current.getNewPrice() != 18) {
                                binding.tvItemVarianceInfo.setText("지원금확인가능");
                                TextView infoBackground = binding.tvItemVarianceInfo;
                                Intrinsics.checkNotNullExpressionValue(infoBackground, "tvItemVarianceInfo");
                                ViewExtensions.setBackgroundColorRes(infoBackground, 2131100703);
                            } else if (next.getNewPrice() != 18 && current.getNewPrice() == 18) {
                                binding.tvItemVarianceInfo.setText("지원금확인불가");
                                TextView infoBackground = binding.tvItemVarianceInfo;
                                Intrinsics.checkNotNullExpressionValue(infoBackground, "tvItemVarianceInfo");
                                ViewExtensions.setBackgroundColorRes(infoBackground, 2131099776);
                            } else if (next.getMnpPrice() == 18 || current.getMnpPrice() == 18 || next.getMnpPrice() == current.getMnpPrice()) {
                                if (next.getMnpPrice() == 18 && current.getMnpPrice() != 18) {
                                    binding.tvItemVarianceInfo.setText("지원금확인가능");
                                    TextView infoBackground = binding.tvItemVarianceInfo;
                                    Intrinsics.checkNotNullExpressionValue(infoBackground, "tvItemVarianceInfo");
                                    ViewExtensions.setBackgroundColorRes(infoBackground, 2131100703);
                                } else if (next.getMnpPrice() != 18 && current.getMnpPrice() == 18) {
                                    binding.tvItemVarianceInfo.setText("지원금확인불가");
                                    TextView infoBackground = binding.tvItemVarianceInfo;
                                    Intrinsics.checkNotNullExpressionValue(infoBackground, "tvItemVarianceInfo");
                                    ViewExtensions.setBackgroundColorRes(infoBackground, 2131099776);
                                } else {
                                    binding.tvItemVarianceInfo.setText("지원금확인불가");
                                    TextView infoBackground = binding.tvItemVarianceInfo;
                                    Intrinsics.checkNotNullExpressionValue(infoBackground, "tvItemVarianceInfo");
                                    ViewExtensions.setBackgroundColorRes(infoBackground, 2131099776);
                                }
                            } else if (next.getMnpPrice() > current.getMnpPrice()) {
                                binding.tvItemVarianceInfo.setText("지원금하락");
                                TextView infoBackground = binding.tvItemVarianceInfo;
                                Intrinsics.checkNotNullExpressionValue(infoBackground, "tvItemVarianceInfo");
                                ViewExtensions.setBackgroundColorRes(infoBackground, 2131099683);
                            } else {
                                binding.tvItemVarianceInfo.setText("지원금상승");
                                TextView infoBackground = binding.tvItemVarianceInfo;
                                Intrinsics.checkNotNullExpressionValue(infoBackground, "tvItemVarianceInfo");
                                ViewExtensions.setBackgroundColorRes(infoBackground, 2131100646);
                            }
                        } else if (next.getNewPrice() > current.getNewPrice()) {
                            binding.tvItemVarianceInfo.setText("지원금하락");
                            TextView infoBackground = binding.tvItemVarianceInfo;
                            Intrinsics.checkNotNullExpressionValue(infoBackground, "tvItemVarianceInfo");
                            ViewExtensions.setBackgroundColorRes(infoBackground, 2131099683);
                        } else {
                            binding.tvItemVarianceInfo.setText("지원금상승");
                            TextView infoBackground = binding.tvItemVarianceInfo;
                            Intrinsics.checkNotNullExpressionValue(infoBackground, "tvItemVarianceInfo");
                            ViewExtensions.setBackgroundColorRes(infoBackground, 2131100646);
                        }
                    } else if (next.getDeviceChangePrice() > current.getDeviceChangePrice()) {
                        binding.tvItemVarianceInfo.setText("지원금하락");
                        TextView infoBackground = binding.tvItemVarianceInfo;
                        Intrinsics.checkNotNullExpressionValue(infoBackground, "tvItemVarianceInfo");
                        ViewExtensions.setBackgroundColorRes(infoBackground, 2131099683);
                    } else {
                        binding.tvItemVarianceInfo.setText("지원금상승");
                        TextView infoBackground = binding.tvItemVarianceInfo;
                        Intrinsics.checkNotNullExpressionValue(infoBackground, "tvItemVarianceInfo");
                        ViewExtensions.setBackgroundColorRes(infoBackground, 2131100646);
                    }
                }
                String label;
                int nextPrice;
                int currentPrice;
                // Chooses the prices for the first column. With two columns the same label
                // substrings apply as in the last-row case, e.g. 번호이동/신규가입 uses mnp prices; three
                // columns use new prices, and everything else uses device change.
                if (columnCount == 2 && pattern != null && (label = pattern.getLabel1()) != null && StringsKt.contains((CharSequence) label, (CharSequence) "기기변경/번호이동", false)) {
                    nextPrice = next.getDeviceChangePrice();
                    currentPrice = current.getDeviceChangePrice();
                } else if (columnCount == 2 && pattern != null && (label = pattern.getLabel1()) != null && StringsKt.contains((CharSequence) label, (CharSequence) "기기변경/신규가입", false)) {
                    nextPrice = next.getDeviceChangePrice();
                    currentPrice = current.getDeviceChangePrice();
                } else if (columnCount == 2 && pattern != null && (label = pattern.getLabel1()) != null && StringsKt.contains((CharSequence) label, (CharSequence) "번호이동/신규가입", false)) {
                    nextPrice = next.getMnpPrice();
                    currentPrice = current.getMnpPrice();
                } else if (columnCount == 3) {
                    nextPrice = next.getNewPrice();
                    currentPrice = current.getNewPrice();
                } else {
                    nextPrice = next.getDeviceChangePrice();
                    currentPrice = current.getDeviceChangePrice();
                }
                // Differing values show before and after with an arrow and restore the inflated
                // gravity, undoing any centering a single-value bind left on this recycled view.
                if (nextPrice != currentPrice) {
                    binding.tvItemVariancePriceBeforeNew.setGravity(this.defaultNewGravity);
                    // Example: following entry 500000 and this entry 450000 put the formatted
                    // 500000 before the arrow and 450000 after it.
                    binding.tvItemVariancePriceBeforeNew.setText(PriceFormatter.format(nextPrice));
                    binding.tvItemVariancePriceAfterNew.setText(PriceFormatter.format(currentPrice));
                    TextView afterNew = binding.tvItemVariancePriceAfterNew;
                    Intrinsics.checkNotNullExpressionValue(afterNew, "tvItemVariancePriceAfterNew");
                    ViewExtensions.show$default(afterNew, false, 1, (Object) null);
                    TextView arrow = binding.tvArrow;
                    Intrinsics.checkNotNullExpressionValue(arrow, "tvArrow");
                    ViewExtensions.show$default(arrow, false, 1, (Object) null);
                } else {
                    // Equal values are shown once, centered, with the after view and arrow hidden.
                    binding.tvItemVariancePriceBeforeNew.setGravity(17);
                    binding.tvItemVariancePriceBeforeNew.setText(PriceFormatter.format(nextPrice));
                    TextView afterNew = binding.tvItemVariancePriceAfterNew;
                    Intrinsics.checkNotNullExpressionValue(afterNew, "tvItemVariancePriceAfterNew");
                    ViewExtensions.gone$default(afterNew, false, 1, (Object) null);
                    TextView arrow = binding.tvArrow;
                    Intrinsics.checkNotNullExpressionValue(arrow, "tvArrow");
                    ViewExtensions.gone$default(arrow, false, 1, (Object) null);
                }
                // The second column mirrors the first with the same label order, picking the
                // partner price; e.g. 기기변경/신규가입 pairs device change first with mnp second. Three
                // columns use mnp and the fallback uses new.
                if (showMnp) {
                    int nextMnpPrice;
                    int currentMnpPrice;
                    if (columnCount == 2 && pattern != null && (label = pattern.getLabel1()) != null && StringsKt.contains((CharSequence) label, (CharSequence) "기기변경/번호이동", false)) {
                        nextMnpPrice = next.getNewPrice();
                        currentMnpPrice = current.getNewPrice();
                    } else if (columnCount == 2 && pattern != null && (label = pattern.getLabel1()) != null && StringsKt.contains((CharSequence) label, (CharSequence) "기기변경/신규가입", false)) {
                        nextMnpPrice = next.getMnpPrice();
                        currentMnpPrice = current.getMnpPrice();
                    } else if (columnCount == 2 && pattern != null && (label = pattern.getLabel1()) != null && StringsKt.contains((CharSequence) label, (CharSequence) "번호이동/신규가입", false)) {
                        nextMnpPrice = next.getDeviceChangePrice();
                        currentMnpPrice = current.getDeviceChangePrice();
                    } else if (columnCount == 3) {
                        nextMnpPrice = next.getMnpPrice();
                        currentMnpPrice = current.getMnpPrice();
                    } else {
                        nextMnpPrice = next.getNewPrice();
                        currentMnpPrice = current.getNewPrice();
                    }
                    // Differing values fill both texts, the following entry's value first.
                    if (nextMnpPrice != currentMnpPrice) {
                        binding.tvItemVariancePriceBeforeMnp.setText(PriceFormatter.format(nextMnpPrice));
                        binding.tvItemVariancePriceAfterMnp.setText(PriceFormatter.format(currentMnpPrice));
                    } else {
                        binding.tvItemVariancePriceBeforeMnp.setGravity(17);
                        binding.tvItemVariancePriceBeforeMnp.setText(PriceFormatter.format(nextMnpPrice));
                        TextView afterMnp = binding.tvItemVariancePriceAfterMnp;
                        Intrinsics.checkNotNullExpressionValue(afterMnp, "tvItemVariancePriceAfterMnp");
                        ViewExtensions.gone$default(afterMnp, false, 1, (Object) null);
                        TextView arrowMnp = binding.tvArrowMnp;
                        Intrinsics.checkNotNullExpressionValue(arrowMnp, "tvArrowMnp");
                        ViewExtensions.gone$default(arrowMnp, false, 1, (Object) null);
                    }
                } else {
                    // showMnp is false outside GONGSI or below two columns, so the whole second
                    // column is hidden.
                    TextView beforeMnp = binding.tvItemVariancePriceBeforeMnp;
                    Intrinsics.checkNotNullExpressionValue(beforeMnp, "tvItemVariancePriceBeforeMnp");
                    ViewExtensions.gone$default(beforeMnp, false, 1, (Object) null);
                    TextView afterMnp = binding.tvItemVariancePriceAfterMnp;
                    Intrinsics.checkNotNullExpressionValue(afterMnp, "tvItemVariancePriceAfterMnp");
                    ViewExtensions.gone$default(afterMnp, false, 1, (Object) null);
                    TextView arrowMnp = binding.tvArrowMnp;
                    Intrinsics.checkNotNullExpressionValue(arrowMnp, "tvArrowMnp");
                    ViewExtensions.gone$default(arrowMnp, false, 1, (Object) null);
                }
                // The third column appears only at three columns in GONGSI mode and always
                // compares device change prices. The returns end bind because nothing else
                // follows.
                if (showDeviceChange) {
                    if (next.getDeviceChangePrice() != current.getDeviceChangePrice()) {
                        binding.tvItemVariancePriceBeforeDeviceChange.setText(PriceFormatter.format(next.getDeviceChangePrice()));
                        binding.tvItemVariancePriceAfterDeviceChange.setText(PriceFormatter.format(current.getDeviceChangePrice()));
                        return;
                    }
                    binding.tvItemVariancePriceBeforeDeviceChange.setGravity(17);
                    binding.tvItemVariancePriceBeforeDeviceChange.setText(PriceFormatter.format(next.getDeviceChangePrice()));
                    TextView afterDeviceChange = binding.tvItemVariancePriceAfterDeviceChange;
                    Intrinsics.checkNotNullExpressionValue(afterDeviceChange, "tvItemVariancePriceAfterDeviceChange");
                    ViewExtensions.gone$default(afterDeviceChange, false, 1, (Object) null);
                    TextView arrowDeviceChange = binding.tvArrowDeviceChange;
                    Intrinsics.checkNotNullExpressionValue(arrowDeviceChange, "tvArrowDeviceChange");
                    ViewExtensions.gone$default(arrowDeviceChange, false, 1, (Object) null);
                    return;
                }
                // Otherwise all three views of the third column are hidden.
                TextView beforeDeviceChange = binding.tvItemVariancePriceBeforeDeviceChange;
                Intrinsics.checkNotNullExpressionValue(beforeDeviceChange, "tvItemVariancePriceBeforeDeviceChange");
                ViewExtensions.gone$default(beforeDeviceChange, false, 1, (Object) null);
                TextView afterDeviceChange = binding.tvItemVariancePriceAfterDeviceChange;
                Intrinsics.checkNotNullExpressionValue(afterDeviceChange, "tvItemVariancePriceAfterDeviceChange");
                ViewExtensions.gone$default(afterDeviceChange, false, 1, (Object) null);
                TextView arrowDeviceChange = binding.tvArrowDeviceChange;
                Intrinsics.checkNotNullExpressionValue(arrowDeviceChange, "tvArrowDeviceChange");
                ViewExtensions.gone$default(arrowDeviceChange, false, 1, (Object) null);
            }
        }
    }

    /**
     * Starts with one column, no pattern and an empty list; the mode cannot change afterwards.
     */
    public VarianceAdapter(SubsidyListRequest.SubsidyType varianceMode) {
        Intrinsics.checkNotNullParameter(varianceMode, "varianceMode");
        this.varianceMode = varianceMode;
        this.columnCount = 1;
        this.items = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(VarianceViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // Passes the adapter's current settings on every bind, so any rebind picks up values set
        // through setColumnCount or setPattern.
        holder.bind(this.items, position, this.columnCount, this.pattern);
    }

    @Override
    public VarianceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToParent is false because RecyclerView attaches the row view itself.
        ItemVarianceBinding binding = ItemVarianceBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        return new VarianceViewHolder(binding, this.varianceMode);
    }

    /**
     * Does not notify the adapter; rows already on screen keep their layout until rebound, for
     * example by a later submitItems.
     */
    public final void setColumnCount(int columnCount) {
        this.columnCount = columnCount;
    }

    /**
     * Like setColumnCount, this reaches only rows bound after the call; null restores the default
     * price order.
     */
    public final void setPattern(PatternResult pattern) {
        this.pattern = pattern;
    }

    /**
     * Copies newList's elements into the owned list, so later adds or removals on newList do not
     * reach the adapter. notifyDataSetChanged then rebinds every visible row, applying any column
     * count or pattern set before this call.
     */
    public final void submitItems(List<VarianceData> newList) {
        Intrinsics.checkNotNullParameter(newList, "newList");
        this.items.clear();
        this.items.addAll(newList);
        notifyDataSetChanged();
    }
}
