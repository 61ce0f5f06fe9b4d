package sjw.core.monkeysphone;

import android.os.Bundle;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;

import permission.BottomSheetHelper;

/**
 * Base of the app's screens: the activity as its own context, the back key handed to
 * onBackKeyPressed, and the screen's permission helper.
 */
public abstract class BaseActivity extends AppCompatActivity {
    /** Made by the screen when it first needs a permission. */
    protected BottomSheetHelper permissionHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                onBackKeyPressed();
            }
        });
    }

    public AppCompatActivity getContext() {
        return this;
    }

    /** The back key; closes the screen unless the screen does otherwise. */
    protected void onBackKeyPressed() {
        finish();
    }

    /** The device kind as the device list takes it (md_kind). */
    public static String toKindCode(app.plan.NetworkType kind) {
        return kind.name();
    }
}
