/*
 * Lets the user pick device audio files and move them into the vault. onCreate wraps every file
 * found with the audio extensions in an unsaved HideMusic, and the adapter keeps that same list
 * and sorts it once. Taps flip each item's in-memory selection flag, and Hide gathers the flagged
 * items. When one of them is on the SD card and no folder has been granted yet, a dialog comes
 * first, and the granted folder arrives in onActivityResult, after which the same selection is
 * hidden. hide stores one row per moved file, then returns RESULT_OK and closes.
 */
package com.smart.securefoldervaultapp.music;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.music.MusicSelectToggleListener;
import app.ads.music.SelectMusicAdConfigListener;
import app.ads.music.SelectMusicErrorClickListener;
import app.ads.music.SelectMusicFolderClickListener;
import app.ads.music.SelectMusicSortComparator;
import app.photo.MediaVaultActivity;
import app.photo.VaultStorage;
import app.ui.ads.AdManager;

import com.smart.securefoldervaultapp.R;
import com.smart.securefoldervaultapp.model.HideMusic;

import java.io.File;
import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;

/**
 * Lists the device's audio files; a tap selects or unselects one, and Hide moves the selected
 * ones into the vault. Files on the SD card first ask for the card's folder (request 8).
 */
public class SelectMusicActivity extends MediaVaultActivity {

    public AlertDialog dialog;
    public SelectMusicAdapter adapter;
    public RecyclerView recyclerView;
    /**
     * Null until a folder is granted; once set, SD card files no longer bring up the dialog.
     */
    public Uri sdCardTreeUri;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_music);
        AdManager.setupToolbar(this, getString(R.string.media_select_music));
        setupAds(new SelectMusicAdConfigListener(this));

        ArrayList<HideMusic> items = new ArrayList<>();
        for (String path : VaultStorage.findDeviceFiles(VaultStorage.AUDIO_EXTENSIONS)) {
            // The title is the bare file name; the new path stays null until hide moves the file.
            items.add(new HideMusic(new File(path).getName(), path));
        }
        recyclerView = findViewById(R.id.select_music_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SelectMusicAdapter(items);
        recyclerView.setAdapter(adapter);
        // Shown when no audio file was found on the device.
        findViewById(R.id.select_music_empty).setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
        findViewById(R.id.button_hide_music).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSelected();
            }
        });
    }

    /**
     * Walks the adapter's list in its sorted order; the flags live only in memory, so a rebuilt
     * screen starts with nothing selected.
     */
    public ArrayList<HideMusic> getSelected() {
        ArrayList<HideMusic> selected = new ArrayList<>();
        for (HideMusic music : adapter.items) {
            if (music.isSelected()) {
                selected.add(music);
            }
        }
        return selected;
    }

    /** Hides the selected tracks, after asking for the SD card's folder if one of them is there. */
    public void hideSelected() {
        ArrayList<HideMusic> selected = getSelected();
        if (selected.isEmpty()) {
            Toast.makeText(this, R.string.media_select_tracks_first, Toast.LENGTH_SHORT).show();
            return;
        }
        // Skipped once a folder is granted; otherwise the first SD card file found ends the method
        // and the dialog takes over, so nothing is hidden until the folder comes back.
        if (sdCardTreeUri == null) {
            for (HideMusic music : selected) {
                if (AdManager.isOnSdCard(new File(music.getOldPathUrl()))) {
                    showSdCardDialog();
                    return;
                }
            }
        }
        // Reached when no selected file is on the SD card, or access was already granted.
        hide(selected);
    }

    public void showSdCardDialog() {
        View view = getLayoutInflater().inflate(R.layout.alert_dialog_main, null);
        ((TextView) view.findViewById(R.id.text_title)).setText(R.string.media_sd_card_title);
        ((TextView) view.findViewById(R.id.text_data)).setText(R.string.media_sd_card_message);
        view.findViewById(R.id.text_ok).setOnClickListener(new SelectMusicFolderClickListener(this));
        view.findViewById(R.id.text_close).setOnClickListener(new SelectMusicErrorClickListener(this));
        // Kept in a field so code outside this method can reach the open dialog.
        dialog = new AlertDialog.Builder(this).setView(view).create();
        dialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker, or one that returns no URI, leaves sdCardTreeUri null, so the next
        // Hide asks again.
        if (requestCode == 8 && resultCode == RESULT_OK && data != null && data.getData() != null) {
            sdCardTreeUri = data.getData();
            // Keeps the read and write grant on the chosen folder beyond this activity's lifetime.
            getContentResolver().takePersistableUriPermission(sdCardTreeUri,
                    Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            // The selection is read again from the adapter, which still holds the flags set before
            // the dialog.
            hide(getSelected());
        }
    }

    /** Moves each track into the vault's music folder, stores its row and goes back to the list. */
    public void hide(ArrayList<HideMusic> selected) {
        // Counts only files that were both moved and stored; with three selected and the second
        // failing, the toast reports 2.
        int hidden = 0;
        for (HideMusic music : selected) {
            try {
                // The new path is set before create, so the stored row holds where the file now
                // is.
                music.setNewPathUrl(VaultStorage.hide(new File(music.getOldPathUrl()), VaultStorage.MUSIC, this).getAbsolutePath());
                getHelper().getHideMusicDao().create(music);
                VaultStorage.refreshGallery(this, music.getOldPathUrl(), music.getNewPathUrl());
                hidden++;
            } catch (IOException | SQLException e) {
                e.printStackTrace();
            }
        }
        Toast.makeText(this, getString(R.string.media_items_hidden, hidden), Toast.LENGTH_SHORT).show();
        // Set even when nothing was hidden; MusicActivity starts this screen without asking for a
        // result and reloads in onResume instead.
        setResult(RESULT_OK);
        finish();
    }

    public class SelectMusicAdapter extends RecyclerView.Adapter<SelectMusicAdapter.ViewHolder> {

        /**
         * Exposes the outer activity to code that holds only the adapter.
         */
        public final SelectMusicActivity activity = SelectMusicActivity.this;
        public final ArrayList<HideMusic> items;

        @SuppressWarnings("unchecked")
        public SelectMusicAdapter(ArrayList<HideMusic> items) {
            this.items = items;
            // Sorts the caller's list in place, so the activity and the adapter share one list in
            // one order.
            Collections.sort(items, new SelectMusicSortComparator(this, SelectMusicActivity.this));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_select_music, parent, false));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            HideMusic music = items.get(position);
            holder.title.setText(music.getTitle());
            // Drawn from the flag at each bind, so a recycled row shows the mark of the track it
            // now holds.
            holder.selectIcon.setImageResource(music.isSelected() ? R.drawable.selected : R.drawable.transparent);
            // A fresh listener on each bind, holding this row's track and holder, so a tap flips
            // the track that is shown now.
            holder.itemView.setOnClickListener(new MusicSelectToggleListener(this, music, holder));
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            public final TextView title;
            public final ImageView selectIcon;

            public ViewHolder(View v) {
                super(v);
                title = v.findViewById(R.id.music_title);
                selectIcon = v.findViewById(R.id.select_icon);
            }
        }
    }
}
