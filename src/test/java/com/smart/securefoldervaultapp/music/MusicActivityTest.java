/*
 * Runs the music vault against a fake external storage root. Tracks are made as small files under
 * device(), and hidden tracks live under Downloads/.Securefolder_smartapp/Music with a HideMusic
 * row holding both the old and the new path. Each screen is checked by what it shows and by the
 * files, database rows and media-scanner paths it leaves behind. Tests open MusicActivity the way
 * vault() does and idle the main looper so posted loading and layout have run, then read rows
 * through title and icon. SelectMusicActivity moves picked tracks in, MusicPlayerActivity plays
 * one, and the unhide button moves one back out.
 */
package com.smart.securefoldervaultapp.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.smart.securefoldervaultapp.R;
import com.smart.securefoldervaultapp.database.DatabaseHelper;
import com.smart.securefoldervaultapp.model.HideMusic;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import app.ui.ads.AdConfigHelper;

/** The music vault from its home card: listing, picking and hiding, playing and unhiding tracks. */
@RunWith(RobolectricTestRunner.class)
public class MusicActivityTest {

    /**
     * Resets ORMLite's cached helper so each test gets a new one. It also points external storage
     * at the public-directory root so device() paths and the Downloads vault share one root.
     */
    @Before
    public void setUp() {
        OpenHelperManager.setHelper(null);
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(null).toPath());
    }

    @After
    public void clearRemoteConfig() {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(Collections.emptyMap());
    }

    /**
     * Gives direct DAO access; after setUp has cleared the cache, the first call in a test creates
     * the helper.
     */
    static DatabaseHelper db() {
        return OpenHelperManager.getHelper(RuntimeEnvironment.getApplication(), DatabaseHelper.class);
    }

    /**
     * Creates any missing parent folders and writes three bytes, enough for the file to exist and
     * be listed, then returns the same file.
     */
    static File make(File file) throws Exception {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{1, 2, 3});
        }
        return file;
    }

    /**
     * Builds a path under the external storage root set in setUp; nothing is created on disk.
     */
    static File device(String path) {
        return new File(Environment.getExternalStorageDirectory(), path);
    }

    /** A track that was hidden from Music/: its file in the vault and its row. */
    static HideMusic hidden(String title) throws Exception {
        // The old location gets only its Music folder, with no file, while the vault copy is
        // really written and the row stores both paths.
        device("Music").mkdirs();
        HideMusic music = new HideMusic(title, device("Music/" + title).getAbsolutePath());
        music.setNewPathUrl(make(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), ".Securefolder_smartapp/Music/" + title)).getAbsolutePath());
        db().getHideMusicDao().create(music);
        return music;
    }

    /** The vault as the home card opens it. */
    static MusicActivity vault() {
        // The datatrash false extra matches what the home card sends, and idling afterwards lets
        // posted work fill the list before rows are read.
        MusicActivity vault = Robolectric.buildActivity(MusicActivity.class, new Intent().putExtra("datatrash", false)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return vault;
    }

    /**
     * Reads a row by child index, which matches adapter position only while every row is attached,
     * as with the few tracks these tests create.
     */
    static String title(RecyclerView list, int row) {
        return ((TextView) list.getChildAt(row).findViewById(R.id.music_title)).getText().toString();
    }

    /**
     * Returns the resource id the row's selection icon was created from, for example
     * R.drawable.selected once the row is picked.
     */
    static int icon(RecyclerView list, int row) {
        return shadowOf(((ImageView) list.getChildAt(row).findViewById(R.id.select_icon)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void listsHiddenTracksByTitleIgnoringCaseOrTheEmptyState() throws Exception {
        // An empty vault shows the empty view and, with no Remote Config keys set, the AdMob
        // banner rather than the Facebook one.
        MusicActivity empty = vault();
        assertEquals(View.VISIBLE, empty.emptyView.getVisibility());
        assertEquals(View.VISIBLE, empty.admobBanner.getVisibility());
        assertEquals(View.GONE, empty.fbBanner.getVisibility());

        // The tracks are inserted as cherry, Banana, apple and must read apple, Banana, cherry.
        // Plain code-point order would put Banana first, so the sort ignores case.
        hidden("cherry.mp3");
        hidden("Banana.mp3");
        hidden("apple.mp3");
        MusicActivity vault = vault();
        assertEquals(View.GONE, vault.emptyView.getVisibility());
        assertEquals("apple.mp3", title(vault.recyclerView, 0));
        assertEquals("Banana.mp3", title(vault.recyclerView, 1));
        assertEquals("cherry.mp3", title(vault.recyclerView, 2));
    }

    @Test
    public void remoteConfigPicksTheBannerAndTheInterstitialNetwork() {
        // Setting fb for both banner and interstitial swaps the visible banner to Facebook and
        // creates the Facebook interstitial; Back then finishes the vault.
        Map<String, Object> config = new HashMap<>();
        config.put("banner", "fb");
        config.put("interstitial", "fb");
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(config);
        MusicActivity vault = vault();
        assertEquals(View.GONE, vault.admobBanner.getVisibility());
        assertEquals(View.VISIBLE, vault.fbBanner.getVisibility());
        assertNotNull(vault.fbInterstitialAd);
        assertEquals("fb", AdConfigHelper.getAdType(vault));
        vault.onBackPressed();
        assertTrue(vault.isFinishing());
    }

    @Test
    public void pickedTracksMoveIntoTheVaultAndShowInItsList() throws Exception {
        // Four files are made: two tracks in Music, one in Podcasts and a text file. The picker
        // must list the three .mp3 files from both folders, sorted ignoring case so Zed comes
        // last, and leave notes.txt out.
        File song = make(device("Music/song.mp3"));
        make(device("Music/another.mp3"));
        make(device("Podcasts/Zed.mp3"));
        make(device("Music/notes.txt"));
        ActivityController<MusicActivity> home = Robolectric.buildActivity(MusicActivity.class, new Intent().putExtra("datatrash", false)).setup();
        MusicActivity vault = home.get();
        // The add button starts SelectMusicActivity. The vault is paused as it would be behind the
        // picker, so the later resume mirrors coming back to it.
        vault.findViewById(R.id.button_add_music).performClick();
        home.pause();
        ActivityController<SelectMusicActivity> controller = Robolectric.buildActivity(SelectMusicActivity.class, shadowOf(vault).getNextStartedActivity()).setup();
        SelectMusicActivity select = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = select.recyclerView;
        assertEquals(3, list.getChildCount());
        assertEquals("another.mp3", title(list, 0));
        assertEquals("song.mp3", title(list, 1));
        assertEquals("Zed.mp3", title(list, 2));

        // Hiding with nothing picked only shows the select-tracks toast and keeps the picker open.
        select.findViewById(R.id.button_hide_music).performClick();
        assertEquals(select.getString(R.string.media_select_tracks_first), ShadowToast.getTextOfLatestToast());
        assertFalse(select.isFinishing());

        // Each click toggles the row: the first shows the selected icon, the second shows the
        // transparent one, and the third leaves song.mp3 picked for the hide.
        list.getChildAt(1).performClick();
        assertEquals(R.drawable.selected, icon(list, 1));
        list.getChildAt(1).performClick();
        assertEquals(R.drawable.transparent, icon(list, 1));
        list.getChildAt(1).performClick();
        select.findViewById(R.id.button_hide_music).performClick();

        // Hiding moves song.mp3. The original is gone, a row keeps its title and old path, the
        // file now lives under Download/.Securefolder_smartapp/Music, the scanner was given the
        // old path, and the picker finishes.
        assertFalse(song.exists());
        HideMusic row = db().getHideMusicDao().queryForAll().get(0);
        assertEquals("song.mp3", row.getTitle());
        assertEquals(song.getAbsolutePath(), row.getOldPathUrl());
        assertTrue(row.getNewPathUrl().endsWith("/Download/.Securefolder_smartapp/Music/song.mp3"));
        assertTrue(new File(row.getNewPathUrl()).exists());
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(song.getAbsolutePath()));
        assertTrue(select.isFinishing());

        // After the picker is destroyed, resuming and idling the vault must show the new track, so
        // its list reloads on return.
        controller.pause().stop().destroy();
        home.resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("song.mp3", title(vault.recyclerView, 0));
    }

    @Test
    public void sdCardDialogAsksForAFolderOrShowsTheError() throws Exception {
        File song = make(device("Music/song.mp3"));
        // The picker is built without an intent; song.mp3 is the only track, and the click below
        // picks it.
        SelectMusicActivity select = Robolectric.buildActivity(SelectMusicActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        select.recyclerView.getChildAt(0).performClick();

        // Close dismisses the dialog with an Error toast. OK dismisses it and asks for a folder
        // with ACTION_OPEN_DOCUMENT_TREE under request code 8.
        select.showSdCardDialog();
        select.dialog.findViewById(R.id.text_close).performClick();
        assertFalse(select.dialog.isShowing());
        assertEquals("Error", ShadowToast.getTextOfLatestToast());

        select.showSdCardDialog();
        select.dialog.findViewById(R.id.text_ok).performClick();
        assertFalse(select.dialog.isShowing());
        ShadowActivity.IntentForResult ask = shadowOf(select).getNextStartedActivityForResult();
        assertEquals(8, ask.requestCode);
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, ask.intent.getAction());

        // the chosen folder lets the hide go on
        shadowOf(select).receiveResult(ask.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://com.android.externalstorage.documents/tree/1234-5678%3A")));
        // After the folder result, the picked track has left its old path and one row is stored.
        assertFalse(song.exists());
        assertEquals(1, db().getHideMusicDao().queryForAll().size());
    }

    @Test
    public void tappedTrackPlaysPausesWithItsButtonAndStopsOnLeaving() throws Exception {
        HideMusic track = hidden("song.mp3");
        // Registers media info for the track's vault path, 1000 ms long with no preparation delay,
        // so the shadow player can prepare it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(track.getNewPathUrl()), new ShadowMediaPlayer.MediaInfo(1000, 0));
        MusicActivity vault = vault();
        // Tapping the row opens MusicPlayerActivity; its intent is reused below for a second
        // player.
        vault.recyclerView.getChildAt(0).performClick();
        Intent intent = shadowOf(vault).getNextStartedActivity();
        assertEquals(MusicPlayerActivity.class.getName(), intent.getComponent().getClassName());

        ActivityController<MusicPlayerActivity> controller = Robolectric.buildActivity(MusicPlayerActivity.class, intent).setup();
        MusicPlayerActivity player = controller.get();
        assertEquals("song.mp3", ((TextView) player.findViewById(R.id.music_title)).getText().toString());
        // Playback starts on opening. The button pauses with the play-arrow icon and then resumes,
        // pausing the screen pauses playback, and destroying the screen leaves the player in END,
        // that is, released.
        assertTrue(player.mediaPlayer.isPlaying());
        player.playPauseButton.performClick();
        assertFalse(player.mediaPlayer.isPlaying());
        assertEquals(R.drawable.ic_play_arrow, shadowOf(player.playPauseButton.getDrawable()).getCreatedFromResId());
        player.playPauseButton.performClick();
        assertTrue(player.mediaPlayer.isPlaying());
        controller.pause();
        assertFalse(player.mediaPlayer.isPlaying());
        controller.stop().destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player.mediaPlayer).getState());

        // a track the player cannot read says so and disables the button
        ShadowMediaPlayer.addException(DataSource.toDataSource(track.getNewPathUrl()), new java.io.IOException("unreadable"));
        // The same intent is reused, and the IOException registered for the path makes loading the
        // track fail.
        MusicPlayerActivity broken = Robolectric.buildActivity(MusicPlayerActivity.class, intent).setup().get();
        assertEquals(broken.getString(R.string.media_cannot_play), ShadowToast.getTextOfLatestToast());
        assertFalse(broken.playPauseButton.isEnabled());
    }

    @Test
    public void unhideMovesTheTrackBackAndDeletesItsRow() throws Exception {
        // Unhide puts the file back at its old path and removes the vault copy and the row. It
        // also gives the old path to the media scanner and leaves the vault showing its empty
        // view.
        HideMusic track = hidden("song.mp3");
        MusicActivity vault = vault();
        vault.recyclerView.getChildAt(0).findViewById(R.id.button_unhide_music).performClick();
        assertTrue(new File(track.getOldPathUrl()).exists());
        assertFalse(new File(track.getNewPathUrl()).exists());
        assertEquals(0, db().getHideMusicDao().queryForAll().size());
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(track.getOldPathUrl()));
        assertEquals(View.VISIBLE, vault.emptyView.getVisibility());
    }
}
