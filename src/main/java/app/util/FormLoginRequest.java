/*
 * Login request that builds a FormAction in FORM_LIST mode and forwards its result unchanged to
 * the given callback. The form flag comes from the constructor. When a session exists, it adds a
 * tk_idx parameter derived from that session and the config set on the base class.
 */
package app.util;

import app.consulting.ApiCallback;
import app.consulting.ApiResult;
import app.consulting.FormAction;

import telecom.Carrier;

import android.content.Context;

public class FormLoginRequest extends AbstractLoginRequest {
    boolean useForm;

    public FormLoginRequest(Context context, Carrier session, boolean useForm) {
        super(context, session);
        this.useForm = useForm;
    }

    @Override
    public FormAction createRequest(Context context, final ApiCallback callback) {
        FormAction fa = new FormAction(context, usesForm(), FormAction.FormListMode.FORM_LIST) {
            @Override
            public void onResult(int resCode, ApiResult result) {
                if (callback != null) callback.onResult(resCode, result);
            }
        };

        // Without a session no tk_idx parameter is sent.
        if (session != null) {
            fa.putParam("tk_idx", Carrier.getTkIdx(session, config));
        }

        return fa;
    }

    @Override
    public boolean usesForm() {
        return useForm;
    }
}
