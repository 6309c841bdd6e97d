/*
 * Animator listener that advances the slideshow by incrementing the activity's slideIndex each
 * time an animation ends.
 */
package app.photo.vault;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.smart.securefoldervaultapp.photoVallet.PhotoSlideShowActivity;

public class PhotoSlideShowAnimationListener extends AnimatorListenerAdapter {

    public final PhotoSlideShowActivity activity;

    public PhotoSlideShowAnimationListener(PhotoSlideShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        activity.slideIndex++;
    }

}
