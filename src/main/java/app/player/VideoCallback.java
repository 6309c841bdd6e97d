package app.player;

/** What the video view tells its screen: a tap shows or hides the screen's controls (the player screen hides them on true). */
public interface VideoCallback {
    void setControlsVisible(boolean visible);
}
