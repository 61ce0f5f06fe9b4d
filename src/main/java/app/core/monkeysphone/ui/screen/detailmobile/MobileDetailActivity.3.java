package app.core.monkeysphone.ui.screen.detailmobile;

import telecom.Carrier;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.LeadingMarginSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.core.widget.TextViewCompat;

import addon.AddonPlan;
import benefit.AddonItem;
import notice.ConditionalText;
import app.util.ConfirmDialog;
import app.util.ImageHost;
import app.util.StringUtils;
import app.util.ToastUtil;
import app.plan.MobilePlan;
import app.plan.CartItem;
import app.plan.PlanOption;
import presenter.DetailPresenter;
import j$.util.Objects;
import java.util.ArrayList;
import java.util.Iterator;

public class MobileDetailActivity extends BaseDetailActivity implements ImageHost {

    private static androidx.appcompat.app.c_2 hostContext;
    private DetailPresenter bannerHandler;
    private Carrier carrier;

    int selectedIndex;
    private final int layoutResId;
    private MobilePlan detailModel;

    LinearLayout colorLayout;
    LinearLayout buttonRow;
    LinearLayout optionLayout2;
    LinearLayout cardContainer;
    LinearLayout noticeRowContainer;
    ViewGroup container;
    TextView labelText;
    TextView subLabelText;
    TextView amountText2;
    TextView amountText4;
    TextView compensationLabelView;
    SeekBar seekBar;

    int changeThresholdB;

    private void rebuildOptionList() {
        if (detailModel != null) {
            ArrayList<AddonItem> benefitsList = detailModel.getBenefits();
            optionLayout2.removeAllViews();
            buttonRow.removeAllViews();
            if (benefitsList != null) {
                int childIndex = 0;
                for (Iterator it = benefitsList.iterator(); it.hasNext(); ) {
                    AddonItem addonItem = (AddonItem) it.next();
                    // Only the first plan name matching the note text counts; the break stops an
                    // item with several matching names from being added twice.
                    for (String planName : (ArrayList<String>) addonItem.getPlanNames()) {
                        if (planName.equals(detailModel.getPlanNoteText())) {
                            if (addonItem.isDefault() || addonItem.isAvailableFor(detailModel.getDiscountMode().toString())) {
                                // The flag is true for every view after the first, so only later
                                // views get the spacing.
                                optionLayout2.addView(createOptionView(addonItem, optionLayout2.getChildCount() > 0, childIndex));
                                buttonRow.addView(createOptionTag(addonItem, buttonRow.getChildCount() > 0));
                            }
                            // childIndex counts every matched item, even ones not shown, so the
                            // index passed on is the item's position among matches, not among
                            // added views.
                            childIndex++;
                            break;
                        }
                    }
                }

                // The detail is rebound only when comparison data is present.
                if (!isMissingData()) {
                    bindDetail(getCurrentDetail());
                }
                showSpecialInfo();
                refreshViews(true, false);
            }
        } else {
            optionLayout2.removeAllViews();
            buttonRow.removeAllViews();
        }
    }

