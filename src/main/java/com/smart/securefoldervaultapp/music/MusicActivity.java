/*
 * Shows the tracks already moved into the vault and lets the user play them or move them back. The
 * list is rebuilt from the hidden-music table on every resume, so tracks hidden in the picker
 * appear on return; unhiding moves the file, deletes the row, updates the media gallery and then
 * rebuilds the list the same way. loadTracks replaces the shared tracks field with a new sorted
 * list and sets a fresh adapter that reads it. The player receives the whole HideMusic object as a
 * Serializable extra.
 */
package com.smart.securefoldervaultapp.music;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.music.MusicAdConfigListener;
import app.ads.music.MusicTitleComparator;
import app.photo.MediaVaultActivity;
import app.photo.VaultStorage;
import app.ui.ads.AdManager;

import com.smart.securefoldervaultapp.R;
import com.smart.securefoldervaultapp.model.HideMusic;

import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;

/**
 * The music vault: the hidden tracks sorted by title; a tap plays one, Unhide moves it back to
 * its old path, and Add opens the device's audio files to hide more.
 */
public class MusicActivity extends MediaVaultActivity {

    public RecyclerView recyclerView;
    public TextView emptyView;
    /**
     * Starts empty so the adapter has something to count if the first query fails.
     */
    public ArrayList<HideMusic> tracks = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_music);
        AdManager.setupToolbar(this, getString(R.string.media_title_music_vault));
        setupAds(new MusicAdConfigListener(this));
        recyclerView = findViewById(R.id.music_list);
        emptyView = findViewById(R.id.music_empty);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The picker writes straight to the same table and is started without a result; the list
        // picks up its changes in onResume.
        findViewById(R.id.button_add_music).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MusicActivity.this, SelectMusicActivity.class)
                        .addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION));
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loading here rather than in onCreate makes the list reflect hides done on the picker
        // screen.
        loadTracks();
    }

    @SuppressWarnings("unchecked")
    public void loadTracks() {
        try {
            // If the query fails the previous list is kept, which is still empty on the first
            // load.
            tracks = new ArrayList<>(getHelper().getHideMusicDao().queryForAll());
        } catch (SQLException e) {
            e.printStackTrace();
        }
        // Sorted before the adapter is built, so adapter positions follow this order.
        Collections.sort(tracks, new MusicTitleComparator(this));
        // A new adapter instead of notifying the old one; it reads the tracks field, which now
        // holds the new list.
        recyclerView.setAdapter(new MusicAdapter());
        emptyView.setVisibility(tracks.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /** Moves the track back to its old path and deletes its row. */
    public void unhide(HideMusic music) {
        try {
            // The move comes first, so if it fails the row is never deleted and the track stays
            // listed.
            VaultStorage.unhide(music.getNewPathUrl(), music.getOldPathUrl(), this);
            getHelper().getHideMusicDao().deleteById(music.getId());
            VaultStorage.refreshGallery(this, music.getOldPathUrl(), music.getNewPathUrl());
            Toast.makeText(this, getString(R.string.media_items_unhidden, 1), Toast.LENGTH_SHORT).show();
        } catch (IOException | SQLException e) {
            e.printStackTrace();
        }
        // Outside the try, so the list is read again even when the move or delete failed.
        loadTracks();
    }

    public class MusicAdapter extends RecyclerView.Adapter<MusicAdapter.ViewHolder> {

        @Override
        public int getItemCount() {
            return tracks.size();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(MusicActivity.this).inflate(R.layout.item_music, parent, false));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // Final so the click listeners capture this row's track; a recycled holder gets new
            // listeners on its next bind.
            final HideMusic music = tracks.get(position);
            holder.title.setText(music.getTitle());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The player reads the track back under the same "music" key.
                    startActivity(new Intent(MusicActivity.this, MusicPlayerActivity.class)
                            .addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION)
                            .putExtra("music", music));
                }
            });
            holder.unhideButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    unhide(music);
                }
            });
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            public final TextView title;
            public final View unhideButton;

            public ViewHolder(View v) {
                super(v);
                title = v.findViewById(R.id.music_title);
                unhideButton = v.findViewById(R.id.button_unhide_music);
            }
        }
    }
}
