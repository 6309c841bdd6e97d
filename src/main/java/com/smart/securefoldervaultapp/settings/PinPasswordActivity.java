/*
 * Reuses the SetPasswordActivity flow, replacing only its title, keyboard type, check and storage.
 */
package com.smart.securefoldervaultapp.settings;

import android.text.InputType;

import com.smart.securefoldervaultapp.R;

import app.ui.util.AppPreferences;

/**
 * Sets or changes the PIN ("ACTION" = "ACTION_UPDATE_PASSWORD"): enter and confirm at least
 * {@link #MIN_LENGTH} digits. Saving turns the PIN lock on and the password and pattern locks
 * off, and finishes with RESULT_OK.
 */
public class PinPasswordActivity extends SetPasswordActivity {

    public static final int MIN_LENGTH = 4;

    @Override
    public String getTitleText() {
        return getString(R.string.set_pin_title);
    }

    @Override
    public int getEntryInputType() {
        // Both fields get a numeric keyboard with the digits hidden.
        return InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD;
    }

    @Override
    public String checkEntry(String entry) {
        // Only the length is checked: "123" gets the short-PIN error, and "1234" passes on to the
        // confirmation check.
        return entry.length() < MIN_LENGTH ? getString(R.string.lock_error_short_pin) : null;
    }

    @Override
    public void store(String entry) {
        // The PIN lock is turned on and the other two turned off, so only one lock stays active.
        AppPreferences.setPin(this, entry);
        AppPreferences.setPinLockEnabled(this, true);
        AppPreferences.setPasswordLockEnabled(this, false);
        AppPreferences.setPatternLockEnabled(this, false);
    }
}