    private void addDetailItem(ViewGroup viewGroup, PlanOption planOption, String str, boolean z) {
        View defView = View.inflate(hostContext, 2131493193, null);
        ViewGroup viewGroup1 = (ViewGroup) defView;

        String title = planOption.getName();
        int amount = planOption.getRank();

        TextView viewByIdTitle = viewGroup1.findViewById(2131299777);
        viewByIdTitle.setText(title);

        TextView viewByIdAmount = viewGroup1.findViewById(2131299778);
        viewByIdAmount.setText(formatWon(amount, false));

        viewGroup1.findViewById(2131296717).setOnClickListener(view -> {

            removeItem(planOption, view);

        });

        viewGroup1.findViewById(2131299775).setOnClickListener(view -> {

            showDetailDialog(planOption, str, view);

        });

        String memoText;
        // Two lines are allowed only when both a deadline and a memo are shown.
        int maxLines = 1;
        if (planOption.getDetailInfo() != null) {
            String deadlineText = "";
            if (!StringUtils.isEmpty(planOption.getDetailInfo().getDeadline())) {

                String strDeadline = StringUtils.getDeadlineText(planOption.getDetailInfo(), getCalendar());

                // A "-1" result shows a fixed keep label instead of a date.
                if (strDeadline.equals("-1")) {
                    deadlineText = "유지";
                } else {
                    deadlineText = strDeadline + " 이후 해지 가능";
                }

            }

            String memo = planOption.getDetailInfo().getMemo();

            if (!StringUtils.isEmpty(deadlineText) && StringUtils.isEmpty(memo)) {
                memoText = deadlineText;
            } else if (StringUtils.isEmpty(deadlineText) && !StringUtils.isEmpty(memo)) {
                maxLines = 1;
                memoText = memo;
            } else if (!StringUtils.isEmpty(deadlineText) && !StringUtils.isEmpty(memo)) {
                maxLines = 2;
                memoText = deadlineText + "\n" + memo;
            } else {
                memoText = "";
            }
        } else {
            memoText = "";
        }

        ((TextView) viewGroup1.findViewById(2131299775)).setText(memoText);
        ((TextView) viewGroup1.findViewById(2131299775)).setMaxLines(maxLines);

        // Plan options without an addon note lose whole {...} blocks; addon plans that have a note
        // keep the text and only lose the braces.
        if (!(planOption instanceof AddonPlan) || ((AddonPlan) planOption).getAddonNote() == null) {
            StringBuilder contentBuilder = new StringBuilder(planOption.getDetail());

            // strip every {...} block, together with a line break right before it
            while (contentBuilder.toString().contains("{") && contentBuilder.toString().contains("}")) {
                int braceStart = contentBuilder.indexOf("{");
                // Only a CRLF directly before the first brace is removed with the block. For
                // example, "a\r\n{x}b" becomes "ab", while "a {x}b" becomes "a b".
                if (contentBuilder.indexOf("\r\n{") == braceStart - 2) {
                    braceStart = braceStart - 2;
                }
                int braceEnd = contentBuilder.indexOf("}") + 1;
                contentBuilder.replace(braceStart, braceEnd, "");
            }
            // Line breaks outside brace blocks are dropped after the loop, and only one trailing
            // "<br />" is trimmed.
            String finalContent = contentBuilder.toString().replace("\r\n", "");
            if (finalContent.endsWith("<br />")) {
                int endIndex = finalContent.lastIndexOf("<br />");
                finalContent = finalContent.substring(0, endIndex);
            }

            ((TextView) viewGroup1.findViewById(2131299776)).setText(StringUtils.toSpanned(finalContent));
        } else {
            String content = planOption.getDetail();

            Spanned spanned = StringUtils.toSpanned(
                    content.replace("{", "").replace("}", ""));

            ((TextView) viewGroup1.findViewById(2131299776)).setText(spanned);
        }


        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
        if (z) {
            // A 1px top gap is added to every row after the first.
            params.setMargins(0, 1, 0, 0);
        }

        viewGroup1.setLayoutParams(params);
        viewGroup.addView(viewGroup1);

        // Posted so fitPriceLayout runs after the row has been measured and laid out.
        viewGroup1.post(() -> fitPriceLayout(viewGroup1));
    }

