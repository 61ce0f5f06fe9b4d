/*
 * Drives a runtime permission request for either an activity or a fragment host, whichever
 * constructor was used. request() reports the start, then reports granted, shows an explaining
 * sheet, or asks the system through the launcher if one is set, or otherwise through
 * requestPermissions. The host must pass the system's answer to handleResult. handleResult clears
 * the requesting flag, reports granted or denied, may show a sheet leading to the app settings,
 * and may finish the host. Setters must be called before request(), since request, ask and
 * showSheet read the fields when they run.
 */
package permission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * Asks for a permission: with autoRequest the system asks at once, otherwise a bottom sheet
 * explains first and asks on its button. The system's answer comes back through dispatchResult
 * (to the callback's onPermissionResult), which hands it to handleResult: granted, or denied
 * (with a sheet leading to the app settings when showSettings is on and the system will no
 * longer ask).
 */
public class BottomSheetHelper {

    /** What the screen hears; each step is optional. */
    public interface Callback {
        default void onRequestStarted() {
        }

        default void onPermissionResult(String[] permissions, int[] grantResults) {
        }

        default void onGranted() {
        }

        default void onDenied() {
        }
    }

    /**
     * Used only when no launcher is set; the host's onRequestPermissionsResult receives the answer
     * under this code.
     */
    private static final int REQUEST_CODE = 7301;

    /**
     * Exactly one of activity and fragment is non-null, depending on the constructor used.
     */
    private final Activity activity;
    private final Fragment fragment;
    /**
     * Empty until setPermission or setPermissions is called. With no permissions,
     * isPermissionGranted returns true, so request reports granted at once.
     */
    private String[] permissions = new String[0];
    private String title = "";
    private String description = "";
    private ActivityResultLauncher<String[]> launcher;
    private Callback callback;
    private boolean cancelable = true;
    private boolean canceledOnTouchOutside = true;
    private boolean showRationale = true;
    private boolean showSettings = true;
    private boolean showTitle = true;
    private boolean showDescription = true;
    private boolean showCloseButton = true;
    private boolean autoRequest = true;
    /**
     * Set by ask and cleared by handleResult, or by request when the permission is already held.
     */
    private boolean requesting;

    public BottomSheetHelper(Activity activity) {
        this.activity = activity;
        this.fragment = null;
    }

    public BottomSheetHelper(Fragment fragment) {
        this.activity = null;
        this.fragment = fragment;
    }

    private Context context() {
        // For a fragment host, requireContext and requireActivity throw if the fragment is not
        // attached.
        return activity != null ? activity : fragment.requireContext();
    }

    private Activity host() {
        return activity != null ? activity : fragment.requireActivity();
    }

    public void setPermission(Permission permission) {
        // Replaces any earlier list with this single permission and takes its sheet texts.
        permissions = new String[]{permission.getPermission()};
        title = permission.getTitle();
        description = permission.getDescription();
    }

    public void setLauncher(ActivityResultLauncher<String[]> launcher) {
        this.launcher = launcher;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public boolean isCancelable() {
        return cancelable;
    }

    public void setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        this.canceledOnTouchOutside = canceledOnTouchOutside;
    }

    public boolean isCanceledOnTouchOutside() {
        return canceledOnTouchOutside;
    }

    /** Explain in the sheet before asking again once the user has refused. */
    public void setShowRationale(boolean showRationale) {
        this.showRationale = showRationale;
    }

    /** Offer the app settings once the system no longer asks. */
    public void setShowSettings(boolean showSettings) {
        this.showSettings = showSettings;
    }

    public void setShowTitle(boolean showTitle) {
        this.showTitle = showTitle;
    }

    public void setShowDescription(boolean showDescription) {
        this.showDescription = showDescription;
    }

    public void setShowCloseButton(boolean showCloseButton) {
        this.showCloseButton = showCloseButton;
    }

    /** Ask the system at once (true) or show the sheet first (false). */
    public void setAutoRequest(boolean autoRequest) {
        this.autoRequest = autoRequest;
    }

    public boolean isRequesting() {
        return requesting;
    }

    public boolean isPermissionGranted() {
        // Every listed permission must be held; a single missing one makes the check false.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context(), permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public void request() {
        if (callback != null) {
            callback.onRequestStarted();
        }
        if (isPermissionGranted()) {
            requesting = false;
            if (callback != null) {
                callback.onGranted();
            }
        } else if (!autoRequest || showRationale && shouldExplain()) {
            showSheet(false);
        } else {
            ask();
        }
    }

    /** The system's answer, as a classic permission result. */
    public void dispatchResult(String[] permissions, int[] grantResults) {
        // Only forwards the answer; requesting and the sheets are left untouched.
        if (callback != null) {
            callback.onPermissionResult(permissions, grantResults);
        }
    }

    public void handleResult(String[] permissions, int[] grantResults) {
        requesting = false;
        // An empty result counts as denied; otherwise every entry must be granted.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            if (callback != null) {
                callback.onGranted();
            }
            return;
        }
        // After a refusal the system still asks for a rationale unless it will no longer ask, so
        // false here means the settings page is the only way left.
        if (showSettings && !shouldExplain()) {
            showSheet(true);
        }
        if (callback != null) {
            // onDenied is reported even while the settings sheet is open, and again if that
            // sheet's close button is tapped.
            callback.onDenied();
        }
        // For a fragment host this finishes the fragment's activity.
        if (finishOnDeny) {
            host().finish();
        }
    }

    private boolean shouldExplain() {
        for (String permission : permissions) {
            // True as soon as any one permission wants an explanation.
            if (ActivityCompat.shouldShowRequestPermissionRationale(host(), permission)) {
                return true;
            }
        }
        return false;
    }

    private void ask() {
        // Set before launching, so isRequesting is true while the system dialog is up.
        requesting = true;
        if (launcher != null) {
            launcher.launch(permissions);
        } else {
            // The activity is asked even for a fragment host, so the answer arrives in the
            // activity's onRequestPermissionsResult.
            ActivityCompat.requestPermissions(host(), permissions, REQUEST_CODE);
        }
    }

    /**
     * toSettings picks the settings variant, used after a final refusal, over the explaining
     * variant shown before asking.
     */
    private void showSheet(boolean toSettings) {
        Context context = context();
        BottomSheetDialog sheet = new BottomSheetDialog(context);
        sheet.setCancelable(cancelable);
        sheet.setCanceledOnTouchOutside(canceledOnTouchOutside);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER_HORIZONTAL);
        // 24dp converted to pixels by screen density, e.g. 48 px at density 2.0.
        int pad = (int) (24 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(pad, pad, pad, pad);
        if (showTitle) {
            TextView titleView = new TextView(context);
            titleView.setText(title);
            layout.addView(titleView);
        }
        if (showDescription) {
            TextView descriptionView = new TextView(context);
            // The settings variant adds a line telling the user to allow the permission in
            // settings.
            descriptionView.setText(toSettings ? description + "\n설정에서 권한을 허용해주세요." : description);
            layout.addView(descriptionView);
        }
        Button allow = new Button(context);
        allow.setText(toSettings ? "설정으로 이동" : "허용");
        allow.setOnClickListener(v -> {
            // The sheet closes first; the button then opens this app's details page in system
            // settings, or asks the system.
            sheet.dismiss();
            if (toSettings) {
                context.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", context.getPackageName(), null)));
            } else {
                // ask runs without onRequestStarted, since request already reported the start.
                ask();
            }
        });
        layout.addView(allow);
        if (showCloseButton) {
            Button close = new Button(context);
            close.setText("닫기");
            // Close reports denied without asking the system; dismissing by back or an outside
            // touch, when allowed, reports nothing.
            close.setOnClickListener(v -> {
                sheet.dismiss();
                if (callback != null) {
                    callback.onDenied();
                }
            });
            layout.addView(close);
        }
        sheet.setContentView(layout);
        sheet.show();
    }

    // The names the mobile consultation screen uses.

    /**
     * The screen's listener: onStart when a request begins, onShowDetail once the permission is
     * held.
     */
    public interface Listener extends Callback {
        void onStart();

        void onShowDetail();

        /**
         * Maps the generic callbacks onto the screen's names; onDenied and onPermissionResult do
         * nothing unless the listener overrides them.
         */
        @Override
        default void onRequestStarted() {
            onStart();
        }

        @Override
        default void onGranted() {
            onShowDetail();
        }
    }

    public void setListener(Listener listener) {
        setCallback(listener);
    }

    /**
     * Unlike setPermission, leaves the title and description as they are.
     */
    public void setPermissions(String[] permissions) {
        this.permissions = permissions;
    }

    /** Whether the explaining sheet is shown again after a refusal. */
    public void setVisible(boolean visible) {
        // Only an alias for setShowRationale.
        setShowRationale(visible);
    }

    /** Whether the system is asked at once rather than after the sheet. */
    public void setAutoShow(boolean autoShow) {
        // Only an alias for setAutoRequest.
        setAutoRequest(autoShow);
    }

    // The cable screen's names: the text the sheet explains the permission with, and whether a
    // refusal closes the screen.
    private boolean finishOnDeny;

    public void setRationale(String rationale) {
        // Overwrites the description, including one taken from setPermission, so call this after
        // setPermission for the text to stick.
        description = rationale;
    }

    /**
     * When on, handleResult finishes the host after reporting a denial.
     */
    public void setFinishOnDeny(boolean finishOnDeny) {
        this.finishOnDeny = finishOnDeny;
    }
}
