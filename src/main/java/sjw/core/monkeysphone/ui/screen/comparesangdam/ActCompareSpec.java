/*
 * Shows device specs side by side in a fixed number of slots, each holding a PlanDetail plus a
 * chosen color index kept in selected. Slots are filled in one of three ways: from intent extras
 * or saved state keyed "speccompare"+index and "speccompare_color"+index, by a fetch when a detail
 * has no colors, or from a device pick in ItemClickHandler. bindItem then paints the cell, and
 * updateItemView paints the image and the color swatches. Choosing a carrier for a filled slot
 * starts ModelLoadRequest, which chains further requests and ends in DetailOpenCallback opening
 * the detail screen. The live activity sits in a static field that is set in onCreate, cleared in
 * onDestroy and read by the helper classes.
 */
package sjw.core.monkeysphone.ui.screen.comparesangdam;

import app.consulting.ApiResult;
import app.consulting.ListMakerAction;
import telecom.choice.TelecomChoiceFragment;
import app.form.BaseDialog;
import app.plan.DiscountMode;
import app.plan.JoinType;
import app.plan.MobilePlan;
import app.plan.PlanDetail;
import app.plan.PlanItem2;
import request.RequestFactory;
import telecom.Carrier;
import app.util.ProgressDialog2;
import app.util.StringUtils;
import app.util.ToastUtil;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.TextViewCompat;
import androidx.fragment.app.DialogFragment;

import com.squareup.picasso.Picasso;

public class ActCompareSpec extends CompareListBase {
    /**
     * Static so the helper classes can reach the running screen; it is null before onCreate and
     * after onDestroy, and a newer instance overwrites it.
     */
    private static Activity mContext;

    /**
     * Both getters return the same static field.
     */
    static Activity getCurrentActivity() {
        return mContext;
    }

    public static Activity getHostActivity() {
        return mContext;
    }

    /**
     * Per-slot index of the chosen color option, starting at 0. bindItem resets it to 0 when it
     * runs past the end of the color list, and DetailOpenCallback and the image viewer read it.
     */
    int[] selected = new int[getSlotCount()];

    /**
     * Packs one slot's detail and color index under the same keys that loadSpecForPosition reads
     * and saveState writes, so bundles for several indexes can be merged without collisions; for
     * index 1 the keys are "speccompare1" and "speccompare_color1".
     */
    public static Bundle createBundle(PlanDetail planDetail, int color, int index) {
        Bundle args = new Bundle();
        args.putParcelable("speccompare" + index, planDetail);
        args.putInt("speccompare_color" + index, color);
        return args;
    }

    /**
     * Starts from this screen's own intent extras, or an empty bundle, and adds what the next
     * compare screen needs based on the target class name; any other target gets those extras
     * unchanged.
     */
    @Override
    public Bundle buildExtras(String className) {
        Bundle extras = getIntent().getExtras();
        if (extras == null) {
            extras = new Bundle();
        }
        for (int index = 0; index < getSlotCount(); index++) {
            PlanDetail planDetail = (PlanDetail) getSlotItem(index);
            // For the total-compare screen, a slot whose spec has a ps idx and matches the model
            // of the MobilePlan already passed under "phonecompare"+index keeps that extra as is;
            // otherwise a fresh MobilePlan is built from the spec.
            if (className.equals(ActCompareTotal.class.getName())) {
                if (planDetail != null) {
                    MobilePlan mobilePlan = (MobilePlan) StringUtils.getParcelableExtra(getIntent(), "phonecompare" + index,
                            MobilePlan.class);
                    if (!StringUtils
                            .isEmpty(planDetail.getPsIdx())
                            && mobilePlan != null
                            && mobilePlan.getPlanOption() != null
                            && planDetail
                            .getModelName().equals(
                                    mobilePlan.getPlanOption().getModelName())) {
                    } else {
                        // Copies the earlier plan, then replaces its plan info, model name and
                        // option with this slot's spec.
                        mobilePlan = new MobilePlan(mobilePlan);
                        PlanItem2 item2 = new PlanItem2();
                        item2.setPsIdx(planDetail.getPsIdx());
                        mobilePlan.setPlanInfo(item2);
                        mobilePlan.getModelInfo().setModelName(
                                planDetail.getModelName());
                        mobilePlan.setPlanOption(planDetail);
                        // The image passed on is the first color's URL, or the not-registered
                        // sentinel when the spec has no colors, which updateItemView shows as a
                        // placeholder.
                        extras.putAll(ActCompareTotal
                                .buildArgs(this, mobilePlan, planDetail.getColorOptions() == null
                                        || planDetail.getColorOptions().length == 0 ? "_spec_img_not_registered"
                                        : planDetail.getColorOptions()[0].getImageUrl(), mobilePlan.isRentalAvailable(), index));
                    }
                }
            } else if (className.equals(ActCompareDalmelin.class.getName())) {
                // For the Dalmelin screen only default values are passed per slot: no plan data,
                // GONGSI discount, CHANGE join type and the value 24.
                for (int j = 0; j < getSlotCount(); j++) {
                    extras.putAll(ActCompareDalmelin.createExtras(null, null, null,
                            DiscountMode.GONGSI, JoinType.CHANGE, 24, index));
                }
            }
        }
        return extras;
    }