    /**
     * Returns true when any of three card-promotion combinations applies to this plan and is not
     * already covered by the cart item.
     */
    private boolean isDiscountEligible(CartItem cartItem) {
        String voiceText = StringUtils.isEmpty(detailModel.getVoiceText())
                ? "" : detailModel.getVoiceText();
        boolean contains = voiceText.contains("현대");
        Carrier carrier = this.carrier;
        Carrier carrier2 = Carrier.KT;
        boolean z = false;
        // Each promotion needs the carrier match plus card text in the voice label, and is granted
        // only if the cart item's label lacks that card's keyword. Text is uppercased before the
        // Latin keywords are matched.
        boolean z2 = carrier == carrier2 && contains && voiceText.toUpperCase().contains("M EDITION3");
        boolean z3 = voiceText.contains("청구할인형)") && detailModel.getDataName().contains("프로모션");
        boolean z4 = voiceText.contains("통신할인형 2.0)") && detailModel.getDataName().contains("프로모션2");
        boolean contains2 = cartItem.getLabel().contains("현대");
        boolean z5 = z2 && (z3 || z4) && !contains2;
        boolean z6 = this.carrier == carrier2 && voiceText.toUpperCase().contains("카드의정석 수퍼DC2");
        boolean z7 = detailModel.getDataName() != null && detailModel.getDataName().contains("프로모션1");
        boolean contains3 = cartItem.getLabel().contains("우리");
        boolean z8 = z6 && z7 && !contains3;
        boolean z9 = this.carrier == carrier2 && voiceText.toUpperCase().contains("BC바로 SUPER");
        boolean contains4 = cartItem.getLabel().contains("BC");
        boolean z10 = detailModel.getDataName() != null && detailModel.getDataName().contains("프로모션2");
        if (z5 || z8 || (z9 && z10 && !contains4)) {
            z = true;
        }
        return z;
    }

    private boolean isSpecialPlan(String str) {
        // && binds tighter than ||, so this is true for any name containing "알뜰", or for one
        // containing all three of the other words.
        return str.contains("알뜰") || str.contains("시니어") && str.contains("데이터") && str.contains("넉넉히");
    }

    /**
     * Requires a device choice first and then a plan subtitle; the options are stored only when
     * both checks pass.
     */
    private void selectPlan(int index, ArrayList list) {
        if (hasBlockingSelection()) {
            ToastUtil.show(hostContext, "단말기를 선택해주세요!");
        } else if (StringUtils.isEmpty(detailModel.getPlanSubtitle())) {
            ToastUtil.show(hostContext, "요금제를 선택해주세요!");
        } else {
            detailModel.setRentalOptions(index, list);
            refreshPricing();
            showDiscountNotice();
            refreshPlanList();
        }
    }

    /**
     * Writes amount and memo into this plan's benefit at index. When z is true, the matching
     * tagged benefit, found by key, is synced and may open a dialog; otherwise only the detail is
     * rebound.
     */
    private void updateOptionValue(MobilePlan plan, int index, boolean z, int i2, String str) {
        ((AddonItem) plan.getBenefits().get(index)).setAmount(i2);
        ((AddonItem) plan.getBenefits().get(index)).setMemo(str);
        if (z) {
            refreshPlanList();
            if (!isMissingData() && getTaggedDetail().getBenefits() != null) {
                int indexState = 0;
                for (int i = 0; i < getTaggedDetail().getBenefits().size(); i++) {
                    AddonItem item = (AddonItem) getTaggedDetail().getBenefits().get(i);
                    if (((AddonItem) detailModel.getBenefits().get(index)).getKey().equals(item.getKey())) {
                        if (item.isAvailableFor(detailModel.getDiscountMode().toString())) {
                            switch (item.getKind()) {
                                case CONDITIONAL:
                                    // A positive amount opens the option dialog; zero clears the
                                    // tagged amount directly.
                                    if (i2 > 0) {
                                        showOptionDialog(i, item, false);
                                    } else {
                                        item.setAmount(0);
                                        bindDetail(getCurrentDetail());
                                    }
                                    break;
                                case ALWAYS:
                                    if (i2 > 0) {
                                        showOptionDialog(i, item, false);
                                    } else if (item.getAmount() > 0) {
                                        ConfirmDialog dialog = new ConfirmDialog(hostContext);
                                        // object particle depends on whether the last Hangul syllable has a final consonant
                                        String str3 = (item.getTitle().charAt(item.getTitle().length() - 1) - 44032) % 28 > 0 ? "을" : "를";
                                        dialog.setMessage("변경시 요금제에도 \"" + item.getTitle() + "\"" + str3 + " 해제하시겠습니까?");
                                        dialog.setPositiveButton("예", (view) -> onCheckboxClick(item, view));
                                        dialog.setNegativeButton("아니요", (view) -> onNoopClick(view));
                                        dialog.setCanceledOnTouchOutside(false);
                                        dialog.show();
                                    }
                                    break;
                                default:
                                    if (i2 > 0) {
                                        ToastUtil.show(hostContext, "변경 시 요금제에는 프로모션 할인이 적용되지 않습니다.");
                                    }
                                    break;
                            }
                        }
                        // Set on any key match, even one not available for the discount mode, so
                        // the toast below fires only when no tagged benefit shares the key.
                        indexState = 1;
                    }
                }
                if (indexState == 0 && i2 > 0) {
                    ToastUtil.show(hostContext, "변경 시 요금제에는 프로모션 할인이 적용되지 않습니다.");
                }
            }
        } else {
            bindDetail(getCurrentDetail());
        }
    }

