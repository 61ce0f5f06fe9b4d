package app.core.monkeysphone.ui.screen.detailmobile;
import app.form.MobilePromotionDialog;
import app.form.PrintFormFragment;

import telecom.Carrier;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import app.util.ImageHost;
import app.util.ToastUtil;
import app.plan.MobilePlan;
import app.plan.ChargePeriod;
import app.plan.BillItem;
import app.plan.CompanionItem;
import app.util.StringUtils;
import bill.BillLine;
import bill.Promotion;
import billing.BillingRule;
import charge.ChargeCalculator;
import discount.Discount;
import offer.Offer;
import offer.OfferCalculator;
import option.OptionGroup;
import service.ServiceKind;
import j$.util.Objects;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TreeSet;

/**
 * Detail screen for a mobile plan. It renders a bill preview from detailModel as three kinds of
 * rows: this month's prorated charges, one row per later month, and the fixed monthly amount.
 * Amounts are truncated to tens except for Carrier.MMobile.
 */
public class MobileDetailActivity extends app.core.monkeysphone.ui.screen.detailmobile.BaseDetailActivity
        implements ImageHost {

    RelativeLayout contentLayout;
    ConstraintLayout constraintLayout;
    TextView titleText;
    TextView amountText;
    TextView amountText2;
    private Carrier carrier;
    TextView detailText65;
    TextView detailText66;
    TextView labelText;
    TextView codeText;
    SeekBar seekBar;
    TextView noticeText;
    ImageView arrowIcon;
    LinearLayout optionLayout2;
    ImageView arrowImage4;
    TextView amountText3;
    TextView summaryText;
    private TextView warningText;
    PrintFormFragment printFormFragment;
    private MobilePlan detailModel;
    private boolean isLoadingPlans;

    // ────── 청구 영역 렌더링 ──────

    private void renderBillDetails() {
        // Rebuilds the whole bill section on each call. The early return on a failed promotion
        // leaves the container empty until the next rebuild.
        ViewGroup billContainer = (LinearLayout) findViewById(2131297868);
        // Cleared first so repeated calls replace the previous rows instead of appending to them.
        billContainer.removeAllViews();
        // 당월 청구 항목
        ArrayList<BillItem> thisMonthItems = new ArrayList<>();
        // 익월 이후 청구 항목
        ArrayList<BillItem> laterItems = new ArrayList<>();
        // 청구 월 산출에 쓰이는 항목
        ArrayList<BillItem> monthSourceItems = new ArrayList<>();
        // 매월 고정 청구 항목
        ArrayList<BillItem> regularItems = new ArrayList<>();
        // The TreeSet drops duplicate month labels, so several items billed in the same month
        // share one row. It orders them by string comparison, not by calendar.
        Set<String> months = new TreeSet<>();
        if (!StringUtils.isEmpty(detailModel.getJoinFee())) {
            String joinFee = detailModel.getJoinFee();
            // The substring starts at the last "(" and stops before the last ")". For a text like
            // "x(33000)" the string handed to toInt is "(33000". Text without both brackets is
            // passed whole.
            int joinFeeAmount = StringUtils.toInt(joinFee.contains("(") && joinFee.contains(")")
                    ? joinFee.substring(joinFee.lastIndexOf("("), joinFee.lastIndexOf(")")) : joinFee);
            if (detailModel.getJoinFee().contains("\ud6c4\ub0a9")) {
                thisMonthItems.add(new BillItem("\uac00\uc785\ube44", joinFeeAmount, BillingRule.Timing.PRE_MONTH));
            } else if (detailModel.getJoinFee().contains("\ubd84\ub0a9")) {
                ChargePeriod period = new ChargePeriod();
                period.setMonthCount(1);
                period.setDayOffset(-1);
                BillItem item = new BillItem("\uac00\uc785\ube44", joinFeeAmount, BillingRule.Timing.PRE_MONTH);
                item.setPeriod(period);
                item.setMonth(formatMonth(period));
                thisMonthItems.add(item);
                laterItems.add(item);
                months.add(formatMonth(period));
                BillItem monthHeader = new BillItem();
                // Calendar.MONTH is zero-based, and the + chain is evaluated left to right. The
                // integer sum comes first, so MONTH 2 yields "3" followed by the month suffix.
                monthHeader.setMonth(today().get(Calendar.MONTH) + 1 + "\uc6d4");
                monthSourceItems.add(monthHeader);
                monthSourceItems.add(item);
            }
        }
        if (!StringUtils.isEmpty(detailModel.getSimInfo()) && detailModel.getSimInfo().contains("\ud6c4\ub0a9")) {
            if (!detailModel.getSimInfo().toUpperCase().contains("NANO") && !detailModel.getSimInfo().contains("\uae30\uc874")
                    || !detailModel.getSimInfo().toUpperCase().contains("ESIM")) {
                // The search for "SIM" is case-insensitive, but the cut is taken from the original
                // text. "usim ..." becomes "usim", including the three letters of "SIM".
                String simName = detailModel.getSimInfo().toUpperCase().contains("SIM")
                        ? detailModel.getSimInfo().substring(0, detailModel.getSimInfo().toUpperCase().indexOf("SIM") + 3)
                        : detailModel.getSimInfo();
                int simPrice = StringUtils.toInt(detailModel.getSimInfo().contains("(") && detailModel.getSimInfo().contains(")")
                        ? detailModel.getSimInfo().substring(detailModel.getSimInfo().lastIndexOf("("),
                                detailModel.getSimInfo().lastIndexOf(")"))
                        : detailModel.getSimInfo());
                thisMonthItems.add(new BillItem(simName, simPrice, BillingRule.Timing.PRE_MONTH));
            } else if (!detailModel.getSimInfo().contains("\uc120\ub0a9") && !detailModel.getSimInfo().contains("\uae30\uc874")) {
                BillingRule.Timing timing = BillingRule.Timing.PRE_MONTH;
                // Both SIM kinds are listed here with fixed amounts rather than a price parsed
                // from the text.
                thisMonthItems.add(new BillItem("Nano", 7700, timing));
                thisMonthItems.add(new BillItem("eSIM", 2750, timing));
            } else {
                thisMonthItems.add(new BillItem("eSIM", 2750, BillingRule.Timing.PRE_MONTH));
            }
        }
        // A period with start and end both -1 is unbounded. That item counts as recurring and also
        // goes to regularItems. A bounded period dated in the current month is billed only this
        // month. A bounded period in another month is billed this month and again under that
        // month's label.
        if (!StringUtils.isEmpty(detailModel.getPlanName())) {
            ChargePeriod period = detailModel.getPlanItem().getPeriod();
            BillingRule.Timing timing = BillingRule.Timing.NONE;
            BillItem planItem = new BillItem(detailModel.getPlanName(), detailModel.getPlanPrice(false), timing);
            CompanionItem companion = detailModel.getPlanItem().getCompanion();
            BillItem companionItem;
            if (companion != null) {
                companionItem = new BillItem(companion.getName(), companion.getPrice(), timing);
            } else {
                companionItem = null;
            }
            if (period != null && !StringUtils.isEmpty(period.getDate())) {
                if (period.getStart() == -1 && period.getEnd() == -1) {
                    planItem.setMonth(formatMonth(period));
                    planItem.setPeriod(period);
                    laterItems.add(planItem);
                    monthSourceItems.add(planItem);
                    regularItems.add(planItem);
                    thisMonthItems.add(planItem);
                    if (companionItem != null) {
                        companionItem.setMonth(formatMonth(period));
                        companionItem.setPeriod(period);
                        laterItems.add(companionItem);
                        monthSourceItems.add(companionItem);
                        thisMonthItems.add(companionItem);
                        regularItems.add(companionItem);
                    }
                } else {
                    Calendar calendar = toCalendar(period);
                    if (calendar.get(Calendar.MONTH) == today().get(Calendar.MONTH)
                            && calendar.get(Calendar.YEAR) == today().get(Calendar.YEAR)) {
                        planItem.setPeriod(period);
                        thisMonthItems.add(planItem);
                        if (companionItem != null) {
                            companionItem.setPeriod(period);
                            thisMonthItems.add(companionItem);
                        }
                    } else {
                        planItem.setPeriod(period);
                        planItem.setMonth(formatMonth(period));
                        thisMonthItems.add(planItem);
                        laterItems.add(planItem);
                        BillItem monthHeader = new BillItem();
                        monthHeader.setMonth(today().get(Calendar.MONTH) + 1 + "\uc6d4");
                        monthSourceItems.add(monthHeader);
                        monthSourceItems.add(planItem);
                        months.add(formatMonth(period));
                        if (companionItem != null) {
                            companionItem.setPeriod(period);
                            companionItem.setMonth(formatMonth(period));
                            thisMonthItems.add(companionItem);
                            laterItems.add(companionItem);
                            BillItem companionHeader = new BillItem();
                            companionHeader.setMonth(today().get(Calendar.MONTH) + 1 + "\uc6d4");
                            monthSourceItems.add(companionHeader);
                            monthSourceItems.add(companionItem);
                            months.add(formatMonth(period));
                        }
                    }
                }
            } else {
                // A null period or an empty date is handled like an unbounded period.
                planItem.setMonth(formatMonth(period));
                planItem.setPeriod(period);
                laterItems.add(planItem);
                monthSourceItems.add(planItem);
                thisMonthItems.add(planItem);
                regularItems.add(planItem);
                if (companionItem != null) {
                    companionItem.setMonth(formatMonth(period));
                    companionItem.setPeriod(period);
                    laterItems.add(companionItem);
                    monthSourceItems.add(companionItem);
                    thisMonthItems.add(companionItem);
                    regularItems.add(companionItem);
                }
            }
            // Runs after planItem has its month and period, since the schedule is built from it.
            addPlanSchedule(detailModel.getPlanItem(), planItem, months, laterItems, monthSourceItems);
        }
        // The second plan item is put into the bill lists only through addPlanSchedule. The
        // branches above just set its month and period.
        if (!StringUtils.isEmpty(detailModel.getSecondPlanName())) {
            ChargePeriod period = detailModel.getSecondPlanItem().getPeriod();
            BillItem planItem = new BillItem(detailModel.getSecondPlanName(), detailModel.getSecondPlanPrice(true),
                    BillingRule.Timing.NONE);
            if (period != null && !StringUtils.isEmpty(period.getDate())) {
                if (period.getStart() == -1 && period.getEnd() == -1) {
                    planItem.setMonth(formatMonth(period));
                    planItem.setPeriod(period);
                } else {
                    Calendar calendar = toCalendar(period);
                    if (calendar.get(Calendar.MONTH) == today().get(Calendar.MONTH)
                            && calendar.get(Calendar.YEAR) == today().get(Calendar.YEAR)) {
                        planItem.setPeriod(period);
                    } else {
                        planItem.setPeriod(period);
                        planItem.setMonth(formatMonth(period));
                        new BillItem().setMonth(today().get(Calendar.MONTH) + 1 + "\uc6d4");
                    }
                }
            } else {
                planItem.setMonth(formatMonth(period));
                planItem.setPeriod(period);
            }
            addPlanSchedule(detailModel.getSecondPlanItem(), planItem, months, laterItems, monthSourceItems);
        }
        if (detailModel.getAddons() != null) {
            for (BillItem addon : detailModel.getAddons()) {
                ChargePeriod period = addon.getPeriod();
                BillItem item = new BillItem(addon.getName(), addon.getPrice(), addon.getTiming());
                // The code is copied only when discounts exist. It is read only when matching
                // discounts.
                if (detailModel.getDiscounts() != null) {
                    item.setCode(addon.getCode());
                }
                if (period != null && !StringUtils.isEmpty(period.getDate())) {
                    if (period.getStart() == -1 && period.getEnd() == -1) {
                        item.setMonth(formatMonth(period));
                        item.setPeriod(period);
                        laterItems.add(item);
                        monthSourceItems.add(item);
                        regularItems.add(item);
                        thisMonthItems.add(item);
                    } else {
                        Calendar calendar = toCalendar(period);
                        if (calendar.get(Calendar.MONTH) == today().get(Calendar.MONTH)
                                && calendar.get(Calendar.YEAR) == today().get(Calendar.YEAR)) {
                            item.setPeriod(period);
                            thisMonthItems.add(item);
                        } else {
                            months.add(formatMonth(period));
                            item.setMonth(formatMonth(period));
                            item.setPeriod(period);
                            // Unlike the plan branch, the header month here is the addon's own
                            // billing month, not today's.
                            BillItem monthHeader = new BillItem();
                            monthHeader.setMonth(formatMonth(period));
                            monthSourceItems.add(monthHeader);
                            thisMonthItems.add(item);
                            laterItems.add(item);
                            monthSourceItems.add(item);
                        }
                    }
                } else {
                    item.setMonth(formatMonth(period));
                    item.setPeriod(period);
                    laterItems.add(item);
                    monthSourceItems.add(item);
                    thisMonthItems.add(item);
                    regularItems.add(item);
                }
                addAddonSchedule(addon, item, months, laterItems, monthSourceItems);
                for (int index = 0; index < laterItems.size(); index++) {
                    BillItem laterItem = laterItems.get(index);
                }
            }
        }
        // 당월 사용 청구금액 (일할 계산)
        if (thisMonthItems.size() > 0) {
            StringBuilder builder = new StringBuilder();
            // One accumulator per discount, indexed like detailModel.getDiscounts().
            int[] discountAmounts = new int[detailModel.getDiscounts() != null ? detailModel.getDiscounts().size() : 0];
            int total = 0;
            for (int index = 0; index < thisMonthItems.size(); index++) {
                BillItem item = thisMonthItems.get(index);
                Calendar calendar = toCalendar(item.getPeriod());
                // The month length comes from today, not from the item's date.
                int daysInMonth = today().getActualMaximum(Calendar.DAY_OF_MONTH);
                int usedDays;
                if (item.getPeriod() != null && ((item.getPeriod().getEnd() != -1 || item.getPeriod().getStart() != -1)
                        && calendar.get(Calendar.MONTH) == today().get(Calendar.MONTH)
                        && calendar.get(Calendar.YEAR) == today().get(Calendar.YEAR))) {
                    // Bounded period ending this month: days from today through the period day,
                    // inclusive. Today the 10th and a period day of the 20th gives 11 days.
                    usedDays = calendar.get(Calendar.DAY_OF_MONTH) + 1 - today().get(Calendar.DAY_OF_MONTH);
                } else {
                    // Otherwise the rest of the month, including today. In a 30-day month on the
                    // 10th that is 21 days.
                    usedDays = daysInMonth - (today().get(Calendar.DAY_OF_MONTH) - 1);
                }
                int charge;
                if (item.isPromotion()) {
                    charge = ChargeCalculator.firstMonthPromotionCharge(item, carrier, daysInMonth, usedDays, today());
                    // -1 means the promotion cannot be applied. The promotion is cleared, the
                    // print form section refreshed and updateBill called. The return keeps this
                    // pass from adding any rows.
                    if (charge == -1) {
                        ToastUtil.show(getApplicationContext(),
                                item.getName()
                                + " \ud504\ub85c\ubaa8\uc158\uc744 \uc801\uc6a9\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4. \uad00\ub9ac\uc790\uc5d0\uac8c \ubb38\uc758\ud574\uc8fc\uc138\uc694");
                        detailModel.setPromotion(null);
                        PrintFormFragment printForm = this.printFormFragment;
                        if (printForm != null) {
                            printForm.refreshSection(ServiceKind.BUGASERVICE);
                        }
                        updateBill();
                        return;
                    }
                } else if (item.isSpecialOffer()) {
                    if (item.getTiming() != BillingRule.Timing.DEFERRED) {
                        charge = OfferCalculator.firstMonthCharge(item, carrier, daysInMonth, usedDays);
                    } else {
                        charge = 0;
                    }
                } else if (item.getTiming() != BillingRule.Timing.DEFERRED) {
                    charge = ChargeCalculator.proratedCharge(item, carrier, daysInMonth, usedDays);
                } else {
                    charge = 0;
                }
                total += charge;
                if (builder.length() > 0) {
                    builder.append(" + ");
                }
                builder.append(item.getName());
                builder.append("(");
                builder.append(item.getTiming() == BillingRule.Timing.DEFERRED ? "\uc775\uc6d4\uc801\uc6a9" : formatPrice(charge, false));
                builder.append(")");
                if (detailModel.getDiscounts() != null && detailModel.getDiscounts().size() > 0) {
                    for (int discountIndex = 0; discountIndex < detailModel.getDiscounts().size(); discountIndex++) {
                        Discount discount = detailModel.getDiscounts().get(discountIndex);
                        // When discounts exist, every item reaching here needs a non-null code, or
                        // equals throws NullPointerException.
                        if (item.getCode().equals(discount.getItemCode())) {
                            // The cap is compared with each single charge. A charge at or above
                            // getMaxAmount replaces the slot with the cap.
                            if (charge < discount.getMaxAmount()) {
                                discountAmounts[discountIndex] += charge;
                            } else {
                                discountAmounts[discountIndex] = discount.getMaxAmount();
                            }
                        }
                        // Discounts are subtracted once, after the last item, so every matching
                        // item is accumulated first. The appended font tag makes the text markup,
                        // not plain text.
                        if (index == thisMonthItems.size() - 1) {
                            int discountAmount = discountAmounts[discountIndex];
                            if (discountAmount > 0) {
                                total -= discountAmount;
                                builder.append("<font color=\"#eb4079\">");
                                builder.append(" - ");
                                builder.append(discount.getName());
                                builder.append("(");
                                builder.append(formatPrice(discountAmounts[discountIndex], false));
                                builder.append(")");
                                builder.append("</font>");
                            }
                        }
                    }
                }
            }
            // MMobile 외에는 10원 단위 절사
            int billAmount = carrier != Carrier.MMobile ? total / 10 * 10 : total;
            // With truncation a total of 12,345 is shown as 12,340. Carrier.MMobile shows 12,345.
            addBillRow(billContainer, builder.toString(), "\ub2f9\uc6d4 \uc0ac\uc6a9 \uccad\uad6c\uae08\uc561", billAmount,
                    billContainer.getChildCount() > 0);
        }
        // Each label is parsed to a date and stepped back one month. If that month is still after
        // now, it gets its own row, but only for NONE or DEFERRED items. Labels without the year
        // marker get the current year prefixed and use the four-digit pattern. Labels with the
        // marker use the two-digit-year pattern.
        for (BillItem item : monthSourceItems) {
            Calendar calendar = today();
            DateFormat format = item.getMonth().contains("\ub144") ? new SimpleDateFormat("yy\ub144 MM\uc6d4")
                    : new SimpleDateFormat("yyyy\ub144 MM\uc6d4");
            try {
                Date date = format.parse((!item.getMonth().contains("\ub144") ? today().get(Calendar.YEAR) + "\ub144 " : "")
                        + item.getMonth());
                if (date != null) {
                    calendar.setTime(date);
                }
                // Today in March and a label of the 5th month gives April. April is after now, so
                // "04" plus the month suffix is added.
                calendar.add(Calendar.MONTH, -1);
                if (calendar.after(today())) {
                    String pattern = today().get(Calendar.YEAR) == calendar.get(Calendar.YEAR) ? "MM\uc6d4" : "yy\ub144 MM\uc6d4";
                    if (item.getTiming() == BillingRule.Timing.NONE || item.getTiming() == BillingRule.Timing.DEFERRED) {
                        months.add(new SimpleDateFormat(pattern, Locale.KOREA).format(calendar.getTime()));
                    }
                }
            } catch (ParseException e) {
                // An unparsable label adds no month and the loop continues.
                e.printStackTrace();
            }
        }
        // 익월 이후 월별 청구금액
        List<BillLine> billLines = new ArrayList<>();
        // One bill row per collected month label, in the TreeSet's order.
        for (int monthIndex = 0; monthIndex < months.size(); monthIndex++) {
            String month = months.toArray()[monthIndex].toString();
            StringBuilder builder = new StringBuilder();
            int[] discountAmounts = new int[detailModel.getDiscounts() != null ? detailModel.getDiscounts().size() : 0];
            int total = 0;
            int charge = 0;
            for (int index = 0; index < laterItems.size(); index++) {
                BillItem item = laterItems.get(index);
                // The label must contain the month suffix, or substring throws with an index of
                // -1. An item is included if its month is not before this label, or if it has no
                // period or an unbounded one.
                if (!StringUtils.isEmpty(item.getName())
                        && (StringUtils.toInt(month.substring(0, month.indexOf("\uc6d4"))) <= StringUtils.toInt(item.getMonth())
                        || item.getPeriod() == null
                        || item.getPeriod() != null && item.getPeriod().getStart() == -1 && item.getPeriod().getEnd() == -1)) {
                    Calendar calendar = toCalendar(item.getPeriod());
                    // In the item's own billing month the charge is prorated from the period day.
                    // In other months a promotion, an offer or the plain price applies.
                    if (StringUtils.toInt(month) == StringUtils.toInt(item.getMonth())) {
                        BillingRule.Timing timing = item.getTiming();
                        BillingRule.Timing preDay = BillingRule.Timing.PRE_DAY;
                        if (!timing.equals(preDay) || today().get(Calendar.DAY_OF_MONTH) <= calendar.get(Calendar.DAY_OF_MONTH)) {
                            if (item.isPromotion()) {
                                if (item.getTiming().equals(preDay)
                                        && today().get(Calendar.DAY_OF_MONTH) > calendar.get(Calendar.DAY_OF_MONTH)) {
                                    charge = 0;
                                } else {
                                    // Bounded periods use the period-based promotion charge.
                                    // Unbounded ones use the monthly promotion charge.
                                    charge = item.getPeriod() != null && (item.getPeriod().getEnd() != -1 || item.getPeriod().getStart() != -1)
                                            ? ChargeCalculator.periodPromotionCharge(item, carrier, today(), month)
                                            : ChargeCalculator.monthlyPromotionCharge(item, carrier, today(), month);
                                }
                            } else if (!item.isSpecialOffer()) {
                                charge = ChargeCalculator.proratedCharge(item, carrier,
                                        calendar.getActualMaximum(Calendar.DAY_OF_MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                            } else {
                                charge = OfferCalculator.monthCharge(item, today(), month, carrier,
                                        calendar.getActualMaximum(Calendar.DAY_OF_MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                            }
                        } else {
                            charge = 0;
                        }
                    } else if (item.isPromotion()) {
                        charge = ChargeCalculator.monthlyPromotionCharge(item, carrier, today(), month);
                    } else if (item.isSpecialOffer()) {
                        charge = OfferCalculator.laterMonthCharge(item, today(), month);
                    } else {
                        charge = item.getPrice();
                    }
                    total += charge;
                    if (builder.length() > 0) {
                        builder.append(" + ");
                    }
                    builder.append(item.getName());
                    builder.append("(");
                    builder.append(item.getTiming().equals(BillingRule.Timing.PRE_DAY) && charge == 0 ? "\uc120\ub0a9" : formatPrice(charge, false));
                    builder.append(")");
                }
                if (detailModel.getDiscounts() != null && detailModel.getDiscounts().size() > 0) {
                    for (int discountIndex = 0; discountIndex < detailModel.getDiscounts().size(); discountIndex++) {
                        Discount discount = detailModel.getDiscounts().get(discountIndex);
                        if (item.getCode().equals(discount.getItemCode())) {
                            if (charge < discount.getMaxAmount()) {
                                discountAmounts[discountIndex] += charge;
                            } else {
                                discountAmounts[discountIndex] = discount.getMaxAmount();
                            }
                        }
                        // The subtraction is triggered by the last entry of laterItems, whether or
                        // not that entry matched this month.
                        if (index == laterItems.size() - 1) {
                            int discountAmount = discountAmounts[discountIndex];
                            if (discountAmount > 0) {
                                total -= discountAmount;
                                builder.append("<font color=\"#eb4079\">");
                                builder.append(" - ");
                                builder.append(discount.getName());
                                builder.append("(");
                                builder.append(formatPrice(discountAmounts[discountIndex], false));
                                builder.append(")");
                                builder.append("</font>");
                            }
                        }
                    }
                }
            }
            // Truncated to tens as in the this-month row, except for Carrier.MMobile.
            if (carrier != Carrier.MMobile) {
                total = total / 10 * 10;
            }
            // Normalises labels to drop the leading zero, so "04" plus the month suffix becomes
            // "4" plus the suffix. Year labels keep the two-digit year. On ParseException the
            // label is kept as it was.
            DateFormat yearMonthFormat = new SimpleDateFormat("yy\ub144 M\uc6d4");
            DateFormat monthFormat = new SimpleDateFormat("M\uc6d4");
            try {
                if (month.contains("\ub144")) {
                    Date date = yearMonthFormat.parse(month);
                    Objects.requireNonNull(date);
                    month = yearMonthFormat.format(date);
                } else {
                    month = monthFormat.format(monthFormat.parse(month));
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // A month where no item matched produces no row.
            if (!StringUtils.isEmpty(builder.toString())) {
                billLines.add(new BillLine(builder.toString(), month, total));
            }
        }
        // 매월 고정 청구금액
        if (regularItems.size() > 0) {
            StringBuilder builder = new StringBuilder();
            int[] discountAmounts = new int[detailModel.getDiscounts() != null ? detailModel.getDiscounts().size() : 0];
            int total = 0;
            for (int index = 0; index < regularItems.size(); index++) {
                BillItem item = regularItems.get(index);
                if (builder.length() > 0) {
                    builder.append(" + ");
                }
                Promotion promotion = ChargeCalculator.findPromotion(item.getPromotionCode());
                Offer offer = OfferCalculator.findOffer(item.getOfferCode());
                int monthlyPrice;
                // Display price precedence: a promotion's monthly price if one is found, then an
                // offer's monthly price clamped at zero, then the item's own price. A code that
                // finds nothing falls back to the item price.
                if (item.isPromotion() && promotion != null) {
                    monthlyPrice = promotion.getMonthlyPrice();
                } else if (item.isSpecialOffer() && offer != null) {
                    monthlyPrice = offer.getMonthlyPrice();
                    if (monthlyPrice < 0) {
                        monthlyPrice = 0;
                    }
                } else {
                    monthlyPrice = item.getPrice();
                }
                builder.append(item.getName());
                builder.append("(");
                builder.append(formatPrice(monthlyPrice, false));
                builder.append(")");
                int itemPrice;
                if (item.isPromotion() && promotion != null) {
                    itemPrice = promotion.getMonthlyPrice();
                    total = itemPrice + total;
                } else if (item.isSpecialOffer() && offer != null) {
                    total = offer.getMonthlyPrice() + total;
                    if (total < 0) {
                        total = 0;
                    }
                } else {
                    itemPrice = item.getPrice();
                    total = itemPrice + total;
                }
                if (detailModel.getDiscounts() != null && detailModel.getDiscounts().size() > 0) {
                    for (int discountIndex = 0; discountIndex < detailModel.getDiscounts().size(); discountIndex++) {
                        Discount discount = detailModel.getDiscounts().get(discountIndex);
                        if (item.getCode().equals(discount.getItemCode())) {
                            // The fixed-row discount is based on the amount returned for the plan
                            // code and item, not on the displayed price.
                            int discountable = ChargeCalculator.discountableAmount(detailModel.getPlanCode(), item);
                            if (discountable < discount.getMaxAmount()) {
                                discountAmounts[discountIndex] += discountable;
                            } else {
                                discountAmounts[discountIndex] = discount.getMaxAmount();
                            }
                        }
                        if (index == regularItems.size() - 1) {
                            int discountAmount = discountAmounts[discountIndex];
                            if (discountAmount > 0) {
                                total -= discountAmount;
                                builder.append("<font color=\"#eb4079\">");
                                builder.append(" - ");
                                builder.append(discount.getName());
                                builder.append("(");
                                builder.append(formatPrice(discountAmounts[discountIndex], false));
                                builder.append(")");
                                builder.append("</font>");
                            }
                        }
                    }
                }
            }
            int billAmount = carrier != Carrier.MMobile ? total / 10 * 10 : total;
            // A null month marks this row as the fixed monthly amount. All rows are ordered by
            // sortLines before display.
            billLines.add(new BillLine(builder.toString(), null, billAmount));
        }
        if (billLines.size() > 0) {
            for (BillLine line : ChargeCalculator.sortLines(billLines)) {
                addBillRow(billContainer, line.getText(), line.getMonth(), line.getAmount(), billContainer.getChildCount() > 0);
            }
        }
        float rotation = arrowImage4.getRotation();
        // Only at a rotation of exactly 180 is 2131297869 recomputed. It becomes GONE only when it
        // is already not visible and billContainer has no rows.
        if (rotation == 180.0F) {
            findViewById(2131297869)
                    .setVisibility(findViewById(2131297869).getVisibility() != View.VISIBLE && billContainer.getChildCount() <= 0
                            ? View.GONE : View.VISIBLE);
        }
        // The cast requires 2131297869 to be a LinearLayout. 2131297090 is hidden whenever that
        // container is empty.
        if (((LinearLayout) findViewById(2131297869)).getChildCount() > 0) {
            findViewById(2131297090)
                    .setVisibility(findViewById(2131297869).getVisibility() != View.VISIBLE && billContainer.getChildCount() <= 0
                            ? View.GONE : View.VISIBLE);
        } else {
            findViewById(2131297090).setVisibility(View.GONE);
        }
        // Must follow the visibility update above, since it reads the result.
        findViewById(2131297477)
                .setVisibility(findViewById(2131297869).getVisibility() == View.VISIBLE || billContainer.getChildCount() > 0
                        ? View.VISIBLE : View.GONE);
    }

    // ────── 프로모션 선택 다이얼로그 ──────

    private void showPromotionDialog(int index, OptionGroup optionGroup, boolean fromCurrentPlan) {
        MobilePlan plan;
        // fromCurrentPlan picks detailModel; otherwise the selected plan is used. A null plan
        // opens no dialog.
        if (fromCurrentPlan) {
            plan = this.detailModel;
        } else {
            plan = getSelectedPlan();
        }
        if (plan != null) {
            MobilePromotionDialog dialog = MobilePromotionDialog.Companion.newInstance(optionGroup,
                    plan.getOptionValue(index, true), !fromCurrentPlan);
            dialog.setTitleText(optionGroup.getTitle());
            MobilePlan selectedPlan = plan;
            // The listener keeps the plan chosen when the dialog opened. A later change of
            // selection does not redirect the callback.
            dialog.setOnSelectListener((position, value) -> onPromotionSelected(selectedPlan, index, fromCurrentPlan, position, value));
            dialog.showDialog(getSupportFragmentManager(), optionGroup.getTag());
        }
    }

    /**
     * Static package-level entry points to a private field and a private method of the given
     * activity.
     */
    static void setLoadingPlans(MobileDetailActivity activity, boolean loading) {
        activity.isLoadingPlans = loading;
    }

    static void openPromotionDialog(MobileDetailActivity activity, int index, OptionGroup optionGroup, boolean fromCurrentPlan) {
        activity.showPromotionDialog(index, optionGroup, fromCurrentPlan);
    }

    private ConstraintSet buildConstraintSet() {
        // Three times the dimension is subtracted from the screen width. A 1080 px screen with a
        // 16 px dimension leaves 1032 px, and the view gets half of it: 516 px.
        int margins = getResources().getDimensionPixelSize(2131165378) * 3;
        int availableWidth = StringUtils.getScreenWidth(getWindowManager()) - margins;
        ConstraintSet constraintSet = new ConstraintSet();
        // Cloned from constraintLayout so its other constraints carry over. The set is returned,
        // not applied here.
        constraintSet.clone(constraintLayout);
        // 사용 가능 폭의 절반, 높이는 제약 기준
        constraintSet.constrainWidth(2131296984, (int) (availableWidth * 0.5));
        // A height of 0 is match-constraint, so the height follows the top and bottom links to
        // 2131297849 below.
        constraintSet.constrainHeight(2131296984, 0);
        constraintSet.connect(2131296984, ConstraintSet.TOP, 2131297849, ConstraintSet.TOP);
        constraintSet.connect(2131296984, ConstraintSet.BOTTOM, 2131297849, ConstraintSet.BOTTOM);
        constraintSet.connect(2131296984, ConstraintSet.START, 2131297849, ConstraintSet.END);
        constraintSet.connect(2131296984, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END);
        return constraintSet;
    }
}
