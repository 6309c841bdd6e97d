package com.smart.securefoldervaultapp.photoVallet;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.os.Bundle;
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
 * Shows one vault folder's photos ("image_file_path") one after another, 3 s each, and
 * starts over after the last.
 */
public class PhotoSlideShowActivity extends MediaVaultActivity {

    public static final long SLIDE_MILLIS = 3000;

    public int slideIndex = 0;
    public ImageView slideImage;
    public ArrayList<HidePhoto> photos = new ArrayList<>();
    public ObjectAnimator animator;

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
        if (!photos.isEmpty()) {
            showSlide();
        }
    }

    /** Shows the photo at slideIndex; when its fade ends, the listener advances slideIndex and the next one follows. */
    public void showSlide() {
        HidePhoto photo = photos.get(slideIndex % photos.size());
        Glide.with(this).load(new File(photo.getNewPathUrl())).into(slideImage);
        // Fades in over the first third, then stays.
        animator = ObjectAnimator.ofFloat(slideImage, "alpha", 0f, 1f, 1f, 1f);
        animator.setDuration(SLIDE_MILLIS);
        animator.addListener(new PhotoSlideShowAnimationListener(this));
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                showSlide();
            }
        });
        animator.start();
    }

    @Override
    public void onDestroy() {
        if (animator != null) {
            animator.removeAllListeners();
            animator.cancel();
        }
        super.onDestroy();
    }
}
