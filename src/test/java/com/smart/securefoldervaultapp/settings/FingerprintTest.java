/*
 * Robolectric tests for the fingerprint lock: the switch on the security settings page, and the
 * lock screen that SplashActivity leads to. Robolectric's FingerprintManager shadow decides
 * whether hardware exists, how many fingerprints are enrolled and whether an authentication
 * attempt succeeds. Lock preferences are written and read through AppPreferences, so each test can
 * preset the lock state or check what the screen stored.
 */
package com.smart.securefoldervaultapp.settings;

import static com.smart.securefoldervaultapp.Screens.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.smart.securefoldervaultapp.MainActivity;
import com.smart.securefoldervaultapp.R;
import com.smart.securefoldervaultapp.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadow.api.Shadow;

import app.ui.util.AppPreferences;

@RunWith(RobolectricTestRunner.class)
public class FingerprintTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private SettingNextActivity security() {
        // The "category" extra of 1 opens the page that holds the fingerprint switch and card.
        return start(SettingNextActivity.class, new Intent(app, SettingNextActivity.class).putExtra("category", 1));
    }

    private ShadowFingerprintManager fingerprints() {
        // The shadow behind the application's FingerprintManager. Hardware is read when a settings
        // screen is created, since a new screen is built after it is enabled, while enrollment is
        // read when the switch is tapped.
        return Shadow.extract(app.getSystemService(FingerprintManager.class));
    }

    @Test
    public void switchIsHiddenWithoutHardwareAndAsksForThePasswordOnlyWithAnEnrolledFingerprint() {
        SettingNextActivity without = security();
        // With the shadow's default of no hardware, both the switch and the card are hidden.
        assertEquals(View.GONE, without.fingerprintSwitch.getVisibility());
        assertEquals(View.GONE, without.fingerprintCard.getVisibility());

        fingerprints().setIsHardwareDetected(true);
        SettingNextActivity settings = security();
        assertEquals(View.VISIBLE, settings.fingerprintSwitch.getVisibility());
        // Hardware without an enrolled fingerprint: the message, and the lock stays off.
        settings.fingerprintSwitch.performClick();
        // With hardware but no enrolled fingerprint, tapping shows fingerprint_on_off_message.
        // After the positive button the switch is unchecked and the preference stays off.
        AlertDialog message = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(settings.getString(R.string.fingerprint_on_off_message),
                ((TextView) message.findViewById(android.R.id.message)).getText().toString());
        assertFalse(AppPreferences.isFingerprintLockEnabled(app));
        message.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(settings.fingerprintSwitch.isChecked());
        assertFalse(AppPreferences.isFingerprintLockEnabled(app));

        fingerprints().setDefaultFingerprints(1);
        // With one enrolled fingerprint, the tap shows the fingerprint dialog and stores the
        // preference as on at once.
        settings.fingerprintSwitch.performClick();
        assertTrue(settings.dialog.isShowing());
        TextView text = settings.dialog.findViewById(R.id.text_data);
        assertTrue(text.getText().toString().startsWith("Use your fingerprint"));
        assertTrue(AppPreferences.isFingerprintLockEnabled(app));
        // OK starts SetPasswordActivity for a result with request code 100.
        settings.dialog.findViewById(R.id.text_ok).performClick();
        ShadowActivity.IntentForResult setUp = shadowOf(settings).getNextStartedActivityForResult();
        assertEquals(SetPasswordActivity.class.getName(), setUp.intent.getComponent().getClassName());
        assertEquals(100, setUp.requestCode);
    }

    @Test
    public void lockScreenAcceptsAnAuthenticatedFingerprintAndKeepsThePasswordAsTheOtherWayIn() {
        // Password lock and fingerprint lock are both on, with a password set, so the lock screen
        // offers both ways in.
        AppPreferences.setVaultPassword(app, "secret");
        AppPreferences.setPasswordLockEnabled(app, true);
        AppPreferences.setFingerprintLockEnabled(app, true);
        fingerprints().setIsHardwareDetected(true);
        fingerprints().setDefaultFingerprints(1);

        SplashActivity splash = start(SplashActivity.class, null);
        // The lock screen is built from the intent SplashActivity started, and it shows the
        // password section next to the fingerprint prompt.
        AuthByFingerPrint lock = start(AuthByFingerPrint.class, shadowOf(splash).getNextStartedActivity());
        assertTrue(lock.titleText.getText().toString().startsWith(lock.getString(R.string.auth_touch_fingerprint)));
        assertEquals(View.VISIBLE, lock.findViewById(R.id.auth_password_section).getVisibility());

        // A failed match shows auth_wrong_fingerprint and starts nothing.
        fingerprints().authenticationFails();
        assertEquals(lock.getString(R.string.auth_wrong_fingerprint), lock.titleText.getText().toString());
        assertNull(shadowOf(lock).getNextStartedActivity());

        // A successful match starts MainActivity and finishes the lock screen.
        fingerprints().authenticationSucceeds();
        assertEquals(MainActivity.class.getName(), shadowOf(lock).getNextStartedActivity().getComponent().getClassName());
        assertTrue(lock.isFinishing());
    }
}
