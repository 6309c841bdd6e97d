/*
 * Acts as a gate before the app list. onCreate only wires two buttons to system settings screens.
 * onResume checks the overlay permission each time the user returns from them and moves on to
 * ApplicationListActivity as soon as the permission is held.
 */
package com.smart.securefoldervaultapp.appLock;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.MenuItem;
import android.view.View;

import com.smart.securefoldervaultapp.R;
import com.smart.securefoldervaultapp.settings.AuthByFingerPrint;

import app.ui.ads.AdManager;
import c.o.a.uninstall.FaceDownDetector;

/**
 * Shown by the app-lock card while the app may not draw over other apps, which the lock screen
 * over a locked app needs: it explains this and opens the system's overlay setting, and the
 * usage-access setting by which the lock sees the app in front. Once the overlay is allowed it
 * goes on to the list of apps.
 */
public class DefaultAppLockActivity extends FaceDownDetector {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AuthByFingerPrint.secureScreen(this);
        setContentView(R.layout.activity_default_app_lock);
        AdManager.setupToolbar(this, getString(R.string.app_lock_title));

        findViewById(R.id.default_app_lock_overlay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The package: URI opens the overlay setting for this app itself rather than a
                // list of all apps.
                startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:" + getPackageName())));
            }
        });
        findViewById(R.id.default_app_lock_usage).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the general usage-access list, where the user picks this app.
                startActivity(new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS));
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checked in onResume rather than onCreate, because the user grants it in the settings
        // screen and then comes back here.
        if (canDrawOverlays(this)) {
            Intent intent = new Intent(this, ApplicationListActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
            startActivity(intent);
            // Finished, so back from the app list does not land on this gate again.
            finish();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow acts like back.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