    private void showSpecialInfo() {
        // Without plan detail or benefits, the cards are cleared and nothing is built.
        if (detailModel.getPlanDetail() == null || detailModel.getBenefits() == null || detailModel.getBenefits().size() <= 0) {
            cardContainer.removeAllViews();
            return;
        }
        cardContainer.removeAllViews();
        ArrayList arrayList = new ArrayList();
        if (detailModel.getBenefits() != null) {
            for (int i = 0; i < detailModel.getBenefits().size(); i++) {
                AddonItem addonItem = (AddonItem) detailModel.getBenefits().get(i);
                // A benefit gets a card only if it applies to the current discount mode, has a
                // positive amount and has a description.
                if (addonItem.isAvailableFor(detailModel.getDiscountMode().toString()) && addonItem.getAmount() > 0 && addonItem.getDescription().length() > 0) {
                    arrayList.add(addonItem);
                }
            }
        }
        if (!(getTaggedDetail() == null || getTaggedDetail().getBenefits() == null)) {
            for (int i2 = 0; i2 < getTaggedDetail().getBenefits().size(); i2++) {
                AddonItem addonItem2 = (AddonItem) getTaggedDetail().getBenefits().get(i2);
                if (addonItem2.isAvailableFor(getTaggedDetail().getDiscountMode().toString()) && addonItem2.getAmount() > 0 && addonItem2.getDescription().length() > 0) {
                    // Tagged benefits already collected are skipped, so an item equal to one from
                    // this plan gets a single card.
                    if (!arrayList.contains(addonItem2)) {
                        arrayList.add(addonItem2);
                    }
                }
            }
        }
        for (int i3 = 0; i3 < arrayList.size(); i3++) {
            AddonItem item = (AddonItem) arrayList.get(i3);
            ViewGroup viewGroup = (ViewGroup) View.inflate(hostContext, 2131493089, null);
            // Each '*'-separated piece becomes its own row; empty pieces, such as the one before a
            // leading '*', are skipped.
            String[] split = item.getDescription().split("\\*");
            for (String str : split) {
                if (str.length() > 0) {
                    // drop a trailing line break from each line
                    int length = str.length() - 16;
                    // startsWith returns false for a negative offset, so segments shorter than 16
                    // or 8 characters are left as they are; a true first test also guarantees
                    // substring(16) is in range.
                    if (str.startsWith("<br />", length) && str.substring(16).contains("{/small}")) {
                        str = str.substring(0, str.length() - 16);
                    } else if (str.startsWith("<br />", str.length() - 8)) {
                        str = str.substring(0, str.length() - 8);
                    }
                    View viewGroup2 = createInfoRow(str, true);
                    TextView textView = (TextView) viewGroup2.findViewById(2131299783);
                    CharSequence text = textView.getText();
                    SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(text);
                    // indent wrapped lines so they align after the "label: " prefix
                    if (text.toString().contains("\n") && text.toString().contains(": ")) {
                        // The margin equals the drawn width of everything up to and including ":
                        // ". It applies from the first line break to the end, so wrapped lines
                        // start under the value rather than the label.
                        spannableStringBuilder.setSpan(new LeadingMarginSpan.Standard((int) textView.getPaint().measureText(text.toString().substring(0, text.toString().indexOf(": ") + 2))), text.toString().indexOf("\n"), text.length(), 0);
                    }
                    if (spannableStringBuilder.length() > 0) {
                        textView.setText(spannableStringBuilder);
                        ((LinearLayout) viewGroup.findViewById(2131297921)).addView(viewGroup2);
                    }
                }
            }
            TextView textview = (TextView) viewGroup.findViewById(2131299507);
            textview.setText(item.getTitle());
            // Only cards after the first get the top margin.
            if (cardContainer.getChildCount() > 0) {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
                layoutParams.topMargin = getResources().getDimensionPixelSize(2131165382);
                viewGroup.setLayoutParams(layoutParams);
            }
            cardContainer.addView(viewGroup);
        }
    }

