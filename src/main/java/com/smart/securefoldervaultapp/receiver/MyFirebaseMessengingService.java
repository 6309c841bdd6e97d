/*
 * Handles every incoming Firebase Cloud Messaging message the same way, by having AdManager show a
 * notification; the message content is never read.
 */
package com.smart.securefoldervaultapp.receiver;

import app.ui.ads.AdManager;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class MyFirebaseMessengingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage message) {
        AdManager.showNotification(this);
    }
}
