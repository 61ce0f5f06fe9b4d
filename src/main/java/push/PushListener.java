/*
 * Callback contract for reacting to a received push, handed the PushActivity involved.
 */
package push;

import sjw.core.monkeysphone.firebase.PushActivity;

public interface PushListener {
    void onPushReceived(PushActivity activity);
}
