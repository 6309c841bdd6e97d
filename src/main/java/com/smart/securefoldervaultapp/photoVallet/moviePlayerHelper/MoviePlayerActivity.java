/*
 * Plays one hidden video from the vault and offers three actions on it: restore it to its original
 * path, share a temporary copy, or delete it. onCreate reads the selected HideMovie from the
 * launching intent and points the player at its vault path. It also loads every movie row from the
 * same folder through ORMLite. The button handlers change the file on disk, delete the matching
 * row and drop the movie from that list. Back navigation returns the caller's folder path as the
 * result and empties the share temp folder, and onDestroy requests a database backup before
 * releasing the helper.
 */
package com.smart.securefoldervaultapp.photoVallet.moviePlayerHelper;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;

import app.callback.BaseCallback;
import app.player.VideoCallback;
import c.o.a.uninstall.FaceDownDetector;
import app.ui.ads.AdManager;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.smart.securefoldervaultapp.R;
import com.smart.securefoldervaultapp.database.DatabaseHelper;
import com.smart.securefoldervaultapp.model.HideMovie;
import com.smart.securefoldervaultapp.receiver.SafeFolderBackupService;
import com.smart.securefoldervaultapp.settings.AuthByFingerPrint;

import java.io.File;
import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.ConcurrentModificationException;

import soup.neumorphism.NeumorphCardView;

public class MoviePlayerActivity extends FaceDownDetector implements BaseCallback, VideoCallback , View.OnClickListener {
    /**
     * Set only when the intent carries a movie; onPause calls into it.
     */
    public MoviePlayer moviePlayer;
    public HideMovie selectedMovie;
    /**
     * Holds the confirmation dialog built last, so the OK and Close listeners created with it can
     * dismiss it.
     */
    public AlertDialog dialog ;
    /**
     * Movies whose parentDir equals the folder name of the selected movie; stays null if the query
     * throws or the intent had no movie.
     */
    public ArrayList<HideMovie> movies;
    public Toolbar toolbar;
    public LinearLayout actionLayout;
    public ImageView unhideButton, shareButton, deleteButton;
    public NeumorphCardView playerCard;
    /**
     * Written by the share handler as part of its existence check.
     */
    public File videoFile;
    public int position;
    /**
     * Folder path received from the launching intent and handed back unchanged in the result.
     */
    public String parentDir;
    /**
     * Acquired lazily through OpenHelperManager, which reference-counts the shared helper;
     * onDestroy balances it with releaseHelper and nulls the field so any later use acquires it
     * again.
     */
    public DatabaseHelper databaseHelper = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AuthByFingerPrint.secureScreen(this);
        setContentView(R.layout.activity_video_player);
        Bundle extras = getIntent().getExtras();

        toolbar = findViewById(R.id.toolbars);
        actionLayout =  findViewById(R.id.layout_action);

        unhideButton = findViewById(R.id.photo_unhide);
        shareButton = findViewById(R.id.photo_share);
        deleteButton = findViewById(R.id.photo_delete);
        playerCard = findViewById(R.id.nau_video);

        unhideButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);

        // A missing position reads as 0 and passes, so only a movie under "uri" is really
        // required; a negative position or no movie skips the whole setup, leaving the player,
        // list and helper unset.
        if (getIntent().getIntExtra( "position", 0) >= 0 && getIntent().getSerializableExtra("uri") != null) {
            selectedMovie = (HideMovie) getIntent().getSerializableExtra("uri");
            parentDir = getIntent().getStringExtra("video_file_path");
            position = extras.getInt("position");

            moviePlayer = findViewById(R.id.player);
            moviePlayer.setCallback(this);
            AdManager.setupToolbar(this, selectedMovie.getTitle());
            moviePlayer.setSource(Uri.parse(selectedMovie.getNewPathUrl()));
            // The folder name is the last directory of the vault path, e.g. a movie at
            // .../vault/Trips/a.mp4 gives "Trips", the key the sibling list is queried by.
            String parentPath = new File(selectedMovie.getNewPathUrl()).getParentFile().getName();

            try {
                if (databaseHelper == null) {
                    databaseHelper = OpenHelperManager.getHelper(this, DatabaseHelper.class);
                }
                // Loaded once; the handlers below keep it in step by removing the selected movie
                // after they delete its row.
                movies = (ArrayList<HideMovie>) databaseHelper.getHideMovieDao().queryBuilder().where().eq("parentDir", parentPath).query();
            } catch (SQLException e) {
                e.printStackTrace();
            }

            Log.d("MOVIEPLAYERACTDATA==>>>", selectedMovie+"===="+position );
        }
    }

    @Override
    public void onDestroy() {
        // A backup of the database file is requested every time this screen is destroyed, after
        // any row deletions made here.
        SafeFolderBackupService.startBackup(this);
        if (databaseHelper != null) {
            OpenHelperManager.releaseHelper();
            databaseHelper = null;
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {

        // Unhide asks for confirmation, then moves the file from its vault path back to
        // getOldPathUrl and forgets its row.
        if (view == unhideButton ) {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
            View dialogView = this.getLayoutInflater().inflate(R.layout.alert_dialog_main, null);
            alertDialogBuilder.setView(dialogView);
            TextView title = dialogView.findViewById(R.id.text_title);
            TextView ok = dialogView.findViewById(R.id.text_ok);
            TextView close = dialogView.findViewById(R.id.text_close);
            TextView content = dialogView.findViewById(R.id.text_data);
            title.setText(getResources().getString(R.string.app_name));
            content.setText(getResources().getString(R.string.move_Movie_album));
            ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismissed before the work so the dialog window is not leaked when finish()
                    // ends the activity below.
                    dialog.dismiss();
                    if (selectedMovie != null) {
                        final File file = new File(selectedMovie.getNewPathUrl());
                        if (file.exists()) {
                            final File newFile = new File(selectedMovie.getOldPathUrl());
                            // renameTo is tried first as a cheap move; it returns false when, for
                            // example, the two paths are on different storage volumes, and then
                            // the AdManager.moveFile branch is used.
                            if (file.renameTo(newFile)) {
                                try {
                                    Log.d("DELETEMOVIE==>>","showMovies:11 ");
                                    // The row is deleted only after the file has left the vault,
                                    // so a failed move keeps the movie listed.
                                    databaseHelper.getHideMovieDao().deleteById(selectedMovie.videoId);
                                    movies.remove(selectedMovie);
                                    try {
                                        // Only this branch passes through onBackPressed, so only
                                        // here are the result intent set and the temp folder
                                        // emptied before finish() below; the guard skips it when
                                        // the activity is already finishing.
                                        if(!isFinishing()){
                                            onBackPressed();
                                        }
                                    } catch (IllegalStateException ignored) {}
                                } catch (SQLException e) {
                                    e.printStackTrace();
                                }
                                // Sits outside the SQL try, so it runs even when deleting the row
                                // threw.
                                AdManager.refreshGallery(selectedMovie, MoviePlayerActivity.this);

                            } else {
                                try {
                                    Log.d("DELETEMOVIE==>>","showMovies:22 ");
                                    // Fallback move; if it throws IOException the row and the list
                                    // entry are both kept.
                                    AdManager.moveFile(file, newFile, MoviePlayerActivity.this);
                                    databaseHelper.getHideMovieDao().deleteById(selectedMovie.videoId);
                                    movies.remove(selectedMovie);
                                    AdManager.refreshGallery(selectedMovie, MoviePlayerActivity.this);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                } catch (SQLException e) {
                                    e.printStackTrace();
                                }
                            }
                        } else {
                            // File doesn't exist
                            try {
                                // The vault file is already gone, so only the stale row and list
                                // entry are removed.
                                Log.d("DELETEMOVIE==>>","showMovies:33 ");
                                databaseHelper.getHideMovieDao().deleteById(selectedMovie.videoId);
                                movies.remove(selectedMovie);

                            } catch (SQLException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    // Every OK press ends the screen, whichever branch ran.
                    finish();
                }
            });
            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog = alertDialogBuilder.create();
            // Not cancelable, so only OK or Close can close it.
            dialog.setCancelable(false);
            // The transparent window background lets the inflated layout's own shape show.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow().setGravity(Gravity.CENTER);
            dialog.show();

        } else if (view == shareButton) {
            // The assignment inside the condition stores the vault file before its existence is
            // checked; nothing is shared when there is no movie or the file is missing.
            if (selectedMovie != null && (videoFile = new File(selectedMovie.getNewPathUrl())).exists()) {
                try {
                    File tempDir = AdManager.getOrCreateDirectory("/.Securefolder_smartapp/.temp");
                    // Save it here for external access from other apps
                    if (tempDir != null && tempDir.exists()) {

                        // Only this copy outside the vault is handed to the other app, never the
                        // vault path; onBackPressed later deletes the files in the temp folder.
                        File outFile = AdManager.copyFileToDirectory(videoFile, tempDir);
                        if(outFile != null){
                            // Share it
                            Intent intent = new Intent();
                            intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                            intent.setAction(Intent.ACTION_SEND);
                            intent.setType("video/*");

                            Uri uri;
                            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                                uri = FileProvider.getUriForFile(MoviePlayerActivity.this, getApplicationContext().getPackageName()+ ".provider.fileprovider", outFile);
                            }else{
                                uri = Uri.fromFile(outFile);
                            }

                            intent.putExtra(Intent.EXTRA_STREAM, uri);
                            // Grants the receiving app read access to the content URI for this
                            // intent.
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION );
                            startActivity(intent);
                        }

                    }

                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } else if (view == deleteButton ) {
            // Delete asks for confirmation, then removes the vault file and its row for good.
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
            View dialogView = this.getLayoutInflater().inflate(R.layout.alert_dialog_main, null);
            alertDialogBuilder.setView(dialogView);
            TextView title = dialogView.findViewById(R.id.text_title);
            TextView ok = dialogView.findViewById(R.id.text_ok);
            TextView close = dialogView.findViewById(R.id.text_close);
            TextView content = dialogView.findViewById(R.id.text_data);
            title.setText(getResources().getString(R.string.delete_video));
            content.setText(getResources().getString(R.string.delete_datas));

            ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    try {
                        final File file = new File(selectedMovie.getNewPathUrl());

                        if (file.exists()) {
                            // The row is removed only when the file delete succeeds; a missing or
                            // undeletable file leaves the row in place.
                            if (file.delete()) {
                                try {

                                    // Acquires the helper here when onCreate did not.
                                    if (databaseHelper == null) {
                                        databaseHelper = OpenHelperManager.getHelper(MoviePlayerActivity.this, DatabaseHelper.class);
                                    }
                                    databaseHelper.getHideMovieDao().deleteById(selectedMovie.videoId);
                                    movies.remove(selectedMovie);
                                } catch (SQLException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        // Leaves the screen after any outcome, including a
                        // ConcurrentModificationException from the list removal.
                        onBackPressed();

                    } catch (ConcurrentModificationException e) {
                        e.printStackTrace();
                    }
                    if (!isFinishing()) {
                        onBackPressed();
                    }
                }
            });
            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog = alertDialogBuilder.create();
            dialog.setCancelable(false);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow().setGravity(Gravity.CENTER);
            dialog.show();

        }
    }

    /**
     * Hides or shows the toolbar and the bottom action row together.
     */
    public void setControlsHidden(boolean hidden) {
        if(hidden){
            actionLayout.setVisibility(View.GONE);
            toolbar.setVisibility(View.GONE);
        }else{
            actionLayout.setVisibility(View.VISIBLE);
            toolbar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu items for use in the action bar
        MenuInflater inflater = getMenuInflater();

        inflater.inflate(R.menu.vault_switch_menu, menu);
        // The menu's delete entry stays hidden, because deleting goes through the bottom delete
        // button.
        menu.findItem(R.id.action_delete).setVisible(false);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's home arrow acts like back, so the result and the temp cleanup happen.
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }


    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        // parent_dir carries the folder path the caller sent in, so it can refresh that folder.
        intent.putExtra("video_file_path", true);
        intent.putExtra("parent_dir", parentDir);
        setResult(RESULT_OK, intent);
        File dir = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DOWNLOADS) + "/.Securefolder_smartapp/.temp");
        // Only top-level files are deleted; File.delete fails on a non-empty subdirectory, and the
        // loop is skipped when the folder is empty.
        if (dir.isDirectory()) {
            String[] children = dir.list(); // get the childrens under
            // that directory path.
            if (children.length > 0) {
                for (String child : children) {
                    File currentFile = new File(dir, child);
                    currentFile.delete();
                }
            }
        }
        // setResult above must run before super finishes the activity, or the caller would not
        // receive it.
        super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Called only when the activity handles orientation changes itself rather than being
        // recreated; landscape hides the toolbar and playerCard, portrait shows both again.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            toolbar.setVisibility(View.GONE);
            playerCard.setVisibility(View.GONE);
        } else {
            toolbar.setVisibility(View.VISIBLE);
            playerCard.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Goes through onBackPressed so the result and cleanup happen before the default up
        // handling.
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing here stops playback when the screen leaves the foreground.
        moviePlayer.pause();
    }
}
