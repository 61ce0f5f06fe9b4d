package app.plan;

/**
 * When a charge runs: its first billing date ("yyyy-MM-dd"), and its start and end months counted
 * from the opening month (-1 and -1 for a charge that runs without end). monthCount and dayOffset
 * place a charge that is split over months relative to the opening date.
 */
public class ChargePeriod {
    private String date;
    private int start = -1;
    private int end = -1;
    private int monthCount;
    private int dayOffset;

    public ChargePeriod() {
    }

    public ChargePeriod(String date, int start, int end) {
        this.date = date;
        this.start = start;
        this.end = end;
    }

    public String getDate() {
        return date;
    }

    public int getStart() {
        return start;
    }

    public int getEnd() {
        return end;
    }

    public int getMonthCount() {
        return monthCount;
    }

    public void setMonthCount(int monthCount) {
        this.monthCount = monthCount;
    }

    public int getDayOffset() {
        return dayOffset;
    }

    public void setDayOffset(int dayOffset) {
        this.dayOffset = dayOffset;
    }
}
