/*
 * Load callback for the interstitial shown from AdsInMiddleActivity. On success it attaches an
 * InterstitialShowCallback, which opens the main activity when the ad is dismissed or fails to
 * show; on failure it only logs the error message.
 */
package app.ui;

import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.smart.securefoldervaultapp.AdsInMiddleActivity;

public class InterstitialLoadCallback extends InterstitialAdLoadCallback {

    public final AdsInMiddleActivity activity;

    public InterstitialLoadCallback(AdsInMiddleActivity activity) {
        this.activity = activity;
    }

    /**
     * Called when the interstitial ad fails to load.
     */
    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
        Log.i("TAG1", adError.getMessage());

        String error =
                String.format(
                        "domain: %s, code: %d, message: %s",
                        adError.getDomain(), adError.getCode(), adError.getMessage());

    }

    /**
     * Called when the interstitial ad has loaded.
     */
    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        Log.i("TAG1", "onAdLoaded");
        // The show callback receives this loader and reaches the activity through owner.activity,
        // so the loader's activity field must be set.
        interstitialAd.setFullScreenContentCallback(
                new InterstitialShowCallback(this));

    }
}
