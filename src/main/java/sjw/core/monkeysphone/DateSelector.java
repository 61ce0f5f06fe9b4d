package sjw.core.monkeysphone;

import android.app.DatePickerDialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * The opening-date (개통일) field of a consultation screen: the view it is bound to shows the date
 * and opens a date picker when tapped. A picked date goes to the date listener, and the billing
 * period it starts (to the end of its month) to the period listener. It starts at today.
 */
public class DateSelector {

    /** The billing period a picked date starts: from that day to the last day of its month. */
    public interface OnSelectedListener {
        void onSelected(Calendar fromDate, Calendar toDate);
    }

    private final Context context;
    private Calendar calendar = Calendar.getInstance();
    private TextView view;
    private DatePickerDialog.OnDateSetListener dateSetListener;
    private OnSelectedListener selectedListener;

    public DateSelector(Context context) {
        this.context = context;
    }

    public void bindTo(View view) {
        this.view = view instanceof TextView ? (TextView) view : null;
        if (view != null) {
            view.setOnClickListener(v -> new DatePickerDialog(context, (picker, year, month, day) -> {
                Calendar picked = Calendar.getInstance();
                picked.set(year, month, day);
                setDate(picked);
                if (dateSetListener != null) {
                    dateSetListener.onDateSet(picker, year, month, day);
                }
                if (selectedListener != null) {
                    Calendar to = (Calendar) picked.clone();
                    to.set(Calendar.DAY_OF_MONTH, to.getActualMaximum(Calendar.DAY_OF_MONTH));
                    selectedListener.onSelected(picked, to);
                }
            }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show());
        }
        showDate();
    }

    public void setOnDateSetListener(DatePickerDialog.OnDateSetListener listener) {
        dateSetListener = listener;
    }

    public void setOnSelectedListener(OnSelectedListener listener) {
        selectedListener = listener;
    }

    /** Back to today. */
    public void clear() {
        setDate(Calendar.getInstance());
    }

    /** A new carrier drops the date picked for the old one: back to today. */
    public void resetSelection() {
        clear();
    }

    public Calendar getDate() {
        return calendar;
    }

    /** None (a consultation saved without a date) is today. */
    public void setDate(Calendar date) {
        calendar = (Calendar) (date == null ? Calendar.getInstance() : date).clone();
        showDate();
    }

    public void setCalendar(Calendar date) {
        setDate(date);
    }

    private void showDate() {
        if (view != null) {
            view.setText(new SimpleDateFormat("yyyy-MM-dd", Locale.KOREA).format(calendar.getTime()));
        }
    }

    // The cable screen's names for the members above.
    public void attach(View parent) {
        bindTo(parent);
    }

    public Calendar getCalendar() {
        return getDate();
    }

    /** The date a new consultation starts with: today. */
    public void applyDefaults() {
        clear();
    }

    /** Shows the date again, after what the screen reads beside it changed. */
    public void refresh() {
        showDate();
    }

    /** The staff member (판매자) of the consultation, by name and phone. */
    public interface OnStaffChangedListener {
        void onStaffChanged(String name, String phone);
    }

    private OnStaffChangedListener staffChangedListener;

    public void setOnStaffChangedListener(OnStaffChangedListener listener) {
        staffChangedListener = listener;
    }
}
