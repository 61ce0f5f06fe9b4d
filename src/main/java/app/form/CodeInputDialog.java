package app.form;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import java.util.ArrayList;
import java.util.List;

import app.consulting.ApiResult;
import app.consulting.CheckAction;
import app.plan.DialogParams;
import app.util.LoginCodeCallback;
import app.util.StringUtils;
import app.util.ToastUtil;

/**
 * A dialog of one or more input fields (a code, a password and its repeat, a title...) with
 * texts around them, optional guide links and a button to have a login code issued anew. The
 * positive button hands the entered values to the input listener, which closes the dialog when it
 * accepts them; the negative button runs the cancel action and closes it.
 */
public class CodeInputDialog extends DialogFragment {
    private CodeInputDialogBuilder builder;
    private final List<EditText> fields = new ArrayList<>();
    private LoginCodeCallback inputListener;
    private Runnable cancelAction;
    private int reissued;

    public static class CodeInputDialogBuilder {
        final String title;
        final DialogParams[] params;
        String message = "", description = "", notice = "", infoText = "", hint = "";
        String positiveText = "확인", negativeText = "취소";
        final List<String[]> links = new ArrayList<>();
        String reissueId, reissueLabel;
        int reissueLimit, sidePadding = -1, maxLength, iconRes;
        boolean cancelable = true;

        public CodeInputDialogBuilder(String title, DialogParams... params) {
            this.title = title;
            this.params = params;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setNotice(String notice) {
            this.notice = notice;
        }

        public void setInfoText(String infoText) {
            this.infoText = infoText;
        }

        /** A text under the fields, in a lighter colour. */
        public void setHint(String hint) {
            this.hint = hint;
        }

        public void setPositiveText(String positiveText) {
            this.positiveText = positiveText;
        }

        public void setNegativeText(String negativeText) {
            this.negativeText = negativeText;
        }

        /** A guide link (title, address) at the given place among the links. */
        public void addLinkItem(int index, String title, String url) {
            links.add(Math.min(index, links.size()), new String[]{title, url});
        }

        /** A button that has the member's (id) login code issued anew, at most limit times. */
        public void setReissueButton(String id, String label, int limit) {
            reissueId = id;
            reissueLabel = label;
            reissueLimit = limit;
        }

        public void setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
        }

        /** The padding left and right of the dialog's content, in pixels. */
        public void setSidePadding(int sidePadding) {
            this.sidePadding = sidePadding;
        }

        /** The most characters a field takes (0: no limit). */
        public void setMaxLength(int maxLength) {
            this.maxLength = maxLength;
        }

        /** An icon beside the title. */
        public void setIconRes(int iconRes) {
            this.iconRes = iconRes;
        }

        public CodeInputDialog build() {
            CodeInputDialog dialog = new CodeInputDialog();
            dialog.builder = this;
            dialog.setCancelable(cancelable);
            return dialog;
        }
    }

    public void setOnInputListener(LoginCodeCallback listener) {
        inputListener = listener;
    }

    public void setCancelAction(Runnable cancelAction) {
        this.cancelAction = cancelAction;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (builder == null) {
            // Recreated by the system without its settings: nothing to show.
            dismissAllowingStateLoss();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Context context = requireContext();
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (20 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(pad, pad, pad, pad);
        if (builder == null) {
            return layout;
        }
        if (builder.sidePadding >= 0) {
            layout.setPadding(builder.sidePadding, pad, builder.sidePadding, pad);
        }
        TextView title = addText(layout, builder.title, 18, 0xFF212121);
        title.setCompoundDrawablesWithIntrinsicBounds(builder.iconRes, 0, 0, 0);
        addText(layout, builder.message, 15, 0xFF212121);
        addText(layout, builder.description, 13, 0xFF616161);
        fields.clear();
        for (DialogParams param : builder.params) {
            EditText field = new EditText(context);
            field.setInputType(param.getInputType());
            field.setSingleLine(param.isSingleLine());
            if (builder.maxLength > 0) {
                field.setFilters(new android.text.InputFilter[]{new android.text.InputFilter.LengthFilter(builder.maxLength)});
            }
            field.setHint(param.getHint());
            field.setText(param.getDefaultText());
            field.setEnabled(param.isEditable());
            layout.addView(field);
            fields.add(field);
        }
        addText(layout, builder.hint, 12, 0xFF9E9E9E);
        addText(layout, builder.notice, 12, 0xFF757575);
        addText(layout, builder.infoText, 12, 0xFF757575);
        for (String[] link : builder.links) {
            TextView linkView = addText(layout, link[0], 13, 0xFF1565C0);
            linkView.setOnClickListener(v -> startActivity(StringUtils.createIntent(link[1])));
        }
        if (builder.reissueId != null) {
            Button reissue = new Button(context);
            reissue.setText(builder.reissueLabel);
            reissue.setOnClickListener(v -> reissue(reissue));
            layout.addView(reissue);
        }
        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.END);
        Button negative = new Button(context);
        negative.setText(builder.negativeText);
        negative.setOnClickListener(v -> {
            if (cancelAction != null) {
                cancelAction.run();
            }
            dismiss();
        });
        Button positive = new Button(context);
        positive.setText(builder.positiveText);
        positive.setOnClickListener(v -> submit());
        buttons.addView(negative);
        buttons.addView(positive);
        layout.addView(buttons);
        return layout;
    }

    private TextView addText(LinearLayout layout, String text, int sp, int color) {
        TextView view = new TextView(layout.getContext());
        view.setText(text);
        view.setTextSize(sp);
        view.setTextColor(color);
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        layout.addView(view);
        return view;
    }

    /** The values of the fields, in order. */
    public String[] getValues() {
        String[] values = new String[fields.size()];
        for (int i = 0; i < values.length; i++) {
            values[i] = fields.get(i).getText().toString();
        }
        return values;
    }

    private void submit() {
        String[] values = getValues();
        for (int i = 0; i < values.length; i++) {
            if (builder.params[i].isRequired() && StringUtils.isBlank(values[i])) {
                ToastUtil.show(requireContext(), builder.params[i].getHint());
                return;
            }
        }
        if (inputListener != null) {
            inputListener.onCodeSubmit(this, values);
        } else {
            dismiss();
        }
    }

    private void reissue(Button button) {
        if (reissued >= builder.reissueLimit) {
            ToastUtil.show(requireContext(), "인증코드 재발급 횟수를 초과하였습니다.");
            return;
        }
        reissued++;
        CheckAction request = new CheckAction(requireContext(), CheckAction.ModifyOrViewMode.REISSUE) {
            @Override
            public void onResult(int code, ApiResult result) {
                ToastUtil.show(getContext(), result.getMessage());
            }
        };
        request.putParam("m_id", builder.reissueId);
        request.setRefreshing(true, true);
        button.setEnabled(reissued < builder.reissueLimit);
    }
}
