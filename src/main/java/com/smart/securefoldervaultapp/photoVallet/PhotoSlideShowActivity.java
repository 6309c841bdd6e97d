/*
 * Loads the folder's photos once in onCreate and, when there are any, starts a loop in which
 * showSlide loads one photo with Glide, fades it in over one second and posts nextSlide on the
 * main-thread handler for three seconds later. The fade's listener moves slideIndex on, so each
 * run of nextSlide shows the following photo. onDestroy must remove the pending post and cancel
 * the animator, or the loop would keep running after the screen is gone.
 */
package com.smart.securefoldervaultapp.photoVallet;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import app.photo.MediaVaultActivity;
import app.photo.vault.PhotoSlideShowAnimationListener;
import app.ui.ads.AdManager;

import com.bumptech.glide.Glide;
import com.smart.securefoldervaultapp.R;
import com.smart.securefoldervaultapp.model.HidePhoto;

import java.io.File;
import java.sql.SQLException;
import java.util.ArrayList;

/**
 * Shows one vault folder's photos ("image_file_path") one after another, each fading in and
 * staying 3 s, and starts over after the last.
 */
public class PhotoSlideShowActivity extends MediaVaultActivity {

    public static final long FADE_MILLIS = 1000;
    public static final long SLIDE_MILLIS = 3000;

    /**
     * Only ever grows; showSlide takes it modulo the list size, so with 4 photos an index of 5
     * shows the second photo, which is how the show starts over after the last one.
     */
    public int slideIndex = 0;
    public ImageView slideImage;
    public ArrayList<HidePhoto> photos = new ArrayList<>();
    public ObjectAnimator animator;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Runnable nextSlide = new Runnable() {
        @Override
        public void run() {
            showSlide();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_slide_show);
        String parentDir = getIntent().getStringExtra("image_file_path");
        AdManager.setupToolbar(this, parentDir);
        slideImage = findViewById(R.id.slide_image);
        try {
            photos = queryPhotos(parentDir);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        // showSlide divides by photos.size(), so it must not run on an empty list; a failed query
        // also leaves the list empty.
        if (!photos.isEmpty()) {
            showSlide();
        }
    }

    /** Fades in the photo at slideIndex; the fade's end moves slideIndex on, and the next slide follows after SLIDE_MILLIS. */
    public void showSlide() {
        HidePhoto photo = photos.get(slideIndex % photos.size());
        Glide.with(this).load(new File(photo.getNewPathUrl())).into(slideImage);
        animator = ObjectAnimator.ofFloat(slideImage, "alpha", 0f, 1f);
        animator.setDuration(FADE_MILLIS);
        animator.addListener(new PhotoSlideShowAnimationListener(this));
        animator.start();
        handler.postDelayed(nextSlide, SLIDE_MILLIS);
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(nextSlide);
        if (animator != null) {
            animator.removeAllListeners();
            animator.cancel();
        }
        super.onDestroy();
    }
}
