/*
 * Bridges permission helper events to the recorder menu: results go back to the helper's
 * handleResult, a grant opens the recorder list through the fragment's access method, and a denial
 * does nothing.
 */
package recorder;

import permission.BottomSheetHelper;

public final class RecorderPermissionCallback implements BottomSheetHelper.Callback {
    final RecorderMenuDialogFragment $fragment;
    final BottomSheetHelper $this_apply;

    RecorderPermissionCallback(RecorderMenuDialogFragment recorderMenuDialogFragment, BottomSheetHelper bottomSheetHelper) {
        this.$fragment = recorderMenuDialogFragment;
        this.$this_apply = bottomSheetHelper;
    }

    @Override
    public void onPermissionResult(String[] permissions, int[] results) {
        this.$this_apply.handleResult(permissions, results);
    }

    @Override
    public void onGranted() {
        RecorderMenuDialogFragment.access$openRecorderList(this.$fragment);
    }

    @Override
    public void onDenied() {
    }
}
