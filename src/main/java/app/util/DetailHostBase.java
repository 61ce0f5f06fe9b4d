/*
 * Base for a screen helper that holds a detail screen's mobile and cable plan bundles and opens
 * the next detail activity with them. Subclasses supply the bundles, the host and target
 * activities, and the view refresh. showConfirmDialog asks the user for carriers and then calls
 * startNextActivity, which packs the bundles, carriers, position and mode into one intent. Setting
 * phoneData or cableData through the setters also copies it into the matching state bundle.
 */
package app.util;

import telecom.Carrier;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import app.plan.ConnectionMode;

import telecom.choice.TelecomChoiceFragment;

import app.core.monkeysphone.ui.screen.detailmobile.MobileDetailActivity;

public abstract class DetailHostBase {

    protected AppCompatActivity activity;

    //보여주길 원하는 모바일, 인터넷 플랜 데이터
    Bundle phoneData;
    Bundle cableData;

    //모바일 플랜 데이터 저장
    Bundle phoneState = new Bundle();
    //인터넷 플랜의 데이터 저장
    Bundle cableState = new Bundle();

    boolean connected;

    public DetailHostBase(AppCompatActivity activity) {
        this.activity = activity;
    }

    public Bundle packDataBundle() {
        Bundle data = new Bundle();
        data.putBundle("bPhoneData", phoneData);
        data.putBundle("bCableData", cableData);
        return data;
    }

    public abstract Bundle buildPhoneData();

    public abstract Bundle buildCableData();

    public abstract Activity getHostActivity();

    public abstract Class getTargetActivityClass();

    public abstract void refreshView();

    /**
     * Reads the position from the host activity's intent, giving -1 when absent; setPosition
     * writes it back there, so the two stay in step.
     */
    public int getPosition() {
        return activity.getIntent().getIntExtra("bPosition",
                -1);
    }

    protected void startNextActivity(Carrier telecom, Carrier subTelecom, ConnectionMode mode) {
        String SOHO = "_P_SOHO_TYPE";

        Intent intent = new Intent(activity, getTargetActivityClass());

        intent.putExtra("activity", DetailHostBase.class.getName());

        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

        intent.putExtras(packDataBundle());

        intent.putExtra("telecom", telecom);
        intent.putExtra("subTelecom", subTelecom);

        intent.putExtra("bPosition", getPosition());

        intent.putExtra(SOHO, mode);

        // Classes are matched by simple name, so only a target whose simple name is
        // MobileDetailActivity receives phoneColorIndex, which defaults to 0.
        if (getTargetActivityClass().getSimpleName().equals(MobileDetailActivity.class.getSimpleName())) {
            if (phoneData != null) {
                intent.putExtra("phoneColorIndex", phoneData.getInt("phoneColorIndex", 0));
            }
        }
        intent.putExtra("bConnect", connected);

        // The host activity is finished before onBeforeLaunch and startActivity run, so a subclass
        // overriding the hook sees it already finishing.
        if (getHostActivity() != null) {
            getHostActivity().finish();
        }
        onBeforeLaunch();
        activity.startActivity(intent);
    }

    /**
     * Hook run just before the launch; empty here.
     */
    public void onBeforeLaunch() {
    }

    public void setCableData(Bundle cableData) {
        this.cableData = cableData;
        if (cableData == null) {
            this.cableState.clear();
        } else {
            this.cableState.putAll(cableData);
        }

    }

    public void setPosition(int position) {
        activity.getIntent().putExtra("bPosition", position);
    }

    /**
     * putAll merges, so keys from earlier bundles stay in phoneState until a null bundle clears
     * it.
     */
    public void setPhoneData(Bundle phoneData) {
        this.phoneData = phoneData;
        if (phoneData == null) {
            this.phoneState.clear();
        } else {
            this.phoneState.putAll(phoneData);
        }

    }

    protected void showConfirmDialog() {

        Activity activity = getHostActivity();

        TelecomChoiceFragment.Companion.Builder builder = new TelecomChoiceFragment.Companion.Builder();

        // Mobile mode is chosen only when the host is the same object that MobileDetailActivity
        // reports as current.
        builder.setMobileMode(activity == MobileDetailActivity.getCurrentActivity());

        TelecomChoiceFragment dialog = builder
                .build();

        dialog.setOnChoiceListener(new TelecomChoiceFragment.OnChoiceListener() {
            @Override
            public void onChoice(DialogFragment dialogFragment, Carrier telecom, Carrier subTelecom) {
                dialogFragment.dismiss();
                // A choice always continues in NORMAL mode with the picked carriers.
                startNextActivity(telecom, subTelecom, ConnectionMode.NORMAL);
            }
        });
        dialog.show(this.activity.getSupportFragmentManager(), TelecomChoiceFragment.class.getSimpleName());
    }

    /**
     * The extras of the host screen's intent.
     */
    public Bundle getExtras() {
        return activity.getIntent().getExtras();
    }

    /** Keeps the code of the cable bundle picked in the cable plan's saved state. */
    public void save(String code) {
        cableState.putString("code", code);
    }
}
