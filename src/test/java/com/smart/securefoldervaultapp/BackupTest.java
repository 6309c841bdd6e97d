/*
 * Tests the database backup file in public Downloads. On first start MainActivity chains the
 * disclosure, then the restore offer, then the FAQ info. Restoring copies the backup over the app
 * database, closes the connection opened for the prompt and reads the backup on reopen. Declining
 * keeps the database. A helper upgrade rebuilds every table, and destroying MainActivity starts
 * SafeFolderBackupService, which copies the live database back to Downloads.
 */
package com.smart.securefoldervaultapp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.table.TableUtils;
import com.smart.securefoldervaultapp.database.DatabaseHelper;
import com.smart.securefoldervaultapp.model.HideMusic;
import com.smart.securefoldervaultapp.receiver.SafeFolderBackupService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

/** First-start dialogs with the restore of a backup, and the backup made on leaving home. */
@RunWith(RobolectricTestRunner.class)
public class BackupTest {

    private final Context app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
    /**
     * Path under Downloads that the restore reads and the backup service writes.
     */
    private final File backup = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
            ".Securefolder_smartapp/securefolder_smartapp.db");

    // MainActivity and OpenHelperManager keep the database helper statically; one left by another
    // test would point at that test's files.
    @Before
    @After
    public void dropDatabaseHelper() {
        OpenHelperManager.setHelper(null);
        MainActivity.databaseHelper = null;
    }

    private MainActivity start() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A second of idling runs delayed main-thread work from startup before the dialogs are
        // inspected.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return main;
    }

    private void makeBackup() {
        // The hidden folder under Downloads may not exist yet in Robolectric's file system.
        backup.getParentFile().mkdirs();
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(backup, null);
        // A marker table, found later in the app database, proves the restored file is the one in
        // use.
        db.execSQL("CREATE TABLE restored_marker (id INTEGER)");
        db.close();
    }

    /**
     * These dialogs share a layout whose title view is text_title.
     */
    private static String title(AlertDialog dialog) {
        return ((TextView) dialog.findViewById(R.id.text_title)).getText().toString();
    }

    private static void tap(AlertDialog dialog, int id) {
        dialog.findViewById(id).performClick();
        // Idles so that work posted by the click, such as showing the next dialog, has run.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void firstStartShowsDisclosureThenRestoresTheBackupThenTheInfo() throws Exception {
        makeBackup();
        // Paused AsyncTasks run on the calling thread, so any AsyncTask the restore starts
        // finishes within the tap.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        MainActivity main = start();

        AlertDialog disclosure = main.alertDialog;
        assertEquals(main.getString(R.string.device_administrator_permission_title), title(disclosure));
        // The disclosure flag is stored when the dialog is shown, before OK is tapped.
        assertTrue(prefs.getBoolean("pref_key_disclosure", false));
        tap(disclosure, R.id.text_ok);

        AlertDialog restore = main.alertDialog;
        // OK puts a new dialog in alertDialog instead of reusing the disclosure.
        assertNotSame(disclosure, restore);
        assertEquals(main.getString(R.string.restore_backup_title), title(restore));
        // Kept so the test can check after the restore that this connection was closed.
        DatabaseHelper open = MainActivity.databaseHelper;
        tap(restore, R.id.text_ok);
        assertTrue(prefs.getBoolean("pref_is_restored", false));
        // The app database must match the backup byte for byte.
        assertArrayEquals(Files.readAllBytes(backup.toPath()),
                Files.readAllBytes(main.getDatabasePath("securefolder_smartapp.db").toPath()));
        // The file is not copied under the connection opened for the prompt; opened again, it is the backup.
        assertFalse(open.isOpen());
        // A helper obtained again opens the copied file.
        SQLiteDatabase restored = OpenHelperManager.getHelper(app, DatabaseHelper.class).getReadableDatabase();
        // Counts sqlite_master rows named restored_marker; 1 means the marker table exists.
        assertEquals(1, DatabaseUtils.queryNumEntries(restored, "sqlite_master", "name = 'restored_marker'"));

        AlertDialog info = main.alertDialog;
        assertTrue(info.isShowing());
        assertEquals(main.getString(R.string.faq), title(info));
        // btn_no is the dialog's native-ad card: it holds no "Cancel" that would do nothing.
        assertEquals(0, ((ViewGroup) info.findViewById(R.id.btn_no)).getChildCount());
        tap(info, R.id.text_close);
        assertFalse(info.isShowing());
        // Closing the info sets pref_show_info; OK in the next test leaves it false.
        assertTrue(prefs.getBoolean("pref_show_info", false));
    }

    @Test
    public void restoreDialogCloseKeepsTheDatabaseAndGoesOnToTheInfo() {
        makeBackup();
        // The disclosure is marked as seen, so the restore offer comes first.
        prefs.edit().putBoolean("pref_key_disclosure", true).commit();
        MainActivity main = start();

        AlertDialog restore = main.alertDialog;
        assertEquals(main.getString(R.string.restore_backup_title), title(restore));
        // Close declines the restore: the dialog closes and pref_is_restored stays false.
        tap(restore, R.id.text_close);
        assertFalse(restore.isShowing());
        assertFalse(prefs.getBoolean("pref_is_restored", false));
        assertEquals(main.getString(R.string.faq), title(main.alertDialog));
        // OK closes the info without setting pref_show_info.
        tap(main.alertDialog, R.id.text_ok);
        assertFalse(main.alertDialog.isShowing());
        assertFalse(prefs.getBoolean("pref_show_info", false));
    }

    @Test
    public void anUpgradeRecreatesEveryTableEvenWhereOneIsMissing() throws Exception {
        DatabaseHelper helper = OpenHelperManager.getHelper(app, DatabaseHelper.class);
        SQLiteDatabase db = helper.getWritableDatabase();
        // Table count before one table is dropped; the upgrade must end with the same count.
        long tables = DatabaseUtils.queryNumEntries(db, "sqlite_master", "type = 'table'");
        TableUtils.dropTable(helper.getConnectionSource(), HideMusic.class, false);
        // Upgrading with HideMusic's table missing must not fail and must leave all tables present
        // again.
        helper.onUpgrade(db, helper.getConnectionSource(), 1, 2);
        assertEquals(tables, DatabaseUtils.queryNumEntries(db, "sqlite_master", "type = 'table'"));
    }

    @Test
    public void leavingHomeCopiesTheDatabaseToDownloads() throws Exception {
        // Disclosure marked as seen, so no first-start dialog interferes.
        prefs.edit().putBoolean("pref_key_disclosure", true).commit();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.destroy();

        // Destroying home must have started the backup service as the next started service.
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(SafeFolderBackupService.class.getName(), service.getComponent().getClassName());
        // Runs the service's handling of the captured intent synchronously.
        Robolectric.buildIntentService(SafeFolderBackupService.class, service).handleIntent();
        assertArrayEquals(Files.readAllBytes(app.getDatabasePath("securefolder_smartapp.db").toPath()),
                Files.readAllBytes(backup.toPath()));
    }
}
