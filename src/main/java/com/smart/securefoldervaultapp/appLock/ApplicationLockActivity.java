/*
 * Reuses SetPasswordActivity's screen and flow and switches behaviour on one flag. verifyMode is
 * read from the Intent before super.onCreate, so any override the parent's setup calls, such as
 * getTitleText, already sees the mode. The confirm field is then hidden and the button relabelled.
 * save either hands off to the parent's save or compares the entry with the stored app-lock
 * password.
 */
package com.smart.securefoldervaultapp.appLock;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.smart.securefoldervaultapp.R;
import com.smart.securefoldervaultapp.settings.SetPasswordActivity;

import app.ui.util.AppPreferences;

/**
 * The app-lock password screen, on the set-password screen's layout. With "ACTION" =
 * {@link #ACTION_CREATE} (the home card while none is set) the password is entered, confirmed and
 * stored, and AppListService starts. Otherwise ({@link #ACTION_VERIFY}, started by AppListService
 * over the locked app in "package") the right password lets the user into that app, a wrong one
 * is refused, and back goes to the home screen instead.
 */
public class ApplicationLockActivity extends SetPasswordActivity {

    public static final String ACTION_CREATE = "ACTION_CREATE";
    public static final String ACTION_VERIFY = "ACTION_VERIFY";

    public boolean verifyMode;
    public String lockedPackage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Any Intent without "ACTION" set to ACTION_CREATE, including one with no extras at all,
        // opens verify mode.
        verifyMode = !ACTION_CREATE.equals(getIntent().getStringExtra("ACTION"));
        lockedPackage = getIntent().getStringExtra("package");
        super.onCreate(savedInstanceState);
        if (verifyMode) {
            confirmInput.setVisibility(View.GONE);
            saveButton.setText(R.string.app_lock_unlock);
        }
    }

    @Override
    public String getTitleText() {
        return getString(verifyMode ? R.string.app_lock_verify_title : R.string.app_lock_create_title);
    }

    @Override
    public void save() {
        if (!verifyMode) {
            super.save();
        } else if (entryInput.getText().toString().equals(new AppPreferences(this).getAppLockPassword())) {
            // Set before finishing, so AppListService lets this package through when it returns to
            // the front.
            AppListService.unlockedPackage = lockedPackage;
            finish();
        } else {
            // A wrong entry is cleared, so the whole password must be typed again.
            entryInput.setText("");
            entryInput.setError(getString(R.string.app_lock_wrong_password));
        }
    }

    @Override
    public void store(String entry) {
        new AppPreferences(this).setAppLockPassword(entry);
        // Checked so the service is not started twice.
        if (!AppListService.isRunning) {
            startService(new Intent(this, AppListService.class));
        }
    }

    @Override
    public void onBackPressed() {
        if (verifyMode) {
            // Back sends the user to the launcher rather than to the locked app, and this screen
            // then closes.
            Intent home = new Intent(Intent.ACTION_MAIN);
            home.addCategory(Intent.CATEGORY_HOME);
            home.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(home);
            finish();
        } else {
            super.onBackPressed();
        }
    }
}
