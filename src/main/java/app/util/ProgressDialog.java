/*
 * Non-cancelable dialog showing a message, a horizontal progress bar and a percentage. The
 * constructor sets the layout, but its views are only looked up in onStart, so setMessage and
 * setProgress called before showing only store values, which onStart then applies. onStart also
 * hides the layout's title, header groups, layout_progress group and percent label. It adds the
 * progress bar once and sizes the window from the stored width.
 */
package app.util;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;
import androidx.core.content.ContextCompat;

import kotlin.ranges.RangesKt;

import sjw.core.monkeysphone.R;

/**
 * 안내 문구와 진행률을 보여주는 진행바 전용 대화상자입니다.
 */
public final class ProgressDialog extends AppCompatDialog {
    /**
     * Bound in onStart and null until then, so the setters check them before use.
     */
    private TextView messageView, percentView;
    private ProgressBar progressBar;
    private String message = "";

    /**
     * Null means unset, and onStart then uses MATCH_PARENT width and WRAP_CONTENT height; width is
     * set by setWidth.
     */
    private Integer width, height;
    private int progress;

    public ProgressDialog(Context ctx) {
        super(ctx);

        requestWindowFeature(Window.FEATURE_NO_TITLE); // 기본 타이틀 숨기기
        setContentView(R.layout.dialog_progress);

        Window window = getWindow();

        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
    }

    public final void setMessage(String message) {
        this.message = message;

        TextView v = messageView;

        if (v != null) {
            v.setText(message);
        }
    }

    public final void setProgress(int progress) {
        // Clamped to 0..100 to match the bar's max of 100, e.g. 150 becomes 100 and -5 becomes 0.
        this.progress = RangesKt.coerceIn(progress, 0, 100);

        ProgressBar bar = progressBar;

        if (bar != null) {
            bar.setProgress(this.progress);
        }

        TextView percentView = this.percentView;

        if (percentView != null) {
            // The label shows the clamped value, e.g. 42 gives "42%".
            percentView.setText(this.progress + "%");
        }
    }

    public final void setWidthFraction(android.view.WindowManager wm, float ratio) {
        // Width is a fraction of the screen width, e.g. 0.8 on a 1080-pixel screen gives 864.
        setWidth((int) (StringUtils.getScreenWidth(wm) * ratio));
    }

    public final void setWidth(int value) {
        width = value;
        Window window = getWindow();

        if (window != null) {
            // -2 is WRAP_CONTENT for the height; the width is also stored so that onStart
            // reapplies it.
            window.setLayout(value, -2);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Set on every start, so Back or an outside tap cannot dismiss the dialog.
        setCancelable(false);

        TextView titleView = findViewById(R.id.progress_title);
        TextView messageView = findViewById(R.id.progress_message);
        TextView percentView = findViewById(R.id.progress_percent);
        TextView percentLabel = findViewById(R.id.progress_percent_label);

        View topGroup = findViewById(R.id.header_section);
        View infoGroup = findViewById(R.id.header_item_info);
        View contactGroup = findViewById(R.id.header_item_contact);
        View progressGroup = findViewById(R.id.layout_progress);

        if (titleView != null) {
            titleView.setText("");
        }

        if (titleView != null) {
            titleView.setVisibility(android.view.View.GONE);
        }

        if (topGroup != null) {
            topGroup.setVisibility(android.view.View.GONE);
        }

        if (infoGroup != null) {
            infoGroup.setVisibility(android.view.View.GONE);
        }

        if (contactGroup != null) {
            contactGroup.setVisibility(android.view.View.GONE);
        }

        if (progressGroup != null) {
            progressGroup.setVisibility(android.view.View.GONE);
        }

        if (percentLabel != null) {
            percentLabel.setVisibility(android.view.View.GONE);
        }

        // Only the message and percent views are kept; the other views are just hidden.
        this.messageView = messageView;
        this.percentView = percentView;

        if (percentView != null) {
            percentView.setVisibility(android.view.View.VISIBLE);
        }

        LinearLayout buttonSection = findViewById(R.id.button_section);

        // The null check stops a restarted dialog from adding a second bar.
        if (progressBar == null) {
            ProgressBar bar = new ProgressBar(getContext(), null, android.R.attr.progressBarStyleHorizontal);
            bar.setIndeterminate(false);
            bar.setMax(100);
            bar.setProgress(0);
            int color = ContextCompat.getColor(bar.getContext(), R.color.card_view);
            bar.setProgressTintList(ColorStateList.valueOf(color));
            bar.setSecondaryProgressTintList(ColorStateList.valueOf(color));

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
            params.topMargin = bar.getContext().getResources().getDimensionPixelSize(R.dimen.spacing_middle);
            bar.setLayoutParams(params);
            progressBar = bar;

            if (buttonSection != null) {
                // 진행바를 두 번째 자식 위치에 추가한다.
                buttonSection.addView(bar, 1);
            }
        }

        // Reapplies the values stored before the views were bound, now that messageView,
        // percentView and progressBar exist.
        setMessage(message);
        setProgress(progress);

        Window window = getWindow();

        if (window != null) {
            Integer d = width;

            int boundWidth = d != null ? d : ViewGroup.LayoutParams.MATCH_PARENT;

            d = height;

            // A width from setWidth or setWidthFraction wins; otherwise the window matches the
            // parent width.
            window.setLayout(boundWidth, d != null ? d : ViewGroup.LayoutParams.WRAP_CONTENT);
            // Keeps the soft keyboard hidden while the dialog is shown.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        }
    }
}
