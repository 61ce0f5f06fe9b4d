/*
 * Loads off the main thread the two things the form dialog needs: the form-group list, skipped
 * when buttons already exist, and the member's font settings. Each callback sets its flag and
 * calls finishLoading. Once both flags are set, the progress dialog is hidden and the dialog is
 * closed when no groups exist; otherwise a selection is restored, or the saved one is reloaded.
 * Progress dialog calls are posted to the main looper.
 */
package app.form;

import app.consulting.BaseConnector;
import app.consulting.FormAction;
import app.consulting.SaveAction;

import app.util.ConfigUtils;
import app.util.ProgressDialog2;
import app.util.ToastUtil;

import telecom.Carrier;

import android.os.Handler;
import android.os.Looper;

class FormLoadThread extends Thread {
    final BaseFormFragment owner;
    boolean groupsLoaded;
    boolean settingLoaded;
    ProgressDialog2 progressDialog;

    FormLoadThread(BaseFormFragment owner) {
        this.owner = owner;
        // Groups that are already shown need no request, and this flag counts them as loaded.
        this.groupsLoaded = owner.formGroupContainer.getChildCount()>0;
        this.settingLoaded = false;
    }

    // Runs once both the form groups and the settings have arrived
    void finishLoading() {
        // Until both flags are set, a callback that calls this does nothing.
        if (groupsLoaded && settingLoaded) {
            setProgressVisible(false);
            if (owner.formGroupContainer.getChildCount()==0) {
                ToastUtil.show(owner.getContext(), "서식지 유형을 불러올 수 없습니다.");
                owner.dismiss();
            }
            else if (owner.defaultFormGroup==null)
                owner.restoreSelection();
            else
                owner.loadHistory();
        }
    }

    private void showProgress(boolean show) {
        // Created lazily on first use; it always runs on the main thread because of
        // setProgressVisible.
        if (progressDialog==null)
            progressDialog = new ProgressDialog2(owner.getContext());
        if (show)
            progressDialog.show();
        else
            progressDialog.dismiss();
    }

    void setProgressVisible(boolean visible) {
        new Handler(Looper.getMainLooper()).post(()->{showProgress(visible);});
    }

    @Override
    public void run() {
        setProgressVisible(true);
        if (!groupsLoaded) {
            BaseConnector formAction = new FormGroupLoadCallback(this, owner.getContext(), owner.isMobile(), FormAction.FormListMode.FORM_GROUP);
            formAction.putParam("tk_idx", Carrier.getCarrierKey(owner.telecom, owner.isMobile()? owner.subTelecom : null));
            formAction.setRefreshing(false, false);
        }
        BaseConnector action = new SettingLoadCallback(this, owner.getContext(), SaveAction.SaveMode.VIEW);
        action.putParam("m_idx", ConfigUtils.getMemberIdx(owner.getContext()));
        action.setRefreshing(true, true);
    }

}
