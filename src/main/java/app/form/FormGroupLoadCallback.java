/*
 * Handles the server's form-group list for FormLoadThread. On a "Y" result each returned label
 * becomes an option button in the owner's form-group container, tagged with FormConfig.fromLabel.
 * Any result marks the groups as loaded and calls finishLoading, so a failed request still ends
 * loading. Tapping an unselected group selects it, enables the form according to the input mode,
 * stores the group in the form fragment's arguments and resubmits.
 */
package app.form;

import app.consulting.ApiResult;
import app.consulting.FormAction;
import app.plan.FormConfig;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import java.util.List;

class FormGroupLoadCallback extends FormAction {
    final FormLoadThread thread;

    FormGroupLoadCallback(FormLoadThread thread, Context context, boolean reuse, FormListMode formListMode) {
        super(context, reuse, formListMode);
        this.thread = thread;
    }

    private void selectFormGroup(View selectedView, View clickedView) {
        if (!selectedView.isSelected()) {
            thread.owner.selectChild(thread.owner.formGroupContainer, selectedView, true);
            thread.owner.setFormEnabled(thread.owner.autoInputView.isSelected());
            thread.owner.formFragment.getArguments().putSerializable("_P_FORM_GROUP", (FormConfig) selectedView.getTag());
            thread.owner.submitSelection(false, thread.owner.isSktPortingAllowed());
            thread.owner.onFormChanged();
        }
    }

    private void addFormGroupViews(List<String> data) {
        for (int i=0; i<data.size(); i++) {
            String label = data.get(i);
            View optionView = thread.owner.createOptionView(label);
            // Three labels get left, center and right backgrounds; a single label gets the left
            // one.
            int res = i==0 ? R.drawable.button_left :
                    i==data.size()-1 ? R.drawable.button_right : R.drawable.button_center;
            optionView.setBackgroundResource(res);
            optionView.setTag(FormConfig.fromLabel(label));

            // Longer labels get a wider option
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT,
                    label.length()>4?1.2f:1);
            optionView.setLayoutParams(param);
            optionView.setOnClickListener((v)->selectFormGroup(optionView, v));
            thread.owner.formGroupContainer.addView(optionView);
        }
    }

    @Override
    public void onResult(int resultCode, ApiResult result) {
        if (result.getResult().equals("Y"))
            addFormGroupViews(result.getData());
        thread.groupsLoaded = true;
        thread.finishLoading();
    }
}
