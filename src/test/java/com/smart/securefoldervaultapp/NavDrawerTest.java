/*
 * Drives the home screen's navigation drawer and its Back handling under Robolectric. Before each
 * test, startHome clears the statically held database helper, grants camera, storage and audio
 * permissions, marks the disclosure preference as accepted, builds MainActivity and runs a second
 * of main-looper work. The helpers open the drawer through the toolbar's first child, advance its
 * slide by hand with slide, tap a row and return the intent the activity started. The two @After
 * methods reset static state, the database helper and the interstitial fill, so the next test
 * starts from nothing.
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
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.smart.securefoldervaultapp.settings.AuthByFingerPrint;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The home screen's drawer, and leaving home with Back. */
@RunWith(RobolectricTestRunner.class)
public class NavDrawerTest {

    /**
     * Built fresh before each test; the interstitial test replaces it with a second activity built
     * after the fill is set.
     */
    private MainActivity main;

    // MainActivity and OpenHelperManager keep the database helper statically; one left by another
    // test would point at that test's files.
    @After
    public void dropDatabaseHelper() {
        OpenHelperManager.setHelper(null);
        MainActivity.databaseHelper = null;
    }

    /** The interstitial stand-in's fill, set by a test below, ends with that test. */
    @After
    public void noInterstitialFill() {
        InterstitialAd.fillNextLoadForTest(false);
    }

    @Before
    public void startHome() {
        // Also called before each test, so a helper left by a test class that does not clear it is
        // dropped here too.
        dropDatabaseHelper();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
        // commit writes synchronously, so the flag is stored before MainActivity reads it during
        // setup.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("pref_key_disclosure", true).commit();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    // Robolectric does not draw, so the frames that slide the drawer are run here.
    private static void slide() {
        // Thirty frames of 17 ms give about half a second of animation time, which the drawer must
        // settle within for the open and closed asserts to hold.
        for (int frame = 0; frame < 30; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(17));
            // computeScroll advances the drawer's settling by one step; without it the drawer
            // would stay where the first frame left it.
            MainActivity.drawerLayout.computeScroll();
        }
    }

    private void openDrawerByMenuIcon() {
        Toolbar toolbar = main.findViewById(R.id.custom_toolbar);
        // The navigation icon is taken to be the toolbar's first child, and clicking it is what
        // opens the drawer here.
        toolbar.getChildAt(0).performClick();
        slide();
        assertTrue(MainActivity.drawerLayout.isDrawerOpen(Gravity.START));
    }

    private Intent tapRow(int position) {
        openDrawerByMenuIcon();
        RecyclerView rows = main.findViewById(R.id.left_drawer);
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so
        // position must be a row shown in the open drawer.
        rows.findViewHolderForAdapterPosition(position).itemView.performClick();
        slide();
        assertFalse(MainActivity.drawerLayout.isDrawerOpen(Gravity.START));
        // getNextStartedActivity removes the intent it returns, so each tapRow call sees only the
        // start made by its own row.
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void drawerRowsShareRateMailAndShowMoreApps() {
        String pkg = main.getPackageName();
        assertEquals("Version 1.0", ((TextView) main.findViewById(R.id.version)).getText().toString());

        // Rows 0 to 3 are share, rate, mail and more apps, in that order.
        Intent share = tapRow(0);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("app " + main.getString(R.string.app_name) + " download"));
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=" + pkg));
        assertEquals("market://details?id=" + pkg, tapRow(1).getDataString());
        // Row 2 starts a chooser, and the mail intent is the one carried in the chooser's
        // EXTRA_INTENT.
        Intent mail = tapRow(2).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("message/rfc822", mail.getType());
        assertEquals("https://play.google.com/store/apps/dev?id=DEVELOPER_ID", tapRow(3).getDataString());
    }

    @Test
    public void rateRowFallsBackToTheWebPageWithoutAStore() {
        // With checkActivities on, a start that nothing resolves throws. Only the web URL is
        // registered, so the market link cannot open and the test expects the web page's URL
        // instead.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        String web = "http://play.google.com/store/apps/details?id=" + main.getPackageName();
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(main.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser);

        assertEquals(web, tapRow(1).getDataString());
    }

    @Test
    public void backOnceWarnsAndTwiceClosesTheDrawerAndLocks() {
        openDrawerByMenuIcon();
        // The first Back closes the open drawer and shows the warning toast without leaving home.
        main.onBackPressed();
        slide();
        assertFalse(MainActivity.drawerLayout.isDrawerOpen(Gravity.START));
        assertEquals("Press again to Exit", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());

        // A second Back straight away starts the lock screen and finishes home; the last test
        // shows that presses three seconds apart do not.
        main.onBackPressed();
        assertEquals(AuthByFingerPrint.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
    }

    @Test
    public void backTwiceLocksWhenTheLoadedInterstitialFailsToShow() {
        // The next interstitial load fills, so MainActivity holds a loaded ad; Back twice must
        // still reach the lock screen when that ad does not show.
        InterstitialAd.fillNextLoadForTest(true);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNotNull(MainActivity.interstitialAd);
        main.onBackPressed();
        main.onBackPressed();
        // idle runs whatever the show attempt posted before the started screen is read.
        shadowOf(Looper.getMainLooper()).idle();
        next(main, AuthByFingerPrint.class);
    }

    @Test
    public void backPressesMoreThanTwoSecondsApartOnlyWarn() {
        main.onBackPressed();
        // Three seconds pass between the presses, so the second press only warns again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        main.onBackPressed();
        assertNull(shadowOf(main).getNextStartedActivity());
        assertFalse(main.isFinishing());
    }
}
