/*
 * Checks when AppOpenManager shows an app-open ad. It is never shown over SplashActivity and never
 * while no activity is current. It is shown once over the first other screen that brings the app
 * back to the foreground. One manager has no ad and shows that a load was attempted and not
 * filled; the other has a stub ad that records each activity it is shown over.
 */
package com.smart.securefoldervaultapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import com.google.android.gms.ads.appopen.AppOpenAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppOpenManagerTest {

    /**
     * Activities the stub ad was shown over, in order.
     */
    private final List<Activity> shownOver = new ArrayList<>();

    @Test
    public void comingToTheForegroundShowsALoadedAdExceptOverTheSplash() {
        Application app = RuntimeEnvironment.getApplication();
        AppOpenManager withoutAd = new AppOpenManager(app);
        AppOpenManager manager = new AppOpenManager(app);
        // A stub replaces the loaded ad so showing it only records the activity.
        manager.appOpenAd = new AppOpenAd() {
            @Override
            public void show(Activity activity) {
                shownOver.add(activity);
            }
        };
        // The provider that lifecycle-process's manifest adds: it starts the process lifecycle.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);

        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, shownOver.size());
        assertNotNull(withoutAd.loadCallback); // it tried to load one; none is filled here
        assertNull(withoutAd.appOpenAd);
        splash.pause().stop().destroy();
        // ProcessLifecycleOwner dispatches the stop after a short delay, so idling a second lets
        // the app reach the background.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // With no activity current there is nothing to show over.
        assertNull(manager.currentActivity);
        // Called by hand as a return to the foreground would call it; with currentActivity null
        // nothing is shown.
        manager.onStart();
        assertEquals(0, shownOver.size());

        ActivityController<PrivacyPolicyActivity> screen = Robolectric.buildActivity(PrivacyPolicyActivity.class).setup();
        // Starting a screen other than the splash makes it current and starts the process, so the
        // ad is shown over it exactly once.
        assertEquals(List.of(screen.get()), shownOver);
    }
}
