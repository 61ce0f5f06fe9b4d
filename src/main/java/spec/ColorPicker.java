/*
 * Builds a vertical panel: a header row (title, action image, fold button) above a spec section of
 * four views. The fold button toggles the fold state. Every fold change goes through applyFold,
 * which hides or shows the spec section, relabels the button and reports a height to the
 * OnFoldListener: the stored header height when folded, the spec section's current height when
 * not. requestSpec sends a device-view ListMakerAction keyed by what setSpec stored, keeps the
 * first row when it is a PlanDetail and redraws the spec text. The remaining methods clear state
 * in nested layers and store sizes the caller reads back.
 */
package spec;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.consulting.ApiResult;
import app.consulting.ListMakerAction;
import app.plan.PlanDetail;

/**
 * The device panel of the mobile consultation screen: a header (device name and colour, the action
 * and fold buttons) over the device's spec, loaded by its key (ps_idx) with the device-view request.
 * Folding leaves only the header; the listener hears the panel's new height. The sizes the screen
 * keeps across a restart (detail width/height, header height) are held here.
 */
public class ColorPicker extends LinearLayout {

    /** The panel folded or unfolded, with the height it now takes. */
    public interface OnFoldListener {
        void onFold(int height, boolean folded);
    }

    /** The spec request's answer. */
    public interface OnSpecListener {
        void onSpecLoaded(int state, ApiResult result);
    }

    private final String modelName;
    private final String colorName;
    private final LinearLayout header;
    private final TextView titleView;
    private final ImageView actionButton;
    private final TextView foldButton;
    private final LinearLayout specView;
    private final TextView specText;
    private final TextView infoView;
    private final TextView emptyView;
    private final ImageView wholeImageView;
    private OnFoldListener foldListener;
    private PlanDetail specData;
    /**
     * Kept non-null: setSpec and clearSpec store "" in place of null, so requestSpec always sends
     * a string for ps_idx.
     */
    private String specKey = "";
    private String specTitle = "";
    /**
     * -1 means no colour is selected; clearSelection restores it, and this class only stores the
     * value.
     */
    private int selectedColorIndex = -1;
    /**
     * The text applySelectedColor puts after the name; when it is empty the name is shown alone.
     */
    private String selectedColorText = "";
    private boolean folded;
    private boolean foldEnabled;
    private int detailWidth;
    private int detailHeight;
    /**
     * Only stored and returned by its getter and setter, except that applyFold reports it as the
     * folded height, so it should be set before folding if the listener is to get a non-zero
     * value.
     */
    private int headerHeight;

    public ColorPicker(Context context, String modelName, String colorName, boolean folded, boolean foldEnabled) {
        super(context);
        setOrientation(VERTICAL);
        this.modelName = modelName;
        this.colorName = colorName;
        this.folded = folded;
        this.foldEnabled = foldEnabled;
        header = new LinearLayout(context);
        titleView = new TextView(context);
        actionButton = new ImageView(context);
        foldButton = new TextView(context);
        // Width 0 with weight 1 gives the title all the width the two buttons leave.
        header.addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        header.addView(actionButton);
        header.addView(foldButton);
        addView(header);
        specView = new LinearLayout(context);
        specView.setOrientation(VERTICAL);
        specText = new TextView(context);
        infoView = new TextView(context);
        emptyView = new TextView(context);
        wholeImageView = new ImageView(context);
        specView.addView(specText);
        specView.addView(infoView);
        specView.addView(emptyView);
        specView.addView(wholeImageView);
        addView(specView);
        // Reads the field this.folded, not the constructor's parameter, which would be stale after
        // the first toggle.
        foldButton.setOnClickListener(v -> {
            if (this.folded) unfold(); else fold();
        });
        resetHeader();
        foldButton.setVisibility(foldEnabled ? VISIBLE : GONE);
        // No listener can be set yet, so this call only brings the views in line with the starting
        // state.
        applyFold();
    }

    public void setOnFoldBtnClickListener(OnFoldListener listener) {
        foldListener = listener;
    }

    public void setActionButton(int drawableId, boolean visible, View.OnClickListener listener) {
        actionButton.setImageResource(drawableId);
        actionButton.setOnClickListener(listener);
        setActionButtonVisibility(visible);
    }

    public void setFoldEnabled(boolean enabled) {
        foldEnabled = enabled;
        foldButton.setVisibility(enabled ? VISIBLE : GONE);
    }

