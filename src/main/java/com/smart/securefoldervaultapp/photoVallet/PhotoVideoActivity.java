/*
 * Keeps two modes on one screen, told apart by pickAdapter: null means the folder list is shown,
 * and non-null means the device selection grid is shown. showPicker and closePicker switch between
 * the modes by toggling the views, the hide button's label and the menu, and closePicker reloads
 * the folders so that newly hidden files appear. isMovieTypeMedia is read once from the intent and
 * steers every query, storage prefix and string. hideFiles moves each picked file through
 * VaultStorage and records a row for it, and the SelectionCallback methods drive the adapter's
 * selection mode.
 */
package com.smart.securefoldervaultapp.photoVallet;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.list.PhotoAdapter;
import app.list.SelectionCallback;
import app.photo.MediaVaultActivity;
import app.photo.VaultStorage;
import app.ui.ads.AdManager;

import com.smart.securefoldervaultapp.R;
import com.smart.securefoldervaultapp.model.HideMovie;
import com.smart.securefoldervaultapp.model.HidePhoto;

import java.io.File;
import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

/**
 * The photo vault, or the video vault with "isMovieTypeMedia": lists the vault's folders (a tap
 * opens PhotoActivity's grid). The hide button swaps the list for a selection grid of the
 * device's files (long press, then taps, pick them; the menu selects all or clears); the button
 * then hides the picked files, and back returns to the folders.
 */
public class PhotoVideoActivity extends MediaVaultActivity implements SelectionCallback {

