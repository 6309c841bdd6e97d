/*
 * Defines the one-method callback through which a video view toggles its host screen's controls.
 */
package app.player;

/** What the video view tells its screen: a tap shows or hides the screen's controls. */
public interface VideoCallback {
    void setControlsHidden(boolean hidden);
}
