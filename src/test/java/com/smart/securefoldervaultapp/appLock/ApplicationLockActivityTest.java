/*
 * Drives the app-lock feature under Robolectric from MainActivity's app-lock card: creating the
 * lock password, the overlay-permission explanation, and the list of launchable apps whose
 * switches store locks. Each test reaches its screen through fromAppLockCard, which starts
 * MainActivity, taps the card and takes the intent it launched. The state set up beforehand
 * decides the screen: no password leads to ApplicationLockActivity, a password without overlay
 * permission leads to DefaultAppLockActivity, and a password with the permission leads to
 * ApplicationListActivity. Locks are read back from preferences and the ORMLite database, shared
 * state that freshDatabase resets around every test.
 */
package com.smart.securefoldervaultapp.appLock;

import static com.smart.securefoldervaultapp.Screens.next;
import static com.smart.securefoldervaultapp.Screens.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.provider.Settings;
import android.widget.TextView;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.smart.securefoldervaultapp.MainActivity;
import com.smart.securefoldervaultapp.R;
import com.smart.securefoldervaultapp.database.DatabaseHelper;
import com.smart.securefoldervaultapp.model.AppListInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSettings;

import app.ui.util.AppPreferences;

@RunWith(RobolectricTestRunner.class)
public class ApplicationLockActivityTest {

    /**
     * Application context used for preferences and database access; Robolectric provides a new
     * application for each test.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * Runs before and after each test. Dropping the helper that OpenHelperManager caches
     * statically makes the next getHelper build a new one instead of reusing one from an earlier
     * test, and clearing the static AppListService.isRunning flag keeps a service start from
     * carrying into the next test.
     */
    @Before
    @After
    public void freshDatabase() {
        OpenHelperManager.setHelper(null);
        AppListService.isRunning = false;
    }

    /**
     * Starts MainActivity with no intent, taps its app-lock card and hands the expected screen
     * class to Screens.next, returning the intent the tap launched. Clearing the started-activity
     * queue first keeps anything MainActivity launched while starting from being taken as the
     * tap's result.
     */
    private static Intent fromAppLockCard(Class<?> expected) {
        MainActivity main = start(MainActivity.class, null);
        shadowOf(main).clearNextStartedActivities();
        main.findViewById(R.id.layout_applock).performClick();
        return next(main, expected);
    }

    @Test
    public void createsTheAppLockPasswordAndStartsTheService() {
        Intent create = fromAppLockCard(ApplicationLockActivity.class);
        assertEquals("ACTION_CREATE", create.getStringExtra("ACTION"));
        ApplicationLockActivity lock = start(ApplicationLockActivity.class, create);

        // Mismatched entries, 1234 against 9999, must put an error on the confirm field and leave
        // the stored lock password empty.
        lock.entryInput.setText("1234");
        lock.confirmInput.setText("9999");
        lock.saveButton.performClick();
        assertNotNull(lock.confirmInput.getError());
        assertTrue(new AppPreferences(app).isAppLockPasswordEmpty());

        // Queued services are cleared so the service read below is the one started by the
        // successful save.
        shadowOf(lock.getApplication()).clearStartedServices();
        lock.confirmInput.setText("1234");
        lock.saveButton.performClick();
        // Matching entries finish the screen, store 1234 as the lock password and start
        // AppListService.
        assertTrue(lock.isFinishing());
        assertEquals("1234", new AppPreferences(app).getAppLockPassword());
        assertEquals(AppListService.class.getName(),
                shadowOf(lock.getApplication()).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void withoutOverlayPermissionExplainsAndOpensTheSystemSetting() {
        new AppPreferences(app).setAppLockPassword("1234");
        // A stored password with overlay permission denied routes the card to the explanation
        // screen.
        ShadowSettings.setCanDrawOverlays(false);
        ActivityController<DefaultAppLockActivity> controller =
                Robolectric.buildActivity(DefaultAppLockActivity.class, fromAppLockCard(DefaultAppLockActivity.class)).setup();
        DefaultAppLockActivity explain = controller.get();

        // The overlay row opens the system overlay-permission setting, aimed at this app's own
        // package URI.
        explain.findViewById(R.id.default_app_lock_overlay).performClick();
        Intent setting = shadowOf(explain).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, setting.getAction());
        assertEquals(Uri.parse("package:" + app.getPackageName()), setting.getData());

        // Granting the permission and cycling through pause and resume, as coming back from
        // Settings does, must move on to the app list.
        ShadowSettings.setCanDrawOverlays(true);
        controller.pause().resume();
        next(explain, ApplicationListActivity.class);
    }

    @Test
    public void listsLaunchableAppsAndAToggleStoresTheLock() throws Exception {
        new AppPreferences(app).setAppLockPassword("1234");
        ShadowSettings.setCanDrawOverlays(true);
        // Installs one package and registers a launcher activity labelled Chat for it, so the list
        // has exactly one launchable app to show.
        PackageInfo chat = new PackageInfo();
        chat.packageName = "com.example.chat";
        chat.versionName = "2.0";
        shadowOf(app.getPackageManager()).installPackage(chat);
        ResolveInfo launcher = new ResolveInfo();
        launcher.activityInfo = new ActivityInfo();
        launcher.activityInfo.packageName = chat.packageName;
        launcher.activityInfo.name = "com.example.chat.Main";
        launcher.nonLocalizedLabel = "Chat";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), launcher);

        ApplicationListActivity list = start(ApplicationListActivity.class, fromAppLockCard(ApplicationListActivity.class));
        // There is one row for the one launcher entry. Its name comes from the label, and its
        // switch is off because nothing is locked yet.
        assertEquals(1, list.recyclerView.getAdapter().getItemCount());
        ApplicationListActivity.AppViewHolder row =
                (ApplicationListActivity.AppViewHolder) list.recyclerView.findViewHolderForAdapterPosition(0);
        assertEquals("Chat", ((TextView) row.nameView).getText().toString());
        assertFalse(row.lockSwitch.isChecked());

        // Clicking the switch writes a locked AppListInfo row keyed by package_name, and a list
        // opened afresh reads that row back as checked.
        row.lockSwitch.performClick();
        AppListInfo stored = OpenHelperManager.getHelper(app, DatabaseHelper.class).getAppListInfoDao()
                .queryForEq("package_name", "com.example.chat").get(0);
        assertTrue(stored.isLocked());
        ApplicationListActivity reopened = start(ApplicationListActivity.class, null);
        assertTrue(((ApplicationListActivity.AppViewHolder) reopened.recyclerView
                .findViewHolderForAdapterPosition(0)).lockSwitch.isChecked());
    }
}