    private void addPriceRow(ViewGroup viewGroup, String str, String str2, int i, boolean z) {
        ViewGroup priceRowView = (ViewGroup) View.inflate(hostContext, 2131493192, null);

        ((TextView) priceRowView.findViewById(2131299780)).setText(Html.fromHtml(str));
        ((TextView) priceRowView.findViewById(2131299779)).setText(str2);

        // The price is shown with a small VAT-included prefix, and the whole string goes through
        // Html.fromHtml.
        String priceText = "<small>(VAT 포함)</small> " + formatWon(i, false);
        ((TextView) priceRowView.findViewById(2131299781)).setText(Html.fromHtml(priceText));

        LinearLayout.LayoutParams priceParams = new LinearLayout.LayoutParams(-1, -2);
        if (z) {
            priceParams.setMargins(0, 1, 0, 0);
        }

        priceRowView.setLayoutParams(priceParams);
        viewGroup.addView(priceRowView);

    }

    /**
     * Same three card-promotion rules as isDiscountEligible, but read from the SMS usage label and
     * data usage text.
     */
    private boolean hasAnyDiscount(CartItem cartItem) {
        String smsUsageLabel = StringUtils.isEmpty(detailModel.getSmsUsageLabel())
                ? "" : detailModel.getSmsUsageLabel();
        boolean contains = smsUsageLabel.contains("현대");
        Carrier carrier = this.carrier;
        Carrier carrier2 = Carrier.KT;
        boolean booleanValue = false;
        // The label was replaced by "" if empty, so the contains checks never see null.
        boolean z2 = carrier == carrier2 && contains && smsUsageLabel.toUpperCase().contains("M EDITION3");
        boolean z3 = smsUsageLabel.contains("청구할인형)") && detailModel.getDataUsageText().contains("프로모션");
        boolean z4 = smsUsageLabel.contains("통신할인형 2.0)") && detailModel.getDataUsageText().contains("프로모션2");
        boolean contains2 = cartItem.getLabel().contains("현대");
        boolean z5 = z2 && (z3 || z4) && !contains2;
        boolean z6 = this.carrier == carrier2 && smsUsageLabel.toUpperCase().contains("카드의정석 수퍼DC2");
        boolean z7 = detailModel.getDataUsageText() != null && detailModel.getDataUsageText().contains("프로모션1");
        boolean contains3 = cartItem.getLabel().contains("우리");
        boolean z8 = z6 && z7 && !contains3;
        boolean z9 = this.carrier == carrier2 && smsUsageLabel.toUpperCase().contains("BC바로 SUPER");
        boolean z10 = detailModel.getDataUsageText() != null && detailModel.getDataUsageText().contains("프로모션2");
        boolean contains4 = cartItem.getLabel().contains("BC");
        if ((z5 || z8 || (z9 && z10 && !contains4))) {
            booleanValue = true;
        }
        return booleanValue;
    }

    private void changeOptionIndex(int i) {
        // Uses the same refresh order as selectPlan: pricing, then discount notice, then plan
        // list.
        detailModel.setStorageAmount(i);
        refreshPricing();
        showDiscountNotice();
        refreshPlanList();
    }

    private void onConfirmClick(Runnable runnable, View view) {
        // The subscription is cleared before the callback runs; a null callback is allowed.
        detailModel.clearPlanSubscription();
        if (runnable != null) {
            runnable.run();
        }
    }

