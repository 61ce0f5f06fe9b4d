/*
 * Callback that reports an int state together with a success flag.
 */
package app.callbacks;

public interface StateListener {
    void onStateChanged(int state, boolean success);
}
