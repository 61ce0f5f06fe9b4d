/*
 * Common base for the app's DialogFragments. It keeps the context it is attached with and removes
 * the title bar. On each start it sets the window's size, transparent background and dialog
 * animation, plus an optional keep-screen-on flag. Subclasses change the size by overriding
 * getDialogWidth and getDialogHeight, which are read only on the first start. Owners register
 * dismiss and cancel callbacks, and show and dismiss check isAdded so that repeated calls are
 * ignored.
 */
package app.form;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import app.util.CancelListener;
import app.util.ConfigUtils;
import app.util.DismissListener;

public abstract class BaseDialog extends DialogFragment {

    /**
     * Optional hooks set by the owner; each is null-checked before it is called.
     */
    protected DismissListener dismissCallback;
    protected CancelListener cancelCallback;
    /**
     * Set in onAttach and returned by getContext, so it is null until the fragment attaches.
     */
    public Context context;
    /**
     * -1 marks the size as not yet computed; onStart fills both values from the overridable
     * getters.
     */
    int width= -1;
    int height = -1;

    /**
     * Passes a dismiss from the dialog listener to the owner's callback, then removes the
     * fragment.
     */
    private void onDismissed(DialogInterface di){
        if(dismissCallback !=null){
            dismissCallback.onDismiss(di);
        }
        dismiss();
    }
    private void onCanceled(DialogInterface di){
        if(cancelCallback != null){
            cancelCallback.onCancel(di);
        }
        dismiss();
    }

    @Override
    public Context getContext() {
        return this.context;
    }

    @Override
    public void onStart() {
        super.onStart();

        // Only the first start computes the size; later restarts reuse the stored values, so each
        // subclass getter runs once per instance.
        if(this.width == -1  && this.height == -1){
            this.width = getDialogWidth();
            this.height = getDialogHeight();
        }

        if(getDialog() != null&& getDialog().getWindow() != null) {

            // The attribute object is changed in place rather than passed back through
            // setAttributes.
            getDialog().getWindow().getAttributes().width = width;
            getDialog().getWindow().getAttributes().height = height;
            getDialog().getWindow().setWindowAnimations(android.R.style.Animation_Dialog);
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // A config value of exactly Y keeps the screen on while this dialog is shown; any
            // other value leaves the flag unset.
            String alwaysOn = ConfigUtils.getConfigValue(getContext(),"mAlwaysOn");


            if(alwaysOn.equals("Y")){
                getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
        }

        BaseDialog t = this;
        // These replace the fragment's own listeners, so dismiss and cancel go through onDismissed
        // and onCanceled, which call the owner's callback and then dismiss.
        getDialog().setOnDismissListener(dlg -> t.onDismissed(dlg));
        getDialog().setOnCancelListener(dlg -> t.onCanceled(dlg));

    }



    @Override
    public void dismiss(){
        // Does nothing when the fragment is not attached, so a second dismiss, or one after
        // removal, is ignored.
        if(isAdded()){
            super.dismiss();
        }
    }
    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dlg = super.onCreateDialog(savedInstanceState);

        dlg.requestWindowFeature(Window.FEATURE_NO_TITLE);

        return dlg;
    }

    @Override
    public void show(FragmentManager manager, String dialogName){
        // Ignores show while already added, so the same fragment cannot be added twice.
        if(!isAdded())
            super.show(manager,dialogName);
    }


    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);

        if(cancelCallback != null){
            cancelCallback.onCancel(dialog);
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);


        if(dismissCallback != null){
            dismissCallback.onDismiss(dialog);
        }


    }
    /**
     * The default size is wrap content in both directions.
     */
    protected int getDialogWidth(){

        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }
    protected int getDialogHeight(){

        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    public void setCancelOnTouchOutside(boolean setCancel) {
        if(getDialog() != null){
            getDialog().setCanceledOnTouchOutside(setCancel);
        }
    }

    public void setCancelCallback(CancelListener cancelCallback) {
        this.cancelCallback = cancelCallback;
    }

    public void setDismissCallback(DismissListener dismissCallback) {
        this.dismissCallback = dismissCallback;
    }

    @Override
    public void onAttach(Context context) {
        this.context = context;
        super.onAttach(context);
    }




}
