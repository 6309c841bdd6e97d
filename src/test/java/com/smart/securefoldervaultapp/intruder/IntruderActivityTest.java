/*
 * Exercises the break-in alert screen and its capture gallery under Robolectric. It covers the
 * switch that toggles the alert preference, the list of stored captures, the detail pager a
 * capture opens, and which ad network's banner and interstitial the screens set up from Remote
 * Config defaults. Captures are written straight into the database by capture, each with a tiny
 * JPEG on disk, so list order and pager content depend only on the stored times. The database
 * helper and Remote Config defaults are process-wide, and the @Before and @After methods reset
 * them so tests never see each other's rows or ad settings.
 */
package com.smart.securefoldervaultapp.intruder;

import static com.smart.securefoldervaultapp.Screens.next;
import static com.smart.securefoldervaultapp.Screens.start;
import static com.smart.securefoldervaultapp.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.smart.securefoldervaultapp.MainActivity;
import com.smart.securefoldervaultapp.R;
import com.smart.securefoldervaultapp.database.DatabaseHelper;
import com.smart.securefoldervaultapp.model.Intruder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.text.DateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import app.ui.ads.AdConfigHelper;
import app.ui.util.AppPreferences;

@RunWith(RobolectricTestRunner.class)
public class IntruderActivityTest {

    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * Clears ORMLite's cached helper around each test so the next getHelper creates a new one.
     */
    @Before
    @After
    public void freshDatabase() {
        OpenHelperManager.setHelper(null);
    }

    /**
     * Defaults set by the ad test would otherwise stay on the shared Remote Config instance in
     * later tests.
     */
    @After
    public void clearRemoteConfig() {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(Collections.emptyMap());
    }

