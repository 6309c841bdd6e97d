/*
 * Writes small JPEG files into device folders under external storage and opens the vault screen
 * for photos or videos. The first press of the hide button lists device media in deviceGrid. After
 * items are picked, a second press moves them into the vault, stores a row for each, asks the
 * media scanner to scan the old paths and fills the folder list. jpeg and db are shared with the
 * other vault tests.
 */
package com.smart.securefoldervaultapp.photoVallet;

import static com.smart.securefoldervaultapp.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.smart.securefoldervaultapp.R;
import com.smart.securefoldervaultapp.database.DatabaseHelper;
import com.smart.securefoldervaultapp.model.HideMovie;
import com.smart.securefoldervaultapp.model.HidePhoto;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/** Hiding device photos and videos from the vault screen that the home cards open. */
@RunWith(RobolectricTestRunner.class)
public class PhotoVideoActivityTest {

    @Before
    public void setUp() {
        OpenHelperManager.setHelper(null);
        // Makes both storage APIs share one root, so the source files and the vault folder sit
        // under the same base.
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(null).toPath());
    }

    static File make(String path) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), path);
        jpeg(file);
        return file;
    }

    /** Writes a small photo to {@code file}. */
    static void jpeg(File file) throws Exception {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A 4x4 bitmap compressed as a JPEG at quality 90 gives a file that can be decoded, so
            // Glide can show real thumbnails. The same bytes are written even when the name ends
            // in .mp4.
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    static DatabaseHelper db() {
        return OpenHelperManager.getHelper(RuntimeEnvironment.getApplication(), DatabaseHelper.class);
    }

    static PhotoVideoActivity vault(boolean movies) {
        return Robolectric.buildActivity(PhotoVideoActivity.class, new Intent().putExtra("isMovieTypeMedia", movies)).setup().get();
    }

    @Test
    public void pickedPhotosMoveIntoTheVaultAndItsFolderOpensTheGrid() throws Exception {
        File a = make("DCIM/Camera/a.jpg"), b = make("DCIM/Camera/b.jpg"), c = make("DCIM/Camera/c.jpg");
        PhotoVideoActivity vault = vault(false);
        // With no hidden photos the vault shows its empty view.
        assertEquals(View.VISIBLE, vault.emptyView.getVisibility());

        vault.hideButton.performClick();
        // Runs the queued main-looper work so the grid of three device photos is bound before it
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView grid = vault.deviceGrid;
        assertEquals(3, grid.getChildCount());
        waitFor(() -> PhotoActivityTest.showsPhoto((ImageView) grid.getChildAt(2).findViewById(R.id.image_thumbnail)));
        // Here the long press on a both enters selection mode and selects a. The click on b then
        // adds b, so both are hidden, while c stays.
        grid.getChildAt(0).findViewById(R.id.image_thumbnail).performLongClick();
        grid.getChildAt(1).findViewById(R.id.image_thumbnail).performClick();
        vault.hideButton.performClick();

        assertFalse(a.exists());
        assertFalse(b.exists());
        assertTrue(c.exists());
        List<HidePhoto> rows = db().getHidePhotoDao().queryForAll();
        assertEquals(2, rows.size());
        // Rows come back in creation order, so the first one is a.jpg.
        HidePhoto row = rows.get(0);
        assertEquals("a.jpg", row.getTitle());
        assertEquals(a.getAbsolutePath(), row.getOldPathUrl());
        assertEquals("Camera", row.getParentDir());
        File hidden = new File(row.getNewPathUrl());
        assertTrue(hidden.exists());
        // The vault path is Downloads/.Securefolder_smartapp/Photos/ plus the source folder name
        // and the file name.
        assertEquals(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), ".Securefolder_smartapp/Photos/Camera/a.jpg"), hidden);
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(a.getAbsolutePath()));

        ListView folders = vault.folderList;
        assertEquals(View.VISIBLE, folders.getVisibility());
        assertEquals(1, folders.getAdapter().getCount());
        // The folder list holds folder names, here the one folder "Camera".
        assertEquals("Camera", folders.getAdapter().getItem(0));
        shadowOf(folders).performItemClick(0);
        Intent grid2 = shadowOf(vault).getNextStartedActivity();
        assertEquals(PhotoActivity.class.getName(), grid2.getComponent().getClassName());
        assertEquals("Camera", grid2.getStringExtra("parent_dir"));
        // The default passed is true, so reading false proves the grid was asked for photos.
        assertFalse(grid2.getBooleanExtra("isMovieTypeMedia", true));
    }

    @Test
    public void aTapInSelectionModeBeforeAnyLongPressPicksOnlyTheTappedPhoto() throws Exception {
        File a = make("DCIM/Camera/a.jpg"), b = make("DCIM/Camera/b.jpg"), c = make("DCIM/Camera/c.jpg");
        PhotoVideoActivity vault = vault(false);
        vault.hideButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // onToggle(true) enters selection mode with no long press. A single tap then picks only
        // the tapped photo b.
        vault.onToggle(true);
        shadowOf(Looper.getMainLooper()).idle();
        vault.deviceGrid.getChildAt(1).findViewById(R.id.image_thumbnail).performClick();
        vault.hideButton.performClick();

        assertTrue(a.exists());
        assertFalse(b.exists());
        assertTrue(c.exists());
        assertEquals(1, db().getHidePhotoDao().queryForAll().size());
    }

    @Test
    public void videoVaultHidesEveryVideoWithSelectAllAndSaysWhenThereIsNone() throws Exception {
        PhotoVideoActivity vault = vault(true);
        vault.hideButton.performClick();
        // With no device videos, the button shows a toast and the grid stays hidden.
        assertEquals(vault.getString(R.string.media_no_device_videos), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, vault.deviceGrid.getVisibility());

        File clip = make("Movies/clip.mp4");
        // cover.jpg in the same folder is not offered in the video vault, so the grid lists only
        // clip.mp4.
        make("Movies/cover.jpg");
        vault.hideButton.performClick();
        assertEquals(1, vault.deviceGrid.getAdapter().getItemCount());
        // Select all picks every listed video before the second press hides them.
        shadowOf(vault).clickMenuItem(R.id.action_select_all);
        vault.hideButton.performClick();

        assertFalse(clip.exists());
        HideMovie movie = db().getHideMovieDao().queryForAll().get(0);
        assertEquals("Movies", movie.getParentDir());
        assertEquals(clip.getAbsolutePath(), movie.getOldPathUrl());
        assertTrue(new File(movie.getNewPathUrl()).exists());
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(clip.getAbsolutePath()));
        // The hidden video's folder is then listed under the name "Movies".
        assertEquals("Movies", vault.folderList.getAdapter().getItem(0));
    }
}