    public void setActionButtonVisibility(boolean visible) {
        actionButton.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setFoldActionButtonVisibility(boolean visible) {
        // Needs foldEnabled as well, so asking for a visible button keeps it hidden while folding
        // is disabled.
        foldButton.setVisibility(visible && foldEnabled ? VISIBLE : GONE);
    }

    public void setDetailSpecVisibility(boolean visible) {
        specText.setVisibility(visible ? VISIBLE : GONE);
    }

    public void fold() {
        folded = true;
        applyFold();
    }

    public void unfold() {
        folded = false;
        applyFold();
    }

    public boolean getIsFolded() {
        return folded;
    }

    public void setIsFolded(boolean folded) {
        this.folded = folded;
        // Runs even when the state is unchanged, so the listener hears the same state again.
        applyFold();
    }

    private void applyFold() {
        specView.setVisibility(folded ? GONE : VISIBLE);
        foldButton.setText(folded ? "펼치기" : "접기");
        if (foldListener != null) {
            // Example: with headerHeight 120, folding reports (120, true); unfolding reports the
            // spec section's last laid-out height, which is 0 if it has never been laid out, for
            // instance when the panel started folded.
            foldListener.onFold(folded ? headerHeight : getSpecViewHeight(), folded);
        }
    }

    /** The spec part's measured height, 0 before it is laid out. */
    public int getSpecViewHeight() {
        return specView.getHeight();
    }

    public void setSpec(String key, String title) {
        specKey = key == null ? "" : key;
        specTitle = title == null ? "" : title;
        titleView.setText(specTitle);
    }

    /** Loads the spec of the key set by setSpec; on "Y" the first row becomes the spec shown. */
    public void requestSpec(boolean refreshing, boolean dialog, OnSpecListener listener) {
        ListMakerAction request = new ListMakerAction(getContext(), ListMakerAction.Mode.DANMAL_VIEW, true) {
            @Override
            public void onResult(int state, ApiResult result) {
                // specData is replaced only when the code is "Y", the list is non-empty and its
                // first row is a PlanDetail; otherwise the previous spec stays on screen.
                if ("Y".equals(result.getCode()) && !result.getList().isEmpty()
                        && result.getList().get(0) instanceof PlanDetail) {
                    specData = (PlanDetail) result.getList().get(0);
                    refreshSpec();
                }
                // Called in every case and after specData is updated, so the listener can read the
                // result through getSpecDataOrNull.
                if (listener != null) {
                    listener.onSpecLoaded(state, result);
                }
            }
        };
        // If setSpec was never called, ps_idx is sent as "".
        request.putParam("ps_idx", specKey);
        request.setRefreshing(refreshing, dialog);
    }

    public PlanDetail getSpecDataOrNull() {
        return specData;
    }

    public void refreshSpec() {
        // Shows only the PlanDetail's name; a null specData clears the text.
        specText.setText(specData == null ? "" : specData.getName());
    }

    public void clearSpec() {
        specData = null;
        // specTitle and the title text are left as they are; resetSpec also clears specTitle, but
        // the title text stays until resetHeader or applySelectedColor rewrites it.
        specKey = "";
        refreshSpec();
    }

    public void resetSpec() {
        clearSpec();
        specTitle = "";
        infoView.setText("");
    }

    public void resetHeader() {
        titleView.setText(modelName == null ? "" : modelName);
        selectedColorText = colorName == null ? "" : colorName;
    }

    public void reset() {
        // Order matters: clearColors empties selectedColorText, and resetHeader, run last, sets it
        // back to the constructor's colorName, so after reset the colour text is colorName rather
        // than empty.
        resetSpec();
        clearColors();
        clearSelection();
        resetHeader();
    }

    public void clearColors() {
        selectedColorText = "";
    }

    public void clearSelection() {
        selectedColorIndex = -1;
    }

    public int getSelectedColorIndex() {
        return selectedColorIndex;
    }

    public void setSelectedColorIndex(int index) {
        selectedColorIndex = index;
    }

    /** Shows the chosen colour beside the device's name. */
    public void applySelectedColor() {
        // Example: with specTitle "" and model "A", colour "Black" gives "A / Black"; with
        // specTitle "B" and no colour the title is just "B".
        String name = specTitle.isEmpty() ? (modelName == null ? "" : modelName) : specTitle;
        titleView.setText(selectedColorText.isEmpty() ? name : name + " / " + selectedColorText);
    }

    public String getSpecColorText() {
        return selectedColorText;
    }

    public void setEmptyViewVisibility(int visibility) {
        emptyView.setVisibility(visibility);
    }

    public void setEmptyViewText(String text) {
        emptyView.setText(text);
    }

    public void setDanmalInfoViewVisibility(int visibility) {
        infoView.setVisibility(visibility);
    }

    public void setWholeImageViewVisibility(int visibility) {
        wholeImageView.setVisibility(visibility);
    }

    public int getDanmalDetailSpecWidth() {
        return detailWidth;
    }

    public void setDanmalSpecDetailWidth(int width) {
        detailWidth = width;
    }

    public int getDanmalDetailSpecHeight() {
        return detailHeight;
    }

    public void setDanmalSpecDetailHeight(int height) {
        detailHeight = height;
    }

    public int getSangdamModeHeaderHeight() {
        return headerHeight;
    }

    public void setSangdamModeHeaderHeight(int height) {
        headerHeight = height;
    }
}
