package com.smart.securefoldervaultapp.appLock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Intent;
import android.os.Looper;

import com.j256.ormlite.android.apptools.OpenHelperManager;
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
import org.robolectric.shadows.ShadowUsageStatsManager;

import java.time.Duration;

import app.ui.util.AppPreferences;

@RunWith(RobolectricTestRunner.class)
public class AppListServiceTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private ShadowUsageStatsManager usage;
    /**
     * Starts five seconds in the past, and each bringToFront adds 10 ms, so events stay in order
     * and before the time the service queries up to.
     */
    private long eventTime = System.currentTimeMillis() - 5000;

    @After
    public void releaseDatabase() {
        OpenHelperManager.setHelper(null);
    }

    @Before
    public void setUp() throws Exception {
        OpenHelperManager.setHelper(null);
        // These static fields outlive a test within one run, so they are reset before each test.
        AppListService.isRunning = false;
        AppListService.unlockedPackage = null;
        usage = shadowOf((UsageStatsManager) app.getSystemService(UsageStatsManager.class));
        new AppPreferences(app).setAppLockPassword("1234");
        // Stores one locked app, com.example.chat; every other package has no row.
        OpenHelperManager.getHelper(app, DatabaseHelper.class).getAppListInfoDao()
                .create(new AppListInfo("com.example.chat", "Chat", true, "1", "1.0", 1));
    }

    /** The app comes to the foreground; the service's next check (a second later) sees it. */
    private Intent bringToFront(String packageName) {
        usage.addEvent(packageName, eventTime += 10, UsageEvents.Event.MOVE_TO_FOREGROUND);
        // One second of looper time lets the service's next check run and start the lock screen if
        // it decides to.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void aLockedAppInFrontOpensTheLockScreenWhichWantsTheAppLockPassword() {
        // startCommand runs after create, and the running flag and its preference are checked once
        // it returns.
        Robolectric.buildService(AppListService.class).create().startCommand(0, 1);
        assertTrue(AppListService.isRunning);
        assertTrue(new AppPreferences(app).getBoolean(R.string.pref_is_service_running));

        Intent verify = bringToFront("com.example.chat");
        assertEquals(ApplicationLockActivity.class.getName(), verify.getComponent().getClassName());
        assertEquals(ApplicationLockActivity.ACTION_VERIFY, verify.getStringExtra("ACTION"));
        ApplicationLockActivity lock = Robolectric.buildActivity(ApplicationLockActivity.class, verify).setup().get();

        // A wrong PIN sets an error and keeps the lock open; the right one finishes it.
        lock.entryInput.setText("9999");
        lock.saveButton.performClick();
        assertNotNull(lock.entryInput.getError());
        assertFalse(lock.isFinishing());
        lock.entryInput.setText("1234");
        lock.saveButton.performClick();
        assertTrue(lock.isFinishing());
    }

    @Test
    public void onlyLockedAppsAreLockedAndAnAppLetInIsAskedAgainAfterLeaving() {
        Robolectric.buildService(AppListService.class).create();
        // Notes has no row, so bringing it forward starts nothing.
        assertNull(bringToFront("com.example.notes"));
        ApplicationLockActivity letIn = Robolectric.buildActivity(ApplicationLockActivity.class,
                bringToFront("com.example.chat")).setup().get();
        letIn.entryInput.setText("1234");
        letIn.saveButton.performClick();
        // After the right PIN, this app and chat coming forward start nothing. Moving to notes
        // ends the pass, so chat is locked again on its next return.
        assertNull(bringToFront(app.getPackageName()));
        assertNull(bringToFront("com.example.chat"));
        assertNull(bringToFront("com.example.notes"));
        assertNotNull(bringToFront("com.example.chat"));

        ApplicationLockActivity lock = Robolectric.buildActivity(ApplicationLockActivity.class,
                new Intent().putExtra("ACTION", ApplicationLockActivity.ACTION_VERIFY)).setup().get();
        // Back on the verify screen finishes it and starts the home screen, so the locked app is
        // not shown.
        lock.onBackPressed();
        assertTrue(lock.isFinishing());
        assertTrue(shadowOf(lock).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
    }
}
