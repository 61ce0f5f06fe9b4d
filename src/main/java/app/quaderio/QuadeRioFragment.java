/*
 * Builds a printable plan summary page from its arguments: a primary MobilePlan, an optional
 * second plan, a list of extra items and a list of discount items. Companion.newInstance stores
 * them in a Bundle under class-specific keys, and readArguments copies them into fields. renderAll
 * then fills the print header and both plan panels, and inflates one row per extra item and per
 * shown discount, indenting wrapped notice text with leading-margin spans. readArguments has to
 * run before renderAll, because the render steps throw while the primary plan or either list is
 * null.
 */
package app.quaderio;

import app.text.HtmlTextUtils;
import app.ext.ImageLoader;
import extensions.ViewExtensions;

import kotlin.TuplesKt;

import kotlin.collections.CharIterator;

import app.base.MobileAction;

import android.content.res.ColorStateList;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.style.LeadingMarginSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.os.BundleKt;
import androidx.core.widget.TextViewCompat;

import app.util.CustomSpan;
import app.util.DrawableFactory;
import app.util.StringUtils;

import app.plan.DiscountMode;
import app.plan.MobilePlan;
import app.plan.PlanType;

import kotlin.jvm.internal.ArrayIteratorKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import kotlin.text.StringsKt;

import app.dialog.ErrorDialog;

import app.databinding.FragmentQuadeRioBinding;
import app.databinding.ItemJoinDiscountBinding;
import app.databinding.ItemJoinEtcBinding;
import app.databinding.ItemJoinNoticeBinding;
import app.databinding.LayoutNewPrintHeaderBinding;

import app.model.DiscountItem;
import app.model.EtcItem;

import kotlin.jvm.functions.Function0;

/**
 * Argument data lives in mutable fields filled by readArguments. The binding comes from
 * getBinding, whose inflater is supplied in the constructor.
 */
public final class QuadeRioFragment extends MobileAction implements ErrorDialog {
    public static final Companion Companion = new Companion(null);
    public static final int DEFAULT_SPACING = 8;

    /**
     * Binary name of the nested Companion class, app.quaderio.QuadeRioFragment$Companion. Static
     * fields initialize in textual order, so Companion above is already set; moving this line
     * above it would throw NullPointerException during class initialization.
     */
    private static final String CLASS_NAME = Companion.getClass().getName();

    /**
     * Each key ends with CLASS_NAME, e.g.
     * JOIN_DEVICE_DETAIL_MOBILE_DATA_KEY_app.quaderio.QuadeRioFragment$Companion. newInstance
     * writes and readArguments reads through these same constants, so a renamed key stays
     * consistent on both sides.
     */
    private static final String DETAIL_KEY = "JOIN_DEVICE_DETAIL_MOBILE_DATA_KEY_" + CLASS_NAME;
    private static final String SUB_DETAIL_KEY = "JOIN_DEVICE_SUB_DETAIL_MOBILE_DATA_KEY_" + CLASS_NAME;
    private static final String ETC_LIST_KEY = "JOIN_DEVICE_ETC_LIST_DATA_KEY_" + CLASS_NAME;
    private static final String DISCOUNT_LIST_KEY = "JOIN_DEVICE_DISCOUNT_LIST_DATA_KEY_" + CLASS_NAME;
    /**
     * Primary plan. Every render path reaches it through getDetailData, which throws when it is
     * null.
     */
    private MobilePlan detailData;
    /**
     * Second plan, which may be null. It decides whether the change panel is shown and filled.
     */
    private MobilePlan subDetailData;
    /**
     * Both lists stay null until readArguments runs with a bundle, which substitutes empty lists
     * for missing ones.
     */
    private List etcDataList;
    private List discountDataList;
    /**
     * Set from outside through setEtcCount and setDiscountCount and used only as format arguments
     * of the header page text; 0 if never set.
     */
    private int etcCount;
    private int discountCount;
    /**
     * Read by ViewLayoutListener after the first layout; null means nothing runs.
     */
    private Function0 callbackValue;