    /**
     * Runs on a swatch tap. Shows that color's image and name, or blanks both when the slot is
     * empty or the color has no image URL, then records the position so bindItem and the detail
     * screen reuse it.
     */
    private void onColorClicked(int index, int position, View v) {
        PlanDetail planDetail = (PlanDetail) getSlotItem(index);
        String image = "";
        String color;
        if (planDetail == null
                || StringUtils.isEmpty(planDetail.getColorOptions()[position].getImageUrl())) {
            image = "";
            color = "";
        } else {
            image = planDetail.getColorOptions()[position].getImageUrl();
            color = planDetail.getColorOptions()[position].getColorName();
        }
        updateItemView(index, position, image, color);
        selected[index] = position;
    }

    /**
     * Looks up this spec's model on the chosen carriers. The progress dialog shown here is closed
     * later, by ModelLoadRequest on a miss or by DetailOpenCallback once the plan view result
     * arrives.
     */
    private void loadModelBySpec(final PlanDetail planDetail, final int index, final DialogFragment fragment, final Carrier mainCarrier, final Carrier subCarrier) {
        // The combined main/sub carrier key goes out as tk_idx here and is reused by each
        // follow-up request.
        final String tk_idx = Carrier.getCarrierKey(mainCarrier, subCarrier);

        final ProgressDialog2 progress = new ProgressDialog2(mContext);
        progress.show();
        ModelLoadRequest task = new ModelLoadRequest(this, ActCompareSpec.mContext,
                ListMakerAction.Mode.GET_MODEL_BY_SPEC_IDX, false, tk_idx,
                progress, planDetail, mainCarrier, subCarrier, index, fragment);
        task.putParam("tk_idx", tk_idx);
        task.putParam("ps_idx", planDetail.getPsIdx());
        task.execute(true, true);
    }

    /**
     * Clears the color choice along with the base class's slot reset, so a newly chosen device
     * starts at its first color.
     */
    @Override
    protected void resetSelection(int index) {
        super.resetSelection(index);
        selected[index] = 0;
    }

