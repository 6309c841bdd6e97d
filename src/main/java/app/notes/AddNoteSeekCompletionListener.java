/*
 * Passes the player's end of playback to the static AddNote.onPlaybackCompleted for its screen;
 * the finished MediaPlayer itself is not passed on.
 */
package app.notes;

import android.media.MediaPlayer;

import com.smart.securefoldervaultapp.secureNotes.AddNote;

public class AddNoteSeekCompletionListener implements MediaPlayer.OnCompletionListener {
    public final AddNote note;

    public AddNoteSeekCompletionListener(AddNote note) {
        this.note = note;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        AddNote.onPlaybackCompleted(note);
    }
}
