/*
 * Plays one vault track in a MediaPlayer that is created in onCreate and released in onDestroy.
 * The track arrives as the "music" extra and is played from its vault path. The play/pause button,
 * onPause and the load all share that one player, and every change of its playing state is
 * followed by showState so the icon matches.
 */
package com.smart.securefoldervaultapp.music;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.ads.music.MusicPlayerAdConfigListener;
import app.photo.MediaVaultActivity;
import app.ui.ads.AdManager;

import com.smart.securefoldervaultapp.R;
import com.smart.securefoldervaultapp.model.HideMusic;

import java.io.IOException;

/** Plays one hidden track ("music") with play/pause; leaving the screen pauses it, closing it stops it. */
public class MusicPlayerActivity extends MediaVaultActivity {

    public HideMusic music;
    public MediaPlayer mediaPlayer;
    public ImageView playPauseButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_music_player);
        // The cast relies on the caller putting a HideMusic under "music", as MusicActivity does.
        music = (HideMusic) getIntent().getSerializableExtra("music");
        AdManager.setupToolbar(this, getString(R.string.media_title_music_vault));
        setupAds(new MusicPlayerAdConfigListener(this));
        ((TextView) findViewById(R.id.music_title)).setText(music.getTitle());
        playPauseButton = findViewById(R.id.button_play_pause);
        playPauseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Decides from the player's real state rather than a stored flag, so a track that
                // has finished is started again by a tap.
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                } else {
                    mediaPlayer.start();
                }
                showState();
            }
        });

        // prepare is synchronous: onCreate waits here until the vault file is ready to play.
        mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(music.getNewPathUrl());
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            // Back to the idle state, where isPlaying() may still be asked.
            mediaPlayer.reset();
            Toast.makeText(this, R.string.media_cannot_play, Toast.LENGTH_SHORT).show();
            // Disabled so a tap never calls start on a player that has no data source.
            playPauseButton.setEnabled(false);
        }
        showState();
    }

    /** The button shows what a tap does: pause while playing, play otherwise. */
    public void showState() {
        playPauseButton.setImageResource(mediaPlayer.isPlaying() ? R.drawable.ic_pause_arrow : R.drawable.ic_play_arrow);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses only while playing, so a player left idle by a failed load is never asked to
        // pause.
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            showState();
        }
    }

    @Override
    public void onDestroy() {
        // Frees the player's resources; it must not be used after this point.
        mediaPlayer.release();
        super.onDestroy();
    }
}
