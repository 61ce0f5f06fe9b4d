/*
 * Opens a carrier's electronic application page in another activity. open shows the carrier picker
 * in cable mode. Once a carrier is picked, open closes the picker, calls launch with that
 * carrier's key and then runs onOpened. launch can also be called directly with a key.
 */
package consulting;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

import app.util.LabelStrings;
import app.util.StringUtils;
import app.util.ToastUtil;
import telecom.Carrier;
import telecom.choice.TelecomChoiceFragment;

/**
 * The carriers' electronic application (전자청약) pages: open picks the carrier first (cable
 * side), launch opens the page of a carrier key in the browser.
 */
public final class PaymentType {
    private PaymentType() {
    }

    public static void open(Context context, FragmentManager fragmentManager, Runnable onOpened) {
        TelecomChoiceFragment.Companion.Builder builder = new TelecomChoiceFragment.Companion.Builder();
        builder.setMobileMode(false);
        TelecomChoiceFragment dialog = builder.build();
        // fragment is dismissed only when present, and onOpened runs even when launch only showed
        // the unsupported-carrier toast.
        dialog.setOnChoiceListener((fragment, telecom, subTelecom) -> {
            if (fragment != null) {
                fragment.dismiss();
            }
            launch(context, Carrier.getCarrierKey(telecom, subTelecom));
            if (onOpened != null) {
                onOpened.run();
            }
        });
        dialog.show(fragmentManager, TelecomChoiceFragment.class.getSimpleName());
    }

    public static void launch(Context context, String carrierKey) {
        if (carrierKey == null) {
            ToastUtil.show(context, "전자청약을 지원하지 않는 통신사입니다.");
            return;
        }
        // The address is the alternative prefix followed by /e_contract/ and the key, so key K
        // gives prefix + "/e_contract/K".
        context.startActivity(StringUtils.createIntent(LabelStrings.getAltPrefix(context) + "/e_contract/" + carrierKey));
    }
}
