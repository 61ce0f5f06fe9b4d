/*
 * Tests the usage text handling in UsageSummary. Amounts of a thousand or more get thousands
 * separators, and a monthly amount is prorated over the days left in the month. The day helper
 * sets only the date in a 30-day month, so the proration depends on the day alone.
 */
package app.plan;

import static org.junit.Assert.assertEquals;

import java.util.Calendar;

import org.junit.Test;

public class UsageSummaryTest {

    private static Calendar day(int dayOfMonth) {
        Calendar calendar = Calendar.getInstance();
        // Only the date changes; the time of day stays as the current time.
        calendar.set(2025, Calendar.APRIL, dayOfMonth);
        return calendar;
    }

    @Test
    public void amountsOfAThousandAndMoreGetSeparators() {
        UsageSummary summary = new UsageSummary();
        summary.setDataText("1500MB");
        summary.setSmsText("1,000 건");
        summary.setMinutesText("300분");

        // 1500MB gets a comma and a space before the unit, while 300분 is below a thousand and
        // stays as it is.
        assertEquals("1,500 MB", summary.getDataText());
        assertEquals("1,000 건", summary.getSmsText());
        assertEquals("300분", summary.getMinutesText());
    }

    @Test
    public void remainingAmountsArePaidForTheDaysLeft() {
        UsageSummary summary = new UsageSummary();
        summary.setDataText(" 1.5GB");
        summary.setMinutesText("100분 ");

        // 16 April leaves 15 of 30 days.
        assertEquals("0.75GB", summary.formatDataRemain(day(16)));
        assertEquals("50분", summary.formatMinutesRemain(day(16)));
        // On the first day, all 30 days remain and the whole 100 is kept.
        assertEquals("100분", summary.formatMinutesRemain(day(1)));
        // Unlimited text is passed through with its trailing space trimmed instead of being
        // prorated.
        assertEquals("무제한", summary.formatRemain("무제한 ", true, day(16)));
        // The 21st leaves 10 of 30 days, and 100 times 10 over 30 is 33.3, which shows as 33.
        assertEquals("33분", summary.formatRemain("100분", true, day(21)));
    }
}
