/*
 * Moves the splash on through its Facebook interstitial. onAdLoaded shows the ad, and both
 * onInterstitialDismissed and onError call openNextScreen, so the splash leaves as soon as either
 * of those events arrives.
 */
package app.ui;

import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.smart.securefoldervaultapp.SplashActivity;

/**
 * Shows the splash Facebook interstitial as soon as it loads. The splash moves on to the next
 * screen when the ad closes.
 */
public class SplashFacebookInterstitialListener implements InterstitialAdListener {
    public final SplashActivity activity;

    public SplashFacebookInterstitialListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
        // Display is only logged; the splash stays until dismissal or an error.
        Log.e("TAG", "Interstitial ad displayed.");
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        activity.openNextScreen();
        Log.e("TAG", "Interstitial ad dismissed.");
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // A load or display error also continues, so a failed ad does not hold the user on the
        // splash.
        activity.openNextScreen();
        Log.e("TAG", "Interstitial ad failed to load: " + adError.getErrorMessage());
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // The ad is shown immediately, so the splash waits only as long as the load takes.
        Log.d("TAG", "Interstitial ad is loaded and ready to be displayed!");
        // facebookInterstitialAd must be the same instance this listener was attached to.
        activity.facebookInterstitialAd.show();
    }

    @Override
    public void onAdClicked(Ad ad) {
        // Clicks and impressions are only logged and change nothing.
        Log.d("TAG", "Interstitial ad clicked!");
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        Log.d("TAG", "Interstitial ad impression logged!");
    }
}
