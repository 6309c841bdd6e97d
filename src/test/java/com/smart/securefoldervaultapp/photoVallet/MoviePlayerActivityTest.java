/*
 * Writes a three-byte video file into the vault's Videos/Movies folder and stores the HideMovie
 * row for it, then reaches it the way a user does: video vault, folder list, folder grid, and a
 * tap on the first cell. The grid starts the player for a result, and that request is kept in
 * opened. Each test builds the player from the same intent, drives playback, unhide, share or
 * delete, and hands the player's result back to the grid to check how the grid refreshes.
 */
package com.smart.securefoldervaultapp.photoVallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.smart.securefoldervaultapp.R;
import com.smart.securefoldervaultapp.database.DatabaseHelper;
import com.smart.securefoldervaultapp.model.HideMovie;
import com.smart.securefoldervaultapp.photoVallet.moviePlayerHelper.MoviePlayerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;
import java.io.FileOutputStream;

/** A hidden video opened from its folder's grid: playing, unhiding, sharing and deleting it. */
@RunWith(RobolectricTestRunner.class)
public class MoviePlayerActivityTest {

    File vaultDir;
    HideMovie movie;
    PhotoActivity grid;
    /**
     * The intent and request code the grid used to start the player. They are used again to build
     * the player and to match the result delivered back to the grid.
     */
    ShadowActivity.IntentForResult opened;

    /**
     * After setHelper(null) in the setup, the first call here creates a helper for the test
     * application, and later calls return that same helper.
     */
    static DatabaseHelper db() {
        return OpenHelperManager.getHelper(RuntimeEnvironment.getApplication(), DatabaseHelper.class);
    }

