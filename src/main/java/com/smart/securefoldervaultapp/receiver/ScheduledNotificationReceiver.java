/*
 * Shows a notification through AdManager whenever its broadcast arrives, ignoring the intent's
 * contents.
 */
package com.smart.securefoldervaultapp.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.ui.ads.AdManager;

public class ScheduledNotificationReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        AdManager.showNotification(context);
    }
}
