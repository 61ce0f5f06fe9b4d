/*
 * Reply handler for registration: on code "Y" it passes the entered ID to the fragment's listener,
 * if one is set, and closes the fragment; otherwise it toasts the server's message.
 */
package app.form;

import app.consulting.ApiResult;
import app.consulting.ManagementRequest;

import android.content.Context;

import app.util.ToastUtil;

class RegisterRequest extends ManagementRequest {
    final RegisterFragment fragment;
	final String id;
	
	RegisterRequest(RegisterFragment fragment,Context context,ManagementAction action,String id) {
		super(context,action);
        this.fragment = fragment;
		this.id = id;
	}
	
	@Override
	public void onResponse(int index,ApiResult result) {
		if (result.getCode().equals("Y")) {
			if (fragment.listener!=null) fragment.listener.onRegistered(id);
            fragment.dismiss();
        }
		else ToastUtil.show(getContext(),result.getMessage());
	}
}
