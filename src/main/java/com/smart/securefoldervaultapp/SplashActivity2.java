/*
 * Holds the splash screen's interstitial and its hand-off to the landing screen.
 */
package com.smart.securefoldervaultapp;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.interstitial.InterstitialAd;

/**
 * An unused variant of the splash screen (nothing starts it). Its interstitial callbacks
 * (SplashInterstitialLoadCallback, AdFullScreenCallback) end in proceedToApp.
 */
public class SplashActivity2 extends AppCompatActivity {

    public InterstitialAd interstitialAd;

    /** Goes on to the landing screen, which routes to the lock screen or home. */
    public void proceedToApp(SplashActivity2 activity) {
        Intent intent = new Intent(activity, IndexActivity.class);
        // FLAG_ACTIVITY_NO_USER_ACTION marks this switch as automatic, so the splash does not get
        // onUserLeaveHint for it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        activity.startActivity(intent);
        // Finishing takes the splash off the back stack, so back from the landing screen does not
        // return here.
        activity.finish();
    }
}
