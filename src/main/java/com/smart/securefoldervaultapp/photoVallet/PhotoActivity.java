/*
 * Shows the items of one vault folder, named by the "parent_dir" extra, in a grid and moves them
 * back out on request. loadItems rebuilds a HiddenMediaAdapter from the folder's photo or video
 * rows, and a null photo list in that adapter is what marks video mode for MoveFilesTask. The task
 * moves files and deletes rows in the background, then updates the gallery and reloads the grid on
 * the UI thread. Results from the pager (1250) and the player (5550) also cause a reload.
 */
package com.smart.securefoldervaultapp.photoVallet;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.photo.MediaVaultActivity;
import app.photo.VaultStorage;
import app.photo.vault.HiddenMediaAdapter;
import app.photo.vault.PhotoAdConfigListener;
import app.photo.vault.PhotoInfoDialogClickListener;
import app.ui.ads.AdManager;

import com.smart.securefoldervaultapp.R;
import com.smart.securefoldervaultapp.model.HideMovie;
import com.smart.securefoldervaultapp.model.HidePhoto;

import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * The grid of one vault folder's photos (or videos, with "isMovieTypeMedia"); a tap opens the
 * pager or the player, and Unhide moves the selected items (all, when none is selected) back to
 * their old paths.
 */
public class PhotoActivity extends MediaVaultActivity {

    public AlertDialog dialog;
    /**
     * Prepared in onCreate for the Unhide button's listener; the message wording depends on
     * whether videos or photos are shown.
     */
    public CharSequence title, message;
    public String sdCardPath;
    public boolean hasSdCardPhotos, hasSdCardMovies;
    public HiddenMediaAdapter hideData;
    public boolean isMovieTypeMedia;
    public String parentDir;
    public RecyclerView recyclerView;
    public TextView emptyView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo);
        isMovieTypeMedia = getIntent().getBooleanExtra("isMovieTypeMedia", false);
        parentDir = getIntent().getStringExtra("parent_dir");
        AdManager.setupToolbar(this, parentDir);
        setupAds(new PhotoAdConfigListener(this));

        recyclerView = findViewById(R.id.photo_grid);
        emptyView = findViewById(R.id.photo_empty);
        // The column count comes from a resource, so it can differ between screen configurations.
        recyclerView.setLayoutManager(new GridLayoutManager(this, getResources().getInteger(R.integer.num_columns_images)));

        title = getString(R.string.app_name);
        message = getString(isMovieTypeMedia ? R.string.media_unhide_videos_message : R.string.media_unhide_photos_message);
        findViewById(R.id.button_unhide).setOnClickListener(new PhotoInfoDialogClickListener(this));
        loadItems();
    }

    /** Fills the grid from the folder's rows. */
    public void loadItems() {
        try {
            if (isMovieTypeMedia) {
                // In video mode the photo list is passed as null; MoveFilesTask relies on that
                // null to pick movies.
                hideData = new HiddenMediaAdapter(this, null, queryMovies(parentDir));
            } else {
                hideData = new HiddenMediaAdapter(this, queryPhotos(parentDir), new ArrayList<HideMovie>());
            }
        } catch (SQLException e) {
            e.printStackTrace();
            // On a failed query the grid is shown empty, keeping the same null marker for video
            // mode.
            hideData = new HiddenMediaAdapter(this, isMovieTypeMedia ? null : new ArrayList<HidePhoto>(), new ArrayList<HideMovie>());
        }
        recyclerView.setAdapter(hideData);
        // The empty text follows the adapter's count, so it shows both for a folder with no rows
        // and after a failed query.
        emptyView.setVisibility(hideData.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }

    /** Old paths on the SD card: remembered, so later unhides go straight to the move. */
    public void moveToSdCard(String sdCardPath) {
        // Stored before the move starts; the move itself runs at once with the current selection.
        this.sdCardPath = sdCardPath;
        new MoveFilesTask(null).execute();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The player answers the folder's name (sent as the String "video_file_path") with
        // "video_file_path"=true and the name in "parent_dir".
        if (requestCode == 5550 && data != null && data.getBooleanExtra("video_file_path", false)) {
            // The folder switches only when the result is flagged true; the reload below then
            // reads the new folder.
            parentDir = data.getStringExtra("parent_dir");
        }
        // The pager and the player can unhide or delete items, so the grid is read again.
        if (requestCode == 1250 || requestCode == 5550) {
            loadItems();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The slideshow is offered only for photos.
        if (!isMovieTypeMedia) {
            getMenuInflater().inflate(R.menu.menu_photo, menu);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_slideshow) {
            // The slideshow receives the folder name under "image_file_path".
            startActivity(new Intent(this, PhotoSlideShowActivity.class).putExtra("image_file_path", parentDir));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /** Moves the chosen items back to their old paths and deletes their rows. */
    public class MoveFilesTask extends AsyncTask<Void, Void, Integer> {

        private final List<HidePhoto> photos;
        private final List<HideMovie> movies;

        /** The argument is unused: the items are the grid's selection, or all of them. */
        public MoveFilesTask(Void unused) {
            // Built on the UI thread and copied, so later changes to the selection do not affect
            // this run; photos are taken only when the adapter has a photo list, movies only when
            // it has none.
            photos = new ArrayList<>(hideData.photos != null ? hideData.getSelectedPhotos() : new ArrayList<HidePhoto>());
            movies = new ArrayList<>(hideData.photos == null ? hideData.getSelectedMovies() : new ArrayList<HideMovie>());
        }

        @Override
        protected Integer doInBackground(Void... params) {
            // Counts items that were both moved and had their row deleted; a failure on one item
            // is logged and the rest continue.
            int moved = 0;
            for (HidePhoto photo : photos) {
                try {
                    // The move comes before the delete, so a failed move keeps the row and the
                    // item stays in the vault.
                    VaultStorage.unhide(photo.getNewPathUrl(), photo.getOldPathUrl(), PhotoActivity.this);
                    getHelper().getHidePhotoDao().deleteById(photo.getId());
                    moved++;
                } catch (IOException | SQLException e) {
                    e.printStackTrace();
                }
            }
            for (HideMovie movie : movies) {
                try {
                    VaultStorage.unhide(movie.getNewPathUrl(), movie.getOldPathUrl(), PhotoActivity.this);
                    // Videos are deleted by the public videoId field rather than through a getter.
                    getHelper().getHideMovieDao().deleteById(movie.videoId);
                    moved++;
                } catch (IOException | SQLException e) {
                    e.printStackTrace();
                }
            }
            return moved;
        }

        @Override
        protected void onPostExecute(Integer moved) {
            // Gallery updates run on the UI thread after all moves, one for each chosen item.
            for (HidePhoto photo : photos) {
                VaultStorage.refreshGallery(PhotoActivity.this, photo.getOldPathUrl(), photo.getNewPathUrl());
            }
            for (HideMovie movie : movies) {
                AdManager.refreshGallery(movie, PhotoActivity.this);
            }
            // The toast reports only successful moves: with two chosen and one failing it shows 1.
            Toast.makeText(PhotoActivity.this, getString(R.string.media_items_unhidden, moved), Toast.LENGTH_SHORT).show();
            // The rows are read again, so unhidden items drop out of the grid.
            loadItems();
        }
    }
}
