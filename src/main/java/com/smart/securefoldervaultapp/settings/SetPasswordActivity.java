/*
 * Takes a secret, its confirmation and a save press. The flow is built on four overridable hooks:
 * getTitleText, getEntryInputType, checkEntry and store. onCreate uses the first two to set up the
 * form, and save() calls the last two, so a subclass changes the kind of secret without repeating
 * the flow.
 */
package com.smart.securefoldervaultapp.settings;

import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.smart.securefoldervaultapp.R;

import app.ui.util.AppPreferences;

/**
 * Sets the vault password: enter it, confirm it, save. It is stored as "pref_password", the
 * password lock is turned on and the PIN and pattern locks off, and the screen finishes with
 * RESULT_OK. PinPasswordActivity reuses this screen for the PIN.
 */
public class SetPasswordActivity extends AppCompatActivity {

    public TextView titleText;
    public EditText entryInput, confirmInput;
    public Button saveButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AuthByFingerPrint.secureScreen(this);
        setContentView(R.layout.activity_set_password);

        titleText = findViewById(R.id.set_password_title);
        entryInput = findViewById(R.id.set_password_input);
        confirmInput = findViewById(R.id.set_password_confirm);
        saveButton = findViewById(R.id.set_password_save);

        // The hooks are called after setContentView, so a subclass's title and input type replace
        // the defaults.
        titleText.setText(getTitleText());
        entryInput.setInputType(getEntryInputType());
        // The confirmation field uses the same input type, so both fields accept and hide input
        // the same way.
        confirmInput.setInputType(getEntryInputType());
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    public void save() {
        String entry = entryInput.getText().toString();
        // The entry is validated before it is compared, so a failing entry shows only its own
        // error, even if the confirmation also differs.
        String error = checkEntry(entry);
        if (error != null) {
            entryInput.setError(error);
        } else if (!entry.equals(confirmInput.getText().toString())) {
            confirmInput.setError(getString(R.string.lock_error_mismatch));
        } else {
            // The result is set after storing, so RESULT_OK only follows a completed store.
            store(entry);
            setResult(RESULT_OK);
            finish();
        }
    }

    public String getTitleText() {
        return getString(R.string.set_password_title);
    }

    public int getEntryInputType() {
        return InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;
    }

    /** The error to show for this entry, or null when it can be saved. */
    public String checkEntry(String entry) {
        // Only the empty string is refused; an entry of spaces passes this check.
        return entry.isEmpty() ? getString(R.string.lock_error_empty_password) : null;
    }

    public void store(String entry) {
        // Saving a password turns the PIN and pattern locks off, so one lock type stays active.
        AppPreferences.setVaultPassword(this, entry);
        AppPreferences.setPasswordLockEnabled(this, true);
        AppPreferences.setPinLockEnabled(this, false);
        AppPreferences.setPatternLockEnabled(this, false);
    }
}
