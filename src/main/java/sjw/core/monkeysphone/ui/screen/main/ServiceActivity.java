package sjw.core.monkeysphone.ui.screen.main;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import java.util.Map;

/**
 * Between MainActivity and its Hilt base: the launcher that asks the system for the permissions
 * the permission helper names, handing the answer back to the helper.
 */
public abstract class ServiceActivity extends MainBaseActivity {
    protected final ActivityResultLauncher<String[]> permissionLauncher = registerForActivityResult(
            new ActivityResultContracts.RequestMultiplePermissions(), this::onPermissionsResult);

    private void onPermissionsResult(Map<String, Boolean> result) {
        if (permissionHelper == null) {
            return;
        }
        String[] permissions = result.keySet().toArray(new String[0]);
        int[] grants = new int[permissions.length];
        for (int i = 0; i < permissions.length; i++) {
            grants[i] = Boolean.TRUE.equals(result.get(permissions[i])) ? 0 : -1;
        }
        permissionHelper.dispatchResult(permissions, grants);
    }
}