    /** A video hidden from Movies/ (the folder stays), its folder opened from the video vault and the video tapped. */
    @Before
    public void openTheVideo() throws Exception {
        OpenHelperManager.setHelper(null);
        // Points the external storage root at the public storage root, so paths built from either
        // API share one base.
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(null).toPath());
        vaultDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), ".Securefolder_smartapp");
        File file = new File(vaultDir, "Videos/Movies/clip.mp4");
        file.getParentFile().mkdirs();
        // The old path lies in this Movies folder; the unhide test expects the file to appear
        // there.
        new File(Environment.getExternalStorageDirectory(), "Movies").mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{1, 2, 3});
        }
        // The HideMovie arguments are the title, the old device path (no file is written there),
        // the vault path that holds the bytes, and the folder name "Movies".
        movie = new HideMovie("clip.mp4", new File(Environment.getExternalStorageDirectory(), "Movies/clip.mp4").getAbsolutePath(), file.getAbsolutePath(), "Movies");
        db().getHideMovieDao().create(movie);

        PhotoVideoActivity vault = Robolectric.buildActivity(PhotoVideoActivity.class, new Intent().putExtra("isMovieTypeMedia", true)).setup().get();
        shadowOf(vault.folderList).performItemClick(0);
        grid = Robolectric.buildActivity(PhotoActivity.class, shadowOf(vault).getNextStartedActivity()).setup().get();
        // Runs the work queued on the main looper so the grid's first cell is bound before it is
        // tapped.
        shadowOf(Looper.getMainLooper()).idle();
        grid.recyclerView.getChildAt(0).performClick();
        // The grid starts the player for a result, so the captured request gives the tests both
        // the request code and the intent to answer.
        opened = shadowOf(grid).getNextStartedActivityForResult();
    }

    MoviePlayerActivity player() {
        return Robolectric.buildActivity(MoviePlayerActivity.class, opened.intent).setup().get();
    }

    /** Hands the player's result back to the grid, as the system does when the player finishes. */
    void returnToGrid(Activity player) {
        // Delivers the player's result code and intent under the original request, just as the
        // system would after the player finishes.
        shadowOf(grid).receiveResult(opened.intent, shadowOf(player).getResultCode(), shadowOf(player).getResultIntent());
    }

    @Test
    public void tapPlaysTheVideoWhichPausesOnLeavingAndBackAnswersItsFolder() {
        // The grid's request uses code 5550, the tapped position, the folder name under
        // "video_file_path" and the HideMovie itself under "uri".
        assertEquals(5550, opened.requestCode);
        assertEquals(MoviePlayerActivity.class.getName(), opened.intent.getComponent().getClassName());
        assertEquals(0, opened.intent.getIntExtra("position", -1));
        assertEquals("Movies", opened.intent.getStringExtra("video_file_path"));
        assertEquals(movie, opened.intent.getSerializableExtra("uri"));

        ActivityController<MoviePlayerActivity> controller = Robolectric.buildActivity(MoviePlayerActivity.class, opened.intent).setup();
        MoviePlayerActivity player = controller.get();
        ShadowVideoView video = shadowOf(player.moviePlayer);
        // The player plays the vault copy, not the old device path.
        assertEquals(movie.getNewPathUrl(), video.getVideoURIString());
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        assertEquals("clip.mp4", player.getSupportActionBar().getTitle().toString());

        // a tap on the video hides the controls, the next shows them
        player.moviePlayer.performClick();
        assertEquals(View.GONE, player.actionLayout.getVisibility());
        player.moviePlayer.performClick();
        assertEquals(View.VISIBLE, player.actionLayout.getVisibility());

        // Pausing the activity through its controller pauses the video as well.
        controller.pause();
        assertEquals(ShadowVideoView.PAUSE, video.getCurrentVideoState());

        player.onBackPressed();
        assertTrue(player.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(player).getResultCode());
        // The back result reuses the "video_file_path" key, now as a boolean true, and carries the
        // folder name under "parent_dir".
        assertTrue(shadowOf(player).getResultIntent().getBooleanExtra("video_file_path", false));
        assertEquals("Movies", shadowOf(player).getResultIntent().getStringExtra("parent_dir"));
        returnToGrid(player);
        // After the result the grid has reloaded "Movies" and still shows the one video.
        assertEquals("Movies", grid.parentDir);
        assertEquals(1, grid.hideData.getItemCount());
    }

    @Test
    public void unhideMovesTheVideoBackDeletesItsRowAndEmptiesTheGrid() throws Exception {
        MoviePlayerActivity player = player();
        player.unhideButton.performClick();
        // Closing the dialog leaves everything as it was, so the vault file is still there.
        player.dialog.findViewById(R.id.text_close).performClick();
        assertFalse(player.dialog.isShowing());
        assertTrue(new File(movie.getNewPathUrl()).exists());

        player.unhideButton.performClick();
        player.dialog.findViewById(R.id.text_ok).performClick();
        // Confirming moves the file back to its old path, deletes its row, asks the media scanner
        // to scan the old path and finishes the player.
        assertTrue(new File(movie.getOldPathUrl()).exists());
        assertFalse(new File(movie.getNewPathUrl()).exists());
        assertEquals(0, db().getHideMovieDao().queryForAll().size());
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(movie.getOldPathUrl()));
        assertTrue(player.isFinishing());
        returnToGrid(player);
        assertEquals(0, grid.hideData.getItemCount());
        // With no rows left, the grid shows its empty view.
        assertEquals(View.VISIBLE, grid.emptyView.getVisibility());
    }

    @Test
    public void shareSendsACopyThroughTheFileProviderAndDeleteRemovesFileAndRow() throws Exception {
        MoviePlayerActivity player = player();
        player.shareButton.performClick();
        Intent share = shadowOf(player).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("video/*", share.getType());
        Uri uri = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.smart.securefoldervaultapp.provider.fileprovider", uri.getAuthority());
        // Sharing first copies the vault file into .temp inside the vault folder and then sends a
        // FileProvider URI to that copy.
        File copy = new File(vaultDir, ".temp/clip.mp4");
        assertTrue(copy.exists());
        // Reading through the content resolver returns the copy's 3 bytes, which shows the URI
        // resolves to the copied file.
        assertEquals(3, player.getContentResolver().openInputStream(uri).available());

        player.deleteButton.performClick();
        player.dialog.findViewById(R.id.text_close).performClick();
        assertTrue(new File(movie.getNewPathUrl()).exists());
        player.deleteButton.performClick();
        player.dialog.findViewById(R.id.text_ok).performClick();
        // As with unhide, only the confirm button deletes. After it, the vault file and the row
        // are both gone.
        assertFalse(new File(movie.getNewPathUrl()).exists());
        assertEquals(0, db().getHideMovieDao().queryForAll().size());
        assertTrue(player.isFinishing());
        // leaving empties the share folder
        assertFalse(copy.exists());
        // videoId was set when the row was created, and looking it up now finds nothing.
        assertNull(db().getHideMovieDao().queryForId(movie.videoId));
    }
}
