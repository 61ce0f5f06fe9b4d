/*
 * Receives the member's saved font settings, using only the first item of a "Y" result, or
 * defaults (free font, big size, pen guide over all) otherwise. Either way it marks the settings
 * as loaded, passes them to an existing form fragment as _P_SETTING and calls finishLoading.
 */
package app.form;

import app.consulting.ApiResult;
import app.consulting.SaveAction;
import app.plan.FontConfig;

import android.content.Context;

class SettingLoadCallback extends SaveAction {
    final FormLoadThread thread;

    SettingLoadCallback(FormLoadThread thread, Context context, SaveMode saveMode) {
        super(context, saveMode);
        this.thread = thread;
    }

    @Override
    public void onResult(int resultCode, ApiResult result) {
        if (result.getResult().equals("Y"))
            thread.owner.settingData = (FontConfig) result.getData().get(0);
        else {
            thread.owner.settingData = new FontConfig();
            thread.owner.settingData.setFontFamily(FontConfig.FontFamily.FREE);
            thread.owner.settingData.setFontSize(FontConfig.FontSize.BIG);
            thread.owner.settingData.setGuideType(FontConfig.GuideType.PEN);
            thread.owner.settingData.setGuideScope(FontConfig.GuideScope.ALL);
        }
        thread.settingLoaded = true;
        if (thread.owner.formFragment!=null)
            thread.owner.formFragment.getArguments().putParcelable("_P_SETTING", thread.owner.settingData);
        thread.finishLoading();
    }
}
