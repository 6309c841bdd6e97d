/*
 * Load callback for MainActivity's interstitial: it publishes a loaded ad through the static
 * MainActivity.interstitialAd and clears that field when loading fails. A loaded ad gets an
 * AppInterstitialShowCallback, which clears the field again after dismissal or a show failure and
 * then starts fingerprint authentication on the activity.
 */
package app.ui;

import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.smart.securefoldervaultapp.MainActivity;

public class MainInterstitialLoadCallback extends InterstitialAdLoadCallback {

    public final MainActivity activity;

    public MainInterstitialLoadCallback(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Called when the interstitial ad fails to load.
     */
    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
        Log.i(MainActivity.TAG, adError.getMessage());
        // Clearing the static field on failure stops an ad stored by an earlier load from staying
        // published.
        MainActivity.interstitialAd = null;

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
        // The same object is stored and then given its show callback, so the published reference
        // already carries that callback.
        MainActivity.interstitialAd = interstitialAd;
        Log.i(MainActivity.TAG, "onAdLoaded");
        interstitialAd.setFullScreenContentCallback(
                new AppInterstitialShowCallback(this));
    }
}
