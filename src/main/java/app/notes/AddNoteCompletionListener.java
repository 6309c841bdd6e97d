/*
 * Forwards MediaPlayer completion to the static AddNote.onPlaybackCompleted handler; the finished
 * player itself is not passed on, only the held note.
 */
package app.notes;

import android.media.MediaPlayer;

import com.smart.securefoldervaultapp.secureNotes.AddNote;

public class AddNoteCompletionListener implements MediaPlayer.OnCompletionListener {
    public final AddNote note;

    public AddNoteCompletionListener(AddNote note) {
        this.note = note;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        AddNote.onPlaybackCompleted(note);
    }
}