    public boolean isMovieTypeMedia;
    public ListView folderList;
    public TextView emptyView;
    public RecyclerView deviceGrid;
    public Button hideButton;
    /**
     * Index-aligned with the list adapter, so a tapped position maps straight to the folder name
     * that is passed to PhotoActivity as parent_dir.
     */
    public ArrayList<String> folders = new ArrayList<>();
    /** Set while the device grid is shown. */
    public PhotoAdapter pickAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_video);
        isMovieTypeMedia = getIntent().getBooleanExtra("isMovieTypeMedia", false);
        AdManager.setupToolbar(this, getString(isMovieTypeMedia ? R.string.media_title_video_vault : R.string.media_title_photo_vault));

        folderList = findViewById(R.id.folder_list);
        emptyView = findViewById(R.id.folder_empty);
        deviceGrid = findViewById(R.id.device_grid);
        deviceGrid.setLayoutManager(new GridLayoutManager(this, getResources().getInteger(R.integer.num_columns_images)));
        hideButton = findViewById(R.id.button_hide);
        hideButton.setText(isMovieTypeMedia ? R.string.media_hide_videos : R.string.media_hide_photos);
        hideButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same button opens the picker on the first press and hides files on the
                // second. hideFiles has to run before closePicker, because closePicker nulls
                // pickAdapter along with its selection.
                if (pickAdapter == null) {
                    showPicker();
                } else {
                    hideFiles(pickAdapter.selectedPaths);
                    closePicker();
                }
            }
        });
        folderList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(PhotoVideoActivity.this, PhotoActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                intent.putExtra("isMovieTypeMedia", isMovieTypeMedia);
                intent.putExtra("parent_dir", folders.get(position));
                startActivity(intent);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume picks up any changes made while another screen was on top.
        loadFolders();
    }

    /** The vault's folder names for this media type, each once, sorted. */
    public void loadFolders() {
        // A TreeSet drops duplicate folder names and keeps them sorted: three photos in Camera and
        // one in Download give the list [Camera, Download].
        TreeSet<String> names = new TreeSet<>();
        try {
            if (isMovieTypeMedia) {
                for (HideMovie movie : getHelper().getHideMovieDao().queryForAll()) {
                    names.add(movie.getParentDir());
                }
            } else {
                for (HidePhoto photo : getHelper().getHidePhotoDao().queryForAll()) {
                    names.add(photo.getParentDir());
                }
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        folders = new ArrayList<>(names);
        folderList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, folders));
        // The empty notice shows only in folder mode; while the grid is open it stays hidden even
        // when there are no folders.
        emptyView.setVisibility(folders.isEmpty() && pickAdapter == null ? View.VISIBLE : View.GONE);
    }

    /** Shows the device's photos (or videos) in the selection grid instead of the folders. */
    public void showPicker() {
        ArrayList<String> paths = VaultStorage.findDeviceFiles(isMovieTypeMedia ? VaultStorage.VIDEO_EXTENSIONS : VaultStorage.IMAGE_EXTENSIONS);
        // With nothing to pick, the screen stays in folder mode, so pickAdapter stays null and the
        // button keeps opening the picker.
        if (paths.isEmpty()) {
            Toast.makeText(this, isMovieTypeMedia ? R.string.media_no_device_videos : R.string.media_no_device_photos, Toast.LENGTH_SHORT).show();
            return;
        }
        pickAdapter = new PhotoAdapter(this, paths, deviceGrid);
        deviceGrid.setAdapter(pickAdapter);
        deviceGrid.setVisibility(View.VISIBLE);
        folderList.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
        hideButton.setText(R.string.media_hide);
        // Makes onCreateOptionsMenu run again so that the menu items match the new mode.
        invalidateOptionsMenu();
    }

    /** Back from the selection grid to the folders. */
    public void closePicker() {
        pickAdapter = null;
        // Detaching the adapter empties the grid, so a later showPicker starts from a new adapter
        // and a fresh file scan.
        deviceGrid.setAdapter(null);
        deviceGrid.setVisibility(View.GONE);
        folderList.setVisibility(View.VISIBLE);
        hideButton.setText(isMovieTypeMedia ? R.string.media_hide_videos : R.string.media_hide_photos);
        invalidateOptionsMenu();
        loadFolders();
    }

    /** Moves each file into the vault folder named after its own folder and records it. */
    public void hideFiles(List<String> paths) {
        int hidden = 0;
        // Iterates over a copy, so the loop does not depend on the passed list staying unchanged
        // while files are moved.
        for (String path : new ArrayList<>(paths)) {
            File file = new File(path);
            // The vault folder is named after the file's own parent folder: DCIM/Camera/a.jpg goes
            // to the PHOTOS prefix plus Camera, and Camera is also stored as the row's parent
            // folder.
            String dir = file.getParentFile().getName();
            try {
                String newPath = VaultStorage.hide(file, (isMovieTypeMedia ? VaultStorage.VIDEOS : VaultStorage.PHOTOS) + dir, this).getAbsolutePath();
                if (isMovieTypeMedia) {
                    HideMovie movie = new HideMovie(file.getName(), path, newPath, dir);
                    getHelper().getHideMovieDao().create(movie);
                    AdManager.refreshGallery(movie, this);
                } else {
                    getHelper().getHidePhotoDao().create(new HidePhoto(file.getName(), path, newPath, dir));
                    VaultStorage.refreshGallery(this, path, newPath);
                }
                // Counted only after both the move and the row succeed; a failure on one file is
                // logged and the loop goes on with the next.
                hidden++;
            } catch (IOException | SQLException e) {
                e.printStackTrace();
            }
        }
        // Reports how many files made it, which can be fewer than the number picked, and can be
        // zero.
        Toast.makeText(this, getString(R.string.media_items_hidden, hidden), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onToggle(boolean selectionMode) {
        // Relies on the grid being open: the menu items that lead here are visible only while
        // pickAdapter is set.
        pickAdapter.selectionMode = selectionMode;
        pickAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClear() {
        pickAdapter.selectedPaths.clear();
        onToggle(false);
    }

    @Override
    public void onSelectAll() {
        // Selects every listed path by copying the adapter's items, so later changes to the
        // selection leave the items alone.
        pickAdapter.selectedPaths = new ArrayList<>(pickAdapter.items);
        // Later taps toggle one item, as after a long press.
        pickAdapter.replaceOnSelect = false;
        onToggle(true);
    }

    @Override
    public void onBackPressed() {
        // Back leaves the grid first, and only a second back leaves the screen.
        if (pickAdapter != null) {
            closePicker();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_photo_video, menu);
        // Loading from a URL is offered only in photo folder mode; select all and clear are
        // offered only while picking.
        menu.findItem(R.id.action_load_url).setVisible(pickAdapter == null && !isMovieTypeMedia);
        menu.findItem(R.id.action_select_all).setVisible(pickAdapter != null);
        menu.findItem(R.id.action_clear).setVisible(pickAdapter != null);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_load_url:
                startActivity(new Intent(this, LoadImagesFromUrlActivity.class));
                return true;
            case R.id.action_select_all:
                onSelectAll();
                return true;
            case R.id.action_clear:
                onClear();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
