/*
 * Keeps the app-lock package table in step with package broadcasts and restarts the lock service.
 * Screen-on, a custom restartService action and boot all restart AppListService when a preference
 * marks it as running. A fresh install adds a row for the new app and may show a full-screen
 * overlay asking whether to lock it, and an uninstall deletes that app's rows. Install and
 * uninstall handling only runs once a password is set, and updates are ignored so existing rows
 * stay. The overlay's view, window manager and package name live in public fields so the key
 * handler and the click listeners can reach them.
 */
package com.smart.securefoldervaultapp.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.PixelFormat;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import app.receiver.DismissClickListener;
import app.receiver.LockClickListener;
import c.o.a.uninstall.FaceDownDetector;
import app.ui.util.AppPreferences;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.PreparedDelete;
import com.smart.securefoldervaultapp.R;
import com.smart.securefoldervaultapp.appLock.AppListService;
import com.smart.securefoldervaultapp.database.DatabaseHelper;
import com.smart.securefoldervaultapp.model.AppListInfo;

import java.sql.SQLException;
import java.util.List;

public class PackageAddReceiver extends BroadcastReceiver implements
        View.OnKeyListener {

    public static final String TAG = PackageAddReceiver.class.getName();
    /**
     * Filled from PackageInfo on install; when the lookup fails they keep their earlier values, 0
     * and null on a fresh instance.
     */
    public int versionCode = 0;
    public String versionName = null;
    /**
     * Set at the start of every onReceive; getDatabaseHelper depends on it.
     */
    public Context context;
    public View dialogView;
    public WindowManager windowManager;
    public WindowManager.LayoutParams layoutParams;
    public Button addButton;
    public Button cancelButton;
    public TextView appNameText;
    public String packageName;
    /**
     * Package name of the installed entry matched in the overlay loop; stays null when nothing
     * matched.
     */
    public String installedPackageName;
    public boolean hasPassword;
    public DatabaseHelper databaseHelper = null;
    public Dao<AppListInfo, Integer> appListDao;
    /**
     * Lazily gets the shared ORMLite helper for context, so it may only be called after onReceive
     * has stored the context.
     */
    public final DatabaseHelper getDatabaseHelper() {
        if (databaseHelper == null) {
            databaseHelper = OpenHelperManager.getHelper(context, DatabaseHelper.class);
        }
        return databaseHelper;
    }

    @Override
    public boolean onKey(View v, int keyCode, android.view.KeyEvent event) {
        // Back removes the overlay if it is still shown; every key, back or not, is consumed so
        // none reaches what lies behind it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (dialogView != null && dialogView.isShown()) {
                windowManager.removeViewImmediate(dialogView);
            }
            return true;
        } else {
            return true;
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        this.context = context;
        switch (intent.getAction()) {
            // Screen-on and the custom restartService action have no break, so they fall through
            // into the boot case and share its restart logic.
            case Intent.ACTION_SCREEN_ON:

            case "restartService":

            case Intent.ACTION_BOOT_COMPLETED:
                Log.i(TAG, "onReceive: restartService");

                AppPreferences appPreferences =  new AppPreferences(context);
                // A preference that was never set reads as null and counts as not running.
                Boolean isServiceRunning = appPreferences.getBoolean(R.string.pref_is_service_running);
                if (isServiceRunning != null && isServiceRunning) {
                    Intent serviceIntent = new Intent(context, AppListService.class);
                    // Guarded because from Android 8.0 starting a service while the app is in the
                    // background throws IllegalStateException.
                    try {
                        context.startService(serviceIntent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;

            case Intent.ACTION_PACKAGE_ADDED:
                appPreferences =  new AppPreferences(context);
                hasPassword = appPreferences.hasPassword();

                // An update (EXTRA_REPLACING) keeps the app's row and its lock.
                if (!hasPassword || intent.getBooleanExtra(Intent.EXTRA_REPLACING, false)) {
                    return;
                }

                PackageManager packageManager = context.getPackageManager();
                String dataString = intent.getDataString();
                // The package name is the scheme-specific part of the data URI carried by the
                // install broadcast.
                String packageName =  intent.getData().getEncodedSchemeSpecificPart();

                String appName = null;
                ApplicationInfo applicationInfo = null;
                try {
                    // If this lookup throws, appName stays null and the row below is still created
                    // with whatever the version fields hold.
                    applicationInfo = packageManager.getApplicationInfo(packageName, 0);
                    appName = String.valueOf((applicationInfo != null) ? packageManager.getApplicationLabel(applicationInfo) : "(unknown)");

                    PackageInfo pInfo = context.getPackageManager().getPackageInfo(packageName, 0);
                    versionCode = pInfo.versionCode;
                    versionName = pInfo.versionName;

                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }


                // add app to database
                try {
                    appListDao = getDatabaseHelper().getAppListInfoDao();
                    // A row is added for every fresh install, whether or not the overlay is then
                    // shown.
                    AppListInfo info = new AppListInfo(packageName,appName,false, String.valueOf(versionCode), versionName,1);
                    appListDao.create(info);
                }catch (SQLException e){
                    e.printStackTrace();
                }

                // ------------------------ Show Add Lock Dialog --------------------------------
                Boolean isNotifyEnabled = appPreferences.getBoolean(R.string.pref_key_notify_new_install);
                // An unset notify preference means no overlay is shown.
                if(isNotifyEnabled == null) isNotifyEnabled = false;

                if(isNotifyEnabled){

                    // Takes the package name again from the data string by dropping its leading
                    // characters; the loop below compares installed packages against this value.
                    this.packageName = dataString.substring(8, dataString.length()).trim();
                    windowManager = (WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE);
                    dialogView = LayoutInflater.from(this.context).inflate(R.layout.dialog_add_lock, null);
                    addButton = dialogView.findViewById(R.id.dialog_add_lock_add);
                    cancelButton = dialogView.findViewById(R.id.dialog_add_lock_cancel);
                    appNameText = dialogView.findViewById(R.id.dialog_add_lock_appName);

                    // From API 26 apps may only use TYPE_APPLICATION_OVERLAY for such windows, so
                    // TYPE_PHONE is used only on older versions; NOT_TOUCH_MODAL lets touches
                    // outside the view reach the windows behind it.
                    layoutParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, Build.VERSION.SDK_INT >= 26 ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE,
                            WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM | WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                            , PixelFormat.TRANSLUCENT);
                    layoutParams.gravity = Gravity.CENTER;
                    dialogView.setOnKeyListener(this);
                    // Without focus in touch mode the view would not get key events, and onKey
                    // would never see back.
                    dialogView.setFocusableInTouchMode(true);
                    // Both listeners receive this receiver instance, so the overlay state they
                    // need is kept in its fields.
                    addButton.setOnClickListener(new LockClickListener(this));
                    cancelButton.setOnClickListener(new DismissClickListener(this));
                    // Scans the installed packages only to find the new app's display label; if
                    // none matches, the text view keeps its layout text.
                    List<PackageInfo> packages = this.context.getPackageManager().getInstalledPackages(0);
                    for (int i = 0; i < packages.size(); i++) {
                        if (packages.get(i).packageName.equals(this.packageName)) {
                            String name = packages.get(i).applicationInfo.loadLabel(this.context.getPackageManager()).toString();
                            this.installedPackageName = packages.get(i).applicationInfo.packageName;
                            // An empty label falls back to a generic name so the question still
                            // reads sensibly.
                            if (name == null || name.length() == 0) {
                                name = "Newly installed application";
                            }
                            this.appNameText.setTypeface(Typeface.DEFAULT_BOLD);
                            this.appNameText.setText("Do you want to lock '" + name + "' app?");
                            break;
                        }
                    }


                    try{
                        // The overlay is added only when FaceDownDetector.canDrawOverlays allows
                        // it; a failing addView is caught so the broadcast still completes.
                        if(FaceDownDetector.canDrawOverlays(context)) windowManager.addView(dialogView, layoutParams);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }

                break;

            case Intent.ACTION_PACKAGE_REMOVED:
                try {
                    appPreferences =  new AppPreferences(context);
                    hasPassword = appPreferences.hasPassword();
                    // Updates are skipped, so an updated app keeps its row and lock.
                    if (hasPassword && !intent.getBooleanExtra(Intent.EXTRA_REPLACING, false)) {
                        Uri uri = intent.getData();
                        String pkgName = uri.getEncodedSchemeSpecificPart();

                        // Any package whose name contains this app's own package name is left
                        // alone, so its own rows are never deleted here.
                        if (!pkgName.contains(context.getPackageName()) ) {
                            appListDao = getDatabaseHelper().getAppListInfoDao();
                            // Deletes every row whose package_name equals the removed package,
                            // including duplicates from repeated installs.
                            DeleteBuilder<AppListInfo, Integer> deleteAppListInfoBuilder = appListDao.deleteBuilder();
                            deleteAppListInfoBuilder.where().eq("package_name", pkgName);
                            PreparedDelete<AppListInfo> deleteAppPrepared = deleteAppListInfoBuilder.prepare();
                            appListDao.delete(deleteAppPrepared);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }


}
