// Stand-in for Firebase Cloud Messaging's RemoteMessage (firebase-messaging), which the package registries here do not serve: carries nothing.
package com.google.firebase.messaging;

public class RemoteMessage {
}
