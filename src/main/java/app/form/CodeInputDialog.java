/*
 * Builds an input dialog whose content comes entirely from its argument Bundle.
 * CodeInputDialogBuilder writes the title, params, texts, links, reissue and layout options under
 * string keys, and onViewCreated reads them back under the same keys to fill the layout. Fields
 * are created at runtime, one EditText per DialogParams, and kept in the fields list so submit can
 * read their texts in the same order. The input listener, the cancel action and the reissue
 * counter live only in this instance's fields, not in the Bundle.
 */
package app.form;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.util.ArrayList;

import app.consulting.ApiResult;
import app.consulting.CheckAction;
import app.plan.DialogParams;
import app.util.LoginCodeCallback;
import app.util.StringUtils;
import app.util.ToastUtil;
import sjw.core.monkeysphone.R;

/**
 * A dialog of one or more input fields under a title, with optional description, message, info,
 * notice, guide links and a code reissue button. Confirm hands the entered texts, in field order,
 * to the input listener, which closes the dialog when it is done with them; cancel runs the cancel
 * action and closes it.
 */
public class CodeInputDialog extends BaseDialog {

    public static class CodeInputDialogBuilder {
        /**
         * The keys written here must match the ones onViewCreated reads; a key spelled differently
         * leaves that part at its default.
         */
        private final Bundle args = new Bundle();
        /**
         * Labels and URLs are parallel lists: addLinkItem inserts both at the same index, and
         * onViewCreated pairs them by position.
         */
        private final ArrayList<String> linkLabels = new ArrayList<>();
        private final ArrayList<String> linkUrls = new ArrayList<>();
        private boolean cancelable = true;

        public CodeInputDialogBuilder(String title, DialogParams... params) {
            args.putString("title", title);
            args.putParcelableArray("params", params);
        }

        public void setDescription(String description) {
            args.putString("description", description);
        }

        public void setMessage(String message) {
            args.putString("message", message);
        }

        public void setInfoText(String info) {
            args.putString("info", info);
        }

        public void setNotice(String notice) {
            args.putString("notice", notice);
        }

        public void setPositiveText(String text) {
            args.putString("positive", text);
        }

        public void setNegativeText(String text) {
            args.putString("negative", text);
        }

        /** A guide link shown under the fields, at the given position among the links. */
        public void addLinkItem(int index, String label, String url) {
            // An index past the end appends: with two links, index 5 becomes 2, the third
            // position.
            index = Math.min(index, linkLabels.size());
            linkLabels.add(index, label);
            linkUrls.add(index, url);
        }

        /** A button that has the server issue a new code for the member, at most maxCount times. */
        public void setReissueButton(String memberId, String label, int maxCount) {
            args.putString("reissueId", memberId);
            args.putString("reissueLabel", label);
            args.putInt("reissueMax", maxCount);
        }

        public void setSidePadding(int padding) {
            args.putInt("sidePadding", padding);
        }

        public void setMaxLength(int maxLength) {
            args.putInt("maxLength", maxLength);
        }

        public void setIconRes(int iconRes) {
            args.putInt("iconRes", iconRes);
        }

        public void setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
        }

