/*
 * Builds the app-lock list in onCreate in a fixed order. It first loads the new-install preference
 * into its switch, then fills apps from the package manager and the database, then passes
 * AppAdapter to showList. The adapter reads the shared apps list. Each row's switch writes through
 * setLocked straight to the AppListInfo row, which AppListService queries every second. An app
 * gets its table row the first time this screen sees it.
 */
package com.smart.securefoldervaultapp.appLock;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.j256.ormlite.dao.Dao;
import com.smart.securefoldervaultapp.R;
import com.smart.securefoldervaultapp.model.AppListInfo;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import app.ui.main.VaultListActivity;
import app.ui.util.AppPreferences;

/**
 * The installed apps that have a launcher entry, each with a switch for its lock. Apps missing
 * from the AppListInfo table are added unlocked; a switch stores "islocked" at once. The switch
 * above the list stores whether PackageAddReceiver asks to lock a newly installed app.
 */
public class ApplicationListActivity extends VaultListActivity {

    /**
     * Sorted by app name once loadApps ends; the adapter reads it by position.
     */
    public List<AppListInfo> apps = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupListScreen(R.layout.activity_application_list, getString(R.string.app_lock_list_title));
        final AppPreferences preferences = new AppPreferences(this);
        SwitchCompat notifySwitch = findViewById(R.id.app_list_notify_new_install);
        // Off when the preference was never set.
        notifySwitch.setChecked(preferences.getBoolean(R.string.pref_key_notify_new_install, false));
        notifySwitch.setOnCheckedChangeListener((button, checked) ->
                preferences.put(R.string.pref_key_notify_new_install, checked).apply());
        loadApps();
        showList(new AppAdapter());
    }

    public Dao<AppListInfo, Integer> getAppListDao() throws SQLException {
        return getDatabaseHelper().getAppListInfoDao();
    }

    /** Fills {@link #apps} from the launcher entries, by name, with their stored lock state. */
    public void loadApps() {
        PackageManager packageManager = getPackageManager();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        // Packages already handled, so an app with several launcher activities appears once.
        List<String> seen = new ArrayList<>();
        for (ResolveInfo resolveInfo : packageManager.queryIntentActivities(launcher, 0)) {
            String packageName = resolveInfo.activityInfo.packageName;
            // This app's own package is never listed.
            if (packageName.equals(getPackageName()) || seen.contains(packageName)) {
                continue;
            }
            seen.add(packageName);
            try {
                // Looked up by package name; when several rows match, only the first is used.
                List<AppListInfo> rows = getAppListDao().queryForEq("package_name", packageName);
                if (rows.isEmpty()) {
                    PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
                    // New rows start unlocked, with the launcher label as the name, the version
                    // code stored as text, and appType 1.
                    AppListInfo info = new AppListInfo(packageName, resolveInfo.loadLabel(packageManager).toString(),
                            false, String.valueOf(packageInfo.versionCode), packageInfo.versionName, 1);
                    getAppListDao().create(info);
                    apps.add(info);
                } else {
                    apps.add(rows.get(0));
                }
            } catch (Exception e) {
                // A failure for one package skips only that package; the others still load.
                e.printStackTrace();
            }
        }
        Collections.sort(apps, new Comparator<AppListInfo>() {
            @Override
            public int compare(AppListInfo a, AppListInfo b) {
                // String.valueOf turns a null name into "null", so the comparison never throws.
                // Case is ignored, so "bank" sorts before "Camera".
                return String.valueOf(a.getAppName()).compareToIgnoreCase(String.valueOf(b.getAppName()));
            }
        });
    }

    /**
     * Changes the shared object first, then its row; the service reads the row, and the list reads
     * the object.
     */
    public void setLocked(AppListInfo info, boolean locked) {
        info.setLocked(locked);
        try {
            getAppListDao().update(info);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public class AppAdapter extends RecyclerView.Adapter<AppViewHolder> {

        @Override
        public int getItemCount() {
            return apps.size();
        }

        @Override
        public AppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new AppViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_application_list, parent, false));
        }

        @Override
        public void onBindViewHolder(AppViewHolder holder, int position) {
            final AppListInfo info = apps.get(position);
            holder.nameView.setText(info.getAppName());
            // The old listener must go before setChecked. Otherwise, setting a recycled row's
            // state would fire the previous app's listener and store that state on the wrong app.
            holder.lockSwitch.setOnCheckedChangeListener(null);
            holder.lockSwitch.setChecked(info.isLocked());
            // The lambda captures the entry bound now, so each switch writes only to its current
            // app.
            holder.lockSwitch.setOnCheckedChangeListener((button, checked) -> setLocked(info, checked));
        }
    }

    public static class AppViewHolder extends RecyclerView.ViewHolder {
        public final TextView nameView;
        public final SwitchCompat lockSwitch;

        public AppViewHolder(View view) {
            super(view);
            nameView = view.findViewById(R.id.app_list_name);
            lockSwitch = view.findViewById(R.id.app_list_lock);
        }
    }
}
