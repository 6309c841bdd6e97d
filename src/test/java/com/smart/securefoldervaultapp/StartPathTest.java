/*
 * Follows the app's start path screen by screen. The first start goes splash, then password set-up
 * for a result, then security question, then home. A later start with the lock enabled goes
 * splash, then the lock screen, then home, and the lock screen refuses a wrong password. A filled
 * interstitial that does not show must not stop the splash screens or the lock screen from moving
 * on. Screens are built with Screens.start, and each next screen is taken with Screens.next from
 * the screen before it.
 */
package com.smart.securefoldervaultapp;

import static com.smart.securefoldervaultapp.Screens.next;
import static com.smart.securefoldervaultapp.Screens.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.smart.securefoldervaultapp.settings.AuthByFingerPrint;
import com.smart.securefoldervaultapp.settings.SetPasswordActivity;
import com.smart.securefoldervaultapp.settings.SetupSecurityQuestionActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import app.ui.SplashInterstitialLoadCallback;
import app.ui.util.AppPreferences;

@RunWith(RobolectricTestRunner.class)
public class StartPathTest {

    /** The interstitial stand-in's fill, set by the tests below, ends with each test. */
    @After
    public void noInterstitialFill() {
        InterstitialAd.fillNextLoadForTest(false);
    }

    @Test
    public void firstStartSetsPasswordAndSecurityQuestionThenLandsHome() {
        SplashActivity splash = start(SplashActivity.class, null);
        // The splash opens password set-up for a result, so the start is read from the for-result
        // queue.
        ShadowActivity.IntentForResult forResult = shadowOf(splash).getNextStartedActivityForResult();
        assertEquals(SetPasswordActivity.class.getName(), forResult.intent.getComponent().getClassName());

        SetPasswordActivity password = start(SetPasswordActivity.class, forResult.intent);
        // Saving with nothing typed sets an error on the entry field. A confirmation that does not
        // match sets one on the confirm field and keeps the screen open.
        password.saveButton.performClick();
        assertNotNull(password.entryInput.getError());
        password.entryInput.setText("secret");
        password.confirmInput.setText("other");
        password.saveButton.performClick();
        assertNotNull(password.confirmInput.getError());
        assertFalse(password.isFinishing());
        password.confirmInput.setText("secret");
        password.saveButton.performClick();
        assertTrue(password.isFinishing());
        assertEquals("secret", PreferenceManager.getDefaultSharedPreferences(password).getString("pref_password", ""));
        assertTrue(AppPreferences.isPasswordLockEnabled(password));

        // The splash is handed RESULT_OK as if password set-up had returned, and must then open
        // the security question set-up.
        shadowOf(splash).receiveResult(forResult.intent, Activity.RESULT_OK, null);
        Intent questionIntent = next(splash, SetupSecurityQuestionActivity.class);
        // The default is true, so an intent without the extra fails this check.
        assertFalse(questionIntent.getBooleanExtra("from_settings", true));

        SetupSecurityQuestionActivity question = start(SetupSecurityQuestionActivity.class, questionIntent);
        // Saving an empty answer sets an error; with an answer typed, saving opens home.
        question.saveButton.performClick();
        assertNotNull(question.answerInput.getError());
        question.answerInput.setText("Rex");
        question.saveButton.performClick();
        Intent home = next(question, MainActivity.class);

        MainActivity main = start(MainActivity.class, home);
        assertNotNull(main.findViewById(R.id.layout_photos));
    }

    @Test
    public void laterStartRefusesAWrongPasswordAndAcceptsTheRightOne() {
        // The password and lock are stored first, so the splash goes straight to the lock screen.
        AppPreferences.setVaultPassword(RuntimeEnvironment.getApplication(), "secret");
        AppPreferences.setPasswordLockEnabled(RuntimeEnvironment.getApplication(), true);

        SplashActivity splash = start(SplashActivity.class, null);
        AuthByFingerPrint lock = start(AuthByFingerPrint.class, next(splash, AuthByFingerPrint.class));

        lock.passwordInput.setText("wrong");
        lock.findViewById(R.id.auth_password_submit).performClick();
        assertEquals(lock.getString(R.string.enter_correct_password), lock.passwordInput.getError().toString());
        // A wrong password sets the error text and starts nothing.
        assertNull(shadowOf(lock).getNextStartedActivity());

        lock.passwordInput.setText("secret");
        lock.findViewById(R.id.auth_password_submit).performClick();
        // Posted work runs before the started screen is read.
        shadowOf(Looper.getMainLooper()).idle();
        next(lock, MainActivity.class);
    }

    @Test
    public void interstitialsThatLoadButFailToShowDoNotHoldUpTheSplashOrTheLockScreen() {
        AppPreferences.setVaultPassword(RuntimeEnvironment.getApplication(), "secret");
        AppPreferences.setPasswordLockEnabled(RuntimeEnvironment.getApplication(), true);

        // Both loads fill, the splash's and the lock screen's. The right password must still open
        // home even though the lock screen holds a loaded ad.
        InterstitialAd.fillNextLoadForTest(true);
        SplashActivity splash = start(SplashActivity.class, null);
        InterstitialAd.fillNextLoadForTest(true);
        AuthByFingerPrint lock = start(AuthByFingerPrint.class, next(splash, AuthByFingerPrint.class));
        assertNotNull(AuthByFingerPrint.interstitialAd);
        lock.passwordInput.setText("secret");
        lock.findViewById(R.id.auth_password_submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        next(lock, MainActivity.class);

        // SplashInterstitialLoadCallback is driven directly, first with a filled load and then on
        // a second activity; both must open IndexActivity.
        SplashActivity2 splash2 = Robolectric.buildActivity(SplashActivity2.class).setup().get();
        InterstitialAd.fillNextLoadForTest(true);
        InterstitialAd.load(splash2, "", new AdRequest.Builder().build(), new SplashInterstitialLoadCallback(splash2));
        shadowOf(Looper.getMainLooper()).idle();
        next(splash2, IndexActivity.class);

        SplashActivity2 unfilled = Robolectric.buildActivity(SplashActivity2.class).setup().get();
        InterstitialAd.load(unfilled, "", new AdRequest.Builder().build(), new SplashInterstitialLoadCallback(unfilled));
        shadowOf(Looper.getMainLooper()).idle();
        next(unfilled, IndexActivity.class);
    }
}
