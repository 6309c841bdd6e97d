// Stand-in for Firebase Crashlytics (firebase-crashlytics), which the package registries here do not serve: accepts calls and keeps nothing.
package com.google.firebase.crashlytics;

public class FirebaseCrashlytics {

    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    /**
     * Drops the message, where the real call keeps it for crash reports.
     */
    public void log(String message) {
    }
}