    private void updateNoticeSection() {
        boolean z = detailModel.isRentalMode() && detailModel.getSubscriptionInfo() != null && detailModel.getSubscriptionInfo().getConditionalTexts() != null && detailModel.getSubscriptionInfo().getConditionalTexts().length > 0;
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) cardContainer.getLayoutParams();
        // This reduces to z: whenever the notice section shows, the cards lose their bottom
        // margin. The gap is set only when the section is hidden and cards exist; otherwise the
        // margin is left as it was.
        if (z && cardContainer.getChildCount() > 0 || z) {
            layoutParams.bottomMargin = 0;
        } else if (cardContainer.getChildCount() > 0) {
            layoutParams.bottomMargin = getResources().getDimensionPixelSize(2131165382);
        }
        container.setVisibility(z ? View.VISIBLE : View.GONE);
        noticeRowContainer.removeAllViews();
        if (z) {
            amountText2.setText(detailModel.getSubscriptionInfo().getTitle());
            if (detailModel.getSubscriptionInfo().getConditionalTexts() != null) {
                for (ConditionalText condition : detailModel.getSubscriptionInfo().getConditionalTexts()) {
                    // ALWAYS rows always show. MAIN rows show only without comparison data, and
                    // BOTH rows only with it.
                    if (condition.getCondition() == ConditionalText.DisplayCondition.ALWAYS || (condition.getCondition() == ConditionalText.DisplayCondition.MAIN && isMissingData()) || (condition.getCondition() == ConditionalText.DisplayCondition.BOTH && !isMissingData())) {
                        String text = condition.getText();
                        if (text.contains("{dalmelin}")) {
                            text = text.replace("{dalmelin}", detailModel.getPlanSubtitle());
                        }
                        if (text.contains("{pririvo}")) {
                            // requireNonNull throws if comparison data exists but no current
                            // detail does.
                            text = text.replace("{pririvo}", isMissingData() ? "변경 요금제" : Objects.requireNonNull(getCurrentDetail()).getLabel());
                        }
                        if (text.contains("{price}")) {
                            text = text.replace("{price}", StringUtils.formatPrice(detailModel.getSubscriptionInfo().getPrimaryPrice()));
                        }
                        // {price2} is filled in only when comparison data exists; otherwise the
                        // placeholder stays in the text.
                        if (text.contains("{price2}") && !isMissingData()) {
                            text = text.replace("{price2}", StringUtils.formatPrice(detailModel.getSubscriptionInfo().getSecondaryPrice()));
                        }
                        noticeRowContainer.addView(createInfoRow(text, false));
                    }
                }
            }
        }
    }

    private View createOptionTag(AddonItem addonItem, boolean ONSTR) {
        int color;
        if (addonItem.isPrimary()) {
            color = ContextCompat.getColor(hostContext, 2131100632);
        } else {
            color = ContextCompat.getColor(hostContext, 2131099772);
        }
        AppCompatTextView textView = new AppCompatTextView(hostContext);
        textView.setTextAppearance(hostContext, 2131952889);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setText(addonItem.getTitle());
        // 16 is Gravity.CENTER_VERTICAL.
        textView.setGravity(16);
        textView.setMaxLines(2);
        textView.setTextColor(color);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(getResources().getDimensionPixelSize(2131165397), getResources().getDimensionPixelSize(2131165284));
        // Tags after the first get a top margin.
        if (ONSTR) {
            params.topMargin = getResources().getDimensionPixelSize(2131165379);
        }

        textView.setLayoutParams(params);
        // Auto-size steps by 1, and unit 0 is TypedValue.COMPLEX_UNIT_PX, so both bounds are pixel
        // sizes.
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(textView, getResources().getDimensionPixelSize(2131166485), getResources().getDimensionPixelSize(2131165389), 1, 0);
        return textView;
    }

    static MobilePlan getDetailModelOf(MobileDetailActivity activity) {
        return activity.getTaggedDetail();
    }

    static CartItem getPlanOf(MobileDetailActivity activity) {
        return activity.getCurrentDetail();
    }

    static boolean isPlanChangeOf(MobileDetailActivity activity) {
        return activity.hasBlockingSelection();

    }
}
