/*
 * Receives new Firebase Cloud Messaging registration tokens and discards them.
 */
package com.smart.securefoldervaultapp.receiver;

import com.google.firebase.messaging.FirebaseMessagingService;

public class MyFirebaseInstanseIdService extends FirebaseMessagingService {
    @Override
    public void onNewToken(String newToken) {
    }
}
