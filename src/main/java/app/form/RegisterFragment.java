/*
 * Non-cancelable dialog in which the user enters an ID and password and registers them. Register
 * validates both fields and sends a RegisterRequest with the member index; its reply either
 * notifies RegisteredListener and closes the dialog or shows the server message. Cancel asks for
 * confirmation, then closes and fires the cancel callback set through configure. Guide requests a
 * guide that PcGuideRequest shows in a child dialog.
 */
package app.form;

import app.consulting.BaseConnector;
import app.consulting.GuideApi;
import app.consulting.ManagementRequest;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import app.databinding.RegisterBinding;
import app.util.CancelListener;
import app.util.ConfigUtils;
import app.util.ConfirmDialog;
import app.util.ToastUtil;

public class RegisterFragment extends BaseDialog {
	public interface RegisteredListener {public void onRegistered(String id);}
	/**
	 * Read directly by RegisterRequest on success; may be null.
	 */
	RegisteredListener listener;
	/**
	 * When set, shown as the cancel confirmation text in place of the default prompt.
	 */
	String pendingId = null;
	RegisterBinding binding;
	
	private void showKeyboard() {
		InputMethodManager imm = (InputMethodManager)getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(binding.editId, 0);
	}

	private void onRegisterClick(View view) {
		String id = binding.editId.getText().toString();
		String pwd = binding.editPassword.getText().toString();
		
		// Blank checks use trimmed text, but the untrimmed ID and password are what is sent; the
		// first empty field found gets its own toast.
		if (id.trim().length()==0) ToastUtil.show(getContext(),"출력 ID를 입력해주세요.");
		else if (pwd.trim().length()==0) ToastUtil.show(getContext(),"비밀번호를 입력해주세요.");
		else {
			// The ID is also handed to RegisterRequest so it can pass it to onRegistered.
			BaseConnector conn = new RegisterRequest(this,getContext(), ManagementRequest.ManagementAction.REGISTER,id);
			conn.putParam("mIdx", ConfigUtils.getMemberIdx(getContext()));
			conn.putParam("mngID",id);
			conn.putParam("mngPW",pwd);
			conn.setRefreshing(true,true);
		}
	}
	
	private void onCancelClick(View view) {
		ConfirmDialog dlg = new ConfirmDialog(getContext());
		String msg = pendingId==null? "출력 계정 등록을 취소하시겠습니까?" : pendingId;
		dlg.setMessage(msg);
		dlg.setConfirmListener(v->onConfirmCancel(v));
		dlg.setCancelListener(null);
		dlg.show();
	}
	
	private void onConfirmCancel(View view) {
		dismiss();
		// dismiss runs first; the callback, set through configure, is then called with
		// getDialog().
		if (cancelCallback!=null) cancelCallback.onCancel(getDialog());
	}

	private void onGuideClick(View view) {
		BaseConnector conn = new PcGuideRequest(this,getContext(), GuideApi.GuideType.GUIDE_DANMAL_ONLY);
		conn.putParam("VI_type","EXPLANATION");
		conn.setRefreshing(true,false);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater,ViewGroup parent,Bundle state) {
		binding = RegisterBinding.inflate(inflater);
		return binding.getRoot();
	}
	
	public void setListener(RegisteredListener l) {
		listener = l;
	}
	
	/**
	 * Call before the dialog is shown: listener is what onConfirmCancel invokes, and pending
	 * replaces the cancel prompt.
	 */
	public void configure(String pending,CancelListener listener) {
		super.setCancelCallback(listener);
		this.pendingId = pending;
	}
	
	@Override
	public void onViewCreated(View view,Bundle state) {
		super.onViewCreated(view,state);
		
		// Back presses and outside touches cannot close the dialog, so it ends only through cancel
		// confirmation or a successful registration.
		setCancelable(false);
		
		binding.editId.requestFocus();
		// The keyboard is requested 300 ms after the focus request instead of immediately.
		binding.editId.postDelayed(()->showKeyboard(), 300);
		
		TextView.OnEditorActionListener listener = new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v,int actionId,KeyEvent event) {
				if (actionId== EditorInfo.IME_ACTION_NEXT) {
					binding.editPassword.requestFocus();
				}
				else if (actionId==EditorInfo.IME_ACTION_DONE) {
					// DONE on either field goes through the same validation as tapping Register.
					binding.btnRegister.performClick();
				}
				// Every editor action is consumed, including ones other than NEXT and DONE.
				return true;
			}
		};
		
		binding.editId.setOnEditorActionListener(listener);
		binding.editPassword.setOnEditorActionListener(listener);
		
		binding.btnRegister.setOnClickListener(v->onRegisterClick(v));
		
		binding.btnCancel.setVisibility(View.VISIBLE);
		binding.btnCancel.setOnClickListener(v->onCancelClick(v));
		binding.btnGuide.setOnClickListener(v->onGuideClick(v));
	}
	
	@Override
	protected int getDialogWidth() {
		return WindowManager.LayoutParams.WRAP_CONTENT;
	}
	
	@Override
	protected int getDialogHeight() {
		return WindowManager.LayoutParams.WRAP_CONTENT;
	}
}
