/*
 * Shows a recorder menu dialog with a close button, a button that opens a recorder list dialog,
 * and a record button that starts the recorder service when storage allows. On API 33 and above,
 * opening the list first goes through a lazily built permission helper asking for
 * READ_MEDIA_AUDIO; the launcher result is converted to integer codes and fed back to the helper,
 * whose callback opens the list on a grant. The saved flag and onDismissCallback work together so
 * this fragment runs the callback only when it is not handing it on to the list dialog.
 */
package recorder;

import extensions.ViewExtensions;

import dialog.NumberInputDialog;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import base.BaseDialogFragment;

import databinding.DialogRecorderMenuBinding;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.text.format.Formatter;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.FragmentManager;

import app.util.StringUtils;
import app.util.ToastUtil;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

import storage.StorageCheck;

import sjw.core.monkeysphone.ui.screen.recorder.RecorderViewService;
import sjw.core.monkeysphone.widget.MainButtonView;

import permission.BottomSheetHelper;
import permission.Permission;

public final class RecorderMenuDialogFragment extends BaseDialogFragment {
    public static final int $stable;
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);

    /**
     * Registered in the constructor because activity result launchers must be registered before
     * the fragment is created; the permission helper reuses this one launcher.
     */
    private final ActivityResultLauncher<String[]> permissionLauncher;
    /**
     * Built on first use, which happens on an API 33+ list tap or when a permission result
     * arrives.
     */
    private final Lazy permissionHelper = LazyKt.lazy(() -> permissionHelper_delegate$lambda$6(this));
    /**
     * Set only when the recorder list opens, so onDestroyView skips the callback the list dialog now holds.
     */
    private boolean saved;
    /**
     * Caller-supplied action that may be null; then nothing runs on destroy, and null is also what
     * the list dialog receives.
     */
    private Function0 onDismissCallback;

    static {
        $stable = 8;
    }

    public RecorderMenuDialogFragment() {
        super(RecorderMenuBindingInflater.INSTANCE);
        ActivityResultLauncher<String[]> registerForActivityResult = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), result -> permissionLauncher$lambda$8(this, result));
        Intrinsics.checkNotNullExpressionValue(registerForActivityResult, "registerForActivityResult(...)");
        this.permissionLauncher = registerForActivityResult;
    }

    @Override
    protected int computeWidth() {
        Dialog dialog = getDialog();
        WindowManager windowManager = null;
        Window window = dialog != null ? dialog.getWindow() : null;
        if (window != null) {
            windowManager = window.getWindowManager();
        }
        // Width is 40 percent of the screen width, truncated: a 1080-pixel-wide screen gives
        // (int)(1080 × 0.4) = 432. The window manager is passed on as null when the dialog or its
        // window is not available yet.
        return (int) (((float) StringUtils.getScreenWidth(windowManager)) * 0.4f);
    }

    @Override
    protected int computeHeight() {
        Dialog dialog = getDialog();
        WindowManager windowManager = null;
        Window window = dialog != null ? dialog.getWindow() : null;
        if (window != null) {
            windowManager = window.getWindowManager();
        }
        // Height is 32 percent of the screen height, truncated: a 2400-pixel screen gives 768.
        return (int) (((float) StringUtils.getScreenHeight(windowManager)) * 0.32f);
    }

    @Override
    public void setupViews() {
        DialogRecorderMenuBinding binding = (DialogRecorderMenuBinding) getBinding();
        binding.closeButton.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                RecorderMenuDialogFragment.setupViews$lambda$3$lambda$0(RecorderMenuDialogFragment.this, view);
            }
        });
        MainButtonView btnRecorderList = binding.btnRecorderList;
        Intrinsics.checkNotNullExpressionValue(btnRecorderList, "btnRecorderList");
        ViewExtensions.setOnClick(btnRecorderList, view -> setupViews$lambda$3$lambda$1(this, (View) view));
        MainButtonView btnRecorderRecord = binding.btnRecorderRecord;
        Intrinsics.checkNotNullExpressionValue(btnRecorderRecord, "btnRecorderRecord");
        ViewExtensions.setOnClick(btnRecorderRecord, view -> setupViews$lambda$3$lambda$2(this, (View) view));
    }

    @Override
    public void bindStorageSubtext() {
        DialogRecorderMenuBinding binding = (DialogRecorderMenuBinding) getBinding();
        // Shows free space formatted by Formatter.formatFileSize followed by a fixed suffix;
        // visibility 0 is View.VISIBLE.
        binding.btnRecorderRecord.setSubTextView(formatAvailableSpace() + " 저장 가능");
        binding.btnRecorderRecord.setSubTextVisibility(0);
    }

    private final String formatAvailableSpace() {
        return Formatter.formatFileSize(getContext(), StorageCheck.getAvailableSpace());
    }

    private final BottomSheetHelper getPermissionHelper() {
        return (BottomSheetHelper) this.permissionHelper.getValue();
    }

    public final void setOnDismissCallback(Function0 onDismissCallback) {
        this.onDismissCallback = onDismissCallback;
    }

    // Lets the permission callback open the recorder list.
    public static final void access$openRecorderList(RecorderMenuDialogFragment fragment) {
        fragment.openRecorderList();
    }

    private static final void setupViews$lambda$3$lambda$0(RecorderMenuDialogFragment this$0, View it) {
        this$0.dismiss();
    }

    private static final Unit setupViews$lambda$3$lambda$1(RecorderMenuDialogFragment this$0, View it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // On API 33 and above the list needs the READ_MEDIA_AUDIO grant first, so the tap only
        // starts the permission request and the list opens later from
        // RecorderPermissionCallback.onGranted; older versions open it directly.
        if (Build.VERSION.SDK_INT >= 33) {
            this$0.getPermissionHelper().request();
            return Unit.INSTANCE;
        }
        this$0.openRecorderList();
        return Unit.INSTANCE;
    }

    private static final Unit setupViews$lambda$3$lambda$2(RecorderMenuDialogFragment this$0, View it) {
        Intrinsics.checkNotNullParameter(it, "it");
        Context requireContext = this$0.requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext(...)");
        // Low storage blocks recording with a toast and keeps the menu open; otherwise the
        // recorder service starts and the menu dismisses.
        if (StorageCheck.isStorageLow(requireContext)) {
            ToastUtil.show(this$0.requireContext(), "저장공간이 부족하여 녹음할 수 없습니다.");
            return Unit.INSTANCE;
        }
        RecorderViewService.Companion companion = RecorderViewService.Companion;
        Context requireContext2 = this$0.requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext2, "requireContext(...)");
        companion.start(requireContext2);
        this$0.dismiss();
        return Unit.INSTANCE;
    }

    private static final BottomSheetHelper permissionHelper_delegate$lambda$6(RecorderMenuDialogFragment this$0) {
        BottomSheetHelper bottomSheetHelper = new BottomSheetHelper(this$0);
        bottomSheetHelper.setShowTitle(false);
        bottomSheetHelper.setShowDescription(false);
        bottomSheetHelper.setShowCloseButton(false);
        bottomSheetHelper.setPermission(Permission.READ_MEDIA_AUDIO);
        // The helper shares the fragment's launcher, so permission results come back through
        // permissionLauncher$lambda$8 rather than to the helper itself.
        bottomSheetHelper.setLauncher(this$0.permissionLauncher);
        bottomSheetHelper.setCallback(new RecorderPermissionCallback(this$0, bottomSheetHelper));
        return bottomSheetHelper;
    }

    private static final void permissionLauncher$lambda$8(RecorderMenuDialogFragment this$0, Map result) {
        Intrinsics.checkNotNullParameter(result, "result");
        BottomSheetHelper permissionHelper = this$0.getPermissionHelper();
        // For a result of {READ_MEDIA_AUDIO: true} this yields permissions [READ_MEDIA_AUDIO] and
        // codes [0]; a denial yields [-1].
        String[] permissions = (String[]) ((Collection) result.keySet()).toArray(new String[0]);
        Iterable values = (Iterable) result.values();
        Collection results = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(values, 10));
        // Granted maps to 0, denied to -1
        for (Boolean granted : (Iterable<Boolean>) values) {
            results.add(granted.booleanValue() ? 0 : -1);
        }
        // The helper receives names and codes in the array form of a classic permission result.
        permissionHelper.dispatchResult(permissions, CollectionsKt.toIntArray(results));
    }

    private final void openRecorderList() {
        // The list dialog inherits this fragment's dismiss callback, so the caller's callback
        // moves on with the user to the next dialog.
        NumberInputDialog recorderListDialog = NumberInputDialog.Companion.newInstance();
        recorderListDialog.setOnDismissCallback(this.onDismissCallback);
        FragmentManager parentFragmentManager = getParentFragmentManager();
        Intrinsics.checkNotNullExpressionValue(parentFragmentManager, "getParentFragmentManager(...)");
        recorderListDialog.show(parentFragmentManager, NumberInputDialog.class.getName());
        // Must be set before dismiss so onDestroyView sees it.
        this.saved = true;
        dismiss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // When the menu closes by the close button or after recording starts, saved is still false
        // and the callback runs here once the view is destroyed.
        if (!this.saved) {
            Function0 function0 = this.onDismissCallback;
            if (function0 != null) {
                function0.invoke();
            }
        }
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Each call creates a fresh fragment with saved false and no dismiss callback; set one
         * with setOnDismissCallback before showing if needed.
         */
        public final RecorderMenuDialogFragment newInstance() {
            return new RecorderMenuDialogFragment();
        }

        private Companion() {}
    }
}