    /**
     * Repaints one slot cell from its PlanDetail. A null detail clears every text and hides the
     * color panel and the icon; a detail without colors shows the placeholder image.
     */
    @Override
    public void bindItem(int index) {
        PlanDetail planDetail = (PlanDetail) getSlotItem(index);
        View cell = getSlotViews()[index];
        if (planDetail == null || planDetail.getColorOptions() == null
                || planDetail.getColorOptions().length == 0) {
            updateItemView(
                    index,
                    0,
                    planDetail == null ? "" : "_spec_img_not_registered",
                    "");
        } else {
            // Clamps a stale color index, for example one restored for a device that has fewer
            // colors: index 4 with 3 colors becomes 0.
            if (selected[index] >= planDetail.getColorOptions().length) {
                selected[index] = 0;
            }
            updateItemView(index, selected[index],
                    planDetail.getColorOptions()[selected[index]].getImageUrl(),
                    planDetail.getColorOptions()[selected[index]].getColorName());
        }
        LinearLayout colorsPanel = (LinearLayout) cell.findViewById(2131297836);

        // onCreate adds ten swatches per row, and a swatch past the device's colors or with a bad
        // color code throws here and is hidden. With 3 colors, swatches 0 to 2 show, 3 to 5 stay
        // INVISIBLE and keep their space, and 6 to 9 are GONE.
        if (planDetail != null) {
            for (int i = 0; i < colorsPanel.getChildCount(); i++) {
                FrameLayout colorPanel = (FrameLayout) colorsPanel.getChildAt(i);
                try {
                    ((ImageView) colorPanel.getChildAt(0))
                            .setImageDrawable(new ColorDrawable(Color
                                    .parseColor(planDetail.getColorOptions()[i]
                                            .getColorCode())));
                    colorPanel.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    colorPanel.getChildAt(0).setBackgroundColor(Color.TRANSPARENT);
                    colorPanel.setVisibility(i > 5 ? View.GONE : View.INVISIBLE);
                }
            }
        }
        // The panel shows only for a detail with a model name, however many swatches were filled.
        colorsPanel
                .setVisibility((planDetail == null
                        || StringUtils.isEmpty(planDetail.getModelName())) ? View.GONE
                        : View.VISIBLE);

        ((TextView) cell.findViewById(2131299386))
                .setText(planDetail == null ? "" : planDetail.getModelName());
        // Applies the same horizontal padding to both sides of the model name and keeps its
        // vertical padding.
        int hpadding = this.getResources().getDimensionPixelSize(2131165284);
        ((TextView) cell.findViewById(2131299386))
                .setPadding(hpadding, ((TextView) cell
                                .findViewById(2131299386)).getPaddingTop(),
                        hpadding, ((TextView) cell
                                .findViewById(2131299386)).getPaddingBottom());
        ((ImageView) cell.findViewById(2131296564))
                .setVisibility(planDetail == null ? View.GONE : View.VISIBLE);
        ((TextView) cell.findViewById(2131299392))
                .setText(""
                        + (planDetail == null ? "" : planDetail.getMakerName())
                        + "\n출시일 : "
                        + (planDetail == null ? "-" : planDetail.getReleaseDate(true))
                        + "\nOS : "
                        + (planDetail == null ? "" : planDetail.getOs()));
        TextView tv_cpu = (TextView) cell.findViewById(2131299977);
        TextView tv_display = (TextView) cell.findViewById(2131299978);
        TextView tv_memory = (TextView) cell.findViewById(2131299980);
        TextView tv_camera = (TextView) cell.findViewById(2131299976);
        TextView tv_waterproof = (TextView) cell.findViewById(2131299982);
        TextView tv_battery = (TextView) cell.findViewById(2131299981);
        TextView tv_wireless = (TextView) cell.findViewById(2131299979);
        TextView tv_amoled = (TextView) cell.findViewById(2131299975);
        // Sets empty strings so a cleared slot does not keep the previous device's text in the
        // reused cell.
        if (planDetail == null) {
            tv_cpu.setText("");
            tv_display.setText("");
            tv_memory.setText("");
            tv_camera.setText("");
            tv_waterproof.setText("");
            tv_battery.setText("");
            tv_wireless.setText("");
            tv_amoled.setText("");
        } else {
            tv_cpu.setText(planDetail.getCpu());
            tv_display.setText(planDetail.getDisplay());
            tv_memory.setText(planDetail.getMemory());
            tv_camera.setText(planDetail.getCamera());
            tv_waterproof.setText(planDetail.getWaterproof());
            tv_battery.setText(planDetail.getBattery());
            tv_wireless.setText(planDetail.getWireless());
            tv_amoled.setText(planDetail.getAmoled());
        }

        TextView[] textViewArray = new TextView[]{tv_cpu, tv_display, tv_memory, tv_camera,
                tv_waterproof, tv_battery, tv_wireless, tv_amoled};
        // Each spec text auto-sizes from 55% of the maximum up to the maximum in 1-pixel steps
        // (unit 0 is pixels); with a 40 px maximum the minimum is (int)(0.55*40) = 22 px.
        int maxTextSize = getResources().getDimensionPixelSize(2131166532);
        for (int i = 0; i < textViewArray.length; i++) {
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(textViewArray[i], (int) (0.55 * (maxTextSize)), maxTextSize, 1, 0);
        }
        ((TextView) cell.findViewById(2131299365)).setText(planDetail == null ? ""
                : planDetail.getSpecSummary());
        ((TextView) cell.findViewById(2131298445)).setText(planDetail == null ? ""
                : planDetail.getSpecNote());
        ((Guideline) cell.findViewById(2131297332)).setGuidelinePercent(0f);
        cell.findViewById(2131296825).setVisibility(View.GONE);
    }

