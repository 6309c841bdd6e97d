/*
 * Installs packages through the shadow PackageManager and sends the package broadcasts to the
 * PackageAddReceiver that a created AppListService registered. The tests check the app list rows
 * and the overlay prompt that asks whether to lock a new app. AppPreferences gate this: without an
 * app lock password nothing is stored, and without the new-install setting no prompt is shown. The
 * tests also cover the switch in the app list screen that changes that setting, and the receivers
 * that start AppListService again after boot or on "restartService".
 */
package com.smart.securefoldervaultapp.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.WindowManager;

import androidx.appcompat.widget.SwitchCompat;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.smart.securefoldervaultapp.R;
import com.smart.securefoldervaultapp.appLock.AppListService;
import com.smart.securefoldervaultapp.appLock.ApplicationListActivity;
import com.smart.securefoldervaultapp.database.DatabaseHelper;
import com.smart.securefoldervaultapp.model.AppListInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSettings;

import java.util.List;

import app.ui.util.AppPreferences;

@RunWith(RobolectricTestRunner.class)
public class PackageAddReceiverTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Created on the first broadcast and kept for the rest of the test, so every broadcast goes to
     * the same registered receiver.
     */
    private AppListService service;

    @After
    public void releaseDatabase() {
        // Releasing the helper after each test stops the next test from reusing this test's
        // database helper.
        OpenHelperManager.setHelper(null);
    }

    @Before
    public void setUp() {
        OpenHelperManager.setHelper(null);
        // isRunning is a static field, so it would carry over from an earlier test in the same
        // JVM; it starts each test as false.
        AppListService.isRunning = false;
    }

    private PackageAddReceiver install(String packageName, String label) {
        ApplicationInfo info = new ApplicationInfo();
        info.packageName = packageName;
        // nonLocalizedLabel is the label shown in the prompt, for example 'Chat'.
        info.nonLocalizedLabel = label;
        PackageInfo packageInfo = new PackageInfo();
        packageInfo.packageName = packageName;
        packageInfo.versionName = "1.0";
        packageInfo.applicationInfo = info;
        shadowOf(app.getPackageManager()).installPackage(packageInfo);
        return broadcast(Intent.ACTION_PACKAGE_ADDED, packageName);
    }

    /** The broadcast as Android sends it, to the receiver that the running AppListService registered. */
    private PackageAddReceiver broadcast(String action, String packageName) {
        if (service == null) {
            // Creating the service registers its packageReceiver, so the broadcast sent next has a
            // receiver.
            service = Robolectric.buildService(AppListService.class).create().get();
        }
        // The package name travels in a "package:" URI, the form Android uses for package
        // broadcasts.
        app.sendBroadcast(new Intent(action, Uri.parse("package:" + packageName)));
        // Registered receivers run on the main looper, so idling delivers the broadcast before the
        // receiver is read.
        shadowOf(Looper.getMainLooper()).idle();
        // The receiver is returned so tests can reach the prompt views it holds.
        return service.packageReceiver;
    }

    private List<AppListInfo> rows(String packageName) throws Exception {
        Dao<AppListInfo, Integer> dao = OpenHelperManager.getHelper(app, DatabaseHelper.class).getAppListInfoDao();
        // Rows are looked up by the "package_name" column, so one call finds every row stored for
        // a package.
        return dao.queryForEq("package_name", packageName);
    }

    @Test
    public void aNewInstallIsStoredAndThePromptLocksItOrGoesAway() throws Exception {
        AppPreferences prefs = new AppPreferences(app);
        // A password and the new-install setting are both needed for the prompt; the second test
        // shows what is missing without each.
        prefs.setAppLockPassword("1234");
        prefs.put(R.string.pref_key_notify_new_install, true).apply();
        // The overlay permission lets the receiver add its prompt view through the WindowManager.
        ShadowSettings.setCanDrawOverlays(true);

        PackageAddReceiver chat = install("com.example.chat", "Chat");
        assertFalse(rows("com.example.chat").get(0).isLocked());
        assertEquals("Do you want to lock 'Chat' app?", chat.appNameText.getText().toString());
        // Being attached to a window shows that the prompt view was added as an overlay.
        assertTrue(chat.dialogView.isAttachedToWindow());
        // The one overlay type that Android 8 and later let an app add.
        assertEquals(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, chat.layoutParams.type);
        // Lock marks the row as locked and removes the prompt.
        chat.addButton.performClick();
        assertTrue(rows("com.example.chat").get(0).isLocked());
        assertFalse(chat.dialogView.isAttachedToWindow());
        // An update is a removal and an install, both marked as replacing: the lock stays, with no new prompt.
        for (String action : new String[] {Intent.ACTION_PACKAGE_REMOVED, Intent.ACTION_PACKAGE_ADDED}) {
            app.sendBroadcast(new Intent(action, Uri.parse("package:com.example.chat")).putExtra(Intent.EXTRA_REPLACING, true));
        }
        shadowOf(Looper.getMainLooper()).idle();
        // The replacing removal and install keep exactly one row and do not reset its lock.
        assertEquals(1, rows("com.example.chat").size());
        assertTrue(rows("com.example.chat").get(0).isLocked());
        assertFalse(chat.dialogView.isAttachedToWindow());

        PackageAddReceiver notes = install("com.example.notes", "Notes");
        notes.cancelButton.performClick();
        assertFalse(notes.dialogView.isAttachedToWindow());
        PackageAddReceiver game = install("com.example.game", "Game");
        // A back key sent to the prompt view closes it, the same as cancel.
        game.dialogView.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(game.dialogView.isAttachedToWindow());
        // Cancelling leaves the new app's row unlocked.
        assertFalse(rows("com.example.notes").get(0).isLocked());

        // A plain removal deletes only that package's row; the notes row is still there.
        broadcast(Intent.ACTION_PACKAGE_REMOVED, "com.example.chat");
        assertTrue(rows("com.example.chat").isEmpty());
        assertEquals(1, rows("com.example.notes").size());
    }

    @Test
    public void withoutAnAppLockPasswordOrThePromptSettingNothingIsStoredOrShown() throws Exception {
        ShadowSettings.setCanDrawOverlays(true);
        install("com.example.chat", "Chat");
        // Without a password the install stores no row.
        assertTrue(rows("com.example.chat").isEmpty());

        new AppPreferences(app).setAppLockPassword("1234");
        PackageAddReceiver quiet = install("com.example.chat", "Chat");
        assertEquals(1, rows("com.example.chat").size());
        // With a password but the setting off, the row is stored but no prompt view is ever made,
        // so dialogView stays null.
        assertNull(quiet.dialogView);
    }

    private static SwitchCompat askSwitch() {
        // Each call builds a new activity, so the switch shows the setting as it is stored now.
        return Robolectric.buildActivity(ApplicationListActivity.class).setup().get().findViewById(R.id.app_list_notify_new_install);
    }

    @Test
    public void theAppListSwitchTurnsThePromptOnAndOff() {
        new AppPreferences(app).setAppLockPassword("1234");
        ShadowSettings.setCanDrawOverlays(true);
        SwitchCompat ask = askSwitch();
        assertFalse(ask.isChecked());
        // Clicking the switch turns the new-install setting on, so the next install shows a
        // prompt.
        ask.performClick();
        PackageAddReceiver receiver = install("com.example.chat", "Chat");
        assertTrue(receiver.dialogView.isAttachedToWindow());
        receiver.cancelButton.performClick();

        ask = askSwitch();
        assertTrue(ask.isChecked());
        ask.performClick();
        // dialogView may still hold the earlier, removed view, so the check is that nothing is
        // attached rather than that it is null.
        assertFalse(install("com.example.notes", "Notes").dialogView.isAttachedToWindow());
    }

    @Test
    public void bootStartsTheServiceOnlyWhenItWasRunning() {
        // setPackage limits the broadcast to this app's own receivers. With the running flag not
        // set, boot starts no service.
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(app.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(firstStartedService(AppListService.class));

        new AppPreferences(app).put(R.string.pref_is_service_running, true).apply();
        // Once the running flag is set, the "restartService" broadcast starts AppListService.
        app.sendBroadcast(new Intent("restartService").setPackage(app.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(AppListService.class.getName(), firstStartedService(AppListService.class));
    }

    private String firstStartedService(Class<?> type) {
        Intent started;
        // Takes started services off the shadow's queue until one of the given class turns up. It
        // returns null once the queue is empty, and every other service it passes is dropped.
        while ((started = shadowOf(app).getNextStartedService()) != null) {
            if (started.getComponent().getClassName().equals(type.getName())) {
                return type.getName();
            }
        }
        return null;
    }
}
