/*
 * Playback states RecorderPopup keeps to gate its progress loop and resume-after-drag.
 */
package app.recorder;

public enum PlayState {
    PLAYING,
    PAUSE,
    STOP;
}
