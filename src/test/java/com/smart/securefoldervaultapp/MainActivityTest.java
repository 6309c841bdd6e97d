/*
 * Tests MainActivity, the home screen. Each card must start its screen with the expected extras.
 * The app-lock card chooses its screen by the app-lock password and overlay permission. The
 * private browser needs the network and a filled rewarded ad. The rate dialog appears on the fifth
 * launch, denied permissions lead to the app settings page, and the network receiver is registered
 * only while the activity lives. home() builds the activity with first-start dialogs marked seen
 * and permissions granted. Static helpers and the rewarded fill are reset around every test.
 */
package com.smart.securefoldervaultapp;

import static com.smart.securefoldervaultapp.Screens.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.ads.rewarded.RewardedAd;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.smart.securefoldervaultapp.appLock.ApplicationListActivity;
import com.smart.securefoldervaultapp.appLock.ApplicationLockActivity;
import com.smart.securefoldervaultapp.appLock.DefaultAppLockActivity;
import com.smart.securefoldervaultapp.browser.BrowserActivity;
import com.smart.securefoldervaultapp.contact.ContactListActivity;
import com.smart.securefoldervaultapp.intruder.IntruderActivity;
import com.smart.securefoldervaultapp.music.MusicActivity;
import com.smart.securefoldervaultapp.photoVallet.PhotoVideoActivity;
import com.smart.securefoldervaultapp.secureNotes.SecureNotesActivity;
import com.smart.securefoldervaultapp.settings.AuthByFingerPrint;
import com.smart.securefoldervaultapp.settings.FaceDownLockActivity;
import com.smart.securefoldervaultapp.settings.SettingNextActivity;
import com.smart.securefoldervaultapp.settings.UninstallProtectionActivity;
import com.smart.securefoldervaultapp.toDoList.ToDoListActivity;
import com.smart.securefoldervaultapp.wallet.WalletCategoryActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.ui.util.AppPreferences;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private final Context app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);

    // MainActivity and OpenHelperManager keep the database helper statically; one left by another
    // test would point at that test's files.
    @Before
    @After
    public void dropDatabaseHelper() {
        OpenHelperManager.setHelper(null);
        MainActivity.databaseHelper = null;
    }

    /** The rewarded stand-in's fill, set by the private-browser test, ends with that test. */
    @After
    public void noRewardedFill() {
        RewardedAd.fillNextLoadForTest(false);
    }

    /** Home, after its first-start dialogs were seen and its permissions granted. */
    private ActivityController<MainActivity> home() {
        // Marks the disclosure as seen, so no first-start dialog covers the cards.
        prefs.edit().putBoolean("pref_key_disclosure", true).commit();
        // Granted up front, as if the user had already allowed them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        // A second of idling runs delayed startup work before the test taps anything.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return home;
    }

    /**
     * Taps the view, then hands the activity and the screen it should have started to
     * Screens.next, and returns the intent that call gives back.
     */
    private static Intent click(Activity activity, int id, Class<?> expected) {
        activity.findViewById(id).performClick();
        return next(activity, expected);
    }

    private static int star(Dialog dialog, int id) {
        return shadowOf(((ImageView) dialog.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void homeCardsOpenTheirScreens() {
        MainActivity main = home().get();

        // Photos and videos share PhotoVideoActivity and differ only in isMovieTypeMedia. Each
        // default passed is the opposite of the expected value, so a missing extra fails.
        assertFalse(click(main, R.id.layout_photos, PhotoVideoActivity.class).getBooleanExtra("isMovieTypeMedia", true));
        assertTrue(click(main, R.id.layout_videos, PhotoVideoActivity.class).getBooleanExtra("isMovieTypeMedia", false));
        // As above, the default is true, so only an explicit datatrash=false passes.
        assertFalse(click(main, R.id.layout_reminder, ToDoListActivity.class).getBooleanExtra("datatrash", true));
        assertFalse(click(main, R.id.layout_audio, MusicActivity.class).getBooleanExtra("datatrash", true));
        // Default 0, so the extra must really be 1.
        assertEquals(1, click(main, R.id.layout_security, SettingNextActivity.class).getIntExtra("category", 0));
        click(main, R.id.layout_privatenotes, SecureNotesActivity.class);
        click(main, R.id.layout_securewallet, WalletCategoryActivity.class);
        click(main, R.id.layout_break_in_alert, IntruderActivity.class);
        click(main, R.id.layout_contacts, ContactListActivity.class);
        click(main, R.id.layout_facedown, FaceDownLockActivity.class);
        click(main, R.id.layout_uninstall, UninstallProtectionActivity.class);
        click(main, R.id.layout_privacypolicy, PrivacyPolicyActivity.class);
        // With no app-lock password stored, the card starts ApplicationLockActivity with ACTION
        // set to ACTION_CREATE.
        assertEquals("ACTION_CREATE", click(main, R.id.layout_applock, ApplicationLockActivity.class).getStringExtra("ACTION"));
    }

    @Test
    public void appLockCardFollowsPasswordAndOverlayPermission() {
        // With a password stored, the card's target depends only on the overlay permission.
        new AppPreferences(app).setAppLockPassword("1234");
        MainActivity main = home().get();

        // Without overlay permission the card opens DefaultAppLockActivity; with it,
        // ApplicationListActivity.
        ShadowSettings.setCanDrawOverlays(false);
        click(main, R.id.layout_applock, DefaultAppLockActivity.class);
        ShadowSettings.setCanDrawOverlays(true);
        click(main, R.id.layout_applock, ApplicationListActivity.class);
    }

    @Test
    public void privateBrowserNeedsTheNetworkAndARewardedVideo() {
        // Only the next rewarded load is filled; the later load in this test is not.
        RewardedAd.fillNextLoadForTest(true);
        MainActivity main = home().get();

        main.findViewById(R.id.layout_privatebrowser).performClick();
        AlertDialog offer = main.alertDialog;
        assertTrue(offer.isShowing());
        // The offer dialog shows the browser offer title and message from resources.
        assertEquals(main.getString(R.string.browser_offer_title), text(offer, R.id.header_premium));
        assertEquals(main.getString(R.string.browser_offer_message), text(offer, R.id.text_premium));
        offer.findViewById(R.id.watchVideo).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Watching a filled video closes the offer before the browser starts.
        assertFalse(offer.isShowing());
        // The browser start is a start for result with code 202, and its intent carries
        // FLAG_ACTIVITY_NO_USER_ACTION.
        assertEquals(202, shadowOf(main).getNextStartedActivityForResult().requestCode);
        assertTrue((next(main, BrowserActivity.class).getFlags() & Intent.FLAG_ACTIVITY_NO_USER_ACTION) != 0);

        // The next load is not filled: no video, no browser; cancel closes the offer.
        main.findViewById(R.id.layout_privatebrowser).performClick();
        main.alertDialog.findViewById(R.id.watchVideo).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The unfilled load gives this toast and starts nothing.
        assertEquals("Video ads are not available.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
        main.alertDialog.findViewById(R.id.cancel).performClick();
        assertFalse(main.alertDialog.isShowing());

        // Offline: the internet dialog, whose button opens the settings.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        main.findViewById(R.id.layout_privatebrowser).performClick();
        // The internet dialog is kept in dialog, not alertDialog.
        main.dialog.findViewById(R.id.text_ok).performClick();
        assertFalse(main.dialog.isShowing());
        assertEquals(Settings.ACTION_SETTINGS, shadowOf(main).getNextStartedActivity().getAction());
    }

    @Test
    public void rateDialogOnTheFifthLaunchFillsStarsAndOpensTheStoreAndReviewOnTheSecond() {
        // The launch counters live in a preferences file named by R.string.preference, not the
        // default one.
        SharedPreferences counters = app.getSharedPreferences(app.getString(R.string.preference), Context.MODE_PRIVATE);
        // Example: starting from 4 and 2, the first start stores 5 and 3 and shows no dialog but
        // requests a review. The next start, with 5 stored, shows the rate dialog, and after OK
        // counter_app is 0.
        counters.edit().putInt("counter_app", 4).putInt("counter_rating", 2).commit();
        MainActivity main = home().get();
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(5, counters.getInt("counter_app", -1));
        // The review request goes to the Play review library, which finds no Play Store here.
        assertNotNull(main.inAppReviewManager);
        // No review info arrives, because the request fails.
        assertNull(main.reviewInfo);
        assertEquals(3, counters.getInt("counter_rating", -1));

        main = home().get();

        Dialog rate = ShadowDialog.getLatestDialog();
        assertTrue(rate.isShowing());
        // All five stars start outlined.
        for (int id : new int[] {R.id.oneStar, R.id.twoStars, R.id.threeStars, R.id.fourStars, R.id.fiveStars}) {
            assertEquals(R.drawable.star_storke, star(rate, id));
        }
        // The close view holds the close icon, not a star.
        assertEquals(R.drawable.ic_close, star(rate, R.id.closeapp));
        // Tapping two fills it and leaves three outlined; tapping five then fills five.
        rate.findViewById(R.id.twoStars).performClick();
        assertEquals(R.drawable.star_fill, star(rate, R.id.twoStars));
        assertEquals(R.drawable.star_storke, star(rate, R.id.threeStars));
        rate.findViewById(R.id.fiveStars).performClick();
        assertEquals(R.drawable.star_fill, star(rate, R.id.fiveStars));
        rate.findViewById(R.id.alert_btn_ok).performClick();
        assertFalse(rate.isShowing());
        // OK closes the dialog and opens this app's store listing.
        assertEquals("market://details?id=" + app.getPackageName(), shadowOf(main).getNextStartedActivity().getDataString());

        // After the rate dialog, the launch counter is back at 0.
        assertEquals(0, counters.getInt("counter_app", -1));
    }

    @Test
    public void deniedPermissionsLeadToTheSettingsPageWhichCanGrantThemAndTheDisclosureStillCloses() throws Exception {
        // Built without home(): the disclosure is not marked as seen and no permission is granted.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog disclosure = main.alertDialog;
        // The disclosure has no close button; only OK dismisses it.
        assertEquals(View.GONE, disclosure.findViewById(R.id.text_close).getVisibility());
        // Request code 1 with all three results -1, which is PackageManager.PERMISSION_DENIED.
        main.onRequestPermissionsResult(1, new String[] {Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO}, new int[] {-1, -1, -1});
        // The denial replaces alertDialog with the permission dialog.
        assertEquals(main.getString(R.string.device_permission_title), text(main.alertDialog, R.id.text_title));
        main.alertDialog.findViewById(R.id.text_ok).performClick();
        ShadowActivity.IntentForResult settingsPage = shadowOf(main).getNextStartedActivityForResult();
        // OK opens the app's settings page for result code 2.
        assertEquals(2, settingsPage.requestCode);

        // The disclosure, no longer held in alertDialog, must still close on its own OK.
        disclosure.findViewById(R.id.text_ok).performClick();
        assertFalse(disclosure.isShowing());

        // On the settings page the user allows the three permissions the dialog asked for.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
        // The settings page returns RESULT_CANCELED, yet the toast follows from the now-granted
        // permissions, not from the result code.
        shadowOf(main).receiveResult(settingsPage.intent, Activity.RESULT_CANCELED, null);
        assertEquals("All permissions granted!", ShadowToast.getTextOfLatestToast());
        // The permission dialog is closed once all permissions are granted.
        assertFalse(main.alertDialog.isShowing());
    }

    @Test
    public void networkChangeReachesTheListenerUntilMainIsDestroyed() {
        ActivityController<MainActivity> controller = home();
        MainActivity main = controller.get();
        // False until the first connectivity broadcast arrives.
        assertFalse(main.isInitialized);
        // The connectivity broadcast reaches the receiver MainActivity registered, which sets
        // isInitialized.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.isInitialized);

        controller.destroy();
        // After destroy, no registered receiver is the activity's networkReceiver, so it was
        // unregistered.
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().stream()
                .anyMatch(w -> w.broadcastReceiver == main.networkReceiverHelper.networkReceiver));
    }
}
