/*
 * Robolectric tests for SettingNextActivity's categories. In the security category, each switch
 * starts its set-up screen for a result and unchecks the others right away, and a cancelled result
 * restores the switches to the stored lock. The recovery row starts the question set-up with
 * "from_settings", and that screen then saves to default SharedPreferences and closes. In the
 * magic category, the custom-call switch decides whether an outgoing call to the vault password
 * starts IndexActivity.
 */
package com.smart.securefoldervaultapp.settings;

import static com.smart.securefoldervaultapp.Screens.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.CompoundButton;

import com.smart.securefoldervaultapp.IndexActivity;
import com.smart.securefoldervaultapp.MainActivity;
import com.smart.securefoldervaultapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import app.ui.util.AppPreferences;

@RunWith(RobolectricTestRunner.class)
public class SettingNextActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** A user's tap: the switch is pressed while it toggles, which the listeners check. */
    private static void tap(CompoundButton button) {
        button.setPressed(true);
        button.performClick();
        button.setPressed(false);
    }

    /**
     * Pops the next for-result start and checks its target class and request code: 100 for the
     * password, 200 for the PIN and 300 for the pattern.
     */
    private static ShadowActivity.IntentForResult forResult(Activity activity, Class<?> expected, int requestCode) {
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertNotNull(started);
        assertEquals(expected.getName(), started.intent.getComponent().getClassName());
        assertEquals(requestCode, started.requestCode);
        return started;
    }

    private SettingNextActivity settings(int category) {
        // Opens the settings screen with the given category extra, the same extra the home and
        // settings-list rows send.
        return start(SettingNextActivity.class, new Intent(app, SettingNextActivity.class).putExtra("category", category));
    }

    @Test
    public void securitySwitchesOpenTheirSetUpTurnTheOthersOffAndTheChangeRowFollowsTheLock() {
        AppPreferences.setVaultPassword(app, "secret");
        AppPreferences.setPasswordLockEnabled(app, true);
        MainActivity main = start(MainActivity.class, new Intent(app, MainActivity.class));
        // The home screen's security card opens category 1 of the settings.
        main.findViewById(R.id.layout_security).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(1, intent.getIntExtra("category", 0));
        SettingNextActivity settings = start(SettingNextActivity.class, intent);
        assertEquals(View.VISIBLE, settings.securitySection.getVisibility());
        assertTrue(settings.passwordSwitch.isChecked());

        // While the password lock is active, the change row starts SetPasswordActivity with
        // request code 100.
        assertEquals("Change Password", settings.changePasswordText.getText().toString());
        settings.changePasswordText.performClick();
        forResult(settings, SetPasswordActivity.class, 100);

        // The switches change as soon as the PIN is tapped, before the set-up returns any result.
        tap(settings.pinSwitch);
        ShadowActivity.IntentForResult pin = forResult(settings, PinPasswordActivity.class, 200);
        assertEquals("ACTION_UPDATE_PASSWORD", pin.intent.getStringExtra("ACTION"));
        assertTrue(settings.pinSwitch.isChecked());
        assertFalse(settings.passwordSwitch.isChecked());
        assertFalse(settings.patternSwitch.isChecked());
        // Backing out of the set-up keeps the stored lock, and the switches show it again.
        shadowOf(settings).receiveResult(pin.intent, Activity.RESULT_CANCELED, null);
        assertTrue(settings.passwordSwitch.isChecked());
        assertFalse(settings.pinSwitch.isChecked());

        // The pattern switch behaves the same way, with request code 300 and the pattern-update
        // action.
        tap(settings.patternSwitch);
        ShadowActivity.IntentForResult pattern = forResult(settings, PatternPasswordActivity.class, 300);
        assertEquals("ACTION_UPDATE_PATTERN_PASSWORD", pattern.intent.getStringExtra("ACTION"));
        assertTrue(settings.patternSwitch.isChecked());
        assertFalse(settings.passwordSwitch.isChecked());
        assertFalse(settings.pinSwitch.isChecked());
    }

    @Test
    public void recoveryQuestionFromSettingsIsStoredAndReturnsToSettings() {
        SettingNextActivity settings = settings(1);
        settings.recoverySecurityLockText.performClick();
        Intent intent = shadowOf(settings).getNextStartedActivity();
        assertEquals(SetupSecurityQuestionActivity.class.getName(), intent.getComponent().getClassName());
        // The "from_settings" flag is what makes the question screen finish after saving instead
        // of starting another screen.
        assertTrue(intent.getBooleanExtra("from_settings", false));

        SetupSecurityQuestionActivity question = start(SetupSecurityQuestionActivity.class, intent);
        // Index 1 of the spinner is compared with entry 1 of R.array.security_questions, so both
        // must list the same questions in the same order.
        question.questionSpinner.setSelection(1);
        question.answerInput.setText("Paris");
        question.saveButton.performClick();
        assertTrue(question.isFinishing());
        assertNull(shadowOf(question).getNextStartedActivity());
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        assertEquals(app.getResources().getStringArray(R.array.security_questions)[1],
                prefs.getString("pref_security_question", ""));
        assertEquals("Paris", prefs.getString("pref_security_answer", ""));
    }

    @Test
    public void magicAppSwitchLetsDiallingThePasswordOpenTheVault() {
        // The dialled number equals the vault password. While the custom-call switch is off, the
        // outgoing-call broadcast starts nothing.
        AppPreferences.setVaultPassword(app, "1234");
        Intent call = new Intent(Intent.ACTION_NEW_OUTGOING_CALL).putExtra(Intent.EXTRA_PHONE_NUMBER, "1234");
        app.sendOrderedBroadcast(call, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedActivity());

        // From home: the Settings card opens the settings list, whose Magic app row opens this category.
        MainActivity main = start(MainActivity.class, new Intent(app, MainActivity.class));
        main.findViewById(R.id.layout_settings).performClick();
        SettingActivity list = start(SettingActivity.class, shadowOf(main).getNextStartedActivity());
        list.findViewById(R.id.rel_magic).performClick();
        SettingNextActivity magic = start(SettingNextActivity.class, shadowOf(list).getNextStartedActivity());
        // Category 3 shows only the magic section and hides the security switches.
        assertEquals(View.VISIBLE, magic.magicSection.getVisibility());
        assertEquals(View.GONE, magic.securitySection.getVisibility());
        tap(magic.customCallSwitch);
        assertTrue(AppPreferences.isCustomCallEnabled(app));

        // With the switch on, the same broadcast now starts IndexActivity.
        app.sendOrderedBroadcast(call, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(IndexActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
