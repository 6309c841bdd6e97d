/*
 * Wraps VideoView in two ways. setSource attaches a fresh MediaController anchored to the view and
 * starts playback at once. performClick flips controlsHidden and reports it through the callback,
 * when one is set, before the normal click handling runs.
 */
package com.smart.securefoldervaultapp.photoVallet.moviePlayerHelper;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.MediaController;
import android.widget.VideoView;

import app.player.VideoCallback;

/**
 * The video view of the player screen: plays a source with play/pause/seek controls; a tap also
 * shows or hides the screen's own controls through the callback.
 */
public class MoviePlayer extends VideoView {

    public VideoCallback callback;
    /** Whether a tap has hidden the screen's controls. */
    public boolean controlsHidden;

    public MoviePlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Makes the view clickable so that taps reach performClick.
        setClickable(true);
    }

    public void setCallback(VideoCallback callback) {
        this.callback = callback;
    }

    /** Starts playing {@code uri}. */
    public void setSource(Uri uri) {
        MediaController controller = new MediaController(getContext());
        controller.setAnchorView(this);
        setMediaController(controller);
        setVideoURI(uri);
        start();
    }

    @Override
    public boolean performClick() {
        // Flips on every tap, starting from false, so the first tap reports true and the second
        // reports false.
        controlsHidden = !controlsHidden;
        if (callback != null) {
            callback.setControlsHidden(controlsHidden);
        }
        return super.performClick();
    }
}
