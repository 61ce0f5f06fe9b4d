package app.common;

/** Listener types shared by the screens. */
public class Listeners {

    /** Receives what a dialog or list settled on (null when it was cleared). */
    public interface ResultListener {
        void onResult(Object value);
    }
}
