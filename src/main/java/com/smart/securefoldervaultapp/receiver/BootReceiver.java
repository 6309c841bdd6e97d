/*
 * Forwards every broadcast it receives to BackgroundNotificationService as JobIntentService work
 * under job id 1000.
 */
package com.smart.securefoldervaultapp.receiver;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.JobIntentService;

public class BootReceiver extends BroadcastReceiver
{
    public void onReceive(Context context, Intent intent)
    {
        // The received intent itself, retargeted at the service, becomes the work item passed to
        // onHandleWork.
        intent.setClass(context,BackgroundNotificationService.class);
        ComponentName componentName = new ComponentName(context, BackgroundNotificationService.class);
        // Enqueue the intent as work for the background service
        JobIntentService.enqueueWork(context, componentName, 1000, intent);
    }
}
