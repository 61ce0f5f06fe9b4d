/*
 * Shows a six-digit code that is first registered with the server through a CheckAction in modify
 * mode; the code appears only when the server answers "Y", and otherwise the dialog closes with a
 * toast. Two views share one click handler that checks the code with a view-mode CheckAction and,
 * depending on the reply, closes the dialog or sends another request whose outcome reports through
 * VerifyResultListener or a message dialog.
 */
package app.form;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.security.SecureRandom;

import app.consulting.ApiResult;
import app.consulting.BaseConnector;
import app.consulting.CheckAction;
import app.util.ConfirmDialog;
import app.util.StringUtils;
import app.util.ToastUtil;

public class VerifyCodeDialog extends BaseDialog {
    String verifyCode;

    VerifyResultListener listener;
    /**
     * Sizes the window to the text plus four padding units, clamped between 30% and 100% of the
     * screen width; e.g. on a 1080 px screen with a 40 px unit, 500 px of text gives 660, while
     * 100 px of text gives 260, raised to 324.
     */
    private void adjustWidth() {
        TextView tv = getView().findViewById(2131299769);

        int dim16 = getContext().getResources().getDimensionPixelSize(2131165275);
        // Measuring with 0, 0 uses unspecified specs, giving the text's unconstrained width before
        // layout has run.
        tv.measure(0, 0);
        int calcWidth = (dim16*4) + tv.getMeasuredWidth();
        int dialogWidth = StringUtils.getScreenWidth(getDialog().getWindow().getWindowManager());

        int finalWidth = (int)Math.max(Math.min(calcWidth, dialogWidth), dialogWidth*0.3f);
        getDialog().getWindow().getAttributes().width = finalWidth;
    }
    /**
     * Sends callTagNum as m_logincode; a result of "Y" runs onSuccess and any other result runs
     * onFail, each skipped when null.
     */
    private void sendCodeRequest(String callTagNum, Runnable onSuccess, Runnable onFail) {
        BaseConnector connector = new CheckAction(getContext(), CheckAction.ModifyOrViewMode.MODIFY) {

            @Override
            public void onResponse(int retrieveType, ApiResult r) {
                if (r.getResult().equals("Y")) {
                    if (onSuccess != null)
                        onSuccess.run();
                } else {
                    if (onFail != null)
                        onFail.run();
                }
            }

        };
        connector.putParam("m_logincode", callTagNum + "");
        connector.setRefreshing(true, true);
    }
    private int generateCode() {
        // nextInt(900000) yields 0 to 899999, so the sum always lies in 100000 to 999999, six
        // digits.
        return new SecureRandom().nextInt(900000) + 100000;
    }

    public void setListener(VerifyResultListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(2131493020, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Outside touches do not cancel the dialog while the code is in play.
        getDialog().setCanceledOnTouchOutside(false);

        adjustWidth();

        // Kept as a string because the click handler compares it with the server's message text.
        verifyCode = generateCode()+"";
        sendCodeRequest((verifyCode)+"", new Runnable() {
            @Override
            public void run() {
                TextView vcTextView = getView().findViewById(2131299768);
                vcTextView.setText(verifyCode+"");
            }
        }, new Runnable() {
            @Override
            public void run() {
                ToastUtil.show(getContext(), "인증 코드를 받아올 수 없습니다.");
                dismiss();
            }
        });
        View.OnClickListener l = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Does nothing until a code exists and a listener is set.
                if ( !StringUtils.isEmpty(verifyCode) && listener != null) {
                    new CheckAction(getContext(), CheckAction.ModifyOrViewMode.VIEW) {
                        private void onConfirmed() {
                            dismiss();
                            listener.onResult(true);
                        }
                        // Skips the dialog when the activity is already destroyed; getContext()
                        // must be an Activity for the cast.
                        private void showSaveFailure() {
                            if ( !((Activity)getContext()).isDestroyed() )
                                new ConfirmDialog(getContext()).setMessage("변경 사항을 저장할 수 없습니다.").setOnConfirmListener(null).show();
                        }

                        @Override
                        public void onResponse(int retrieveType, ApiResult r) {
                            // A match needs result code "Y" and a message equal to the shown code.
                            if (r.getResultCode().equals("Y") && verifyCode.equals(r.getMessage())) {
                                dismiss();
                            } else {
                                // 코드를 "-"로 다시 요청하고 결과에 따라 완료 또는 실패 안내
                                sendCodeRequest("-", this::onConfirmed, this::showSaveFailure);
                            }
                        }
                    }.setRefreshing(true, true);
                }
            }
        };
        // Both views run the same check.
        getView().findViewById(2131296621).setOnClickListener(l);
        getView().findViewById(2131296617).setOnClickListener(l);
    }

    @Override
    protected int getDialogHeight() {
        // Height follows the content; width comes from getDialogWidth and adjustWidth.
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    protected int getDialogWidth() {
        return (int)(StringUtils.getScreenWidth(getDialog().getWindow().getWindowManager()) * 0.8f);
    }

    public static class VerifyCodeDialogFactory {
        public VerifyCodeDialog create() {
            return new VerifyCodeDialog();
        }
    }

    public interface VerifyResultListener {
        void onResult(boolean verify);
    }
}