    /**
     * Fills a slot from this screen's intent. When the detail has colors, it and the color index
     * are stored directly; when it has none, the full detail is fetched by ps idx, then stored and
     * bound when it arrives.
     */
    @Override
    public void loadSpecForPosition(Intent uiObj, final int index) {
        final PlanDetail planDetail = (PlanDetail) StringUtils.getParcelableExtra(getIntent(),
                "speccompare" + index, PlanDetail.class);
        final int phoneColorIndex = getIntent().getIntExtra("speccompare_color" + index, 0);
        if (planDetail != null
                && (planDetail.getColorOptions() == null || planDetail.getColorOptions().length == 0)) {
            ListMakerAction lma = new ListMakerAction(ActCompareSpec.mContext,
                    ListMakerAction.Mode.DANMAL_VIEW, true) {

                @Override
                public void onResult(int actionKind, ApiResult apiResult) {
                    // The slot is emptied before the result is checked, so a failed fetch leaves
                    // it empty rather than holding the color-less detail.
                    setSlotItem(null, index);
                    if (apiResult.getCode().equals("Y")) {
                        resetSelection(index);
                        PlanDetail planDetailNew = (PlanDetail) apiResult.getList()
                                .get(0);
                        setSlotItem(planDetailNew, index);
                        // The requested color is applied after resetSelection zeroed it, and
                        // bindItem clamps it if the fetched detail has fewer colors.
                        selected[index] = phoneColorIndex;
                        bindItem(index);
                    }
                }
            };
            lma.putParam("ps_idx", planDetail.getPsIdx());
            lma.setRefreshing(true, true);
        } else {
            setSlotItem(planDetail, index);
            selected[index] = phoneColorIndex;
        }
    }

    /**
     * The model name and the image share one handler for this slot, and ItemClickHandler tells
     * them apart by view id.
     */
    @Override
    protected void attachClickListeners(ViewGroup cell, int index) {
        View header = cell.findViewById(2131299386);
        ItemClickHandler clicker = new ItemClickHandler(this, index);
        header.setOnClickListener(clicker);
        View thumb = cell.findViewById(2131297600);
        thumb.setOnClickListener(clicker);
    }

    /**
     * Acts only on a slot that already holds a model: it asks for carriers and then looks that
     * model up on them; otherwise it shows a toast asking the user to choose a device.
     */
    @Override
    protected void onEmptySlotClicked(int index) {
        setSelectedSlot(index);
        final PlanDetail planDetail = (PlanDetail) getSlotItem(index);
        if (planDetail != null && !StringUtils.isEmpty(planDetail.getModelName())) {
            TelecomChoiceFragment.Companion.Builder builder = new TelecomChoiceFragment.Companion.Builder();
            TelecomChoiceFragment fragment = builder.build();
            fragment.setOnChoiceListener((f, mainCarrier, subCarrier) -> loadModelBySpec(planDetail, index, f, mainCarrier, subCarrier));
            fragment.show(getSupportFragmentManager(), TelecomChoiceFragment.class.getSimpleName());
        } else {
            ToastUtil.show(mContext, "단말기를 선택해주세요");
        }
    }

