/*
 * Checks both ways the app posts its notification: a push message handled by
 * MyFirebaseMessengingService and a broadcast to ScheduledNotificationReceiver. Each must post
 * exactly one notification, titled with the app name, whose tap opens SplashActivity. All
 * notifications are cancelled between the two checks, so the second count covers only the
 * broadcast.
 */
package com.smart.securefoldervaultapp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.google.firebase.messaging.RemoteMessage;
import com.smart.securefoldervaultapp.receiver.MyFirebaseMessengingService;
import com.smart.securefoldervaultapp.receiver.ScheduledNotificationReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class NotificationTest {

    private final Context app = RuntimeEnvironment.getApplication();
    private final ShadowNotificationManager notifications =
            shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));

    /**
     * Reads the saved intent of the notification's pending intent to learn which screen a tap
     * opens.
     */
    private void assertPostedOnce() {
        assertEquals(1, notifications.size());
        Notification posted = notifications.getAllNotifications().get(0);
        assertEquals(app.getString(R.string.app_name), posted.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(SplashActivity.class.getName(),
                shadowOf(posted.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void pushMessageAndScheduledBroadcastPostTheAppNotification() {
        // An empty Bundle gives a message with no payload, and a notification must still be
        // posted.
        Robolectric.buildService(MyFirebaseMessengingService.class).create().get().onMessageReceived(new RemoteMessage(new Bundle()));
        assertPostedOnce();

        ((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
        app.sendBroadcast(new Intent(app, ScheduledNotificationReceiver.class));
        // The broadcast is delivered on the main looper, so idle runs the receiver before the
        // count is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertPostedOnce();
    }
}
