/*
 * Gives each wallet category one add/edit screen: subclasses supply the DAO, a blank entry and the
 * ad setup, and may override bindEntry. onCreate reads the entry from the intent, fills the form
 * and gets the database helper, which stays held until finishWithResult or onDestroy releases it.
 * save and the delete listener both call openDatabase again before writing, and both end in
 * finishWithResult. The options menu offers delete only when an entry came in.
 */
package com.smart.securefoldervaultapp.wallet;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import c.o.a.uninstall.FaceDownDetector;
import app.ui.ads.AdManager;

import com.facebook.ads.AudienceNetworkAds;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.smart.securefoldervaultapp.R;
import com.smart.securefoldervaultapp.database.DatabaseHelper;
import com.smart.securefoldervaultapp.settings.AuthByFingerPrint;
import com.smart.securefoldervaultapp.walletModels.WalletEntry;

import java.sql.SQLException;

/**
 * The editor every wallet category shares: one form (title, details). Started without extras it
 * adds an entry; started with the entry under {@code entryKey} (as the category's click listener
 * sends it) it edits that entry, and its delete action asks in {@link #deleteDialog} whose buttons
 * are the category's delete and dismiss listeners. Save and delete finish with RESULT_OK.
 */
public abstract class WalletEditorActivity<M extends WalletEntry> extends FaceDownDetector {
    public FirebaseRemoteConfig remoteConfig;
    public EditText titleInput;
    public EditText detailsInput;
    /**
     * Null until showDeleteDialog runs; both dialog listeners dismiss it, so they rely on the
     * dialog having been built first.
     */
    public AlertDialog deleteDialog;
    /**
     * Non-null exactly while this activity holds a helper reference from OpenHelperManager;
     * closeDatabase nulls it so a second release is skipped.
     */
    public DatabaseHelper databaseHelper = null;
    public Dao<M, Integer> entryDao;
    /** The entry being edited; null while adding. */
    public M entry;
    /** The category name, shown as the title. */
    public final int titleRes;
    /**
     * The intent extra name onCreate reads the entry from; it must match the key used when this
     * editor is started for an existing entry.
     */
    public final String entryKey;

    protected WalletEditorActivity(int titleRes, String entryKey) {
        this.titleRes = titleRes;
        this.entryKey = entryKey;
    }

    public abstract Dao<M, Integer> getDao(DatabaseHelper helper);

    /**
     * Called by save only in add mode, to get an empty instance to fill from the form.
     */
    public abstract M newEntry();

    /**
     * Keeps the banner containers under the names the category's config listener reads and
     * registers that listener; a category without one leaves the banners hidden.
     */
    public abstract void loadAds(FrameLayout admobBanner, LinearLayout fbBanner);

    /** Hands the DAO and the entry to the fields the category's delete listener reads. */
    public void bindEntry(Dao<M, Integer> dao, M entry) {
    }

    /** The OK button of the delete dialog: deletes the entry and finishes. */
    public View.OnClickListener getDeleteListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deleteDialog.dismiss();
                // If the helper is already held, this only fetches the DAO again and rebinds it.
                openDatabase();
                try {
                    // A failed delete is only logged; the screen still finishes with RESULT_OK, so
                    // the list reloads and shows the row still present.
                    entryDao.delete(entry);
                } catch (SQLException e) {
                    e.printStackTrace();
                }
                finishWithResult();
            }
        };
    }

    /** The Cancel button of the delete dialog. */
    public View.OnClickListener getDismissListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deleteDialog.dismiss();
            }
        };
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AuthByFingerPrint.secureScreen(this);
        setContentView(R.layout.activity_wallet_editor);
        AdManager.setToolbar(this, getString(titleRes));
        remoteConfig = AdManager.getRemoteConfig();
        AudienceNetworkAds.initialize(this);
        loadAds((FrameLayout) findViewById(R.id.banner_admob), (LinearLayout) findViewById(R.id.banner_container));
        titleInput = findViewById(R.id.wallet_editor_title);
        detailsInput = findViewById(R.id.wallet_editor_details);
        // The cast is unchecked; getSerializableExtra returns null when the extra is absent, which
        // is the add case.
        entry = (M) getIntent().getSerializableExtra(entryKey);
        if (entry != null) {
            titleInput.setText(entry.getTitle());
            // details is a plain WalletEntry field, while the title goes through getTitle, which
            // each model maps to its own column (ATM keeps it in cardName).
            detailsInput.setText(entry.details);
        }
        // Held until onDestroy: DeleteCreditCardClickListener deletes through the DAO without
        // opening the database itself.
        openDatabase();
        findViewById(R.id.wallet_editor_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                save();
            }
        });
    }

    /** Gets the database helper if it is not held yet, and the category's DAO from it. */
    public void openDatabase() {
        // Fetching only when null keeps one OpenHelperManager reference per activity, which
        // matches the single releaseHelper in closeDatabase.
        if (databaseHelper == null) {
            databaseHelper = OpenHelperManager.getHelper(this, DatabaseHelper.class);
        }
        entryDao = getDao(databaseHelper);
        // entry may still be null here while adding; save calls openDatabase again after creating
        // it, so bindEntry then receives the new entry.
        bindEntry(entryDao, entry);
    }

    /** Releases the database helper if it is held. */
    public void closeDatabase() {
        if (databaseHelper != null) {
            OpenHelperManager.releaseHelper();
            databaseHelper = null;
        }
    }

    /** Refuses an empty title; otherwise creates or updates the entry and finishes. */
    public void save() {
        // The title is trimmed for both the check and the stored value, so "  " is refused;
        // details are kept exactly as typed.
        String title = titleInput.getText().toString().trim();
        if (title.isEmpty()) {
            titleInput.setError(getString(R.string.wallet_title_required));
            return;
        }
        // When editing, the same object is reused, so createOrUpdate updates its existing row; a
        // fresh entry has no row yet and is created.
        if (entry == null) {
            entry = newEntry();
        }
        entry.setTitle(title);
        entry.details = detailsInput.getText().toString();
        openDatabase();
        try {
            // A failed write is only logged, and the editor still finishes with RESULT_OK.
            entryDao.createOrUpdate(entry);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        finishWithResult();
    }

    /** Releases the database and finishes with RESULT_OK, which makes the list screen reload. */
    public void finishWithResult() {
        // Releasing here and nulling the field turns the later closeDatabase in onDestroy into a
        // no-op.
        closeDatabase();
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /** Builds and shows {@link #deleteDialog}; its buttons get the category's listeners. */
    public void showDeleteDialog() {
        // The buttons start with null listeners and get theirs after show(), because getButton
        // returns null until the dialog is shown. Listeners set directly on a button do not
        // dismiss the dialog, which is why both listeners call dismiss themselves.
        deleteDialog = new AlertDialog.Builder(this)
                .setMessage(R.string.wallet_delete_message)
                .setPositiveButton(R.string.wallet_delete, null)
                .setNegativeButton(R.string.wallet_dismiss, null)
                .create();
        deleteDialog.show();
        deleteDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(getDeleteListener());
        deleteDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(getDismissListener());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.vault_switch_menu, menu);
        // entry is set in onCreate, which runs before the menu is built, so delete is visible only
        // when editing.
        menu.findItem(R.id.action_delete).setVisible(entry != null);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        if (item.getItemId() == R.id.action_delete) {
            showDeleteDialog();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        closeDatabase();
    }
}
