/*
 * refreshList is the one place where the notes are loaded from the Notepad table, sorted, given a
 * new NotesAdapter, and the menu reset. It runs at start, after a delete, and whenever AddNote
 * returns RESULT_OK. The selection lives in NotesAdapter's static selectedNotes, which refreshList
 * clears and which moveSelectedToTrash and the menu read. Remote config is fetched at start and
 * handed to SecureNotesConfigListener, and leaving by back shows an interstitial from the
 * configured network.
 */
package com.smart.securefoldervaultapp.secureNotes;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;

import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.j256.ormlite.dao.Dao;
import com.smart.securefoldervaultapp.R;
import com.smart.securefoldervaultapp.model.Notepad;
import com.smart.securefoldervaultapp.model.NotesTrash;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.list.NotesAdapter;
import app.notes.DialogDismissClickListener;
import app.notes.NotepadTitleComparator;
import app.notes.SecureNotesConfigListener;
import app.ui.ads.AdConfigHelper;
import app.ui.ads.AdManager;
import app.ui.ads.AdmobInterstitialHelper;
import app.ui.main.DeleteDialog;
import app.ui.main.VaultListActivity;

/**
 * The private notes, sorted by title. A new note or a tapped one opens AddNote for a result, and
 * the list reloads when it comes back with RESULT_OK. Tapping the check box of a row selects it;
 * the delete button then moves the selected notes into NotesTrash.
 */
public class SecureNotesActivity extends VaultListActivity {

    /** The request for a new note; NotesAdapter opens an existing one with 1802. */
    public static final int REQUEST_ADD_NOTE = 1801;

    public FirebaseRemoteConfig remoteConfig;
    public FrameLayout admobBannerContainer;
    public LinearLayout bannerContainer;
    public InterstitialAd interstitialAd;
    public ImageView deleteButton;
    /** When true, NotesAdapter leaves the options menu as it is. */
    public boolean skipMenuUpdate;
    public List<Notepad> notes = new ArrayList<>();
    public NotesAdapter adapter;
    public AlertDialog dialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupListScreen(R.layout.activity_secure_notes, getString(R.string.note_list));

        remoteConfig = AdManager.getRemoteConfig();
        AudienceNetworkAds.initialize(this);
        bannerContainer = findViewById(R.id.banner_container);
        admobBannerContainer = findViewById(R.id.banner_admob);
        remoteConfig.fetchAndActivate().addOnCompleteListener(this, new SecureNotesConfigListener(this));

        deleteButton = findViewById(R.id.notes_delete);
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDeleteDialog();
            }
        });
        findViewById(R.id.notes_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SecureNotesActivity.this, AddNote.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                startActivityForResult(intent, REQUEST_ADD_NOTE);
            }
        });
        refreshList();
    }

    /**
     * All note reads and deletes, and the adapter, go through this DAO from the database helper.
     */
    public Dao<Notepad, Integer> getNotesDao() {
        return getDatabaseHelper().getNotepadDao();
    }

    /** Reloads the notes, sorted by title, with nothing selected. */
    @SuppressWarnings("unchecked")
    public void refreshList() {
        try {
            notes = getNotesDao().queryForAll();
        } catch (SQLException e) {
            // On a failed query the previous list stays, so the screen keeps showing the old
            // notes.
            e.printStackTrace();
        }
        // Sorts in place with NotepadTitleComparator before the adapter receives the list.
        Collections.sort(notes, new NotepadTitleComparator(this));
        // The selection is static and outlives adapters, so it is cleared here; otherwise old
        // notes would stay selected after a reload or a delete.
        NotesAdapter.selectedNotes.clear();
        adapter = new NotesAdapter(this, notes, getNotesDao(), recyclerView);
        showList(adapter);
        // Lets the adapter set the menu for the new, empty selection.
        adapter.updateMenuState();
    }

    public void showDeleteDialog() {
        dialog = DeleteDialog.show(this, R.string.notes_delete_message, new Runnable() {
            @Override
            public void run() {
                moveSelectedToTrash();
            }
        });
        // The close text is looked up in the shown dialog and is wired to dismiss it.
        dialog.findViewById(R.id.text_close).setOnClickListener(new DialogDismissClickListener(this, dialog));
    }

    /** Copies each selected note into NotesTrash, deletes it from the notes and reloads. */
    public void moveSelectedToTrash() {
        // A copy of the static selection, so that the trash rows and the delete both work on the
        // same notes.
        List<Notepad> selected = new ArrayList<>(NotesAdapter.selectedNotes);
        try {
            Dao<NotesTrash, Integer> trashDao = getDatabaseHelper().getDao(NotesTrash.class);
            for (Notepad note : selected) {
                // Each note gets its trash row before the batch delete. If a create throws, the
                // delete is skipped and the notes stay, while any rows already written to
                // NotesTrash remain.
                trashDao.create(new NotesTrash(note));
            }
            getNotesDao().delete(selected);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        refreshList();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.search_info_menu, menu);
        int count = NotesAdapter.selectedNotes.size();
        menu.findItem(R.id.listsearch).setVisible(false);
        // Deleting is the delete button's job; the menu selects and deselects.
        menu.findItem(R.id.action_delete).setVisible(false);
        // Select all shows while some notes are unselected, and deselect all shows while any note
        // is selected. With 5 notes and 2 selected, both show; with 5 of 5 selected, only deselect
        // all shows.
        menu.findItem(R.id.action_select_all).setVisible(!notes.isEmpty() && count < notes.size());
        menu.findItem(R.id.action_deselect_all).setVisible(count > 0);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_select_all:
                // A flag that the adapter reads as it rebinds the rows.
                adapter.selectAll = true;
                adapter.notifyDataSetChanged();
                return true;
            case R.id.action_deselect_all:
                adapter.selectAll = false;
                adapter.notifyDataSetChanged();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request that returns RESULT_OK triggers a reload, which covers both the new-note
        // request and the 1802 request that NotesAdapter uses.
        if (resultCode == RESULT_OK) {
            refreshList();
        }
    }

    @Override
    public void onPause() {
        // Dismissing on pause keeps the delete dialog from outliving the window.
        if (dialog != null) {
            dialog.dismiss();
        }
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after super.onBackPressed has started leaving the screen. An ad type of "fb" picks
        // the Audience Network ad; any other value picks AdMob.
        if (AdConfigHelper.getAdType(this).equals("fb")) {
            AdManager.showFacebookInterstitial(interstitialAd);
        } else {
            AdmobInterstitialHelper.showInterstitial(this);
        }
    }
}
