package util;

/** What a screen was started with; a date given at launch is kept instead of today's. */
public class LaunchParams {
    private final String date;

    public LaunchParams(String date) {
        this.date = date;
    }

    public String getDate() {
        return date;
    }
}
