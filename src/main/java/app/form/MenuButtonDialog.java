/*
 * Shows a dialog with a row of equally weighted icon buttons, optionally labelled and titled, each
 * running a caller-supplied click action. A caller builds it through MenuButtonDialogBuilder,
 * which puts the title into the fragment arguments and hands icons, labels and listeners straight
 * to setItems, where each listener is wrapped so a click can also dismiss the dialog. onCreate
 * reads the title back from the arguments, and onViewCreated then creates one button per icon
 * inside the container view.
 */
package app.form;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.util.StringUtils;

import sjw.core.monkeysphone.widget.MainButtonView;

public class MenuButtonDialog extends BaseDialog {
    /**
     * Read from the "_P_TITLE" argument in onCreate; a null or empty title leaves the title view's
     * text as inflated.
     */
    private String title;
    private int[] iconResIds;
    private String[] labels;
    private LinearLayout buttonContainer;
    private View.OnClickListener[] clickListeners;
    private ImageView closeButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle b = getArguments();
        title = b.getString("_P_TITLE");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(2131493037, container, false);
    }
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        buildButtons();
    }
    private void buildButtons() {
        // Both arrays are set only through setItems, which must run before the view is created; an
        // empty listener array also leaves clickListeners null and ends here.
        if ( iconResIds == null || clickListeners == null ) {
            // Items and listeners live only in memory and are lost when the dialog is recreated.
            dismiss();
            return;
        }
        closeButton = getView().findViewById(2131297698);
        buttonContainer = getView().findViewById(2131297860);
        if ( !StringUtils.isEmpty(title) ) {
            TextView titleTextView = getView().findViewById(2131299972);
            titleTextView.setText(title);
        }
        // One button per icon; clickListeners must have at least as many entries as iconResIds, or
        // the indexing below throws.
        for(int i=0;i<iconResIds.length;i++) {
            MainButtonView button = new MainButtonView(getContext(), 2);
            button.setIcon(iconResIds[i]);
            // Labels are optional: a null array hides every label, while a shorter array gives the
            // extra buttons an empty label, e.g. three icons with two labels leaves the third
            // button blank.
            if ( labels == null ) {
                button.setTextVisibility(MainButtonView.GONE);
            } else {
                button.setTextVisibility(MainButtonView.VISIBLE);
                button.setText(labels.length > i ? labels[i] : "");
            }
            button.setBackgroundResource(2131231566);
            // The same pixel size goes to the inner text view in pixel units and to the button
            // itself, so both agree; the text view's height is switched to wrap content.
            final int btnTextSize = getResources().getDimensionPixelSize(2131166519);
            TextView textView = button.findViewById(android.R.id.text1);
            textView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, btnTextSize);
            button.setTextSize(btnTextSize);

            // Zero width with weight 1 splits the container's width evenly, so four buttons each
            // take a quarter.
            ViewGroup.LayoutParams lp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
            button.setLayoutParams(lp);

            button.setOnClickListener(clickListeners[i]);
            buttonContainer.addView(button);
        }

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    @Override
    protected int getDialogHeight() {
        // 40% of the screen height, e.g. a 2000 px screen gives 800.
        return (int)(StringUtils.getScreenHeight(getDialog().getWindow().getWindowManager()) * 0.4f);
    }

    @Override
    protected int getDialogWidth() {
        // 75% of the screen width, e.g. a 1080 px screen gives 810.
        return (int)(StringUtils.getScreenWidth(getDialog().getWindow().getWindowManager()) * 0.75f);
    }

    /**
     * Must be called before the dialog is shown; the arrays are stored by reference.
     */
    public void setItems(int[] iconResIds, String[] labels, View.OnClickListener[] clickListeners, boolean dismissOnClick) {
        this.iconResIds = iconResIds;
        this.labels = labels;
        wrapClickListeners(clickListeners, dismissOnClick);
    }
    /**
     * Each wrapper calls the caller's listener at the same index first and then dismisses when
     * dismissOnClick is true. The target array is allocated on the first iteration with the length
     * of that first list and is reused on later calls, so an index past its length throws inside
     * the try and is only printed.
     */
    public void wrapClickListeners(View.OnClickListener[] clickListeners, boolean dismissOnClick) {
        for (int i=0;i<clickListeners.length;i++) {
            if ( this.clickListeners == null )
                this.clickListeners = new View.OnClickListener[clickListeners.length];
            try {
                // Copied into an effectively final local so the anonymous listener captures this
                // iteration's index rather than the changing loop variable.
                int finalI = i;
                this.clickListeners[i] = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        clickListeners[finalI].onClick(v);
                        if ( dismissOnClick )
                            dismiss();
                    }
                };
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Collects the dialog's contents; build() creates a new dialog from the current fields on each
     * call. dismissOnClick starts true, so each button closes the dialog after its action unless
     * the field is changed.
     */
    public static class MenuButtonDialogBuilder {
        int[] iconResIds;
        String[] labels;
        View.OnClickListener[] clickListeners;
        String title;
        boolean dismissOnClick = true;
        public MenuButtonDialogBuilder(int[] iconResIds, String[] labels, View.OnClickListener[] clickListeners) {
            this.iconResIds = iconResIds;
            this.labels = labels;
            this.clickListeners = clickListeners;
        }
        /**
         * Leaves labels null, so the buttons show icons only.
         */
        public MenuButtonDialogBuilder(int[] iconResIds, View.OnClickListener[] clickListeners) {
            this.iconResIds = iconResIds;
            this.clickListeners = clickListeners;
        }
        public void setTitle(String title) {
            this.title = title;
        }
        public MenuButtonDialog build() {
            Bundle b = new Bundle();
            // The title travels through the arguments Bundle, unlike the items.
            b.putString("_P_TITLE", title);
            MenuButtonDialog dialog = new MenuButtonDialog();
            dialog.setItems(iconResIds, labels, clickListeners, dismissOnClick);
            dialog.setArguments(b);
            return dialog;
        }
    }

    // The name the mobile consultation screen uses.
    public static class Builder extends MenuButtonDialogBuilder {
        public Builder(int[] iconResIds, String[] labels, View.OnClickListener[] clickListeners) {
            super(iconResIds, labels, clickListeners);
        }
    }
}
