/*
 * Static helpers the screen tests share. start builds an activity through its full setup and runs
 * five seconds of main-looper work. next takes and checks the screen that activity started.
 * waitFor polls a condition while draining the looper. Tests chain them, passing the intent from
 * next into the following start, to walk the app screen by screen.
 */
package com.smart.securefoldervaultapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Starting a screen as the app does, the screen it opens next, and waiting for work the app does
 * off the main thread; shared by the screen tests.
 */
public final class Screens {

    private Screens() {
    }

    /** Creates, shows and resumes the screen, then lets the main looper run for five seconds. */
    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        return activity;
    }

    /** The intent of the screen {@code activity} started next, which must be {@code expected}. */
    public static Intent next(Activity activity, Class<?> expected) {
        // The intent returned is removed from the queue, so a second call for the same activity
        // checks its following start.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull("nothing started after " + activity.getClass().getSimpleName() + " for " + expected.getSimpleName(), intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Lets the main looper run while {@code done} is false, up to five seconds, then asserts it. */
    public static void waitFor(BooleanSupplier done) throws Exception {
        // A hundred tries 50 ms apart give about five seconds of real time, for work on other
        // threads that posts back to the main looper.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Checked once more after the loop, so a timeout fails here with the condition still
        // false.
        assertTrue(done.getAsBoolean());
    }
}
