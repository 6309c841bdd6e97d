/*
 * Loads the folder's photos once, hands them to PhotoPagerAdapter for the ViewPager, and jumps to
 * the intent's position without animating. The first page and every later page change go through
 * showPosition, which writes a one-based counter along with the photo's title. The handler hides
 * the controls after 3 s, and onDestroy removes that pending post so it does not run after the
 * screen is gone.
 */
package com.smart.securefoldervaultapp.photoVallet;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.photo.MediaVaultActivity;
import app.photo.vault.PhotoPagerAdapter;
import app.ui.ads.AdManager;

import com.smart.securefoldervaultapp.R;
import com.smart.securefoldervaultapp.model.HidePhoto;

import java.sql.SQLException;
import java.util.ArrayList;

/**
 * Pages through one vault folder's photos ("image_file_path"), starting at "position". A tap on
 * a photo shows the controls, which hide again after 3 s.
 */
public class PhotosPagerActivity extends MediaVaultActivity {

    public View controlsLayout;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            controlsLayout.setVisibility(View.GONE);
        }
    };
    public ViewPager pager;
    public TextView positionText;
    public ArrayList<HidePhoto> photos = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photos_pager);
        String parentDir = getIntent().getStringExtra("image_file_path");
        AdManager.setupToolbar(this, parentDir);
        controlsLayout = findViewById(R.id.layout_controls);
        positionText = findViewById(R.id.text_position);
        pager = findViewById(R.id.photo_pager);
        try {
            photos = queryPhotos(parentDir);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        pager.setAdapter(new PhotoPagerAdapter(this, photos));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPosition(position);
            }
        });
        int position = getIntent().getIntExtra("position", 0);
        // showPosition is called directly so that the counter is filled in for the first page too,
        // whatever the listener reports for it.
        pager.setCurrentItem(position, false);
        showPosition(position);
        handler.postDelayed(hideRunnable, 3000);
    }

    public void showPosition(int position) {
        // Guards against a position past the end, for example position 0 with an empty list after
        // a failed query; in that case the text stays as the layout set it. For photo 3 of 10, the
        // counter gets 3 and 10.
        if (position < photos.size()) {
            positionText.setText(getString(R.string.media_photo_position, position + 1, photos.size(), photos.get(position).getTitle()));
        }
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(hideRunnable);
        super.onDestroy();
    }
}