    /**
     * Writes every slot under the keys createBundle uses, so loadSpecForPosition can restore from
     * it; empty slots are stored as null details.
     */
    @Override
    public Bundle saveState() {
        Bundle outState = new Bundle();
        for (int i = 0; i < getSlotCount(); i++) {
            outState.putParcelable("speccompare" + i, (PlanDetail) getSlotItem(i));
            outState.putInt("speccompare_color" + i, selected[i]);
        }
        return outState;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be set before the loop below, which inflates swatches through getHostActivity().
        mContext = this;

        for (int row = 0; row < slotContainer.getChildCount(); row++) {
            final int idx = row;
            LinearLayout row_ll = (LinearLayout) slotContainer.getChildAt(row).findViewById(2131297836);
            // Adds ten swatch views per row, each with zero height and weight 1 so they split the
            // panel evenly. The lambda captures copies of row and column, so each tap reaches
            // onColorClicked with its own slot and position.
            for (int col = 0; col < 10; col++) {
                final int colidx = col;
                View typeNumberLayout = View.inflate(getHostActivity(), 2131493145, null);
                typeNumberLayout.setLayoutParams(new LinearLayout.LayoutParams(-1, 0, 1f));
                typeNumberLayout.setOnClickListener(v -> onColorClicked(idx, colidx, v));
                row_ll.addView(typeNumberLayout);
            }
        }
        // When coming from ActCompareDalmelin, the "phonecompare" extras are dropped, so buildExtras
        // rebuilds every slot's MobilePlan.
        if (getIntent().getStringExtra("previousActivity") != null && getIntent().getStringExtra("previousActivity").equals(ActCompareDalmelin.class.getSimpleName())) {
            for (int i = 0; i < getSlotCount(); i++) {
                getIntent().removeExtra("phonecompare" + i);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared so the static field does not hold a destroyed activity; helper callbacks that
        // arrive later read null.
        mContext = null;
    }

    @Override
    protected String getScreenName() {
        return ActCompareSpec.class.getSimpleName();
    }

    /**
     * Sets the slot's image and color name, marks the swatch at position color as selected and
     * shows only its child 1 marker. An empty image clears the picture, the sentinel shows a
     * placeholder, and any other value is loaded as a URL.
     */
    protected void updateItemView(int idx, int color, String image, String colors) {
        View v = getSlotViews()[idx];
        ImageView iv_image = v.findViewById(2131297600);
        LinearLayout ll_colors = v.findViewById(2131297836);

        if (StringUtils.isEmpty(image) || image.equals("_spec_img_not_registered")) {
            if (StringUtils.isEmpty(image)) {
                iv_image.setImageBitmap(null);
            } else {
                iv_image.setImageResource(2131231380);
            }
            iv_image.setTag(null);
        } else {
            // getWidth is 0 before layout, so the square target is at least 700 px. The tag keeps
            // the URL shown, or null when none is.
            int width = Math.max(iv_image.getWidth(), 700);
            Picasso.get().load(image).resize(width, width)
                    .centerInside().into(iv_image);
            iv_image.setTag(image);
        }
        ((TextView) v.findViewById(2131299372)).setText(colors);
        // 4 is View.INVISIBLE, so the label keeps its space when there is no color name.
        v.findViewById(2131299372).setVisibility(
                StringUtils.isEmpty(colors) ? 4 : View.VISIBLE);
        for (int i = 0; i < ll_colors.getChildCount(); i++) {
            ll_colors.getChildAt(i).setSelected(i == color);
            ((ViewGroup) ll_colors.getChildAt(i)).getChildAt(1).setVisibility(
                    i == color ? View.VISIBLE : View.INVISIBLE);
        }
        // This view shows only for an empty image string, which bindItem passes for an empty slot
        // and onColorClicked for a color without an image.
        v.findViewById(2131297599)
                .setVisibility(
                        StringUtils.isEmpty(image) ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public int getMenuResId() {
        return CompareScreenBase.MENU_ID;
    }

    @Override
    public int getLayoutResId() {
        return 2131493077;
    }

    /**
     * Opens the detail dialog for the slot's device; when the slot has no model it shows the
     * device toast and returns null.
     */
    @Override
    protected BaseDialog createDetailDialog(int index) {
        PlanDetail planDetail = (PlanDetail) getSlotItem(index);
        if (planDetail != null && !StringUtils.isEmpty(planDetail.getModelName())) {
            return RequestFactory.Companion.newInstance(null, null, planDetail.getPsIdx(), planDetail.getModelName(), true);
        } else {
            ToastUtil.show(mContext, "단말기를 선택해주세요");
        }

        return null;
    }
}