        public CodeInputDialog build() {
            args.putStringArrayList("linkLabels", linkLabels);
            args.putStringArrayList("linkUrls", linkUrls);
            CodeInputDialog dialog = new CodeInputDialog();
            dialog.setArguments(args);
            // Cancelable is applied to the dialog itself rather than the Bundle; false also stops
            // back presses and outside touches from reaching onCancel.
            dialog.setCancelable(cancelable);
            return dialog;
        }
    }

    private LoginCodeCallback inputListener;
    private Runnable cancelAction;
    private final ArrayList<EditText> fields = new ArrayList<>();
    /**
     * Counts successful reissues for this dialog instance, checked against reissueMax in
     * requestReissue.
     */
    private int reissued;

    public void setOnInputListener(LoginCodeCallback listener) {
        this.inputListener = listener;
    }

    public void setCancelAction(Runnable cancelAction) {
        this.cancelAction = cancelAction;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_code_input, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = requireArguments();
        // -1 marks the option unset, so 0 is a real value that removes the side padding; top and
        // bottom keep the layout's padding.
        int side = args.getInt("sidePadding", -1);
        if (side >= 0) view.setPadding(side, view.getPaddingTop(), side, view.getPaddingBottom());
        ImageView icon = view.findViewById(R.id.iv_code_input_icon);
        // 0 means no icon; the ImageView then keeps the visibility the layout gives it.
        if (args.getInt("iconRes") != 0) {
            icon.setImageResource(args.getInt("iconRes"));
            icon.setVisibility(View.VISIBLE);
        }
        ((TextView) view.findViewById(R.id.tv_code_input_title)).setText(args.getString("title"));
        showText(view, R.id.tv_code_input_description, args.getString("description"));
        showText(view, R.id.tv_code_input_message, args.getString("message"));
        showText(view, R.id.tv_code_input_info, args.getString("info"));
        showText(view, R.id.tv_code_input_notice, args.getString("notice"));

        LinearLayout fieldContainer = view.findViewById(R.id.ll_code_input_fields);
        // With no params given, the varargs array is empty, so no fields appear and submit hands
        // an empty array.
        for (android.os.Parcelable p : args.getParcelableArray("params")) {
            DialogParams param = (DialogParams) p;
            EditText field = new EditText(requireContext());
            field.setInputType(param.getInputType());
            field.setSingleLine(param.isSingleLine());
            // Required fields are marked only by a "* " prefix on the hint; nothing here checks
            // that they are filled before submit.
            field.setHint(param.isRequired() ? "* " + param.getHint() : param.getHint());
            field.setText(param.getText());
            field.setEnabled(param.isEditable());
            // A maxLength of 0 or unset adds no filter; a positive one applies to every field, so
            // 6 stops typing after six characters.
            if (args.getInt("maxLength") > 0) {
                field.setFilters(new InputFilter[]{new InputFilter.LengthFilter(args.getInt("maxLength"))});
            }
            fieldContainer.addView(field, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // The list order matches the params order, which ties values[i] in submit to
            // params[i].
            fields.add(field);
        }

        LinearLayout links = view.findViewById(R.id.ll_code_input_links);
        ArrayList<String> labels = args.getStringArrayList("linkLabels");
        ArrayList<String> urls = args.getStringArrayList("linkUrls");
        // urls is indexed with the same i, relying on addLinkItem keeping both lists the same
        // length.
        for (int i = 0; labels != null && i < labels.size(); i++) {
            TextView link = (TextView) LayoutInflater.from(requireContext()).inflate(R.layout.item_code_input_link, links, false);
            link.setText(labels.get(i));
            String url = urls.get(i);
            // url is a per-iteration local, so each link opens its own address in whatever app
            // handles ACTION_VIEW.
            link.setOnClickListener(v -> startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url))));
            links.addView(link);
        }

        TextView reissue = view.findViewById(R.id.tv_code_input_reissue);
        if (args.getString("reissueId") != null) {
            reissue.setText(args.getString("reissueLabel"));
            reissue.setVisibility(View.VISIBLE);
            reissue.setOnClickListener(v -> requestReissue(args.getString("reissueId"), args.getInt("reissueMax")));
        }

        TextView positive = view.findViewById(R.id.btn_code_input_positive);
        TextView negative = view.findViewById(R.id.btn_code_input_negative);
        // Unset button texts keep the layout's own labels.
        if (args.getString("positive") != null) positive.setText(args.getString("positive"));
        if (args.getString("negative") != null) negative.setText(args.getString("negative"));
        positive.setOnClickListener(v -> submit());
        // dismiss() does not call onCancel, so the cancel action runs once here, not twice.
        negative.setOnClickListener(v -> {
            if (cancelAction != null) cancelAction.run();
            dismiss();
        });
    }

    private static void showText(View root, int id, String text) {
        TextView view = root.findViewById(id);
        view.setText(text);
        // Hidden when StringUtils judges the text empty, so unset optional texts take no space.
        view.setVisibility(StringUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    private void submit() {
        String[] values = new String[fields.size()];
        for (int i = 0; i < values.length; i++) {
            values[i] = fields.get(i).getText().toString();
        }
        StringUtils.hideKeyboard(getActivity());
        // The dialog stays open here; the listener receives the dialog itself and decides when to
        // dismiss it. With no listener, only the keyboard is hidden.
        if (inputListener != null) inputListener.onCodeSubmit(this, values);
    }

    private void requestReissue(String memberId, int maxCount) {
        // Example: with maxCount 3, after three successful reissues the fourth click shows the
        // limit toast and sends no request.
        if (reissued >= maxCount) {
            ToastUtil.show(getContext(), "인증코드는 " + maxCount + "회까지 재발급할 수 있습니다.");
            return;
        }
        CheckAction request = new CheckAction(requireActivity(), CheckAction.ModifyOrViewMode.REISSUE) {
            @Override
            public void onResult(int code, ApiResult result) {
                // Only a result code of "Y" counts toward the limit; the server's message is shown
                // whichever way the request went.
                if ("Y".equals(result.getResultCode())) reissued++;
                ToastUtil.show(getContext(), result.getMessage());
            }
        };
        request.putParam("m_id", memberId);
        request.setRefreshing(true, true);
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        // Runs on back presses and outside touches when the dialog is cancelable; the negative
        // button runs the action itself.
        if (cancelAction != null) cancelAction.run();
    }
}
