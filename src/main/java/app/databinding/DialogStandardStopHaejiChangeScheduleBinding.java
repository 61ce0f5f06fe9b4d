/*
 * Gathers the views of the kept-line period dialog into final fields, so callers can reach the
 * title, base date, day and month choices with their number fields, the summary line and both
 * buttons without lookups of their own. inflate is the only way in. It inflates
 * dialog_standard_stop_haeji_change_schedule without attaching, adds the root to parent only when
 * asked and parent is non-null, and passes the root to the constructor.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import sjw.core.monkeysphone.R;

/**
 * Views of the kept-line period dialog (dialog_standard_stop_haeji_change_schedule: title, base
 * date, day or month with their numbers, the end date, cancel and save), hand-written in the
 * style of the generated bindings.
 */
public final class DialogStandardStopHaejiChangeScheduleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvStandardChangeScheduleTitle;

  @NonNull
  public final TextView tvStandardChangeScheduleDate;

  @NonNull
  public final RadioButton rbStandardChangeScheduleDay;

  @NonNull
  public final RadioButton rbStandardChangeScheduleMonth;

  @NonNull
  public final EditText etStandardChangeScheduleDayNumber;

  @NonNull
  public final EditText etStandardChangeScheduleMonthNumber;

  @NonNull
  public final TextView tvStandardChangeScheduleSummary;

  @NonNull
  public final Button btnStandardCancel;

  @NonNull
  public final Button btnStandardSave;

  private DialogStandardStopHaejiChangeScheduleBinding(@NonNull LinearLayout rootView) {
    // Each field below comes from one findViewById over the whole inflated tree, which returns the
    // first view with that id, so ids must be unique in the layout for the intended view to be
    // taken.
    this.rootView = rootView;
    this.tvStandardChangeScheduleTitle = rootView.findViewById(R.id.tv_standard_change_schedule_title);
    this.tvStandardChangeScheduleDate = rootView.findViewById(R.id.tv_standard_change_schedule_date);
    // The day and month radio buttons each pair with the number field of the same kind that
    // follows.
    this.rbStandardChangeScheduleDay = rootView.findViewById(R.id.rb_standard_change_schedule_day);
    this.rbStandardChangeScheduleMonth = rootView.findViewById(R.id.rb_standard_change_schedule_month);
    this.etStandardChangeScheduleDayNumber = rootView.findViewById(R.id.et_standard_change_schedule_day_number);
    this.etStandardChangeScheduleMonthNumber = rootView.findViewById(R.id.et_standard_change_schedule_month_number);
    this.tvStandardChangeScheduleSummary = rootView.findViewById(R.id.tv_standard_change_schedule_summary);
    this.btnStandardCancel = rootView.findViewById(R.id.btn_standard_cancel);
    this.btnStandardSave = rootView.findViewById(R.id.btn_standard_save);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogStandardStopHaejiChangeScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets parent shape the root's layout params without attaching it,
    // so attaching happens only in the check below.
    View root = inflater.inflate(R.layout.dialog_standard_stop_haeji_change_schedule, parent, false);
    // With attachToParent true but parent null, the root is simply left unattached and the binding
    // is still returned.
    if (attachToParent && parent != null) {
      parent.addView(root);
    }
    // The cast requires the layout's root to be a LinearLayout, or ClassCastException is thrown.
    return new DialogStandardStopHaejiChangeScheduleBinding((LinearLayout) root);
  }
}
