/*
 * A JobIntentService whose onHandleWork takes each enqueued intent and returns at once, doing
 * nothing with it.
 */
package com.smart.securefoldervaultapp.receiver;

import android.content.Intent;

import androidx.core.app.JobIntentService;

public class BackgroundNotificationService  extends JobIntentService {

    public static final int jobId = 0;

    // Nothing to do for enqueued work.
    @Override
    protected void onHandleWork(Intent intent) {
    }

}
