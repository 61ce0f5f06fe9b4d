/*
 * Handles taps on one compare slot's model name and image. A name tap opens a device picker
 * limited to the current device's kind; the pick then either clears the slot or fetches its spec
 * through SpecSelectCallback. An image tap opens a zoomable gallery of the device's images.
 */
package sjw.core.monkeysphone.ui.screen.comparesangdam;

import app.consulting.ListMakerAction;
import sjw.core.monkeysphone.BaseActivity;
import danmal.subsidy.DanmalSelectFragment;
import app.form.CouponListDialog;
import app.plan.PlanDetail;
import app.plan.PlanItem2;
import app.util.BaseClickListener;
import app.util.ConfigUtils;
import app.util.StringUtils;

import android.view.View;

import java.util.ArrayList;

class ItemClickHandler extends BaseClickListener {
    final ActCompareSpec spec;
    final int index;

    ItemClickHandler(ActCompareSpec spec, int index) {
        this.spec = spec;
        this.index = index;
    }

    @Override
    public void onSingleClick(View v) {
        // Later steps, async callbacks included, use getSelectedSlot rather than index, so they
        // act on whichever slot is selected when they run.
        spec.setSelectedSlot(index);
        if (v.getId() == 2131299386) {
            // The picker title comes from app config and falls back to the given default text.
            String title = ConfigUtils.getString(spec.getActivityContext(), "_RENEWAL_COMPARE_DANMAL_COMPARE", "기본정렬순");
            PlanDetail planDetail = (PlanDetail) spec.getSlotItem(spec.getSelectedSlot());
            String md_kind = "";
            // The picker is limited to the kind of the device now in the slot; an empty slot
            // passes an empty kind.
            if (planDetail != null && planDetail.getKind() != null) {
                md_kind = BaseActivity.toKindCode(planDetail.getKind());
            }
            DanmalSelectFragment fragment = DanmalSelectFragment.Companion.newInstance(true, null, null, true, "",
                    "", "", title, "", false, "", md_kind);
            fragment.setOnModelSelectedListener(en -> onModelSelected(en));
            fragment.show(spec.getSupportFragmentManager(), DanmalSelectFragment.class.getSimpleName());
        } else if (v.getId() == 2131297600) {
            //查看model图片
            PlanDetail planDetail = (PlanDetail) spec.getSlotItem(spec.getSelectedSlot());
            ArrayList<String> modelImgList = new ArrayList<String>();
            // Empty and not-registered entries are dropped, so the gallery gets only real URLs and
            // opens only if one remains.
            if (planDetail != null) {
                for (String img : (ArrayList<String>) planDetail.getImageUrls()) {
                    if (!StringUtils.isEmpty(img)
                            && !img.equals("_spec_img_not_registered")) {
                        modelImgList.add(img);
                    }
                }
            }
            if (modelImgList.size() > 0) {
                CouponListDialog.Builder builder = new CouponListDialog.Builder(
                        "" + planDetail.getModelName() + " 이미지 보기", modelImgList);
                builder.setZoomable(true);
                // Opens at the slot's chosen color index, falling back to 0 when out of range:
                // color 3 with 2 images opens the first.
                int imageIndex = spec.selected[spec.getSelectedSlot()];
                if (imageIndex >= modelImgList.size()) {
                    imageIndex = 0;
                }
                builder.setIndex(imageIndex);
                builder.build().show(spec.getSupportFragmentManager(), CouponListDialog.class.getSimpleName());
            }
        }

    }

    private void onModelSelected(PlanItem2 cartItem) {

        // Marks the slot updated before either branch; a null pick empties the slot and repaints
        // it.
        spec.setSlotUpdated(true, spec.getSelectedSlot());
        if (cartItem == null) {
            spec.resetSelection(spec.getSelectedSlot());
            spec.bindItem(spec.getSelectedSlot());
        } else {
            SpecSelectCallback task = new SpecSelectCallback(this, ActCompareSpec.getCurrentActivity(),
                    ListMakerAction.Mode.DANMAL_VIEW, true);
            task.putParam("ps_idx", cartItem.getPsIdx());
            task.setRefreshing(true, true);
        }
    }
}
