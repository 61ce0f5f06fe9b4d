package util;

import android.view.View;
import android.widget.TextView;

import subscriber.PlanInfo;

/** The header of the cable screen that names the bundle chosen: shown with it, hidden without. */
public class PlanHeader {
    private final TextView view;

    public PlanHeader(TextView view) {
        this.view = view;
    }

    public void bind(PlanInfo summary) {
        if (summary == null) {
            view.setVisibility(View.GONE);
            return;
        }
        view.setText(summary.getPlanName().isEmpty() ? summary.getName() : summary.getPlanName());
        view.setVisibility(View.VISIBLE);
    }
}