    /**
     * BindingInflater lets the base class inflate FragmentQuadeRioBinding, which getBinding later
     * returns cast to that type.
     */
    public QuadeRioFragment() {
        super(BindingInflater.INSTANCE);
    }

    public static final String getDetailKey() {
        return DETAIL_KEY;
    }

    public static final String getDiscountListKey() {
        return DISCOUNT_LIST_KEY;
    }

    public static final String getEtcListKey() {
        return ETC_LIST_KEY;
    }

    public static final String getSubDetailKey() {
        return SUB_DETAIL_KEY;
    }

    /**
     * Reads five dimension resources in pixels, scales each with StringUtils.scaleTextSize for the
     * current window, and applies the results in dip so both panels match. The sizes are min6 for
     * names, min7 for prices, min9 for data, voice and SMS, and min10 to min8 as the description
     * auto-size range.
     */
    private final void applyTextSizes() {
        FragmentQuadeRioBinding binding = (FragmentQuadeRioBinding) getBinding();
        int min = getResources().getDimensionPixelSize(2131166392);
        int min2 = getResources().getDimensionPixelSize(2131166394);
        int min3 = getResources().getDimensionPixelSize(2131166390);
        int min4 = getResources().getDimensionPixelSize(2131166387);
        int min5 = getResources().getDimensionPixelSize(2131165270);
        WindowManager windowManager = requireActivity().getWindowManager();
        float min6 = StringUtils.scaleTextSize(requireContext(), windowManager, min);
        float min7 = StringUtils.scaleTextSize(requireContext(), windowManager, min2);
        float min8 = StringUtils.scaleTextSize(requireContext(), windowManager, min3);
        float min9 = StringUtils.scaleTextSize(requireContext(), windowManager, min4);
        float min10 = StringUtils.scaleTextSize(requireContext(), windowManager, min5);
        binding.tvQuadeRioName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, min6);
        binding.tvQuadeRioPrice.setTextSize(TypedValue.COMPLEX_UNIT_DIP, min7);
        // The bounds are truncated to whole dips, so 11.8 becomes 11. Unit 1 is
        // TypedValue.COMPLEX_UNIT_DIP and the step is 1 dip; the platform rejects a maximum not
        // above the minimum with IllegalArgumentException.
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(binding.tvQuadeRioDescription, (int) min10, (int) min8, 1, 1);
        binding.tvQuadeRioChangeName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, min6);
        binding.tvQuadeRioChangePrice.setTextSize(TypedValue.COMPLEX_UNIT_DIP, min7);
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(binding.tvQuadeRioChangeDescription, (int) min10, (int) min8, 1, 1);
        binding.tvQuadeRioData.setTextSize(TypedValue.COMPLEX_UNIT_DIP, min9);
        binding.tvQuadeRioVoice.setTextSize(TypedValue.COMPLEX_UNIT_DIP, min9);
        binding.tvQuadeRioSms.setTextSize(TypedValue.COMPLEX_UNIT_DIP, min9);
        binding.tvQuadeRioChangeData.setTextSize(TypedValue.COMPLEX_UNIT_DIP, min9);
        binding.tvQuadeRioChangeVoice.setTextSize(TypedValue.COMPLEX_UNIT_DIP, min9);
        binding.tvQuadeRioChangeSms.setTextSize(TypedValue.COMPLEX_UNIT_DIP, min9);
    }

    /**
     * Registers a one-shot listener on the given view; the listener removes itself on its first
     * global layout.
     */
    private final void addLayoutListener(View view) {
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewLayoutListener(view, this));
    }

    /**
     * Non-null view of detailData. Intrinsics.checkNotNull throws NullPointerException when
     * readArguments found no primary plan, or found no arguments at all.
     */
    private final MobilePlan getDetailData() {
        MobilePlan mobileplan = detailData;
        Intrinsics.checkNotNull(mobileplan);
        return mobileplan;
    }

    /**
     * Appends one row per extra item to llQuadeRioBugaService and then reveals its section. An
     * empty list adds nothing and leaves the section as the layout set it. Rows are appended and
     * never cleared, so a second call duplicates them.
     */
    private final void renderEtcList() {
        FragmentQuadeRioBinding binding = (FragmentQuadeRioBinding) getBinding();
        List list = etcDataList;
        if (list == null) {
            // Throws UninitializedPropertyAccessException, so the following assignment never runs.
            // This fires when readArguments had no bundle or was never called.
            Intrinsics.throwUninitializedPropertyAccessException("etcDataList");
            list = null;
        }
        if (!((Collection) list).isEmpty()) {
            for (EtcItem etcItem : (List<EtcItem>) list) {
                // The container is passed only so the row gets matching layout params.
                // attachToRoot is false, and the row is added explicitly below.
                ItemJoinEtcBinding joinetcbinding = ItemJoinEtcBinding.inflate(LayoutInflater.from(requireContext()), binding.llQuadeRioBugaService, false);
                Intrinsics.checkNotNullExpressionValue(joinetcbinding, "inflate(...)");
                joinetcbinding.tvItemJoinEtcTitle.setText(etcItem.getTitle());
                joinetcbinding.tvItemJoinEtcValue.setText(etcItem.getValue());
                joinetcbinding.tvItemJoinEtcNote.setText(etcItem.getNote());
                binding.llQuadeRioBugaService.addView(joinetcbinding.getRoot());
            }
            ConstraintLayout clQuadeRioBugaService = binding.clQuadeRioBugaService;
            Intrinsics.checkNotNullExpressionValue(clQuadeRioBugaService, "clQuadeRioBugaService");
            ViewExtensions.visible$default(clQuadeRioBugaService, false, 1, null);
        }
    }


    /**
     * Fills the change panel from the second plan; with null it does nothing, so the panel keeps
     * its layout texts. The price is the formatted getPlanFee(true) followed by a unit character.
     */
    private final void bindDetail(MobilePlan mobileplan) {
        FragmentQuadeRioBinding binding = (FragmentQuadeRioBinding) getBinding();
        if (mobileplan != null) {
            binding.tvQuadeRioChangeName.setText(mobileplan.getPlanDetailName());
            binding.tvQuadeRioChangePrice.setText((new StringBuilder()).append(StringUtils.formatNumber(mobileplan.getPlanFee(true))).append("원").toString());
            binding.tvQuadeRioChangeData.setText(mobileplan.getDataText());
            binding.tvQuadeRioChangeVoice.setText(mobileplan.getMinuteText());
            binding.tvQuadeRioChangeSms.setText(mobileplan.getCountText());
            binding.tvQuadeRioChangeDescription.setText(StringUtils.formatDescription(mobileplan.getDescription()));
        }
    }

    /**
     * Builds one card per shown discount in llQuadeRioDiscount, each with a colored title and one
     * notice row per content line, then reveals the section. The first card is highlighted when
     * the plan type is not NONE, and highlighted and plain notices follow different indentation
     * rules. Cards are appended, not replaced.
     */
    private final void renderDiscountList() {
        FragmentQuadeRioBinding binding = (FragmentQuadeRioBinding) getBinding();
        List discountList = discountDataList;
        if (discountList == null) {
            Intrinsics.throwUninitializedPropertyAccessException("discountDataList");
            discountList = null;
        }
        if (!((Collection) discountList).isEmpty()) {
            try {
                int size = discountList.size();
                for (int i = 0; i < size; i++) {
                    // Example for the skip test below: with mode CHOICE, a type other than NONE
                    // and three items, only items 1 and 2 get cards. With any other mode, every
                    // item gets a card.
                    DiscountItem discountItem = (DiscountItem) discountList.get(i);
                    // A single selectable discount on the first row is not listed
                    if (i != 0 || getDetailData().getDiscountMode() != DiscountMode.CHOICE
                            || getDetailData().getPlanType() == PlanType.NONE) {
                        ItemJoinDiscountBinding joindiscountbinding = ItemJoinDiscountBinding.inflate(LayoutInflater.from(requireContext()), null, false);
                        Intrinsics.checkNotNullExpressionValue(joindiscountbinding, "inflate(...)");
                        // A highlighted card can only appear when the mode is not CHOICE, because
                        // row 0 under CHOICE with a non-NONE type was skipped above.
                        boolean highlighted = getDetailData().getPlanType() != PlanType.NONE && i == 0;
                        ColorStateList titleColor = highlighted ? ContextCompat.getColorStateList(requireContext(), 2131099683)
                                : ContextCompat.getColorStateList(requireContext(), 2131099681);
                        joindiscountbinding.tvItemJoinDiscountTitle.setText(discountItem.getTitle());
                        joindiscountbinding.tvItemJoinDiscountTitle.setTextColor(titleColor);
                        for (CharSequence text : (List<CharSequence>) discountItem.getContents()) {
                            ItemJoinNoticeBinding noticeBinding = ItemJoinNoticeBinding.inflate(LayoutInflater.from(requireContext()), null, false);
                            Intrinsics.checkNotNullExpressionValue(noticeBinding, "inflate(...)");
                            // The plain text is set first, and both branches below read it back
                            // from the view and rebuild it with spans.
                            noticeBinding.tvItemJoinNoticeContent.setText(new SpannableStringBuilder(text));
                            if (!highlighted) {
                                // Only notices containing a line break are changed; single-line
                                // ones keep the plain text.
                                CharIterator charIterator = StringsKt.iterator(text);
                                boolean hasLineBreak = false;
                                while (charIterator.hasNext()) {
                                    if (charIterator.nextChar() == '\n') {
                                        hasLineBreak = true;
                                        break;
                                    }
                                }
                                if (hasLineBreak) {
                                    TextView tvContent = noticeBinding.tvItemJoinNoticeContent;
                                    Intrinsics.checkNotNullExpressionValue(tvContent, "tvItemJoinNoticeContent");
                                    SpannableStringBuilder spannable = new SpannableStringBuilder(tvContent.getText());
                                    // Wrapped lines are indented to start after the " : " label
                                    if (StringsKt.contains(spannable, " : ", false)) {
                                        Iterator spans = ArrayIteratorKt.iterator(spannable.getSpans(0,
                                                spannable.length(), LeadingMarginSpan.Standard.class));
                                        while (spans.hasNext()) {
                                            spannable.removeSpan((LeadingMarginSpan.Standard) spans.next());
                                        }
                                        CharSequence content = tvContent.getText();
                                        Intrinsics.checkNotNullExpressionValue(content, "getText(...)");
                                        CharSequence labelSource = tvContent.getText();
                                        Intrinsics.checkNotNullExpressionValue(labelSource, "getText(...)");
                                        // The label runs through the first " : " inclusive, and +3
                                        // is that separator's length. For "Rate : 10%\nfor 24
                                        // months" the label is "Rate : ", and its measured pixel
                                        // width becomes the margin.
                                        String label = content.subSequence(0, StringsKt.indexOf(labelSource, " : ", 0, false) + 3)
                                                .toString();
                                        int margin = (int) tvContent.getPaint().measureText(label);
                                        // The span runs from the first line break to the end of
                                        // the text, covering everything after the first line. Flag
                                        // 18 is Spanned.SPAN_INCLUSIVE_INCLUSIVE.
                                        spannable.setSpan(new LeadingMarginSpan.Standard(margin),
                                                StringsKt.indexOf(tvContent.getText().toString(), "\n", 0, false),
                                                tvContent.length(), 18);
                                    }
                                    // Also reached when no label was found; the text is then set
                                    // back unchanged.
                                    tvContent.setText(spannable);
                                }
                            } else {
                                TextView tvm = noticeBinding.tvItemJoinNoticeContent;
                                Intrinsics.checkNotNullExpressionValue(tvm, "tvItemJoinNoticeContent");
                                SpannableStringBuilder spann = new SpannableStringBuilder(tvm.getText());
                                CharSequence content = tvm.getText();
                                Intrinsics.checkNotNullExpressionValue(content, "getText(...)");
                                // Only notices containing this phrase are parsed as HTML. The text
                                // is re-read from the view afterwards because parsing changes it.
                                if (StringsKt.contains(content, "\ucc28\uc561 \uc815\uc0b0\uae08 \ucd94\uac00 \uc9c0\uae09", false)) {
                                    tvm.setText(HtmlTextUtils.fromHtml(tvm.getText().toString()));
                                    spann = new SpannableStringBuilder(tvm.getText());
                                    CharSequence htmlContent = tvm.getText();
                                    Intrinsics.checkNotNullExpressionValue(htmlContent, "getText(...)");
                                    int noteIndex = StringsKt.indexOf(htmlContent, "(\ub2e8", 0, false);
                                    if (noteIndex >= 0) {
                                        Paint paint = tvm.getPaint();
                                        CharSequence markerContent = tvm.getText();
                                        Intrinsics.checkNotNullExpressionValue(markerContent, "getText(...)");
                                        // The margin is the width of a marker character plus a
                                        // space: the first marker when the text contains it,
                                        // otherwise the second. The span covers only the one
                                        // character at the note start.
                                        int margin = (int) paint.measureText(StringsKt.contains(markerContent, "\u203b", false)
                                                ? "\u203b " : "\u2461 ");
                                        spann.setSpan(new LeadingMarginSpan.Standard(margin), noteIndex, noteIndex + 1, 0);
                                    }
                                } else {
                                    CharSequence firstDashSource = tvm.getText();
                                    Intrinsics.checkNotNullExpressionValue(firstDashSource, "getText(...)");
                                    // lastIndexOf starting at getLastIndex searches the whole text
                                    // backwards. Each search yields -1 when nothing matches.
                                    int firstDash = StringsKt.indexOf(firstDashSource, "-", 0, false);
                                    CharSequence lastDashSource = tvm.getText();
                                    Intrinsics.checkNotNullExpressionValue(lastDashSource, "getText(...)");
                                    int lastDash = StringsKt.lastIndexOf(lastDashSource, "-", StringsKt.getLastIndex(lastDashSource), false);
                                    CharSequence noteStartSource = tvm.getText();
                                    Intrinsics.checkNotNullExpressionValue(noteStartSource, "getText(...)");
                                    int noteStart = StringsKt.lastIndexOf(noteStartSource, "(\ub2e8", StringsKt.getLastIndex(noteStartSource), false);
                                    CharSequence noteEndSource = tvm.getText();
                                    Intrinsics.checkNotNullExpressionValue(noteEndSource, "getText(...)");
                                    int noteEnd = StringsKt.lastIndexOf(noteEndSource, "\uacfc)", StringsKt.getLastIndex(noteEndSource), false);
                                    int margin = (int) tvm.getPaint().measureText("\u2460 ");
                                    LeadingMarginSpan.Standard standard4 = new LeadingMarginSpan.Standard(margin);
                                    if (firstDash >= 0) {
                                        // Example: dashes at 4 and 20 give a span from 4 to 21. A
                                        // single dash at 4 with the closing marker at 30 gives 4
                                        // to 30, and with no closing marker it gives 4 to 5.
                                        spann.setSpan(standard4, firstDash, firstDash == lastDash && noteEnd >= 0 ? noteEnd : lastDash + 1, 0);
                                    }
                                    // The note range, from the last opening marker up to the
                                    // position after its closing marker, gets a margin the width
                                    // of a dash and a space. This happens only when both markers
                                    // are found in that order.
                                    if (noteStart >= 0 && noteEnd >= noteStart) {
                                        int dashMargin = (int) tvm.getPaint().measureText("- ");
                                        spann.setSpan(new LeadingMarginSpan.Standard(dashMargin), noteStart, noteEnd + 1, 0);
                                    }
                                }
                                tvm.setText(spann);
                                SpannableStringBuilder styled = new SpannableStringBuilder(tvm.getText());
                                styled.setSpan(new CustomSpan(null, 1, null), 0, styled.length(), 0);
                                tvm.setText(styled);
                            }
                            // Rows were inflated without a parent, so width MATCH_PARENT (-1) and
                            // height WRAP_CONTENT (-2) are set by hand. The card below gets the
                            // same sizing.
                            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, -2);
                            noticeBinding.getRoot().setLayoutParams(params);
                            joindiscountbinding.llItemJoinDiscountContent.addView(noticeBinding.getRoot());
                        }
                        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(-1, -2);
                        joindiscountbinding.getRoot().setLayoutParams(params2);
                        binding.llQuadeRioDiscount.addView(joindiscountbinding.getRoot());
                    }
                }
                // The section stays hidden only when the single item was the skipped one. For
                // example, one item with CHOICE and a non-NONE type adds no card and shows
                // nothing.
                if (discountList.size() != 1 || getDetailData().getDiscountMode() != DiscountMode.CHOICE
                        || getDetailData().getPlanType() == PlanType.NONE) {
                    ConstraintLayout constraintLayout = binding.clQuadeRioDiscount;
                    Intrinsics.checkNotNullExpressionValue(constraintLayout, "clQuadeRioDiscount");
                    ViewExtensions.visible$default(constraintLayout, false, 1, null);
                }
            } catch (Exception e) {
                // Any exception stops the loop. Cards already added stay, and the section is not
                // revealed.
                e.printStackTrace();
            }
        }
    }

    /**
     * Fills the print header with a fixed title, a page line formatted from a string resource with
     * etcCount and discountCount, carrier logos and today's date. Counts set after this runs are
     * not shown until renderAll runs again.
     */
    private final void bindPrintHeader() {
        LayoutNewPrintHeaderBinding header = ((FragmentQuadeRioBinding) getBinding()).layoutQuadeRioPrintHeader;
        header.tvNewPrintHeaderTitle.setText("가입상품 안내서");
        header.tvNewPrintHeaderPage.setText(getString(2131886178, Integer.valueOf(etcCount),
                Integer.valueOf(discountCount)));

        // With a second carrier, the main logo shows the carrier logo and the sub-logo shows the
        // second carrier's image and is made visible. Otherwise only the main logo is loaded.
        if (getDetailData().getSecondCarrier() != null) {
            ImageView ivNewPrintHeaderLogo = header.ivNewPrintHeaderLogo;
            Intrinsics.checkNotNullExpressionValue(ivNewPrintHeaderLogo, "ivNewPrintHeaderLogo");
            ImageLoader.load$default(ivNewPrintHeaderLogo, getDetailData().getCarrier().getLogoUrl(), null, 2, null);
            ImageView ivNewPrintHeaderSubLogo = header.ivNewPrintHeaderSubLogo;
            Intrinsics.checkNotNullExpressionValue(ivNewPrintHeaderSubLogo, "ivNewPrintHeaderSubLogo");
            ImageLoader.load$default(ivNewPrintHeaderSubLogo, getDetailData().getSecondCarrier().getImageUrl(), null, 2, null);
            ImageView ivNewPrintHeaderSubLogo2 = header.ivNewPrintHeaderSubLogo;
            Intrinsics.checkNotNullExpressionValue(ivNewPrintHeaderSubLogo2, "ivNewPrintHeaderSubLogo");
            ViewExtensions.visible$default(ivNewPrintHeaderSubLogo2, false, 1, null);
        } else {
            ImageView ivNewPrintHeaderLogo2 = header.ivNewPrintHeaderLogo;
            Intrinsics.checkNotNullExpressionValue(ivNewPrintHeaderLogo2, "ivNewPrintHeaderLogo");
            ImageLoader.load$default(ivNewPrintHeaderLogo2, getDetailData().getCarrier().getLogoUrl(), null, 2, null);
        }
        ConstraintLayout clNewPrintHeaderJoinType = header.clNewPrintHeaderJoinType;
        Intrinsics.checkNotNullExpressionValue(clNewPrintHeaderJoinType, "clNewPrintHeaderJoinType");
        ViewExtensions.gone$default(clNewPrintHeaderJoinType, false, 1, null);
        ConstraintLayout clNewPrintHeaderGongsiType = header.clNewPrintHeaderGongsiType;
        Intrinsics.checkNotNullExpressionValue(clNewPrintHeaderGongsiType, "clNewPrintHeaderGongsiType");
        ViewExtensions.gone$default(clNewPrintHeaderGongsiType, false, 1, null);
        ConstraintLayout clNewPrintHeaderJoinDate = header.clNewPrintHeaderJoinDate;
        Intrinsics.checkNotNullExpressionValue(clNewPrintHeaderJoinDate, "clNewPrintHeaderJoinDate");
        ViewExtensions.gone$default(clNewPrintHeaderJoinDate, false, 1, null);

        // The pattern comes from a string resource and is applied with the default locale to the
        // device time at render.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(getString(2131886175), Locale.getDefault());
        header.tvNewPrintHeaderDate.setText(simpleDateFormat.format(Calendar.getInstance().getTime()));
    }


    /**
     * Outlines the header container with a stroke drawable whose width and color come from
     * resources. A new drawable is built on each call.
     */
    private final void applyBackground() {
        LayoutNewPrintHeaderBinding header = ((FragmentQuadeRioBinding) getBinding()).layoutQuadeRioPrintHeader;
        Drawable background = DrawableFactory.createStrokeDrawable$default(requireContext().getResources().getDimension(2131165273), 2,
                ContextCompat.getColor(requireContext(), 2131099778), null, 8, null);
        header.clNewPrintHeaderContainer.setBackground(background);
    }

    /**
     * Fills the primary panel from detailData, not from subDetailData; the second plan goes to the
     * change panel through bindDetail.
     */
    private final void bindSubDetail() {
        FragmentQuadeRioBinding binding = (FragmentQuadeRioBinding) getBinding();
        binding.tvQuadeRioName.setText(getDetailData().getPlanDetailName());
        binding.tvQuadeRioPrice.setText(StringUtils.formatNumber(getDetailData().getPlanFee(true)) + "원");
        binding.tvQuadeRioData.setText(getDetailData().getDataText());
        binding.tvQuadeRioVoice.setText(getDetailData().getMinuteText());
        binding.tvQuadeRioSms.setText(getDetailData().getCountText());
        binding.tvQuadeRioDescription.setText(StringUtils.formatDescription(getDetailData().getDescription()));
    }

    /**
     * Shows the change container only when a second plan exists, then applies scaled text sizes
     * unless both lists are empty. No extras with two discounts still resizes, while no second
     * plan skips everything. The casts rely on the lists being non-null, which the list renderers
     * already checked earlier in renderAll.
     */
    private final void toggleContainer() {
        FragmentQuadeRioBinding container = (FragmentQuadeRioBinding) getBinding();
        if (subDetailData != null) {
            FrameLayout flQuadeRioChangeYogumjeContainer = container.flQuadeRioChangeYogumjeContainer;
            Intrinsics.checkNotNullExpressionValue(flQuadeRioChangeYogumjeContainer, "flQuadeRioChangeYogumjeContainer");
            ViewExtensions.visible$default(flQuadeRioChangeYogumjeContainer, false, 1, null);
            if (((Collection) etcDataList).isEmpty()) {
                if (((Collection) discountDataList).isEmpty()) {
                    return;
                }
            }
            applyTextSizes();
        }
    }


    /**
     * Copies the four arguments into fields, using the typed getters on API 33 and later and the
     * untyped ones before that. Missing plans stay null and missing lists become empty ArrayLists.
     * With no arguments, every field keeps its previous value.
     */
    @Override
    public void readArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            detailData = (MobilePlan) (Build.VERSION.SDK_INT >= 33
                    ? bundle.getParcelable(DETAIL_KEY, MobilePlan.class)
                    : bundle.getParcelable(DETAIL_KEY));
            subDetailData = (MobilePlan) (Build.VERSION.SDK_INT >= 33
                    ? bundle.getParcelable(SUB_DETAIL_KEY, MobilePlan.class)
                    : bundle.getParcelable(SUB_DETAIL_KEY));

            if (Build.VERSION.SDK_INT >= 33) {
                List<EtcItem> etcData = bundle.getParcelableArrayList(ETC_LIST_KEY, EtcItem.class);
                etcDataList = etcData == null ? new ArrayList() : etcData;
                List<DiscountItem> discountData = bundle.getParcelableArrayList(DISCOUNT_LIST_KEY, DiscountItem.class);
                discountDataList = discountData == null ? new ArrayList() : discountData;

            } else {
                List<EtcItem> etcData = bundle.getParcelableArrayList(ETC_LIST_KEY);
                etcDataList = etcData == null ? new ArrayList() : etcData;
                List<DiscountItem> discountData = bundle.getParcelableArrayList(DISCOUNT_LIST_KEY);
                discountDataList = discountData == null ? new ArrayList() : discountData;
            }

        }
    }


    /**
     * The listener goes on the fragment's root view, so the callback runs after that view's first
     * layout.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        addLayoutListener(view);
    }


    /**
     * Only feeds the header page text built in bindPrintHeader.
     */
    @Override
    public void setEtcCount(int count) {
        etcCount = count;
    }


    /**
     * bindPrintHeader reaches getDetailData first, so a missing primary plan fails before any row
     * is built. renderEtcList and renderDiscountList check the lists before toggleContainer casts
     * them.
     */
    @Override
    public void renderAll() {
        bindPrintHeader();
        bindSubDetail();
        bindDetail(subDetailData);
        renderEtcList();
        renderDiscountList();
        toggleContainer();
        applyBackground();
    }

    /**
     * Stores the callback that ViewLayoutListener runs; setting it any time before the first
     * layout is enough.
     */
    @Override
    public void setCallback(Function0 callback) {
        setCallbackValue(callback);
    }

    @Override
    public void setDiscountCount(int count) {
        discountCount = count;
    }

    public Function0 getCallbackValue() {
        return this.callbackValue;
    }

    public void setCallbackValue(Function0 callback) {
        callbackValue = callback;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final String getDetailKey() {
            return QuadeRioFragment.getDetailKey();
        }

        public final String getDiscountListKey() {
            return QuadeRioFragment.getDiscountListKey();
        }

        public final String getEtcListKey() {
            return QuadeRioFragment.getEtcListKey();
        }

        public final String getSubDetailKey() {
            return QuadeRioFragment.getSubDetailKey();
        }

        /**
         * Both lists must be non-null and are checked; the plans are not. A null primary plan
         * makes renderAll throw later. Each value goes under the key readArguments reads.
         */
        public final QuadeRioFragment newInstance(MobilePlan detaildata, MobilePlan subdetaildata, List quadeRioEtcDataList, List quadeRioDiscountDataList) {
            Intrinsics.checkNotNullParameter(quadeRioEtcDataList, "quadeRioEtcDataList");
            Intrinsics.checkNotNullParameter(quadeRioDiscountDataList, "quadeRioDiscountDataList");
            QuadeRioFragment fragment = new QuadeRioFragment();
            Companion companion = QuadeRioFragment.Companion;
            fragment.setArguments(BundleKt.bundleOf(TuplesKt.to(companion.getDetailKey(), detaildata), TuplesKt.to(companion.getSubDetailKey(), subdetaildata), TuplesKt.to(companion.getEtcListKey(), quadeRioEtcDataList), TuplesKt.to(companion.getDiscountListKey(), quadeRioDiscountDataList)));
            return fragment;
        }

        private Companion() {}
    }
}
