/*
 * Shows a dialog about cash receipts for a carrier pair passed in through the Builder.
 * onViewCreated restores the two Carrier values, highlights each braced part of the textHometax
 * text, re-wraps the textNotice text once its width is known, and wires one click handler. That
 * handler either fetches a cash-receipt guide image and opens it with the carriers, launches
 * another app from textHometax, or dismisses.
 */
package app.form;

import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.LeadingMarginSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import app.R;
import app.consulting.ApiResult;
import app.consulting.GuideApi;
import app.databinding.SideEffect;
import app.util.StringUtils;
import app.util.ToastUtil;
import telecom.Carrier;

public class ReceiptFragment extends BaseDialog {

    private SideEffect binding;
    Carrier telecom, subTelecom;

    /**
     * Stores the carriers as Serializable arguments under "telecom" and "subTelecom", the keys
     * onViewCreated reads back; either may be left null.
     */
    public static class Builder {
        Carrier telecom;
        Carrier subTelecom;

        public ReceiptFragment build() {
            Bundle args = new Bundle();
            args.putSerializable("telecom", telecom);
            args.putSerializable("subTelecom", subTelecom);
            ReceiptFragment ft = new ReceiptFragment();
            ft.setArguments(args);
            return ft;
        }

        public void setSubTelecom(Carrier subTelecom) {
            this.subTelecom = subTelecom;
        }

        public void setTelecom(Carrier telecom) {
            this.telecom = telecom;
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        binding = SideEffect.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Reads from the saved state when there is one, and otherwise from the arguments the
        // Builder set.
        if (savedInstanceState == null) {
            savedInstanceState = getArguments();
        }

        telecom = (Carrier) StringUtils.getSerializable(savedInstanceState, "telecom", Carrier.class);
        subTelecom = (Carrier) StringUtils.getSerializable(savedInstanceState, "subTelecom", Carrier.class);

        // Keeps two copies of the text: stb carries the spans, and text is only used to find
        // braces. Both lose the same characters, so their indices stay aligned.
        SpannableStringBuilder stb = new SpannableStringBuilder(binding.textHometax.getText().toString());
        StringBuilder text = new StringBuilder(binding.textHometax.getText().toString());

        int count = 0;

        try {

            // Highlight each "{...}" part and remove the braces
            while (count <= text.length()) {
                // Each pass handles the first "{" and the first "}". For "a{bc}d", start is 1 and
                // end is 4, so the span first covers "{bc". After the "{" at 1 and the "}" now at
                // end - 1 = 3 are removed, the span covers "bc" in "abcd". Every pass removes two
                // characters, and the loop stops once either brace is missing.
                if (text.indexOf("{") != -1 && text.indexOf("}") != -1) {

                    int start = text.indexOf("{");
                    int end = text.indexOf("}");

                    stb.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_red)), start, end, 0);
                    stb.setSpan(new AbsoluteSizeSpan(getResources().getDimensionPixelSize(R.dimen.sp16)), start, end, 0);

                    text.deleteCharAt(start);
                    text.deleteCharAt(end - 1);
                    stb.delete(start, start + 1);
                    stb.delete(end - 1, end);
                    count++;
                } else {
                    break;
                }
            }

            // Any exception raised while handling the braces skips this call, so the view keeps
            // its unmodified text.
            binding.textHometax.setText(stb);

        } catch (Exception e) {

        }
        // Posted so that it runs after layout, when getWidth() returns the real width.
        binding.textNotice.post(new Runnable() {
            @Override
            public void run() {

                AppCompatTextView textView = binding.textNotice;

                // Grows a prefix one character at a time until it is wider than the view minus
                // dp12 on each side. At the first such index i, a newline is put before character
                // i, a leading space in the rest is dropped, and measuring stops, so only one
                // break is added.
                for (int i = 0; i < binding.textNotice.length(); i++) {

                    Paint p = textView.getPaint();
                    //넓이의 길이
                    String sub = textView.getText().toString().subSequence(0, i + 1).toString();

                    float textWidth = p.measureText(sub);
                    int viewMaxWidth = textView.getWidth() - getResources().getDimensionPixelSize(R.dimen.dp12) * 2;

                    if (textWidth > viewMaxWidth) {
                        String line = textView.getText().toString().substring(i);
                        if (line.indexOf(" ") == 0) {
                            line = line.substring(1);
                        }

                        String output = textView.getText().toString().substring(0, i) + "\n" + line;
                        textView.setText(output);

                        SpannableStringBuilder sb = new SpannableStringBuilder(textView.getText().toString());
                        // The text from the last occurrence of the marker phrase to the end is
                        // indented by the measured width of "· ".
                        sb.setSpan(new LeadingMarginSpan.Standard((int) textView.getPaint().measureText("· ")), textView.getText().toString().lastIndexOf("소비자가"), textView.length(), 0);
                        binding.textNotice.setText(sb);
                        break;
                    }
                }
            }
        });


        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (view == binding.buttonCashReceipt) {

                    // On result code "Y", the message is passed to the dialog in print mode type 0
                    // together with both carriers; any other result shows a toast instead.
                    GuideApi cashReceiptApi = new GuideApi(getContext(), GuideApi.GuideType.CASH_RECEIPT) {
                        @Override
                        public void onResponse(int code, ApiResult data) {

                            if (data.getResultCode().equals("Y")) {
                                CouponListDialog.Builder builder = new CouponListDialog.Builder("현금영수증 발급방법", data.getMessage());
                                builder.setPrintMode(true);
                                builder.setPrintModeType(0);
                                builder.setTelecom(telecom);
                                builder.setSubTelecom(subTelecom);
                                CouponListDialog dialog = builder.build();
                                dialog.show(ReceiptFragment.this.getChildFragmentManager(), CouponListDialog.class.getSimpleName());

                            } else {
                                ToastUtil.show(ReceiptFragment.this.context, "등록된 이미지가 없습니다.");
                            }
                        }
                    };
                    cashReceiptApi.putParam("VI_type", "CASH_RECEIPT");
                    cashReceiptApi.setRefreshing(true, false);

                } else if (view == binding.textHometax) {

                    try {

                        // getLaunchIntentForPackage returns null when that package is not
                        // installed, so addFlags throws and the catch opens the package's app
                        // store page instead.
                        Intent intent = getContext().getPackageManager().getLaunchIntentForPackage("kr.go.nts.android");
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);

                    } catch (Exception e) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=kr.go.nts.android"));
                        startActivity(intent);
                    }


                } else {
                    // Only the close button reaches here, since it is the one other view given
                    // this handler.
                    dismiss();
                }

            }
        };

        binding.buttonCashReceipt.setOnClickListener(onClickListener);
        binding.textHometax.setOnClickListener(onClickListener);
        binding.buttonClose.setOnClickListener(onClickListener);
    }

    @Override
    protected int getDialogWidth() {
        // Width is 70% of the screen width, for example 756 px on a 1080 px wide screen.
        return (int) (StringUtils.getScreenWidth(getDialog().getWindow().getWindowManager()) * 0.7f);
    }
}
