package aftercard;

import usage.UsageCounter;

/** What the card benefit dialog answers. */
public final class AftercardCallbacks {

    private AftercardCallbacks() {
    }

    /** The card benefit chosen, or null when it was cleared. */
    public interface Listener {
        void onSelected(UsageCounter counter);
    }
}
