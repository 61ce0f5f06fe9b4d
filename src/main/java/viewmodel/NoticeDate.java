package viewmodel;

/** A day of the cable notices (the opening date): year, zero-based month, day of month. */
public class NoticeDate {
    private final int year;
    private final int month;
    private final int day;

    public NoticeDate(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public int getYear() {
        return year;
    }

    /** Zero-based, as Calendar and the date picker give it: March is 2. */
    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }
}
