package viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.time.LocalDate;
import java.util.ArrayList;

/**
 * State of the cable consultation screen that outlives its views: the opening date the notices
 * are read for, the notices read for it, the font size of the memo and the notice rows and whether the side panel is open.
 */
public class CableDetailViewModel extends ViewModel {
    /** Font-size steps of the seek bar; step 0 is the normal size. */
    private static final float FONT_STEP = 0.1f;

    private NoticeDate noticeDate;
    private ArrayList<String> notices = new ArrayList<>();
    private final MutableLiveData<Integer> textSize = new MutableLiveData<>(0);
    private boolean panelOpen = true;

    /** Month is zero-based. */
    public void setDate(int year, int month, int day) {
        noticeDate = new NoticeDate(year, month, day);
    }

    /** The date chosen, or null before one is set. */
    public NoticeDate getNoticeDate() {
        return noticeDate;
    }

    /** The date the notices are read for: the one chosen, else today. */
    public NoticeDate getOpeningDate() {
        if (noticeDate == null) {
            LocalDate today = LocalDate.now();
            return new NoticeDate(today.getYear(), today.getMonthValue() - 1, today.getDayOfMonth());
        }
        return noticeDate;
    }

    public void setNotices(ArrayList<String> notices) {
        this.notices = notices == null ? new ArrayList<>() : new ArrayList<>(notices);
    }

    /** A copy of the notices read for the current date. */
    public ArrayList<String> getNotices() {
        return new ArrayList<>(notices);
    }

    /** Drops notices read for an earlier date; they are read again for the date now set. */
    public void refresh() {
        if (noticeDate == null) {
            notices.clear();
        }
    }

    public void setFontSize(int step) {
        textSize.setValue(step);
    }

    public LiveData<Integer> getTextSize() {
        return textSize;
    }

    /** Scale of the font-size step: step 2 gives 1.2. */
    public float getFontScale(int step) {
        return 1.0f + step * FONT_STEP;
    }

    public boolean isPanelOpen() {
        return panelOpen;
    }

    public void setPanelOpen(boolean open) {
        panelOpen = open;
    }

    /** Back to a new consultation: no date, no notices. */
    public void reset() {
        noticeDate = null;
        notices.clear();
    }
}
