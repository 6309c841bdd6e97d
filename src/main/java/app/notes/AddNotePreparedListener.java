/*
 * MediaPlayer prepared callback for AddNote that starts playback as soon as preparation finishes.
 */
package app.notes;

import android.media.MediaPlayer;

import com.smart.securefoldervaultapp.secureNotes.AddNote;

public class AddNotePreparedListener implements MediaPlayer.OnPreparedListener {
    public final AddNote note;

    public AddNotePreparedListener(AddNote note) {
        this.note = note;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        // Starts the note's own mediaPlayer field, not the callback argument, so the two must be
        // the same player.
        note.mediaPlayer.start();
    }
}
