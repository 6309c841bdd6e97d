/*
 * Handles the load result of the SplashActivity2 interstitial. On load it stores the ad on the
 * activity, attaches AdFullScreenCallback and shows the ad at once; on failure it logs the
 * message, clears interstitialAd and calls proceedToApp. Either way the app moves on, with or
 * without an ad.
 */
package app.ui;

import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.smart.securefoldervaultapp.MainActivity;
import com.smart.securefoldervaultapp.SplashActivity2;

public class SplashInterstitialLoadCallback extends InterstitialAdLoadCallback {
    public final SplashActivity2 activity;

    public SplashInterstitialLoadCallback(SplashActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        activity.interstitialAd = interstitialAd;
        Log.i(MainActivity.TAG, "onAdLoaded");

        // Set the FullScreenContentCallback
        activity.interstitialAd.setFullScreenContentCallback(new AdFullScreenCallback(this));

        // Show the ad if it's ready
        if (activity.interstitialAd != null) {
            // From here AdFullScreenCallback drives the next step: it clears interstitialAd when
            // the ad shows and calls proceedToApp on dismissal or on a failure to show.
            activity.interstitialAd.show(activity);
        } else {
            activity.proceedToApp(activity);
        }
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        Log.i(MainActivity.TAG, loadAdError.getMessage());
        activity.interstitialAd = null;
        activity.proceedToApp(activity);
    }
}
