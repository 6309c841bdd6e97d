/*
 * Robolectric tests that drive the AddNote screen through real clicks and then check both its
 * views and the rows in the notes database. The add and edit flows are followed from the notes
 * list, through the title dialog, to the result handed back to the list. Recording uses
 * Robolectric's MediaRecorder shadow and playback uses its MediaPlayer shadow. The only shared
 * state is the database behind OpenHelperManager, which is reset before every test. Time passes
 * only when idle() advances the paused main looper, so chronometer ticks, seek-bar updates and
 * playback completion happen exactly as far as each test asks.
 */
package com.smart.securefoldervaultapp.secureNotes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.MediaRecorder;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.smart.securefoldervaultapp.R;
import com.smart.securefoldervaultapp.database.DatabaseHelper;
import com.smart.securefoldervaultapp.model.Notepad;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.time.Duration;
import java.util.List;

import app.ui.ads.AdManager;

@RunWith(RobolectricTestRunner.class)
public class AddNoteTest {

    /**
     * Application context used only to open the database helper for reading and seeding rows.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void freshDatabase() {
        // OpenHelperManager caches its helper statically across tests; clearing it makes the next
        // getHelper build a helper for this test's application instead of reusing one tied to an
        // earlier test.
        OpenHelperManager.setHelper(null);
    }

    private static void idle(long millis) {
        // Runs every handler message and delayed post due within the given span of virtual time.
        // Nothing posted later than that runs, so a test can stop at a chosen moment of playback
        // or recording.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup() runs create, start, resume and visible; the 2 s idle then lets any delayed
        // main-thread work from startup finish before the test makes its assertions.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle(2000);
        return activity;
    }

    private List<Notepad> stored() throws Exception {
        // Reads rows straight from the DAO, so checks hold whatever the screen shows; on a fresh
        // database the list is empty.
        return OpenHelperManager.getHelper(app, DatabaseHelper.class).getNotepadDao().queryForAll();
    }

    /** Presses save and OK in the title dialog with the given title; returns the dialog. */
    private static Dialog saveWithTitle(AddNote note, String title) {
        // The save item opens the title dialog, which is then the latest dialog Robolectric has
        // seen; the title is typed into it before OK is pressed.
        shadowOf(note).clickMenuItem(R.id.action_save);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edit_txt_title)).setText(title);
        dialog.findViewById(R.id.btn_dialog_ok).performClick();
        return dialog;
    }

    /** Hands AddNote's result back to the notes list, as the system does when it finishes. */
    private static void returnResult(SecureNotesActivity notes, ShadowActivity.IntentForResult request, AddNote note) {
        // Delivery only makes sense once AddNote has called finish, so that is asserted before
        // anything is handed back.
        assertTrue(note.isFinishing());
        // Replays the request's own intent with the code and data AddNote set, which reaches the
        // list's result handler; the idle that follows lets any refresh it posts run.
        shadowOf(notes).receiveResult(request.intent, shadowOf(note).getResultCode(), shadowOf(note).getResultIntent());
        idle(1000);
    }

    /**
     * Seeds a note that already has a recording and a length of "00:05". A null path models a note
     * whose recording has no file, as in openedNoteSavesItsEditedBody.
     */
    private Notepad storeWithRecording(String path) throws Exception {
        Notepad note = new Notepad();
        note.setTitle("Memo");
        note.setBody("call back");
        note.setmFilePath(path);
        note.setmName("My Recording#1.mp4");
        note.setmLength("00:05");
        note.setDate("1 Jan 2024");
        OpenHelperManager.getHelper(app, DatabaseHelper.class).getNotepadDao().create(note);
        return note;
    }

    @Test
    public void newNoteNeedsATitleAndABodyThenShowsInTheList() throws Exception {
        // A null intent opens the list as a plain launch; the database is empty at this point.
        SecureNotesActivity notes = start(SecureNotesActivity.class, null);
        notes.findViewById(R.id.notes_add).performClick();
        ShadowActivity.IntentForResult request = shadowOf(notes).getNextStartedActivityForResult();
        assertEquals(SecureNotesActivity.REQUEST_ADD_NOTE, request.requestCode);
        // Adding starts AddNote with no "id" extra, unlike opening a stored note, which uses
        // request code 1802.
        assertNull(request.intent.getSerializableExtra("id"));
        AddNote note = start(AddNote.class, request.intent);

        // An empty title leaves the dialog open and sets an error on the title field; nothing is
        // saved.
        Dialog titleDialog = saveWithTitle(note, "");
        EditText title = titleDialog.findViewById(R.id.edit_txt_title);
        assertEquals("Enter Note Title", title.getError().toString());
        title.setText("Shopping");
        titleDialog.findViewById(R.id.btn_dialog_ok).performClick();
        // A valid title with an empty body brings up a second dialog whose message is
        // empty_name_body. The screen stays open and no row is written.
        Dialog emptyBody = ShadowDialog.getLatestDialog();
        assertEquals(note.getString(R.string.empty_name_body),
                ((TextView) emptyBody.findViewById(android.R.id.message)).getText().toString());
        assertFalse(note.isFinishing());
        assertTrue(stored().isEmpty());

        note.mNoteEdit.setText("milk, eggs");
        // With a body entered, saving goes through the title dialog again and this time finishes
        // with RESULT_OK and the "action_add_notes" flag set.
        saveWithTitle(note, "Shopping");
        assertEquals(Activity.RESULT_OK, shadowOf(note).getResultCode());
        assertTrue(shadowOf(note).getResultIntent().getBooleanExtra("action_add_notes", false));
        Notepad saved = stored().get(0);
        assertEquals("Shopping", saved.getTitle());
        assertEquals("milk, eggs", saved.getBody());
        // No recording was made, so the stored length is "00:00".
        assertEquals("00:00", saved.getmLength());

        returnResult(notes, request, note);
        // After the result arrives the list becomes visible and its first row shows the new title.
        assertEquals(View.VISIBLE, notes.recyclerView.getVisibility());
        TextView row = notes.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.txt_name);
        assertEquals("Shopping", row.getText().toString());
    }

    @Test
    public void recordingIsStoppedAndSavedWithTheNote() throws Exception {
        AddNote note = start(AddNote.class, null);
        // The record switch reveals the recording controls in addLayout.
        note.recordSwitch.performClick();
        assertEquals(View.VISIBLE, note.addLayout.getVisibility());

        // Robolectric reports the window as hidden, where a Chronometer does not tick; a device shows it.
        note.chronometer.dispatchWindowVisibilityChanged(View.VISIBLE);
        note.recordButton.performClick();
        MediaRecorder recorder = note.mediaRecorder;
        ShadowMediaRecorder shadow = shadowOf(recorder);
        assertEquals(MediaRecorder.AudioSource.MIC, shadow.getAudioSource());
        assertEquals(MediaRecorder.OutputFormat.MPEG_4, shadow.getOutputFormat());
        assertEquals(MediaRecorder.AudioEncoder.AAC, shadow.getAudioEncoder());
        assertEquals(1, shadow.getAudioChannels());
        // With no file yet in the recorder folder the first name is used, "My Recording#1.mp4";
        // recordingSkipsADeletedNotesFileAndIsReleasedWhenTheScreenCloses shows the number moving
        // past an existing file.
        assertTrue(shadow.getOutputPath().endsWith("/.Securefolder_smartapp/.SoundRecorder/My Recording#1.mp4"));
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, shadow.getState());
        assertEquals(View.VISIBLE, note.pauseButton.getVisibility());

        // 3.5 s of looper time lets the chronometer tick three whole seconds, which is why the
        // saved length is later "00:03".
        idle(3500);
        assertTrue(note.recordingStatusText.getText().toString().startsWith(note.getString(R.string.record_in_progress)));
        // The pause button stops the recording: the recorder is released, the field is cleared,
        // and the status and toast report the output path, with no space after "to".
        note.pauseButton.performClick();
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, shadow.getState());
        assertNull(note.mediaRecorder);
        assertEquals("Recording Completed.", note.recordingStatusText.getText().toString());
        assertEquals("Recording saved to" + shadow.getOutputPath(), ShadowToast.getTextOfLatestToast());

        note.mNoteEdit.setText("voice memo");
        saveWithTitle(note, "Memo");
        Notepad saved = stored().get(0);
        // The saved note takes the recorder's output path, file name and chronometer length.
        assertEquals(shadow.getOutputPath(), saved.getmFilePath());
        assertEquals("My Recording#1.mp4", saved.getmName());
        assertEquals("00:03", saved.getmLength());
    }

    @Test
    public void recordingSkipsADeletedNotesFileAndIsReleasedWhenTheScreenCloses() throws Exception {
        // The recording of a deleted note stays in the folder.
        assertTrue(new File(AdManager.getStoragePath("/.Securefolder_smartapp/.SoundRecorder"), "My Recording#1.mp4").createNewFile());
        // The controller is kept so the lifecycle can later be driven down to destroy.
        ActivityController<AddNote> screen = Robolectric.buildActivity(AddNote.class).setup();
        AddNote note = screen.get();
        note.recordSwitch.performClick();
        note.recordButton.performClick();
        ShadowMediaRecorder shadow = shadowOf(note.mediaRecorder);
        // Because "My Recording#1.mp4" already exists, the next free name, number 2, is chosen.
        assertTrue(shadow.getOutputPath().endsWith("/My Recording#2.mp4"));

        // Closing the screen mid-recording releases the recorder.
        screen.pause().stop().destroy();
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, shadow.getState());
    }

    @Test
    public void openedNoteSavesItsEditedBody() throws Exception {
        // A null path, so the stored note has a name and length but no file.
        storeWithRecording(null);
        SecureNotesActivity notes = start(SecureNotesActivity.class, null);
        notes.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        ShadowActivity.IntentForResult request = shadowOf(notes).getNextStartedActivityForResult();
        // Opening a stored note from the list uses request code 1802.
        assertEquals(1802, request.requestCode);
        AddNote note = start(AddNote.class, request.intent);
        assertEquals("call back", note.mNoteEdit.getText().toString());
        // For a stored note the record switch is hidden, the edit layout is shown and the stored
        // file name fills txtFileName.
        assertEquals(View.GONE, note.recordSwitch.getVisibility());
        assertEquals(View.VISIBLE, note.editLayout.getVisibility());
        assertEquals("My Recording#1.mp4", note.txtFileName.getText().toString());

        note.mNoteEdit.setText("call back at 5");
        // Saving an opened note needs no title dialog; it ends with "action_edit_notes". The
        // single row left afterwards shows it updated the note rather than adding a second one,
        // and kept the title "Memo".
        shadowOf(note).clickMenuItem(R.id.action_save);
        assertEquals(Activity.RESULT_OK, shadowOf(note).getResultCode());
        assertTrue(shadowOf(note).getResultIntent().getBooleanExtra("action_edit_notes", false));
        assertEquals("call back at 5", stored().get(0).getBody());
        assertEquals("Memo", stored().get(0).getTitle());
        assertEquals(1, stored().size());

        returnResult(notes, request, note);
        // The returned result makes the list's in-memory notes carry the edited body.
        assertEquals("call back at 5", notes.notes.get(0).getBody());
        // Without a file path nothing can be played.
        note.recordingLayout.performClick();
        assertFalse(note.playButton.isEnabled());
    }

    @Test
    public void recordingPlaysPausesSeeksAndResetsAtTheEnd() throws Exception {
        String path = "/sdcard/Download/.Securefolder_smartapp/.SoundRecorder/My Recording#1.mp4";
        // Tells the MediaPlayer shadow that this path lasts 5000 ms and needs no preparing time,
        // so playback can run against a file that does not exist.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(5000, 0));
        // Passes the stored Notepad itself as the serializable "id" extra, skipping the list.
        Intent open = new Intent(app, AddNote.class).putExtra("id", storeWithRecording(path));
        AddNote note = start(AddNote.class, open);
        // Tapping the recording row swaps the editor for the player and shows the stored length
        // "00:05".
        note.recordingLayout.performClick();
        assertEquals(View.VISIBLE, note.mediaPlayerLayout.getVisibility());
        assertEquals(View.GONE, note.editLayout.getVisibility());
        assertEquals("00:05", note.fileLengthTextView.getText().toString());

        // The first tap creates and starts a player; the seek bar's maximum becomes the duration
        // in milliseconds, 5000.
        note.playButton.performClick();
        assertEquals(5000, note.seekBar.getMax());
        idle(2500);
        assertTrue(note.mediaPlayer.isPlaying());
        // After 2500 ms the label shows whole seconds only, so 2.5 s reads "00:02".
        assertEquals("00:02", note.currentProgressTextView.getText().toString());

        // A second tap pauses and restores the play icon; while paused, 2000 ms of idle leaves the
        // label at "00:02".
        note.playButton.performClick();
        assertFalse(note.mediaPlayer.isPlaying());
        assertEquals(R.drawable.ic_play_arrow, shadowOf(note.playButton.getDrawable()).getCreatedFromResId());
        idle(2000);
        assertEquals("00:02", note.currentProgressTextView.getText().toString());

        SeekBar.OnSeekBarChangeListener seek = shadowOf(note.seekBar).getOnSeekBarChangeListener();
        // Calls the listener directly with fromUser true, as a drag to 3000 ms would; after
        // idling, the progress and the label "00:03" follow the seek even while paused.
        seek.onProgressChanged(note.seekBar, 3000, true);
        idle(1500);
        assertEquals(3000, note.seekBar.getProgress());
        assertEquals("00:03", note.currentProgressTextView.getText().toString());
        // Resuming plays from 3000 ms and shows the pause icon.
        note.playButton.performClick();
        assertTrue(note.mediaPlayer.isPlaying());
        assertEquals(R.drawable.ic_pause_arrow, shadowOf(note.playButton.getDrawable()).getCreatedFromResId());

        // 2500 ms is more than the 2000 ms left (5000 − 3000), so playback completes: the player
        // is released and cleared, the bar sits at 5000, the label reads "00:05" and the icon
        // returns to play.
        idle(2500);
        assertNull(note.mediaPlayer);
        assertEquals(5000, note.seekBar.getProgress());
        assertEquals("00:05", note.currentProgressTextView.getText().toString());
        assertEquals(R.drawable.ic_play_arrow, shadowOf(note.playButton.getDrawable()).getCreatedFromResId());
        // A tap after the end plays again from a new player.
        note.playButton.performClick();
        // The fresh player is started after a second of looper time.
        idle(1000);
        assertTrue(note.mediaPlayer.isPlaying());
    }
}
