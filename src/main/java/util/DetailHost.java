package util;

import android.app.Activity;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.core.monkeysphone.ui.screen.detailcable.CableDetailActivity;
import app.plan.ConnectionMode;
import app.util.DetailHostBase;
import telecom.Carrier;

/**
 * The mobile consultation screen's link to the cable screen: the phone and cable bundles it came
 * with (intent extras "bPhoneData", "bCableData"), and the jump to the cable screen with them. The
 * cable screen's running instance is closed first; without a carrier in the cable data the carrier
 * is asked for.
 */
public class DetailHost extends DetailHostBase {

    public DetailHost(AppCompatActivity activity) {
        super(activity);
    }

    @Override
    public Bundle buildPhoneData() {
        return activity.getIntent().getBundleExtra("bPhoneData");
    }

    @Override
    public Bundle buildCableData() {
        return activity.getIntent().getBundleExtra("bCableData");
    }

    @Override
    public Activity getHostActivity() {
        return CableDetailActivity.getCurrentActivity();
    }

    @Override
    public Class getTargetActivityClass() {
        return CableDetailActivity.class;
    }

    @Override
    public void refreshView() {
        Bundle cable = packDataBundle().getBundle("bCableData");
        Carrier telecom = cable == null ? null : (Carrier) cable.getSerializable("telecom");
        if (telecom == null) {
            showConfirmDialog();
        } else {
            startNextActivity(telecom, (Carrier) cable.getSerializable("subTelecom"), ConnectionMode.NORMAL);
        }
    }

    /** The colour picked on the mobile screen travels with the phone data. */
    public void setColorIndex(int index) {
        Bundle phone = packDataBundle().getBundle("bPhoneData");
        if (phone != null) {
            phone.putInt("phoneColorIndex", index);
        }
    }

    /** Takes the bundles the screen was opened with again, when asked to. */
    public void refresh(boolean reload) {
        if (reload) {
            setPhoneData(buildPhoneData());
            setCableData(buildCableData());
        }
    }
}
