/*
 * Runs one screen that either creates a note, optionally with a microphone recording, or opens an
 * existing note that arrives as a serialized Notepad under the "id" extra so its body can be
 * edited and its recording played. onCreate binds the views and calls loadNote, which switches the
 * screen into edit mode when that extra is present. For a new note, the record button picks a free
 * file name and starts a MediaRecorder, and the pause button stops it. Saving either updates the
 * existing row or opens a title dialog, which finishes any running recording and inserts a new row
 * through the ORMLite DAO; both paths end the screen with RESULT_OK. Playback shares mediaPlayer,
 * seekBar, startPlaying and handler with progressUpdater, which re-posts itself every second until
 * the player is nulled. onDestroy releases the database helper, player and recorder.
 */
package com.smart.securefoldervaultapp.secureNotes;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.LightingColorFilter;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.res.ResourcesCompat;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import app.util.DebugLog;
import app.notes.AddNoteCompletionListener;
import app.notes.AddNoteSeekCompletionListener;
import app.notes.AddNoteConfigListener;
import app.notes.AddNotePreparedListener;
import c.o.a.uninstall.FaceDownDetector;
import app.ui.ads.AdManager;

import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.melnykov.fab.FloatingActionButton;
import com.smart.securefoldervaultapp.R;
import com.smart.securefoldervaultapp.database.DatabaseHelper;
import com.smart.securefoldervaultapp.model.Notepad;
import com.smart.securefoldervaultapp.receiver.SafeFolderBackupService;
import com.smart.securefoldervaultapp.settings.AuthByFingerPrint;

import java.io.File;
import java.io.IOException;
import java.sql.SQLException;
import java.text.DateFormat;
import java.util.Date;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import uk.co.deanwild.materialshowcaseview.MaterialShowcaseSequence;
import uk.co.deanwild.materialshowcaseview.MaterialShowcaseView;
import uk.co.deanwild.materialshowcaseview.shape.CircleShape;
import uk.co.deanwild.materialshowcaseview.target.ViewTarget;

/**
 * All fields are public, and the static helpers below take the activity as a parameter and work on
 * its state through these fields.
 */
public class AddNote extends FaceDownDetector {
    public TextView fileLengthTextView;
    public TextView currentProgressTextView;
    public FloatingActionButton playButton;
    public LinearLayout recordingLayout;
    public LinearLayout checkLayout;
    public RelativeLayout dataLayout;
    public File recordingFile;
    public AlertDialog titleDialog;
    public AlertDialog alertDialog;
    public AlertDialog.Builder alertDialogBuilder;
    public FrameLayout admobBannerContainer;
    public LinearLayout bannerFacebook;
    public FirebaseRemoteConfig remoteConfig;
    public InterstitialAd interstitialAd;
    public SwitchCompat recordSwitch;
    public DatabaseHelper databaseHelper;
    public TextView recordingStatusText;
    public TextView recordLabel;
    public MediaRecorder mediaRecorder;
    public EditText mNoteEdit;
    public LinearLayout addLayout;
    public LinearLayout editLayout;
    public RelativeLayout mediaPlayerLayout;
    public Notepad notepad;
    public TextView txtFileName;
    public TextView txtFileLength;
    public TextView txtFileDate;
    public TextView fileNameTextView;
    /**
     * Every post of progressUpdater and every removeCallbacks call goes through this one instance,
     * so removing callbacks here cancels any pending update.
     */
    public final Handler handler = new Handler();
    public FloatingActionButton recordButton = null;
    public FloatingActionButton pauseButton = null;
    /**
     * Duration in milliseconds of the last recording, measured by the wall clock when recording
     * stops and saved as the note's time.
     */
    public long elapsedMillis = 0L;
    /**
     * Set only by prepareRecordingFile, so it stays null when the user saves without pressing
     * record.
     */
    public String recordingName = null;
    /**
     * Drives the dot animation. The record click raises it to 1 before the first tick, so the
     * ticks show "..", then "...", which resets it to -1 and then 0, then "." and so on.
     */
    public int tickCount = 0;
    /**
     * Zero means recording never started; the title dialog relies on this to store an elapsed time
     * of 0.
     */
    public long startTimeMillis = 0L;
    public Chronometer chronometer = null;
    public TimerTask timerTask = null;
    /**
     * Counts presses of the stop button. Zero tells the title dialog that a recording may still be
     * running and must be stopped before saving.
     */
    public int stopCount = 0;
    /**
     * Null whenever there is no playback session. It is created on the first play or on the first
     * user seek, and set back to null on completion or in onDestroy.
     */
    public MediaPlayer mediaPlayer = null;
    public SeekBar seekBar = null;

