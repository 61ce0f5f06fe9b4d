/*
 * Handles the server's reply to a login or CHECK request. A Y or T code saves the returned login
 * info, the device id, the trimmed id and the password in config, then reports success. A CHECK
 * code, or a message that mentions logout, opens a device transfer code dialog. The submit and
 * cancel handlers of that dialog carry this task's credentials, keepConnected flag and callback.
 * Other failures go to the callback or, when there is no callback, to a confirm dialog.
 */
package app.util;

import app.consulting.ApiRequest;
import app.consulting.ApiResult;
import app.form.CodeInputDialog;
import app.plan.DialogParams;

import android.content.Context;
import android.text.InputType;

import androidx.appcompat.app.AppCompatActivity;

public class LoginTask extends ApiRequest {
    final boolean keepConnected;
    final AppCompatActivity activity;
    final String id, password;
    final LoginHelper.LoginCallback callback;

    LoginTask(Context context, ApiRequestType apiType, AppCompatActivity activity, String id, String password, LoginHelper.LoginCallback callback, boolean keepConnected) {
        super(context, apiType);
        this.activity = activity;
        this.id = id;
        this.password = password;
        this.callback = callback;
        this.keepConnected = keepConnected;
    }

    private void showTerminalCodeDialog(String message, String id, String password, String previousTerminal) {
        DialogParams pm = new DialogParams(
                InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL,
                true
        );
        pm.setHint("단말기 인증 코드를 입력해주세요");

        CodeInputDialog.CodeInputDialogBuilder b = new CodeInputDialog.CodeInputDialogBuilder("단말기 이동 코드 입력", pm);
        b.setDescription("이전에 사용중인 단말기의 코드를 입력해주세요.\n메인화면-단말기 이동 메뉴에서 확인하실 수 있습니다.\n기존기기에서 인증번호를 확인할 수 없는 상태라면 고객센터(000-0000-0000)로 문의주세요.");
        b.setInfoText("이전 사용 단말기 : " + previousTerminal + "\n" + id);
        b.addLinkItem(0, "단말기 인증코드 발급 방법", LabelStrings.getAltPrefixLabelA(activity));
        b.setReissueButton(id, "인증코드 재발급", 2);
        CodeInputDialog d = b.build();
        d.setCancelable(false);
        // The server message is passed on so that the code check can send it back as m_idx.
        d.setOnInputListener(new LoginCodeSubmitListener(this, d, id, password, message));
        d.setCancelAction(new LoginCodeCancelRunnable(this));

        d.show(activity.getSupportFragmentManager(), CodeInputDialog.class.getSimpleName());
    }

    @Override
    public void onResult(int resCode, ApiResult result) {
        String resCd = result.getCode(), resMsg = result.getMessage();
        // T is the same letter as LoginHelper.MARK_TEMP; both codes count as a successful login.
        boolean isActiveOk = resCd.equals("Y") || resCd.equals("T");

        if (isActiveOk) {
            // On success, resMsg is passed to saveLoginInfo instead of being shown.
            ConfigUtils.saveLoginInfo(activity, resMsg);

            ConfigUtils.putString(activity, "mDeviceId", StringUtils.getDeviceId(activity));
            ConfigUtils.putString(activity, "mMail", id.trim());
            ConfigUtils.putString(activity, "mPass", password);

            if (callback != null) {
                callback.onSuccess(resCd);
            }
        }else {
            switch (resCode) {
                // A 408 result ends here without calling the callback or showing anything.
                case 408:
                    // 요청 시간 초과는 따로 알리지 않는다.
                    break;
                default:
                    // 단말기 인증이 필요하면 인증코드 입력 다이얼로그로 넘긴다.
                    if (resCd.equals("CHECK") || resMsg.contains("로그아웃")) {
                        String beforeMacAddr = "";

                        // The previous device comes from the first data list item; if the list is
                        // missing or empty, or the read throws, the label stays empty.
                        try {
                            beforeMacAddr = result.getDataList().get(0).toString();
                        } catch (Exception e) { }

                        showTerminalCodeDialog(resMsg, id, password, beforeMacAddr);
                    }
                    else if (callback == null) {
                        new ConfirmDialog(getContext())
                                .setMessage(resMsg).setOnConfirmListener(null).show();
                    }
                    else callback.onFailure(resCd, resMsg);
                    break;
            }
        }
    }
}
