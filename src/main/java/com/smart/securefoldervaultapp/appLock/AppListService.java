/*
 * Runs the app lock as a polling loop on the main thread. onCreate starts the checker. Each run
 * compares the latest foreground package with the one seen before, and only a change can raise the
 * lock screen. Static state links it to ApplicationLockActivity: that screen sets unlockedPackage
 * after a right password and reads isRunning before starting the service. onDestroy must undo all
 * of onCreate: stop the loop, unregister the receiver and release the database helper.
 */
package com.smart.securefoldervaultapp.appLock;

import android.app.Service;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.smart.securefoldervaultapp.R;
import com.smart.securefoldervaultapp.database.DatabaseHelper;
import com.smart.securefoldervaultapp.receiver.PackageAddReceiver;

/**
 * The app-lock watcher. Once a second it reads which app came to the foreground last
 * (UsageStatsManager, which needs the user's usage-access grant) and, when that app is locked
 * (AppListInfo "islocked"), opens ApplicationLockActivity over it in its verify mode. It marks
 * itself running in {@link #isRunning} and in the preference pref_is_service_running, which lets
 * PackageAddReceiver start it again at boot. While it runs it registers PackageAddReceiver for
 * installs and removals, which Android no longer delivers to receivers declared in the manifest.
 */
public class AppListService extends Service {

    /**
     * One second between checks, so a locked app can be visible for about this long before the
     * lock screen covers it.
     */
    public static final long CHECK_INTERVAL_MILLIS = 1000;
    public static boolean isRunning = false;
    /** The locked app last let in with the password; it is asked for again once another app comes forward. */
    public static String unlockedPackage;

    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * The package seen at the previous check. A check that sees the same package does nothing, so
     * the lock opens once per switch rather than every second.
     */
    public String foregroundPackage;
    public DatabaseHelper databaseHelper;
    public PackageAddReceiver packageReceiver;

    /**
     * Reposts itself after each check, so the loop runs until onDestroy removes it.
     */
    public final Runnable checker = new Runnable() {
        @Override
        public void run() {
            checkForegroundApp();
            handler.postDelayed(this, CHECK_INTERVAL_MILLIS);
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        isRunning = true;
        PreferenceManager.getDefaultSharedPreferences(this).edit()
                .putBoolean(getString(R.string.pref_is_service_running), true).apply();
        // Paired with releaseHelper in onDestroy; OrmLite counts each getHelper against a release.
        databaseHelper = OpenHelperManager.getHelper(this, DatabaseHelper.class);
        handler.post(checker);

        packageReceiver = new PackageAddReceiver();
        IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        filter.addDataScheme("package");
        registerReceiver(packageReceiver, filter);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after killing it, and onCreate then
        // starts the loop again.
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Nothing binds to the service; it is only started.
        return null;
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(checker);
        unregisterReceiver(packageReceiver);
        OpenHelperManager.releaseHelper();
        isRunning = false;
        super.onDestroy();
    }

    /** Locks the app that has just come to the foreground, unless it is this app or was just let in. */
    public void checkForegroundApp() {
        String current = getForegroundPackage();
        if (current == null || current.equals(foregroundPackage)) {
            return;
        }
        foregroundPackage = current;
        // Our own lock screen comes between the locked app and its return, so it changes nothing.
        if (current.equals(getPackageName()) || current.equals(unlockedPackage)) {
            return;
        }
        // Example: locked app A comes forward and the lock screen opens; it is this app's own
        // package, so it is ignored. A right password sets unlockedPackage to A, and A is let
        // through when it returns. Opening B then reaches this line and clears the unlock, so a
        // later return to A asks again.
        unlockedPackage = null;
        if (isLocked(current)) {
            Intent intent = new Intent(this, ApplicationLockActivity.class);
            intent.putExtra("ACTION", ApplicationLockActivity.ACTION_VERIFY);
            intent.putExtra("package", current);
            // A task of its own, so that finishing it returns to the locked app.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK
                    | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            startActivity(intent);
        }
    }

    /** The package of the last app moved to the foreground in the past ten seconds, or null. */
    public String getForegroundPackage() {
        UsageStatsManager usageStats = (UsageStatsManager) getSystemService(Context.USAGE_STATS_SERVICE);
        long now = System.currentTimeMillis();
        // Only the last ten seconds are read. If no app came forward in that window, the result is
        // null and the check keeps its earlier state.
        UsageEvents events = usageStats.queryEvents(now - 10000, now);
        UsageEvents.Event event = new UsageEvents.Event();
        String last = null;
        // A null event list also gives null.
        while (events != null && events.hasNextEvent()) {
            events.getNextEvent(event);
            // Each matching event overwrites last, so the last one read wins.
            if (event.getEventType() == UsageEvents.Event.MOVE_TO_FOREGROUND) {
                last = event.getPackageName();
            }
        }
        return last;
    }

    public boolean isLocked(String packageName) {
        try {
            // True when any row for the package has islocked set, even if there are duplicate
            // rows.
            return databaseHelper.getAppListInfoDao().queryBuilder().where()
                    .eq("package_name", packageName).and().eq("islocked", true).countOf() > 0;
        } catch (Exception e) {
            e.printStackTrace();
            // A failed query counts as unlocked, so no lock screen opens.
            return false;
        }
    }
}
