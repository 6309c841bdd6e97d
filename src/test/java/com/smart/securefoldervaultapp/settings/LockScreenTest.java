/*
 * Each test sets a lock through the security settings (SettingNextActivity, category 1), which are
 * opened over a password lock. It then relaunches SplashActivity, follows the intent it starts to
 * AuthByFingerPrint, and checks that a wrong entry is rejected and the right one opens
 * MainActivity. The controller is kept so that a set-up screen's result can be delivered with the
 * same pause, result and resume order a real return would produce. Because started intents are
 * queued for the whole app, the queue is cleared before each relaunch.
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
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.smart.securefoldervaultapp.MainActivity;
import com.smart.securefoldervaultapp.R;
import com.smart.securefoldervaultapp.SplashActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.ui.util.AppPreferences;

/**
 * PIN and pattern: set up from the security settings, changed from the change row, asked for on the lock screen.
 * A forgotten password: reset through the security question.
 */
@RunWith(RobolectricTestRunner.class)
public class LockScreenTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Kept so returnToSettings can pause and resume the settings screen around a delivered result.
     */
    private ActivityController<SettingNextActivity> controller;
    private SettingNextActivity settings;

    @Before
    public void openSecuritySettingsWithThePasswordLock() {
        AppPreferences.setVaultPassword(app, "secret");
        AppPreferences.setPasswordLockEnabled(app, true);
        // Category 1 is the security category, whose switches and change row these tests use.
        controller = Robolectric.buildActivity(SettingNextActivity.class,
                new Intent(app, SettingNextActivity.class).putExtra("category", 1)).setup();
        settings = controller.get();
    }

    /** Taps the switch (or, given null, the change row) and returns the set-up screen it opens. */
    private Intent openSetUp(CompoundButton lockSwitch, String action) {
        // The pressed state is held during the click so the toggle counts as a user's tap and not
        // a change made by code.
        if (lockSwitch != null) {
            lockSwitch.setPressed(true);
            lockSwitch.performClick();
            lockSwitch.setPressed(false);
        } else {
            // With no switch given, the change row opens the set-up for the lock that is currently
            // active.
            settings.changePasswordText.performClick();
        }
        // The ACTION extra tells the set-up screen which kind of lock it is editing.
        ShadowActivity.IntentForResult started = shadowOf(settings).getNextStartedActivityForResult();
        assertEquals(action, started.intent.getStringExtra("ACTION"));
        return started.intent;
    }

    /** The set-up screen returns RESULT_OK to settings, which comes back to the front. */
    private void returnToSettings(Activity setUp, Intent intent) {
        assertTrue(setUp.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(setUp).getResultCode());
        // The settings screen is paused before the result and resumed after it, as happens when a
        // finishing screen uncovers it.
        controller.pause();
        shadowOf(settings).receiveResult(intent, Activity.RESULT_OK, null);
        controller.resume();
    }

    private AuthByFingerPrint lockScreen() {
        // Clearing the app-wide queue makes the next started intent the one the splash launches.
        shadowOf(app).clearNextStartedActivities();
        SplashActivity splash = start(SplashActivity.class, null);
        Intent intent = shadowOf(splash).getNextStartedActivity();
        assertEquals(AuthByFingerPrint.class.getName(), intent.getComponent().getClassName());
        AuthByFingerPrint lock = start(AuthByFingerPrint.class, intent);
        // Once a PIN or pattern replaces the password lock, the password section is hidden.
        assertEquals(View.GONE, lock.findViewById(R.id.auth_password_section).getVisibility());
        return lock;
    }

    private static void enter(PinPasswordActivity pin, String entry, String confirm) {
        pin.entryInput.setText(entry);
        pin.confirmInput.setText(confirm);
        // Both fields are filled before saving, so each call checks one entry-and-confirm pair.
        pin.saveButton.performClick();
    }

    private static void draw(PatternGridView grid, String dots) {
        for (char dot : dots.toCharArray()) {
            // Dots '1' to '9' map row by row onto a 3 by 3 grid of row ViewGroups. For example,
            // '6' gives n = 5, so the click lands on row 5 / 3 = 1, column 5 % 3 = 2.
            int n = dot - '1';
            ((ViewGroup) grid.getChildAt(n / 3)).getChildAt(n % 3).performClick();
        }
    }

    private static void drawAndNext(PatternPasswordActivity screen, String dots) {
        draw(screen.patternGrid, dots);
        screen.nextButton.performClick();
    }

    @Test
    public void pinIsSetChangedAndAskedForOnTheLockScreen() {
        // Turning on the PIN switch opens the PIN set-up with the password-update action.
        Intent setUp = openSetUp(settings.pinSwitch, "ACTION_UPDATE_PASSWORD");
        PinPasswordActivity pin = start(PinPasswordActivity.class, setUp);
        // "12" is too short and sets the error on the entry field. "1234" against "1243" then sets
        // the mismatch error on the confirm field, and the screen stays open.
        enter(pin, "12", "12");
        assertEquals(pin.getString(R.string.lock_error_short_pin), pin.entryInput.getError().toString());
        enter(pin, "1234", "1243");
        assertEquals(pin.getString(R.string.lock_error_mismatch), pin.confirmInput.getError().toString());
        assertFalse(pin.isFinishing());
        enter(pin, "1234", "1234");
        returnToSettings(pin, setUp);
        assertTrue(settings.pinSwitch.isChecked());
        assertFalse(settings.passwordSwitch.isChecked());
        // Saving a PIN turns the stored password lock off.
        assertFalse(AppPreferences.isPasswordLockEnabled(app));

        // The change row's label follows the active lock, so it now edits the PIN.
        assertEquals("Change Pin", settings.changePasswordText.getText().toString());
        Intent change = openSetUp(null, "ACTION_UPDATE_PASSWORD");
        PinPasswordActivity changePin = start(PinPasswordActivity.class, change);
        enter(changePin, "5678", "5678");
        returnToSettings(changePin, change);

        AuthByFingerPrint lock = lockScreen();
        assertEquals(View.VISIBLE, lock.findViewById(R.id.auth_pin_section).getVisibility());
        // The first PIN, 1234, was replaced by 5678, so it is rejected and nothing is started.
        lock.pinInput.setText("1234");
        lock.findViewById(R.id.auth_pin_submit).performClick();
        assertEquals(lock.getString(R.string.auth_wrong_pin), lock.pinInput.getError().toString());
        assertNull(shadowOf(lock).getNextStartedActivity());
        lock.pinInput.setText("5678");
        lock.findViewById(R.id.auth_pin_submit).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(lock).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void patternIsDrawnConfirmedChangedAndAskedForOnTheLockScreen() {
        Intent setUp = openSetUp(settings.patternSwitch, "ACTION_UPDATE_PATTERN_PASSWORD");
        PatternPasswordActivity pattern = start(PatternPasswordActivity.class, setUp);
        // "1123" draws as too short, and "1236" moves to the confirm step. The mismatching "1239"
        // then sends the flow back to the first draw, which is why "1236" has to be drawn twice
        // more before saving.
        drawAndNext(pattern, "1123");
        assertEquals(pattern.getString(R.string.pattern_too_short), pattern.messageText.getText().toString());
        drawAndNext(pattern, "1236");
        assertEquals(pattern.getString(R.string.pattern_confirm), pattern.messageText.getText().toString());
        drawAndNext(pattern, "1239");
        assertEquals(pattern.getString(R.string.pattern_mismatch), pattern.messageText.getText().toString());
        drawAndNext(pattern, "1236");
        drawAndNext(pattern, "1236");
        returnToSettings(pattern, setUp);
        assertTrue(settings.patternSwitch.isChecked());
        assertFalse(settings.passwordSwitch.isChecked());

        assertEquals("Change Pattern", settings.changePasswordText.getText().toString());
        Intent change = openSetUp(null, "ACTION_UPDATE_PATTERN_PASSWORD");
        PatternPasswordActivity changePattern = start(PatternPasswordActivity.class, change);
        // The change flow also needs the same pattern twice, first drawn and then confirmed.
        drawAndNext(changePattern, "7531");
        drawAndNext(changePattern, "7531");
        returnToSettings(changePattern, change);

        AuthByFingerPrint lock = lockScreen();
        assertEquals(View.VISIBLE, lock.findViewById(R.id.auth_pattern_section).getVisibility());
        // The old pattern only updates the title to the wrong-pattern message, and MainActivity
        // opens only for 7531.
        draw(lock.patternGrid, "1236");
        lock.findViewById(R.id.auth_pattern_submit).performClick();
        assertEquals(lock.getString(R.string.auth_wrong_pattern), lock.titleText.getText().toString());
        assertNull(shadowOf(lock).getNextStartedActivity());
        draw(lock.patternGrid, "7531");
        lock.findViewById(R.id.auth_pattern_submit).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(lock).getNextStartedActivity().getComponent().getClassName());
    }

    /** Answers the lock screen's security question with the given text. */
    private static void answer(AuthByFingerPrint lock, String text) {
        // The forgot link opens an AlertDialog whose custom frame holds the answer field as its
        // first child. Idling afterwards runs anything the positive button posts.
        lock.findViewById(R.id.auth_forgot).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) ((ViewGroup) dialog.findViewById(R.id.custom)).getChildAt(0)).setText(text);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private AuthByFingerPrint passwordLockScreen() {
        shadowOf(app).clearNextStartedActivities();
        // Like lockScreen, but without checking the PIN section, because this path keeps the
        // password lock.
        return start(AuthByFingerPrint.class, shadowOf(start(SplashActivity.class, null)).getNextStartedActivity());
    }

    @Test
    public void aForgottenPasswordIsResetThroughTheSecurityQuestion() {
        // The question is saved from the settings row with the answer "Rex", while the password
        // lock stays active.
        settings.recoverySecurityLockText.performClick();
        SetupSecurityQuestionActivity question = start(SetupSecurityQuestionActivity.class, shadowOf(settings).getNextStartedActivity());
        question.answerInput.setText("Rex");
        question.saveButton.performClick();

        AuthByFingerPrint lock = passwordLockScreen();
        // A wrong answer leaves the dialog titled with the chosen question, shows the wrong-answer
        // toast and starts nothing.
        answer(lock, "Max");
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(question.questionSpinner.getSelectedItem().toString(),
                ((TextView) dialog.findViewById(R.id.alertTitle)).getText().toString());
        assertEquals(lock.getString(R.string.auth_wrong_answer), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(lock).getNextStartedActivity());
        // The right answer starts SetPasswordActivity. Its result code is then handed back to the
        // lock screen, which goes on to MainActivity.
        answer(lock, "Rex");
        Intent setUp = shadowOf(lock).getNextStartedActivity();
        assertEquals(SetPasswordActivity.class.getName(), setUp.getComponent().getClassName());
        SetPasswordActivity password = start(SetPasswordActivity.class, setUp);
        password.entryInput.setText("fresh");
        password.confirmInput.setText("fresh");
        password.saveButton.performClick();
        shadowOf(lock).receiveResult(setUp, shadowOf(password).getResultCode(), null);
        assertEquals(MainActivity.class.getName(), shadowOf(lock).getNextStartedActivity().getComponent().getClassName());

        AuthByFingerPrint next = passwordLockScreen();
        // After the reset, the old password "secret" is rejected.
        next.passwordInput.setText("secret");
        next.findViewById(R.id.auth_password_submit).performClick();
        assertEquals(next.getString(R.string.enter_correct_password), next.passwordInput.getError().toString());
        assertNull(shadowOf(next).getNextStartedActivity());
    }
}
