package app.ui;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.smart.securefoldervaultapp.MainActivity;

/**
 * Show callback for the ad held in MainActivity.interstitialAd, a static field shared by every
 * instance.
 */
public class AppInterstitialShowCallback extends FullScreenContentCallback {

    public final MainInterstitialLoadCallback loader;

    public AppInterstitialShowCallback(MainInterstitialLoadCallback loader) {
        this.loader = loader;
    }

    /**
     * Called when fullscreen content is dismissed.
     */
    @Override
    public void onAdDismissedFullScreenContent() {
        // Clear the reference so the ad is not shown a second time.
        MainActivity.interstitialAd = null;
        Log.d("TAG1", "The ad was dismissed.");
        // Fingerprint authentication starts here, and also when the ad fails to show.
        loader.activity.startFingerPrintAuth();

    }

    /**
     * Called when fullscreen content failed to show.
     */
    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        // Clear the reference so the ad is not shown a second time.
        MainActivity.interstitialAd = null;
        Log.d("TAG1", "The ad failed to show.");
        loader.activity.startFingerPrintAuth();
    }

    @Override
    public void onAdShowedFullScreenContent() {
        // Called when fullscreen content is shown.
        Log.d("TAG1", "The ad was shown.");
    }
}
