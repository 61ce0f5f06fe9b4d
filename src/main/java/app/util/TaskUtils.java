/*
 * Tells whether any of the app's own tasks has a base intent whose component belongs to this
 * package.
 */
package app.util;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;

import java.util.List;
import java.util.Objects;

public abstract class TaskUtils {
    public static final boolean isAppTaskRunning(Context context) {
        // A null ActivityManager or task list yields false.
        ActivityManager manager = (ActivityManager) context.getSystemService("activity");
        List appTasks = manager == null ? null : manager.getAppTasks();
        boolean z = false;
        if (appTasks != null) {
            for (Object next : appTasks) {
                    ComponentName component = ((ActivityManager.AppTask)next).getTaskInfo().baseIntent.getComponent();

                    // Tasks without a base component give null, which never equals the package
                    // name, so they are skipped.
                    String tmp = component != null ? component.getPackageName() : null;

                    if (Objects.equals(tmp, context.getPackageName())){

                        z = true;
                        break;
                    }

            }
        }
        return z;
    }
}
