package app.consulting;

import android.content.Context;

import app.util.LabelStrings;

/**
 * Request: Saved consultations and presets: list, view, save, modify, overwrite, delete and sort.
 */
public abstract class BasePresetPage extends BaseConnector {

    public enum Action {
        CONSULTING_LIST,
        CONSULTING_VIEW,
        CONSULTING_SAVE,
        CONSULTING_MODIFY,
        CONSULTING_OVERWRITE,
        CONSULTING_DELETE,
        CONSULTING_DELETE_ALL,
        PRESET_LIST,
        PRESET_VIEW,
        PRESET_SAVE,
        PRESET_MODIFY,
        PRESET_DELETE,
        PRESET_DELETE_ALL,
        PRESET_SORT
    }

    public BasePresetPage(Context context, boolean isAlternateRelease, Action action) {
        super(context, LabelStrings.getPresetLabel(context, isAlternateRelease, action));
    }
}