    /** A finger's press and release on the view, as a user's tap. */
    private static void tap(View view) {
        // Sends real touch events through dispatchTouchEvent at point (1,1), 50 ms from down to
        // up, instead of calling performClick. It then idles the main looper so work posted by the
        // touch has run before the caller asserts.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Stores one capture at the given time. It writes a 4x4 JPEG named after the time into the
     * cache directory (for example 1000000.jpg), saves a row with that path and time through the
     * intruder DAO, and returns the saved object.
     */
    private Intruder capture(long time) throws Exception {
        Intruder intruder = new Intruder();
        intruder.setTime(time);
        File picture = new File(app.getCacheDir(), time + ".jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        intruder.setPath(picture.getPath());
        OpenHelperManager.getHelper(app, DatabaseHelper.class).getIntruderDao().create(intruder);
        return intruder;
    }

    @Test
    public void switchTurnsTheAlertOnAndOffAndIsShownOnReopen() {
        MainActivity main = start(MainActivity.class, null);
        main.findViewById(R.id.layout_break_in_alert).performClick();
        IntruderActivity first = start(IntruderActivity.class, next(main, IntruderActivity.class));
        // The alert is off on a first visit. One tap turns the preference on and a reopened screen
        // shows the switch checked; a second tap turns both back off.
        assertFalse(first.intruderSwitch.isChecked());

        tap(first.intruderSwitch);
        assertTrue(AppPreferences.isIntruderEnabled(app));

        IntruderActivity reopened = start(IntruderActivity.class, null);
        assertTrue(reopened.intruderSwitch.isChecked());
        tap(reopened.intruderSwitch);
        assertFalse(AppPreferences.isIntruderEnabled(app));
        assertFalse(start(IntruderActivity.class, null).intruderSwitch.isChecked());
    }

    @Test
    public void listShowsTheCapturesNewestFirstOrTheEmptyTextAndBackOpensHome() throws Exception {
        // With no captures, only the empty text shows and the list is hidden.
        IntruderActivity empty = start(IntruderActivity.class, null);
        assertEquals(View.VISIBLE, empty.emptyView.getVisibility());
        assertEquals(View.GONE, empty.recyclerView.getVisibility());

        // With captures at 1,000,000 and 2,000,000 ms, the one at 2,000,000 must sit at position
        // 0, so the list is newest first. Its time is shown in the default date-time format.
        capture(1_000_000L);
        capture(2_000_000L);
        IntruderActivity list = start(IntruderActivity.class, null);
        assertEquals(View.GONE, list.emptyView.getVisibility());
        assertEquals(2, list.recyclerView.getAdapter().getItemCount());
        RecyclerView.ViewHolder top = list.recyclerView.findViewHolderForAdapterPosition(0);
        // The row's image is polled with waitFor until it has a drawable, because it is not set by
        // the time the screen starts.
        waitFor(() -> ((ImageView) top.itemView.findViewById(R.id.intruder_image)).getDrawable() != null);
        assertEquals(DateFormat.getDateTimeInstance().format(new Date(2_000_000L)),
                ((TextView) top.itemView.findViewById(R.id.intruder_time)).getText().toString());

        // The back button must start MainActivity.
        list.backButton.performClick();
        next(list, MainActivity.class);
    }

    @Test
    public void aCaptureOpensTheDetailPagerAtItsPosition() throws Exception {
        // With captures at 1, 2 and 3 million ms, the list reads 3M, 2M, 1M. Tapping position 1
        // sends position 1, so the pager opens with all three pages on the 2M capture, and page 2
        // holds the oldest, 1M.
        capture(1_000_000L);
        capture(2_000_000L);
        capture(3_000_000L);
        IntruderActivity list = start(IntruderActivity.class, null);
        list.recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent detailIntent = next(list, IntruderDetailActivity.class);
        assertEquals(1, detailIntent.getIntExtra("position", -1));

        IntruderDetailActivity detail = start(IntruderDetailActivity.class, detailIntent);
        assertEquals(3, detail.imagesPager.getAdapter().getCount());
        assertEquals(1, detail.imagesPager.getCurrentItem());
        // Waits until the pager's first attached page has its image before the time checks.
        waitFor(() -> ((ImageView) detail.imagesPager.getChildAt(0).findViewById(R.id.intruder_image)).getDrawable() != null);
        assertEquals(2_000_000L, detail.intruders.get(detail.imagesPager.getCurrentItem()).getTime());
        detail.imagesPager.setCurrentItem(2);
        assertEquals(1_000_000L, detail.intruders.get(detail.imagesPager.getCurrentItem()).getTime());
    }

    @Test
    public void adCallbacksPickTheConfiguredBannerAndSetTheInterstitials() {
        // Setting both the banner and interstitial keys to fb makes the list and detail screens
        // show the Facebook banner container, hide the AdMob banner and create a Facebook
        // interstitial.
        Map<String, Object> fb = new HashMap<>();
        fb.put("banner", "fb");
        fb.put("interstitial", "fb");
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(fb);
        IntruderActivity list = start(IntruderActivity.class, null);
        assertEquals(View.VISIBLE, list.bannerContainer.getVisibility());
        assertEquals(View.GONE, list.bannerAdmob.getVisibility());
        assertTrue(list.bannerContainer.getChildAt(0) instanceof com.facebook.ads.AdView);
        assertNotNull(list.fbInterstitialAd);
        assertEquals("fb", AdConfigHelper.getAdType(list));
        IntruderDetailActivity detail = start(IntruderDetailActivity.class, null);
        assertEquals(View.VISIBLE, detail.bannerContainer.getVisibility());
        assertNotNull(detail.fbInterstitialAd);

        // With the defaults emptied again, both screens fall back to the AdMob banner and hide the
        // Facebook container.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(Collections.emptyMap());
        list = start(IntruderActivity.class, null);
        assertEquals(View.VISIBLE, list.bannerAdmob.getVisibility());
        assertEquals(View.GONE, list.bannerContainer.getVisibility());
        assertTrue(list.bannerAdmob.getChildAt(0) instanceof com.google.android.gms.ads.AdView);
        assertEquals("", AdConfigHelper.getAdType(list));
        detail = start(IntruderDetailActivity.class, null);
        assertEquals(View.VISIBLE, detail.bannerAdmob.getVisibility());
    }
}