    /**
     * Converts the player position to mm:ss, then re-posts itself through scheduleProgressUpdate.
     * For example, 125000 ms gives 2 minutes and 125 - 120 = 5 seconds, so "02:05". The loop ends
     * only once mediaPlayer is null.
     */
    public final Runnable progressUpdater = new Runnable() {
            @Override
            public void run() {
                if (mediaPlayer != null) {
                    int position = mediaPlayer.getCurrentPosition();
                    seekBar.setProgress(position);
                    long minutes = TimeUnit.MILLISECONDS.toMinutes(position);
                    long seconds = TimeUnit.MILLISECONDS.toSeconds(position) - TimeUnit.MINUTES.toSeconds(minutes);
                    currentProgressTextView.setText(String.format("%02d:%02d", minutes, seconds));
                    scheduleProgressUpdate();
                }
            }
    };
    /**
     * True means the next play-button press starts or resumes playback, false means it pauses. It
     * flips after every press.
     */
    public boolean startPlaying = true;

    /**
     * Frees the player in the order stop, reset, release, and only then sets the field to null,
     * which ends the progressUpdater loop at its null check. Flipping startPlaying turns the false
     * left by playing back into true, so the next press builds a fresh player. The text is reset
     * to the stored length, and the keep-screen-on flag added when playback began is cleared.
     */
    public static void onPlaybackCompleted(AddNote note) {
        note.playButton.setImageResource(R.drawable.ic_play_arrow);
        note.mediaPlayer.stop();
        note.mediaPlayer.reset();
        note.mediaPlayer.release();
        note.mediaPlayer = null;
        note.seekBar.setProgress(note.seekBar.getMax());
        note.startPlaying = !note.startPlaying;
        note.currentProgressTextView.setText(note.notepad.getmLength());
        note.seekBar.setProgress(note.seekBar.getMax());
        note.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * Builds the row from the given values, with the date set to the current time in the default
     * locale's date-time format. The insert runs before the result is set, so an SQLException from
     * create stops this method before setResult and finish. On success it returns
     * "action_add_notes" true and ends the screen.
     */
    public static void saveNewNote(AddNote note, String title, String body, String filePath, String fileName, long time, String length) throws SQLException {
        Notepad notepad = new Notepad();
        notepad.setTitle(title);
        notepad.setBody(body);
        notepad.setmFilePath(filePath);
        notepad.setmName(fileName);
        notepad.setmName(fileName);
        notepad.setmTime(time);
        notepad.setmLength(length);

        notepad.setDate(DateFormat.getDateTimeInstance().format(new Date()));
        note.getDatabaseHelper().getNotepadDao().create(notepad);

        Intent intent = new Intent();
        intent.putExtra("action_add_notes", true);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        note.setResult(RESULT_OK, intent);
        note.finish();
    }

    /**
     * The name is derived from the current row count across all notes, for example 4 rows give "My
     * Recording#5.mp4". A deleted note's file can still hold that name, so numbers whose file
     * exists are skipped.
     */
    public static void prepareRecordingFile(AddNote note) throws SQLException {
        int count = note.getDatabaseHelper().getNotepadDao().queryForAll().size();
        while (new File(AdManager.getStoragePath("/.Securefolder_smartapp/.SoundRecorder"), "My Recording#" + (count + 1) + ".mp4").exists()) {
            count++;
        }
        note.recordingName = "My Recording#" + (count + 1) + ".mp4";
        // Uses the same directory and name that the loop checked, so the recorder writes to the
        // path that was found free.
        note.recordingFile = new File(AdManager.getStoragePath("/.Securefolder_smartapp/.SoundRecorder") + File.separator + note.recordingName);
    }

    /**
     * Posting moves the work to a later pass of the main message loop, after onCreateOptionsMenu
     * has returned, so the save item's view looked up below has had a chance to be created.
     */
    private void showShowcase() {
       new Handler().post(new Runnable() {

           @Override
           public void run() {

               // The string is the sequence's id, which the library uses to remember that this
               // tour has already been shown.
               MaterialShowcaseSequence sequence = new MaterialShowcaseSequence(AddNote.this, "sequence_07");
               sequence.setOnItemShownListener(new MaterialShowcaseSequence.OnSequenceItemShownListener() {

                   @Override
                   public void onShow(MaterialShowcaseView showcaseView, int itemPosition) {
                   }
               });

               {
                   // First step highlights the record switch; the second highlights the toolbar
                   // save action.
                   MaterialShowcaseView showcaseView = new MaterialShowcaseView(AddNote.this);
                   ViewTarget viewTarget = new ViewTarget(recordSwitch);
                   showcaseView.setTarget(viewTarget);
                   showcaseView.setContentText("You can tap on toggle button to start recording, otherwise it will be off.");
                   showcaseView.setMaskColour(ResourcesCompat.getColor(getResources(), R.color.showcase_color, null));
                   showcaseView.setDismissOnTouch(true);
                   showcaseView.setShape(new CircleShape(viewTarget));
                   sequence.addSequenceItem(showcaseView);

               }


               View target = findViewById(R.id.action_save);

               {
                   MaterialShowcaseView showcaseView = new MaterialShowcaseView(AddNote.this);
                   ViewTarget viewTarget = new ViewTarget(target);
                   showcaseView.setTarget(viewTarget);
                   showcaseView.setContentText("You can write your information and click \"Save\" icon to save your notes.");
                   showcaseView.setMaskColour(ResourcesCompat.getColor(getResources(), R.color.showcase_color, null));
                   showcaseView.setDismissOnTouch(true);
                   showcaseView.setShape(new CircleShape(viewTarget));
                   sequence.addSequenceItem(showcaseView);
               }

               sequence.start();

           }
       });
    }

    /**
     * Edit mode applies only when the extras hold an "id" key. Its value is the whole serialized
     * Notepad, not a number. The method runs from onCreate and again after every save click; with
     * no "id" it changes nothing.
     */
    public final void loadNote() {

        Bundle bundle = getIntent().getExtras();
        if (bundle != null && bundle.containsKey("id")) {
            notepad = (Notepad) getIntent().getSerializableExtra("id");
            // Hides the new-note controls (data area, recorder panel, switch and label), so an
            // existing note cannot start a new recording.
            dataLayout.setVisibility(View.GONE);
            addLayout.setVisibility(View.GONE);
            recordSwitch.setVisibility(View.GONE);
            recordLabel.setVisibility(View.GONE);


            // A stored length of "00:00" is treated as having no recording, so the row that opens
            // the player stays hidden.
            if (notepad.getmLength().equals("00:00")) editLayout.setVisibility(View.GONE);
            else editLayout.setVisibility(View.VISIBLE);


            mNoteEdit.setText(notepad.getBody());
            DebugLog.placeCursorAtEnd(mNoteEdit);

            txtFileDate.setText(notepad.getDate());
            txtFileLength.setText(notepad.getmLength());
            txtFileName.setText(notepad.getmName());


            // Tapping the recording row swaps it for the player panel. Each tap installs the play
            // and seek listeners again, replacing the earlier ones.
            recordingLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    editLayout.setVisibility(View.GONE);
                    mediaPlayerLayout.setVisibility(View.VISIBLE);
                    fileNameTextView.setText(notepad.getmName());
                    fileLengthTextView.setText(notepad.getmLength());

                    int color = ResourcesCompat.getColor(getResources(), R.color.screenColor_dark, null);
                    // The same color serves as both multiply and add factor of the filter on the
                    // seek bar's progress drawable.
                    LightingColorFilter lightingColorFilter = new LightingColorFilter(color, color);
                    seekBar.getProgressDrawable().setColorFilter(lightingColorFilter);

                    // Without a stored path, the play button and seek bar are disabled instead of
                    // wired up.
                    if (notepad.getmFilePath() != null) {
                        playButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {


                                if (startPlaying) {
                                    // First press: the player is prepared synchronously, so
                                    // getDuration is valid right away and the seek bar's range
                                    // becomes the length in milliseconds. An IOException is
                                    // swallowed and the following lines still run.
                                    if (mediaPlayer == null) {
                                        Log.d("AddNote", "onPlay: 11ghfhgfhjfgh==>>11");
                                        playButton.setImageResource(R.drawable.ic_pause_arrow);
                                        mediaPlayer = new MediaPlayer();
                                        try {
                                            mediaPlayer.setDataSource(notepad.getmFilePath());
                                            mediaPlayer.prepare();
                                            seekBar.setMax(mediaPlayer.getDuration());
                                            mediaPlayer.setOnPreparedListener (new AddNotePreparedListener(AddNote.this));
                                        } catch (IOException e) {
                                        }

                                        mediaPlayer.setOnCompletionListener(new AddNoteCompletionListener(AddNote.this));
                                        // Starts the once-a-second progress loop. The
                                        // keep-screen-on flag lasts until onPlaybackCompleted
                                        // clears it.
                                        scheduleProgressUpdate();
                                        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                                    } else {
                                        Log.d("AddNote", "onPlay: 11ghfhgfhjfgh==>>14");

                                        playButton.setImageResource(R.drawable.ic_pause_arrow);
                                        // Removing before re-posting keeps at most one pending
                                        // updater. Otherwise each resume would add another loop,
                                        // and the text would update several times a second.
                                        handler.removeCallbacks(progressUpdater);
                                        mediaPlayer.start();
                                        scheduleProgressUpdate();
                                    }


                                } else {
                                    if (mediaPlayer != null) {
                                        Log.d("AddNote", "onPlay: 11ghfhgfhjfgh==>>12");
                                        Log.d("AddNote", "onPlay: 11ghfhgfhjfgh==>>13");
                                        playButton.setImageResource(R.drawable.ic_play_arrow);
                                        // Even while paused, the updater is re-posted and keeps
                                        // refreshing the unchanged position, because the player is
                                        // still non-null.
                                        handler.removeCallbacks(progressUpdater);
                                        mediaPlayer.pause();
                                        scheduleProgressUpdate();
                                    }

                                }
                                // Flips on every press, including when the pause branch found no
                                // player.
                                startPlaying = !startPlaying;

                            }
                        });

                        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                            @Override
                            public void onProgressChanged(SeekBar seekBar, int position, boolean fromUser) {
                                // When the user makes progress on the SeekBar, update the MediaPlayer's position

                                if (mediaPlayer != null && fromUser) {
                                    mediaPlayer.seekTo(position);
                                    // Update the time display immediately
                                    handler.removeCallbacks(progressUpdater);

                                    long minutes = TimeUnit.MILLISECONDS.toMinutes(mediaPlayer.getCurrentPosition());
                                    long seconds = TimeUnit.MILLISECONDS.toSeconds(mediaPlayer.getCurrentPosition()) - TimeUnit.MINUTES.toSeconds(minutes);
                                    currentProgressTextView.setText(String.format("%02d:%02d", minutes, seconds));
                                    scheduleProgressUpdate();
                                } else if (mediaPlayer == null && fromUser) {
                                    mediaPlayer = new MediaPlayer();
                                    try {
                                        mediaPlayer.setDataSource(notepad.getmFilePath());
                                        mediaPlayer.prepare();
                                        AddNote.this.seekBar.setMax(mediaPlayer.getDuration());
                                        mediaPlayer.seekTo(position);
                                        // This path registers a different completion listener from
                                        // the play-button path.
                                        mediaPlayer.setOnCompletionListener(new AddNoteSeekCompletionListener(AddNote.this));
                                    } catch (IOException e) {
                                    }
                                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                                    scheduleProgressUpdate();
                                }
                            }

                            @Override
                            public void onStartTrackingTouch(SeekBar seekBar) {
                                // Called when the user starts dragging the SeekBar

                                if (mediaPlayer != null) {
                                    // Stops the updater while dragging so it does not pull the
                                    // thumb back to the playing position.
                                    handler.removeCallbacks(progressUpdater);
                                }
                            }

                            @Override
                            public void onStopTrackingTouch(SeekBar seekBar) {
                                // Called when the user stops dragging the SeekBar

                                if (mediaPlayer != null) {
                                    handler.removeCallbacks(progressUpdater);
                                    // Seeks again to where the drag ended, shows that time at
                                    // once, and restarts the one-second loop.
                                    mediaPlayer.seekTo(seekBar.getProgress());
                                    long minutes = TimeUnit.MILLISECONDS.toMinutes(mediaPlayer.getCurrentPosition());
                                    long seconds = TimeUnit.MILLISECONDS.toSeconds(mediaPlayer.getCurrentPosition()) - TimeUnit.MINUTES.toSeconds(minutes);
                                    currentProgressTextView.setText(String.format("%02d:%02d", minutes, seconds));
                                    scheduleProgressUpdate();
                                }
                            }
                        });
                    } else {
                        seekBar.setEnabled(false);
                        playButton.setEnabled(false);
                    }


                }
            });


        }
    }

    /**
     * The body is read once, when the dialog opens, and the OK handler validates that captured
     * value. OK requires a non-empty title, then a non-empty body, and otherwise shows an error.
     */
    public final void showTitleDialog() {
        String text = this.mNoteEdit.getText().toString();
        AlertDialog.Builder builder = new AlertDialog.Builder(AddNote.this);
        LayoutInflater inflater = getLayoutInflater();
        View inflatedView = inflater.inflate(R.layout.add_todolist_dialog, null);
        builder.setView(inflatedView);

        Button btnOK = inflatedView.findViewById(R.id.btn_dialog_ok);
        Button btnCancel = inflatedView.findViewById(R.id.btn_dialog_cancel);

        final EditText titleEdit = inflatedView.findViewById(R.id.edit_txt_title);
        titleEdit.setHint("Enter Title");

        btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String titleEditStr = titleEdit.getText().toString();
                if (!DebugLog.isEmpty(titleEdit)) {
                    if (text.length() > 0) {
                        if (notepad != null) {
                            // For an existing note, the stored title overwrites the field after
                            // titleEditStr has been read. Only the body reaches updateNote, so a
                            // typed title is not saved.
                            titleEdit.setText(notepad.getTitle());
                            try {
                                updateNote(text);
                            } catch (SQLException e) {
                                e.printStackTrace();
                            }

                        } else {
                            // A recording that was never stopped is finished here before saving
                            if (stopCount == 0) {
                                pauseButton.setVisibility(View.GONE);
                                recordButton.setImageResource(R.drawable.ic_recording);
                                if (mediaRecorder != null) {
                                    chronometer.stop();
                                    // stop() throws when no data was recorded yet, as in the pause button.
                                    try {
                                        if (mediaRecorder != null) {
                                            mediaRecorder.stop();
                                        }
                                    } catch (Exception e) {
                                    }
                                    mediaRecorder.reset();
                                    mediaRecorder.release();
                                }
                                recordingStatusText.setText("Recording Completed.");
                                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                                // A recording that never started leaves startTimeMillis at 0, so
                                // elapsed is 0 rather than the whole wall-clock time since 1970.
                                elapsedMillis = startTimeMillis == 0 ? 0 : System.currentTimeMillis() - startTimeMillis;
                                if (timerTask != null) {
                                    timerTask.cancel();
                                    timerTask = null;
                                }
                            }
                            // The chronometer's display, for example "01:05", becomes the stored
                            // length that loadNote later compares with "00:00".
                            String eltime = chronometer.getText().toString();
                            try {
                                saveNewNote(AddNote.this, titleEditStr, text, String.valueOf(recordingFile), recordingName, elapsedMillis, eltime);
                            } catch (SQLException e) {
                                e.printStackTrace();
                            }
                        }
                        // Runs whether or not the save threw, so the screen closes even when the
                        // row was not written.
                        finish();
                    } else {
                        AlertDialog.Builder builder1;
                        builder1 = new AlertDialog.Builder(AddNote.this, R.style.MyDialogTheme);
                        builder1.setTitle(R.string.error);
                        builder1.setMessage(R.string.empty_name_body);
                        builder1.setPositiveButton(R.string.ok_d, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {

                                dialog.dismiss();
                            }
                        });
                        // Kept in alertDialog so onPause can dismiss it.
                        alertDialogBuilder = builder1;
                        alertDialog = alertDialogBuilder.create();
                        alertDialog.show();
                    }
                } else {
                    // An empty title leaves the dialog open with an error on the field.
                    titleEdit.setError("Enter Note Title");
                    titleEdit.requestFocus();

                }

            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                titleDialog.dismiss();
            }
        });

        int screenHeight = 0;

        // Kept in titleDialog so the cancel button and onPause can dismiss it.
        titleDialog = builder.create();
        DebugLog.applyWindowAttributes(screenHeight, titleDialog.getWindow());
        titleDialog.getWindow().setGravity(Gravity.CENTER);

        titleDialog.show();

    }


    /**
     * Lazily gets the shared ORMLite helper once per activity. Each getHelper here is matched by
     * the single releaseHelper in onDestroy, which also clears the field.
     */
    public final DatabaseHelper getDatabaseHelper() {
        if (this.databaseHelper == null) {
            this.databaseHelper = OpenHelperManager.getHelper(this, DatabaseHelper.class);
        }
        return this.databaseHelper;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.menu_save, menu);

        // Runs on every menu creation; the sequence id keeps the tour from appearing again once
        // shown.
        showShowcase();
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Requires a non-null mediaPlayer, because it reads its position before posting. It updates
     * the bar now and queues the next update for 1000 ms later.
     */
    public final void scheduleProgressUpdate() {
        // Update the SeekBar's progress every second
        seekBar.setProgress(mediaPlayer.getCurrentPosition());
        handler.postDelayed(progressUpdater, 1000);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Order matters: loadNote runs only after the views it touches (switch, label and layouts,
     * text fields, seek bar, play button) have been looked up. The recorder controls found after
     * it are not used by it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AuthByFingerPrint.secureScreen(this);

        setContentView(R.layout.add_note);

        AdManager.setupToolbar(AddNote.this, getResources().getString(R.string.note_list));

        remoteConfig = AdManager.getRemoteConfig();
        AudienceNetworkAds.initialize(this);

        bannerFacebook = findViewById(R.id.banner_container);
        admobBannerContainer = findViewById(R.id.banner_admob);

        // The listener is tied to this activity, so the Tasks API drops it when the activity
        // stops.
        remoteConfig.fetchAndActivate().addOnCompleteListener(this, new AddNoteConfigListener(AddNote.this));

        dataLayout = findViewById(R.id.rel_data);

        recordSwitch = findViewById(R.id.toggleButton_status);
        recordLabel = findViewById(R.id.txt_rec);

        recordSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The recorder panel shows only while the switch is on; the label stays visible
                // either way.
                if (recordSwitch.isChecked()) {
                    addLayout.setVisibility(View.VISIBLE);
                    recordLabel.setVisibility(View.VISIBLE);

                } else {
                    addLayout.setVisibility(View.GONE);
                    recordLabel.setVisibility(View.VISIBLE);

                }

            }
        });

        mNoteEdit = findViewById(R.id.edt_desc);
        mNoteEdit.setSelection(mNoteEdit.getText().length());
        recordingLayout = findViewById(R.id.linear);
        addLayout = findViewById(R.id.layout_add);
        editLayout = findViewById(R.id.layout_edit);
        mediaPlayerLayout = findViewById(R.id.layout_mediaplayer);
        txtFileName = findViewById(R.id.txt_filename);
        txtFileLength = findViewById(R.id.txt_filelength);
        txtFileDate = findViewById(R.id.txt_filedate);
        seekBar = findViewById(R.id.seekbar);
        fileNameTextView = findViewById(R.id.file_name_text_view);
        currentProgressTextView = findViewById(R.id.current_progress_text_view);
        playButton = findViewById(R.id.fab_play);
        fileLengthTextView = findViewById(R.id.file_length_text_view);
        loadNote();
        this.chronometer = findViewById(R.id.chronometer);
        recordingStatusText = findViewById(R.id.recording_status_text);

        this.pauseButton = findViewById(R.id.btnPause);
        this.checkLayout = findViewById(R.id.check);
        this.checkLayout.setVisibility(View.VISIBLE);
        this.recordButton = findViewById(R.id.btnRecord);
        // Picks a file that does not exist yet, then configures the recorder. MediaRecorder needs
        // the source set before the output format, and the format before the encoder and prepare.
        this.recordButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    prepareRecordingFile(AddNote.this);
                } catch (SQLException e) {
                    e.printStackTrace();
                }
                recordButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.VISIBLE);
                mediaRecorder = new MediaRecorder();
                mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
                mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
                mediaRecorder.setOutputFile(String.valueOf(recordingFile));
                mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
                mediaRecorder.setAudioChannels(1);

                // Resetting the base makes the display count from 00:00 for this recording.
                chronometer.setBase(SystemClock.elapsedRealtime());
                chronometer.start();
                // Cycles one to three dots behind the status text on every tick
                chronometer.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
                    @Override
                    public void onChronometerTick(Chronometer arg0) {
                        if (tickCount == 0) {
                            recordingStatusText.setText(getString(R.string.record_in_progress) + ".");
                        } else if (tickCount == 1) {
                            recordingStatusText.setText(getString(R.string.record_in_progress) + "..");
                        } else if (tickCount == 2) {
                            recordingStatusText.setText(getString(R.string.record_in_progress) + "...");
                            tickCount = -1;
                        }
                        tickCount++;
                    }
                });

                getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                recordingStatusText.setText(getString(R.string.record_in_progress));
                tickCount++;

                // A failure in prepare or start is swallowed before startTimeMillis is set. After
                // such a failure on a first recording, it stays 0 and the title dialog stores 0
                // ms.
                try {
                    if (mediaRecorder != null) {
                        mediaRecorder.prepare();
                        mediaRecorder.start();
                    }
                    startTimeMillis = System.currentTimeMillis();

                } catch (IOException e) {
                } catch (IllegalStateException e) {
                }

            }
        });

        // Ends the recording rather than pausing it. MediaRecorder.stop throws if no audio data
        // was captured yet, hence the empty catch, and the recorder is released whichever way stop
        // went.
        pauseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Counting here tells the title dialog that this recording is already finished.
                stopCount++;

                pauseButton.setVisibility(View.GONE);
                recordButton.setImageResource(R.drawable.ic_recording);

                chronometer.stop();

                try {
                    if (mediaRecorder != null)
                        mediaRecorder.stop();
                } catch (Exception e) {
                }
                if (mediaRecorder != null) {
                    mediaRecorder.reset();
                    mediaRecorder.release();
                    mediaRecorder = null;
                }
                checkLayout.setVisibility(View.GONE);
                recordingStatusText.setText("Recording Completed.");
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                // Wall-clock duration, for example a start at 10000 and a stop at 75000 give 65000
                // ms.
                elapsedMillis = System.currentTimeMillis() - startTimeMillis;
                Toast.makeText(getApplicationContext(), DebugLog.buildText("Recording saved to").append(recordingFile).toString(), Toast.LENGTH_LONG).show();
                if (timerTask != null) {
                    timerTask.cancel();
                    timerTask = null;
                }

            }
        });
    }

    /**
     * Hands off to the backup service first, then frees what this screen holds.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        SafeFolderBackupService.startBackup(AddNote.this);

        if (databaseHelper != null) {
            OpenHelperManager.releaseHelper();
            databaseHelper = null;
        }

        if (mediaPlayer != null) {
            // Frees a player that is still open when the screen closes mid-playback.
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        // A recording still running when the screen goes frees the microphone.
        if (mediaRecorder != null) {
            mediaRecorder.release();
            mediaRecorder = null;
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Returns true for the save action to consume it; any other item returns false.
        switch (item.getItemId()) {
            case R.id.action_save:
                try {
                    // An existing note with text is updated, otherwise the title dialog is shown
                    String text = (mNoteEdit).getText().toString();
                    if (text.length() > 0) {
                        if (notepad != null) {

                            updateNote(text);
                        } else {
                            showTitleDialog();
                        }
                    } else {
                        showTitleDialog();
                    }

                    // Runs even after updateNote has already called finish.
                    loadNote();
                } catch (SQLException e) {
                    e.printStackTrace();
                }
                return true;
            default:
                return false;
        }
    }

    /**
     * Dismissing here keeps either dialog's window from outliving a paused activity.
     */
    @Override
    public void onPause() {

        if (titleDialog != null) {
            titleDialog.dismiss();
        }
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
        super.onPause();

    }

    /**
     * Does nothing when no existing note is loaded. Otherwise only the body changes, and the
     * title, date and recording fields keep their stored values. The result carries
     * "action_edit_notes" true.
     */
    public final void updateNote(String text) throws SQLException {
        // If note was not null then
        if (notepad != null) {
            // Set note and update in database
            notepad.setBody(text);
            getDatabaseHelper().getNotepadDao().update(notepad);
            Intent intent = new Intent();
            intent.putExtra("action_edit_notes", true);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

}
