package sjw.core.monkeysphone;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import telecom.Carrier;
import telecom.choice.TelecomChoiceFragment;

/**
 * The carrier and seller header of a consultation screen. It opens the carrier choice (mobile or
 * cable carriers), shows the chosen carriers on its view (whose tag holds the carrier), and keeps
 * the seller's name and phone number for the session.
 */
public class SessionHolder {
    private final Context context;
    private final boolean mobileMode;

    /** The header view; its tag is the carrier shown. */
    public final View tagView;

    private TelecomChoiceFragment.OnChoiceListener choiceListener;
    private Runnable dismissListener;
    private String sellerName;
    private String sellerPhone;

    public SessionHolder(Context context, View tagView, boolean mobileMode) {
        this.context = context;
        this.tagView = tagView;
        this.mobileMode = mobileMode;
    }

    public void setOnChoiceListener(TelecomChoiceFragment.OnChoiceListener choiceListener) {
        this.choiceListener = choiceListener;
    }

    public void setOnDismissListener(Runnable dismissListener) {
        this.dismissListener = dismissListener;
    }

    /**
     * Opens the carrier choice. A choice is handed to the choice listener; closing the choice
     * without one runs the dismiss listener.
     */
    public void show() {
        TelecomChoiceFragment.Companion.Builder builder = new TelecomChoiceFragment.Companion.Builder();
        builder.setMobileMode(mobileMode);
        TelecomChoiceFragment dialog = builder.build();
        final boolean[] chosen = {false};
        dialog.setOnChoiceListener(new TelecomChoiceFragment.OnChoiceListener() {
            @Override
            public void onChoice(DialogFragment fragment, Carrier carrier, Carrier subCarrier) {
                chosen[0] = true;
                if (choiceListener != null) {
                    choiceListener.onChoice(fragment, carrier, subCarrier);
                } else {
                    fragment.dismiss();
                }
            }
        });
        FragmentActivity activity = (FragmentActivity) context;
        activity.getSupportFragmentManager().registerFragmentLifecycleCallbacks(new androidx.fragment.app.FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentDestroyed(androidx.fragment.app.FragmentManager fm, Fragment fragment) {
                if (fragment == dialog) {
                    fm.unregisterFragmentLifecycleCallbacks(this);
                    if (!chosen[0] && dismissListener != null) {
                        dismissListener.run();
                    }
                }
            }
        }, false);
        dialog.show(activity.getSupportFragmentManager(), TelecomChoiceFragment.class.getSimpleName());
    }

    /** Shows the carriers on the header and keeps the first as its tag. */
    public void update(Carrier carrier, Carrier subCarrier) {
        if (tagView == null) {
            return;
        }
        tagView.setTag(carrier);
        if (tagView instanceof TextView && carrier != null) {
            ((TextView) tagView).setText(subCarrier == null ? carrier.name() : carrier.name() + "/" + subCarrier.name());
        }
    }

    public void setSellerInfo(String name, String phone) {
        this.sellerName = name;
        this.sellerPhone = phone;
    }

    /** Keeps the seller's phone number under the seller's name for this session. */
    public void put(String name, String phone) {
        setSellerInfo(name, phone);
    }

    public String getSellerPhone() {
        return sellerPhone;
    }

    /** The seller of this session, as it is printed: name and phone number. */
    public String getSession() {
        if (sellerName == null) {
            return sellerPhone;
        }
        return sellerPhone == null ? sellerName : sellerName + " " + sellerPhone;
    }

    // The cable screen's names for the members above.

    /** The header opens the carrier choice when tapped. */
    public void init() {
        if (tagView != null) {
            tagView.setOnClickListener(v -> show());
        }
    }

    public void setOnCarrierSelectedListener(TelecomChoiceFragment.OnChoiceListener listener) {
        setOnChoiceListener(listener);
    }

    /** Closing the carrier choice without a choice starts the consultation over. */
    public void setOnResetListener(Runnable listener) {
        setOnDismissListener(listener);
    }

    public void setCarrier(Carrier carrier) {
        update(carrier, null);
    }

    public void setStaffInfo(String name, String phone) {
        setSellerInfo(name, phone);
    }
}
